/*
 * Produces the command manager's redo body. When redoList is not empty, the generated code removes
 * its first command, casts it to the Command interface, executes it again and adds it to the front
 * of undoList.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.command;

public class CommandManagerRedo {
 protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = "        if (redoList.size() >0) {";
  protected final String TEXT_2 = NL + "            ";
  protected final String TEXT_3 = " command = (";
  protected final String TEXT_4 = ") redoList.removeFirst();" + NL + "            command.execute();" + NL + "            undoList.addFirst(command);" + NL + "        }";
  protected final String TEXT_5 = NL;

  	/**
  	 * Creates the target text.
  	 *
  	 * @param argument a String array whose first element is the command interface name
  	 */
  	public String generate(Object argument)
  	{
  		final StringBuffer stringBuffer = new StringBuffer();
  			// The argument must be a String array with at least one element; anything else throws
  			// ClassCastException or ArrayIndexOutOfBoundsException.
  			String[] str = (String[])argument;
  			String commandInterfaceName = str[0]; 
  			stringBuffer.append(TEXT_1);
  			stringBuffer.append(TEXT_2);
  			// The name is inserted twice, as the local variable's type and as the cast, so
  			// "Command" gives "Command command = (Command) redoList.removeFirst();".
  			stringBuffer.append(commandInterfaceName);
  			stringBuffer.append(TEXT_3);
  			stringBuffer.append(commandInterfaceName);
  			stringBuffer.append(TEXT_4);
  			stringBuffer.append(TEXT_5);
  	  	return stringBuffer.toString();
  	}
}
