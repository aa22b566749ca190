package com.ibm.xtools.patterns.content.gof.creational.singleton;

public class BuildInfo
{
  public static final String copyright =
    "Example Vendor Confidential\n" +
    "OCO Source Materials\n" +
    "com.ibm.xtools.patterns.content.gof.creational.singleton\n" +
    "(c) Copyright Example Vendor 2003,2004.";
}
