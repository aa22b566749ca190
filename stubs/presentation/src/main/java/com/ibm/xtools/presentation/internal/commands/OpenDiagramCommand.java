// Stands in for the host's presentation command that opens a diagram.
package com.ibm.xtools.presentation.internal.commands;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.editor.DiagramEditor;
import com.ibm.xtools.presentation.internal.editor.DiagramEditorInput;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Opens a diagram in the diagram editor of the active page; the editor is its result.
 */
public class OpenDiagramCommand extends AbstractCommand {

	private final Diagram diagram;

	/**
	 * Creates the command that opens the diagram.
	 */
	public OpenDiagramCommand(EObject diagram) {
		super("Open Diagram"); //$NON-NLS-1$
		this.diagram = (Diagram) diagram;
	}

	/**
	 * @return the diagram
	 */
	public Diagram getDiagram() {
		return diagram;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		try {
			return newOKCommandResult(page.openEditor(new DiagramEditorInput(diagram), DiagramEditor.ID));
		} catch (PartInitException e) {
			return newErrorCommandResult(e.getMessage());
		}
	}

	public boolean isUndoable() {
		return false;
	}
}
