package com.ibm.xtools.patterns.content.gof.framework.dependency;

import com.ibm.xtools.patterns.content.gof.framework.uml2.ModifyModel;
import com.ibm.xtools.patterns.framework.AbstractPatternDependency;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternInstance;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternParameter;
import com.ibm.xtools.uml2.msl.internal.operations.AssociationOperations;

import org.eclipse.uml2.Association;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.LiteralUnlimitedNatural;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;

/**
 * Keeps an association between a dependent class and a principal classifier. Subclasses pick the
 * association kind. End settings given through the setters are applied after every update.
 */
public abstract class AbstractAssociationDependency extends AbstractPatternDependency
{
  public AbstractAssociationDependency(AbstractPatternParameter a_dependent, 
      String a_dependentRoleName, AbstractPatternParameter a_principal, String a_principalRoleName)
  {
    super(a_dependent, a_principal);
    rolenames = new StringAssociationDependencyRolenames(a_dependentRoleName, a_principalRoleName);
  } //AbstractAssociationDependency

  public AbstractAssociationDependency(AbstractPatternParameter a_dependent, 
      AbstractPatternParameter a_principal, IAssociationDependencyRolenames a_rolenames)
  {
    super(a_dependent, a_principal);
    rolenames = a_rolenames;
  } //AbstractAssociationDependency

  /**
   * Lazily created detached property that only holds dependent end settings. While null,
   * postUpdate leaves the dependent end alone.
   */
  private Property getDependentEnd()
  {
    if(dependentEnd == null)
      dependentEnd = UML2Factory.eINSTANCE.createProperty();
    return dependentEnd;
  } //getDependentEnd
  
  /**
   * Same holder role for the principal end, read only for its visibility.
   */
  private Property getPrincipalEnd()
  {
    if(principalEnd == null)
      principalEnd = UML2Factory.eINSTANCE.createProperty();
    return principalEnd;
  } //getPrincipalEnd
  
  /**
   * Set the visibility value for the dependent end of the association.
   * @param a_visibility An element of the VisibilityKind enumeration.
   */
  public void setDependentEndVisibility(VisibilityKind a_visibility)
  {
    getDependentEnd().setVisibility(a_visibility);
  } //setDependentEndVisibility
  
  /**
   * Set the visibility value for the principal end of the association.
   * @param a_visibility An element of the VisibilityKind enumeration.
   */
  public void setPrincipalEndVisibility(VisibilityKind a_visibility)
  {
    getPrincipalEnd().setVisibility(a_visibility);    
  } //setPrincipalEndVisibility
  
  /**
   * Set the upper bound value for the dependent end of the association.
   * @param a_upperBound
   */
  public void setDependentEndUpperBound(int a_upperBound)
  {
    getDependentEnd().setUpperBound(a_upperBound);
  } //setDependentEndUpperBound
  
  /** 
   * <P>Set the lower bound (multiplicity) end value for the dependent end of 
   * the association.
   */
  public void setDependentEndLowerBound(int a_lowerBound)
  {
    getDependentEnd().setLowerBound(a_lowerBound);
  } //setDependentEndLowerBound
  
  /** 
   * Set the upper bound (multiplicity) end value for the principal end of the 
   * association.
   */
  public void setPrincipalEndUpperBound(int a_upperBound)
  {
    // Principal bounds are boxed so that null means not set, and a null leaves the end unchanged.
    m_upperBoundPrincipal = new Integer(a_upperBound);
  } //setPrincipalEndUpperBound
  
  /**
   * Set the lower bound (multiplicity) end value for the principal end of the 
   * association.
   * @param a_lowerBound the lower bound.
   */
  public void setPrincipalEndLowerBound(int a_lowerBound)
  {
    m_lowerBoundPrincipal = new Integer(a_lowerBound);    
  } //setPrincipalEndLowerBound
  
  /**
   * Set the isOrdered end property for the principal end of the association.
   * @param a_isOrdered
   */
  public void setPrincipalEndIsOrdered(boolean a_isOrdered)
  {
    m_isOrderedPrincipal = new Boolean(a_isOrdered);    
  } //setPrincipalEndIsOrdered
  
  /**
   * Set the isUnique end property for the principal end of the association.
   * @param a_isUnique
   */
  public void setPrincipalEndIsUnique(boolean a_isUnique)
  {
    m_isUniquePrincipal = new Boolean(a_isUnique);    
  } //setPrincipalEndIsUnique
  
  /**
   * Update the relationship between the parameter values.
   * @see com.ibm.xtools.patterns.framework.AbstractPatternDependency#update(
   *  com.ibm.xtools.patterns.framework.PatternParameterValue, 
   *  com.ibm.xtools.patterns.framework.PatternParameterValue)
   */
  public final boolean update(PatternParameterValue a_dependent, PatternParameterValue a_dependency)
  {
    boolean result = updateAssociation(a_dependent, a_dependency);
    // Runs whatever updateAssociation returned, on the association recorded during it.
    postUpdate(getAssociation(), a_dependent, a_dependency);
    return result;
  } //update
  
  protected void postUpdate(Association a_association, PatternParameterValue a_dependentParameter, 
      PatternParameterValue a_principalParameter)
  {
    // Nothing to adjust when no association has been recorded.
    if(a_association == null)
      return;
    //Update the primary end.
    Property primary = AssociationOperations.getPrimaryAssociationEnd(a_association);
    if(principalEnd != null)
    {
      primary.setVisibility(principalEnd.getVisibility());
    }//if   
    if(m_upperBoundPrincipal != null)
    {
      // Each update creates a new literal as the upper value, carrying the stored bound.
      LiteralUnlimitedNatural uln = (LiteralUnlimitedNatural)primary.createUpperValue(UML2Package.eINSTANCE.getLiteralUnlimitedNatural());
      uln.setValue(m_upperBoundPrincipal);
    }//if
    if(m_lowerBoundPrincipal != null)
    {
      LiteralUnlimitedNatural uln = (LiteralUnlimitedNatural)primary.createLowerValue(UML2Package.eINSTANCE.getLiteralUnlimitedNatural());
      uln.setValue(m_lowerBoundPrincipal);      
    }//if
    if(m_isOrderedPrincipal != null)
      primary.setIsOrdered(m_isOrderedPrincipal);
    if(m_isUniquePrincipal != null)
      primary.setIsUnique(m_isUniquePrincipal);
    //Update the secondary end.
    if(dependentEnd != null)
    {
      Property secondary = AssociationOperations.getSecondaryAssociationEnd(a_association);
      secondary.setVisibility(dependentEnd.getVisibility());
      secondary.setUpperBound(dependentEnd.upperBound());
      secondary.setLowerBound(dependentEnd.lowerBound());
    } //if
  } //postUpdate
  
  /**
   * The dependent value must be a UML class and the principal a classifier, or the casts throw.
   */
  public boolean updateAssociation(PatternParameterValue a_dependent, PatternParameterValue a_dependency)
  {
    AbstractPatternInstance instance = (AbstractPatternInstance)a_dependent.getOwningInstance();
    org.eclipse.uml2.Class dependent = (org.eclipse.uml2.Class)a_dependent.getValue();
    Classifier principal = (Classifier)a_dependency.getValue();
    return updateSpecializedAssociation(instance, dependent, principal);
  } //updateAssociation
  
  /**
   * Implementations should call setAssociation. Otherwise postUpdate sees a null or an earlier
   * association.
   */
  public abstract boolean updateSpecializedAssociation(AbstractPatternInstance a_patternInstance, 
      org.eclipse.uml2.Class a_dependent, Classifier a_principal);
  
  /**
   * Update the model for the dependency when a maintained parameter value
   * depends on a removed parameter value.
   * @see com.ibm.xtools.patterns.framework.AbstractPatternDependency#update(
   *  com.ibm.xtools.patterns.framework.PatternParameterValue.Maintained, 
   *  com.ibm.xtools.patterns.framework.PatternParameterValue.Removed)
   */
  public boolean update(PatternParameterValue.Maintained a_dependent, PatternParameterValue.Removed a_dependency)
  {
    // Removing either side removes the association between the pair, dependent first.
    ModifyModel.removeAssociation((Classifier)a_dependent.getValue(), (Classifier)a_dependency.getValue());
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
    // Same call order as the opposite case, dependent classifier first.
    ModifyModel.removeAssociation((Classifier)a_dependent.getValue(), (Classifier)a_dependency.getValue());
    return true;
  } //update
  
  protected void setAssociation(Association a_association)
  {
    m_association = a_association;
  } //setAssociation
  
  protected Association getAssociation()
  {
    return m_association;
  } //getAssociation
  
  /**
   * Returns the role names fixed at construction, whatever classifier is passed.
   */
  private class StringAssociationDependencyRolenames implements IAssociationDependencyRolenames
  {
    StringAssociationDependencyRolenames(String a_dependentRoleName, String a_principalRoleName)
    {
      dependentRoleName = a_dependentRoleName;
      principalRoleName = a_principalRoleName;
    } //StringAssociationDependencyRolenames
    String dependentRoleName;
    String principalRoleName;
    public String getDependentRoleName(Classifier a_dependent)
    {
      return dependentRoleName;
    } //getDependentRoleName
    public String getPrincipalRoleName(Classifier a_principal)
    {
      return principalRoleName;
    } //getPrincipalRoleName
  } //StringAssociationDependencyRolenames
  
  //The multiplicity attributes for the principal association end.
  Boolean m_isOrderedPrincipal = null;
  Boolean m_isUniquePrincipal = null;
  Integer m_upperBoundPrincipal = null;
  Integer m_lowerBoundPrincipal = null;
  /**
   * Keeps its value between updates until a subclass sets it again.
   */
  private Association m_association = null;
  protected IAssociationDependencyRolenames rolenames = null;
  private Property principalEnd;
  private Property dependentEnd;
} //class AbstractAssociationDependency
