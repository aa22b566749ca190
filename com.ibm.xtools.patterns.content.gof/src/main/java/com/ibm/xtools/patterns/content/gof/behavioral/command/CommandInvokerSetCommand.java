/*
 * Produces the body of the invoker's setCommand method, which assigns the aCommand parameter to
 * the command field and ends with the platform line separator.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.command;

public class CommandInvokerSetCommand {
 /**
  * Read from the line.separator system property when each instance is created.
  */
 protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = "this.command = aCommand;";
  protected final String TEXT_2 = NL;

  	/**
  	 * Creates the target text. The argument is not used.
  	 */
  	public String generate(Object argument)
  	{
  		final StringBuffer stringBuffer = new StringBuffer();
  			stringBuffer.append(TEXT_1);
  			stringBuffer.append(TEXT_2);
  	  	return stringBuffer.toString();
  	}
}
