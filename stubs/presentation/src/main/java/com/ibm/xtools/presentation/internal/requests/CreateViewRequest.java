// Stands in for the host presentation framework (com.ibm.xtools.presentation).
package com.ibm.xtools.presentation.internal.requests;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;

import com.ibm.xtools.presentation.internal.view.IView;

/**
 * A request to create views of elements.
 */
public class CreateViewRequest extends Request {

	/** The type. */
	public static final String REQ_CREATE_VIEW = "create_view"; //$NON-NLS-1$

	/**
	 * One view to create: the element's adapter and the hint.
	 */
	public static class ViewDescriptor implements IAdaptable {

		private final IAdaptable elementAdapter;

		private final String semanticHint;

		private final Class viewKind;

		private IView view;

		/** Describes the view of the element. */
		public ViewDescriptor(IAdaptable elementAdapter) {
			this(elementAdapter, null);
		}

		/** Describes the view of the element with the hint. */
		public ViewDescriptor(IAdaptable elementAdapter, String semanticHint) {
			this(elementAdapter, null, semanticHint);
		}

		/** Describes the view of the kind (a view interface, or null) of the element with the hint. */
		public ViewDescriptor(IAdaptable elementAdapter, Class viewKind, String semanticHint) {
			this.elementAdapter = elementAdapter;
			this.viewKind = viewKind;
			this.semanticHint = semanticHint;
		}

		/** @return the kind of view, or null */
		public Class getViewKind() {
			return viewKind;
		}

		/** @return the element's adapter */
		public IAdaptable getElementAdapter() {
			return elementAdapter;
		}

		/** @return the hint, or null */
		public String getSemanticHint() {
			return semanticHint;
		}

		/** Records the view made. */
		public void setView(IView view) {
			this.view = view;
		}

		public Object getAdapter(Class adapter) {
			return adapter.isInstance(view) ? view : null;
		}
	}

	private final List descriptors;

	private final List created = new ArrayList();

	private Point location;

	/** Creates the request of the descriptors. */
	public CreateViewRequest(List descriptors) {
		super(REQ_CREATE_VIEW);
		this.descriptors = descriptors;
	}

	/** Creates the request of one descriptor. */
	public CreateViewRequest(ViewDescriptor descriptor) {
		this(Collections.singletonList(descriptor));
	}

	/** @return the descriptors */
	public List getViewDescriptors() {
		return descriptors;
	}

	/** @return the views created (filled when the command runs) */
	public Object getNewObject() {
		return created;
	}

	/** Sets the location. */
	public void setLocation(Point location) {
		this.location = location;
	}

	/** @return the location */
	public Point getLocation() {
		return location;
	}
}
