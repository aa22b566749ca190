package com.ibm.xtools.modeler.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.pathmap.PathMapListener;
import com.ibm.xtools.modeler.internal.profile.migration.BMProfileFixListener;
import com.ibm.xtools.modeler.internal.providers.properties.ModelerPropertySourceAdapterFactory;

import org.eclipse.core.resources.IPathVariableChangeEvent;
import org.eclipse.core.resources.IPathVariableManager;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.UML2Package;
import org.osgi.framework.BundleContext;

/**
 * The modeler plug-in. At start it registers the property sources of UML elements (the rows of
 * the Properties view), mirrors the workspace path variables and their changes into the model
 * path maps ({@link PathMapListener}), and starts the Business Modeling profile fix on opened
 * models ({@link BMProfileFixListener}).
 */
public class ModelerPlugin
		extends XToolsUIPlugin {

	private static ModelerPlugin plugin;

	private IAdapterFactory propertySourceFactory;

	private PathMapListener pathMapListener;

	/**
	 * Created by the runtime.
	 */
	public ModelerPlugin() {
		super();
		plugin = this;
	}

	/**
	 * @return the plug-in instance
	 */
	public static ModelerPlugin getInstance() {
		return plugin;
	}

	/**
	 * @return the plug-in id
	 */
	public static String getPluginId() {
		return "com.ibm.xtools.modeler"; //$NON-NLS-1$
	}

	public AbstractResourceManager getResourceManager() {
		return ResourceManager.getInstance();
	}

	/**
	 * @return the workspace's path variables
	 */
	public IPathVariableManager getPathVariableManager() {
		return ResourcesPlugin.getWorkspace().getPathVariableManager();
	}

	/**
	 * Mirrors the workspace path variables that exist (those kept from the last session) into the
	 * model path maps, each handed to a {@link PathMapListener} as if it were created now.
	 */
	public void mirrorPathVariables() {
		PathMapListener listener = new PathMapListener();
		String[] names = getPathVariableManager().getPathVariableNames();
		for (int i = 0; i < names.length; i++) {
			final String name = names[i];
			final IPath value = getPathVariableManager().getValue(name);
			if (value != null)
				listener.pathVariableChanged(new IPathVariableChangeEvent() {

					public IPath getValue() {
						return value;
					}

					public String getVariableName() {
						return name;
					}

					public int getType() {
						return VARIABLE_CREATED;
					}

					public Object getSource() {
						return getPathVariableManager();
					}
				});
		}
	}

	public void start(BundleContext context)
		throws Exception {
		super.start(context);
		UML2Package.eINSTANCE.getName();
		propertySourceFactory = new ModelerPropertySourceAdapterFactory();
		Platform.getAdapterManager().registerAdapters(propertySourceFactory, Element.class);

		pathMapListener = new PathMapListener();
		getPathVariableManager().addChangeListener(pathMapListener);
		// in the display thread, where a refused name is told
		if (Display.getCurrent() == null && PlatformUI.isWorkbenchRunning())
			PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {

				public void run() {
					mirrorPathVariables();
				}
			});
		else
			mirrorPathVariables();

		BMProfileFixListener.getInstance().addFilter();
	}

	public void stop(BundleContext context)
		throws Exception {
		if (pathMapListener != null) {
			getPathVariableManager().removeChangeListener(pathMapListener);
		}
		if (propertySourceFactory != null) {
			Platform.getAdapterManager().unregisterAdapters(propertySourceFactory);
		}
		super.stop(context);
	}
}
