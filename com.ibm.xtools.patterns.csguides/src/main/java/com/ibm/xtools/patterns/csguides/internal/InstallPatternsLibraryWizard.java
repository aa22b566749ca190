package com.ibm.xtools.patterns.csguides.internal;

import com.ibm.samplegallery.wizards.ExampleProjectCreationWizard;
import com.ibm.xtools.patterns.csguides.internal.l10n.ResourceManager;

import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;
import org.osgi.framework.Bundle;

public class InstallPatternsLibraryWizard extends ExampleProjectCreationWizard {

    public InstallPatternsLibraryWizard() {
        IDialogSettings workbenchSettings = PatternsCheatSheetPlugin.getDefault().getDialogSettings();
        setDialogSettings(workbenchSettings);
        setNeedsProgressMonitor(true);
    }
	
 	/*
	 * Gets the image descriptor for the given "pluginId/path" string descriptor
	 */
	protected ImageDescriptor getImageDescriptor(String descriptorString) {
		try {
			// Expects "pluginId/path", e.g. "a.b/icons/x.gif" gives plugin "a.b" and path
			// "icons/x.gif". Without a "/" the substring call throws and the catch returns the
			// missing image.
			int sep = descriptorString.indexOf("/"); //$NON-NLS-1$
			String pluginId = descriptorString.substring(0, sep);
			String name = descriptorString.substring(sep + 1);
			Bundle bundle = Platform.getBundle(pluginId);
			// An unknown plugin id leaves bundle null; the resulting exception also ends in the
			// missing image.
			URL url = new URL(bundle.getEntry("/"), name); //$NON-NLS-1$
			return ImageDescriptor.createFromURL(url);
		} catch (Exception e) {
			// no descriptor, so return the "missing" descriptor
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}
	
	public boolean performFinish(){
		// The project is imported, named and placed as the wizard's page says, before its view is shown.
		WizardNewProjectCreationPage page = (WizardNewProjectCreationPage) getPages()[0];
		PatternsCheatSheetActions.importProject(ResourceManager.getI18NString("PatternsCheatSheetActions.PatternsCheatSheetActions.samplePatternsPath"),
			page.getProjectName(), page.useDefaults() ? null : page.getLocationPath());
		//open the pattern explorer view
		PatternsCheatSheetActions.showView("com.ibm.xtools.patterns.ui.views.explorer.PatternExplorer");
        // The wizard always closes, whatever the steps above did.
        return true;
	}
	
}
