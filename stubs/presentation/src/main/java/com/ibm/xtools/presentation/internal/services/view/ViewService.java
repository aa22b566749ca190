// Stands in for the host presentation's view service: makes notation views of elements.
package com.ibm.xtools.presentation.internal.services.view;

import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.Node;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.INodeView;
import com.ibm.xtools.presentation.internal.view.IPrimaryView;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

/**
 * Makes the views of notation elements, and new nodes of elements in a container.
 */
public class ViewService {

	private static final ViewService INSTANCE = new ViewService();

	/** @return the service */
	public static ViewService getInstance() {
		return INSTANCE;
	}

	/**
	 * @param view a notation view
	 * @return the presentation view of it
	 */
	public Object incarnateView(View view) {
		return new NotationView(view);
	}

	/**
	 * Adds a node of an element to a container view at an index.
	 * @param element adapts to the element
	 * @param container the container
	 * @param semanticHint the hint (the node's type)
	 * @param index where the node goes; -1 or out of range for the end
	 * @return the view of the new node
	 */
	public INodeView createNodeView(IAdaptable element, IContainerView container, String semanticHint, int index) {
		View parent = ((NotationView) container).view;
		Node node = NotationFactory.eINSTANCE.createNode();
		node.setElement((EObject) element.getAdapter(EObject.class));
		node.setType(semanticHint);
		java.util.List children = parent.getChildren();
		if (index < 0 || index > children.size())
			children.add(node);
		else
			children.add(index, node);
		return new NotationView(node);
	}

	/**
	 * The presentation view of a notation view.
	 */
	private static class NotationView implements IDiagramView, INodeView, IPrimaryView {

		final View view;

		NotationView(View view) {
			this.view = view;
		}

		public EObject getSemanticElement() {
			return view.getElement();
		}

		public EObject resolveSemanticElement() {
			return view.getElement();
		}

		public IDiagramView getDiagramView() {
			EObject diagram = view;
			while (diagram != null && !(diagram instanceof Diagram))
				diagram = diagram.eContainer();
			return diagram == null ? null : new NotationView((View) diagram);
		}

		public IPrimaryView getPrimaryView() {
			View primary = view;
			while (primary.eContainer() instanceof View && !(primary.eContainer() instanceof Diagram))
				primary = (View) primary.eContainer();
			return new NotationView(primary);
		}

		public Diagram getDiagram() {
			return (Diagram) view;
		}

		public Object getAdapter(Class adapter) {
			return adapter.isInstance(view) ? view : null;
		}
	}
}
