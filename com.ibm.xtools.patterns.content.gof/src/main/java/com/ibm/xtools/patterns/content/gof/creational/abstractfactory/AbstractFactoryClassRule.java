/*
 * Generates the Java class for an Abstract Factory participant. The filter restricts navigation to
 * Abstract Factory pattern instances under the AbstractFactory parameter. updateTarget finds every
 * AbstractProduct the factory uses and adds a public abstract create method returning each one. It
 * then hands over to the base class rule.
 */
package com.ibm.xtools.patterns.content.gof.creational.abstractfactory;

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

public class AbstractFactoryClassRule
	extends BaseClassRule
	implements AbstractFactoryConstants {

	public AbstractFactoryClassRule() throws ClassNotFoundException {
		super(AbstractFactoryRule.class.getName(), I18N.RULE_NAME_ABSTRACTFACTORYCLASS,"");
	}

	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context) {
		ParameterableElement sourceElt = (ParameterableElement) a_context.getSource();			
		return new PatternNavigator.PatternFilter(
			sourceElt,
			new PatternIdentity("", "", AbstractFactoryPattern.class.getName(),
					AbstractFactoryConstants.PATTERN_VERSION),
			I18N.PARAM_NAME_ABSTRACTFACTORY);
	}

	protected void updateTarget(ITransformContext a_ruleContext, Object a_target)
			throws Exception {
		
		// The source must be a UML Class, otherwise this cast throws ClassCastException.
		org.eclipse.uml2.Class theAbstractFactory = (org.eclipse.uml2.Class)a_ruleContext.getSource();
		Classifier[] abstractProducts = 
			QueryModel.getSuppliersInUsageRelationships( theAbstractFactory,
					    I18N.PARAM_NAME_ABSTRACTPRODUCT,
					    getPatternNavigator() );
		
		for ( int i=0; i<abstractProducts.length; ++i )
		{
			// For a product named Button this ensures abstract Button createButton(), with no
			// parameters and an empty throws list; the two access flags are distinct bits, so
			// adding them equals OR-ing them.
			String abstractProductName = abstractProducts[i].getName();
		    ensureMethod( a_ruleContext,
				 (IDOMType)a_target,
		        Flags.AccPublic + Flags.AccAbstract,
		        BaseClassifierRule.ParameterWrappers.createUmlWrapper(abstractProducts[i]),
		        "create"+abstractProductName,
		        BaseClassifierRule.PredefinedParameterWrappers.EMPTY_ABSTRACT_PARAMETER_WRAPPERS,
		        new String[0] );	    			  
		}
		
		// The create methods are added before the base class rule's own update runs.
		super.updateTarget(a_ruleContext, a_target);
	}
	
	public String getPatternId() {
		return AbstractFactoryPattern.class.getName();
	}
}
