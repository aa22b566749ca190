/*
 * Makes the Java class of a UML class in the type pass: the inherited rule finds or creates the
 * unit and type, then updateTarget sets the superclass and super-interfaces, importing each into
 * this class's own unit and writing its simple name.
 */
package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.ITransformContext;

import java.util.Iterator;

import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.UML2Package;

/**
 * Makes a Java class of a UML class: its superclass the general class of its first
 * generalization, its super-interfaces the contracts of its implementations.
 */
public class ClassRule extends ClassifierRule {

	/**
	 * The constructor the transformation calls.
	 */
	public ClassRule() {
		super(ClassRule.class.getName(), "Class Rule", UML2Package.eINSTANCE.getClass_()); //$NON-NLS-1$
	}

	protected IDOMType createType() {
		return getFactory().createClass();
	}

	protected void updateTarget(ITransformContext context, Object target) {
		IDOMType type = (IDOMType) target;
		org.eclipse.uml2.Class source = (org.eclipse.uml2.Class) context.getSource();
		// The loop stops once a superclass is set, so only the first generalization whose general
		// is a UML class counts, and a type that already has one keeps it.
		for (Iterator i = source.getGeneralizations().iterator(); i.hasNext() && type.getSuperclass() == null;) {
			Classifier general = ((Generalization) i.next()).getGeneral();
			if (general instanceof org.eclipse.uml2.Class)
				type.setSuperclass(importType(context, general));
		}
		for (Iterator i = source.getImplementations().iterator(); i.hasNext();) {
			Classifier contract = ((Implementation) i.next()).getContract();
			if (contract == null)
				continue;
			String name = importType(context, contract);
			String[] existing = type.getSuperInterfaces();
			// getSuperInterfaces is null before the first add; a contract already listed is not
			// added twice.
			if (existing == null || !java.util.Arrays.asList(existing).contains(name))
				type.addSuperInterface(name);
		}
	}
}
