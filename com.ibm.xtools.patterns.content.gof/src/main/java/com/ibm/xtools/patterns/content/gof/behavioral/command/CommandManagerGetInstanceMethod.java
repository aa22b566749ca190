package com.ibm.xtools.patterns.content.gof.behavioral.command;

/**
 * Template for getInstance. The class name goes after "new", so "CommandManager" yields "instance
 * = new CommandManager();". The instance is created on the first call and reused afterwards.
 */
public class CommandManagerGetInstanceMethod {
 protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = "        if (instance == null) {" + NL + "            instance = new ";
  protected final String TEXT_2 = "();" + NL + "        }" + NL + "        return instance;";
  protected final String TEXT_3 = NL;

  	/**
  	 * Creates the target text.
  	 *
  	 * @param argument a String array whose first element is the command manager class name
  	 */
  	public String generate(Object argument)
  	{
  		final StringBuffer stringBuffer = new StringBuffer();
  			// The argument must be a String array with at least one element. Anything else fails
  			// at the cast or the index.
  			String[] str = (String[])argument;
  			String commandMgrClassName = str[0];
  			stringBuffer.append(TEXT_1);
  			stringBuffer.append(commandMgrClassName);
  			stringBuffer.append(TEXT_2);
  			stringBuffer.append(TEXT_3);
  	  	return stringBuffer.toString();
  	}
}
