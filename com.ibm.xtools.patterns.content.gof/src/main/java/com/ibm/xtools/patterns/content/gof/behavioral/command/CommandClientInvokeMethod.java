/*
 * Template that emits a sample invoke() body: it builds a receiver, wraps it in a concrete
 * command, hands the command to an invoker and runs it. The output compiles only if the invoker
 * class declares setCommand and invokeCommand and the concrete command has a one-argument
 * constructor that takes the receiver.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.command;

import org.eclipse.core.runtime.Assert;

public class CommandClientInvokeMethod
{
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = "        // TODO: Modify the below sample code to fit your logic" + NL + "        // A sample invocation";
  protected final String TEXT_2 = NL + "        ";
  protected final String TEXT_3 = " aReceiver = new ";
  protected final String TEXT_4 = "();";
  protected final String TEXT_5 = NL + "        ";
  protected final String TEXT_6 = " aConcreteCommand = new ";
  protected final String TEXT_7 = "(aReceiver);";
  protected final String TEXT_8 = NL + "        ";
  protected final String TEXT_9 = " anInvoker = new ";
  protected final String TEXT_10 = "();" + NL + "        anInvoker.setCommand(aConcreteCommand);" + NL + "        anInvoker.invokeCommand();" + NL + NL + "        // TODO: More conrete commands invocation logic";
  protected final String TEXT_11 = NL;

  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
    Assert.isLegal(argument instanceof String[]);
    String[] parameters = (String[])argument;
    // Expects {concreteCommand, invoker, receiver}. For {"Paste", "Menu", "Doc"} the code lines
    // read Doc aReceiver = new Doc();, Paste aConcreteCommand = new Paste(aReceiver); and Menu
    // anInvoker = new Menu();, followed by the setCommand and invokeCommand calls, each indented
    // eight spaces.
    String concreteCommandClassName = parameters[0];
    String invokerClassName = parameters[1];
    String receiverclassName = parameters[2];
    
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(receiverclassName);
    stringBuffer.append(TEXT_3);
    stringBuffer.append(receiverclassName);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(TEXT_5);
    stringBuffer.append(concreteCommandClassName);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(concreteCommandClassName);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(invokerClassName);
    stringBuffer.append(TEXT_9);
    stringBuffer.append(invokerClassName);
    stringBuffer.append(TEXT_10);
    stringBuffer.append(TEXT_11);
    return stringBuffer.toString();
  }
}
