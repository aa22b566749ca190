package com.ibm.xtools.patterns.content.gof.structural.composite;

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
 * Java code gen rule for the Component parameter of the Composite pattern
 */
public class ComponentRule
	extends BaseClassRule
	implements CompositeConstants
{



	/**
	 * @throws ClassNotFoundException
	 */
	public ComponentRule()
			throws ClassNotFoundException
	{
		// Passes an empty keyword rather than PARAM_KWD_COMPONENT.
		super (ComponentRule.class.getName(),
			CompositeConstants.I18N.RULE_NAME_COMPONENT,
			""); //$NON-NLS-1$
		
	}


	


	/**
	 * Narrows the filter to the Component parameter of the Composite pattern, identified by class
	 * name and PATTERN_VERSION. The library and name fields are empty.
	 */
	protected PatternNavigator.PatternFilter getPatternFilter (final ITransformContext a_context)
	{
		final ParameterableElement source = (ParameterableElement)a_context.getSource();

		return new PatternNavigator.PatternFilter(source,
			new PatternIdentity("","" //$NON-NLS-1$ //$NON-NLS-2$
				,CompositePattern.class
					.getName(),
				CompositeConstants.PATTERN_VERSION),
			CompositeConstants.I18N.PARAM_NAME_COMPONENT);
	}






	
	/**
	 * @param a_ctxt
	 * @param a_target
	 * @throws Exception 
	 */
	protected void updateTarget(ITransformContext a_ctxt, Object a_target) throws Exception
	{
		
		// Get the component
		final org.eclipse.uml2.Class component = (org.eclipse.uml2.Class) a_ctxt.getSource();
		
		// Create an m_parent field of type 'component'.
		this.ensureField(a_ctxt, (IDOMType) a_target, Flags.AccPrivate , 
			BaseClassifierRule.ParameterWrappers
				.createUmlWrapper(component),
			"m_parent"); //$NON-NLS-1$
		
		// Create a getter for the m_parent field
		this.ensureMethod(a_ctxt, (IDOMType) a_target, Flags.AccPublic , 
			BaseClassifierRule.ParameterWrappers
				.createUmlWrapper(component),
			"getParent", //$NON-NLS-1$
			new AbstractParameterWrapper[0],
			new String[0],
			"return m_parent;"); //$NON-NLS-1$
		
		
		// Create a setter for the m_parent field
		this.ensureMethod(a_ctxt, (IDOMType) a_target, Flags.AccPublic , 
			BaseClassifierRule.PredefinedParameterWrappers.JAVA_TYPE_VOID,
			"setParent", //$NON-NLS-1$
			new AbstractParameterWrapper[]
			     {                                
					BaseClassifierRule.ParameterWrappers
						.createUmlWrapper(component)
			     }, 
			new String[]{"a_parent"}, //$NON-NLS-1$
			"m_parent = a_parent;"); //$NON-NLS-1$
		
		// Declare an abstract getComposite method when a composite is bound
		final Classifier theComposite = QueryModel.getSupplierInUsageRelationship(component,
			CompositeConstants.I18N.PARAM_NAME_COMPOSITE,
			this.getPatternNavigator());
		
		// getComposite is declared only when the component has a usage relationship to a class
		// bound as the Composite parameter. Without one, the class gets only m_parent and its
		// getter and setter.
		if(theComposite != null) {
			// Declared abstract and without a body. Java accepts this only in an abstract class.
			this.ensureMethod(a_ctxt, (IDOMType) a_target, Flags.AccPublic | Flags.AccAbstract, 
				BaseClassifierRule.ParameterWrappers.createUmlWrapper(theComposite),
				"getComposite", //$NON-NLS-1$
				new AbstractParameterWrapper[0],
				new String[0]);
		}
			
		// The base rule runs after the component members are ensured. m_parent has the component's
		// own type, so a parent is always held as a component.
		super.updateTarget(a_ctxt, a_target);
	}

/**
 * @return Returns the id of the composite pattern.
 */
public String getPatternId ()
{
		return CompositePattern.class.getName();
	}

}
