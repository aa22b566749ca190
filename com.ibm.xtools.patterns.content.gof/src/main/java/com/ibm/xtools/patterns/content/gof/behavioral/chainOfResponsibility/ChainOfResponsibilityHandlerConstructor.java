/*
 * Builds the Handler constructor body: one tab-indented line assigning the aSuccessor parameter to
 * the successor field, as HandlerClassRule passes to ensureConstructor.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.chainOfResponsibility;

public class ChainOfResponsibilityHandlerConstructor
{
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = "\tsuccessor = aSuccessor;";

  /**
   * The argument is ignored, so callers pass null.
   */
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
