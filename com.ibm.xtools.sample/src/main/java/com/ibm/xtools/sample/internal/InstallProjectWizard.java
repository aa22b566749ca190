/*
 * Example project creation wizard that takes its dialog settings and images from the
 * XToolsSamplesGalleryPlugin singleton, resolving each image file name through that plugin, and
 * asks its container for a progress monitor.
 */
package com.ibm.xtools.sample.internal;

import com.ibm.samplegallery.wizards.ExampleProjectCreationWizard;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Wizard for creating new projects based on an example.
 * 
 */
public class InstallProjectWizard
	extends ExampleProjectCreationWizard
{
	public InstallProjectWizard() {
		super();
		setDialogSettings(XToolsSamplesGalleryPlugin
			.getPlugin().getDialogSettings());
		setNeedsProgressMonitor(true);
	}

    protected ImageDescriptor getImageDescriptor(String imageFile) {
        return XToolsSamplesGalleryPlugin.getPlugin().getImageDescriptor(imageFile);
    }
}
