package com.ibm.xtools.patterns.content.gof.behavioral.iterator;

import com.ibm.xtools.patterns.content.gof.framework.jdom.AbstractParameterWrapper;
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
 * The rule represents the transformation of the ConcreteIterator UML class element into the corresponding Java
 * representation. In the case of Iterator, a concrete iterator is just an iterator (e.g., a java.util.Iterator in Java)
 * that knows how and when to increment through its aggregate. To keep this implementation simple, we're
 * just adding a couple member variables, something to keep track of the current index (integer, private),
 * the modCount (integer, protected, transient), a constructor (public) with dummy body and the interface methods
 * (next(), hasNext(), remove()). The user will have to finish the implementation for the specific concrete iterator.
 * 
 */
public class ConcreteIteratorClassRule extends BaseClassRule implements IteratorConstants
{

    private IDOMType containerDOMType;

    private org.eclipse.uml2.Class sourceUMLClass;

    /**
     * Construct an instance of ConcreteIteratorClassRule.
     * 
     * @exception ClassNotFoundException
     *                      if we can't instantiate ourselves
     */
    public ConcreteIteratorClassRule() throws ClassNotFoundException
    {
        super(ruleClassName(), I18N.ITERATOR_RULE_CONCRETE_ITERATOR_NAME, KEYWORD.CONCRETE_ITERATOR);
    }
    
	/**
	 * The fully-qualified classname representation of this rule.
	 * 
	 * @return classname (e.g., "full.pkg.classname")
	 */
    private static String ruleClassName() {
    	return com.ibm.xtools.patterns.content.gof.behavioral.iterator.ConcreteIteratorClassRule.class.getName();
    }
    
    /**
	 * We will be using the <code>IteratorPattern</code> Pattern Definition as our own Pattern filter.
	 */
    protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context) {   	
    	ParameterableElement source = (ParameterableElement)a_context.getSource();
    	// Uses the same class name and version that IteratorPattern registers under. Unlike the
    	// aggregate rule, the parameter is named by the locale-independent key "ConcreteIterator".
    	PatternIdentity pattern = new PatternIdentity("", "", com.ibm.xtools.patterns.content.gof.behavioral.iterator.IteratorPattern.class.getName(), IteratorConstants.ITERATOR_PATTERN_VERSION);
		
         // source must be the class we are transforming, pattern must be the iterator pattern
         return new PatternNavigator.PatternFilter(source, pattern, ITERATOR_PARAMETER_ENGLISH_NAME);
	}
 
    /**
     * Ensure/create for the pattern elements in this ConcreteIteratorClassRule.
     * 
     * @param ruleContext
     *                   transformation context
     * @param target
     *                   the jdt representation of this umlClass
     * 
     * @exception Exception
     *                       if there is an error
     */
    protected void updateTarget(ITransformContext ruleContext, Object target) throws Exception
    {
        // Both fields are reassigned on every call. The source must be a UML Class or the cast
        // fails.
        this.containerDOMType = (IDOMType)target;
        this.sourceUMLClass = (org.eclipse.uml2.Class)ruleContext.getSource();

        // no need to import java.lang.*. Ensure it implements the java.util.Iterator
        ensureImplementation(ruleContext, this.containerDOMType, "java.util.Iterator"); //$NON-NLS-1$

        // create an attribute to contain the modification count.
        ensureField(ruleContext, this.containerDOMType, Flags.AccProtected|Flags.AccTransient,
            BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_INT, "modCount"); //$NON-NLS-1$

        // create a private attribute to contain the current index
        ensureField(ruleContext, this.containerDOMType, Flags.AccPrivate, BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_INT,
            "currentIndex" ); //$NON-NLS-1$
              
        // next() and hasNext() get compilable placeholder bodies. Because hasNext() returns false,
        // a loop over the generated iterator does nothing until the user fills these in.
        ensureMethod(ruleContext, this.containerDOMType, Flags.AccPublic, BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_OBJECT,
            "next", BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS, new String[0], "return null;"); //$NON-NLS-1$
        ensureMethod(ruleContext, this.containerDOMType, Flags.AccPublic, BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_BOOLEAN,
            "hasNext", BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS, new String[0], "return false;"); //$NON-NLS-1$
        // remove() is ensured without an explicit body argument, unlike next() and hasNext().
        ensureMethod(ruleContext, this.containerDOMType, Flags.AccPublic, BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_VOID,
            "remove", BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS, new String[0]); //$NON-NLS-1$

        // find the ConcreteAggregate and create a constructor with that singular parameter.
        Classifier theConcreteAggregate = QueryModel.getSupplierInAssociationRelationship(this.sourceUMLClass,
            AGGREGATE_PARAMTEER_ENGLISH_NAME, getPatternNavigator());

        // ensure the constructor to make this Iterator only accept a ConcreteAggregate, and indicate what it should do.        
        AbstractParameterWrapper[] paramWraps = new AbstractParameterWrapper[] { BaseClassifierRule.ParameterWrappers
            .createUmlWrapper(theConcreteAggregate) };
        // The constructor's only parameter is typed as the supplier-end ConcreteAggregate, so "new
        // X(this)" generated by the aggregate's iterator() method matches it.
        ensureConstructorWithDummyTodoBody(ruleContext, this.containerDOMType, Flags.AccPublic, paramWraps);

        // The superclass update runs after all iterator-specific members are ensured.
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
