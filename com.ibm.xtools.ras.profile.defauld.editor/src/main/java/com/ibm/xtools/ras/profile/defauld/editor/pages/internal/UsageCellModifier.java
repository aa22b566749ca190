package com.ibm.xtools.ras.profile.defauld.editor.pages.internal;

import com.ibm.xtools.ras.edit.ui.IManifestEditor;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Activity;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.ArtifactActivity;
import com.ibm.xtools.ras.profile.defauld.editor.l10n.internal.ResourceManager;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Item;

/**
 * Cell modifier of the activity tables of the usage page. An activity's task, role and task type
 * are edited as text; the artifact column of an activity or an artifact activity takes an artifact
 * of the solution. Nothing is edited in a read-only editor.
 */
public class UsageCellModifier
	implements ICellModifier
{
	/**
	 * Column properties are the localized column headings that the usage page gives its tables.
	 */
	private static final String TASK_HEADER = ResourceManager.getI18NString("UsagePage.TaskColumnHeader"); //$NON-NLS-1$

	private static final String ROLE_HEADER = ResourceManager.getI18NString("UsagePage.RoleColumnHeader"); //$NON-NLS-1$

	private static final String TASK_TYPE_HEADER = ResourceManager.getI18NString("UsagePage.TaskTypeColumnHeader"); //$NON-NLS-1$

	private static final String ARTIFACT_HEADER = ResourceManager.getI18NString("UsagePage.UsagePageArtifactRefHeader"); //$NON-NLS-1$

	Viewer viewer = null;

	IManifestEditor editor = null;

	/**
	 * @param theEditor
	 *            the editor, asked whether its manifest is read-only
	 * @param viewer
	 *            the table, refreshed after a change
	 */
	public UsageCellModifier(IManifestEditor theEditor, Viewer viewer)
	{
		super();
		this.viewer = viewer;
		editor = theEditor;
	}

	public boolean canModify(Object element, String property)
	{
		if (editor.getIsReadOnly())
			return false;
		return element instanceof Activity || (element instanceof ArtifactActivity && ARTIFACT_HEADER.equals(property));
	}

	public Object getValue(Object element, String property)
	{
		Object value = null;
		if (element instanceof Activity)
		{
			Activity activity = (Activity) element;
			if (TASK_HEADER.equals(property))
				value = activity.getTask();
			else if (ROLE_HEADER.equals(property))
				value = activity.getRole();
			else if (TASK_TYPE_HEADER.equals(property))
				value = activity.getTaskType();
			else if (ARTIFACT_HEADER.equals(property))
				return activity.getReference();
		}
		else if (element instanceof ArtifactActivity && ARTIFACT_HEADER.equals(property))
			return ((ArtifactActivity) element).getArtifact();
		// Text cells never receive null
		return value == null ? "" : value; //$NON-NLS-1$
	}

	/**
	 * The element is the tree item of a cell editor, whose data holds the model object, or the model
	 * object itself. A cancelled artifact choice (null) changes nothing.
	 */
	public void modify(Object element, String property, Object value)
	{
		Object dataElement = element instanceof Item ? ((Item) element).getData() : element;
		Object oldValue = getValue(dataElement, property);
		if (value == null || value.equals(oldValue))
			return;
		boolean modified = false;
		if (dataElement instanceof Activity)
		{
			Activity activity = (Activity) dataElement;
			modified = true;
			if (TASK_HEADER.equals(property) && value instanceof String)
				activity.setTask((String) value);
			else if (ROLE_HEADER.equals(property) && value instanceof String)
				activity.setRole((String) value);
			else if (TASK_TYPE_HEADER.equals(property) && value instanceof String)
				activity.setTaskType((String) value);
			else if (ARTIFACT_HEADER.equals(property) && value instanceof Artifact)
				activity.setReference((Artifact) value);
			else
				modified = false;
		}
		else if (dataElement instanceof ArtifactActivity && ARTIFACT_HEADER.equals(property) && value instanceof Artifact)
		{
			((ArtifactActivity) dataElement).setArtifact((Artifact) value);
			modified = true;
		}
		if (modified)
			viewer.refresh();
	}
}
