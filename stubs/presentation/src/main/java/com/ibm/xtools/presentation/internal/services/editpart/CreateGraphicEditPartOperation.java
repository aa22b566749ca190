// Stands in for the host presentation's view, edit-part and layout services.
package com.ibm.xtools.presentation.internal.services.editpart;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.common.core.service.IProvider;
import com.ibm.xtools.presentation.internal.view.IView;

/**
 * Asks an edit-part provider for the edit part of a view.
 */
public class CreateGraphicEditPartOperation implements IOperation {

	private final IView view;

	/** Creates the operation. */
	public CreateGraphicEditPartOperation(IView view) {
		this.view = view;
	}

	/** @return the view */
	public IView getView() {
		return view;
	}

	public Object execute(IProvider provider) {
		Class editPartClass = ((AbstractEditPartProvider) provider).getEditPartClass(view);
		if (editPartClass == null) {
			return null;
		}
		Class[] kinds = editPartClass.getConstructors()[0].getParameterTypes();
		try {
			return editPartClass.getConstructor(kinds).newInstance(new Object[] {view});
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(editPartClass.getName(), e);
		}
	}
}
