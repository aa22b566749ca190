// Stands in for the host presentation's view, edit-part and layout services.
package com.ibm.xtools.presentation.internal.services.view;

import java.lang.reflect.Constructor;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.common.core.internal.service.ExecutionStrategy;
import com.ibm.xtools.common.core.internal.service.Service;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.Edge;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.view.ConnectorView;
import com.ibm.xtools.presentation.internal.view.DiagramView;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.presentation.internal.view.PersistenceManager;

/**
 * Creates views through the view providers of the extension point
 * <code>com.ibm.xtools.presentation.viewProviders</code> (the first that provides).
 */
public final class ViewService extends Service {

	private static ViewService instance;

	private ViewService() {
		super();
	}

	/** @return the service, with the registered providers */
	public static synchronized ViewService getInstance() {
		if (instance == null) {
			instance = new ViewService();
			if (Platform.getExtensionRegistry() != null) {
				instance.configureProviders(Platform.getExtensionRegistry().getConfigurationElementsFor(
					"com.ibm.xtools.presentation", "viewProviders")); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return instance;
	}

	/**
	 * @return the view class the providers give, or null
	 */
	public Class getViewClass(Class kind, IAdaptable semanticAdapter, IContainerView containerView, String hint) {
		List results = execute(ExecutionStrategy.FIRST, new CreateViewForKindOperation(kind, semanticAdapter,
			containerView, hint));
		return results.isEmpty() ? null : (Class) results.get(0);
	}

	private static IView create(Class viewClass, IAdaptable semanticAdapter, IContainerView containerView,
		String hint, int index, boolean persisted) {
		if (viewClass == null) {
			return null;
		}
		try {
			Constructor c = viewClass.getConstructor(new Class[] {IAdaptable.class, IContainerView.class,
				String.class, int.class, boolean.class});
			return (IView) c.newInstance(new Object[] {semanticAdapter, containerView, hint, Integer.valueOf(index),
				Boolean.valueOf(persisted)});
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(viewClass.getName(), e);
		}
	}

	/** @return a new node view in the container, or null where no provider has one */
	public IView createNodeView(IAdaptable semanticAdapter, IContainerView containerView, String hint, int index,
		boolean persisted) {
		return create(getViewClass(IShapeView.class, semanticAdapter, containerView, hint), semanticAdapter,
			containerView, hint, index, persisted);
	}

	/**
	 * @return a new persisted node view in the container at the index, or null where no provider
	 *         has one
	 */
	public com.ibm.xtools.presentation.internal.view.INodeView createNodeView(IAdaptable semanticAdapter,
		IContainerView containerView, String hint, int index) {
		return (com.ibm.xtools.presentation.internal.view.INodeView) createNodeView(semanticAdapter, containerView,
			hint, index, true);
	}

	/** @return the view of the notation view (see {@link #wrap(View)}) */
	public IView incarnateView(View view) {
		return wrap(view);
	}

	/** @return a new connector view in the container's diagram, or null */
	public IView createConnectorView(IAdaptable semanticAdapter, IContainerView containerView, String hint,
		int index, boolean persisted) {
		return create(getViewClass(IConnectorView.class, semanticAdapter, containerView, hint), semanticAdapter,
			containerView, hint, index, persisted);
	}

	/** @return a new diagram view of the element and kind, or null */
	public IDiagramView createDiagramView(IAdaptable semanticAdapter, String diagramKind, boolean persisted) {
		return (IDiagramView) create(getViewClass(IDiagramView.class, semanticAdapter, null, diagramKind),
			semanticAdapter, null, diagramKind, -1, persisted);
	}

	/**
	 * @return the wrapper of an existing notation view: the class its providers give, or a plain one
	 */
	public IView wrap(View view) {
		final EObject element = view.getElement();
		IAdaptable adapter = new IAdaptable() {

			public Object getAdapter(Class adapterType) {
				return adapterType.isInstance(element) ? element : null;
			}
		};
		Class viewClass;
		Class fallback;
		String hint = view.getType() == null || view.getType().length() == 0 ? null : view.getType();
		IContainerView container = (IContainerView) PersistenceManager.getSingleton().getView(view.getContainerView());
		if (view instanceof Diagram) {
			viewClass = getViewClass(IDiagramView.class, adapter, null, view.getType());
			fallback = DiagramView.class;
		} else if (view instanceof Edge) {
			viewClass = getViewClass(IConnectorView.class, adapter,
				(IContainerView) PersistenceManager.getSingleton().getView(view.getDiagram()), hint);
			fallback = ConnectorView.class;
		} else {
			viewClass = getViewClass(IShapeView.class, adapter, container, hint);
			fallback = com.ibm.xtools.presentation.internal.view.ShapeView.class;
		}
		try {
			return (IView) (viewClass == null ? fallback : viewClass).getConstructor(new Class[] {Object.class})
				.newInstance(new Object[] {view});
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(String.valueOf(viewClass), e);
		}
	}
}
