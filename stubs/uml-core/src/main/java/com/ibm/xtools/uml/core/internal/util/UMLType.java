// Stands in for the host's UML core catalogue of element types.
package com.ibm.xtools.uml.core.internal.util;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.UML2Package;

/**
 * The kinds of UML elements the tools create and show: each a metaclass of UML2, some refined by a
 * keyword (the kinds of associations, abstractions and usages share their metaclass).
 */
public final class UMLType implements IUMLType {

	/** A two-way association. */
	public static final UMLType BIDIRECTIONAL_ASSOCIATION = new UMLType("BidirectionalAssociation", "Association"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A composition. */
	public static final UMLType COMPOSITION_ASSOCIATION = new UMLType("CompositionAssociation", "Association"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A one-way association. */
	public static final UMLType UNINAVIGABLE_ASSOCIATION = new UMLType("UninavigableAssociation", "Association"); //$NON-NLS-1$ //$NON-NLS-2$
	/** An aggregation. */
	public static final UMLType SHARED_ASSOCIATION = new UMLType("SharedAssociation", "Association"); //$NON-NLS-1$ //$NON-NLS-2$
	/** An association class. */
	public static final UMLType ASSOCIATION_CLASS = new UMLType("AssociationClass", "AssociationClass"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A communication path. */
	public static final UMLType COMMUNICATION_PATH = new UMLType("CommunicationPath", "CommunicationPath"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A realization. */
	public static final UMLType REALIZATION = new UMLType("Realization", "Realization"); //$NON-NLS-1$ //$NON-NLS-2$
	/** An interface realization. */
	public static final UMLType IMPLEMENT = new UMLType("Implementation", "Implementation"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A substitution. */
	public static final UMLType SUBSTITUTION = new UMLType("Substitution", "Substitution"); //$NON-NLS-1$ //$NON-NLS-2$
	/** An abstraction. */
	public static final UMLType ABSTRACTION = new UMLType("Abstraction", "Abstraction"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A derived abstraction (keyword derive). */
	public static final UMLType DERIVED_ABSTRACTION = new UMLType("DerivedAbstraction", "Abstraction"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A refinement (keyword refine). */
	public static final UMLType ABSTRACTION_REFINE = new UMLType("RefineAbstraction", "Abstraction"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A trace (keyword trace). */
	public static final UMLType ABSTRACTION_TRACE = new UMLType("TraceAbstraction", "Abstraction"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A usage. */
	public static final UMLType USAGE = new UMLType("Usage", "Usage"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A call usage (keyword call). */
	public static final UMLType USAGE_CALL = new UMLType("CallUsage", "Usage"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A create usage (keyword create). */
	public static final UMLType USAGE_CREATE = new UMLType("CreateUsage", "Usage"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A send usage (keyword send). */
	public static final UMLType USAGE_SEND = new UMLType("SendUsage", "Usage"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A responsibility usage (keyword responsibility). */
	public static final UMLType USAGE_RESPONSIBILITY = new UMLType("ResponsibilityUsage", "Usage"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A dependency. */
	public static final UMLType DEPENDENCY = new UMLType("Dependency", "Dependency"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A deployment. */
	public static final UMLType DEPLOY = new UMLType("Deployment", "Deployment"); //$NON-NLS-1$ //$NON-NLS-2$
	/** An instantiation (keyword instantiate). */
	public static final UMLType INSTANTIATE = new UMLType("InstantiateUsage", "Usage"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A manifestation. */
	public static final UMLType MANIFESTATION = new UMLType("Manifestation", "Manifestation"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A permission. */
	public static final UMLType PERMISSION = new UMLType("Permission", "Permission"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A generalization. */
	public static final UMLType GENERALIZATION = new UMLType("Generalization", "Generalization"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A template binding. */
	public static final UMLType BINDING = new UMLType("TemplateBinding", "TemplateBinding"); //$NON-NLS-1$ //$NON-NLS-2$
	/** An extend. */
	public static final UMLType EXTEND = new UMLType("Extend", "Extend"); //$NON-NLS-1$ //$NON-NLS-2$
	/** An include. */
	public static final UMLType INCLUDE = new UMLType("Include", "Include"); //$NON-NLS-1$ //$NON-NLS-2$
	/** An element import. */
	public static final UMLType ELEMENT_IMPORT = new UMLType("ElementImport", "ElementImport"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A package import. */
	public static final UMLType PACKAGE_IMPORT = new UMLType("PackageImport", "PackageImport"); //$NON-NLS-1$ //$NON-NLS-2$
	/** An artifact. */
	public static final UMLType ARTIFACT = new UMLType("Artifact", "Artifact"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A use case. */
	public static final UMLType USE_CASE = new UMLType("UseCase", "UseCase"); //$NON-NLS-1$ //$NON-NLS-2$
	/** An opaque action. */
	public static final UMLType ACTION_NODE = new UMLType("Action", "ApplyFunctionAction"); //$NON-NLS-1$ //$NON-NLS-2$
	/** An activity final node. */
	public static final UMLType ACTIVITY_FINAL_NODE = new UMLType("ActivityFinalNode", "ActivityFinalNode"); //$NON-NLS-1$ //$NON-NLS-2$
	/** An activity parameter node. */
	public static final UMLType ACTIVITY_PARAMETER_NODE = new UMLType("ActivityParameterNode", "ActivityParameterNode"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A call behavior action. */
	public static final UMLType CALL_BEHAVIOR_ACTION = new UMLType("CallBehaviorAction", "CallBehaviorAction"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A call operation action. */
	public static final UMLType CALL_OPERATION_ACTION = new UMLType("CallOperationAction", "CallOperationAction"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A central buffer node. */
	public static final UMLType CENTRAL_BUFFER_NODE = new UMLType("CentralBufferNode", "CentralBufferNode"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A data store node. */
	public static final UMLType DATA_STORE_NODE = new UMLType("DataStoreNode", "DataStoreNode"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A decision node. */
	public static final UMLType DECISION = new UMLType("DecisionNode", "DecisionNode"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A flow final node. */
	public static final UMLType FLOW_FINAL_NODE = new UMLType("FlowFinalNode", "FlowFinalNode"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A fork node. */
	public static final UMLType FORK_NODE = new UMLType("ForkNode", "ForkNode"); //$NON-NLS-1$ //$NON-NLS-2$
	/** An initial node. */
	public static final UMLType INITIAL_NODE = new UMLType("InitialNode", "InitialNode"); //$NON-NLS-1$ //$NON-NLS-2$
	/** An input pin. */
	public static final UMLType INPUT_PIN = new UMLType("InputPin", "InputPin"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A join node. */
	public static final UMLType JOIN_NODE = new UMLType("JoinNode", "JoinNode"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A string literal. */
	public static final UMLType LITERAL_STRING = new UMLType("LiteralString", "LiteralString"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A merge node. */
	public static final UMLType MERGE = new UMLType("MergeNode", "MergeNode"); //$NON-NLS-1$ //$NON-NLS-2$
	/** An output pin. */
	public static final UMLType OUTPUT_PIN = new UMLType("OutputPin", "OutputPin"); //$NON-NLS-1$ //$NON-NLS-2$
	/** An activity partition. */
	public static final UMLType PARTITION = new UMLType("ActivityPartition", "ActivityPartition"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A string expression. */
	public static final UMLType STRING_EXPRESSION = new UMLType("StringExpression", "OpaqueExpression"); //$NON-NLS-1$ //$NON-NLS-2$
	/** A structured activity node. */
	public static final UMLType STRUCTURED_ACTIVITY_NODE = new UMLType("StructuredActivityNode", "StructuredActivityNode"); //$NON-NLS-1$ //$NON-NLS-2$

	private final String name;

	private final String eClassName;

	private UMLType(String name, String eClassName) {
		this.name = name;
		this.eClassName = eClassName;
	}

	/** {@inheritDoc} */
	public String getName() {
		return name;
	}

	/**
	 * @return the name with its words apart, e.g. "Bidirectional Association"
	 */
	public String getDisplayName() {
		return name.replaceAll("([a-z])([A-Z])", "$1 $2"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** {@inheritDoc} */
	public String getEClassName() {
		return eClassName;
	}

	/**
	 * @return the metaclass, or null where the UML2 model has none of the name
	 */
	public EClass getEClass() {
		Object eClass = UML2Package.eINSTANCE.getEClassifier(eClassName);
		return eClass instanceof EClass ? (EClass) eClass : null;
	}

	/** {@inheritDoc} */
	public String toString() {
		return name;
	}
}
