package com.ibm.xtools.ras.profile.defauld.webservice.editor.pages.internal;

import com.ibm.xtools.ras.edit.ui.IManifestEditor;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.InterfaceSpec;
import com.ibm.xtools.ras.profile.defauld.webservice.editor.l10n.internal.ResourceManager;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.TableItem;

/**
 * Edits the name and the WSDL name of the interface specs in their table.
 */
public class InterfaceSpecCellModifier
	implements ICellModifier
{
	/**
	 * The column properties: the localized headers of the table's columns.
	 */
	private static final String NAME_PROPERTY = ResourceManager.getI18NString("WebServicePage.ISpecName"); //$NON-NLS-1$

	private static final String WSDLNAME_PROPERTY = ResourceManager.getI18NString("WebServicePage.ISpecWSDLName"); //$NON-NLS-1$

	Viewer viewer = null;

	IManifestEditor editor = null;

	/**
	 * @param theEditor
	 *            the editor of the manifest
	 * @param viewer
	 *            the table of the interface specs
	 */
	public InterfaceSpecCellModifier(IManifestEditor theEditor, Viewer viewer)
	{
		this.viewer = viewer;
		editor = theEditor;
	}

	/**
	 * Both columns are editable.
	 */
	public boolean canModify(Object element, String property)
	{
		return true;
	}

	/**
	 * @return the name or WSDL name of the spec, "" where it has none
	 */
	public Object getValue(Object element, String property)
	{
		String value = null;
		if (element instanceof InterfaceSpec)
		{
			if (property.equals(NAME_PROPERTY))
				value = ((InterfaceSpec) element).getName();
			else if (property.equals(WSDLNAME_PROPERTY))
				value = ((InterfaceSpec) element).getWsdlName();
		}
		return value == null ? "" : value; //$NON-NLS-1$
	}

	/**
	 * Sets the name or WSDL name of the spec of the table item, and refreshes the table.
	 */
	public void modify(Object element, String property, Object value)
	{
		Object dataElement = element instanceof TableItem ? ((TableItem) element).getData() : element;
		if (dataElement instanceof InterfaceSpec && value instanceof String)
		{
			if (property.equals(NAME_PROPERTY))
				((InterfaceSpec) dataElement).setName((String) value);
			else if (property.equals(WSDLNAME_PROPERTY))
				((InterfaceSpec) dataElement).setWsdlName((String) value);
			viewer.refresh();
		}
	}
}
