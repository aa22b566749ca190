package com.ibm.xtools.patterns.content.template.java;

/**
 * Template of a method body that refuses the call.
 */
public class UnsupportedOperationExceptionMethod
{
  protected final String NL = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$

  /**
   * @param argument unused
   * @return the generated text
   */
  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append("\t\tthrow new UnsupportedOperationException();"); //$NON-NLS-1$
    stringBuffer.append(NL);
    return stringBuffer.toString();
  }
}
