package com.ibm.xtools.patterns.content.gof.structural.proxy;

/**
 * A Jet code generator used to generate constructor body code.
 */
public class ProxyProxyConstructor
 {
 protected final String NL = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$
 protected final String TEXT_1 = "\t\tthis."; //$NON-NLS-1$
 protected final String TEXT_2 = "= "; //$NON-NLS-1$
 protected final String TEXT_3 = ";"; //$NON-NLS-1$
 protected final String TEXT_4 = NL;

/**
 * argument[0] is the field name and argument[1] the parameter name. Given "target" and "t" it
 * returns "\t\tthis.target= t;" followed by the line separator.
 */
public String generate(Object[] argument)
 {
 StringBuffer sb = new StringBuffer();
	sb.append(TEXT_1);
	sb.append(argument[0]);
	sb.append(TEXT_2);
	sb.append(argument[1]);
	sb.append(TEXT_3);
	sb.append(TEXT_4);
	return sb.toString();
}

        
  }
