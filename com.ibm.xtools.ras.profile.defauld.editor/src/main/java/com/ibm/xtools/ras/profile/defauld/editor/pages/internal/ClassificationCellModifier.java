package com.ibm.xtools.ras.profile.defauld.editor.pages.internal;

import com.ibm.xtools.ras.edit.ui.IManifestEditor;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Descriptor;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DescriptorGroup;
import com.ibm.xtools.ras.profile.defauld.editor.l10n.internal.ResourceManager;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Cell modifier for use by editor pages which leverage a TreeViewer with columns.
 */

public class ClassificationCellModifier implements ICellModifier 
{
	/**
	 * Column properties are compared with these localized header strings. The viewer's column
	 * properties must use the same strings, or nothing matches and no cell is editable.
	 */
	private static final String NAME_HEADER = ResourceManager.getI18NString("ClassificationPage.NameColumnHeader");
	private static final String VALUE_HEADER = ResourceManager.getI18NString("ClassificationPage.ValueColumnHeader");
	 
	Viewer viewer = null;
	IManifestEditor editor = null;
	
	public ClassificationCellModifier(IManifestEditor theEditor, Viewer viewer)
	{
		super();
		this.viewer = viewer;
		editor = theEditor;
	}

	/**
	 * Descriptors are editable in every column, descriptor groups only in the Name column, and
	 * every other element in none.
	 */
	public boolean canModify(Object element, String property)
	{
		//Assume that it is not editable and change if it is.
		boolean modifiable = false;
		
		if (element instanceof DescriptorGroup)
		{
			//Check for the Name column only since we don't want to allow the user to change the 
			//Value column for a Descriptor group.
			if (property.equals(NAME_HEADER))
				modifiable = true;
		}
		//Descriptors can be modified in any column.
		else if (element instanceof Descriptor)
		{
			modifiable = true;
		}
		
		return modifiable;
	}

	public Object getValue(Object element, String property)
	{
		Object value = null;

		if (element instanceof Descriptor)
		{
			if (property.equals(VALUE_HEADER))
				value = ((Descriptor)element).getValue();
			else if (property.equals(NAME_HEADER))
				value = ((Descriptor)element).getName();
		}
		else if (element instanceof DescriptorGroup)
		{
			if (property.equals(NAME_HEADER))
				value = ((DescriptorGroup)element).getName();
		}
		
		// Cell editors never receive null. A group's Value column and an unknown element or
		// property both yield "".
		if (value == null)
			value = "";
		
		return value;
	}

	/**
	 * The element is either a TreeItem from a cell editor, whose data holds the model object,
	 * or the model object itself.
	 */
	public void modify(Object element, String property, Object value)
	{
		Object dataElement = null;
		boolean modified = false;
		
		//Check to see if we are dealing with the tree item which is 
		//what we get from the viewer when the user changes the data using 
		//the cell editors.
		if (element instanceof TreeItem)
		{
			//Get the data from this element.
			dataElement = ((TreeItem)element).getData();
		}
		else
			dataElement = element;
		
		//Bail if there wasn't a change
		Object oldValue = getValue(dataElement, property);
		// An unchanged value returns without touching the model, so no refresh happens.
		if (oldValue != null && oldValue.equals(value))
			return;
			
		// Covers two nulls, which the equals check above cannot catch.
		if (oldValue == value)
			return;
		
		// Values that are not Strings are ignored, so only text cell editors can change the model.
		if (dataElement instanceof Descriptor)
		{
			//Only single-line text entry is allowed.		
			if (value instanceof String)
			{
				if (property.equals(VALUE_HEADER))
				{
					((Descriptor)dataElement).setValue((String)value);
					// modified is set only when the model was written; the viewer refreshes only
					// in that case.
					modified = true;
				}
				else if (property.equals(NAME_HEADER))
				{
					((Descriptor)dataElement).setName((String)value);
					modified = true;
				}
			}
		}
		else if (dataElement instanceof DescriptorGroup)
		{			
			//We only need to watch changes to Name, since that is the 
			//only thing that can change in the model.
			if (property.equals(NAME_HEADER))
			{
				//Only single-line text entry is allowed.		
				if (value instanceof String)
				{
					((DescriptorGroup)dataElement).setName((String)value);
					modified = true;
				}
			}
		}
		
		//Only update the UI if one of the above has actually done something to the model.
		if (modified)
			viewer.refresh();
	}
}
