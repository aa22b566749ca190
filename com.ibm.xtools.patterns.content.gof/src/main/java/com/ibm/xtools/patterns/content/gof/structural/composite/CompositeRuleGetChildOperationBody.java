/*
 * Generates getChild's body: given the component's type name as a String, it returns a
 * tab-indented statement that casts m_children.get(a_childIndex) to that type, ending with the
 * platform line separator.
 */
package com.ibm.xtools.patterns.content.gof.structural.composite;

public class CompositeRuleGetChildOperationBody
{
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = "\t\treturn (";
  protected final String TEXT_2 = ") m_children.get(a_childIndex);";
  protected final String TEXT_3 = NL;

  
    public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    
	String type = (String)argument;
    stringBuffer.append(TEXT_1);
    stringBuffer.append(type);
    stringBuffer.append(TEXT_2);
    stringBuffer.append(TEXT_3);
    return stringBuffer.toString();
  }
}
