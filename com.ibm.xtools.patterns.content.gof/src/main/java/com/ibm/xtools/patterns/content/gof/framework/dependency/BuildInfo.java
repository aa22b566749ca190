package com.ibm.xtools.patterns.content.gof.framework.dependency;

public class BuildInfo
{
  public static final String copyright =
    "Example Vendor Confidential\n" +
    "OCO Source Materials\n" +
    "com.ibm.xtools.patterns.content.gof.framework.dependency\n" +
    "(c) Copyright Example Vendor 2003,2004.";
}
