/*
 * Builds lookup tables that tell the presentation framework which edit part class to create for
 * each kind of view on an activity diagram. The constructor fills five maps: shape, connector and
 * shape compartment entries are keyed by a UML2 EClass, while text compartment, label and one
 * shape compartment entry are keyed by a semantic type string. Each edit part class is loaded by
 * name through getClassFromString and cached in a static field, so later provider instances reuse
 * the loaded Class. The protected getters, which override AbstractEditPartProvider methods, look
 * up the view's EClass or semantic type and return null when nothing matches.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.providers;

import com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.ILabelView;
import com.ibm.xtools.presentation.internal.view.IShapeCompartmentView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.uml.diagrams.activity.internal.views.ActivityDiagramView;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.UML2Package;

/**
 * The edit part provider for activity diagrams.
 */
public class ActivityEditPartProvider
        extends AbstractEditPartProvider {

    /**
     * Constructs the mappings of UML elements and semantic types to their edit parts.
     */
    public ActivityEditPartProvider() {

        // Each entry follows the same pattern: if the static field is still null, the class is
        // loaded and stored; otherwise the stored Class is reused. This works here because
        // _shapeMap was already created by its field initializer, which runs before the
        // constructor body.
        _shapeMap.put(UML2Package.eINSTANCE.getActivity(),
                activityFrameEditPartClass == null ? (activityFrameEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.ActivityFrameEditPart")) //$NON-NLS-1$
                        : activityFrameEditPartClass);
        // CentralBufferNode and DataStoreNode share objectNodeEditPartClass, so the second put
        // finds the field already set and skips loading.
        _shapeMap.put(UML2Package.eINSTANCE.getCentralBufferNode(),
                objectNodeEditPartClass == null ? (objectNodeEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.ObjectNodeEditPart")) //$NON-NLS-1$
                        : objectNodeEditPartClass);
        _shapeMap.put(UML2Package.eINSTANCE.getDataStoreNode(),
                objectNodeEditPartClass == null ? (objectNodeEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.ObjectNodeEditPart")) //$NON-NLS-1$
                        : objectNodeEditPartClass);
        _shapeMap.put(UML2Package.eINSTANCE.getActivityParameterNode(),
                activityParameterNodeEditPartClass == null ? (activityParameterNodeEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.ActivityParameterNodeEditPart")) //$NON-NLS-1$
                        : activityParameterNodeEditPartClass);
        _shapeMap.put(UML2Package.eINSTANCE.getInputPin(),
                inputPinEditPartClass == null ? (inputPinEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.InputPinEditPart")) //$NON-NLS-1$
                        : inputPinEditPartClass);
        _shapeMap.put(UML2Package.eINSTANCE.getOutputPin(),
                outputPinEditPartClass == null ? (outputPinEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.OutputPinEditPart")) //$NON-NLS-1$
                        : outputPinEditPartClass);
        // HashMap lookup matches the exact EClass object, not its supertypes, so this generic
        // entry serves only views whose element's EClass is Action itself. Action subclasses need
        // their own entries, which is why the three below are listed separately.
        _shapeMap.put(UML2Package.eINSTANCE.getAction(),
                actionNodeEditPartClass == null ? (actionNodeEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.ActionNodeEditPart")) //$NON-NLS-1$
                        : actionNodeEditPartClass);
        _shapeMap.put(UML2Package.eINSTANCE.getCallBehaviorAction(),
                callBehaviorActionNodeEditPartClass == null ? (callBehaviorActionNodeEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.CallBehaviorActionNodeEditPart")) //$NON-NLS-1$
                        : callBehaviorActionNodeEditPartClass);
        _shapeMap.put(UML2Package.eINSTANCE.getCallOperationAction(),
                callOperationActionNodeEditPartClass == null ? (callOperationActionNodeEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.CallOperationActionNodeEditPart")) //$NON-NLS-1$
                        : callOperationActionNodeEditPartClass);
        // ApplyFunctionAction gets no dedicated edit part and reuses the generic action class
        // cached in actionNodeEditPartClass.
        _shapeMap.put(UML2Package.eINSTANCE.getApplyFunctionAction(),
                actionNodeEditPartClass == null ? (actionNodeEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.ActionNodeEditPart")) //$NON-NLS-1$
                        : actionNodeEditPartClass);
        _shapeMap.put(UML2Package.eINSTANCE.getDecisionNode(),
                decisionNodeEditPartClass == null ? (decisionNodeEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.DecisionNodeEditPart")) //$NON-NLS-1$
                        : decisionNodeEditPartClass);
        _shapeMap.put(UML2Package.eINSTANCE.getMergeNode(),
                mergeNodeEditPartClass == null ? (mergeNodeEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.MergeNodeEditPart")) //$NON-NLS-1$
                        : mergeNodeEditPartClass);
        _shapeMap.put(UML2Package.eINSTANCE.getForkNode(),
                forkNodeEditPartClass == null ? (forkNodeEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.ForkNodeEditPart")) //$NON-NLS-1$
                        : forkNodeEditPartClass);
        _shapeMap.put(UML2Package.eINSTANCE.getJoinNode(),
                joinNodeEditPartClass == null ? (joinNodeEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.JoinNodeEditPart")) //$NON-NLS-1$
                        : joinNodeEditPartClass);
        _shapeMap.put(UML2Package.eINSTANCE.getInitialNode(),
                initialNodeEditPartClass == null ? (initialNodeEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.InitialNodeEditPart")) //$NON-NLS-1$
                        : initialNodeEditPartClass);
        _shapeMap.put(UML2Package.eINSTANCE.getActivityFinalNode(),
                activityFinalNodeEditPartClass == null ? (activityFinalNodeEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.ActivityFinalNodeEditPart")) //$NON-NLS-1$
                        : activityFinalNodeEditPartClass);
        _shapeMap.put(UML2Package.eINSTANCE.getFlowFinalNode(),
                flowFinalNodeEditPartClass == null ? (flowFinalNodeEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.FlowFinalNodeEditPart")) //$NON-NLS-1$
                        : flowFinalNodeEditPartClass);
        // StructuredActivityNode appears only here; its compartment is resolved through the
        // semantic-type fallback in getShapeCompartmentEditPartClass.
        _shapeMap.put(UML2Package.eINSTANCE.getStructuredActivityNode(),
                structuredActivityNodeEditPartClass == null ? (structuredActivityNodeEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.StructuredActivityNodeEditPart")) //$NON-NLS-1$
                        : structuredActivityNodeEditPartClass);

        // The remaining maps are created in the constructor rather than at their declarations, so
        // each must be assigned before its first put.
        _connectorMap = new HashMap();
        // Only these two edge EClasses are keyed, so connectors for any other element type get
        // null from getConnectorEditPartClass.
        _connectorMap.put(UML2Package.eINSTANCE.getObjectFlow(),
                objectFlowEditPartClass == null ? (objectFlowEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.ObjectFlowEditPart")) //$NON-NLS-1$
                        : objectFlowEditPartClass);
        _connectorMap.put(UML2Package.eINSTANCE.getControlFlow(),
                activityEdgeEditPartClass == null ? (activityEdgeEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.ActivityEdgeEditPart")) //$NON-NLS-1$
                        : activityEdgeEditPartClass);

        _textCompartmentMap = new HashMap();
        // Text compartment keys are plain strings compared with
        // ITextCompartmentView.getSemanticType(), not EClasses.
        _textCompartmentMap.put("ActivityEdgeLabel", //$NON-NLS-1$
                activityEdgeLabelEditPartClass == null ? (activityEdgeLabelEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.ActivityEdgeLabelEditPart")) //$NON-NLS-1$
                        : activityEdgeLabelEditPartClass);

        _shapeCompartmentMap = new HashMap();
        // Activity is also a key in _shapeMap, so the same element gets ActivityFrameEditPart as a
        // shape and ActivityCompartmentEditPart as a shape compartment. The view kind decides
        // which map is consulted.
        _shapeCompartmentMap.put(UML2Package.eINSTANCE.getActivity(),
                activityCompartmentEditPartClass == null ? (activityCompartmentEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.ActivityCompartmentEditPart")) //$NON-NLS-1$
                        : activityCompartmentEditPartClass);
        _shapeCompartmentMap.put(UML2Package.eINSTANCE.getActivityPartition(),
                partitionEditPartClass == null ? (partitionEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.PartitionEditPart")) //$NON-NLS-1$
                        : partitionEditPartClass);
        // This string key shares the map with EClass keys. It is reached only when the EClass
        // lookup in getShapeCompartmentEditPartClass finds nothing and the compartment's semantic
        // type equals this string.
        _shapeCompartmentMap.put("StructuredActivityNodeCompartment", //$NON-NLS-1$
                structuredActivityCompartmentEditPartClass == null ? (structuredActivityCompartmentEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.StructuredActivityCompartmentEditPart")) //$NON-NLS-1$
                        : structuredActivityCompartmentEditPartClass);

        _labelCompartmentMap = new HashMap();
        // This class comes from the general UML diagram package rather than the activity package,
        // but it is loaded and cached the same way.
        _labelCompartmentMap.put("ActivityEdgeLabelCompartment", //$NON-NLS-1$
                umlLabelEditPartClass == null ? (umlLabelEditPartClass = getClassFromString("com.ibm.xtools.uml.diagram.internal.editparts.UMLLabelEditPart")) //$NON-NLS-1$
                        : umlLabelEditPartClass);
        _labelCompartmentMap.put("ObjectNodeNameLabel", //$NON-NLS-1$
                objectNodeNameLabelEditPartClass == null ? (objectNodeNameLabelEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.ObjectNodeNameLabelEditPart")) //$NON-NLS-1$
                        : objectNodeNameLabelEditPartClass);
    }

    /**
     * Holds the only map given a value at its declaration, so the constructor can put into it
     * immediately.
     */
    private Map _shapeMap = new HashMap();

    private Map _connectorMap;

    private Map _textCompartmentMap;

    private Map _shapeCompartmentMap;

    private Map _labelCompartmentMap;

    /**
     * Static caches of loaded edit part classes, shared by every instance and null until first
     * needed. Once set, a field is never reset.
     */
    static Class activityFrameEditPartClass;

    static Class objectNodeEditPartClass;

    static Class activityParameterNodeEditPartClass;

    static Class inputPinEditPartClass;

    static Class outputPinEditPartClass;

    static Class actionNodeEditPartClass;

    static Class callBehaviorActionNodeEditPartClass;

    static Class callOperationActionNodeEditPartClass;

    static Class decisionNodeEditPartClass;

    static Class mergeNodeEditPartClass;

    static Class forkNodeEditPartClass;

    static Class joinNodeEditPartClass;

    static Class initialNodeEditPartClass;

    static Class activityFinalNodeEditPartClass;

    static Class flowFinalNodeEditPartClass;

    static Class structuredActivityNodeEditPartClass;

    static Class objectFlowEditPartClass;

    static Class activityEdgeEditPartClass;

    static Class activityEdgeLabelEditPartClass;

    static Class activityCompartmentEditPartClass;

    static Class partitionEditPartClass;

    static Class structuredActivityCompartmentEditPartClass;

    static Class umlLabelEditPartClass;

    static Class objectNodeNameLabelEditPartClass;

    /**
     * Maps this diagram type's shape views to their edit parts.
     * 
     * @see com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider#getShapeEditPartClass(com.ibm.xtools.presentation.internal.view.IShapeView)
     * @param shape
     *            The shape view
     * @return The Class of the edit part, or <code>null</code>
     */
    protected Class getShapeEditPartClass(IShapeView shape) {

        // The shape view's referenced element EClass is the key. A null key or an unlisted EClass
        // finds no entry and yields null.
        return (Class) _shapeMap.get(getReferencedElementEClass(shape));
    }

    /**
     * Maps this diagram type's connector views to their edit parts.
     * 
     * @see com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider#getConnectorEditPartClass(com.ibm.xtools.presentation.internal.view.IConnectorView)
     * @param connector
     *            The connector view
     * @return The Class of the edit part, or <code>null</code>
     */
    protected Class getConnectorEditPartClass(IConnectorView connector) {

        // Uses the same EClass-keyed lookup as shapes, but against the two connector entries.
        return (Class) _connectorMap.get(getReferencedElementEClass(connector));
    }

    /**
     * Unlike the other caches, this one is filled lazily on the first diagram request rather than
     * in the constructor.
     */
    static Class activityDiagramEditPartClass;

    /**
     * Maps this diagram type's diagram views to their edit parts
     * 
     * @param diagram
     *            The diagram view
     * @return The Class of the edit part, or <code>null</code>
     */
    protected Class getDiagramEditPartClass(IDiagramView diagram) {

        // Only ActivityDiagramView instances get an edit part. Any other diagram view, or null,
        // fails instanceof and falls through to null.
        if (diagram instanceof ActivityDiagramView) {
            // Uses the same load-once conditional as the constructor, so repeated calls load the
            // class only the first time.
            return activityDiagramEditPartClass == null ? (activityDiagramEditPartClass = getClassFromString("com.ibm.xtools.uml.diagrams.activity.internal.editparts.ActivityDiagramEditPart")) //$NON-NLS-1$
                    : activityDiagramEditPartClass;
        }

        return null;
    }

    /**
     * Maps this diagram type's text compartment views to their edit parts
     * 
     * @see com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider#getTextCompartmentEditPartClass(com.ibm.xtools.presentation.internal.view.ITextCompartmentView)
     * @param compartment
     *            The text compartment view
     * @return The Class of the edit part, or <code>null</code>
     */
    protected Class getTextCompartmentEditPartClass(ITextCompartmentView compartment) {

        // Matches on the semantic type string directly. For example, a text compartment typed
        // "ActivityEdgeLabel" maps to ActivityEdgeLabelEditPart, and any other type returns null.
        return (Class) _textCompartmentMap.get(compartment.getSemanticType());
    }

    /**
     * Maps this diagram type's shape compartment views to their edit parts
     * 
     * @see com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider#getShapeCompartmentEditPartClass(com.ibm.xtools.presentation.internal.view.IShapeCompartmentView)
     * @param compartment
     *            The shape compartment view
     * @return The Class of the edit part, or <code>null</code>
     */
    protected Class getShapeCompartmentEditPartClass(IShapeCompartmentView compartment) {

        // Tries the referenced element's EClass first. For example, a compartment referencing an
        // Activity resolves to ActivityCompartmentEditPart without consulting its semantic type.
        Object editPartClass = _shapeCompartmentMap.get(getReferencedElementEClass(compartment));
        if (editPartClass == null) {
            // Reached only when the EClass has no entry. A compartment whose semantic type is
            // "StructuredActivityNodeCompartment" then resolves to
            // StructuredActivityCompartmentEditPart, and an unknown type leaves the result null.
            editPartClass = _shapeCompartmentMap.get(compartment.getSemanticType());
        }
        return (Class) editPartClass;
    }

    /**
     * Maps this diagram type's UML semantic label views to their edit parts
     * 
     * @see com.ibm.xtools.presentation.internal.services.editpart.AbstractEditPartProvider#getLabelEditPartClass(com.ibm.xtools.presentation.internal.view.ILabelView)
     * @param label
     *            The label view
     * @return The Class of the edit part, or <code>null</code>
     */
    protected Class getLabelEditPartClass(ILabelView label) {

        // Although the map is named for label compartments, it is keyed by the semantic type of
        // label views. "ObjectNodeNameLabel", for example, maps to ObjectNodeNameLabelEditPart.
        return (Class) _labelCompartmentMap.get(label.getSemanticType());
    }

    /**
     * Loads the class of the given name, failing with a
     * <code>NoClassDefFoundError</code> if it cannot be found.
     * 
     * @param className
     *            The fully qualified class name
     * @return The loaded class
     */
    private static Class getClassFromString(String className) {

        try {
            // Class.forName with one argument uses the class loader that defined
            // ActivityEditPartProvider, so the named classes must be visible to that loader.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Wrapping the checked exception in an unchecked Error lets the constructor and
            // getDiagramEditPartClass call this without declaring exceptions. A missing class
            // therefore aborts construction or the lookup. Only the exception's message is carried
            // over, not the original exception as a cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
