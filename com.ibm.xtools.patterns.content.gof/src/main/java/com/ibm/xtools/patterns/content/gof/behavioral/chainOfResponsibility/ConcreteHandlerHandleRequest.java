package com.ibm.xtools.patterns.content.gof.behavioral.chainOfResponsibility;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterDirectionKind;
import org.eclipse.uml2.Type;

/**
 * Template for ConcreteHandler::handleRequest. Produces the body of:
 * <p>
 * 
 * public returnType operationName(String argType1, String argType2) {
 * 		<tt>if(getSuccessor() != null) {</tt>
 * 		<tt>  [return] getSuccessor().operationName(...);</tt>
 * 		<tt>}</tt>
 * 		<tt>[return null;]</tt>
 * 	}
 * </p>
 */
public class ConcreteHandlerHandleRequest
{
	/**
	 * The platform line separator, so the generated bodies' line endings depend on the JVM that
	 * runs this.
	 */
	protected final String NL = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$

	protected final String TEXT_1 = "	if(getSuccessor() != null) {" + NL + "		"; //$NON-NLS-1$ //$NON-NLS-2$

	protected final String TEXT_2 = "getSuccessor()."; //$NON-NLS-1$

	protected final String TEXT_3 = "("; //$NON-NLS-1$

	protected final String TEXT_4 = ", "; //$NON-NLS-1$

	protected final String TEXT_5 = ");" + NL + "	}"; //$NON-NLS-1$ //$NON-NLS-2$

	protected final String TEXT_6 = NL + "	return null;"; //$NON-NLS-1$

	public String generate(Object a_argument)
	{
		final StringBuffer stringBuffer = new StringBuffer();

		// Any argument other than an Operation, including null, fails here.
		Assert.isLegal(
			a_argument instanceof Operation,
			"*** Invalid argument type in JetChainOfResponsibilityConcreteHandlerHandleRequest."); //$NON-NLS-1$

		Operation umlOperation = (Operation) a_argument;

		// Check the return type.
		boolean hasReturn = false;

		// Get the contents, we'll need them later too.
		List contents = umlOperation.eContents();

		// Check to see if one of our contents is a return parameter, if so, set
		// the return type.
		Iterator iter = contents.iterator();
		// Stops at the first return parameter whose type is not named void. An operation with no
		// return parameter leaves hasReturn false.
		while (iter.hasNext())
		{
			EObject content = (EObject) iter.next();

			if (content instanceof org.eclipse.uml2.Parameter)
			{
				// Does this parameter have return direction?
				org.eclipse.uml2.Parameter parameter = (org.eclipse.uml2.Parameter) content;

				if (parameter.getDirection() == ParameterDirectionKind.RETURN_LITERAL)
				{
					// Is it a void type?
					Type returnType = parameter.getType();
					if (returnType != null
						&& !ChainOfResponsibilityConstants.SourceTokens.VOID.equals(returnType.getName()))
					{
						// We have a return.
						hasReturn = true;
						break;
					}
				}
			}
		}

		// Append our text.
		stringBuffer.append(TEXT_1);

		// Return type?
		stringBuffer.append(hasReturn ? "return "//$NON-NLS-1$
				: ""); //$NON-NLS-1$

		// For a non-void operation handle(req), the output is: tab, "if(getSuccessor() != null)
		// {", NL, two tabs, "return getSuccessor().handle(req);", NL, tab, "}", NL, tab, "return
		// null;".
		stringBuffer.append(TEXT_2);

		// The semantic operation we're calling.
		stringBuffer.append(umlOperation.getName());

		stringBuffer.append(TEXT_3);

		// Build the parameter list.
		boolean firstArgument = true;
		// This is a second pass over the same contents. Arguments follow the operation's parameter
		// order, and the return parameter is skipped. Parameters a and b give "(a, b)".
		for (iter = contents.iterator(); iter.hasNext();)
		{
			EObject content = (EObject) iter.next();

			if (content instanceof org.eclipse.uml2.Parameter)
			{
				org.eclipse.uml2.Parameter parameter = (org.eclipse.uml2.Parameter) content;

				// Don't include the return value.
				if (parameter.getDirection() != ParameterDirectionKind.RETURN_LITERAL)
				{
					// Separate from the previous argument.
					if (!firstArgument)
					{
						stringBuffer.append(TEXT_4);
					}
					firstArgument = false;

					// Simply pass the parameter name.
					stringBuffer.append(parameter.getName());
				}
			}
		}

		stringBuffer.append(TEXT_5);

		// Return?
		if (hasReturn)
		{
			// Only reached at run time when there is no successor, because the forwarded call
			// already returned otherwise.
			stringBuffer.append(TEXT_6);
		}

		return stringBuffer.toString();
	}
}
