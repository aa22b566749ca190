package com.ibm.xtools.patterns.content.gof.structural.facade;

/**
 * Template of the body of the Facade's constructor.
 */
public class FacadeFacadeConstructor
{
  protected final String NL = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$

  /**
   * @param argument unused
   * @return the generated text
   */
  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append("\t\t// TODO: Create the subsystem objects the facade delegates to"); //$NON-NLS-1$
    stringBuffer.append(NL);
    return stringBuffer.toString();
  }
}
