package com.ibm.xtools.patterns.content.template.java;

/**
 * Template of a constructor body that calls the superclass's constructor that takes no arguments.
 */
public class CallDefaultSuperConstructor
{
  protected final String NL = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$

  /**
   * @param argument unused
   * @return the generated text
   */
  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append("\t\tsuper();"); //$NON-NLS-1$
    stringBuffer.append(NL);
    return stringBuffer.toString();
  }
}
