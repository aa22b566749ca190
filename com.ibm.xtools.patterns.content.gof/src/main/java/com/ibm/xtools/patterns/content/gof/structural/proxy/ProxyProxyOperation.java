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
 * a line separator. The call passes the operation's parameters by name; an operation with a
 * result returns the call's result, and its default value when there is no target.
 */
public String generate(Object[] argument)
 {
 StringBuffer sb = new StringBuffer();
    // A non-Operation second argument fails here, before any text is built.
    Assert.isLegal(argument[1] instanceof Operation, "*** " +  //$NON-NLS-1$
     "JetProxyProxyOperation: expected Operation argument.");  //$NON-NLS-1$
    Operation umlOperation = (Operation) argument[1];
    	String returnType = null;
	StringBuffer arguments = new StringBuffer();
	for (java.util.Iterator i = umlOperation.getOwnedParameters().iterator(); i.hasNext();) {
		org.eclipse.uml2.Parameter parameter = (org.eclipse.uml2.Parameter) i.next();
		if (parameter.getDirection() == org.eclipse.uml2.ParameterDirectionKind.RETURN_LITERAL)
			returnType = (parameter.getType() == null) ? null : parameter.getType().getName();
		else
			arguments.append(arguments.length() == 0 ? "" : ", ").append(parameter.getName()); //$NON-NLS-1$ //$NON-NLS-2$
	}
	if ("void".equals(returnType)) //$NON-NLS-1$
		returnType = null;
	sb.append(TEXT_1);
	sb.append(argument[0]);
	sb.append(TEXT_2);
	if (returnType != null)
		sb.append("return "); //$NON-NLS-1$
	sb.append(argument[0]);
	sb.append(TEXT_3);
	sb.append(umlOperation.getName());
	sb.append(TEXT_4.substring(0, 1)).append(arguments).append(TEXT_4.substring(1));
	sb.append(TEXT_5);
	if (returnType != null) {
		String type = returnType;
		sb.append("\t\treturn ").append("boolean".equals(type) || "Boolean".equals(type) ? "false" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			: "int".equals(type) || "Integer".equals(type) || "long".equals(type) || "double".equals(type) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				|| "float".equals(type) || "short".equals(type) || "byte".equals(type) || "char".equals(type) ? "0" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				: "null").append(";").append(NL); //$NON-NLS-1$ //$NON-NLS-2$
	}
	return sb.toString();
}

        
  }
