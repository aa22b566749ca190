// Stands in for com.ibm.samplegallery.GalleryWizardActionHelper of the Samples Gallery plug-in: finds a sample's import wizard by its extension id.
package com.ibm.samplegallery;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;

/**
 * Creates the wizards that samples declare on the extension point org.eclipse.ui.newWizards.
 */
public final class GalleryWizardActionHelper {

	private GalleryWizardActionHelper() {
	}

	/**
	 * Creates the wizard whose newWizards element has the given id, initialized with an empty
	 * selection.
	 * @param id the wizard's id
	 * @return the wizard, or null if none has that id or it cannot be created
	 */
	public static IWizard getSampleGalleryImportWizard(String id) {
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.newWizards")) { //$NON-NLS-1$
			if ("wizard".equals(element.getName()) && id.equals(element.getAttribute("id"))) { //$NON-NLS-1$ //$NON-NLS-2$
				try {
					IWizard wizard = (IWizard) element.createExecutableExtension("class"); //$NON-NLS-1$
					if (wizard instanceof IWorkbenchWizard)
						((IWorkbenchWizard) wizard).init(PlatformUI.getWorkbench(), StructuredSelection.EMPTY);
					return wizard;
				} catch (CoreException e) {
					SampleGalleryPlugin.log(e);
					return null;
				}
			}
		}
		return null;
	}
}
