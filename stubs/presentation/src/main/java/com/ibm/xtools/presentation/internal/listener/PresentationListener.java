// Stands in for the host presentation framework (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.listener;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Gives the notifier of a model object.
 */
public final class PresentationListener {

	private PresentationListener() {
		super();
	}

	/** @return the notifier of the object, attached on first use */
	public static PropertyChangeNotifier getNotifier(EObject object) {
		Adapter adapter = EcoreUtil.getExistingAdapter(object, PropertyChangeNotifier.class);
		if (adapter == null) {
			adapter = new PropertyChangeNotifier();
			object.eAdapters().add(adapter);
		}
		return (PropertyChangeNotifier) adapter;
	}
}
