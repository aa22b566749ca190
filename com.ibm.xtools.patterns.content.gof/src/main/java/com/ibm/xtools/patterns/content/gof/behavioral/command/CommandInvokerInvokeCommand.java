/*
 * Produces the body of the invoker's invokeCommand method: one statement that calls execute on the
 * command field, with no line separator after it.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.command;

public class CommandInvokerInvokeCommand {
 protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = "this.command.execute();";

  	/**
  	 * Creates the target text. The argument is not used.
  	 */
  	public String generate(Object argument)
  	{
  		final StringBuffer stringBuffer = new StringBuffer();
  			stringBuffer.append(TEXT_1);
  	  	return stringBuffer.toString();
  	}
}
