/*
 * Generates removeChild's body while ignoring its argument: it locks the component, clears its
 * parent if that parent is this composite, removes it from m_children, and ends with an extra line
 * separator.
 */
package com.ibm.xtools.patterns.content.gof.structural.composite;

public class CompositeRuleRemovedOperationBody
{
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = "\t\tsynchronized  (a_component)" + NL + "\t\t{" + NL + "\t\t\tif (this == a_component.getParent())" + NL + "\t\t\t{" + NL + "\t\t\t\ta_component.setParent(null);" + NL + "\t\t\t}" + NL + "\t\t\tm_children.remove (a_component); " + NL + "\t\t}" + NL;
  protected final String TEXT_2 = NL;

  
    public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
  }
}
