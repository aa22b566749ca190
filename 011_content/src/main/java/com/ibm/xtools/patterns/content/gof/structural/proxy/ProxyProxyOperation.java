package com.ibm.xtools.patterns.content.gof.structural.proxy;

import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Operation;

/**
 * A Jet code generator used to generate method body code.
 */
public class ProxyProxyOperation
 {
 protected final String NL = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$
 protected final String TEXT_1 = "\t\tif ("; //$NON-NLS-1$
 protected final String TEXT_2 = " != null) {" + NL + "\t\t\t"; //$NON-NLS-1$ //$NON-NLS-2$
 protected final String TEXT_3 = "."; //$NON-NLS-1$
 protected final String TEXT_4 = "();" + NL + "\t\t}"; //$NON-NLS-1$ //$NON-NLS-2$
 protected final String TEXT_5 = NL;

/**
 * argument[0] is the field name and argument[1] must be an Operation. Given "target" and operation
 * "run" it produces "\t\tif (target != null) {", "\t\t\ttarget.run();", "\t\t}", each ending with
 * a line separator.
 */
public String generate(Object[] argument)
 {
 StringBuffer sb = new StringBuffer();
    // A non-Operation second argument fails here, before any text is built.
    Assert.isLegal(argument[1] instanceof Operation, "*** " +  //$NON-NLS-1$
     "JetProxyProxyOperation: expected Operation argument.");  //$NON-NLS-1$
    Operation umlOperation = (Operation) argument[1];
    	sb.append(TEXT_1);
	sb.append(argument[0]);
	sb.append(TEXT_2);
	sb.append(argument[0]);
	sb.append(TEXT_3);
	sb.append(umlOperation.getName());
	sb.append(TEXT_4);
	sb.append(TEXT_5);
	return sb.toString();
}

        
  }
