package com.ibm.xtools.patterns.content.gof.behavioral.chainOfResponsibility;

/**
 * Holds the copyright stamp of this package.
 */
public class BuildInfo
{
  /**
   * A compile-time constant, so this stamp is stored in the compiled class file.
   */
  public final static String copyright = "Acme Confidential\nOCO Source Materials\ncom.ibm.xtools.patterns.content.gof.behavioral.chainOfResponsibility\n(c) Copyright Acme Ltd. 2003,2004."; //$NON-NLS-1$

}
