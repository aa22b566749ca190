// Stands in for the host's UML core parser of messages.
package com.ibm.xtools.uml.core.internal.providers.parser;

import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Operation;

/**
 * Prints a message: its signature (an operation as {@link OperationParser} prints it, or the
 * signature's name), else the message's name.
 */
public class MessageParser implements IParser {

	private static final MessageParser INSTANCE = new MessageParser();

	/**
	 * @return the parser
	 */
	public static MessageParser getInstance() {
		return INSTANCE;
	}

	/** {@inheritDoc} */
	public String getPrintString(IAdaptable element, int flags) {
		Object object = element.getAdapter(EObject.class);
		if (!(object instanceof Message)) {
			return ""; //$NON-NLS-1$
		}
		Message message = (Message) object;
		NamedElement signature = message.getSignature();
		if (signature instanceof Operation) {
			return OperationParser.getInstance().getPrintString(new EObjectAdapter(signature), flags);
		}
		String name = signature != null ? signature.getName() : message.getName();
		return name == null ? "" : name; //$NON-NLS-1$
	}

	/** {@inheritDoc} */
	public String getEditString(IAdaptable element, int flags) {
		return getPrintString(element, flags);
	}

	/** {@inheritDoc} */
	public boolean isAffectingEvent(Object event, int flags) {
		return true;
	}
}
