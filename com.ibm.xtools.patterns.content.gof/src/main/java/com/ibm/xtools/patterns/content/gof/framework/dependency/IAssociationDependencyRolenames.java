package com.ibm.xtools.patterns.content.gof.framework.dependency;

import org.eclipse.uml2.Classifier;

/**
 * Supplies the two role names for an association dependency. It is asked on each update with the
 * classifier currently bound at that end.
 */
public interface IAssociationDependencyRolenames
{
  /**
   * Get the role name for the dependent end of the dependency association.
   * 
   * @param a_dependent The dependent classifier.
   */
  public String getDependentRoleName(Classifier a_dependent);
  
  /**
   * Get the role name for the principal end of the dependency association.
   * 
   * @param a_principal The principal classifier.
   */
  public String getPrincipalRoleName(Classifier a_principal);
} //interface IAssociationDependencyRolenames
