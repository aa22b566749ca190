// Stands in for the host presentation's request to create views at a location.
package com.ibm.xtools.presentation.internal.requests;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.Request;

/**
 * A request to create the views that descriptors describe, at a location.
 */
public class CreateViewRequest extends Request {

	/** The type of the request. */
	public static final String REQ_CREATE_VIEW = "create view"; //$NON-NLS-1$

	private final ViewDescriptor[] descriptors;

	private Point location;

	/**
	 * @param descriptor the view to create
	 */
	public CreateViewRequest(ViewDescriptor descriptor) {
		super(REQ_CREATE_VIEW);
		descriptors = new ViewDescriptor[] {descriptor};
	}

	/** @return the views to create */
	public ViewDescriptor[] getViewDescriptors() {
		return descriptors;
	}

	/** @param location where the views go */
	public void setLocation(Point location) {
		this.location = location;
	}

	/** @return where the views go */
	public Point getLocation() {
		return location;
	}

	/**
	 * A view to create: its element, its kind and its semantic hint.
	 */
	public static class ViewDescriptor {

		private final IAdaptable element;

		private final Class viewKind;

		private final String semanticHint;

		/**
		 * @param element adapts to the element shown
		 * @param viewKind the interface of the view
		 * @param semanticHint the hint
		 */
		public ViewDescriptor(IAdaptable element, Class viewKind, String semanticHint) {
			this.element = element;
			this.viewKind = viewKind;
			this.semanticHint = semanticHint;
		}

		/** @return adapts to the element shown */
		public IAdaptable getElementAdapter() {
			return element;
		}

		/** @return the interface of the view */
		public Class getViewKind() {
			return viewKind;
		}

		/** @return the hint */
		public String getSemanticHint() {
			return semanticHint;
		}
	}
}
