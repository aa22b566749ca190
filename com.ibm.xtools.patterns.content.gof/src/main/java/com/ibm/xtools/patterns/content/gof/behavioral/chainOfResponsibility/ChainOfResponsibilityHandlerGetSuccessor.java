/*
 * Builds a fixed, tab-indented method body that returns the successor field.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.chainOfResponsibility;

public class ChainOfResponsibilityHandlerGetSuccessor
{
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = "\treturn successor;";

  /**
   * Any argument, null included, yields the same text with no trailing line separator.
   */
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
