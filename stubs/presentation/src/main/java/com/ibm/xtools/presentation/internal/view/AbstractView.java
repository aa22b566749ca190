// Stands in for the host presentation's views: wrappers of notation-model views.
package com.ibm.xtools.presentation.internal.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;

import com.ibm.xtools.notation.LayoutConstraint;
import com.ibm.xtools.notation.Node;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.Style;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

/**
 * A view over a notation view: the notation view is made, put into its container's children and
 * decorated when the view is created, or wrapped when it exists. Properties are the notation
 * features (of the view, its layout constraint and styles) whose id
 * (<code>Class::feature</code>) they name; a missing style is added; other properties are kept
 * with the wrapper.
 */
public abstract class AbstractView implements IContainerView {

	private final View view;

	private final Map properties = new HashMap();

	/**
	 * Wraps an existing notation view.
	 */
	protected AbstractView(Object view) {
		this.view = (View) view;
		PersistenceManager.getSingleton().register(this.view, this);
	}

	/**
	 * Creates the notation view of the element in the container, at the index (-1: at the end),
	 * and decorates it.
	 */
	protected AbstractView(IAdaptable semanticAdapter, IContainerView containerView, String semanticHint, int index,
		boolean persisted) {
		this.view = createNotationView();
		view.setType(semanticHint == null ? "" : semanticHint); //$NON-NLS-1$
		EObject element = semanticAdapter == null ? null : (EObject) semanticAdapter.getAdapter(EObject.class);
		view.setElement(element);
		view.setLayoutConstraint(createLayoutConstraint());
		PersistenceManager.getSingleton().register(view, this);
		insert(containerView, index);
		decorateView(containerView, semanticAdapter, semanticHint, index, persisted);
	}

	/**
	 * @return a new notation view of this kind
	 */
	protected View createNotationView() {
		return NotationFactory.eINSTANCE.createNode();
	}

	/**
	 * Puts the notation view into the container's children.
	 */
	protected void insert(IContainerView containerView, int index) {
		if (containerView != null && containerView.getNotationView() != null) {
			List children = containerView.getNotationView().getChildren();
			if (index < 0 || index > children.size()) {
				children.add(view);
			} else {
				children.add(index, view);
			}
		}
	}

	/**
	 * @return the layout constraint of a new view, or null
	 */
	protected LayoutConstraint createLayoutConstraint() {
		return null;
	}

	/**
	 * Adds the children and properties of a new view.
	 */
	protected void decorateView(IContainerView containerView, IAdaptable semanticAdapter, String semanticHint,
		int index, boolean persisted) {
		// nothing more
	}

	/**
	 * @return the view service
	 */
	public static ViewService getViewService() {
		return ViewService.getInstance();
	}

	public View getNotationView() {
		return view;
	}

	public EObject getSemanticElement() {
		return view.getElement();
	}

	/**
	 * @return the notation view where it is of the class, else null
	 */
	public <T> T getAdapter(Class<T> adapter) {
		return adapter.isInstance(view) ? adapter.cast(view) : null;
	}

	public IContainerView getContainerView() {
		IView container = PersistenceManager.getSingleton().getView(view.getContainerView());
		return container instanceof IContainerView ? (IContainerView) container : null;
	}

	public List getChildren() {
		List result = new ArrayList();
		for (Iterator i = view.getChildren().iterator(); i.hasNext();) {
			IView child = PersistenceManager.getSingleton().getView((View) i.next());
			if (child != null) {
				result.add(child);
			}
		}
		return result;
	}

	public IView getChildBySemanticHint(String hint) {
		for (Iterator i = getChildren().iterator(); i.hasNext();) {
			IView child = (IView) i.next();
			if (hint.equals(child.getSemanticType())) {
				return child;
			}
		}
		return null;
	}

	/**
	 * @return the child that stands for this view (its name), or null
	 */
	public IView getPrimaryChild() {
		return null;
	}

	public Object getPropertyValue(String id) {
		EObject owner = findOwner(id, false);
		return owner == null ? properties.get(id) : owner.eGet(feature(owner.eClass(), id));
	}

	public void setPropertyValue(String id, Object value) {
		EObject owner = findOwner(id, true);
		if (owner == null) {
			properties.put(id, value);
		} else {
			owner.eSet(feature(owner.eClass(), id), value);
		}
	}

	private static EStructuralFeature feature(EClass eClass, String id) {
		int sep = id.indexOf("::"); //$NON-NLS-1$
		return sep < 0 ? null : eClass.getEStructuralFeature(id.substring(sep + 2));
	}

	private static boolean owns(EObject object, String id) {
		EStructuralFeature feature = object == null ? null : feature(object.eClass(), id);
		return feature != null && id.startsWith(feature.getEContainingClass().getName() + "::"); //$NON-NLS-1$
	}

	private EObject findOwner(String id, boolean create) {
		if (owns(view, id)) {
			return view;
		}
		if (owns(view.getLayoutConstraint(), id)) {
			return view.getLayoutConstraint();
		}
		for (Iterator i = view.getStyles().iterator(); i.hasNext();) {
			EObject style = (EObject) i.next();
			if (owns(style, id)) {
				return style;
			}
		}
		if (create && id.indexOf("::") > 0) { //$NON-NLS-1$
			String className = id.substring(0, id.indexOf("::")); //$NON-NLS-1$
			EPackage[] packages = {NotationPackage.eINSTANCE, UmlnotationPackage.eINSTANCE};
			for (int i = 0; i < packages.length; i++) {
				if (packages[i].getEClassifier(className) instanceof EClass) {
					EClass eClass = (EClass) packages[i].getEClassifier(className);
					if (!eClass.isAbstract() && NotationStyles.isStyle(eClass)) {
						Style style = (Style) eClass.getEPackage().getEFactoryInstance().create(eClass);
						view.getStyles().add(style);
						return style;
					}
				}
			}
		}
		return null;
	}

	public boolean equals(Object o) {
		return o instanceof AbstractView && ((AbstractView) o).view == view;
	}

	public int hashCode() {
		return view.hashCode();
	}
}
