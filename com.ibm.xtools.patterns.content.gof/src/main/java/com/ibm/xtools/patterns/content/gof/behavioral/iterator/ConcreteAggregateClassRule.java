package com.ibm.xtools.patterns.content.gof.behavioral.iterator;

import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.ParameterableElement;

/**
 * The rule represents the transformation of the <code>ConcreteAggregate</code> UML class into the corresponding Java
 * code. In the case of Iterator, a concrete aggregate is just an aggregate (e.g., a <code>Collection</code> in Java)
 * that knows how to create the corresponding concrete iterator. To keep this implementation simple, we're just
 * extending <code>java.util.AbstractCollection</code> with the ability to create a Java
 * <code>java.util.Iterator</code>.
 * 
 */
public class ConcreteAggregateClassRule extends BaseClassRule implements IteratorConstants
{

    private IDOMType containerDOMType;

    private org.eclipse.uml2.Class sourceUMLClass;

    /**
     * Construct an instance of <code>ConcreteAggregateClassRule</code>.
     * 
     * @exception ClassNotFoundException
     * 
     */
    public ConcreteAggregateClassRule() throws ClassNotFoundException
    {
        super(ruleClassName(), I18N.ITERATOR_RULE_CONCRETE_AGGREGATE_NAME, KEYWORD.CONCRETE_AGGREGATE);
    }

	/**
	 * The fully-qualified classname representation of this rule.
	 * 
	 * @return classname (e.g., "full.pkg.classname")
	 */
    private static String ruleClassName() {
    	return com.ibm.xtools.patterns.content.gof.behavioral.iterator.ConcreteAggregateClassRule.class.getName();
    }
    
    
    /**
	 * We will be using the <code>IteratorPattern</code> Pattern Definition as our own Pattern filter
	 */
    protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context) {   	
    	ParameterableElement source = (ParameterableElement)a_context.getSource();
    	// The identity pairs the IteratorPattern class name with ITERATOR_PATTERN_VERSION, the
    	// same pair IteratorPattern uses for its own identity.
    	PatternIdentity pattern = new PatternIdentity("", "", com.ibm.xtools.patterns.content.gof.behavioral.iterator.IteratorPattern.class.getName(), IteratorConstants.ITERATOR_PATTERN_VERSION);
		
         // source must be the class we are transforming, pattern must be the iterator pattern
         return new PatternNavigator.PatternFilter(source, pattern, I18N.AGGREGATE_PARAMETER_CONCRETE_AGGREGATE_NAME);
	}
        
    /**
     * Ensure/create for the pattern elements in this
     * 
     * @param ruleContext
     *                   transformation context
     * @param target
     *                   the jdt representation of this umlClass
     * @exception Exception
     *                       if there is an error
     */
    protected void updateTarget(ITransformContext ruleContext, Object target) throws Exception
    {
        // Both fields are reassigned on every call, so they only ever describe the element
        // currently being transformed.
        this.containerDOMType = (IDOMType)target;
        // The source must be a UML Class; any other source fails this cast with a
        // ClassCastException.
        this.sourceUMLClass = (org.eclipse.uml2.Class)ruleContext.getSource();

        // Looks up the classifier playing the ConcreteIterator role in an association with this
        // class. The null check below covers the case where none is found.
        Classifier theIterator = QueryModel.getClientInAssociationRelationship(
        		this.sourceUMLClass, I18N.ITERATOR_PARAMETER_CONCRETE_ITERATOR_NAME, getPatternNavigator());
        
        
        // We have as a pre-requisite that we are extending AbstractCollection.
        ensureImport(ruleContext, "java.util.AbstractCollection"); //$NON-NLS-1$  
                
        // create an attribute to contain the count.
        ensureField(ruleContext, this.containerDOMType, Flags.AccTransient, BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_INT,
            "count"); //$NON-NLS-1$

        // Needed because the generated iterator() method declares java.util.Iterator as its return
        // type.
        ensureImport(ruleContext, "java.util.Iterator"); //$NON-NLS-1$

        StringBuffer methodBody = new StringBuffer("");  //$NON-NLS-1$

        // With no associated iterator the body stays empty, but iterator() is still ensured.
        if (null != theIterator)
        {

            // The method we want to add here is iterator().  This method will be used to create
            // the specific Iterator implemented by this particular ConcreteAggregate.
            methodBody.append("return new "); //$NON-NLS-1$
            // The simple name is used, so an iterator named "ListIter" yields "return new
            // ListIter(this);\n". The import ensured after the method makes that name resolve.
            methodBody.append(theIterator.getName());
            // Passes the aggregate itself, which matches the single-parameter constructor that
            // ConcreteIteratorClassRule generates.
            methodBody.append("(this);\n");  //$NON-NLS-1$
        }

        //Add the iterator() method to this collection class.
        ensureMethod(ruleContext, this.containerDOMType, Flags.AccPublic, BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_ITERATOR,
            "iterator", BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS, new String[0], methodBody
                .toString());
        // we need to import the ConcreteIterator class, since we are creating a new one in the iterator method.
        ensureImport(ruleContext, theIterator);

        // AbstractCollection's signatures indicate that the subclass is responsible for determining the size. 
        ensureMethodWithUnsupportedOperationExceptionBody(
        		ruleContext, 
        		this.containerDOMType, 
        		Flags.AccPublic, 
        		BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_INT,
        		"size", 
        		BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS, 
        		new String[0]);
        
        // Supertype AbstractCollection.
        ensureExtension(ruleContext, this.containerDOMType, "java.util.AbstractCollection");
        // The superclass update runs last, after the imports, field, methods and supertype above
        // have been ensured.
        super.updateTarget(ruleContext, target);
    }

	/**
	 * The fully-qualified classname of the pattern this rule belongs to.
	 * 
	 * @return classname (e.g., "full.pkg.classname")
	 */
	public String getPatternId()
	{
		return com.ibm.xtools.patterns.content.gof.behavioral.iterator.IteratorPattern.class.getName();
	}
 
}
