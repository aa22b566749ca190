package com.ibm.xtools.patterns.framework.uml2;

import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.framework.AbstractPatternParameter;
import com.ibm.xtools.patterns.framework.PatternsFrameworkStatus;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;

/**
 * A pattern instance on a UML2 model, bound element and parameter values kept as a template
 * binding; with the model edits that pattern parameters and dependencies share.
 */
public class AbstractPatternInstance extends com.ibm.xtools.patterns.framework.AbstractPatternInstance {

	/**
	 * @param owningDefinition
	 *            the definition of the pattern
	 */
	public AbstractPatternInstance(com.ibm.xtools.patterns.framework.AbstractPatternDefinition owningDefinition) {
		super(owningDefinition);
	}

	/**
	 * An instance read back from the model made its bound element when that element is of the
	 * pattern's own type and named after the pattern, as the instance store names the elements it
	 * makes.
	 */
	public boolean getUnapplyRemovesBoundElement() {
		Object bound = getBoundElement();
		if (isReadFromModel() && !super.getUnapplyRemovesBoundElement() && bound instanceof NamedElement
			&& ((EObject) bound).eClass() == getOwningPatternDefinition().getType().getEClass()) {
			String name = ((NamedElement) bound).getName();
			setUnapplyRemovesBoundElement(name != null && name.startsWith(getRepresentationName()));
		}
		return super.getUnapplyRemovesBoundElement();
	}

	/**
	 * An element fits a parameter when its metaclass is the parameter's type or an alternate
	 * type; an enumeration literal fits an enumeration parameter when the enumeration has a
	 * literal of its name.
	 */
	protected boolean isOfParameterType(AbstractPatternParameter parameter, Object value) {
		if (!(value instanceof EObject))
			return false;
		IPatternMetatype type = parameter.getType();
		if (type.isEnumeration())
			return value instanceof EnumerationLiteral
				&& PatternMetatype.Enumeration.isValidEnumerationLiteral(type, ((EnumerationLiteral) value).getName());
		if (conforms(type, (EObject) value))
			return true;
		IPatternMetatype[] alternates = parameter.getAlternateTypes();
		for (int i = 0; i < alternates.length; i++)
			if (conforms(alternates[i], (EObject) value))
				return true;
		return false;
	}

	private static boolean conforms(IPatternMetatype type, EObject value) {
		EClass eClass = type.getEClass();
		return eClass != null && eClass.isSuperTypeOf(value.eClass());
	}

	/**
	 * Relationship parameters make their arguments from pairs of the elements they relate.
	 */
	public IStatus usesPairsToCreateArguments(IParameterDescriptor parameter, IPatternMetatype metaType) {
		IPatternMetatype type = (metaType != null) ? metaType : parameter.getType();
		return (type.getEClass() != null && UML2Package.eINSTANCE.getRelationship().isSuperTypeOf(type.getEClass()))
			? new PatternsFrameworkStatus() : super.usesPairsToCreateArguments(parameter, metaType);
	}

	/**
	 * Finds the implementation of the interface by the class, or makes it.
	 * 
	 * @param contract
	 *            the interface
	 * @param implementor
	 *            the class
	 * @return the implementation
	 */
	public Implementation ensureInterfaceImplementation(Interface contract, org.eclipse.uml2.Class implementor) {
		for (Iterator i = implementor.getImplementations().iterator(); i.hasNext();) {
			Implementation implementation = (Implementation) i.next();
			if (implementation.getContract() == contract)
				return implementation;
		}
		Implementation implementation = (Implementation) create("Implementation"); //$NON-NLS-1$
		implementor.getImplementations().add(implementation);
		implementation.setContract(contract);
		implementation.getClients().add(implementor);
		implementation.getSuppliers().add(contract);
		return implementation;
	}

	/**
	 * Finds the association navigable from the class to the classifier through an attribute of the
	 * class with the principal role name, or makes it in the class's package.
	 * 
	 * @return the association
	 */
	public Association ensureDirectedAssociation(org.eclipse.uml2.Class dependent, String dependentRoleName,
			Classifier principal, String principalRoleName) {
		return ensureAssociation(dependent, dependentRoleName, principal, principalRoleName, AggregationKind.NONE_LITERAL);
	}

	/**
	 * As {@link #ensureDirectedAssociation(org.eclipse.uml2.Class, String, Classifier, String)},
	 * the class's end aggregating the classifier (shared aggregation).
	 * 
	 * @return the association
	 */
	public Association ensureSharedAggregateAssociation(org.eclipse.uml2.Class dependent, String dependentRoleName,
			Classifier principal, String principalRoleName) {
		return ensureAssociation(dependent, dependentRoleName, principal, principalRoleName,
			AggregationKind.SHARED_LITERAL);
	}

	private Association ensureAssociation(org.eclipse.uml2.Class dependent, String dependentRoleName,
			Classifier principal, String principalRoleName, AggregationKind aggregation) {
		for (Iterator i = dependent.getOwnedAttributes().iterator(); i.hasNext();) {
			Property attribute = (Property) i.next();
			if (attribute.getAssociation() != null && attribute.getType() == principal
				&& attribute.getAggregation() == aggregation
				&& String.valueOf(principalRoleName).equals(String.valueOf(attribute.getName())))
				return attribute.getAssociation();
		}
		org.eclipse.uml2.Package scope = dependent.getNearestPackage();
		Association association = (Association) scope.createOwnedMember(metaclass("Association")); //$NON-NLS-1$
		Property principalEnd = (Property) create("Property"); //$NON-NLS-1$
		dependent.getOwnedAttributes().add(principalEnd);
		principalEnd.setName(principalRoleName);
		principalEnd.setType(principal);
		principalEnd.setAggregation(aggregation);
		Property dependentEnd = (Property) create("Property"); //$NON-NLS-1$
		((List) association.eGet(association.eClass().getEStructuralFeature("ownedEnd"))).add(dependentEnd); //$NON-NLS-1$
		dependentEnd.setName(dependentRoleName);
		dependentEnd.setType(dependent);
		association.getMemberEnds().add(principalEnd);
		association.getMemberEnds().add(dependentEnd);
		return association;
	}

	private static EClass metaclass(String name) {
		return (EClass) UML2Package.eINSTANCE.getEClassifier(name);
	}

	private static Element create(String metaclass) {
		return (Element) UML2Package.eINSTANCE.getEFactoryInstance().create(metaclass(metaclass));
	}
}
