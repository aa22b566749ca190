package com.ibm.xtools.ras.repository.search.ui.utils.internal;

/**
 * Build revision information for this JAR file.
 */
public class BuildInfo {

    /**
     * Legal notice kept as a constant; its four lines are joined with newlines.
     */
    public static final String copyright =
        "Example Confidential" +  //$NON-NLS-1$
        "\nOCO Source Materials" +  //$NON-NLS-1$
        "\ncom.ibm.xtools.ras.repository.search.ui.utils.internal" +  //$NON-NLS-1$
        "\n(c) Copyright Example Corp. 2003,2004."; //$NON-NLS-1$
}
