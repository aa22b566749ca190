package com.ibm.xtools.ras.profile.defauld.versions.internal;

/**
 * Names of the elements and attributes of a manifest of the default profile, version 2.11: the
 * XMI form of the model, whose elements and attributes are named after its features. The names
 * that the plug-in reads are in RASDocumentConstants.
 */
public interface RAS2dot11DocumentConstants {
}
