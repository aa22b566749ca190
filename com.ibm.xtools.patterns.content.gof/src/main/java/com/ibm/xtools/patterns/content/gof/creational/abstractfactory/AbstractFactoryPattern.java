/*
 * Defines the abstract factory pattern as four role parameters (abstract factory, abstract
 * product, concrete factory and concrete product) and two relationship parameters. One
 * relationship parameter links concrete products to abstract products; the other links concrete
 * factories to concrete products. The constructor builds all six and wires their dependencies, and
 * each relationship parameter reads role fields of the pattern that must already be assigned. On
 * expansion, a class bound as abstract factory is marked abstract, and pairs of bound elements
 * become implementation, generalization or usage relationships in the UML model. Each relationship
 * parameter accepts or rejects a proposed relationship by the UML types of its ends.
 */
package com.ibm.xtools.patterns.content.gof.creational.abstractfactory;

import com.ibm.xtools.patterns.content.gof.framework.dependency.PatternDependencyFactory;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BasePatternParameter;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BaseRelationshipPatternParameter;
import com.ibm.xtools.patterns.content.gof.framework.uml2.ModifyModel;
import com.ibm.xtools.patterns.core.AbstractParameterArgument;
import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.framework.AbstractPatternInstance;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Usage;

/**
 * Abstract factory pattern def.
 * 
 */
public class AbstractFactoryPattern
	extends AbstractPatternDefinition
	implements AbstractFactoryConstants {

	/* Pattern parameters. */
	private final AbstractFactoryParameter m_abstractFactoryParameter;
	private final AbstractProductParameter m_abstractProductParameter;
	private final ConcreteFactoryParameter m_concreteFactoryParameter;
	private final ConcreteProductParameter m_concreteProductParameter;
	/**
	 * Holds implementation or generalization links from concrete products to abstract products.
	 */
	private final AbstractProductImplementationParameter m_abstractProductImplementationParameter;
	/**
	 * Holds usage links from concrete factories to concrete products.
	 */
	private final ProductCreationUsageParameter m_productUsageParameter;

	/**
	 * Constructor.
	 */
	public AbstractFactoryPattern(AbstractPatternLibrary a_owningPatternLibrary) {
		// The identity ties the definition to its owning library and is keyed by this class's name
		// and PATTERN_VERSION; both rules build their filters from the same name and version.
		super(new PatternIdentity(a_owningPatternLibrary,
				AbstractFactoryPattern.class.getName(), PATTERN_VERSION));

		/*
		 * Create the parameter instances. Note that dependencies amongst the
		 * parameters require that they be created in the correct order.
		 */
		m_abstractProductParameter = new AbstractProductParameter(this);
		// Needs the abstract product parameter to declare its dependency on it, so that parameter
		// is created first; the concrete factory parameter below needs this one in turn.
		m_abstractFactoryParameter = new AbstractFactoryParameter(this,
				m_abstractProductParameter);
		m_concreteFactoryParameter = new ConcreteFactoryParameter(this,
				m_abstractFactoryParameter);
		m_concreteProductParameter = new ConcreteProductParameter(this);
		// Its constructor reads pattern.m_concreteProductParameter and m_abstractProductParameter,
		// which are final fields of an object still under construction; moved above their
		// assignments, it would receive null ends.
		m_abstractProductImplementationParameter =
				new AbstractProductImplementationParameter(this);
		// Reads m_concreteFactoryParameter and m_concreteProductParameter, so it must stay after
		// both.
		m_productUsageParameter = new ProductCreationUsageParameter(this);

		/* Assertion */

		Assert.isNotNull(m_concreteFactoryParameter);
		Assert.isNotNull(m_abstractProductImplementationParameter);
		Assert.isNotNull(m_productUsageParameter);
	}

	/**
	 * AbstractFactoryParameter.
	 */
	private static class AbstractFactoryParameter
		extends BasePatternParameter {

		/**
		 * Back-reference to the owning definition, set once in the constructor.
		 */
		final AbstractFactoryPattern pattern;

		/**
		 * Constructor
		 */
		AbstractFactoryParameter(AbstractFactoryPattern pattern,
				AbstractProductParameter a_dependency) {
			super(pattern, new PatternParameterIdentity(
					AbstractFactoryParameter.class.getName()),
					I18N.PARAM_KWD_ABSTRACTFACTORY);
			this.pattern = pattern;

			// The abstract factory uses the abstract products.
			PatternDependencyFactory.createUsageDependency(this, a_dependency);

		}

		/*
		 * A class bound as abstract factory is made abstract.
		 */
		public boolean expand(PatternParameterValue a_value) {
			// Only a UML class gets its abstract flag set, and an interface is left as it is; the
			// superclass expansion runs either way and its result is returned.
			if (a_value.getValue() instanceof org.eclipse.uml2.Class) {
				((org.eclipse.uml2.Class) a_value.getValue()).setIsAbstract(true);
			}
			return super.expand(a_value);
		}

	}

	/**
	 * ConcreteFactoryParameter
	 */
	private static class ConcreteFactoryParameter
		extends BasePatternParameter {

		final AbstractFactoryPattern pattern;

		/**
		 * Constructor
		 */
		ConcreteFactoryParameter(AbstractFactoryPattern pattern,
				AbstractFactoryParameter a_dependency) {
			super(pattern, new PatternParameterIdentity(
					ConcreteFactoryParameter.class.getName()),
					I18N.PARAM_KWD_CONCRETEFACTORY);
			this.pattern = pattern;

			// The concrete factory generalizes or implements the abstract factory.
			PatternDependencyFactory.createGeneralizationImplementationDependency(
					this, a_dependency);
		}
	}

	/**
	 * AbstractProductParameter
	 */
	private static class AbstractProductParameter
		extends BasePatternParameter {

		final AbstractFactoryPattern pattern;

		/**
		 * Constructor
		 */
		AbstractProductParameter(AbstractFactoryPattern pattern) {
			super(pattern, new PatternParameterIdentity(
					AbstractProductParameter.class.getName()),
					I18N.PARAM_KWD_ABSTRACTPRODUCT);
			this.pattern = pattern;
			// No constraints.
		}
	}

	/**
	 * ConcreteProductParameter
	 */
	private static class ConcreteProductParameter
		extends BasePatternParameter {

		final AbstractFactoryPattern pattern;

		/**
		 * Constructor
		 */
		ConcreteProductParameter(AbstractFactoryPattern pattern) {
			super(pattern, new PatternParameterIdentity(
					ConcreteProductParameter.class.getName()),
					I18N.PARAM_KWD_CONCRETEPRODUCT);
			this.pattern = pattern;
			// No constraints
		}
	}

	/**
	 * AbstractProductImplementationParameter
	 */
	private static class AbstractProductImplementationParameter
		extends BaseRelationshipPatternParameter {

		final AbstractFactoryPattern pattern;

		/**
		 * Constructor
		 */
		AbstractProductImplementationParameter(AbstractFactoryPattern pattern) {
			// Ends are given as concrete product, then abstract product; createArgumentsUsingPairs
			// reads each pair's first value as the implementing class and its second as the
			// contract.
			super(pattern, new PatternParameterIdentity(
					AbstractProductImplementationParameter.class.getName()),
					pattern.m_concreteProductParameter,
					pattern.m_abstractProductParameter);
			this.pattern = pattern;
		}

		/**
		 * Casts to Implementation, so any other relationship kind throws ClassCastException.
		 */
		protected NamedElement getClient(NamedElement a_relationship) {
			return ((Implementation) a_relationship).getImplementingClassifier();
		}

		protected NamedElement getSupplier(NamedElement a_relationship) {
			return ((Implementation) a_relationship).getContract();
		}

		/**
		 * An interface supplier gets an interface implementation from the pattern instance, and
		 * that implementation is collected. A class supplier instead makes the client a subclass
		 * through a generalization, which is not collected. For example, pairs (WinButton,
		 * interface IButton) and (WinMenu, class Menu) give a one-element array holding the
		 * WinButton implementation. The instance must be the UML2 pattern instance type and each
		 * first value a UML class, or the casts throw.
		 */
		public Object[] createArgumentsUsingPairs(
				AbstractPatternInstance a_instance,
				IPatternMetatype a_metatype,
				AbstractParameterArgument.Pair[] a_pairs) {
			List created_relationships = new ArrayList();
			for (int i = 0; i < a_pairs.length; i++) {
				org.eclipse.uml2.Class client =
						(org.eclipse.uml2.Class) a_pairs[i].getFirst().getValue();
				Classifier supplier =
						(Classifier) a_pairs[i].getSecond().getValue();
				if (supplier instanceof Interface) {
					created_relationships.add(((com.ibm.xtools.patterns.framework.uml2.AbstractPatternInstance) a_instance).ensureInterfaceImplementation(
							(Interface) supplier, client));
				} else {
					ModifyModel.ensureGeneralization(client, supplier);
				}
			}
			return created_relationships.toArray();
		}

		/*
		 * Overridden to constrain to supplier is Classifier and client is
		 * org.eclipse.uml2.Class.
		 */

		protected IStatus validToAddArgument(
				PatternParameterValue.Proposed a_proposed) {
			// A proposal passes only when its contract is a classifier and its implementing
			// classifier is a UML class; otherwise CANCEL_STATUS is returned, and a value that is
			// not an Implementation makes getSupplier throw.
			if (getSupplier((NamedElement) a_proposed.getValue()) instanceof Classifier
					&& getClient((NamedElement) a_proposed.getValue()) instanceof org.eclipse.uml2.Class) {
				return Status.OK_STATUS;
			} else {
				return Status.CANCEL_STATUS;
			}
		}

	}

	/**
	 * ProductCreationUsageParameter
	 */
	private static class ProductCreationUsageParameter
		extends BaseRelationshipPatternParameter {

		final AbstractFactoryPattern pattern;

		/**
		 * Constructor
		 */
		ProductCreationUsageParameter(AbstractFactoryPattern pattern) {
			// Ends are concrete factory, then concrete product; both fields must already be set.
			super(pattern, new PatternParameterIdentity(
					ProductCreationUsageParameter.class.getName()),
					pattern.m_concreteFactoryParameter,
					pattern.m_concreteProductParameter);
			this.pattern = pattern;
		}

		protected NamedElement getClient(NamedElement a_relationship) {
			// Only the first client counts: an empty list, or a first client that is not a UML
			// class, gives null, which validToAddArgument then rejects.
			List clients = ((Usage) a_relationship).getClients();
			if (clients.size() > 0) {
				return (clients.get(0) instanceof org.eclipse.uml2.Class)
						? (NamedElement) (clients.get(0))
						: null;
			}
			return null;
		}

		protected NamedElement getSupplier(NamedElement a_relationship) {
			// Same rule as getClient, applied to the suppliers.
			List suppliers = ((Usage) a_relationship).getSuppliers();
			if (suppliers.size() > 0) {
				return (suppliers.get(0) instanceof org.eclipse.uml2.Class)
						? (NamedElement) (suppliers.get(0))
						: null;
			}
			return null;
		}

		/*
		 * Overridden to constrain to supplier is org.eclipse.uml2.Class and
		 * client is org.eclipse.uml2.Class.
		 */
		protected IStatus validToAddArgument(
				PatternParameterValue.Proposed a_proposed) {
			// Both ends come back null unless they are UML classes, so only class-to-class usages
			// pass; a usage whose first client is an interface yields null and CANCEL_STATUS.
			if (getSupplier((NamedElement) a_proposed.getValue()) instanceof org.eclipse.uml2.Class
					&& getClient((NamedElement) a_proposed.getValue()) instanceof org.eclipse.uml2.Class) {
				return Status.OK_STATUS;
			} else {
				return Status.CANCEL_STATUS;
			}
		}

		/**
		 * @see com.ibm.xtools.patterns.content.gof.framework.uml2.BaseRelationshipPatternParameter#createArgumentsUsingPairs(com.ibm.xtools.patterns.framework.AbstractPatternInstance,
		 *      com.ibm.xtools.patterns.core.IPatternMetatype, com.ibm.xtools.patterns.core.AbstractParameterArgument.Pair[])
		 */
		public Object[] createArgumentsUsingPairs(
				AbstractPatternInstance a_instance,
				IPatternMetatype a_metatype,
				AbstractParameterArgument.Pair[] a_pairs) {
			// Ensures one usage per pair from the first value to the second and returns them in
			// pair order; an empty pair array gives an empty result.
			List created_relationships = new ArrayList();
			for (int i = 0; i < a_pairs.length; i++) {
				Classifier client =
						(Classifier) a_pairs[i].getFirst().getValue();
				Classifier suplier =
						(Classifier) a_pairs[i].getSecond().getValue();
				created_relationships.add(ModifyModel.ensureUsageRelationship(client, suplier));
			}
			return created_relationships.toArray();
		}
	}

}
