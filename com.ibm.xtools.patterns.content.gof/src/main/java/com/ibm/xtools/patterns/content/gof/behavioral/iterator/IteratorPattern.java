package com.ibm.xtools.patterns.content.gof.behavioral.iterator;

import com.ibm.xtools.patterns.content.gof.framework.dependency.PatternDependencyFactory;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BasePatternParameter;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;

/**
 * Pattern definition for the Iterator Behavioral Pattern.
 * 
 * <p>Pattern Definition Summary</p>
 * <ol>
 *   <li>This pattern relates Aggregate (an object with a Collection-like behavior) with an Iterator (an object that knows how to iterate through e.g., the aggregate).</li>
 *   <li>The pattern consists of (1) an aggregate and (2) an iterator</li>
 *   <li>Concrete aggregates implement an iterator() operation that returns a ConcreteIterator object.</li>
 *   <li>Concrete aggregates keep a count member variable.</li>
 *   <li>The iterator maintains state of the current position and a modification count.</li>
 * </ol>
 *
 */
public class IteratorPattern extends AbstractPatternDefinition implements IteratorConstants
{

    /**
     * Create an instance of <code>IteratorPattern</code>.
     * 
     * @param owningPatternLibrary
     *                      the owning pattern library
     */
    public IteratorPattern(AbstractPatternLibrary owningPatternLibrary)
    {
        // The version here must agree with the PatternIdentity both class rules build in
        // getPatternFilter. The aggregate parameter is created first because
        // ConcreteIteratorParameter needs it to build its association.
        super(new PatternIdentity(owningPatternLibrary, patternClassName(), ITERATOR_PATTERN_VERSION));

        // Define the aggregate.
        this.concreteAggregateParameter = new ConcreteAggregateParameter(this);

        // Define the iterator.
        new ConcreteIteratorParameter(this, this.concreteAggregateParameter);

    }

    private final ConcreteAggregateParameter concreteAggregateParameter;

	/**
	 * The fully-qualified classname representation of this pattern.
	 * 
	 * @return classname (e.g., "full.pkg.classname")
	 */
    private static String patternClassName() {
    	return com.ibm.xtools.patterns.content.gof.behavioral.iterator.IteratorPattern.class.getName();
    }
        
    /**
     * Defines the concrete aggregate parameter to the iterator pattern.
     */
    protected static class ConcreteAggregateParameter extends BasePatternParameter
    {

        final IteratorPattern owningPattern;

        ConcreteAggregateParameter(IteratorPattern pattern)
        {
            // The parameter identity is the nested class's binary name, as produced by
            // parameterClassName().
            super(pattern, new PatternParameterIdentity(parameterClassName()), KEYWORD.CONCRETE_AGGREGATE);
            this.owningPattern = pattern;
        }
        
		/**
		 * The fully-qualified classname representation of this inner class.
		 * 
		 * @return classname (e.g., "full.pkg.iface$inner")
		 */
        private static String parameterClassName() {
        	// getName gives the binary name, so this returns
        	// "com.ibm.xtools.patterns.content.gof.behavioral.iterator.IteratorPattern$ConcreteAggregateParameter".
        	return com.ibm.xtools.patterns.content.gof.behavioral.iterator.IteratorPattern.ConcreteAggregateParameter.class.getName();
        }
        
    }

    /**
     * Defines the Iterator parameter to the iterator pattern.
     */
    protected static class ConcreteIteratorParameter extends BasePatternParameter
    {

        final IteratorPattern owningPattern;

        ConcreteIteratorParameter(IteratorPattern pattern, ConcreteAggregateParameter concreteAggregateParameter)
        {
            super(pattern, new PatternParameterIdentity(iteratorParameterClassName()), KEYWORD.CONCRETE_ITERATOR);

            // The association below is what the rules navigate. The aggregate rule finds the
            // iterator as the client, and the iterator rule finds the aggregate as the supplier.
            // The role names are "theIterator" and "theAggregate".
            this.owningPattern = pattern;

            // create the association dependency.
            PatternDependencyFactory.createDirectedAssociationDependency(this, "theIterator", concreteAggregateParameter, //$NON-NLS-1$
            		"theAggregate"); //$NON-NLS-1$
        }
        
		/**
		 * The fully-qualified classname representation of this inner class.
		 * 
		 * @return classname (e.g., "full.pkg.iface$inner")
		 */
        private static String iteratorParameterClassName() {
        	return com.ibm.xtools.patterns.content.gof.behavioral.iterator.IteratorPattern.ConcreteIteratorParameter.class.getName();
        }
        
    }

}
