/*
 * Generates, as text, the body of the factory's get method. The generated code looks up the
 * intrinsic state in the flyweight table and returns the cast hit. Otherwise it constructs a
 * concrete flyweight from the intrinsic state, stores it under that key and returns it. generate
 * interleaves the fixed fragments held in the TEXT fields with four names supplied by the caller.
 */
package com.ibm.xtools.patterns.content.gof.structural.flyweight;

import org.eclipse.core.runtime.Assert;

public class FlyweightFactoryGetMethod {
  /**
   * Line breaks in the generated code follow the platform's line.separator property.
   */
  protected final String NL = System.getProperties().getProperty("line.separator");  //$NON-NLS-1$
  /**
   * Opens the body with a comment block that is emitted verbatim into the generated code, followed
   * by the start of the if test.
   */
  protected final String TEXT_1 = "\t// Try to retrieve the object from memory first before constructing it." + NL + "    // Pattern expansion has assumed the \"intrinsic\" state of each object to be unique. " + NL + " \t// TODO: If this is not the case, this method should be customized to suit the " + NL + "\t// application's specific needs." + NL + "\tif (";  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$  //$NON-NLS-6$  //$NON-NLS-7$  //$NON-NLS-8$  //$NON-NLS-9$  //$NON-NLS-10$
  protected final String TEXT_2 = ".get(";  //$NON-NLS-1$
  protected final String TEXT_3 = ") != null) {" + NL + "\t\treturn (";  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
  protected final String TEXT_4 = ") ";  //$NON-NLS-1$
  protected final String TEXT_5 = ".get(";  //$NON-NLS-1$
  protected final String TEXT_6 = ");" + NL + "\t}" + NL + "\telse {" + NL + "\t\t";  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$
  protected final String TEXT_7 = " ";  //$NON-NLS-1$
  protected final String TEXT_8 = " = " + NL + "\t\t\tnew ";  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
  protected final String TEXT_9 = " (";  //$NON-NLS-1$
  protected final String TEXT_10 = ");" + NL + "\t\t";  //$NON-NLS-1$  //$NON-NLS-2$
  protected final String TEXT_11 = ".put(";  //$NON-NLS-1$
  protected final String TEXT_12 = ", ";  //$NON-NLS-1$
  protected final String TEXT_13 = ");" + NL + "\t\treturn ";  //$NON-NLS-1$  //$NON-NLS-2$
  protected final String TEXT_14 = ";" + NL + "\t}";  //$NON-NLS-1$  //$NON-NLS-2$
  
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    // A non-array argument fails here with IllegalArgumentException; an array with fewer than four
    // elements throws on the indexing below.
    Assert.isLegal(argument instanceof String[],
    		"ERROR: FlyweightFlyweightFactoryGetMethod JET template expected argument type is String[].");
    // The index order is fixed: intrinsic state parameter, concrete class name, local variable
    // name, table field name.
    String[] params = (String[]) argument;
    String intrinsicStateParamName = params[0];  
    String concreteFlyweightClassName = params[1];
    String concreteFlyweightFieldName = params[2];
    String flyweightsFieldName = params[3];
    
    // With table flyweights, parameter aChar, class Glyph and local aGlyph, the code after the
    // comment reads: if (flyweights.get(aChar) != null) { return (Glyph) flyweights.get(aChar); }
    // else { Glyph aGlyph = new Glyph (aChar); flyweights.put(aChar, aGlyph); return aGlyph; }
    stringBuffer.append(TEXT_1);
    stringBuffer.append(flyweightsFieldName);
    stringBuffer.append(".get(");
    stringBuffer.append(intrinsicStateParamName);
    stringBuffer.append(TEXT_3);
    // The class name placed inside parentheses casts the table's result back to the concrete
    // flyweight type.
    stringBuffer.append(concreteFlyweightClassName);
    stringBuffer.append(TEXT_4);
    stringBuffer.append(flyweightsFieldName);
    stringBuffer.append(".get(");
    stringBuffer.append(intrinsicStateParamName);
    stringBuffer.append(TEXT_6);
    stringBuffer.append(concreteFlyweightClassName);
    stringBuffer.append(TEXT_7);
    stringBuffer.append(concreteFlyweightFieldName);
    stringBuffer.append(TEXT_8);
    stringBuffer.append(concreteFlyweightClassName);
    stringBuffer.append(TEXT_9);
    stringBuffer.append(intrinsicStateParamName);
    // The new instance is stored under the intrinsic state, so a later call with an equal key
    // takes the first branch.
    stringBuffer.append(TEXT_10);
    stringBuffer.append(flyweightsFieldName);
    stringBuffer.append(".put(");
    stringBuffer.append(intrinsicStateParamName);
    stringBuffer.append(TEXT_12);
    stringBuffer.append(concreteFlyweightFieldName);
    stringBuffer.append(TEXT_13);
    stringBuffer.append(concreteFlyweightFieldName);
    stringBuffer.append(TEXT_14);
    return stringBuffer.toString();
  }
}
