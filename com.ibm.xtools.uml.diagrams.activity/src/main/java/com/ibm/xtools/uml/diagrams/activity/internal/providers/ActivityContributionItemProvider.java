/*
 * Turns action identifier strings from the contribution-item service into action objects for
 * activity diagrams. createAction compares the id against a fixed set of literals and builds the
 * matching action on the page of the given part descriptor. Ids it does not know go to the
 * superclass. Partition creation uses a diagram subelement handler, the node, pin and parameter
 * kinds use a create-view-and-element action for their type, and two ids give toggle actions for
 * partition alignment and the activity compartment.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.providers;

import com.ibm.xtools.common.ui.internal.services.contributionitem.AbstractContributionItemProvider;
import com.ibm.xtools.common.ui.internal.util.IWorkbenchPartDescriptor;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.internal.ui.actions.CreateViewAndElementAction;
import com.ibm.xtools.uml.diagram.internal.ui.actions.DiagramSubelementActionHandler;
import com.ibm.xtools.uml.diagrams.activity.internal.ui.actions.ActivityContributionConstants;
import com.ibm.xtools.uml.diagrams.activity.internal.ui.actions.EnableVerticalPartitionAlignmentAction;
import com.ibm.xtools.uml.diagrams.activity.internal.ui.actions.ShowActivityCompartmentAction;
import com.ibm.xtools.uml.ui.internal.commands.PromptingUMLType;

import org.eclipse.jface.action.IAction;

/**
 * Contribution item provider for actions belonging to UML activity diagram
 *
 */
public class ActivityContributionItemProvider
	extends AbstractContributionItemProvider
	implements ActivityContributionConstants {
	
	/**
	 * Each branch returns at once on a match, and all the literals differ, so the order of the
	 * checks does not change the result. A null actionId matches none of them, because a literal's
	 * equals returns false for null, and it therefore reaches the superclass call.
	 */
	protected IAction createAction(String actionId,
			IWorkbenchPartDescriptor partDescriptor) {
		if ("addUMLAddPartition".equals(actionId)) {
			// Partitions use DiagramSubelementActionHandler rather than
			// CreateViewAndElementAction. It gets the page, the partition type, the same id string
			// and the type's display name.
			return new DiagramSubelementActionHandler(partDescriptor.getPartPage(), UMLType.PARTITION,
					"addUMLAddPartition", UMLType.PARTITION.getDisplayName());
		}
		if ("addUMLAddDecisionNode".equals(actionId)) {
			// This pattern repeats for every node kind below: the page, the element type, null as
			// the third argument, the same id literal that was matched, and that type's display
			// name. A new node kind needs both the id check and this matching id string.
			return new CreateViewAndElementAction(partDescriptor.getPartPage(), 
					UMLType.DECISION, null, "addUMLAddDecisionNode", UMLType.DECISION.getDisplayName());
		}
		if ("addUMLAddMergeNode".equals(actionId)) {
			return new CreateViewAndElementAction(partDescriptor.getPartPage(), 
					UMLType.MERGE, null, "addUMLAddMergeNode", UMLType.MERGE.getDisplayName());
		}
		if ("addUMLAddForkNode".equals(actionId)) {
			return new CreateViewAndElementAction(partDescriptor.getPartPage(), 
					UMLType.FORK_NODE, null, "addUMLAddForkNode", UMLType.FORK_NODE.getDisplayName());
		}
		if ("addUMLAddJoinNode".equals(actionId)) {
			return new CreateViewAndElementAction(partDescriptor.getPartPage(), 
					UMLType.JOIN_NODE, null, "addUMLAddJoinNode", UMLType.JOIN_NODE.getDisplayName());
		}
		if ("addUMLAddInitialNode".equals(actionId)) {
			return new CreateViewAndElementAction(partDescriptor.getPartPage(), 
					UMLType.INITIAL_NODE, null, "addUMLAddInitialNode", UMLType.INITIAL_NODE.getDisplayName());
		}
		if ("addUMLAddActivityFinal".equals(actionId)) {
			return new CreateViewAndElementAction(partDescriptor.getPartPage(), 
					UMLType.ACTIVITY_FINAL_NODE, null, "addUMLAddActivityFinal", UMLType.ACTIVITY_FINAL_NODE.getDisplayName());
		}
		if ("addUMLAddFlowFinal".equals(actionId)) {
			return new CreateViewAndElementAction(partDescriptor.getPartPage(), 
					UMLType.FLOW_FINAL_NODE, null, "addUMLAddFlowFinal", UMLType.FLOW_FINAL_NODE.getDisplayName());
		}
		if ("addUMLAddActionNode".equals(actionId)) {
			return new CreateViewAndElementAction(partDescriptor.getPartPage(), 
					UMLType.ACTION_NODE, null, "addUMLAddActionNode", UMLType.ACTION_NODE.getDisplayName());
		}		
		if ("addUMLAddCallBehaviorActionNode".equals(actionId)) {
			// The two call actions take their type from PromptingUMLType rather than UMLType. The
			// call shape is otherwise the same as for the other node kinds.
			return new CreateViewAndElementAction(partDescriptor.getPartPage(), 
					PromptingUMLType.CALL_BEHAVIOR_ACTION, null, "addUMLAddCallBehaviorActionNode", PromptingUMLType.CALL_BEHAVIOR_ACTION.getDisplayName());
		}
		if ("addUMLAddCallOperationActionNode".equals(actionId)) {
			return new CreateViewAndElementAction(partDescriptor.getPartPage(), 
					PromptingUMLType.CALL_OPERATION_ACTION, null, "addUMLAddCallOperationActionNode", PromptingUMLType.CALL_OPERATION_ACTION.getDisplayName());
		}
		if ("addUMLAddStructuredActivityNode".equals(actionId)) {
			return new CreateViewAndElementAction(partDescriptor.getPartPage(), 
					UMLType.STRUCTURED_ACTIVITY_NODE, null, "addUMLAddStructuredActivityNode", UMLType.STRUCTURED_ACTIVITY_NODE.getDisplayName());
		}
		if ("addUMLAddCentralBufferNode".equals(actionId)) {
			return new CreateViewAndElementAction(partDescriptor.getPartPage(), 
					UMLType.CENTRAL_BUFFER_NODE, null, "addUMLAddCentralBufferNode", UMLType.CENTRAL_BUFFER_NODE.getDisplayName());
		}
		if ("addUMLAddDataStoreNode".equals(actionId)) {
			return new CreateViewAndElementAction(partDescriptor.getPartPage(), 
					UMLType.DATA_STORE_NODE, null, "addUMLAddDataStoreNode", UMLType.DATA_STORE_NODE.getDisplayName());
		}
		if ("addUMLAddInputPin".equals(actionId)) {
			return new CreateViewAndElementAction(partDescriptor.getPartPage(), 
					UMLType.INPUT_PIN, null, "addUMLAddInputPin", UMLType.INPUT_PIN.getDisplayName());
		}
		if ("addUMLAddOutputPin".equals(actionId)) {
			return new CreateViewAndElementAction(partDescriptor.getPartPage(), 
					UMLType.OUTPUT_PIN, null, "addUMLAddOutputPin", UMLType.OUTPUT_PIN.getDisplayName());
		}
		if ("addUMLAddActivityParameter".equals(actionId)) {
			return new CreateViewAndElementAction(partDescriptor.getPartPage(), 
					UMLType.ACTIVITY_PARAMETER_NODE, null, "addUMLAddActivityParameter", UMLType.ACTIVITY_PARAMETER_NODE.getDisplayName());
		}
		if ("togglePartitionAlignment".equals(actionId)) {
			// The toggle actions are built from the page alone, with no element type or id passed
			// in.
			return new EnableVerticalPartitionAlignmentAction(partDescriptor.getPartPage());
		}
		if ("toggleActivityCompartment".equals(actionId)) {
			return new ShowActivityCompartmentAction(partDescriptor.getPartPage());
		}

		// Any id not matched above, including null, is left to the base provider.
		return super.createAction(actionId, partDescriptor);
	}


}
