package com.ibm.xtools.patterns.content.gof.behavioral.visitor;

public class ConcreteVisitorVisit
{
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = "\n	// TODO: Please, provide code for visiting an element here.";

  /**
   * The argument is never read, so every call returns the same string.
   */
  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
