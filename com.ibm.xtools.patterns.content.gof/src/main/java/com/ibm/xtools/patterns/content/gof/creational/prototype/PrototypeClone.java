package com.ibm.xtools.patterns.content.gof.creational.prototype;

public class PrototypeClone {
  protected final String NL = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$
  protected final String TEXT_1 = new StringBuffer("	// TODO: Provide code for cloning this class here.").append(NL)
          .append("	throw new java.lang.UnsupportedOperationException();").toString(); //$NON-NLS-1$
  public PrototypeClone()
  {
  }
  
  /**
   * The argument is ignored, so every call returns the same text.
   */
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
