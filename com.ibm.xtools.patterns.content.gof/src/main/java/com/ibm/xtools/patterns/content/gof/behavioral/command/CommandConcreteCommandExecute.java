package com.ibm.xtools.patterns.content.gof.behavioral.command;

/**
 * Template of the body of the ConcreteCommand's execute method.
 */
public class CommandConcreteCommandExecute
{
  protected final String NL = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$

  /**
   * @param argument unused
   * @return the generated text
   */
  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append("\t\t// TODO: Call the receiver action that carries out the command"); //$NON-NLS-1$
    stringBuffer.append(NL);
    return stringBuffer.toString();
  }
}
