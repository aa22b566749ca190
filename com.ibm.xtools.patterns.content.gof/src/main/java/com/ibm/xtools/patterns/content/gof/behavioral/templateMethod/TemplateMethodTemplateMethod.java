/*
 * Builds the block comment used as a template method's body. Each primitive operation in the
 * argument gets its own comment line, in list order.
 */
package com.ibm.xtools.patterns.content.gof.behavioral.templateMethod;

import java.util.Vector;

import org.eclipse.uml2.Operation;

/**
 * Generates the placeholder comment used as the body of a template method,
 * listing the primitive operations it should call.
 */
public class TemplateMethodTemplateMethod {
	protected final String NL = System.getProperties().getProperty("line.separator");

  protected final String TEXT_1 = new StringBuffer("/*")
    .append(NL).append(" * TODO: Provide an implementation for the template method.")
    .append(NL).append(" * This method should be implemented with calls to the primitive operations:").toString();

  /**
   * Starts each listed operation on a new " * " comment line.
   */
  protected final String TEXT_2 = new StringBuffer(String.valueOf(NL)).append(" * ").toString();

  protected final String TEXT_3 = ";";
  
  protected final String TEXT_4 = new StringBuffer(String.valueOf(NL)).append(" */").toString();
  
   public String generate(Object argument)
   {
       final StringBuffer stringBuffer = new StringBuffer();
     // append the common text to the string buffer.
     stringBuffer.append(TEXT_1);
     
     if (null!= argument)
     {
     	Vector primitiveOperations = (Vector) argument;

         for (int i = 0; i < primitiveOperations.size(); i++)
         {
         	Operation umlOperation = (Operation) primitiveOperations.get(i);
         		
            stringBuffer.append(TEXT_2);
            // For operations stepA and stepB, the lines " * stepA;" and " * stepB;" are added.
            stringBuffer.append( umlOperation.getName() );
            stringBuffer.append(TEXT_3);
           }
       }
      stringBuffer.append(TEXT_4);
    return stringBuffer.toString();
  }

}
