/*
 * Template that emits one assignment line, indented eight spaces, that stores the constructor's
 * receiver argument in the field named by parameters[0]. For {"recv"} it returns "
 * this.recv = receiver;" followed by the platform line separator.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.command;

import org.eclipse.core.runtime.Assert;

public class CommandClientConstructor
{
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = "        this.";
  protected final String TEXT_2 = " = receiver;";
  protected final String TEXT_3 = NL;

  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
    Assert.isLegal(argument instanceof String[]);
    String[] parameters = (String[])argument;
    String theReceiverFieldName = parameters[0];
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(theReceiverFieldName);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(TEXT_3);
    return stringBuffer.toString();
  }
}
