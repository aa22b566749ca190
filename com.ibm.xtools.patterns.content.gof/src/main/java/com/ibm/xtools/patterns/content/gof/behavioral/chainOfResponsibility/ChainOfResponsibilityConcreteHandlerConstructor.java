package com.ibm.xtools.patterns.content.gof.behavioral.chainOfResponsibility;

/**
 * Template of the body of the ConcreteHandler's constructor: hands the successor to the Handler's constructor.
 */
public class ChainOfResponsibilityConcreteHandlerConstructor
{
  protected final String NL = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$

  /**
   * @param argument unused
   * @return the generated text
   */
  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append("\t\tsuper(aSuccessor);"); //$NON-NLS-1$
    stringBuffer.append(NL);
    return stringBuffer.toString();
  }
}
