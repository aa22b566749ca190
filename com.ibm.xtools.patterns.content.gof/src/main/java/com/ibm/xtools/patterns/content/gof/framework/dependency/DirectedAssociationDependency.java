/*
 * Realizes a dependency between two pattern parameters as a directed association in the model. The
 * base update calls updateSpecializedAssociation, which asks the pattern instance to ensure the
 * association. The role names come from the rolenames strategy. The association is stored so that
 * postUpdate can apply the configured end visibility and multiplicities.
 */
package com.ibm.xtools.patterns.content.gof.framework.dependency;

import com.ibm.xtools.patterns.framework.uml2.AbstractPatternInstance;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternParameter;

import org.eclipse.uml2.Classifier;

public class DirectedAssociationDependency extends AbstractAssociationDependency
{
  /**
   * The fixed role names are used for every pair of classifiers.
   */
  public DirectedAssociationDependency(AbstractPatternParameter a_dependent, 
      String a_dependentRoleName, AbstractPatternParameter a_principal, String a_principalRoleName)
  {
    super(a_dependent, a_dependentRoleName, a_principal, a_principalRoleName);
  } //DirectedAssociationDependency
  
  /**
   * Takes a strategy that computes role names per classifier.
   */
  public DirectedAssociationDependency(AbstractPatternParameter a_dependent, 
      AbstractPatternParameter a_principal, IAssociationDependencyRolenames a_rolenames)
  {
    super(a_dependent, a_principal, a_rolenames);
  } //DirectedAssociationDependency
  
  public boolean updateSpecializedAssociation(AbstractPatternInstance a_patternInstance, 
      org.eclipse.uml2.Class a_dependent, Classifier a_principal)
  {
    // The dependent class is passed first, then the principal, each with its own role name.
    setAssociation(a_patternInstance.ensureDirectedAssociation(a_dependent, 
      rolenames.getDependentRoleName(a_dependent), a_principal, rolenames.getPrincipalRoleName(a_principal)));
    return true;
  } //updateSpecializedAssociation
  
} //class DirectedAssociationDependency
