package com.ibm.xtools.ras.export.data.internal;

import com.ibm.xtools.ras.profile.core.IProfileFormat;
import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * <p>
 * 	A validator class for the Asset Writer data model property.
 * </p>
 */
public class AssetWriterPropertyValidator extends ExportStringPropertyValidator {

	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.export.data.internal.ExportStringPropertyValidator#isValidPropertyValue(java.lang.Object, org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected boolean isValidPropertyValue(Object propertyValue, IProgressMonitor progressMonitor) {

		boolean validValue = false;

    	// The inherited check rejects blank strings first, so the profile service is queried only
    	// for non-blank ids.
    	if (super.isValidPropertyValue(propertyValue, progressMonitor)) {
			// If the class and value passed the pre checks then verify the id is a valid
			// asset writer format id
	    	IRASProfileService  profileService = ProfileCorePlugin.getDefault().getRASProfileService();
        	IProfileFormat[] formats = profileService.getWriterFormats();
        	for (int i = 0; i < formats.length; i++) {
        		// The match is exact and case-sensitive. If no writer formats are registered,
        		// every value is invalid.
        		if (formats[i].getId().equals(propertyValue)) {
        			validValue = true;
        			break;
        		}
        	}   		
    	}   	
	
		return validValue;
	}
	
	
}
