/*
 * Realizes a dependency between two pattern parameters as a shared aggregation association. The
 * base update calls updateSpecializedAssociation, which asks the pattern instance to ensure the
 * association. The role names come from the rolenames strategy. The result is stored through
 * setAssociation so that postUpdate can apply the configured end settings to it.
 */
package com.ibm.xtools.patterns.content.gof.framework.dependency;

import com.ibm.xtools.patterns.framework.uml2.AbstractPatternInstance;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternParameter;

import org.eclipse.uml2.Classifier;

public class AggregateAssociationDependency extends AbstractAssociationDependency
{
  /**
   * The fixed role names are wrapped in a strategy that returns the same names for any classifier.
   */
  public AggregateAssociationDependency(AbstractPatternParameter a_dependent, 
      String a_dependentRoleName, AbstractPatternParameter a_principal, String a_principalRoleName)
  {
    super(a_dependent, a_dependentRoleName, a_principal, a_principalRoleName);
  } //AggregateAssociationDependency
  
  /**
   * Takes a strategy that can derive a role name from each classifier.
   */
  public AggregateAssociationDependency(AbstractPatternParameter a_dependent, 
      AbstractPatternParameter a_principal, IAssociationDependencyRolenames a_rolenames)
  {
    super(a_dependent, a_principal, a_rolenames);
  } //AggregateAssociationDependency
  
  public boolean updateSpecializedAssociation(AbstractPatternInstance a_patternInstance, 
      org.eclipse.uml2.Class a_dependent, Classifier a_principal)
  {
    setAssociation(a_patternInstance.ensureSharedAggregateAssociation(
      a_dependent, rolenames.getDependentRoleName(a_dependent), 
      a_principal, rolenames.getPrincipalRoleName(a_principal)));
    // Returns true whatever association was found or created.
    return true;
  } //updateSpecializedAssociation
  
} //class AggregateAssociationDependency
