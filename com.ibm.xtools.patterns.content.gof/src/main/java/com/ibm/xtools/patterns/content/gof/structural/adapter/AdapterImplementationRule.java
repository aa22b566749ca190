/*
 * Configures the base implementation rule for the Adapter pattern. It passes the method rule name
 * with the target and adapter keywords, and supplies a pattern filter and pattern id that match
 * the Adapter pattern definition.
 */
package com.ibm.xtools.patterns.content.gof.structural.adapter;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BaseImplementationRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.uml2.ParameterableElement;

public class AdapterImplementationRule extends BaseImplementationRule implements AdapterConstants
{

	public AdapterImplementationRule()
		throws ClassNotFoundException
	{
		super(AdapterImplementationRule.class.getName(),
			AdapterConstants.ADAPTER_METHOD_RULE_NAME,
			AdapterConstants.TARGET_KEYWORD,
			AdapterConstants.ADAPTER_KEYWORD);

	}

	/**
	 * Same filter as AdapterClassRule: the Adapter pattern identity at the default version,
	 * narrowed to the adapter keyword.
	 */
	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext a_context)
	{
		ParameterableElement source = (ParameterableElement)a_context.getSource();
		return new PatternNavigator.PatternFilter(source, 
			new PatternIdentity("", "", AdapterPattern.class.getName(), GoFConstants.DEFAULT_VERSION), AdapterConstants.ADAPTER_KEYWORD); //$NON-NLS-1$ //$NON-NLS-2$
		
	}
	public String getPatternId() {
		return AdapterPattern.class.getName();
	}
}
