/*
 * Makes the Java interface of a UML interface in the type pass; updateTarget imports each general
 * interface into this interface's unit and lists its simple name among the super-interfaces.
 */
package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.ITransformContext;

import java.util.Arrays;
import java.util.Iterator;

import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.UML2Package;

/**
 * Makes a Java interface of a UML interface, extending the general interfaces of its
 * generalizations.
 */
public class InterfaceRule extends ClassifierRule {

	/**
	 * The constructor the transformation calls.
	 */
	public InterfaceRule() {
		super(InterfaceRule.class.getName(), "Interface Rule", UML2Package.eINSTANCE.getInterface()); //$NON-NLS-1$
	}

	protected IDOMType createType() {
		return getFactory().createInterface();
	}

	protected void updateTarget(ITransformContext context, Object target) {
		IDOMType type = (IDOMType) target;
		for (Iterator i = ((Classifier) context.getSource()).getGeneralizations().iterator(); i.hasNext();) {
			Classifier general = ((Generalization) i.next()).getGeneral();
			if (general == null)
				continue;
			String name = importType(context, general);
			// getSuperInterfaces is null before the first add; the contains check keeps a name
			// listed once when two generalizations, or a rerun on a type found in the type map,
			// give it again.
			if (type.getSuperInterfaces() == null || !Arrays.asList(type.getSuperInterfaces()).contains(name))
				type.addSuperInterface(name);
		}
	}
}
