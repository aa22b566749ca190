package com.ibm.xtools.ras.profile.defauld.component.internal;

import com.ibm.xtools.ras.profile.core.IProfileVersionProvider;

/**
 * This class provides the version of the component Profile.
 *  
 */
public class ComponentProfileVersionProviderImpl implements IProfileVersionProvider {

	/**
	 * Together these report version 1.12, the same numbers the 1.11 XMI updater writes.
	 */
	public int getVersionMajor() {
		return Integer.parseInt("1"); //$NON-NLS-1$
	}

	public int getVersionMinor() {
		return Integer.parseInt("12"); //$NON-NLS-1$
	}

}
