// Stands in for the host's model services layer core parser of element names.
package com.ibm.xtools.msl.core.internal.services.parser;

import com.ibm.xtools.common.core.internal.services.parser.IParser;
import com.ibm.xtools.common.core.internal.services.parser.ParserOptions;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The text of a model element: its name; with {@link ParserOptions#SHOW_PARENT_NAME}, followed by
 * the name of its nearest named container in parentheses.
 */
public class NameParser implements IParser {

	private static final String NAME = "name"; //$NON-NLS-1$

	/** The one name parser. */
	public static final NameParser INSTANCE = new NameParser();

	/** {@inheritDoc} */
	public String getPrintString(IAdaptable element, int flags) {
		EObject eObject = (EObject) element.getAdapter(EObject.class);
		if (eObject == null) {
			return ""; //$NON-NLS-1$
		}
		String text = EObjectUtil.getName(eObject);
		if (ParserOptions.isSet(flags, ParserOptions.SHOW_PARENT_NAME)) {
			EObject parent = getNamedParent(eObject);
			if (parent != null) {
				text = text + " (" + EObjectUtil.getName(parent) + ')'; //$NON-NLS-1$
			}
		}
		return text;
	}

	/** {@inheritDoc} */
	public String getEditString(IAdaptable element, int flags) {
		EObject eObject = (EObject) element.getAdapter(EObject.class);
		return eObject == null ? "" : EObjectUtil.getName(eObject); //$NON-NLS-1$
	}

	/**
	 * A change of the name alters the text.
	 */
	public boolean isAffectingEvent(Object event, int flags) {
		if (!(event instanceof Notification)) {
			return false;
		}
		Object feature = ((Notification) event).getFeature();
		return feature instanceof EStructuralFeature && NAME.equals(((EStructuralFeature) feature).getName());
	}

	private static EObject getNamedParent(EObject eObject) {
		for (EObject container = eObject.eContainer(); container != null; container = container.eContainer()) {
			if (EObjectUtil.getName(container).length() > 0) {
				return container;
			}
		}
		return null;
	}
}
