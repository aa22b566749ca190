package com.ibm.xtools.ras.profile.defauld.webservice.internal;

import com.ibm.xtools.ras.profile.core.IProfileVersionProvider;

/**
 * Provides the version of the Default Web Service Profile.
 */
public class WebServiceProfileVersionProviderImpl implements IProfileVersionProvider {

    /**
     * @see com.ibm.xtools.ras.profile.core.IProfileVersionProvider#getVersionMajor()
     */
    public int getVersionMajor() {
        // Major 1 and minor 12 give version 1.12. This is the same version the 1.11-to-1.12
        // updater writes into a manifest.
        return Integer.parseInt("1");
    }

    /**
     * @see com.ibm.xtools.ras.profile.core.IProfileVersionProvider#getVersionMinor()
     */
    public int getVersionMinor() {
        return Integer.parseInt("12");
    }

}
