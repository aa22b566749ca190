package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.model.Import;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMNode;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterDirectionKind;

/**
 * Makes the Java method of a UML operation in the type of its classifier: its return type and
 * parameters; in a class a body that returns the default value, in an interface or when abstract
 * no body.
 */
public class OperationRule extends JavaTransformRule {

	/**
	 * The constructor the transformation calls.
	 */
	public OperationRule() {
		this(OperationRule.class.getName(), "Operation Rule"); //$NON-NLS-1$
	}

	/**
	 * @param id
	 *            the rule's id
	 * @param name
	 *            the rule's name
	 */
	public OperationRule(String id, String name) {
		super(id, name);
	}

	public boolean canAccept(ITransformContext context) {
		return context.getSource() instanceof Operation
			&& getTypeMap(context).get(((Operation) context.getSource()).eContainer()) != null && super.canAccept(context);
	}

	/**
	 * @return the method of the operation's name and parameter types in its classifier's type, or null
	 */
	protected Object findTarget(ITransformContext context) {
		Operation operation = (Operation) context.getSource();
		IDOMType type = (IDOMType) getTypeMap(context).get(operation.eContainer());
		List paramTypes = new ArrayList();
		for (Iterator i = operation.getOwnedParameters().iterator(); i.hasNext();) {
			Parameter parameter = (Parameter) i.next();
			if (parameter.getDirection() != ParameterDirectionKind.RETURN_LITERAL)
				paramTypes.add(Import.getJavaName(parameter.getType()));
		}
		for (IDOMNode node = type.getFirstChild(); node != null; node = node.getNextNode()) {
			if (node.getNodeType() == IDOMNode.METHOD && operation.getName().equals(node.getName())) {
				String[] types = ((IDOMMethod) node).getParameterTypes();
				if (types == null)
					types = new String[0];
				if (Arrays.asList(types).equals(paramTypes))
					return node;
			}
		}
		return null;
	}

	protected Object createTarget(ITransformContext context) {
		Operation operation = (Operation) context.getSource();
		IDOMType type = (IDOMType) getTypeMap(context).get(operation.eContainer());
		IDOMMethod method = getFactory().createMethod();
		method.setName(operation.getName());
		boolean inInterface = operation.eContainer() instanceof Interface;
		int flags = inInterface ? 0 : getFlags(operation.getVisibility());
		if (operation.isStatic())
			flags |= 0x8;
		if (operation.isAbstract() && !inInterface)
			flags |= 0x400;
		method.setFlags(flags);
		String returnType = "void"; //$NON-NLS-1$
		for (Iterator i = operation.getOwnedParameters().iterator(); i.hasNext();) {
			Parameter parameter = (Parameter) i.next();
			if (parameter.getType() != null)
				getUnitProxy(context).addImport(Import.getQualifiedName(parameter.getType()));
			if (parameter.getDirection() == ParameterDirectionKind.RETURN_LITERAL)
				returnType = Import.getJavaName(parameter.getType());
			else
				method.addParameter(Import.getJavaName(parameter.getType()), parameter.getName());
		}
		method.setReturnType(returnType);
		if (inInterface || operation.isAbstract())
			method.setBody(";\n"); //$NON-NLS-1$
		else
			method.setBody("{\n" + defaultReturn(returnType) + "}\n"); //$NON-NLS-1$ //$NON-NLS-2$
		type.addChild(method);
		return method;
	}

	private static String defaultReturn(String returnType) {
		if (returnType.equals("void")) //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		if (returnType.equals("boolean")) //$NON-NLS-1$
			return "return false;\n"; //$NON-NLS-1$
		if (returnType.equals("int") || returnType.equals("long") || returnType.equals("double") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			|| returnType.equals("float") || returnType.equals("short") || returnType.equals("byte") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			|| returnType.equals("char")) //$NON-NLS-1$
			return "return 0;\n"; //$NON-NLS-1$
		return "return null;\n"; //$NON-NLS-1$
	}
}
