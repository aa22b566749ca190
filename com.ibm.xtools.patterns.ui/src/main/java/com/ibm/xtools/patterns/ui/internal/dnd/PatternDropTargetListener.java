package com.ibm.xtools.patterns.ui.internal.dnd;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.ui.internal.dnd.drop.IDropTargetContext;
import com.ibm.xtools.modeler.ui.views.internal.actions.AddUMLMenu;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.widgets.Item;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Drops patterns from the Pattern Explorer on the element under the cursor of a viewer in a
 * workbench part: the drop runs a {@link PatternDropCommand} by the command manager, and the model
 * is saved unless its editor is open, as Add UML leaves it.
 */
public class PatternDropTargetListener extends DropTargetAdapter {

	private final IWorkbenchPart part;

	/**
	 * @param part the part that holds the viewer
	 */
	public PatternDropTargetListener(IWorkbenchPart part) {
		this.part = part;
	}

	public void dragEnter(DropTargetEvent event) {
		event.detail = DND.DROP_COPY;
	}

	public void dragOver(DropTargetEvent event) {
		event.detail = target(event) != null ? DND.DROP_COPY : DND.DROP_NONE;
	}

	private static IAdaptable target(DropTargetEvent event) {
		Object data = event.item instanceof Item ? ((Item) event.item).getData() : null;
		return data instanceof IAdaptable ? (IAdaptable) data : null;
	}

	public void drop(DropTargetEvent event) {
		final IAdaptable target = target(event);
		if (target == null || PatternTransfer.getPattern() == null) {
			event.detail = DND.DROP_NONE;
			return;
		}
		PatternDropCommand command = new PatternDropCommand(event, new IDropTargetContext() {

			public Object getCurrentTarget() {
				return target;
			}

			public IWorkbenchPart getActivePart() {
				return part;
			}
		});
		EObject element = (EObject) target.getAdapter(EObject.class);
		if (CommandManager.getDefault().execute(command).getStatus().isOK() && element != null)
			AddUMLMenu.saveUnlessOpen(element, part.getSite().getPage());
	}
}
