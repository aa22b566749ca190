/*
 * Holds the string identifiers of activity diagram actions: one group names the add-element
 * actions for partitions, control nodes, action nodes, object nodes, pins and activity parameters,
 * and two more name toggle actions. Action classes pass these values to setId, as
 * ShowActivityCompartmentAction does with the compartment toggle, so each value must stay unique
 * and unchanged for anything that looks actions up by ID.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.ui.actions;

public interface ActivityContributionConstants {
	
	public final String ACTION_ADD_UML_ADD_PARTITION = "addUMLAddPartition"; //$NON-NLS-1$
	public final String ACTION_ADD_UML_ADD_DECISION = "addUMLAddDecisionNode"; //$NON-NLS-1$
	public final String ACTION_ADD_UML_ADD_MERGE = "addUMLAddMergeNode"; //$NON-NLS-1$
	public final String ACTION_ADD_UML_ADD_FORK = "addUMLAddForkNode"; //$NON-NLS-1$
	public final String ACTION_ADD_UML_ADD_JOIN = "addUMLAddJoinNode"; //$NON-NLS-1$
	public final String ACTION_ADD_UML_ADD_INITAL = "addUMLAddInitialNode"; //$NON-NLS-1$
	public final String ACTION_ADD_UML_ADD_ACTIVITY_FINAL = "addUMLAddActivityFinal"; //$NON-NLS-1$
	public final String ACTION_ADD_UML_ADD_FLOW_FINAL = "addUMLAddFlowFinal"; //$NON-NLS-1$
	public final String ACTION_ADD_UML_ADD_ACTION = "addUMLAddActionNode"; //$NON-NLS-1$
	public final String ACTION_ADD_UML_ADD_CALL_BEHAVIOR_ACTION = "addUMLAddCallBehaviorActionNode"; //$NON-NLS-1$
	public final String ACTION_ADD_UML_ADD_CALL_OPERATION_ACTION = "addUMLAddCallOperationActionNode"; //$NON-NLS-1$
	public final String ACTION_ADD_UML_ADD_STRUCTURED_ACTIVITY = "addUMLAddStructuredActivityNode";
	public final String ACTION_ADD_UML_ADD_CENTRAL_BUFFER = "addUMLAddCentralBufferNode"; //$NON-NLS-1$
	public final String ACTION_ADD_UML_ADD_DATA_STORE = "addUMLAddDataStoreNode"; //$NON-NLS-1$
	public final String ACTION_ADD_UML_ADD_INPUT_PIN = "addUMLAddInputPin"; //$NON-NLS-1$
	public final String ACTION_ADD_UML_ADD_OUTPUT_PIN = "addUMLAddOutputPin"; //$NON-NLS-1$
	public final String ACTION_ADD_UML_ADD_ACTIVITY_PARAMETER = "addUMLAddActivityParameter"; //$NON-NLS-1$
	/**
	 * Interface fields are implicitly public, static and final, so the explicit static on these
	 * two toggle IDs makes them no different from the add-action IDs above.
	 */
	public final static String ACTION_TOGGLE_VERTICAL_PARITITION_ALIGNMENT = "togglePartitionAlignment"; //$NON-NLS-1$
	public final static String ACTION_TOGGLE_SHOW_ACTIVITY_COMAPRTMENT = "toggleActivityCompartment"; //$NON-NLS-1$
}
