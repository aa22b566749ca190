/*
 * Builds the block comment used as a primitive operation's body. When the argument holds exactly
 * one template method, its name is quoted in the sentence.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.templateMethod;

import java.util.Vector;

import org.eclipse.uml2.Operation;

/**
 * Generates the placeholder comment used as the body of a primitive
 * operation, naming the template method when there is exactly one.
 */
public class TemplateMethodPrimitiveOperation {
	/**
	 * Line breaks follow the platform's line separator.
	 */
	protected final String NL = System.getProperties().getProperty("line.separator");

  protected final String TEXT_1 = new StringBuffer("/*")
    .append(NL).append(" * TODO: Provide an implementation for this primitive operation")
    .append(NL).append(" * that will be called by the template method").toString();

  protected final String TEXT_2 = new StringBuffer(".")
    .append(NL).append(" */").toString();

  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();

	    String templateMethodName = "";

	    if (null != argument)
	    {
	      Vector templateMethods = (Vector) argument;

	      // With zero or several template methods the name stays empty, so the sentence just ends
	      // "...template method." With one operation named run it ends "...template method "run"."
	      if (1 == templateMethods.size())
	      {
	        Operation umlOperation = (Operation) templateMethods.get(0);
	        templateMethodName = new StringBuffer(" \"").append(umlOperation.getName()).append("\"").toString();
	      }
	    }

    stringBuffer.append(TEXT_1);
    stringBuffer.append(templateMethodName);
    stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
  }

}
