package com.ibm.xtools.patterns.content.gof.framework.uml2;

import com.ibm.xtools.patterns.core.IPatternIdentity;
import com.ibm.xtools.patterns.framework.PatternIdentity;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Usage;

/**
 * The model edits that the GoF patterns make as they expand: generalizations, implementations,
 * usages, directed associations and keywords, each made once and removed again.
 */
public final class ModifyModel {

	private static final UML2Package UML = UML2Package.eINSTANCE;

	private ModifyModel() {
		// static edits only
	}

	private static EClass metaclass(String name) {
		return (EClass) UML.getEClassifier(name);
	}

	/**
	 * Makes the specific classifier a specialization of the general one, unless it is already.
	 */
	public static void ensureGeneralization(Classifier a_specific, Classifier a_general) {
		if (findGeneralization(a_specific, a_general) != null)
			return;
		Generalization generalization = (Generalization) UML.getEFactoryInstance().create(UML.getGeneralization());
		a_specific.getGeneralizations().add(generalization);
		generalization.setGeneral(a_general);
	}

	private static Generalization findGeneralization(Classifier a_specific, Classifier a_general) {
		for (Iterator i = a_specific.getGeneralizations().iterator(); i.hasNext();) {
			Generalization generalization = (Generalization) i.next();
			if (generalization.getGeneral() == a_general)
				return generalization;
		}
		return null;
	}

	/**
	 * Removes the generalization of the specific classifier to the general one, if any.
	 */
	public static void removeGeneralization(Classifier a_specific, Classifier a_general) {
		Generalization generalization = findGeneralization(a_specific, a_general);
		if (generalization != null)
			EcoreUtil.delete(generalization, true);
	}

	/**
	 * Removes the implementations of the interface by the class.
	 */
	public static void removeImplementation(org.eclipse.uml2.Class a_class, Interface a_interface) {
		for (Iterator i = new ArrayList(a_class.getImplementations()).iterator(); i.hasNext();) {
			Implementation implementation = (Implementation) i.next();
			if (implementation.getContract() == a_interface)
				EcoreUtil.delete(implementation, true);
		}
	}

	/**
	 * Finds the usage of the supplier by the client, or makes it in the client's package.
	 * 
	 * @return the usage
	 */
	public static Usage ensureUsageRelationship(Classifier a_client, Classifier a_supplier) {
		Usage usage = findUsage(a_client, a_supplier);
		if (usage == null) {
			usage = (Usage) a_client.getNearestPackage().createOwnedMember(metaclass("Usage")); //$NON-NLS-1$
			usage.getClients().add(a_client);
			usage.getSuppliers().add(a_supplier);
		}
		return usage;
	}

	private static Usage findUsage(Classifier a_client, Classifier a_supplier) {
		for (Iterator i = a_client.getClientDependencies().iterator(); i.hasNext();) {
			Object dependency = i.next();
			if (dependency instanceof Usage && ((Usage) dependency).getSuppliers().contains(a_supplier))
				return (Usage) dependency;
		}
		return null;
	}

	/**
	 * Removes the usages of the supplier by the client.
	 */
	public static void removeUsageRelationship(Classifier a_client, Classifier a_supplier) {
		for (Usage usage = findUsage(a_client, a_supplier); usage != null; usage = findUsage(a_client, a_supplier))
			EcoreUtil.delete(usage, true);
	}

	/**
	 * Finds the association navigable from the first class to the second through an attribute of
	 * the first, or makes it (the attribute named after the second class, the association's second
	 * end; the first end owned by the association) in the first class's package.
	 * 
	 * @return the association
	 */
	public static Association ensureDirectedAssociation(org.eclipse.uml2.Class a_from, org.eclipse.uml2.Class a_to) {
		for (Iterator i = a_from.getOwnedAttributes().iterator(); i.hasNext();) {
			Property attribute = (Property) i.next();
			if (attribute.getAssociation() != null && attribute.getType() == a_to)
				return attribute.getAssociation();
		}
		Association association = (Association) a_from.getNearestPackage().createOwnedMember(metaclass("Association")); //$NON-NLS-1$
		Property toEnd = (Property) UML.getEFactoryInstance().create(UML.getProperty());
		a_from.getOwnedAttributes().add(toEnd);
		toEnd.setName(QueryModel.getVariableName(a_to));
		toEnd.setType(a_to);
		Property fromEnd = (Property) UML.getEFactoryInstance().create(UML.getProperty());
		((java.util.List) association.eGet(((EClass) association.eClass()).getEStructuralFeature("ownedEnd"))).add(fromEnd); //$NON-NLS-1$
		fromEnd.setName(QueryModel.getVariableName(a_from));
		fromEnd.setType(a_from);
		association.getMemberEnds().add(fromEnd);
		association.getMemberEnds().add(toEnd);
		return association;
	}

	/**
	 * Removes the associations between the two classifiers that an attribute of either one ends,
	 * with their ends.
	 */
	public static void removeAssociation(Classifier a_first, Classifier a_second) {
		for (Iterator i = new ArrayList(a_first.getNearestPackage().getOwnedMembers()).iterator(); i.hasNext();) {
			Object member = i.next();
			if (!(member instanceof Association))
				continue;
			Association association = (Association) member;
			boolean first = false, second = false;
			for (Iterator e = association.getMemberEnds().iterator(); e.hasNext();) {
				Property end = (Property) e.next();
				first |= end.getType() == a_first;
				second |= end.getType() == a_second;
			}
			if (first && second) {
				for (Iterator e = new ArrayList(association.getMemberEnds()).iterator(); e.hasNext();)
					EcoreUtil.delete((Property) e.next(), true);
				EcoreUtil.delete(association, true);
			}
		}
	}

	/**
	 * Puts the keyword on the element, unless it has it.
	 */
	public static void ensureKeyword(Element a_element, String a_keyword) {
		if (a_keyword != null && a_keyword.length() > 0 && !a_element.hasKeyword(a_keyword))
			a_element.addKeyword(a_keyword);
	}

	/**
	 * Takes the keyword of a pattern's role off the element, unless the element is still bound
	 * to that role in another instance of the pattern.
	 * 
	 * @param a_element
	 *            the element unbound
	 * @param a_identity
	 *            the pattern's identity
	 * @param a_englishName
	 *            the pattern's English name
	 * @param a_keyword
	 *            the role's keyword
	 */
	public static void removeKeyword(Element a_element, IPatternIdentity a_identity, String a_englishName,
			String a_keyword) {
		if (a_element instanceof org.eclipse.uml2.ParameterableElement
			&& new PatternNavigator(new PatternNavigator.PatternFilter((org.eclipse.uml2.ParameterableElement) a_element,
				new PatternIdentity(a_identity.getId(), a_identity.getVersion()), a_keyword)).isBound())
			return;
		a_element.removeKeyword(a_keyword);
	}
}
