/*
 * Produces the body of the command manager's private constructor. It creates the undo and redo
 * lists as java.util.LinkedList and caps the undo history at 10, with each statement indented by a
 * tab and separated by the platform line separator.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.command;

public class CommandManagerConstructor {
 protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = "\tundoList = new java.util.LinkedList();" + NL + "\tredoList = new java.util.LinkedList();" + NL + "\tmaxUndoCommands = 10;";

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
