package com.ibm.xtools.patterns.content.gof.creational.builder;

/**
 * Generates the body of the director's construct method.
 */
public class DirectorConstruct
{
	public DirectorConstruct ()
	{
	}


	/**
	 * Uses the host line separator, so the generated body matches the platform's line endings.
	 */
	protected final String NL = System.getProperties().getProperty("line.separator");
	protected final String TEXT_1 = new StringBuffer("\t// TODO: Provide code for constructing the product here.")
		.append(NL).append("\tthrow new java.lang.UnsupportedOperationException();").toString();

	
	/**
	 * Construct template. The argument is not used.
	 * 
	 * @param argument
	 * @return String template output
	 */
	public String generate(Object argument)
	{
		final StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(TEXT_1);
		return stringBuffer.toString();
	}
}
