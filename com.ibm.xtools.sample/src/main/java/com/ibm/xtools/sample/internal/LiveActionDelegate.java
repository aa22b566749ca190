package com.ibm.xtools.sample.internal;

import com.ibm.samplegallery.GalleryWizardAction;
import com.ibm.samplegallery.GalleryWizardActionHelper;

import org.eclipse.jface.wizard.IWizard;

/**
 * Gallery wizard action that supplies the sample gallery import wizard
 * for the configured wizard extension id.
 */
public class LiveActionDelegate extends GalleryWizardAction {

	/**
	 * ID of the importing wizard.
	 */
	private String wizardExtensionId = null;
	
	/**
	 * The initialization string is taken as the wizard extension id.
	 */
	public void setInitializationString(String data) {
		wizardExtensionId = data;
	}
	
	public IWizard getWizard() {
		IWizard wizard = null;
		// Without an initialization string no wizard is returned.
		if (wizardExtensionId != null) {
			wizard = GalleryWizardActionHelper.getSampleGalleryImportWizard(wizardExtensionId);
			
		} 
		return wizard;
	}
	
}
