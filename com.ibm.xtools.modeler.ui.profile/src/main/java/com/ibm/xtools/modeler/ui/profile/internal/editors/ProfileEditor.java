package com.ibm.xtools.modeler.ui.profile.internal.editors;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.ui.editors.internal.ModelEditor;
import com.ibm.xtools.modeler.ui.profile.internal.commands.DefineProfileCommand;
import com.ibm.xtools.modeler.ui.profile.internal.commands.IReleasedProfileManager;
import com.ibm.xtools.modeler.ui.profile.internal.l10n.ResourceManager;
import com.ibm.xtools.uml2.msl.internal.operations.NamedElementOperations;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.uml2.Profile;

/**
 * Editor for a resource whose root is a profile. A normal save defines the profile first when the
 * editor is dirty, while saveWithoutDefine writes without that step. Dependent resources are
 * always closed after a warning.
 */
public class ProfileEditor
	extends ModelEditor
	implements IReleasedProfileManager
{

	/**
	 * NLS Strings.
	 */
	private static final String CMD_DEFINE_PROFILE = ResourceManager.getI18NString("DefineProfileCommand.Label"); //$NON-NLS-1$

	/**
	 * NLS Strings
	 */
	private static final String PE_CLOSE_MESSAGE_PART1 = ResourceManager.getInstance()
		.getString("ProfileEditor.CannotCloseMessageBox.Message.part1"); //$NON-NLS-1$

	private static final String PE_CLOSE_MESSAGE_PART2 = ResourceManager.getInstance()
		.getString("ProfileEditor.CannotCloseMessageBox.Message.part2"); //$NON-NLS-1$

	private static final String PE_CLOSE_MESSAGE_PART3 = ResourceManager.getInstance()
		.getString("ProfileEditor.CannotCloseMessageBox.Message.part3"); //$NON-NLS-1$

	private static final String PE_CLOSE_CAPTION = ResourceManager.getInstance()
		.getString("ProfileEditor.CannotCloseMessageBox.Title"); //$NON-NLS-1$

	public void doSave(IProgressMonitor monitor) {
		// Defining before the superclass save means whatever the command changes is already in the
		// model when it is written. A clean editor saves without defining again.
		if (isDirty())
			defineProfiles();
		super.doSave(monitor);
	}

	public void doSaveAs() {
		if (isDirty())
			defineProfiles();
		super.doSaveAs();
	}

	/**
	 * Define all the profiles in this resource
	 */
	protected void defineProfiles() {
		// In a resource, we will have, at most, one profile, and
		//  it will be the root element of that resource.
		Profile profile = (Profile) ResourceUtil.getFirstRoot(getModel());
		// An empty resource gives no root, and the save then goes ahead without a definition. The
		// cast requires the first root to be a Profile.
		if (profile != null) {
			DefineProfileCommand cmd = new DefineProfileCommand(CMD_DEFINE_PROFILE, profile);
			CommandManager.getDefault().execute(cmd);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.modeler.ui.editors.internal.ModelEditor#createForm(org.eclipse.swt.widgets.Composite)
	 */
	protected void createForm(Composite parent) {
		// The superclass field is assigned before createFormContent runs on it.
		modelEditorForm = new ProfileEditorForm(this, parent);
		((ProfileEditorForm) modelEditorForm).createFormContent();
	}

	/**
	 * Warns the user about the dependent models, listing at most ten of
	 * them, and then closes them.
	 */
	protected void closeDependentModelingResources(
			final List dependentResources) {
		
		StringBuffer models = new StringBuffer(); 		
		
		int size = dependentResources.size();
		for (int i=0; i<size; i++) {					
			// At most ten entries are examined; an eleventh pass appends "..." and stops. With 25
			// dependents, ten entries plus "..." are shown. Entries that are not resources, or
			// whose root is not a Package, still count toward the ten but add no line.
			if ( i >= 10 ){
				models.append('\t');
				models.append("...\n");    //$NON-NLS-1$
				break;
			}				
			Object tmpObj = dependentResources.get(i);
			if (tmpObj instanceof Resource){
				EObject root = ResourceUtil.getFirstRoot((Resource)tmpObj);				
				if (root instanceof org.eclipse.uml2.Package ){
					models.append('\t');
					models.append(NamedElementOperations.getDisplayName((org.eclipse.uml2.Package)root));
				    models.append('\n');
				}						
			}			
		}
		// Parts one and two are MessageFormat patterns, so a literal apostrophe in them must be
		// doubled. Part three is appended as is.
		String message = MessageFormat.format(PE_CLOSE_MESSAGE_PART1, new Object[] {getFile().getName()}) 
		+ "\n\n" //$NON-NLS-1$
		+ MessageFormat.format(PE_CLOSE_MESSAGE_PART2, new Object[] {models.toString()}) 
		+ "\n" //$NON-NLS-1$
		+ PE_CLOSE_MESSAGE_PART3;
		
		// The warning blocks until it is dismissed, so resources close only after the user has
		// seen the list.
		MessageDialog.openWarning(getSite().getShell(), 
				PE_CLOSE_CAPTION, 
				message);
		
		// don't prompt the user.
		super.closeDependentModelingResources(dependentResources);
		
	}
	
	/**
	 * Always force the closing of dependent resources.
	 * @see com.ibm.xtools.modeler.ui.editors.internal.ModelEditor#isCloseAllDependentResourcesEnforced()
	 */
	protected boolean isCloseAllDependentResourcesEnforced() {
		return true;
	}
    
    /* (non-Javadoc)
     * @see com.ibm.xtools.modeler.ui.profile.internal.commands.IReleasedProfileManager#saveWithoutDefine(org.eclipse.core.runtime.IProgressMonitor)
     */
    public void saveWithoutDefine(IProgressMonitor progressMonitor) {
        // Save through the superclass, skipping the profile definition
        super.doSave(progressMonitor);
    }
}
