/*
 * Defines the Prototype pattern with a single concrete prototype parameter. It overrides instance
 * creation so that a selected UML class can be applied directly: the instance is created on the
 * class's containing package, the class is bound as the first parameter value, and the pattern is
 * expanded at once. Any other target goes through the default creation path unchanged.
 */
package com.ibm.xtools.patterns.content.gof.creational.prototype;

import com.ibm.xtools.patterns.framework.uml2.ProxyUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.framework.uml2.BasePatternParameter;
import com.ibm.xtools.patterns.core.AbstractPatternResult;
import com.ibm.xtools.patterns.framework.AbstractPatternInstance;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;

import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.UML2Package;

public class PrototypePattern extends AbstractPatternDefinition implements PrototypeConstants {

    public PrototypePattern(AbstractPatternLibrary owningPatternLibrary) {
        super(new PatternIdentity(owningPatternLibrary, PrototypePattern.class.getName(), GoFConstants.DEFAULT_VERSION));
        // No reference to the parameter is kept here.
        new PrototypePatternParameter(this);
    }

    /**
     * Supports execution with a context target of either a class or a package.
     * When a class is selected, it is added as the parameter value and the
     * pattern is expanded.
     */
    public AbstractPatternInstance createPatternInstance(Object targetObject, AbstractPatternResult createdElements, MultiStatus status) {
        AbstractPatternInstance instance = null;
        // The target is cast to InternalEObject before the proxy is resolved, so any other kind of
        // target fails with ClassCastException.
        EObject eObject = ProxyUtil.resolve((InternalEObject) targetObject);
        // Compares the exact metaclass, so only plain UML classes take this branch; elements whose
        // metaclass merely derives from Class, such as a null or unresolved target, fall through
        // to default creation.
        if (eObject != null && eObject.eClass() == UML2Package.eINSTANCE.getClass_()) {
            // The targetObject is a Class, so create the instance using
            // the containing package.
            org.eclipse.uml2.Package aPackage = (org.eclipse.uml2.Package) EObjectContainmentUtil.findContainerOfAnySubtype((EObject) targetObject, UML2Package.eINSTANCE.getPackage());
            instance = super.createPatternInstance(aPackage, createdElements, status);
            // Binds the selected class to the first parameter of the descriptor, and this must
            // happen before expandPattern so that the expansion sees the binding.
            instance.addParameterValue(instance.getPatternDescriptor().getParameters()[0], eObject, status);
            instance.expandPattern(status);
        } else {
            instance = super.createPatternInstance(targetObject, createdElements, status);
        }
        return instance;
    }

    private static class PrototypePatternParameter extends BasePatternParameter {

        final PrototypePattern owner;

        PrototypePatternParameter(PrototypePattern b_pattern) {
            super(b_pattern, new PatternParameterIdentity(PrototypePatternParameter.class.getName()), CONCRETE_PROTOTYPE_KEYWORD);
            owner = b_pattern;
        }
    }
}
