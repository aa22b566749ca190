package com.ibm.xtools.patterns.content.gof.behavioral.visitor;

/**
 * Generates the body of the accept method of a concrete element.
 */
public class ConcreteElementAccept
{
	protected final String NL = System.getProperties().getProperty("line.separator");
	protected final String TEXT_1 = "	";
	protected final String TEXT_2 = ".visit(this);";

	/**
	 * Builds a tab, the argument's string form, then ".visit(this);". For example, "visitor" gives
	 * "\tvisitor.visit(this);", and a null argument gives "\tnull.visit(this);".
	 */
	public String generate(Object argument)
	{
	    StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		stringBuffer.append(argument);
		stringBuffer.append(TEXT_2);
		return stringBuffer.toString();
	}
}
