/*
 * Template that emits the full source of a singleton command manager that supports undo and redo.
 * generate takes the command interface name and the manager class name and splices them between
 * fixed text blocks. The interface name goes in six times: local variable types, casts, the
 * invokeCommand parameter and an instanceof test. The manager name goes in four times: the
 * singleton field, getInstance's return type, its instantiation and the private constructor.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.command;

import org.eclipse.core.runtime.Assert;

public class CommandCommandManagerClass
{
  protected final String NL = System.getProperties().getProperty("line.separator");
  /**
   * The generated undoList and redoList keep the most recent command at the front; maxUndoCommands
   * caps the undo history at 10.
   */
  protected final String TEXT_1 = "public class UndoRedoCommandManager {" + NL + NL + "    /*" + NL + "     * Previously executed command list." + NL + "     */" + NL + "    private java.util.LinkedList undoList;" + NL + NL + "    /*" + NL + "     * Previously undone command list." + NL + "     */" + NL + "    private java.util.LinkedList redoList;" + NL + NL + "    /*" + NL + "     * Maximum number of previously executed commands" + NL + "     * that can be undone." + NL + "     */" + NL + "    private int maxUndoCommands = 10;" + NL + NL + "    /*" + NL + "     * Singleton instance of this class" + NL + "     */" + NL + "    private static ";
  /**
   * The generated undo moves the front command of the undo list to the front of the redo list
   * after calling its undo(). Redo does the reverse with execute(), and both do nothing when their
   * list is empty.
   */
  protected final String TEXT_2 = " instance;" + NL + "    " + NL + "    /*" + NL + "     * Undo the last executed command." + NL + "     */" + NL + "    public void undo() {" + NL + "        if (undoList.size() > 0) {";
  protected final String TEXT_3 = NL + "            ";
  protected final String TEXT_4 = " command = (";
  protected final String TEXT_5 = ") undoList.removeFirst();" + NL + "            command.undo();" + NL + "            redoList.addFirst(command);" + NL + "        }" + NL + "    }" + NL + "    " + NL + "    /*" + NL + "     * Redo the last undone command. " + NL + "     * Note that this default Command Manager supports redoing of undone commands only.  " + NL + "     */" + NL + "    public void redo() {" + NL + "        if (redoList.size() >0) {";
  protected final String TEXT_6 = NL + "            ";
  protected final String TEXT_7 = " command = (";
  protected final String TEXT_8 = ") redoList.removeFirst();" + NL + "            command.execute();" + NL + "            undoList.addFirst(command);" + NL + "        }" + NL + "    }" + NL + "    " + NL + "    /*" + NL + "     * Invokes the specified command.  " + NL + "     */" + NL + "    public void invokeCommand(";
  protected final String TEXT_9 = " aCommand) {" + NL + "        aCommand.execute();" + NL + "        " + NL + "        // By default all commands are added to undo list." + NL + "        // TODO: The command might have to be copied" + NL + "        // before it is added to the undo list if the command" + NL + "        // object is reused to perform other requests at a later time." + NL + "        if (aCommand instanceof ";
  /**
   * After an invocation the new command goes to the front of the undo list, and the oldest is
   * dropped once the size passes maxUndoCommands, so the eleventh invocation leaves the ten most
   * recent. Every new invocation also empties the redo list, so undone commands can be redone only
   * until another command runs.
   */
  protected final String TEXT_10 = ") {" + NL + "            undoList.addFirst(aCommand);" + NL + "            if (undoList.size() > maxUndoCommands) {" + NL + "                undoList.removeLast();" + NL + "            }" + NL + "        } else {" + NL + "            undoList.clear();" + NL + "        }" + NL + "        " + NL + "        // Ensure redo list is empty.  This default Command Manager " + NL + "        // supports redoing of undone commands only.  Alternatively, you " + NL + "        // could support redoing of all commands by adding " + NL + "        // aCommand to the redo list." + NL + "        if (redoList.size() > 0) {" + NL + "            redoList.clear();" + NL + "        }" + NL + "    }" + NL + "    " + NL + "    /*" + NL + "     * Returns the singleton instance of the Command Manager." + NL + "     */" + NL + "    public static synchronized ";
  /**
   * The generated getInstance is synchronized, so concurrent first calls create only one instance;
   * the private constructor creates both lists before any method can use them.
   */
  protected final String TEXT_11 = " getInstance() {" + NL + "        if (instance == null) {" + NL + "            instance = new ";
  protected final String TEXT_12 = "();" + NL + "        }" + NL + "        return instance;" + NL + "    }" + NL + "    " + NL + "    /*" + NL + "     * Private constructor to support singleton instance." + NL + "     */" + NL + "    private ";
  protected final String TEXT_13 = "() {" + NL + "        undoList = new java.util.LinkedList();" + NL + "        redoList = new java.util.LinkedList();" + NL + "    }" + NL + "}";
  protected final String TEXT_14 = NL;

  /**
   * Any argument that is not a String[] fails with an IllegalArgumentException carrying this
   * message; an array with fewer than two elements fails on the index reads below.
   */
  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
    Assert.isLegal(argument instanceof String[], "ERROR: CommandCommandManagerClass JET template " + //$NON-NLS-1$
			   "expected argument type is String[]."); //$NON-NLS-1$
    String[] parameters = (String[])argument;
    // Index 0 must be the command interface name and index 1 the manager class name; swapping them
    // puts the class name where the casts and the instanceof test expect the interface.
    String commandInterfaceName = parameters[0];
    String commandManagerClassName = parameters[1];
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(commandManagerClassName);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(commandInterfaceName);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(commandInterfaceName);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(commandInterfaceName);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(commandInterfaceName);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(commandInterfaceName);
    stringBuffer.append(TEXT_9);
    stringBuffer.append(commandInterfaceName);
    stringBuffer.append(TEXT_10);
    stringBuffer.append(commandManagerClassName);
    stringBuffer.append(TEXT_11);
    stringBuffer.append(commandManagerClassName);
    stringBuffer.append(TEXT_12);
    stringBuffer.append(commandManagerClassName);
    stringBuffer.append(TEXT_13);
    stringBuffer.append(TEXT_14);
    return stringBuffer.toString();
  }
}
