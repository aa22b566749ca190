package com.ibm.xtools.patterns.content.gof.structural.decorator;

/**
 * BuildInfo holds the copyright information for this build.
 */
public class BuildInfo
{
  /**
   * The copyright information.  This is a multi-line string and should be preserved in this form.
   */
  public final static String copyright = "Example Vendor Confidential\n" + "OCO Source Materials\n" +  "com.ibm.xtools.patterns.content.gof.structural.decorator\n" + "(c) Copyright Example Vendor 2003,2004.";
}
