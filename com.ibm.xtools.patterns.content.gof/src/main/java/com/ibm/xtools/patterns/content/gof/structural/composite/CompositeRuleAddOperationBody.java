package com.ibm.xtools.patterns.content.gof.structural.composite;

/**
 * Template of the body of the Composite's addChild method: adds the component to the children and makes the composite its parent.
 */
public class CompositeRuleAddOperationBody
{
  protected final String NL = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$

  /**
   * @param argument unused
   * @return the generated text
   */
  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append("\t\tsynchronized (a_component)"); //$NON-NLS-1$
    stringBuffer.append(NL);
    stringBuffer.append("\t\t{"); //$NON-NLS-1$
    stringBuffer.append(NL);
    stringBuffer.append("\t\t\tm_children.add(a_component);"); //$NON-NLS-1$
    stringBuffer.append(NL);
    stringBuffer.append("\t\t\ta_component.setParent(this);"); //$NON-NLS-1$
    stringBuffer.append(NL);
    stringBuffer.append("\t\t}"); //$NON-NLS-1$
    stringBuffer.append(NL);
    return stringBuffer.toString();
  }
}
