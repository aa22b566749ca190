package com.ibm.xtools.ras.profile.defauld.editor.pages.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.editor.internal.DefaultProfileEditorPlugin;
import com.ibm.xtools.ras.profile.defauld.editor.l10n.internal.ResourceManager;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

/**
 * Selects one artifact of the asset's solution.
 */
public class ArtifactSelectionDialog
	extends ElementTreeSelectionDialog
{
	/**
	 * @param parent
	 *            the parent shell
	 * @param solution
	 *            the solution whose artifacts are offered
	 * @param adapterFactory
	 *            the factory of the item providers
	 */
	public ArtifactSelectionDialog(Shell parent, Solution solution, AdapterFactory adapterFactory)
	{
		super(parent, new SolutionPage.ArtifactLabelProvider(adapterFactory), new AdapterFactoryContentProvider(adapterFactory));
		setTitle(ResourceManager.getI18NString("ArtifactSelectionDialog.Title")); //$NON-NLS-1$
		setMessage(ResourceManager.getI18NString("ArtifactSelectionDialog.Message")); //$NON-NLS-1$
		setAllowMultiple(false);
		setInput(solution);
		setValidator(selection -> new Status(selection.length == 1 && selection[0] instanceof Artifact ? IStatus.OK
			: IStatus.ERROR, DefaultProfileEditorPlugin.getPluginId(), "")); //$NON-NLS-1$
	}
}
