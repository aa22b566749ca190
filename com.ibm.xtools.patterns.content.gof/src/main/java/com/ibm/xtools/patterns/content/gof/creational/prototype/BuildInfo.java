package com.ibm.xtools.patterns.content.gof.creational.prototype;

public class BuildInfo  {
  public static final String copyright = 
  
    "Sample Vendor Confidential\n"+
    "OCO Source Materials\n"+
    "com.ibm.xtools.patterns.content.gof.creational.prototype\n"+
    "(c) Copyright Sample Vendor 2003,2004.";
}
