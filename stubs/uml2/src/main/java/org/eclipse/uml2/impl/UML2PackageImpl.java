// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2.impl;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.util.BasicSettingDelegate;

import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.MessageSort;
import org.eclipse.uml2.ParameterDirectionKind;
import org.eclipse.uml2.TransitionKind;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.VisibilityKind;

/**
 * Builds the UML2 1.x metamodel as Ecore from the table below, once, and registers it under
 * {@link UML2Package#eNS_URI}.
 * <p>
 * A row is <code>Class &lt; Supertypes [!]</code> ("!" for abstract), then its features
 * <code>| name Type[=default][*] [+] [^] [~opposite] [/] [m]</code>: "*" many, "+" containment,
 * "^" the container end of the opposite containment, "/" derived from the Java getter of the same
 * name, "m" an owned member of the namespace. The order of the rows gives the classifier IDs
 * (LiteralBoolean 24, LiteralString 26, LiteralInteger 28, as clients switch on them).
 */
public class UML2PackageImpl extends EPackageImpl implements UML2Package {

	/**
	 * The table holds only part of the UML2 1.x metamodel, unlike the library's package, which
	 * defines the whole of UML 2.0. Metaclasses such as Actor, UseCase, Port and Pseudostate have
	 * no row, and many features have no column, for example Element's ownedElement and owner. Such
	 * names are not found by getEClassifier or getEStructuralFeature.
	 */
	private static final String[] MODEL = {
		"Element < EModelElement ! | ownedComment Comment* +", //$NON-NLS-1$
		"Comment < Element | body String", //$NON-NLS-1$
		"NamedElement < Element ! | name String | visibility VisibilityKind | qualifiedName String / | clientDependency Dependency* ~client", //$NON-NLS-1$
		"Namespace < NamedElement ! | ownedRule Constraint* + m | packageImport PackageImport* + ~importingNamespace", //$NON-NLS-1$
		"ParameterableElement < Element ! | templateParameter TemplateParameter ~parameteredElement", //$NON-NLS-1$
		"PackageableElement < NamedElement ParameterableElement !", //$NON-NLS-1$
		"TemplateableElement < Element ! | templateBinding TemplateBinding* + ~boundElement | ownedTemplateSignature TemplateSignature + ~template", //$NON-NLS-1$
		"Type < PackageableElement !", //$NON-NLS-1$
		"RedefinableElement < NamedElement ! | isLeaf boolean", //$NON-NLS-1$
		"Classifier < Namespace RedefinableElement Type TemplateableElement ! | isAbstract boolean | generalization Generalization* + ~specific", //$NON-NLS-1$
		"DataType < Classifier | ownedAttribute Property* + m | ownedOperation Operation* + m", //$NON-NLS-1$
		"Enumeration < DataType | ownedLiteral EnumerationLiteral* + ~enumeration m", //$NON-NLS-1$
		"PrimitiveType < DataType", //$NON-NLS-1$
		"InstanceSpecification < PackageableElement | specification ValueSpecification +", //$NON-NLS-1$
		"EnumerationLiteral < InstanceSpecification | enumeration Enumeration ^ ~ownedLiteral", //$NON-NLS-1$
		"BehavioredClassifier < Classifier ! | implementation Implementation* + ~implementingClassifier", //$NON-NLS-1$
		"StructuredClassifier < Classifier !", //$NON-NLS-1$
		"EncapsulatedClassifier < StructuredClassifier !", //$NON-NLS-1$
		"Class < BehavioredClassifier EncapsulatedClassifier | ownedAttribute Property* + m | ownedOperation Operation* + m | nestedClassifier Classifier* + m", //$NON-NLS-1$
		"Interface < Classifier | ownedAttribute Property* + m | ownedOperation Operation* + m | nestedClassifier Classifier* + m", //$NON-NLS-1$
		"Collaboration < BehavioredClassifier StructuredClassifier", //$NON-NLS-1$
		"Component < Class", //$NON-NLS-1$
		"Node < Class", //$NON-NLS-1$
		"Artifact < Classifier | ownedOperation Operation* + m | nestedArtifact Artifact* + m", //$NON-NLS-1$
		"LiteralBoolean < LiteralSpecification | value boolean", //$NON-NLS-1$
		"LiteralNull < LiteralSpecification", //$NON-NLS-1$
		"LiteralString < LiteralSpecification | value String", //$NON-NLS-1$
		"LiteralUnlimitedNatural < LiteralSpecification | value int", //$NON-NLS-1$
		"LiteralInteger < LiteralSpecification | value int", //$NON-NLS-1$
		"Relationship < Element !", //$NON-NLS-1$
		"DirectedRelationship < Relationship !", //$NON-NLS-1$
		"Association < Classifier Relationship | memberEnd Property* ~association | ownedEnd Property* + ~owningAssociation m", //$NON-NLS-1$
		"Extension < Association", //$NON-NLS-1$
		"Stereotype < Class", //$NON-NLS-1$
		"Behavior < Class !", //$NON-NLS-1$
		"Activity < Behavior | body String | node ActivityNode* + ~activity | edge ActivityEdge* + ~activity | group ActivityGroup* + ~activityGroup_activity", //$NON-NLS-1$
		"StateMachine < Behavior | region Region* + m", //$NON-NLS-1$
		"Interaction < Behavior | lifeline Lifeline* + m | message Message* + m | fragment InteractionFragment* + m", //$NON-NLS-1$
		"Signal < Classifier | ownedAttribute Property* + m", //$NON-NLS-1$
		"Feature < RedefinableElement ! | isStatic boolean", //$NON-NLS-1$
		"TypedElement < NamedElement ! | type Type", //$NON-NLS-1$
		"MultiplicityElement < Element ! | isOrdered boolean | isUnique boolean=true | upperValue ValueSpecification + | lowerValue ValueSpecification +", //$NON-NLS-1$
		"StructuralFeature < Feature TypedElement MultiplicityElement !", //$NON-NLS-1$
		"ConnectableElement < TypedElement !", //$NON-NLS-1$
		"Property < StructuralFeature ConnectableElement | aggregation AggregationKind | association Association ~memberEnd | owningAssociation Association ^ ~ownedEnd", //$NON-NLS-1$
		"ExtensionEnd < Property", //$NON-NLS-1$
		"BehavioralFeature < Namespace Feature ! | isAbstract boolean", //$NON-NLS-1$
		"Operation < BehavioralFeature ParameterableElement TemplateableElement | ownedParameter Parameter* + ~operation m | precondition Constraint* | postcondition Constraint* | bodyCondition Constraint", //$NON-NLS-1$
		"Parameter < ConnectableElement MultiplicityElement | direction ParameterDirectionKind | operation Operation ^ ~ownedParameter", //$NON-NLS-1$
		"Generalization < DirectedRelationship | general Classifier | specific Classifier ^ ~generalization", //$NON-NLS-1$
		"Dependency < PackageableElement DirectedRelationship | client NamedElement* ~clientDependency | supplier NamedElement*", //$NON-NLS-1$
		"Abstraction < Dependency", //$NON-NLS-1$
		"Realization < Abstraction", //$NON-NLS-1$
		"Implementation < Realization | contract Interface | implementingClassifier BehavioredClassifier ^ ~implementation", //$NON-NLS-1$
		"Usage < Dependency", //$NON-NLS-1$
		"PackageImport < DirectedRelationship | importedPackage Package | importingNamespace Namespace ^ ~packageImport", //$NON-NLS-1$
		"ProfileApplication < PackageImport | importingPackage Package ^ ~appliedProfile", //$NON-NLS-1$
		"Package < Namespace PackageableElement TemplateableElement | ownedMember PackageableElement* + m | appliedProfile ProfileApplication* + ~importingPackage", //$NON-NLS-1$
		"Model < Package", //$NON-NLS-1$
		"Profile < Package", //$NON-NLS-1$
		"Constraint < PackageableElement | specification ValueSpecification +", //$NON-NLS-1$
		"ValueSpecification < TypedElement PackageableElement !", //$NON-NLS-1$
		"OpaqueExpression < ValueSpecification | body String | language String", //$NON-NLS-1$
		"LiteralSpecification < ValueSpecification !", //$NON-NLS-1$
		"TemplateSignature < Element | parameter TemplateParameter* | ownedParameter TemplateParameter* + ~signature | template TemplateableElement ^ ~ownedTemplateSignature", //$NON-NLS-1$
		"TemplateParameter < Element | signature TemplateSignature ^ ~ownedParameter | parameteredElement ParameterableElement ~templateParameter | ownedParameteredElement ParameterableElement +", //$NON-NLS-1$
		"ClassifierTemplateParameter < TemplateParameter", //$NON-NLS-1$
		"OperationTemplateParameter < TemplateParameter", //$NON-NLS-1$
		"TemplateBinding < DirectedRelationship | boundElement TemplateableElement ^ ~templateBinding | signature TemplateSignature | parameterSubstitution TemplateParameterSubstitution* + ~templateBinding", //$NON-NLS-1$
		"TemplateParameterSubstitution < Element | formal TemplateParameter | actual ParameterableElement* | ownedActual ParameterableElement* + | templateBinding TemplateBinding ^ ~parameterSubstitution", //$NON-NLS-1$
		"ActivityNode < RedefinableElement ! | activity Activity ^ ~node | inStructuredNode StructuredActivityNode ^ ~containedNode | inPartition ActivityPartition* ~containedNode | incoming ActivityEdge* ~target | outgoing ActivityEdge* ~source", //$NON-NLS-1$
		"ActivityEdge < RedefinableElement ! | activity Activity ^ ~edge | inStructuredNode StructuredActivityNode ^ ~containedEdge | inPartition ActivityPartition* ~containedEdge | source ActivityNode ~outgoing | target ActivityNode ~incoming | guard ValueSpecification +", //$NON-NLS-1$
		"ControlFlow < ActivityEdge", //$NON-NLS-1$
		"ObjectFlow < ActivityEdge", //$NON-NLS-1$
		"ControlNode < ActivityNode !", //$NON-NLS-1$
		"InitialNode < ControlNode", //$NON-NLS-1$
		"FinalNode < ControlNode !", //$NON-NLS-1$
		"ActivityFinalNode < FinalNode", //$NON-NLS-1$
		"FlowFinalNode < FinalNode", //$NON-NLS-1$
		"DecisionNode < ControlNode", //$NON-NLS-1$
		"MergeNode < ControlNode", //$NON-NLS-1$
		"ForkNode < ControlNode", //$NON-NLS-1$
		"JoinNode < ControlNode", //$NON-NLS-1$
		"ObjectNode < ActivityNode TypedElement ! | inState State*", //$NON-NLS-1$
		"Pin < ObjectNode MultiplicityElement !", //$NON-NLS-1$
		"InputPin < Pin", //$NON-NLS-1$
		"OutputPin < Pin", //$NON-NLS-1$
		"ActivityParameterNode < ObjectNode", //$NON-NLS-1$
		"CentralBufferNode < ObjectNode", //$NON-NLS-1$
		"DataStoreNode < CentralBufferNode", //$NON-NLS-1$
		"ExecutableNode < ActivityNode !", //$NON-NLS-1$
		"Action < ExecutableNode ! | input InputPin* + | output OutputPin* +", //$NON-NLS-1$
		"InvocationAction < Action !", //$NON-NLS-1$
		"CallAction < InvocationAction !", //$NON-NLS-1$
		"CallOperationAction < CallAction | operation Operation", //$NON-NLS-1$
		"CallBehaviorAction < CallAction | behavior Behavior", //$NON-NLS-1$
		"ApplyFunctionAction < Action", //$NON-NLS-1$
		"ActivityGroup < Element ! | activityGroup_activity Activity ^ ~group", //$NON-NLS-1$
		"ActivityPartition < NamedElement ActivityGroup | containedNode ActivityNode* ~inPartition | containedEdge ActivityEdge* ~inPartition | subpartition ActivityPartition* +", //$NON-NLS-1$
		"StructuredActivityNode < ExecutableNode ActivityGroup Namespace | containedNode ActivityNode* + ~inStructuredNode | containedEdge ActivityEdge* + ~inStructuredNode", //$NON-NLS-1$
		"LoopNode < StructuredActivityNode", //$NON-NLS-1$
		"ConditionalNode < StructuredActivityNode", //$NON-NLS-1$
		"Region < Namespace RedefinableElement | subvertex Vertex* + m | transition Transition* + m", //$NON-NLS-1$
		"Vertex < NamedElement ! | outgoing Transition* ~source | incoming Transition* ~target", //$NON-NLS-1$
		"State < Namespace RedefinableElement Vertex | region Region* + m | submachine StateMachine | entry Activity + | doActivity Activity + | exit Activity +", //$NON-NLS-1$
		"Transition < RedefinableElement | kind TransitionKind=external | trigger Trigger* + | guard Constraint + | effect Activity + | source Vertex ~outgoing | target Vertex ~incoming", //$NON-NLS-1$
		"Trigger < NamedElement !", //$NON-NLS-1$
		"Lifeline < NamedElement | represents ConnectableElement", //$NON-NLS-1$
		"MessageEnd < NamedElement ! | sendMessage Message ~sendEvent | receiveMessage Message ~receiveEvent", //$NON-NLS-1$
		"Message < NamedElement | messageSort MessageSort | signature NamedElement | sendEvent MessageEnd ~sendMessage | receiveEvent MessageEnd ~receiveMessage", //$NON-NLS-1$
		"InteractionFragment < NamedElement ! | covered Lifeline*", //$NON-NLS-1$
		"EventOccurrence < InteractionFragment MessageEnd | startExec ExecutionOccurrence* ~start | finishExec ExecutionOccurrence* ~finish", //$NON-NLS-1$
		"ExecutionOccurrence < InteractionFragment | start EventOccurrence ~startExec | finish EventOccurrence ~finishExec", //$NON-NLS-1$
		"AnyTrigger < Trigger" //$NON-NLS-1$
	};

	/**
	 * Only these five enumerations are built. UML2 1.x defines more, for example PseudostateKind.
	 */
	private static final Enumerator[][] ENUMS = {VisibilityKind.values(), ParameterDirectionKind.values(),
		AggregationKind.values(), TransitionKind.values(), MessageSort.values()};

	private static boolean isInited = false;

	private final Set ownedMemberFeatures = new HashSet();

	private UML2PackageImpl() {
		super(eNS_URI, new UML2FactoryImpl());
	}

	/**
	 * Creates, builds and registers the package, or returns the registered one.
	 */
	public static UML2Package init() {
		if (isInited) {
			return (UML2Package) Registry.INSTANCE.getEPackage(eNS_URI);
		}
		isInited = true;
		UML2PackageImpl thePackage = new UML2PackageImpl();
		thePackage.setName(eNAME);
		thePackage.setNsURI(eNS_URI);
		thePackage.setNsPrefix(eNS_PREFIX);
		thePackage.build();
		thePackage.freeze();
		return thePackage;
	}

	/**
	 * Tells whether the feature holds owned members of a namespace.
	 */
	public boolean isOwnedMemberFeature(EStructuralFeature feature) {
		return ownedMemberFeatures.contains(feature);
	}

	private void build() {
		for (int i = 0; i < MODEL.length; i++) {
			String[] head = MODEL[i].split("\\|")[0].trim().split("\\s+"); //$NON-NLS-1$ //$NON-NLS-2$
			EClass eClass = EcoreFactory.eINSTANCE.createEClass();
			eClass.setName(head[0]);
			eClass.setAbstract("!".equals(head[head.length - 1])); //$NON-NLS-1$
			eClass.setInstanceClass(metaClass(head[0]));
			getEClassifiers().add(eClass);
		}
		for (int i = 0; i < ENUMS.length; i++) {
			EEnum eEnum = EcoreFactory.eINSTANCE.createEEnum();
			eEnum.setName(ENUMS[i][0].getClass().getSimpleName());
			eEnum.setInstanceClass(ENUMS[i][0].getClass());
			for (int j = 0; j < ENUMS[i].length; j++) {
				EEnumLiteral literal = EcoreFactory.eINSTANCE.createEEnumLiteral();
				literal.setName(ENUMS[i][j].getLiteral());
				literal.setLiteral(ENUMS[i][j].getLiteral());
				literal.setValue(ENUMS[i][j].getValue());
				literal.setInstance(ENUMS[i][j]);
				eEnum.getELiterals().add(literal);
			}
			getEClassifiers().add(eEnum);
		}
		for (int i = 0; i < MODEL.length; i++) {
			String[] parts = MODEL[i].split("\\|"); //$NON-NLS-1$
			String[] head = parts[0].trim().split("\\s+"); //$NON-NLS-1$
			EClass eClass = (EClass) getEClassifier(head[0]);
			for (int j = 2; j < head.length; j++) {
				if ("EModelElement".equals(head[j])) { //$NON-NLS-1$
					eClass.getESuperTypes().add(EcorePackage.Literals.EMODEL_ELEMENT);
				} else if (!"!".equals(head[j])) { //$NON-NLS-1$
					eClass.getESuperTypes().add((EClass) getEClassifier(head[j]));
				}
			}
			for (int j = 1; j < parts.length; j++) {
				eClass.getEStructuralFeatures().add(createFeature(parts[j].trim().split("\\s+"))); //$NON-NLS-1$
			}
		}
		for (int i = 0; i < MODEL.length; i++) {
			String[] parts = MODEL[i].split("\\|"); //$NON-NLS-1$
			EClass eClass = (EClass) getEClassifier(parts[0].trim().split("\\s+")[0]); //$NON-NLS-1$
			for (int j = 1; j < parts.length; j++) {
				String[] tokens = parts[j].trim().split("\\s+"); //$NON-NLS-1$
				for (int k = 2; k < tokens.length; k++) {
					if (tokens[k].startsWith("~")) { //$NON-NLS-1$
						EReference reference = (EReference) eClass.getEStructuralFeature(tokens[0]);
						EClass other = reference.getEReferenceType();
						reference.setEOpposite((EReference) other.getEStructuralFeature(tokens[k].substring(1)));
					}
				}
			}
		}
	}

	private EStructuralFeature createFeature(String[] tokens) {
		String typeName = tokens[1].replaceAll("[*]|=.*", ""); //$NON-NLS-1$ //$NON-NLS-2$
		EClassifier type = "String".equals(typeName) ? EcorePackage.Literals.ESTRING //$NON-NLS-1$
			: "boolean".equals(typeName) ? EcorePackage.Literals.EBOOLEAN //$NON-NLS-1$
			: "int".equals(typeName) ? EcorePackage.Literals.EINT //$NON-NLS-1$
			: getEClassifier(typeName);
		EStructuralFeature feature;
		if (type instanceof EClass) {
			EReference reference = EcoreFactory.eINSTANCE.createEReference();
			feature = reference;
		} else {
			EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
			feature = attribute;
			if (tokens[1].indexOf('=') >= 0) {
				attribute.setDefaultValueLiteral(tokens[1].replaceAll(".*=|[*]", "")); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		feature.setName(tokens[0]);
		feature.setEType(type);
		feature.setUpperBound(tokens[1].endsWith("*") ? EStructuralFeature.UNBOUNDED_MULTIPLICITY : 1); //$NON-NLS-1$
		for (int k = 2; k < tokens.length; k++) {
			if ("+".equals(tokens[k])) { //$NON-NLS-1$
				((EReference) feature).setContainment(true);
			} else if ("^".equals(tokens[k])) { //$NON-NLS-1$
				feature.setTransient(true);
			} else if ("m".equals(tokens[k])) { //$NON-NLS-1$
				ownedMemberFeatures.add(feature);
			} else if ("/".equals(tokens[k])) { //$NON-NLS-1$
				feature.setDerived(true);
				feature.setTransient(true);
				feature.setVolatile(true);
				feature.setChangeable(false);
				((EStructuralFeature.Internal) feature).setSettingDelegate(new DerivedFeature(feature));
			}
		}
		return feature;
	}

	private static java.lang.Class metaClass(String name) {
		try {
			return java.lang.Class.forName("org.eclipse.uml2." + name); //$NON-NLS-1$
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A derived feature: its value is what the object's Java getter of the same name computes.
	 */
	private static final class DerivedFeature extends BasicSettingDelegate.Stateless {

		DerivedFeature(EStructuralFeature feature) {
			super(feature);
		}

		protected Object get(InternalEObject owner, boolean resolve, boolean coreType) {
			String name = eStructuralFeature.getName();
			try {
				return owner.getClass().getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1)).invoke(owner); //$NON-NLS-1$
			} catch (InvocationTargetException e) {
				throw new IllegalStateException(e.getCause());
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}

		protected boolean isSet(InternalEObject owner) {
			return get(owner, false, false) != null;
		}
	}
}
