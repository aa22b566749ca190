package com.ibm.xtools.patterns.content.gof.structural.proxy;

/**
 * Template of the body of an operation of the RealSubject, which the Proxy delegates to: it refuses the call until it is written.
 */
public class ProxyRealSubjectOperation
{
  protected final String NL = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$

  /**
   * @param argument unused
   * @return the generated text
   */
  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append("\t\t// TODO: Implement the real subject operation"); //$NON-NLS-1$
    stringBuffer.append(NL);
    stringBuffer.append("\t\tthrow new UnsupportedOperationException();"); //$NON-NLS-1$
    stringBuffer.append(NL);
    return stringBuffer.toString();
  }
}
