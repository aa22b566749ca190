/*
 * Transform rule that turns a UML class bound as the Composite pattern's composite into Java by
 * adding child-management code to the target type. It selects sources through the pattern identity
 * and the composite parameter name, and finds the component base class through the pattern
 * navigator. It then ensures getComposite, a no-argument constructor that creates m_children,
 * addChild, getChild and removeChild, plus a method for each bound operation through
 * CompositeUtil. The base rule's own update runs after that. Method bodies come from the template
 * generator classes, and string builders here produce comparable text.
 */
package com.ibm.xtools.patterns.content.gof.structural.composite;

import com.ibm.xtools.patterns.content.gof.framework.jdom.AbstractParameterWrapper;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

/**
 * The transform rule used to transform the Composite pattern.
 */

public class CompositeRule
	extends BaseClassRule
	implements CompositeConstants
{
	public CompositeRule()
		throws ClassNotFoundException
	{
		super(CompositeRule.class.getName(), I18N.RULE_NAME_COMPOSITE, "");
	}

	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context)
	{
		// The source must be a UML ParameterableElement or the cast throws; the filter matches the
		// instance that binds it as the composite parameter.
		org.eclipse.uml2.ParameterableElement source = (org.eclipse.uml2.ParameterableElement) a_context.getSource();
		PatternNavigator.PatternFilter patternFilter = 
			new PatternNavigator.PatternFilter(source,
	 				new PatternIdentity("", "", CompositePattern.class.getName(), CompositeConstants.PATTERN_VERSION),
	 				I18N.PARAM_NAME_COMPOSITE);
		return patternFilter;
	}

	/** 
	 * Updates the target Class with composite structure -- operations for adding, 
	 * removing, and retrieving components.	 
	 */	
	protected void updateTarget(ITransformContext a_ruleContext, Object a_target)
		throws Exception
	{
		boolean useJET = true;
		// The source must be a UML class or the cast throws.
		org.eclipse.uml2.Class theComposite = (org.eclipse.uml2.Class) a_ruleContext.getSource();
		// Null when the composite has no base class bound as the component; in that case only
		// getComposite is added.
		org.eclipse.uml2.Class theComponent = QueryModel.getBaseClass(theComposite, I18N.PARAM_NAME_COMPONENT, getPatternNavigator());
		String body;
		
		// ensure the getComposite operation to return the implemented composite
		ensureMethod
		(
		 	a_ruleContext,
		 	(org.eclipse.jdt.core.jdom.IDOMType) a_target,
			org.eclipse.jdt.core.dom.Modifier.PUBLIC,		 	
			BaseClassifierRule.ParameterWrappers.createUmlWrapper(theComposite),
			"getComposite",
			PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS,
			new String[0],
			"return this;"
		);

		// Every child method takes or returns the component type, so none of them can be generated
		// without it.
		if( theComponent != null )
		{
			//ensure constructor
			{
				// Initializes m_children, the association end named in CompositePattern, which
				// every child method below dereferences.
				ensureConstructor
				(
				 	a_ruleContext,
				 	(org.eclipse.jdt.core.jdom.IDOMType) a_target,
					org.eclipse.jdt.core.dom.Modifier.PUBLIC,		 	
					PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS,
					new String[0],
					"m_children= new java.util.ArrayList();"
				);
			}  
	
			// ensure addChild(...)
			{
				// useJET is set to true above, so the template class's text is used; the else
				// branch builds comparable text by hand.
				if (useJET)
					body = (new CompositeRuleAddOperationBody()).generate(null);
				else		//use hardwired string value
					body = createAddBody();

				AbstractParameterWrapper[] paramWraps = new AbstractParameterWrapper[1];
				paramWraps[0] = BaseClassifierRule.ParameterWrappers.createUmlWrapper(theComponent);
								
				// Public and synchronized, returning void and taking a single parameter
				// a_component typed as the component.
				ensureMethod
				(
				 	a_ruleContext,
				 	(org.eclipse.jdt.core.jdom.IDOMType) a_target,
					org.eclipse.jdt.core.dom.Modifier.PUBLIC | org.eclipse.jdt.core.dom.Modifier.SYNCHRONIZED,		 	
					PredefinedParameterWrappers.JAVA_TYPE_VOID,
					"addChild",
					paramWraps,
					new String[] { "a_component" },
					body
				);
			}

			// ensure getChild (...)
			{
				// Both branches cast the list element to the component's name; for a component
				// named Graphic the body is return (Graphic) m_children.get(a_childIndex);.
				if (useJET)
					body = (new CompositeRuleGetChildOperationBody()).generate(theComponent.getName());
				else		//use hardwired string value
					body = createGetChildBody(theComponent.getName());

				ensureMethod
				(
				 	a_ruleContext,
				 	(org.eclipse.jdt.core.jdom.IDOMType) a_target,
					org.eclipse.jdt.core.dom.Modifier.PUBLIC,		 	
					BaseClassifierRule.ParameterWrappers.createUmlWrapper(theComponent),
					"getChild",
					new AbstractParameterWrapper[]{ PredefinedParameterWrappers.JAVA_TYPE_INT },
					new String[] { "a_childIndex" },
					body
				);
			}

			// ensure removeChild (...)
			{
				if (useJET)
					body = (new CompositeRuleRemovedOperationBody()).generate(null);
				else		//use hardwired string value
					body = createRemovedBody();
				
				// Public and synchronized like addChild, so adding and removing children on one
				// composite do not interleave.
				ensureMethod
				(
				 	a_ruleContext,
				 	(org.eclipse.jdt.core.jdom.IDOMType) a_target,
					org.eclipse.jdt.core.dom.Modifier.PUBLIC | org.eclipse.jdt.core.dom.Modifier.SYNCHRONIZED,		 	
					PredefinedParameterWrappers.JAVA_TYPE_VOID,
					"removeChild",
					new AbstractParameterWrapper[] { BaseClassifierRule.ParameterWrappers.createUmlWrapper(theComponent)},
					new String[] { "a_component" },
					body
				);
			}
			
			// Adds a void method to the composite for each operation bound to the operation
			// parameter.
			CompositeUtil.ensureOperations(this, a_ruleContext, (org.eclipse.jdt.core.jdom.IDOMType) a_target, theComponent, getPatternNavigator());
		}

		// The base rule's own update runs after the composite-specific methods have been ensured.
		super.updateTarget(a_ruleContext, a_target);    
	}  
	
	/**
	 * Builds the addChild body by hand: it locks the child, adds it to m_children and sets this
	 * composite as its parent.
	 */
	String createAddBody()
	{
		// Uses the platform line separator so the generated source follows the host's line
		// endings.
		String NL = System.getProperties().getProperty("line.separator");
	    final StringBuffer stringBuffer = new StringBuffer();
	    stringBuffer.append("\t\tsynchronized  (a_component)");
	    stringBuffer.append( NL  );
	    stringBuffer.append("\t\t{");
	    stringBuffer.append( NL  );
	    stringBuffer.append("\t\t\tm_children.add(a_component);");
	    stringBuffer.append("\t\t\ta_component.setParent(this);");
	    stringBuffer.append( NL );
	    stringBuffer.append("\t\t}");
	    stringBuffer.append( NL );
	    return stringBuffer.toString();	
	}
	
	/**
	 * Produces the getChild body for a type name; for "Leaf" the result is two tabs, return (Leaf)
	 * m_children.get(a_childIndex); and a line separator.
	 */
	String createGetChildBody(String a_component)
	{
		String NL = System.getProperties().getProperty("line.separator");
		final String TEXT_1 = "\t\treturn";
		final String TEXT_2 = " (";
		final String TEXT_3 = ") m_children.get(a_childIndex);";
		final StringBuffer stringBuffer = new StringBuffer();
		
		stringBuffer.append(TEXT_1);
		stringBuffer.append(TEXT_2);
	    stringBuffer.append(a_component);
	    stringBuffer.append(TEXT_3);
		stringBuffer.append( NL );
		return stringBuffer.toString();
	}

	/**
	 * Clears the child's parent only when it is this composite, so a component already attached
	 * elsewhere keeps its parent; the list removal runs in either case.
	 */
	String createRemovedBody()
	{
		String NL = System.getProperties().getProperty("line.separator");
	    final StringBuffer stringBuffer = new StringBuffer();
	    stringBuffer.append("\t\tsynchronized  (a_component){");
	    stringBuffer.append( NL  );
	    stringBuffer.append("\t\t\tif (this == a_component.getParent())");
	    stringBuffer.append( NL );
	    stringBuffer.append("\t\t\t{");
	    stringBuffer.append( NL );
	    stringBuffer.append("\t\t\t\ta_component.setParent(null);");
	    stringBuffer.append( NL );
	    stringBuffer.append("\t\t\t}");
	    stringBuffer.append( NL );
	    stringBuffer.append("\t\t\tm_children.remove (a_component); }");
	    stringBuffer.append( NL );
	    return stringBuffer.toString();
	}
	
	/**
	 *  Overrides the method inherited from
	 *  BaseClassRule to provide the pattern's java compatible name.
	 * 
	 * @return the pattern's java compatible name
	 */
	public String getPatternId()
	{
		// Matches the class name used in CompositePattern's identity and in this rule's filter.
		return CompositePattern.class.getName();
	}
}
