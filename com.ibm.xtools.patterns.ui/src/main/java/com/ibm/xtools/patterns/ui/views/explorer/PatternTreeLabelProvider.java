/*
 * Names each item after its group, pattern or parameter and takes its icon from the plug-in's
 * icons through ResourceManager. Parameter icons depend on the parameter's type through
 * ParameterIconBroker.
 */
package com.ibm.xtools.patterns.ui.views.explorer;

import com.ibm.xtools.patterns.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.patterns.ui.internal.util.ParameterIconBroker;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * The names and icons of the Pattern Explorer's groups, patterns and parameters.
 */
public class PatternTreeLabelProvider extends LabelProvider {

	public String getText(Object element) {
		if (element instanceof FolderItem)
			return ((FolderItem) element).getGroupPath().getName();
		if (element instanceof PatternItem)
			return ((PatternItem) element).getPattern().getName();
		if (element instanceof ParameterItem)
			return ((ParameterItem) element).getParameter().getName();
		// Other elements fall back to the default text.
		return super.getText(element);
	}

	public Image getImage(Object element) {
		if (element instanceof FolderItem)
			return ResourceManager.getImage("group.gif"); //$NON-NLS-1$
		if (element instanceof PatternItem)
			return ResourceManager.getImage("pattern.gif"); //$NON-NLS-1$
		if (element instanceof ParameterItem)
			return ParameterIconBroker.getInstance().getIcon(((ParameterItem) element).getParameter().getType());
		// Other elements get no icon.
		return null;
	}
}
