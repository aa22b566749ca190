/*
 * Builds a fixed, tab-indented method body that stores its argument in the successor field.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.chainOfResponsibility;

public class ChainOfResponsibilityHandlerSetSuccessor
{
  protected final String NL = System.getProperties().getProperty("line.separator");
  /**
   * The this qualifier is needed because the setter parameter is also named successor and would
   * shadow the field.
   */
  protected final String TEXT_1 = "\tthis.successor = successor;";

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
