/*
 * Generates Java for the class bound to the Abstraction parameter of the Bridge pattern. When the
 * target type already holds a field named by the implementor role, it adds a getter and a setter
 * for it, typed by the UML classifier that supplies the implementor end of an association from the
 * source class. It then hands over to the base class rule.
 */
package com.ibm.xtools.patterns.content.gof.structural.bridge;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.framework.jdom.AbstractParameterWrapper;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassRule;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseClassifierRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.content.gof.framework.uml2.QueryModel;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.jdom.IDOMField;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.ParameterableElement;

public class AbstractionClassRule extends BaseClassRule
	implements BridgeConstants
{

	/**
	 * @throws ClassNotFoundException
	 */
	public AbstractionClassRule()
			throws ClassNotFoundException
	{
		// Registers the rule under its own class name, with the localized rule name and the
		// Abstraction keyword passed to the base rule.
		super (AbstractionClassRule.class.getName(),
				ABSTRACTION_CLASS_RULE_NAME,
				ABSTRACTION_KEYWORD);
		

	}


	/**
	 * Set at the start of each updateTarget call and read during it, so these hold per-call state.
	 */
	private IDOMType m_containerDOMType;

	/**
	 * Read by getImplementorArgument, which is therefore only meaningful once updateTarget has set
	 * this field.
	 */
	private org.eclipse.uml2.Class m_sourceUMLClass;

	protected void updateTarget (final ITransformContext a_ruleContext, final Object a_target)
			throws Exception
	{
		m_containerDOMType = (IDOMType) a_target;
		m_sourceUMLClass = (org.eclipse.uml2.Class) a_ruleContext.getSource();
		
		// Ensure the implementor reference field
		{
			// The field is looked up by the same role name that BridgePattern gives the
			// implementor end of the aggregate association.
			final IDOMField domField = (IDOMField)m_containerDOMType.getChild(IMPLEMENTOR_ASSOCIATION_IMPLEMENTOR_ROLE_NAME);
			// With no such field the method returns at once and no accessors are generated.
			if(domField == null)
			{
				return;
			}
			// The accessor type comes from the UML model, through the implementor supplier of the
			// source class, not from the Java field itself.
			final AbstractParameterWrapper fieldParamWrap = BaseClassifierRule.ParameterWrappers.createUmlWrapper(getImplementorArgument());
			
			
			this.ensureGetterMethod (a_ruleContext, m_containerDOMType, fieldParamWrap,
					domField);
			
			this.ensureSetterMethod (a_ruleContext, m_containerDOMType, fieldParamWrap,
						domField);
			
		}

		// Call super
		super.updateTarget(a_ruleContext, a_target);
	}

	protected PatternNavigator.PatternFilter getPatternFilter (final ITransformContext a_context)
	{
		// Matches the source element against the Bridge pattern identity, with empty leading parts
		// and the default version, and restricts the match to the Abstraction parameter name.
		final ParameterableElement source = (ParameterableElement) a_context
			.getSource();
		return new PatternNavigator.PatternFilter (source, new PatternIdentity ("", "", //$NON-NLS-1$ //$NON-NLS-2$
				BridgePattern.class
				.getName(), GoFConstants.DEFAULT_VERSION), ABSTRACTION_NAME);
	}
	
	private Classifier getImplementorArgument() {
		// Finds the supplier classifier on the association from the current source class whose end
		// is named by the implementor parameter, as seen through the pattern navigator.
		return QueryModel.getSupplierInAssociationRelationship(m_sourceUMLClass, 
			        IMPLEMENTOR_NAME, this.getPatternNavigator());
	}
	
	/**
	 * @return Returns the id of the Bridge pattern.
	 */
	public String getPatternId () {
		return BridgePattern.class.getName();
	}

}
