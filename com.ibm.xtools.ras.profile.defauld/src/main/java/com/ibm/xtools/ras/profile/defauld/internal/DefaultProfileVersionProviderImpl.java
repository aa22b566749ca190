/*
 * Reports the default profile version as 2.11 by parsing fixed strings, so getVersionMajor returns
 * 2 and getVersionMinor returns 11.
 */
package com.ibm.xtools.ras.profile.defauld.internal;

import com.ibm.xtools.ras.profile.core.IProfileVersionProvider;

public class DefaultProfileVersionProviderImpl implements IProfileVersionProvider {
     
    public int getVersionMajor() {
        int versionMajor = Integer.parseInt( "2" ); //$NON-NLS-1$
        return versionMajor;
    }

    public int getVersionMinor() {
        int versionMinor = Integer.parseInt( "11" ); //$NON-NLS-1$
        return versionMinor;
    }

}
