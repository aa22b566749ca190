package com.ibm.xtools.patterns.content.template.java;

public class DummyTodoConstructor

{

  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = "// TODO: Implement constructor logic";
  protected final String TEXT_2 = NL;

  public String generate(Object argument)
  {
    StringBuffer stringBuffer = new StringBuffer();
    // The literal matches TEXT_1, so the output is the same as appending that field.
    stringBuffer.append("// TODO: Implement constructor logic");
    stringBuffer.append(TEXT_2);
    return stringBuffer.toString();
  }
}
