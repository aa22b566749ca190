// Stands in for org.eclipse.emf.edit.ui.action.EditingDomainActionBarContributor of the EMF edit UI plug-in: undo, redo and delete in the active editor's editing domain as global actions and menu entries.
package org.eclipse.emf.edit.ui.action;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.edit.command.DeleteCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;

/**
 * Contributes undo and redo of the command stack, and delete of the selected objects, of the
 * editing domain of the active editor (an {@link IEditingDomainProvider}).
 */
public class EditingDomainActionBarContributor
	extends MultiPageEditorActionBarContributor
	implements IMenuListener
{
	private static final ResourceBundle MESSAGES = ResourceBundle.getBundle(
		EditingDomainActionBarContributor.class.getPackage().getName() + ".messages"); //$NON-NLS-1$

	/**
	 * The active editor.
	 */
	protected IEditorPart activeEditor;

	/**
	 * Undoes the last command.
	 */
	protected Action undoAction = new Action()
	{
		public void run()
		{
			getEditingDomain().getCommandStack().undo();
			update();
		}
	};

	/**
	 * Redoes the last undone command.
	 */
	protected Action redoAction = new Action()
	{
		public void run()
		{
			getEditingDomain().getCommandStack().redo();
			update();
		}
	};

	/**
	 * Deletes the selected objects.
	 */
	protected Action deleteAction = new Action(MESSAGES.getString("Delete")) //$NON-NLS-1$
	{
		public void run()
		{
			Command command = createDeleteCommand();
			if (command != null && command.canExecute())
				getEditingDomain().getCommandStack().execute(command);
			update();
		}
	};

	public void init(IActionBars actionBars)
	{
		super.init(actionBars);
		setGlobalActionHandlers();
	}

	private void setGlobalActionHandlers()
	{
		IActionBars actionBars = getActionBars();
		actionBars.setGlobalActionHandler(ActionFactory.UNDO.getId(), undoAction);
		actionBars.setGlobalActionHandler(ActionFactory.REDO.getId(), redoAction);
		actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), deleteAction);
	}

	public void setActiveEditor(IEditorPart part)
	{
		super.setActiveEditor(part);
		activeEditor = part;
		update();
	}

	public void setActivePage(IEditorPart activeNestedEditor)
	{
	}

	/**
	 * @return the active editor
	 */
	public IEditorPart getActiveEditor()
	{
		return activeEditor;
	}

	/**
	 * @return the editing domain of the active editor, or null
	 */
	protected EditingDomain getEditingDomain()
	{
		return activeEditor instanceof IEditingDomainProvider ? ((IEditingDomainProvider) activeEditor).getEditingDomain()
			: null;
	}

	private Command createDeleteCommand()
	{
		EditingDomain domain = getEditingDomain();
		ISelection selection = activeEditor == null || activeEditor.getSite().getSelectionProvider() == null ? null
			: activeEditor.getSite().getSelectionProvider().getSelection();
		if (domain == null || !(selection instanceof IStructuredSelection) || selection.isEmpty())
			return null;
		return DeleteCommand.create(domain, ((IStructuredSelection) selection).toList());
	}

	/**
	 * Adds undo, redo and delete to the menu.
	 */
	public void menuAboutToShow(IMenuManager menuManager)
	{
		update();
		menuManager.add(new Separator("edit")); //$NON-NLS-1$
		menuManager.add(undoAction);
		menuManager.add(redoAction);
		menuManager.add(new Separator());
		menuManager.add(deleteAction);
		menuManager.add(new Separator("additions")); //$NON-NLS-1$
	}

	/**
	 * Hands the actions to the action bars again, e.g. after another part held them.
	 */
	public void activate()
	{
		setGlobalActionHandlers();
		update();
	}

	/**
	 * Enables and names the actions after the command stack and the selection.
	 */
	public void update()
	{
		EditingDomain domain = getEditingDomain();
		CommandStack stack = domain == null ? null : domain.getCommandStack();
		Command undo = stack == null ? null : stack.getUndoCommand();
		Command redo = stack == null ? null : stack.getRedoCommand();
		undoAction.setEnabled(stack != null && stack.canUndo());
		undoAction.setText(MessageFormat.format(MESSAGES.getString("Undo"), label(undo))); //$NON-NLS-1$
		redoAction.setEnabled(stack != null && stack.canRedo());
		redoAction.setText(MessageFormat.format(MESSAGES.getString("Redo"), label(redo))); //$NON-NLS-1$
		Command delete = createDeleteCommand();
		deleteAction.setEnabled(delete != null && delete.canExecute());
		if (delete != null)
			delete.dispose();
	}

	private static String label(Command command)
	{
		return command == null || command.getLabel() == null ? "" : command.getLabel(); //$NON-NLS-1$
	}
}
