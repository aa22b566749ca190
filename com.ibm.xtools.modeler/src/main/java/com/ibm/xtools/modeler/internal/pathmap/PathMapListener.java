/*
 * Keeps the path variables known to ResourceUtil in step with workspace path variable events,
 * while guarding the names declared by the Pathmaps extension point. The constructor reads those
 * names once into a set, and pathVariableChanged checks each event's variable name against it.
 * Creating or changing a declared name shows an error dialog and resets that variable to null. Any
 * other name is copied into ResourceUtil or removed from it.
 */
package com.ibm.xtools.modeler.internal.pathmap;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.emf.msl.internal.util.MSLPlugin;
import com.ibm.xtools.modeler.internal.ModelerPlugin;

import java.text.MessageFormat;
import java.util.TreeSet;

import org.eclipse.core.resources.IPathVariableChangeEvent;
import org.eclipse.core.resources.IPathVariableChangeListener;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * Listens for changes to System Path Variables ("Pathmaps" extension point) to keep Modeler's
 * ResourceUtil in sync
 * 
 */
public class PathMapListener
		implements IPathVariableChangeListener {

	protected static final String PATHMAPS_EXTENSION_POINT = "Pathmaps"; //$NON-NLS-1$

	private static final String NAME = "name";//$NON-NLS-1$

	private static final String BAD_PATH_VARIABLE = "SystemPathVariable.ErrorMsg";//$NON-NLS-1$

	/**
	 * Filled only by the constructor, so later extension changes are not reflected here.
	 */
	private TreeSet systemPathMapNames;

	public PathMapListener() {
		loadSystemPathMapNames();
	}

	private void loadSystemPathMapNames() {
		systemPathMapNames = new TreeSet();
		IConfigurationElement[] configs = Platform.getExtensionRegistry().getExtensionPoint(
			MSLPlugin.getPluginId(), PATHMAPS_EXTENSION_POINT).getConfigurationElements();
		for (int i = 0; i < configs.length; i++) {
			String pathMapName = configs[i].getAttribute(NAME);
			// Elements with a missing or empty name attribute are skipped, so the set never holds
			// null or an empty string.
			if (pathMapName != null && pathMapName.length() != 0)
				systemPathMapNames.add(pathMapName);
		}
	}

	private boolean isSystemPathMap(String name) {
		return systemPathMapNames.contains(name);
	}

	public void pathVariableChanged(IPathVariableChangeEvent event) {
		switch (event.getType()) {
			case IPathVariableChangeEvent.VARIABLE_CHANGED:
			case IPathVariableChangeEvent.VARIABLE_CREATED:
				if (isSystemPathMap(event.getVariableName())) {
					// This Shell exists only to parent the dialog and is disposed once the modal
					// open call returns.
					Shell shell = new Shell();
					MessageBox mb = new MessageBox(shell);
					mb.setMessage(MessageFormat.format(ModelerPlugin.getInstance().getResourceManager()
						.getString(BAD_PATH_VARIABLE), event.getVariableName()));
					mb.open();
					shell.dispose();
					try {
						// Resetting to null removes the user's variable. The deletion event that
						// follows is skipped by the VARIABLE_DELETED case for declared names, so
						// ResourceUtil keeps its own mapping.
						ModelerPlugin.getInstance().getPathVariableManager().setValue(event.getVariableName(), null);
					} catch (CoreException e) {
						Log.warning(ModelerPlugin.getInstance(), 10, e.getMessage(), e);
					}
				} else {
					ResourceUtil.setPathVariable(event.getVariableName(), event.getValue().toString());
				}
				break;
			case IPathVariableChangeEvent.VARIABLE_DELETED:
				if (!isSystemPathMap(event.getVariableName())) {
					ResourceUtil.removePathVariable(event.getVariableName());
				}
				break;
		}
	}

}
