// Stands in for the host's UML2 model services layer user-model OCL utility.
package com.ibm.xtools.uml2.msl.internal.ocl;

import com.ibm.xtools.emf.msl.internal.ocl.helper.IUserModelOclUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.MultiplicityElement;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterDirectionKind;
import org.eclipse.uml2.PrimitiveType;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.TypedElement;
import org.eclipse.uml2.UML2Package;

/**
 * Reads UML2 classifiers as Ecore types: a class becomes an EClass with its generalizations as
 * supertypes, its attributes and navigable association ends as features and its operations; an
 * enumeration an EEnum; the UML primitive types the Ecore ones. Each type lives in a package that
 * mirrors the UML package holding it (namespace prefix: its qualified name with dots), and each
 * Ecore element made is annotated with the UML element it stands for.
 */
public class UML2UserModelOclUtil implements IUserModelOclUtil {

	/** The source of the annotation that refers to the UML element a made element stands for. */
	public static final String REPRESENTS = "com.ibm.xtools.uml2.msl.ocl.represents"; //$NON-NLS-1$

	private static int instances;

	private static final UML2Package UML2 = UML2Package.eINSTANCE;

	private static final List CLASSIFIERS = new ArrayList();

	static {
		String[] names = {"Class", "Interface", "DataType", "Enumeration", "PrimitiveType", "Signal", "Component", "Node", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
			"Artifact", "Collaboration", "Stereotype"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		for (int i = 0; i < names.length; i++) {
			CLASSIFIERS.add(UML2.getEClassifier(names[i]));
		}
	}

	private final String id;

	private final Map types = new HashMap();

	private final Map packages = new HashMap();

	private final List registered = new ArrayList();

	private List associations;

	private SupportedPathEClasses supportedPathEClasses;

	/**
	 * Makes a utility with no types made yet.
	 */
	public UML2UserModelOclUtil() {
		synchronized (UML2UserModelOclUtil.class) {
			id = "ume" + (++instances); //$NON-NLS-1$
		}
	}

	public void release() {
		for (Iterator it = registered.iterator(); it.hasNext();) {
			EPackage.Registry.INSTANCE.remove(it.next());
		}
		registered.clear();
		types.clear();
		packages.clear();
		associations = null;
	}

	public EObject createUMEObject(EObject element) {
		EObject classifier = element;
		while (classifier != null && !(classifier instanceof Classifier)) {
			classifier = classifier.eContainer();
		}
		EClassifier type = classifier == null ? null : getType((Type) classifier);
		if (!(type instanceof EClass)) {
			// a package, an enumeration or a primitive type as context: a class with no features
			EObject named = classifier == null ? element : classifier;
			EClass eClass = EcoreFactory.eINSTANCE.createEClass();
			eClass.setName(named instanceof NamedElement ? ((NamedElement) named).getName() : named.eClass().getName());
			annotate(eClass, named);
			getPackage(named.eContainer()).getEClassifiers().add(eClass);
			type = eClass;
		}
		return EcoreUtil.create((EClass) type);
	}

	public boolean represents(EObject ecoreElement, EObject element) {
		if (!(ecoreElement instanceof EModelElement) || element == null) {
			return false;
		}
		EAnnotation annotation = ((EModelElement) ecoreElement).getEAnnotation(REPRESENTS);
		return annotation != null && annotation.getReferences().contains(element);
	}

	public SupportedPathEClasses getSupportedPathEClasses() {
		if (supportedPathEClasses == null) {
			supportedPathEClasses = new SupportedPathEClasses(Arrays.asList(new EClassifier[] {UML2.getPackage(),
				UML2.getEClassifier("Model"), UML2.getEClassifier("Profile")}), CLASSIFIERS, CLASSIFIERS, (EAttribute) UML2.getNamedElement().getEStructuralFeature(
				"qualifiedName")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

				public EClassifier makeContainedEClassifier(EObject element) {
					if (element instanceof PrimitiveType) {
						// a type of its own: the Ecore data type it maps to stays in the Ecore package
						EDataType result = EcoreFactory.eINSTANCE.createEDataType();
						result.setName(((PrimitiveType) element).getName());
						result.setInstanceClass(getType((PrimitiveType) element).getInstanceClass());
						annotate(result, element);
						return result;
					}
					// the type that the features of the other types refer to, so that a type named
					// by its path and a type reached by navigation are one
					return getType((Classifier) element);
				}
			};
		}
		return supportedPathEClasses;
	}

	public EObject createPseudoStereotypeEObject(EObject stereotype) {
		EClass eClass = (EClass) getType((Stereotype) stereotype);
		EPackage ePackage = eClass.getEPackage();
		if (!registered.contains(ePackage.getNsURI())) {
			EPackage.Registry.INSTANCE.put(ePackage.getNsURI(), ePackage);
			registered.add(ePackage.getNsURI());
		}
		return EcoreUtil.create(eClass);
	}

	public EObject createPseudoStereotypedEModelElement(EObject element, Set stereotypes) {
		EClass metaclass = element.eClass();
		EPackage ePackage = EcoreFactory.eINSTANCE.createEPackage();
		ePackage.setName(metaclass.getEPackage().getName());
		ePackage.setNsPrefix(metaclass.getEPackage().getNsPrefix());
		ePackage.setNsURI("ume:" + id + "/stereotyped/" + metaclass.getName()); //$NON-NLS-1$ //$NON-NLS-2$
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(metaclass.getName());
		eClass.getESuperTypes().add(metaclass);
		annotate(eClass, element);
		ePackage.getEClassifiers().add(eClass);
		List values = new ArrayList();
		for (Iterator it = stereotypes.iterator(); it.hasNext();) {
			Stereotype stereotype = (Stereotype) it.next();
			for (Iterator p = stereotype.getOwnedAttributes().iterator(); p.hasNext();) {
				Property property = (Property) p.next();
				String name = property.getName();
				if (name != null && !name.startsWith("base_") && eClass.getEStructuralFeature(name) == null) { //$NON-NLS-1$
					eClass.getEStructuralFeatures().add(feature(property));
					values.add(new Object[] {stereotype, name});
				}
			}
		}
		final EObject original = element;
		EObject result = new DynamicEObjectImpl(eClass) {

			// the element's own features are read from the element itself
			public Object eGet(EStructuralFeature feature, boolean resolve, boolean coreType) {
				return original.eClass().getEAllStructuralFeatures().contains(feature) ? original.eGet(feature, resolve)
					: super.eGet(feature, resolve, coreType);
			}
		};
		for (Iterator it = values.iterator(); it.hasNext();) {
			Object[] value = (Object[]) it.next();
			try {
				result.eSet(eClass.getEStructuralFeature((String) value[1]),
					((Element) element).getValue((Stereotype) value[0], (String) value[1]));
			} catch (RuntimeException e) {
				// a value that the stereotype does not hold, or of another type, is left unset
			}
		}
		return result;
	}

	private static void annotate(EModelElement ecoreElement, EObject element) {
		EAnnotation annotation = EcoreFactory.eINSTANCE.createEAnnotation();
		annotation.setSource(REPRESENTS);
		annotation.getReferences().add(element);
		ecoreElement.getEAnnotations().add(annotation);
	}

	/**
	 * @return the Ecore type that stands for the UML type, made once per utility
	 */
	EClassifier getType(Type type) {
		if (type == null) {
			return null;
		}
		if (type instanceof PrimitiveType) {
			String name = ((PrimitiveType) type).getName();
			return "Integer".equals(name) || "UnlimitedNatural".equals(name) ? EcorePackage.Literals.EINT //$NON-NLS-1$ //$NON-NLS-2$
				: "Boolean".equals(name) ? EcorePackage.Literals.EBOOLEAN //$NON-NLS-1$
				: "Real".equals(name) || "Double".equals(name) || "Float".equals(name) ? EcorePackage.Literals.EDOUBLE //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				: EcorePackage.Literals.ESTRING;
		}
		EClassifier result = (EClassifier) types.get(type);
		if (result == null && type instanceof Classifier) {
			result = build((Classifier) type);
		}
		return result;
	}

	private EClassifier build(Classifier classifier) {
		EClassifier result = classifier instanceof Enumeration ? (EClassifier) EcoreFactory.eINSTANCE.createEEnum()
			: EcoreFactory.eINSTANCE.createEClass();
		result.setName(classifier.getName());
		annotate(result, classifier);
		types.put(classifier, result);
		getPackage(classifier.eContainer()).getEClassifiers().add(result);
		if (result instanceof EEnum) {
			int value = 0;
			for (Iterator it = ((Enumeration) classifier).getOwnedLiterals().iterator(); it.hasNext();) {
				EnumerationLiteral literal = (EnumerationLiteral) it.next();
				EEnumLiteral eLiteral = EcoreFactory.eINSTANCE.createEEnumLiteral();
				eLiteral.setName(literal.getName());
				eLiteral.setValue(value++);
				annotate(eLiteral, literal);
				((EEnum) result).getELiterals().add(eLiteral);
			}
			return result;
		}
		EClass eClass = (EClass) result;
		eClass.setAbstract(classifier.isAbstract());
		for (Iterator it = classifier.getGeneralizations().iterator(); it.hasNext();) {
			EClassifier general = getType(((Generalization) it.next()).getGeneral());
			if (general instanceof EClass) {
				eClass.getESuperTypes().add((EClass) general);
			}
		}
		for (Iterator it = getAttributes(classifier).iterator(); it.hasNext();) {
			Property property = (Property) it.next();
			if (property.getName() != null && property.getName().length() > 0) {
				eClass.getEStructuralFeatures().add(feature(property));
			}
		}
		EStructuralFeature operations = classifier.eClass().getEStructuralFeature("ownedOperation"); //$NON-NLS-1$
		if (operations != null) {
			for (Iterator it = ((List) classifier.eGet(operations)).iterator(); it.hasNext();) {
				eClass.getEOperations().add(operation((Operation) it.next()));
			}
		}
		return result;
	}

	/**
	 * @return the classifier's own attributes and the association ends navigable from it
	 */
	private List getAttributes(Classifier classifier) {
		List result = new ArrayList();
		EStructuralFeature owned = classifier.eClass().getEStructuralFeature("ownedAttribute"); //$NON-NLS-1$
		if (owned != null) {
			result.addAll((List) classifier.eGet(owned));
		}
		for (Iterator it = getAssociations(classifier).iterator(); it.hasNext();) {
			List ends = ((Association) it.next()).getMemberEnds();
			for (int i = 0; ends.size() == 2 && i < 2; i++) {
				Property end = (Property) ends.get(i), other = (Property) ends.get(1 - i);
				if (end.eContainer() instanceof Association && other.getType() == classifier && !result.contains(end)) {
					result.add(end);
				}
			}
		}
		return result;
	}

	private List getAssociations(EObject element) {
		if (associations == null) {
			associations = new ArrayList();
			EObject root = EcoreUtil.getRootContainer(element);
			for (TreeIterator it = root.eAllContents(); it.hasNext();) {
				Object next = it.next();
				if (next instanceof Association) {
					associations.add(next);
				}
			}
		}
		return associations;
	}

	private EStructuralFeature feature(Property property) {
		EClassifier type = getType(property.getType());
		EStructuralFeature result = type instanceof EClass ? (EStructuralFeature) EcoreFactory.eINSTANCE.createEReference()
			: EcoreFactory.eINSTANCE.createEAttribute();
		result.setName(property.getName());
		type(result, property, type);
		annotate(result, property);
		return result;
	}

	private void type(ETypedElement eTypedElement, MultiplicityElement element, EClassifier type) {
		eTypedElement.setEType(type == null ? EcorePackage.Literals.EJAVA_OBJECT : type);
		eTypedElement.setLowerBound(element.lowerBound());
		eTypedElement.setUpperBound(element.upperBound());
		eTypedElement.setOrdered(element.isOrdered());
		eTypedElement.setUnique(element.isUnique());
	}

	private EOperation operation(Operation operation) {
		EOperation result = EcoreFactory.eINSTANCE.createEOperation();
		result.setName(operation.getName());
		annotate(result, operation);
		for (Iterator it = operation.getOwnedParameters().iterator(); it.hasNext();) {
			Parameter parameter = (Parameter) it.next();
			if (parameter.getDirection() == ParameterDirectionKind.RETURN_LITERAL) {
				type(result, parameter, getType(((TypedElement) parameter).getType()));
			} else {
				EParameter eParameter = EcoreFactory.eINSTANCE.createEParameter();
				eParameter.setName(parameter.getName());
				type(eParameter, parameter, getType(((TypedElement) parameter).getType()));
				annotate(eParameter, parameter);
				result.getEParameters().add(eParameter);
			}
		}
		return result;
	}

	/**
	 * @return the package that mirrors the UML package holding the element (made once)
	 */
	private EPackage getPackage(EObject namespace) {
		while (namespace != null && !(namespace instanceof org.eclipse.uml2.Package)) {
			namespace = namespace.eContainer();
		}
		EPackage result = (EPackage) packages.get(namespace);
		if (result == null) {
			result = EcoreFactory.eINSTANCE.createEPackage();
			String name = namespace == null ? id : ((NamedElement) namespace).getName();
			String qualified = namespace == null ? id : ((NamedElement) namespace).getQualifiedName();
			result.setName(name);
			result.setNsPrefix(qualified == null ? name : qualified.replaceAll("::", ".")); //$NON-NLS-1$ //$NON-NLS-2$
			result.setNsURI("ume:" + id + '/' + result.getNsPrefix().replace('.', '/')); //$NON-NLS-1$
			if (namespace != null) {
				annotate(result, namespace);
				if (namespace.eContainer() != null) {
					getPackage(namespace.eContainer()).getESubpackages().add(result);
				}
			}
			packages.put(namespace, result);
		}
		return result;
	}
}
