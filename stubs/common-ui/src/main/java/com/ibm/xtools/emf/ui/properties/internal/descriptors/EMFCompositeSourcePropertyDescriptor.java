// Stands in for the host's EMF UI property descriptor of a feature of a model element.
package com.ibm.xtools.emf.ui.properties.internal.descriptors;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * The property descriptor of a feature of a model element: its id is the feature; it gets and
 * sets the value on the element, lists the values of the feature's type in the element's
 * resource set, and edits a reference through a dialog of those values.
 */
public class EMFCompositeSourcePropertyDescriptor extends PropertyDescriptor
		implements com.ibm.xtools.common.ui.services.properties.descriptors.ICompositeSourcePropertyDescriptor {

	private final EObject object;

	private final EStructuralFeature feature;

	/**
	 * Creates the descriptor of the feature of the element.
	 */
	public EMFCompositeSourcePropertyDescriptor(EObject object, EStructuralFeature feature, String displayName) {
		super(feature, displayName);
		this.object = object;
		this.feature = feature;
		setLabelProvider(new LabelProvider() {

			public String getText(Object element) {
				return element instanceof EObject ? EObjectUtil.getName((EObject) element) : element == null ? "" //$NON-NLS-1$
					: element.toString();
			}
		});
	}

	/**
	 * @return the label provider of the values
	 */
	public ILabelProvider getLabelProvider() {
		return super.getLabelProvider();
	}

	/**
	 * @return false: the value is set on the element
	 */
	public boolean isReadOnly() {
		return false;
	}

	/**
	 * @return the value of the feature on the element
	 */
	public Object getPropertyValue() {
		return object.eGet(feature);
	}

	/**
	 * Sets the value of the feature on the element.
	 */
	public void setPropertyValue(Object value) {
		object.eSet(feature, value);
	}

	/**
	 * @return a new list of the values the feature may take: the objects of its type in the
	 *         models of the element's resource set
	 */
	public List getChoiceOfValues() {
		List result = new ArrayList();
		Resource resource = object.eResource();
		if (resource == null) {
			return result;
		}
		Iterator resources = resource.getResourceSet() == null ? java.util.Collections.singletonList(resource).iterator()
			: resource.getResourceSet().getResources().iterator();
		while (resources.hasNext()) {
			for (TreeIterator it = ((Resource) resources.next()).getAllContents(); it.hasNext();) {
				Object next = it.next();
				if (feature.getEType().isInstance(next)) {
					result.add(next);
				}
			}
		}
		return result;
	}

	/**
	 * @return the cell editor of the value: a dialog of the choice of values
	 */
	public CellEditor createPropertyEditor(Composite parent) {
		return new EMFCompositeSourceCellEditor(parent, this);
	}
}
