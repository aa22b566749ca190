package com.ibm.xtools.patterns.content.gof.framework.dependency;

import com.ibm.xtools.patterns.content.gof.framework.uml2.ModifyModel;
import com.ibm.xtools.patterns.framework.AbstractPatternDependency;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternInstance;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternParameter;

import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Interface;

/**
 * Links dependent to principal by interface implementation when a class depends on an interface,
 * and by generalization for every other pair.
 */
public class GeneralizationImplementationDependency extends AbstractPatternDependency
{
  public GeneralizationImplementationDependency(AbstractPatternParameter a_dependent, 
      AbstractPatternParameter a_principal)
  {
    super(a_dependent, a_principal);
  } //GeneralizationImplementationDependency

  /**
   * Update the model for the dependency when a maintained parameter value
   * depends on a maintained parameter value.
   * @see com.ibm.xtools.patterns.framework.AbstractPatternDependency#update(
   *  com.ibm.xtools.patterns.framework.PatternParameterValue, 
   *  com.ibm.xtools.patterns.framework.PatternParameterValue)
   */
  public boolean update(PatternParameterValue a_dependent, PatternParameterValue a_dependency)
  {
    Classifier dependent = (Classifier)a_dependent.getValue();
    Classifier principal = (Classifier)a_dependency.getValue();
    // Only a class with an interface principal gets an implementation. Interface to interface and
    // class to class both fall to generalization.
    if(principal instanceof Interface && dependent instanceof org.eclipse.uml2.Class)
    {
      AbstractPatternInstance instance = (AbstractPatternInstance)a_dependent.getOwningInstance();
      instance.ensureInterfaceImplementation((Interface)principal, (org.eclipse.uml2.Class)dependent);
    } //if
    else
      ModifyModel.ensureGeneralization(dependent, principal);
    return true;
  } //update
  
  /**
   * Update the model for the dependency when a maintained parameter value
   * depends on a removed parameter value.
   * @see com.ibm.xtools.patterns.framework.AbstractPatternDependency#update(
   *  com.ibm.xtools.patterns.framework.PatternParameterValue.Maintained, 
   *  com.ibm.xtools.patterns.framework.PatternParameterValue.Removed)
   */
  public boolean update(PatternParameterValue.Maintained a_dependent, PatternParameterValue.Removed a_dependency)
  {
    Classifier dependent = (Classifier)a_dependent.getValue();
    Classifier principal = (Classifier)a_dependency.getValue();
    // Uses the same test as the maintained case, so removal undoes the kind of link that was
    // created.
    if(principal instanceof Interface && dependent instanceof org.eclipse.uml2.Class)
    {
      ModifyModel.removeImplementation((org.eclipse.uml2.Class)dependent, (Interface)principal);
    } //if
    else
      ModifyModel.removeGeneralization(dependent, principal);
    return true;
  } //update
  
  /**
   * Update the model for the dependency when a removed parameter value
   * is a dependent of maintained parameter value.
   * @see com.ibm.xtools.patterns.framework.AbstractPatternDependency#update(
   *  com.ibm.xtools.patterns.framework.PatternParameterValue.Removed, 
   *  com.ibm.xtools.patterns.framework.PatternParameterValue.Maintained)
   */
  public boolean update(PatternParameterValue.Removed a_dependent, PatternParameterValue.Maintained a_dependency)
  {
    Classifier dependent = (Classifier)a_dependent.getValue();
    Classifier principal = (Classifier)a_dependency.getValue();
    // Mirrors the previous method. Which side was removed does not change which link is taken
    // away.
    if(principal instanceof Interface && dependent instanceof org.eclipse.uml2.Class)
    {
      ModifyModel.removeImplementation((org.eclipse.uml2.Class)dependent, (Interface)principal);
    } //if
    else 
      ModifyModel.removeGeneralization(dependent, principal);
    return true;
  } //update
  
} //class GeneralizationImplementationDependency
