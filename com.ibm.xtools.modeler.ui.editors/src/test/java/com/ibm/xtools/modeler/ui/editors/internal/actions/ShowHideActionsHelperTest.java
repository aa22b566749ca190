/*
 * Checks the four presets of ShowHideActionsHelper against its relationship tree. Each preset's
 * ids are applied to the tree with SelectableElement.setSelectedTypeFromIds, and a recursive walk
 * then sorts every typed node into chosen or left. The first preset must choose all 30 types. Each
 * of the others must choose the association and dependency types plus generalization and extend,
 * while leaving both import types unchosen. A fresh initial input is walked last to show that it
 * starts fully chosen.
 */
package com.ibm.xtools.modeler.ui.editors.internal.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.common.ui.internal.dialogs.SelectedType;
import com.ibm.xtools.common.ui.internal.dialogs.ShowRelatedElementsPreset;
import com.ibm.xtools.uml.core.internal.util.UMLType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The relationship tree of Show Related Elements and its four presets: each preset, applied to
 * the tree by its ids, chooses the relationship types it names.
 */
public class ShowHideActionsHelperTest {

	/**
	 * Depth-first walk: a node whose type is null adds nothing itself, but its children are still
	 * visited.
	 */
	private static void collect(SelectableElement element, List chosen, List left) {
		if (element.getType() != null)
			(element.getSelectedType() == SelectedType.SELECTED ? chosen : left).add(element.getType());
		for (Iterator i = element.getChildren().iterator(); i.hasNext();)
			collect((SelectableElement) i.next(), chosen, left);
	}

	@Test
	public void presetsChooseTheirRelationshipTypes() {
		SelectableElement root = ShowHideActionsHelper.getInitialInput();
		List presets = ShowHideActionsHelper.getPredefinedQueries();
		assertEquals(4, presets.size());

		List chosen = new ArrayList();
		List left = new ArrayList();
		SelectableElement.setSelectedTypeFromIds(root, ((ShowRelatedElementsPreset) presets.get(0)).getIds());
		collect(root, chosen, left);
		assertEquals(List.of(), left);
		// 6 + 16 + 6 + 2 gives 30 typed nodes, all of them chosen, with none left.
		assertEquals(6 + 16 + 6 + 2, chosen.size());

		for (int p = 1; p < presets.size(); p++) {
			// Both lists are cleared for each preset because collect only appends to them.
			chosen.clear();
			left.clear();
			SelectableElement.setSelectedTypeFromIds(root, ((ShowRelatedElementsPreset) presets.get(p)).getIds());
			collect(root, chosen, left);
			// the traceability presets choose the associations with the other trace types
			assertTrue(chosen.containsAll(ShowHideActionsHelper.getAssociationTypeInfos()), chosen.toString());
			assertTrue(chosen.containsAll(ShowHideActionsHelper.getDependencyTypeInfos()));
			assertTrue(chosen.contains(UMLType.GENERALIZATION) && chosen.contains(UMLType.EXTEND));
			assertTrue(left.contains(UMLType.ELEMENT_IMPORT) && left.contains(UMLType.PACKAGE_IMPORT));
		}
		// the tree starts fully chosen again
		chosen.clear();
		left.clear();
		// Walks a new tree from getInitialInput, not root, which the loop left set to the last
		// preset.
		collect(ShowHideActionsHelper.getInitialInput(), chosen, left);
		assertEquals(List.of(), left);
	}
}
