// Stands in for the UML2 1.x library (plug-in org.eclipse.uml2), which no registry serves.
package org.eclipse.uml2.impl;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

import org.eclipse.uml2.Abstraction;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.ActivityFinalNode;
import org.eclipse.uml2.ActivityParameterNode;
import org.eclipse.uml2.ActivityPartition;
import org.eclipse.uml2.ApplyFunctionAction;
import org.eclipse.uml2.Artifact;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.CallBehaviorAction;
import org.eclipse.uml2.CallOperationAction;
import org.eclipse.uml2.CentralBufferNode;
import org.eclipse.uml2.ClassifierTemplateParameter;
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.ConditionalNode;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.ControlFlow;
import org.eclipse.uml2.DataStoreNode;
import org.eclipse.uml2.DataType;
import org.eclipse.uml2.DecisionNode;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.Enumeration;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.ExecutionOccurrence;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.ExtensionEnd;
import org.eclipse.uml2.FlowFinalNode;
import org.eclipse.uml2.ForkNode;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.InitialNode;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.JoinNode;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.LiteralBoolean;
import org.eclipse.uml2.LiteralInteger;
import org.eclipse.uml2.LiteralNull;
import org.eclipse.uml2.LiteralString;
import org.eclipse.uml2.LiteralUnlimitedNatural;
import org.eclipse.uml2.LoopNode;
import org.eclipse.uml2.MergeNode;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Node;
import org.eclipse.uml2.ObjectFlow;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.OperationTemplateParameter;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.PackageImport;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.PrimitiveType;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.ProfileApplication;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Realization;
import org.eclipse.uml2.Region;
import org.eclipse.uml2.Signal;
import org.eclipse.uml2.State;
import org.eclipse.uml2.StateMachine;
import org.eclipse.uml2.Stereotype;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateParameterSubstitution;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.AnyTrigger;
import org.eclipse.uml2.Transition;
import org.eclipse.uml2.Usage;
import org.eclipse.uml2.UML2Factory;

/**
 * Makes the objects of the UML2 1.x metamodel: one implementation class for each concrete class,
 * so that clients can tell the kinds apart with instanceof.
 */
public class UML2FactoryImpl extends EFactoryImpl implements UML2Factory {

	/**
	 * Creates an instance of the given concrete class of the UML2 package.
	 */
	public EObject create(EClass eClass) {
		if (eClass.getEPackage() != getEPackage() || eClass.isAbstract()) {
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		switch (eClass.getName()) {
			case "Comment": //$NON-NLS-1$
				return new CommentImpl(eClass);
			case "DataType": //$NON-NLS-1$
				return new DataTypeImpl(eClass);
			case "Enumeration": //$NON-NLS-1$
				return new EnumerationImpl(eClass);
			case "PrimitiveType": //$NON-NLS-1$
				return new PrimitiveTypeImpl(eClass);
			case "InstanceSpecification": //$NON-NLS-1$
				return new InstanceSpecificationImpl(eClass);
			case "EnumerationLiteral": //$NON-NLS-1$
				return new EnumerationLiteralImpl(eClass);
			case "Class": //$NON-NLS-1$
				return new ClassImpl(eClass);
			case "Interface": //$NON-NLS-1$
				return new InterfaceImpl(eClass);
			case "Collaboration": //$NON-NLS-1$
				return new CollaborationImpl(eClass);
			case "Component": //$NON-NLS-1$
				return new ComponentImpl(eClass);
			case "Node": //$NON-NLS-1$
				return new NodeImpl(eClass);
			case "Artifact": //$NON-NLS-1$
				return new ArtifactImpl(eClass);
			case "Association": //$NON-NLS-1$
				return new AssociationImpl(eClass);
			case "Extension": //$NON-NLS-1$
				return new ExtensionImpl(eClass);
			case "Stereotype": //$NON-NLS-1$
				return new StereotypeImpl(eClass);
			case "Activity": //$NON-NLS-1$
				return new ActivityImpl(eClass);
			case "StateMachine": //$NON-NLS-1$
				return new StateMachineImpl(eClass);
			case "Interaction": //$NON-NLS-1$
				return new InteractionImpl(eClass);
			case "Signal": //$NON-NLS-1$
				return new SignalImpl(eClass);
			case "Property": //$NON-NLS-1$
				return new PropertyImpl(eClass);
			case "ExtensionEnd": //$NON-NLS-1$
				return new ExtensionEndImpl(eClass);
			case "Operation": //$NON-NLS-1$
				return new OperationImpl(eClass);
			case "Parameter": //$NON-NLS-1$
				return new ParameterImpl(eClass);
			case "Generalization": //$NON-NLS-1$
				return new GeneralizationImpl(eClass);
			case "Dependency": //$NON-NLS-1$
				return new DependencyImpl(eClass);
			case "Abstraction": //$NON-NLS-1$
				return new AbstractionImpl(eClass);
			case "Realization": //$NON-NLS-1$
				return new RealizationImpl(eClass);
			case "Implementation": //$NON-NLS-1$
				return new ImplementationImpl(eClass);
			case "Usage": //$NON-NLS-1$
				return new UsageImpl(eClass);
			case "PackageImport": //$NON-NLS-1$
				return new PackageImportImpl(eClass);
			case "ProfileApplication": //$NON-NLS-1$
				return new ProfileApplicationImpl(eClass);
			case "Package": //$NON-NLS-1$
				return new PackageImpl(eClass);
			case "Model": //$NON-NLS-1$
				return new ModelImpl(eClass);
			case "Profile": //$NON-NLS-1$
				return new ProfileImpl(eClass);
			case "Constraint": //$NON-NLS-1$
				return new ConstraintImpl(eClass);
			case "OpaqueExpression": //$NON-NLS-1$
				return new OpaqueExpressionImpl(eClass);
			case "LiteralBoolean": //$NON-NLS-1$
				return new LiteralBooleanImpl(eClass);
			case "LiteralNull": //$NON-NLS-1$
				return new LiteralNullImpl(eClass);
			case "LiteralString": //$NON-NLS-1$
				return new LiteralStringImpl(eClass);
			case "LiteralUnlimitedNatural": //$NON-NLS-1$
				return new LiteralUnlimitedNaturalImpl(eClass);
			case "LiteralInteger": //$NON-NLS-1$
				return new LiteralIntegerImpl(eClass);
			case "TemplateSignature": //$NON-NLS-1$
				return new TemplateSignatureImpl(eClass);
			case "TemplateParameter": //$NON-NLS-1$
				return new TemplateParameterImpl(eClass);
			case "ClassifierTemplateParameter": //$NON-NLS-1$
				return new ClassifierTemplateParameterImpl(eClass);
			case "OperationTemplateParameter": //$NON-NLS-1$
				return new OperationTemplateParameterImpl(eClass);
			case "TemplateBinding": //$NON-NLS-1$
				return new TemplateBindingImpl(eClass);
			case "TemplateParameterSubstitution": //$NON-NLS-1$
				return new TemplateParameterSubstitutionImpl(eClass);
			case "ControlFlow": //$NON-NLS-1$
				return new ControlFlowImpl(eClass);
			case "ObjectFlow": //$NON-NLS-1$
				return new ObjectFlowImpl(eClass);
			case "InitialNode": //$NON-NLS-1$
				return new InitialNodeImpl(eClass);
			case "ActivityFinalNode": //$NON-NLS-1$
				return new ActivityFinalNodeImpl(eClass);
			case "FlowFinalNode": //$NON-NLS-1$
				return new FlowFinalNodeImpl(eClass);
			case "DecisionNode": //$NON-NLS-1$
				return new DecisionNodeImpl(eClass);
			case "MergeNode": //$NON-NLS-1$
				return new MergeNodeImpl(eClass);
			case "ForkNode": //$NON-NLS-1$
				return new ForkNodeImpl(eClass);
			case "JoinNode": //$NON-NLS-1$
				return new JoinNodeImpl(eClass);
			case "InputPin": //$NON-NLS-1$
				return new InputPinImpl(eClass);
			case "OutputPin": //$NON-NLS-1$
				return new OutputPinImpl(eClass);
			case "ActivityParameterNode": //$NON-NLS-1$
				return new ActivityParameterNodeImpl(eClass);
			case "CentralBufferNode": //$NON-NLS-1$
				return new CentralBufferNodeImpl(eClass);
			case "DataStoreNode": //$NON-NLS-1$
				return new DataStoreNodeImpl(eClass);
			case "CallOperationAction": //$NON-NLS-1$
				return new CallOperationActionImpl(eClass);
			case "CallBehaviorAction": //$NON-NLS-1$
				return new CallBehaviorActionImpl(eClass);
			case "ApplyFunctionAction": //$NON-NLS-1$
				return new ApplyFunctionActionImpl(eClass);
			case "ActivityPartition": //$NON-NLS-1$
				return new ActivityPartitionImpl(eClass);
			case "StructuredActivityNode": //$NON-NLS-1$
				return new StructuredActivityNodeImpl(eClass);
			case "LoopNode": //$NON-NLS-1$
				return new LoopNodeImpl(eClass);
			case "ConditionalNode": //$NON-NLS-1$
				return new ConditionalNodeImpl(eClass);
			case "Region": //$NON-NLS-1$
				return new RegionImpl(eClass);
			case "State": //$NON-NLS-1$
				return new StateImpl(eClass);
			case "Transition": //$NON-NLS-1$
				return new TransitionImpl(eClass);
			case "AnyTrigger": //$NON-NLS-1$
				return new AnyTriggerImpl(eClass);
			case "Lifeline": //$NON-NLS-1$
				return new LifelineImpl(eClass);
			case "Message": //$NON-NLS-1$
				return new MessageImpl(eClass);
			case "EventOccurrence": //$NON-NLS-1$
				return new EventOccurrenceImpl(eClass);
			case "ExecutionOccurrence": //$NON-NLS-1$
				return new ExecutionOccurrenceImpl(eClass);
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Returns a new object of class 'Property'.
	 */
	public Property createProperty() {
		// Of the typed create methods, this class declares only this one, and it goes through
		// create(EClass) by name. The UML2 1.x factory declares a create method for each concrete
		// metaclass.
		return (Property) create((EClass) getEPackage().getEClassifier("Property")); //$NON-NLS-1$
	}

	/**
	 * Reads a literal of one of the metamodel's enumerations as its Java enumerator.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		if (eDataType instanceof EEnum && initialValue != null) {
			EEnumLiteral literal = ((EEnum) eDataType).getEEnumLiteralByLiteral(initialValue);
			if (literal == null) {
				throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			return literal.getInstance();
		}
		return super.createFromString(eDataType, initialValue);
	}

	/**
	 * Writes an enumerator of one of the metamodel's enumerations as its literal.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		if (eDataType instanceof EEnum && instanceValue != null) {
			return ((Enumerator) instanceValue).getLiteral();
		}
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * These implementation classes add no fields or methods, so every feature value sits in the
	 * dynamic storage of ElementImpl. The UML2 1.x implementation classes are generated code that
	 * keeps each feature in its own field behind typed getters and setters.
	 */
	static final class CommentImpl extends ElementImpl implements Comment {
		CommentImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class DataTypeImpl extends ElementImpl implements DataType {
		DataTypeImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class EnumerationImpl extends ElementImpl implements Enumeration {
		EnumerationImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class PrimitiveTypeImpl extends ElementImpl implements PrimitiveType {
		PrimitiveTypeImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class InstanceSpecificationImpl extends ElementImpl implements InstanceSpecification {
		InstanceSpecificationImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class EnumerationLiteralImpl extends ElementImpl implements EnumerationLiteral {
		EnumerationLiteralImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class ClassImpl extends ElementImpl implements org.eclipse.uml2.Class {
		ClassImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class InterfaceImpl extends ElementImpl implements Interface {
		InterfaceImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class CollaborationImpl extends ElementImpl implements Collaboration {
		CollaborationImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class ComponentImpl extends ElementImpl implements Component {
		ComponentImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class NodeImpl extends ElementImpl implements Node {
		NodeImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class ArtifactImpl extends ElementImpl implements Artifact {
		ArtifactImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class AssociationImpl extends ElementImpl implements Association {
		AssociationImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class ExtensionImpl extends ElementImpl implements Extension {
		ExtensionImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class StereotypeImpl extends ElementImpl implements Stereotype {
		StereotypeImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class ActivityImpl extends ElementImpl implements Activity {
		ActivityImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class StateMachineImpl extends ElementImpl implements StateMachine {
		StateMachineImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class InteractionImpl extends ElementImpl implements Interaction {
		InteractionImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class SignalImpl extends ElementImpl implements Signal {
		SignalImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class PropertyImpl extends ElementImpl implements Property {
		PropertyImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class ExtensionEndImpl extends ElementImpl implements ExtensionEnd {
		ExtensionEndImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class OperationImpl extends ElementImpl implements Operation {
		OperationImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class ParameterImpl extends ElementImpl implements Parameter {
		ParameterImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class GeneralizationImpl extends ElementImpl implements Generalization {
		GeneralizationImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class DependencyImpl extends ElementImpl implements Dependency {
		DependencyImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class AbstractionImpl extends ElementImpl implements Abstraction {
		AbstractionImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class RealizationImpl extends ElementImpl implements Realization {
		RealizationImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class ImplementationImpl extends ElementImpl implements Implementation {
		ImplementationImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class UsageImpl extends ElementImpl implements Usage {
		UsageImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class PackageImportImpl extends ElementImpl implements PackageImport {
		PackageImportImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class ProfileApplicationImpl extends ElementImpl implements ProfileApplication {
		ProfileApplicationImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class PackageImpl extends ElementImpl implements org.eclipse.uml2.Package {
		PackageImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class ModelImpl extends ElementImpl implements Model {
		ModelImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class ProfileImpl extends ElementImpl implements Profile {
		ProfileImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class ConstraintImpl extends ElementImpl implements Constraint {
		ConstraintImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class OpaqueExpressionImpl extends ElementImpl implements OpaqueExpression {
		OpaqueExpressionImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class LiteralBooleanImpl extends ElementImpl implements LiteralBoolean {
		LiteralBooleanImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class LiteralNullImpl extends ElementImpl implements LiteralNull {
		LiteralNullImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class LiteralStringImpl extends ElementImpl implements LiteralString {
		LiteralStringImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class LiteralUnlimitedNaturalImpl extends ElementImpl implements LiteralUnlimitedNatural {
		LiteralUnlimitedNaturalImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class LiteralIntegerImpl extends ElementImpl implements LiteralInteger {
		LiteralIntegerImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class TemplateSignatureImpl extends ElementImpl implements TemplateSignature {
		TemplateSignatureImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class TemplateParameterImpl extends ElementImpl implements TemplateParameter {
		TemplateParameterImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class ClassifierTemplateParameterImpl extends ElementImpl implements ClassifierTemplateParameter {
		ClassifierTemplateParameterImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class OperationTemplateParameterImpl extends ElementImpl implements OperationTemplateParameter {
		OperationTemplateParameterImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class TemplateBindingImpl extends ElementImpl implements TemplateBinding {
		TemplateBindingImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class TemplateParameterSubstitutionImpl extends ElementImpl implements TemplateParameterSubstitution {
		TemplateParameterSubstitutionImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class ControlFlowImpl extends ElementImpl implements ControlFlow {
		ControlFlowImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class ObjectFlowImpl extends ElementImpl implements ObjectFlow {
		ObjectFlowImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class InitialNodeImpl extends ElementImpl implements InitialNode {
		InitialNodeImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class ActivityFinalNodeImpl extends ElementImpl implements ActivityFinalNode {
		ActivityFinalNodeImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class FlowFinalNodeImpl extends ElementImpl implements FlowFinalNode {
		FlowFinalNodeImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class DecisionNodeImpl extends ElementImpl implements DecisionNode {
		DecisionNodeImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class MergeNodeImpl extends ElementImpl implements MergeNode {
		MergeNodeImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class ForkNodeImpl extends ElementImpl implements ForkNode {
		ForkNodeImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class JoinNodeImpl extends ElementImpl implements JoinNode {
		JoinNodeImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class InputPinImpl extends ElementImpl implements InputPin {
		InputPinImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class OutputPinImpl extends ElementImpl implements OutputPin {
		OutputPinImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class ActivityParameterNodeImpl extends ElementImpl implements ActivityParameterNode {
		ActivityParameterNodeImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class CentralBufferNodeImpl extends ElementImpl implements CentralBufferNode {
		CentralBufferNodeImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class DataStoreNodeImpl extends ElementImpl implements DataStoreNode {
		DataStoreNodeImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class CallOperationActionImpl extends ElementImpl implements CallOperationAction {
		CallOperationActionImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class CallBehaviorActionImpl extends ElementImpl implements CallBehaviorAction {
		CallBehaviorActionImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class ApplyFunctionActionImpl extends ElementImpl implements ApplyFunctionAction {
		ApplyFunctionActionImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class ActivityPartitionImpl extends ElementImpl implements ActivityPartition {
		ActivityPartitionImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class StructuredActivityNodeImpl extends ElementImpl implements StructuredActivityNode {
		StructuredActivityNodeImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class LoopNodeImpl extends ElementImpl implements LoopNode {
		LoopNodeImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class ConditionalNodeImpl extends ElementImpl implements ConditionalNode {
		ConditionalNodeImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class RegionImpl extends ElementImpl implements Region {
		RegionImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class StateImpl extends ElementImpl implements State {
		StateImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class TransitionImpl extends ElementImpl implements Transition {
		TransitionImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class AnyTriggerImpl extends ElementImpl implements AnyTrigger {
		AnyTriggerImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class LifelineImpl extends ElementImpl implements Lifeline {
		LifelineImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class MessageImpl extends ElementImpl implements Message {
		MessageImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class EventOccurrenceImpl extends ElementImpl implements EventOccurrence {
		EventOccurrenceImpl(EClass eClass) {
			super(eClass);
		}
	}

	static final class ExecutionOccurrenceImpl extends ElementImpl implements ExecutionOccurrence {
		ExecutionOccurrenceImpl(EClass eClass) {
			super(eClass);
		}
	}
}
