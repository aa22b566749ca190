/*
 * Builds the text of a lazily initialized getInstance body for a UML class. The body null-checks a
 * field named instance, creates the object by the class's name and returns it, with tab indents
 * and the platform line separator.
 */
package com.ibm.xtools.patterns.content.gof.creational.singleton;

public class SingletonGetInstance
{
  protected final String NL = System.getProperties().getProperty("line.separator");
  protected final String TEXT_1 = new StringBuffer(
    "\t\tif (instance == null) {").append(NL).append(
    "\t\t\tinstance = new ")
  .toString();
  protected final String TEXT_2 = new StringBuffer(
    "();").append(NL).append(
    "\t\t}").append(NL).append(
    "\t\treturn instance;")
  .toString();
  protected final String TEXT_3 = NL;

  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    org.eclipse.uml2.Class umlClass = (org.eclipse.uml2.Class)argument;
    stringBuffer.append(TEXT_1);
    // The class name goes between the fixed pieces, so a class named Foo yields instance = new
    // Foo();.
    stringBuffer.append(umlClass.getName());
    stringBuffer.append(TEXT_2);
    stringBuffer.append(TEXT_3);
    return stringBuffer.toString();
  }
}
