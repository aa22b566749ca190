/*
 * Defines the Adapter pattern with three parameters: target, adaptee and adapter. The constructor
 * creates target and adaptee first because the adapter parameter's constructor needs both to
 * declare its dependencies. The adapter generalizes or implements the target and holds an
 * aggregate association to the adaptee. That association's adaptee role name is the same constant
 * AdapterClassRule uses to find the adaptee field.
 */
package com.ibm.xtools.patterns.content.gof.structural.adapter;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.framework.dependency.AggregateAssociationDependency;
import com.ibm.xtools.patterns.content.gof.framework.dependency.PatternDependencyFactory;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BasePatternParameter;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;

public class AdapterPattern extends AbstractPatternDefinition implements AdapterConstants
{

	public AdapterPattern(AbstractPatternLibrary owningPatternLibrary)
	{
		super(new PatternIdentity(owningPatternLibrary, AdapterPattern.class
			.getName(), GoFConstants.DEFAULT_VERSION));

		TargetPatternParameter targetPatternParameter = new TargetPatternParameter(this);
		AdapteePatternParameter adapteePatternParameter = new AdapteePatternParameter(this);
		// The adapter parameter is not stored here; only its construction with this pattern and
		// the two other parameters is used.
		new AdapterPatternParameter(this, targetPatternParameter, adapteePatternParameter);			
	}

	private static class TargetPatternParameter extends BasePatternParameter
	{

		/**
		 * Keeps the owning pattern; the other two parameter classes store it the same way.
		 */
		final AdapterPattern adapterPattern;

		TargetPatternParameter(AdapterPattern pattern)
		{
			super(pattern, new PatternParameterIdentity(TargetPatternParameter.class.getName()),
				AdapterConstants.TARGET_KEYWORD );
			this.adapterPattern = pattern;
		}
	}

	private static class AdapteePatternParameter extends BasePatternParameter
	{

		final AdapterPattern adapterPattern;

		AdapteePatternParameter(AdapterPattern pattern)
		{
			super(pattern, new PatternParameterIdentity(AdapteePatternParameter.class.getName()),
				AdapterConstants.ADAPTEE_KEYWORD);
			this.adapterPattern = pattern;
		}
	}

	private static class AdapterPatternParameter extends BasePatternParameter
	{

		final AdapterPattern adapterPattern;

		AdapterPatternParameter(AdapterPattern pattern, TargetPatternParameter aTargetPatternParameter, AdapteePatternParameter aAdapteePatternParameter)
		{
			super(pattern, new PatternParameterIdentity(AdapterPatternParameter.class
				.getName()), AdapterConstants.ADAPTER_KEYWORD);
			
			this.adapterPattern = pattern;
			
			PatternDependencyFactory.createGeneralizationImplementationDependency(this, aTargetPatternParameter);
			final AggregateAssociationDependency adapteeAssociation = 
				PatternDependencyFactory.createAggregateAssociationDependency(this, AdapterConstants.ADAPTEE_ASSOCIATION_ADAPTER_ROLE_NAME, aAdapteePatternParameter, AdapterConstants.ADAPTEE_ASSOCIATION_ADAPTEE_ROLE_NAME);
			// The principal end's multiplicity becomes 0..1, lower bound first and then upper
			// bound.
			adapteeAssociation.setPrincipalEndLowerBound(0);
			adapteeAssociation.setPrincipalEndUpperBound(1);			
		}
	}
}
