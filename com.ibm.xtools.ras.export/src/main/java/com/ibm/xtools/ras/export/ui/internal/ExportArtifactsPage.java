package com.ibm.xtools.ras.export.ui.internal;

import com.ibm.xtools.ras.export.data.IDefaultExportDataModel;
import com.ibm.xtools.ras.export.engine.tasks.finalize.internal.FinalizeDefaultProfileTaskImpl;
import com.ibm.xtools.ras.export.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * The second page of the export wizard: the artifacts of the asset's solution, nested ones too,
 * all checked at first; the checked ones are the model's artifacts to export. A nested artifact is
 * checked with the ones that hold it, and unchecked with them.
 */
public class ExportArtifactsPage
	extends WizardPage
{
	private CheckboxTableViewer viewer;

	private IDefaultExportDataModel dataModel;

	/**
	 * Creates the page.
	 * 
	 * @param theWizard
	 *            the export wizard
	 */
	public ExportArtifactsPage(ExportWizard theWizard)
	{
		super("artifacts"); //$NON-NLS-1$
		setTitle(ResourceManager.getI18NString("ExportWizard.ArtifactsPage.Title", null)); //$NON-NLS-1$
		setDescription(ResourceManager.getI18NString("ExportWizard.ArtifactsPage.Description", null)); //$NON-NLS-1$
		dataModel = theWizard.getDataModel();
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent)
	{
		Composite theComposite = new Composite(parent, SWT.NONE);
		theComposite.setLayout(new GridLayout());
		viewer = CheckboxTableViewer.newCheckList(theComposite, SWT.BORDER);
		viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setLabelProvider(new LabelProvider()
		{
			public String getText(Object element)
			{
				Artifact theArtifact = (Artifact) element;
				return theArtifact.getName() + " (" + theArtifact.getReference() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
			}
		});
		viewer.addCheckStateListener(e -> {
			// a nested artifact is exported with the one that holds it only
			if (e.getChecked())
				for (EObject theHolder = ((EObject) e.getElement()).eContainer(); theHolder instanceof Artifact; theHolder = theHolder.eContainer())
					viewer.setChecked(theHolder, true);
			else
				((EObject) e.getElement()).eAllContents().forEachRemaining(theNested -> viewer.setChecked(theNested, false));
			if (dataModel != null)
				dataModel.setProperty(IDefaultExportDataModel.ARTIFACTS, new ArrayList(Arrays.asList(viewer.getCheckedElements())));
		});
		setControl(theComposite);
		setDataModel(dataModel);
	}

	/**
	 * Shows the artifacts of the model's asset, all checked.
	 * 
	 * @param theModel
	 *            the export data model, or null
	 */
	void setDataModel(IDefaultExportDataModel theModel)
	{
		dataModel = theModel;
		if (viewer == null)
			return;
		Asset theAsset = theModel == null ? null : (Asset) theModel.getProperty(IDefaultExportDataModel.ASSET);
		viewer.setInput(theAsset == null ? new ArrayList() : FinalizeDefaultProfileTaskImpl.artifacts(theAsset));
		viewer.setAllChecked(true);
		if (theModel != null)
			theModel.removeProperty(IDefaultExportDataModel.ARTIFACTS);
	}
}
