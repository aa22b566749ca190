/*
 * Builds the Java source text of an undo method body: when the undo list is non-empty, the first
 * command is removed, undone and pushed onto the front of the redo list. The generated text refers
 * to undoList and redoList without declaring them.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.command;

/**
 * Java implementation generator for the Undo method of the CommandManager.  
 *
 */
public class CommandManagerUndo {
  protected final String NL = System.getProperties().getProperty("line.separator");  //$NON-NLS-1$
  protected final String TEXT_1 = "        if (undoList.size() > 0) {" ; //$NON-NLS-1$
  protected final String TEXT_2 = NL + "            "; //$NON-NLS-1$
  protected final String TEXT_3 = " command = ("; //$NON-NLS-1$
  protected final String TEXT_4 = ") undoList.removeFirst();" + NL + "            command.undo();" + NL + "            redoList.addFirst(command);" + NL + "        }" ; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
  protected final String TEXT_5 = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
   
    // The argument must be a String array with at least one element.
    String[] params = (String[]) argument;
    
    String commandInterfaceName = params[0];
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(commandInterfaceName);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(commandInterfaceName);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(TEXT_5);
    return stringBuffer.toString();
  }
}
