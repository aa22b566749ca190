package com.ibm.xtools.ras.profile.defauld.webservice.versions.internal;

import com.ibm.xtools.ras.profile.defauld.versions.internal.RASXML1dot11toXMIUpdater;

/**
 * Raises a manifest of version 1.11 of the Web Service profile, whose id then derived from the
 * component profile, from the RAS XML form to the XMI form of the same version.
 */
public class UpdateWebService1dot11to1dot11XMI extends RASXML1dot11toXMIUpdater {

    /**
     * The updater of the Web Service profile's 1.11 manifests.
     */
    public UpdateWebService1dot11to1dot11XMI() {
        super("F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F::1025A790-78D4-4f57-94CE-E65B23275FCD::710CA9C5-CA9C-4be2-BB1A-D23677C62A4C", //$NON-NLS-1$
            "defaultwebserviceprofile", "http:///defaultwebserviceprofile.ecore"); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
