// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;

import org.eclipse.uml2.impl.UML2PackageImpl;

/**
 * The package of the UML2 1.x metamodel: its classes and the features that clients name.
 */
public interface UML2Package extends EPackage {

	/** The package name. */
	String eNAME = "uml2"; //$NON-NLS-1$

	/** The package namespace URI. */
	String eNS_URI = "http://www.eclipse.org/uml2/1.0.0/UML"; //$NON-NLS-1$

	/** The package namespace prefix. */
	String eNS_PREFIX = "uml"; //$NON-NLS-1$

	/** The singleton instance of the package. */
	UML2Package eINSTANCE = UML2PackageImpl.init();

	/**
	 * Returns the meta object for the 'Action' class.
	 */
	default EClass getAction() {
		return (EClass) getEClassifier("Action"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Activity' class.
	 */
	default EClass getActivity() {
		return (EClass) getEClassifier("Activity"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Activity Edge' class.
	 */
	default EClass getActivityEdge() {
		return (EClass) getEClassifier("ActivityEdge"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'guard' feature of 'Activity Edge'.
	 */
	default EStructuralFeature getActivityEdge_Guard() {
		return ((EClass) getEClassifier("ActivityEdge")).getEStructuralFeature("guard"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the meta object for the 'Activity Final Node' class.
	 */
	default EClass getActivityFinalNode() {
		return (EClass) getEClassifier("ActivityFinalNode"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Activity Group' class.
	 */
	default EClass getActivityGroup() {
		return (EClass) getEClassifier("ActivityGroup"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Activity Node' class.
	 */
	default EClass getActivityNode() {
		return (EClass) getEClassifier("ActivityNode"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'incoming' feature of 'Activity Node'.
	 */
	default EStructuralFeature getActivityNode_Incoming() {
		return ((EClass) getEClassifier("ActivityNode")).getEStructuralFeature("incoming"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the meta object for the 'outgoing' feature of 'Activity Node'.
	 */
	default EStructuralFeature getActivityNode_Outgoing() {
		return ((EClass) getEClassifier("ActivityNode")).getEStructuralFeature("outgoing"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the meta object for the 'Activity Parameter Node' class.
	 */
	default EClass getActivityParameterNode() {
		return (EClass) getEClassifier("ActivityParameterNode"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Activity Partition' class.
	 */
	default EClass getActivityPartition() {
		return (EClass) getEClassifier("ActivityPartition"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'contained Edge' feature of 'Activity Partition'.
	 */
	default EStructuralFeature getActivityPartition_ContainedEdge() {
		return ((EClass) getEClassifier("ActivityPartition")).getEStructuralFeature("containedEdge"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the meta object for the 'contained Node' feature of 'Activity Partition'.
	 */
	default EStructuralFeature getActivityPartition_ContainedNode() {
		return ((EClass) getEClassifier("ActivityPartition")).getEStructuralFeature("containedNode"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the meta object for the 'body' feature of 'Activity'.
	 */
	default EStructuralFeature getActivity_Body() {
		return ((EClass) getEClassifier("Activity")).getEStructuralFeature("body"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the meta object for the 'Apply Function Action' class.
	 */
	default EClass getApplyFunctionAction() {
		return (EClass) getEClassifier("ApplyFunctionAction"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Artifact' class.
	 */
	default EClass getArtifact() {
		return (EClass) getEClassifier("Artifact"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Call Behavior Action' class.
	 */
	default EClass getCallBehaviorAction() {
		return (EClass) getEClassifier("CallBehaviorAction"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Call Operation Action' class.
	 */
	default EClass getCallOperationAction() {
		return (EClass) getEClassifier("CallOperationAction"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Central Buffer Node' class.
	 */
	default EClass getCentralBufferNode() {
		return (EClass) getEClassifier("CentralBufferNode"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Class' class.
	 */
	default EClass getClass_() {
		return (EClass) getEClassifier("Class"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Classifier' class.
	 */
	default EClass getClassifier() {
		return (EClass) getEClassifier("Classifier"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Classifier Template Parameter' class.
	 */
	default EClass getClassifierTemplateParameter() {
		return (EClass) getEClassifier("ClassifierTemplateParameter"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Collaboration' class.
	 */
	default EClass getCollaboration() {
		return (EClass) getEClassifier("Collaboration"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Conditional Node' class.
	 */
	default EClass getConditionalNode() {
		return (EClass) getEClassifier("ConditionalNode"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'specification' feature of 'Constraint'.
	 */
	default EStructuralFeature getConstraint_Specification() {
		return ((EClass) getEClassifier("Constraint")).getEStructuralFeature("specification"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the meta object for the 'Control Flow' class.
	 */
	default EClass getControlFlow() {
		return (EClass) getEClassifier("ControlFlow"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Control Node' class.
	 */
	default EClass getControlNode() {
		return (EClass) getEClassifier("ControlNode"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Data Store Node' class.
	 */
	default EClass getDataStoreNode() {
		return (EClass) getEClassifier("DataStoreNode"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Decision Node' class.
	 */
	default EClass getDecisionNode() {
		return (EClass) getEClassifier("DecisionNode"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Element' class.
	 */
	default EClass getElement() {
		return (EClass) getEClassifier("Element"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Enumeration' class.
	 */
	default EClass getEnumeration() {
		return (EClass) getEClassifier("Enumeration"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Enumeration Literal' class.
	 */
	default EClass getEnumerationLiteral() {
		return (EClass) getEClassifier("EnumerationLiteral"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Flow Final Node' class.
	 */
	default EClass getFlowFinalNode() {
		return (EClass) getEClassifier("FlowFinalNode"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Fork Node' class.
	 */
	default EClass getForkNode() {
		return (EClass) getEClassifier("ForkNode"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Generalization' class.
	 */
	default EClass getGeneralization() {
		return (EClass) getEClassifier("Generalization"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Implementation' class.
	 */
	default EClass getImplementation() {
		return (EClass) getEClassifier("Implementation"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Initial Node' class.
	 */
	default EClass getInitialNode() {
		return (EClass) getEClassifier("InitialNode"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Input Pin' class.
	 */
	default EClass getInputPin() {
		return (EClass) getEClassifier("InputPin"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Interface' class.
	 */
	default EClass getInterface() {
		return (EClass) getEClassifier("Interface"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Join Node' class.
	 */
	default EClass getJoinNode() {
		return (EClass) getEClassifier("JoinNode"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Literal Boolean' class.
	 */
	default EClass getLiteralBoolean() {
		return (EClass) getEClassifier("LiteralBoolean"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'value' feature of 'Literal Boolean'.
	 */
	default EStructuralFeature getLiteralBoolean_Value() {
		return ((EClass) getEClassifier("LiteralBoolean")).getEStructuralFeature("value"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the meta object for the 'Literal Integer' class.
	 */
	default EClass getLiteralInteger() {
		return (EClass) getEClassifier("LiteralInteger"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'value' feature of 'Literal Integer'.
	 */
	default EStructuralFeature getLiteralInteger_Value() {
		return ((EClass) getEClassifier("LiteralInteger")).getEStructuralFeature("value"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the meta object for the 'Literal Specification' class.
	 */
	default EClass getLiteralSpecification() {
		return (EClass) getEClassifier("LiteralSpecification"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Literal String' class.
	 */
	default EClass getLiteralString() {
		return (EClass) getEClassifier("LiteralString"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'value' feature of 'Literal String'.
	 */
	default EStructuralFeature getLiteralString_Value() {
		return ((EClass) getEClassifier("LiteralString")).getEStructuralFeature("value"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the meta object for the 'Literal Unlimited Natural' class.
	 */
	default EClass getLiteralUnlimitedNatural() {
		return (EClass) getEClassifier("LiteralUnlimitedNatural"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Loop Node' class.
	 */
	default EClass getLoopNode() {
		return (EClass) getEClassifier("LoopNode"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Merge Node' class.
	 */
	default EClass getMergeNode() {
		return (EClass) getEClassifier("MergeNode"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'signature' feature of 'Message'.
	 */
	default EStructuralFeature getMessage_Signature() {
		return ((EClass) getEClassifier("Message")).getEStructuralFeature("signature"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the meta object for the 'Model' class.
	 */
	default EClass getModel() {
		return (EClass) getEClassifier("Model"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Named Element' class.
	 */
	default EClass getNamedElement() {
		return (EClass) getEClassifier("NamedElement"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'name' feature of 'Named Element'.
	 */
	default EStructuralFeature getNamedElement_Name() {
		return ((EClass) getEClassifier("NamedElement")).getEStructuralFeature("name"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the meta object for the 'qualified Name' feature of 'Named Element'.
	 */
	default EStructuralFeature getNamedElement_QualifiedName() {
		return ((EClass) getEClassifier("NamedElement")).getEStructuralFeature("qualifiedName"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the meta object for the 'Object Flow' class.
	 */
	default EClass getObjectFlow() {
		return (EClass) getEClassifier("ObjectFlow"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Object Node' class.
	 */
	default EClass getObjectNode() {
		return (EClass) getEClassifier("ObjectNode"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'in State' feature of 'Object Node'.
	 */
	default EStructuralFeature getObjectNode_InState() {
		return ((EClass) getEClassifier("ObjectNode")).getEStructuralFeature("inState"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the meta object for the 'body' feature of 'Opaque Expression'.
	 */
	default EStructuralFeature getOpaqueExpression_Body() {
		return ((EClass) getEClassifier("OpaqueExpression")).getEStructuralFeature("body"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the meta object for the 'Operation' class.
	 */
	default EClass getOperation() {
		return (EClass) getEClassifier("Operation"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Operation Template Parameter' class.
	 */
	default EClass getOperationTemplateParameter() {
		return (EClass) getEClassifier("OperationTemplateParameter"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Output Pin' class.
	 */
	default EClass getOutputPin() {
		return (EClass) getEClassifier("OutputPin"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Package' class.
	 */
	default EClass getPackage() {
		return (EClass) getEClassifier("Package"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Package Import' class.
	 */
	default EClass getPackageImport() {
		return (EClass) getEClassifier("PackageImport"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Packageable Element' class.
	 */
	default EClass getPackageableElement() {
		return (EClass) getEClassifier("PackageableElement"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Parameter' class.
	 */
	default EClass getParameter() {
		return (EClass) getEClassifier("Parameter"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Parameterable Element' class.
	 */
	default EClass getParameterableElement() {
		return (EClass) getEClassifier("ParameterableElement"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Profile' class.
	 */
	default EClass getProfile() {
		return (EClass) getEClassifier("Profile"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Property' class.
	 */
	default EClass getProperty() {
		return (EClass) getEClassifier("Property"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Relationship' class.
	 */
	default EClass getRelationship() {
		return (EClass) getEClassifier("Relationship"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Structured Activity Node' class.
	 */
	default EClass getStructuredActivityNode() {
		return (EClass) getEClassifier("StructuredActivityNode"); //$NON-NLS-1$
	}

	default EClass getState() {
		return (EClass) getEClassifier("State"); //$NON-NLS-1$
	}

	default EClass getTransition() {
		return (EClass) getEClassifier("Transition"); //$NON-NLS-1$
	}

	default EClass getStateMachine() {
		return (EClass) getEClassifier("StateMachine"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Template Binding' class.
	 */
	default EClass getTemplateBinding() {
		return (EClass) getEClassifier("TemplateBinding"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Template Parameter' class.
	 */
	default EClass getTemplateParameter() {
		return (EClass) getEClassifier("TemplateParameter"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Template Parameter Substitution' class.
	 */
	default EClass getTemplateParameterSubstitution() {
		return (EClass) getEClassifier("TemplateParameterSubstitution"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'Template Signature' class.
	 */
	default EClass getTemplateSignature() {
		return (EClass) getEClassifier("TemplateSignature"); //$NON-NLS-1$
	}

	/**
	 * Returns the meta object for the 'effect' feature of 'Transition'.
	 */
	default EStructuralFeature getTransition_Effect() {
		return ((EClass) getEClassifier("Transition")).getEStructuralFeature("effect"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the meta object for the 'guard' feature of 'Transition'.
	 */
	default EStructuralFeature getTransition_Guard() {
		return ((EClass) getEClassifier("Transition")).getEStructuralFeature("guard"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the meta object for the 'kind' feature of 'Transition'.
	 */
	default EStructuralFeature getTransition_Kind() {
		return ((EClass) getEClassifier("Transition")).getEStructuralFeature("kind"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the meta object for the 'trigger' feature of 'Transition'.
	 */
	default EStructuralFeature getTransition_Trigger() {
		return ((EClass) getEClassifier("Transition")).getEStructuralFeature("trigger"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the meta object for the 'type' feature of 'Typed Element'.
	 */
	default EStructuralFeature getTypedElement_Type() {
		return ((EClass) getEClassifier("TypedElement")).getEStructuralFeature("type"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the meta object for the 'Value Specification' class.
	 */
	default EClass getValueSpecification() {
		return (EClass) getEClassifier("ValueSpecification"); //$NON-NLS-1$
	}
}
