package com.ibm.xtools.patterns.content.gof.behavioral.iterator;

/**
 * Build information.
 * 
 */
public class BuildInfo
{

    /**
     * Copyright string.
     */
    public static final String copyright = "Acme Confidential\n" //$NON-NLS-1$
        + "OCO Source Materials\n" //$NON-NLS-1$
        + "com.ibm.xtools.patterns.content.gof.behavioral.iterator\n" //$NON-NLS-1$
        + "(c) Copyright Acme Ltd. 2003,2004."; //$NON-NLS-1$

}
