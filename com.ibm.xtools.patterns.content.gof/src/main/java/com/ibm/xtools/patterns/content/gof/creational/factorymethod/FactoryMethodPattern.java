/*
 * Defines the Factory Method pattern by building its four class roles and one usage relationship
 * as parameters of the pattern definition. The constructor wires dependencies between them:
 * ConcreteProduct generalizes or implements Product, Creator uses Product, and ConcreteCreator
 * generalizes or implements Creator. The relationship parameter reads the ConcreteCreator and
 * ConcreteProduct fields of the pattern while it is being built, so construction order matters.
 * When expanded, a Creator class is made abstract. The relationship parameter accepts a usage only
 * if both of its ends are UML classes, and it creates one usage per pair of bound classes.
 */
package com.ibm.xtools.patterns.content.gof.creational.factorymethod;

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
import com.ibm.xtools.patterns.framework.PatternParameterValue.Proposed;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Usage;

public class FactoryMethodPattern extends AbstractPatternDefinition implements FactoryMethodConstants {
    
    /**
     * Each parameter is handed the pattern, and dependent parameters are handed the parameter they
     * depend on, so the Product parameter must be built before the two parameters that take it.
     */
    public FactoryMethodPattern(AbstractPatternLibrary a_owningPatternLibrary) {
        super(new PatternIdentity(a_owningPatternLibrary, FactoryMethodPattern.class.getName(), PATTERN_VERSION));
        m_productParameter = new ProductParameter(this);
        m_concreteProductParameter = new ConcreteProductParameter(this, m_productParameter);
        m_creatorParameter = new CreatorParameter(this, m_productParameter);
        m_concreteCreatorParameter = new ConcreteCreatorParameter(this, m_creatorParameter);
        // Must run last, because its constructor reads m_concreteCreatorParameter and
        // m_concreteProductParameter from the pattern; built earlier, both would still be null.
        m_productUsageParameter = new ProductCreationUsageParameter(this);

        Assert.isNotNull(m_productUsageParameter);
    }

    /**
     * Product participant in the FactoryMethod Pattern.
     */
    private static class ProductParameter extends BasePatternParameter {
        final FactoryMethodPattern owner;

        ProductParameter(FactoryMethodPattern a_pattern) {
            super(a_pattern, new PatternParameterIdentity(ProductParameter.class.getName()), I18N.PARAM_KWD_PRODUCT);
            owner = a_pattern;
        }
    }

    /**
     * ConcreteProduct participant in the FactoryMethod Pattern.
     */
    private static class ConcreteProductParameter extends BasePatternParameter {
        final FactoryMethodPattern owner;

        ConcreteProductParameter(FactoryMethodPattern a_pattern, ProductParameter a_dependency) {
            super(a_pattern, new PatternParameterIdentity(ConcreteProductParameter.class.getName()), I18N.PARAM_KWD_CONCRETEPRODUCT);

            owner = a_pattern;
            // Records that a class bound to ConcreteProduct is expected to generalize or implement
            // the class bound to Product.
            PatternDependencyFactory.createGeneralizationImplementationDependency(this, a_dependency);
        }
    }

    /**
     * Creator participant in the FactoryMethod Pattern.
     */
    private static class CreatorParameter extends BasePatternParameter {
        final FactoryMethodPattern owner;

        CreatorParameter(FactoryMethodPattern a_pattern, ProductParameter a_dependency) {
            super(a_pattern, new PatternParameterIdentity(CreatorParameter.class.getName()), I18N.PARAM_KWD_CREATOR);

            owner = a_pattern;
            // Records that a class bound to Creator is expected to use the class bound to Product.
            PatternDependencyFactory.createUsageDependency(this, a_dependency);
        }

        /**
         * Casts the bound value to a UML class, so a value of any other type fails with
         * ClassCastException. The class is marked abstract before the base expansion runs.
         */
        public boolean expand(PatternParameterValue a_value) {
            ((org.eclipse.uml2.Class) a_value.getValue()).setIsAbstract(true);
            return super.expand(a_value);
        }

    }

    /**
     * ConcreteCreator participant in the FactoryMethod Pattern.
     */
    private static class ConcreteCreatorParameter extends BasePatternParameter {
        final FactoryMethodPattern owner;

        ConcreteCreatorParameter(FactoryMethodPattern a_pattern, CreatorParameter a_dependency) {
            super(a_pattern, new PatternParameterIdentity(ConcreteCreatorParameter.class.getName()), I18N.PARAM_KWD_CONCRETECREATOR);

            owner = a_pattern;
            // Records that a class bound to ConcreteCreator is expected to generalize or implement
            // the class bound to Creator.
            PatternDependencyFactory.createGeneralizationImplementationDependency(this, a_dependency);
        }
    }

    /**
     * Predefined relationship between the ConcreteCreator that creates an
     * instance of a ConcreteProduct.
     */
    private static class ProductCreationUsageParameter extends BaseRelationshipPatternParameter {
        final FactoryMethodPattern owner;

        ProductCreationUsageParameter(FactoryMethodPattern a_pattern) {
            // Binds the relationship between ConcreteCreator as one end and ConcreteProduct as the
            // other, read from fields that the pattern constructor has already assigned.
            super(a_pattern, new PatternParameterIdentity(ProductCreationUsageParameter.class.getName()), a_pattern.m_concreteCreatorParameter, a_pattern.m_concreteProductParameter);

            owner = a_pattern;
        }

        @Override
        protected NamedElement getClient(NamedElement a_relationship) {
            // The relationship must be a Usage or the cast fails; only the first client counts,
            // and an empty client list gives null.
            List clients = ((Usage) a_relationship).getClients();
            if (clients.size() > 0)
                return (NamedElement) clients.get(0);
            return null;
        }

        @Override
        protected NamedElement getSupplier(NamedElement a_relationship) {
            // As with the client, only the first supplier is used, and null is returned when the
            // usage has no suppliers.
            List suppliers = ((Usage) a_relationship).getSuppliers();
            if (suppliers.size() > 0)
                return (NamedElement) suppliers.get(0);
            return null;
        }

        @Override
        protected IStatus validToAddArgument(Proposed a_proposed) {
            // A usage with no client or no supplier gets null from the helper, and instanceof is
            // false for null, so such a usage is refused with CANCEL_STATUS instead of failing.
            if ((getSupplier((NamedElement) a_proposed.getValue()) instanceof org.eclipse.uml2.Class)
            		&& (getClient((NamedElement) a_proposed.getValue()) instanceof org.eclipse.uml2.Class))
                return Status.OK_STATUS;
            return Status.CANCEL_STATUS;
        }

        /**
         * Returns one usage per pair, in pair order: two pairs give a two-element array, and zero
         * pairs give an empty array. The first value of each pair becomes the client and the
         * second the supplier.
         */
        public Object[] createArgumentsUsingPairs(AbstractPatternInstance a_instance, IPatternMetatype a_metatype, AbstractParameterArgument.Pair[] a_pairs) {

            List created_relationships = new ArrayList();

            for (int i = 0; i < a_pairs.length; i++) {
            	Classifier client = (Classifier) a_pairs[i].getFirst().getValue();
            	Classifier suplier = (Classifier) a_pairs[i].getSecond().getValue();
            	created_relationships.add(ModifyModel.ensureUsageRelationship(client, suplier));
            }
            return created_relationships.toArray();
        }

    }

    /**
     * The five parameter fields are assigned once in the constructor; only the two concrete ones
     * are read afterwards, by the relationship parameter.
     */
    private final ProductParameter m_productParameter;

    private final ConcreteProductParameter m_concreteProductParameter;

    private final CreatorParameter m_creatorParameter;

    private final ConcreteCreatorParameter m_concreteCreatorParameter;

    private final ProductCreationUsageParameter m_productUsageParameter;
}
