/*
 * Defines the Builder pattern as four parameters (product, builder, director and concrete builder)
 * and wires their relationships in the constructor. Each later parameter takes earlier ones as
 * arguments, so the construction order matters. The builder gets a usage dependency on the
 * product, and the director gets an aggregate association to the builder. The concrete builder
 * gets a generalization or implementation dependency on the builder plus an aggregate association
 * to the product. The identity uses the class name and DEFAULT_VERSION, the same values the
 * builder rules put in their pattern filters.
 */
package com.ibm.xtools.patterns.content.gof.creational.builder;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.framework.dependency.PatternDependencyFactory;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BasePatternParameter;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;

/**
 * Definition of the Builder pattern with its product, builder, director
 * and concrete builder parameters.
 */
public class BuilderPattern
	extends AbstractPatternDefinition
	implements BuilderConstants
{
	private static class ProductParameter
		extends BasePatternParameter
	{
		final BuilderPattern owner;

		ProductParameter(
			BuilderPattern a_owningPattern)
		{
			super(a_owningPattern, 
				new PatternParameterIdentity(ProductParameter.class.getName()),
				PRODUCT_KEYWORD);
			owner = a_owningPattern;
		}

	}

	private static class BuilderParameter
		extends BasePatternParameter
	{
		final BuilderPattern owner;

		BuilderParameter(
			BuilderPattern a_owningPattern, 
			ProductParameter a_productParameter)
		{
			super(a_owningPattern,
					new PatternParameterIdentity(BuilderParameter.class.getName()),
					BUILDER_KEYWORD);
			owner = a_owningPattern;
			
			// The builder rules query the product over a usage relationship, which is the kind of
			// dependency created here.
			PatternDependencyFactory.createUsageDependency(this, a_productParameter);
		}

		/**
		 * When the value bound to the builder is a UML class, it is marked abstract before the
		 * base expansion runs. Any other value, such as an interface, passes on unchanged.
		 */
		public boolean expand(PatternParameterValue value)
		{
			if (value.getValue() instanceof org.eclipse.uml2.Class)
			{
				((org.eclipse.uml2.Class) value.getValue()).setIsAbstract(true);
			}
			return super.expand(value);
		}
	}

	private static class DirectorParameter
		extends BasePatternParameter
	{
		final BuilderPattern owner;

		DirectorParameter(BuilderPattern a_owningPattern, BuilderParameter a_builderParameter)
		{
			super(a_owningPattern,
					new PatternParameterIdentity(DirectorParameter.class.getName()),
					DIRECTOR_KEYWORD);
			owner = a_owningPattern;

			PatternDependencyFactory.createAggregateAssociationDependency(
				this, 
				"", //$NON-NLS-1$
				a_builderParameter,
				DIRECT_ASSOCIATION_BUILDER_ROLE_NAME);
		}

	}

	private static class ConcreteBuilderParameter
		extends BasePatternParameter
	{
		final BuilderPattern owner;

		ConcreteBuilderParameter(
			BuilderPattern a_owningPattern, 
			BuilderParameter a_builderParameter,
			ProductParameter a_productParameter)
		{
			super(a_owningPattern, 
				new PatternParameterIdentity(ConcreteBuilderParameter.class.getName()),
				CONCRETE_BUILDER_KEYWORD);
			owner = a_owningPattern;
			
			PatternDependencyFactory.createGeneralizationImplementationDependency(
				this, a_builderParameter);
			
			// The product end is named with BUILD_ASSOCIATION_PRODUCT_ROLE_NAME, the same name
			// ConcreteBuilderClassRule uses to find the product field on the concrete builder
			// type.
			PatternDependencyFactory.createAggregateAssociationDependency(
				this, 
				"", //$NON-NLS-1$
				a_productParameter,
				BUILD_ASSOCIATION_PRODUCT_ROLE_NAME);
		}
	}

	public BuilderPattern(AbstractPatternLibrary a_owningPatternLibrary)
	{
		super(new PatternIdentity(
					a_owningPatternLibrary, 
					BuilderPattern.class.getName(), 
					GoFConstants.DEFAULT_VERSION));
		
		ProductParameter productParameter = new ProductParameter(this);
		BuilderParameter builderParameter = new BuilderParameter(this, productParameter);
		// The director and concrete builder are not kept in locals; each receives this pattern as
		// its owner through its constructor.
		new DirectorParameter(this, builderParameter );
		new ConcreteBuilderParameter(this, builderParameter, productParameter);
	}
}
