/*
 * Defines the Decorator pattern as four parameters linked by model dependencies: an abstract
 * component, a concrete component and a decorator that both generalize or implement it, and a
 * concrete decorator that generalizes the decorator. The constructor builds them in dependency
 * order, passing earlier parameters into later constructors so each can create its dependencies as
 * it is built. The decorator also holds an aggregate association to the component, and expanding
 * it marks its bound UML class abstract. Each class gets its own Class object through a lazily
 * cached Class.forName lookup, and those names serve as the pattern and parameter identities.
 */
package com.ibm.xtools.patterns.content.gof.structural.decorator;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.framework.dependency.PatternDependencyFactory;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BasePatternParameter;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;

/**
 * Defines the Decorator Design Pattern and its parameters.
 */
public class DecoratorPattern
        extends
            AbstractPatternDefinition
        implements DecoratorConstants {

    /*
     * (non-Javadoc)
     * 
     * @param libraryIdentity the owning pattern library of this pattern.
     */
    public DecoratorPattern(AbstractPatternLibrary libraryIdentity) {

        // The identity combines the owning library, this class's fully qualified name and the
        // shared default version, so the pattern id equals the string loaded in patternClass.
        super(new PatternIdentity(libraryIdentity,
            DecoratorPattern.patternClass().getName(),
            GoFConstants.DEFAULT_VERSION));

        // Create Parameters
        ComponentPatternParameter component = new ComponentPatternParameter(this);
        // The component parameter must already exist because this constructor links to it; the
        // instance is not kept in a local since nothing below refers to it again.
        new ConcreteComponentPatternParameter(this, component);
        // Kept in a local because the concrete decorator created next generalizes it.
        DecoratorPatternParameter decorator = new DecoratorPatternParameter(
            this, component);
        new ConcreteDecoratorPatternParameter(this, decorator);

    }

    /*
     * Symbol resolution
     */

    static Class cachedClass;

    /**
     * Loads this class by name on the first call and stores it in cachedClass, so later calls
     * return the stored object without another lookup. The checked ClassNotFoundException is
     * rethrown as the unchecked NoClassDefFoundError, so callers such as the constructor's super
     * argument need no try block or throws clause.
     */
    private static Class patternClass() {
        if (cachedClass != null)
            return cachedClass;
        try {
            cachedClass = Class
                .forName("com.ibm.xtools.patterns.content.gof.structural.decorator.DecoratorPattern"); //$NON-NLS-1$
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return cachedClass;
    }

    /**
     * Root parameter with no dependencies of its own; the concrete component and decorator link to
     * it directly, and the concrete decorator reaches it through the decorator.
     */
    private static class ComponentPatternParameter
            extends
                BasePatternParameter {

        final DecoratorPattern owner;

        /**
         * @param owner the owning pattern definition.
         */
        ComponentPatternParameter(DecoratorPattern owner) {
            super(owner, new PatternParameterIdentity(
                    componentClass().getName()), COMPONENT_KEYWORD);
            this.owner = owner;
        }

        /*
         * Symbol resolution
         */

        static Class cachedClass;

        /**
         * Same lazy lookup as patternClass; the binary name uses a dollar sign for the nested
         * class, so the identity name ends in DecoratorPattern$ComponentPatternParameter.
         */
        private static Class componentClass() {

            if (cachedClass != null)
                return cachedClass;
            try {
                cachedClass = Class
                    .forName("com.ibm.xtools.patterns.content.gof.structural.decorator.DecoratorPattern$ComponentPatternParameter"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            return cachedClass;
        }
    }

    private static class ConcreteComponentPatternParameter
            extends
                BasePatternParameter {

        final DecoratorPattern owner;

        /**
         * Requires the component parameter to be built already; after the base constructor and
         * owner field are set, it creates a generalization or implementation dependency from this
         * parameter to the component.
         */
        ConcreteComponentPatternParameter(DecoratorPattern owner,
                ComponentPatternParameter component) {
            super(owner, new PatternParameterIdentity(
                    concreteComponentClass().getName()),
                CONCRETE_COMPONENT_KEYWORD);
            this.owner = owner;
            // Implements the abstract component
            PatternDependencyFactory.createGeneralizationImplementationDependency(
                this, component);
        }

        /*
         * Symbol resolution
         */

        static Class cachedClass;

        private static Class concreteComponentClass() {

            if (cachedClass != null)
                return cachedClass;
            try {
                cachedClass = Class
                    .forName("com.ibm.xtools.patterns.content.gof.structural.decorator.DecoratorPattern$ConcreteComponentPatternParameter"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            return cachedClass;
        }
    }

    private static class DecoratorPatternParameter
            extends
                BasePatternParameter {

        final DecoratorPattern owner;

        /**
         * Besides generalizing the component, the decorator gets an aggregate association to it,
         * with the decorator and component role names from DecoratorConstants placed on their
         * respective ends.
         */
        DecoratorPatternParameter(DecoratorPattern owner,
                ComponentPatternParameter component) {
            super(owner, new PatternParameterIdentity(
                    decoratorClass().getName()), DECORATOR_KEYWORD);
            this.owner = owner;
            // Implements the abstract component
            PatternDependencyFactory.createGeneralizationImplementationDependency(
                this, component);
            // Hold a reference to the abstract component
            PatternDependencyFactory.createAggregateAssociationDependency(this,
                COMPONENT_ASSOCIATION_DECORATOR_ROLE_NAME, component,
                COMPONENT_ASSOCIATION_COMPONENT_ROLE_NAME);
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.xtools.patterns.content.gof.framework.uml2.BasePatternParameter#expand(com.ibm.xtools.patterns.framework.PatternParameterValue)
         */
        public boolean expand(PatternParameterValue pattern) {

            // The bound value is treated as a UML class and marked abstract only when the base
            // expansion succeeds; on failure nothing changes and false is returned. The UML2 Class
            // is written fully qualified because the simple name Class already means
            // java.lang.Class in this file.
            if (super.expand(pattern)) {
                org.eclipse.uml2.Class decoratorClass = (org.eclipse.uml2.Class) pattern
                    .getValue();
                decoratorClass.setIsAbstract(true);
                return true;
            }
            return false;
        }

        static Class cachedClass;

        private static Class decoratorClass() {

            if (cachedClass != null)
                return cachedClass;
            try {
                cachedClass = Class
                    .forName("com.ibm.xtools.patterns.content.gof.structural.decorator.DecoratorPattern$DecoratorPatternParameter");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            return cachedClass;
        }
    }

    private static class ConcreteDecoratorPatternParameter
            extends
                BasePatternParameter {

        final DecoratorPattern owner;

        /**
         * Generalizes the decorator rather than the component, so the decorator must be
         * constructed first and passed in.
         */
        ConcreteDecoratorPatternParameter(DecoratorPattern owner,
                DecoratorPatternParameter decorator) {
            super(owner, new PatternParameterIdentity(
                    concreteDecoratorClass().getName()),
                CONCRETE_DECORATOR_KEYWORD);
            this.owner = owner;
            // Implements the abstract decorator
            PatternDependencyFactory.createGeneralizationImplementationDependency(
                this, decorator);
        }

        /*
         * Symbol resolution
         */

        static Class cachedClass;

        private static Class concreteDecoratorClass() {
            if (cachedClass != null)
                return cachedClass;
            try {
                cachedClass = Class
                    .forName("com.ibm.xtools.patterns.content.gof.structural.decorator.DecoratorPattern$ConcreteDecoratorPatternParameter"); //$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            return cachedClass;
        }
    }

}
