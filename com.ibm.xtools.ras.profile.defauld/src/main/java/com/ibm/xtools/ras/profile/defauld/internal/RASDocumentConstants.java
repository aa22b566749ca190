/*
 * Adds element and attribute names to the inherited 2.11 document constants. The asset and
 * artifact constants share the values "reference" and "name", and only the prefix tells them
 * apart.
 */
package com.ibm.xtools.ras.profile.defauld.internal;

import com.ibm.xtools.ras.profile.defauld.versions.internal.RAS2dot11DocumentConstants;

public interface RASDocumentConstants extends RAS2dot11DocumentConstants { 

	public static final String E_RELATED_ASSET = "relatedAsset"; //$NON-NLS-1$
	
	public static final String A_RELATED_ASSET_REFERENCE = "reference"; //$NON-NLS-1$
	
	public static final String A_ARTIFACT_REFERENCE = "reference"; //$NON-NLS-1$
	
	public static final String A_ASSET_NAME = "name"; //$NON-NLS-1$

	public static final String A_ARTIFACT_NAME = "name"; //$NON-NLS-1$

}
