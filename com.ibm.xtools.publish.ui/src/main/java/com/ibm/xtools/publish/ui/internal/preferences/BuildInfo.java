package com.ibm.xtools.publish.ui.internal.preferences;

/**
 * Holds a single text constant and declares no methods or other state.
 */
public class BuildInfo
{
    public static final String copyright =
        "Acme Confidential\nOCO Source Materials\ncom.ibm.xtools.publish.ui.internal.preferences\n(c) Copyright Acme Corp. 2003,2004.";
}
