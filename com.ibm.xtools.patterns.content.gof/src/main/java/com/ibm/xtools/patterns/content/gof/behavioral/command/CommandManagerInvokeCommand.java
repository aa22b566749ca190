/*
 * Produces the body of the command manager's invokeCommand method. The generated code executes
 * aCommand, adds it to the front of undoList when it is an instance of the named Command
 * interface, drops the oldest entry once the list exceeds maxUndoCommands, and clears redoList.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.command;

public class CommandManagerInvokeCommand {
 protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = "        aCommand.execute();" + NL + NL + "        // By default all commands are added to undo list." + NL + "        // TODO: The command might have to be copied" + NL + "        // before it is added to the undo list if the command" + NL + "        // object is reused to perform other requests at a later time." + NL + "        if (aCommand instanceof ";
  /**
   * With maxUndoCommands at 10, the eleventh command pushed makes the size 11, so removeLast drops
   * the oldest one and the list stays at 10.
   */
  protected final String TEXT_2 = ") {" + NL + "            undoList.addFirst(aCommand);" + NL + "            if (undoList.size() > maxUndoCommands) {" + NL + "                undoList.removeLast();" + NL + "            }" + NL + "        } else {" + NL + "            undoList.clear();" + NL + "        }" + NL + NL + "        // Ensure redo list is empty.  This default Command Manager " + NL + "        // supports redoing of undone commands only.  Alternatively, you " + NL + "        // could support redoing of all commands by adding " + NL + "        // aCommand to the redo list." + NL + "        if (redoList.size() > 0) {" + NL + "            redoList.clear();" + NL + "        }";
  protected final String TEXT_3 = NL;

  	/**
  	 * Creates the target text.
  	 *
  	 * @param argument a String array whose first element is the command interface name
  	 */
  	public String generate(Object argument)
  	{
  		final StringBuffer stringBuffer = new StringBuffer();
  			String[] str = (String[])argument;
  			// Only the first element is read; a null argument or an empty array throws before
  			// anything is appended.
  			String commandInterfaceName = str[0]; 
  			stringBuffer.append(TEXT_1);
  			// The interface name is inserted between TEXT_1 and TEXT_2 to finish the instanceof
  			// test, so "Command" yields "if (aCommand instanceof Command) {".
  			stringBuffer.append(commandInterfaceName);
  			stringBuffer.append(TEXT_2);
  			stringBuffer.append(TEXT_3);
  	  	return stringBuffer.toString();
  	}
}
