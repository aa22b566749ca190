package com.ibm.xtools.patterns.content.gof.framework.dependency;

import com.ibm.xtools.patterns.framework.uml2.AbstractPatternParameter;

import org.eclipse.uml2.Classifier;

/**
 * Factory to create pattern dependencies. 
 */
public class PatternDependencyFactory {
    
    /*
     * Creates a usage relationship from dependent to principal.
     */
    public static UsageDependency createUsageDependency(final AbstractPatternParameter a_dependent, 
            final AbstractPatternParameter a_principal ) {
        return new UsageDependency( a_dependent, a_principal );
    }
    
    /*
     * Creates a generalization or implementation relationship between dependent
     * and principal.
     */
    public static GeneralizationImplementationDependency createGeneralizationImplementationDependency(
            final AbstractPatternParameter a_dependent,
            final AbstractPatternParameter a_principal ) {
        return new GeneralizationImplementationDependency( a_dependent, a_principal );
    }
    
    /*
     * Creates a directed association dependency from dependent to principal
     * with the given role names.
     */
    public static DirectedAssociationDependency createDirectedAssociationDependency(
            final AbstractPatternParameter a_dependent, 
            final String dependentRolename,
            final AbstractPatternParameter a_principal,
            final String principalRolename ) {
        // Role names are passed through as given, so the strings reach the dependency unchanged.
        return new DirectedAssociationDependency( a_dependent, 
                dependentRolename,
                a_principal, 
                principalRolename );
    }
    
    /*
     * Creates a directed association dependency with an empty dependent role name. 
     */
    public static DirectedAssociationDependency createDirectedAssociationDependency(
            final AbstractPatternParameter a_dependent, 
            final AbstractPatternParameter a_principal ) {
        // Only the dependent role name is overridden here, returning "". The principal role name
        // is left to whatever DefaultAssociationDependencyRolenames supplies.
        return new DirectedAssociationDependency( a_dependent, 
                a_principal, new DefaultAssociationDependencyRolenames() {
            public String getDependentRoleName(Classifier a_dependent) {
                // default the rolenames to empty
                return "";
            }
        });
    }
    
    /**
     * Creates an aggregation relationship between dependent and principal. 
     */
    public static AggregateAssociationDependency createAggregateAssociationDependency(final AbstractPatternParameter dependent,
            final String dependentRolename, final AbstractPatternParameter principal, final String principalRolename) {
        return new AggregateAssociationDependency(dependent, dependentRolename, principal, principalRolename);
    }
    
    /**
     * Creates an aggregation relationship with an empty dependent role name. 
     */
    public static AggregateAssociationDependency createAggregateAssociationDependency(final AbstractPatternParameter a_dependent,
            final AbstractPatternParameter a_principal) {
        // As in the directed association overload, only the dependent role name is forced to "".
        // The principal role name still comes from DefaultAssociationDependencyRolenames.
        return new AggregateAssociationDependency(a_dependent, a_principal, new DefaultAssociationDependencyRolenames() {
            public String getDependentRoleName(Classifier a_dependent) {
                // default the rolenames to empty
                return "";
            }
        });
    }
    
}
