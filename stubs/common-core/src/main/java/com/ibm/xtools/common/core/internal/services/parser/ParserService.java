// Stands in for the host's common core parser service.
package com.ibm.xtools.common.core.internal.services.parser;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;

/**
 * Finds the parser of an element: the one the element adapts to, else one that prints the
 * element's text.
 */
public final class ParserService {

	private static final ParserService INSTANCE = new ParserService();

	private static final IParser TO_STRING = new IParser() {

		public String getPrintString(IAdaptable element, int flags) {
			Object object = element.getAdapter(Object.class);
			return String.valueOf(object == null ? element : object);
		}

		public String getEditString(IAdaptable element, int flags) {
			return getPrintString(element, flags);
		}

		public boolean isAffectingEvent(Object event, int flags) {
			return false;
		}
	};

	private ParserService() {
		super();
	}

	/**
	 * @return the one parser service
	 */
	public static ParserService getInstance() {
		return INSTANCE;
	}

	/**
	 * @return the parser of the element, never null
	 */
	public IParser getParser(IAdaptable hint) {
		IParser parser = (IParser) hint.getAdapter(IParser.class);
		if (parser == null && Platform.isRunning()) {
			parser = (IParser) Platform.getAdapterManager().getAdapter(hint, IParser.class);
		}
		return parser == null ? TO_STRING : parser;
	}
}
