package com.ibm.xtools.patterns.content.gof.behavioral.mediator;

/**
 * Defines copyright information about the product.
 */
public class BuildInfo {
    /**
     * <p>
     * Standard copyright notice for OCO source material.
     * </p>
     */
    public static final String copyright = "ExampleCo Confidential\nOCO Source Materials\n"
            + "com.ibm.xtools.patterns.content.gof.behavioral.mediator\n"
            + "(c) Copyright ExampleCo 2003,2004.";

}
