/*
 * Adds a profile chooser to the standard new-file page and tightens its validation, so the page is
 * valid only when the inherited checks pass, a profile is selected and the file extension equals
 * the configured one. createAdvancedControls builds the profile group, filled by name order from
 * the profile service, and preselects the default profile. Selecting an item updates
 * selectedProfile by index into the sorted array and then revalidates. getModelFile resolves
 * container path plus file name until performFinish caches the result.
 */
package com.ibm.xtools.ras.profile.defauld.editor.internal;

import com.ibm.xtools.ras.profile.core.IProfileExtension;
import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.DefaultProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.editor.l10n.internal.ResourceManager;

import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

public class DPNewFileWizardPage extends WizardNewFileCreationPage
{
    protected IFile modelFile;

    private Combo profiles;

    private IProfileExtension[] profileExtensions;

    private IProfileExtension selectedProfile;

    public DPNewFileWizardPage(String pageId, IStructuredSelection selection)
    {
        super(pageId, selection);
    }

    /**
     * The profile check runs before the extension check, so when both fail only the profile
     * message shows.
     */
    protected boolean validatePage()
    {
        if(super.validatePage())
        {
            String requiredExt = DefaultProfileEditorPlugin.INSTANCE.getString("_UI_DefaultprofileEditorFilenameExtension");
            // Path.getFileExtension returns null when the name has no dot, so a name like "asset"
            // fails the extension test below.
            String enteredExt = new Path(getFileName()).getFileExtension();
            // Index -1 means no combo item is selected.
            if(profiles.getSelectionIndex() == -1)
            {
                setErrorMessage(ResourceManager.getI18NString("DPNewFileWizardPage.NoProfileDlgMsg"));
                return false;
            }
            if(enteredExt == null || !enteredExt.equals(requiredExt))
            {
                setErrorMessage(DefaultProfileEditorPlugin.INSTANCE.getString("_WARN_FilenameExtension", new Object[] {requiredExt}));
                return false;
            }
            return true;
        }
        return false;
    }

    public boolean performFinish()
    {
        // Caching fixes the file, so later getModelFile calls return it even if the container or
        // name fields change.
        modelFile = getModelFile();
        return true;
    }

    /**
     * Get the file from the page.
     * 
     */
    public IFile getModelFile()
    {
        // Returns a workspace file handle only; the file need not exist yet.
        return modelFile == null ? ResourcesPlugin.getWorkspace().getRoot().getFile(getContainerFullPath().append(getFileName())) : modelFile;
    }

    /**
     * @see org.eclipse.ui.dialogs.WizardNewFileCreationPage#createAdvancedControls(Composite)
     */
    protected void createAdvancedControls(Composite parent)
    {
        // Called first so the profile group is laid out above the inherited advanced controls.
        createProfileControls(parent);
        super.createAdvancedControls(parent);
        // Assumes the parent uses a GridLayout; any other layout makes this cast throw
        // ClassCastException.
        GridLayout layout = (GridLayout)parent.getLayout();
        layout.verticalSpacing = 10;
    }

    /**
     * Creates the group with the profile label and the sorted profile combo.
     */
    private void createProfileControls(Composite parent)
    {
        Composite profileGroup = new Group(parent, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        profileGroup.setLayout(gridLayout);
        GridData data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.FILL_HORIZONTAL);
        profileGroup.setLayoutData(data);

        Label profileLabel = new Label(profileGroup, SWT.NULL);
        profileLabel.setText(ResourceManager.getI18NString("DPNewFileWizardPage.ProfileLabelText")); //$NON-NLS-1$
        profiles = new Combo(profileGroup, SWT.READ_ONLY);

        IRASProfileService service = ProfileCorePlugin.getDefault().getRASProfileService();
        profileExtensions = service.getProfiles();

        // Sorts in place by name; a null name on the first argument throws NullPointerException.
        Arrays.sort(profileExtensions, new Comparator()
        {
            public int compare(Object firstObj, Object secondObj)
            {
                String name1 = ((IProfileExtension)firstObj).getName();
                String name2 = ((IProfileExtension)secondObj).getName();
                return name1.compareTo(name2);
            }
        });

        // Items are added in sorted order, so combo index i always maps to profileExtensions[i],
        // which updateProfile relies on.
        for(int i = 0; i < profileExtensions.length; ++i)
        {
            profiles.add(profileExtensions[i].getName());
        }

        profiles.addSelectionListener(new SelectionListener()
        {
            public void widgetSelected(SelectionEvent e)
            {
                updateProfile(profiles.getSelectionIndex());
                setPageComplete(validatePage());
            }

            public void widgetDefaultSelected(SelectionEvent e)
            {
                widgetSelected(e);
            }
        });

        // On a read-only combo, setText selects the matching item, so the default profile starts
        // out selected and validatePage passes its profile check.
        selectedProfile = DefaultProfilePlugin.getProfile();
        profiles.setText(selectedProfile.getName());
        profiles.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }

    private void updateProfile(int selIndex)
    {
        // selIndex must be a valid index into profileExtensions.
        this.selectedProfile = profileExtensions[selIndex];
    }

    /**
     * Returns the profile currently selected in the combo.
     */
    public IProfileExtension getSelectedProfile()
    {
        return selectedProfile;
    }

}
