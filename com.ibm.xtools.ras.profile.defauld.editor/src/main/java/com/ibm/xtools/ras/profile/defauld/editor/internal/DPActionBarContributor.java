package com.ibm.xtools.ras.profile.defauld.editor.internal;

import com.ibm.xtools.ras.edit.ui.IManifestEditor;
import com.ibm.xtools.ras.profile.defauld.editor.l10n.internal.ResourceManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.CommandActionDelegate;
import org.eclipse.emf.edit.command.CreateChildCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.action.EditingDomainActionBarContributor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * The action bar contributor of the model page: besides undo, redo and delete, a "New Child" menu
 * that creates each child the item provider of the selected object offers.
 */
public class DPActionBarContributor
	extends EditingDomainActionBarContributor
	implements ISelectionChangedListener
{
	/** the objects selected in the model tree */
	private IStructuredSelection selection = null;

	/**
	 * Records the selection of the model tree for the "New Child" menu.
	 */
	public void selectionChanged(SelectionChangedEvent event)
	{
		ISelection theSelection = event.getSelection();
		selection = theSelection instanceof IStructuredSelection ? (IStructuredSelection) theSelection : null;
		update();
	}

	/**
	 * Adds the "New Child" menu to undo, redo and delete.
	 */
	public void menuAboutToShow(IMenuManager menuManager)
	{
		super.menuAboutToShow(menuManager);
		MenuManager childMenu = new MenuManager(ResourceManager.getI18NString("DPActionBarContributor.NewChildMenu")); //$NON-NLS-1$
		for (Iterator actions = createChildActions().iterator(); actions.hasNext();)
			childMenu.add((Action) actions.next());
		menuManager.insertBefore("edit", childMenu); //$NON-NLS-1$
	}

	/**
	 * @return an action for each child that the one selected object may get; none in a read-only
	 *         editor
	 */
	private List createChildActions()
	{
		List actions = new ArrayList();
		EditingDomain domain = getEditingDomain();
		if (domain == null || selection == null || selection.size() != 1
				|| (activeEditor instanceof IManifestEditor && ((IManifestEditor) activeEditor).getIsReadOnly()))
			return actions;
		final Object owner = selection.getFirstElement();
		Collection descriptors = domain.getNewChildDescriptors(owner, null);
		if (descriptors == null)
			return actions;
		for (Iterator i = descriptors.iterator(); i.hasNext();)
		{
			final Command command = CreateChildCommand.create(domain, owner, i.next(), Collections.singletonList(owner));
			if (!command.canExecute())
				continue;
			Action action = new Action()
			{
				public void run()
				{
					getEditingDomain().getCommandStack().execute(command);
				}
			};
			action.setText(command instanceof CommandActionDelegate ? ((CommandActionDelegate) command).getText()
				: command.getLabel());
			actions.add(action);
		}
		return actions;
	}
}
