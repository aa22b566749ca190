/*
 * Supplies association role names by deriving each one from its own classifier through
 * QueryModel.getVariableName, instead of using fixed strings. An instance can be passed to the
 * association dependency constructors that take a rolenames strategy.
 */
package com.ibm.xtools.patterns.content.gof.framework.dependency;

import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;

import org.eclipse.uml2.Classifier;

public class DefaultAssociationDependencyRolenames implements
    IAssociationDependencyRolenames
{

  /**
   * @see com.ibm.xtools.patterns.content.gof.framework.dependency.IAssociationDependencyRolenames#getDependentRoleName(org.eclipse.uml2.Classifier)
   */
  public String getDependentRoleName(Classifier a_dependent)
  {
    // Both ends follow the same rule; only the classifier passed in differs.
    return QueryModel.getVariableName(a_dependent);
  } //getDependentRoleName
  
  /**
   * @see com.ibm.xtools.patterns.content.gof.framework.dependency.IAssociationDependencyRolenames#getPrincipalRoleName(org.eclipse.uml2.Classifier)
   */
  public String getPrincipalRoleName(Classifier a_principal)
  {
    return QueryModel.getVariableName(a_principal);
  } //getPrincipalRoleName

} //class DefaultAssociationDependencyRolenames
