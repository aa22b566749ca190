package com.ibm.xtools.ras.edit.ui.editor.internal;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Description;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.text.AbstractHoverInformationControlManager;
import org.eclipse.jface.text.DefaultInformationControl;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Shows, while the mouse rests on an element of a tree, the text of the element's description.
 */
public class DescriptionHoverControlManager
	extends AbstractHoverInformationControlManager
{
	/** the name of the description feature of the model classes */
	private static final String DESCRIPTION = "description"; //$NON-NLS-1$

	/**
	 * Creates the manager; {@link #install(Control)} attaches it to a tree.
	 */
	public DescriptionHoverControlManager()
	{
		super(shell -> new DefaultInformationControl(shell));
	}

	/**
	 * Finds the description of the tree item under the mouse.
	 */
	protected void computeInformation()
	{
		Control control = getSubjectControl();
		Point location = getHoverEventLocation();
		TreeItem item = control instanceof Tree ? ((Tree) control).getItem(location) : null;
		String text = item == null ? null : getDescription(item.getData());
		setInformation(text == null || text.length() == 0 ? null : text, item == null ? null : item.getBounds());
	}

	/**
	 * @param element an element of the tree
	 * @return the text of its description, or null
	 */
	private static String getDescription(Object element)
	{
		Object description = element;
		if (element instanceof EObject && !(element instanceof Description))
		{
			EStructuralFeature feature = ((EObject) element).eClass().getEStructuralFeature(DESCRIPTION);
			description = feature == null ? null : ((EObject) element).eGet(feature);
		}
		return description instanceof Description ? ((Description) description).getValue() : null;
	}
}
