package com.ibm.xtools.transform.ui.internal.provisional;

import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.ui.internal.ConfigurationManager;
import com.ibm.xtools.transform.ui.internal.TransformConfiguration;
import com.ibm.xtools.transform.ui.internal.TransformProxy;
import com.ibm.xtools.transform.ui.internal.dialogs.ConfigureTransforms;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Display;

/**
 * This is the main api through which a program should use to access the
 * configuration objects and the configuration editor dialog
 */
public final class TransformationGUIUtil
{

	/**
	 * Static utility; not meant to be instantiated.
	 */
	private TransformationGUIUtil()
	{
	}

	/**
	 * Retrieve the configurations for a given descriptor.
	 * 
	 * @param descriptor
	 *            identify which group of configurations we are interested in
	 * @return array of configurations for a specified descriptor
	 */
	static public ITransformationConfiguration[] getConfigurations(
			ITransformationDescriptor descriptor)
	{
		// A null descriptor, or one with no registered proxy, yields null rather than an empty
		// array.
		if (descriptor == null)
		{
			return null;
		}

		TransformProxy proxy = ConfigurationManager.getInstance()
				.getProxyFromId(descriptor.getId());
		if (proxy != null)
		{
			Object[] configs = proxy.getConfigurations();
			ITransformationConfiguration[] iConfigs = 
				new ITransformationConfiguration[configs.length];
			for (int i = 0; i < configs.length; i++)
			{
				// Every configuration held by the proxy must implement
				// ITransformationConfiguration, or this cast throws ClassCastException.
				iConfigs[i] = (ITransformationConfiguration) configs[i];
			}
			return iConfigs;
		}
		return null;
	}

	/**
	 * Create a configuration of the specified type
	 * 
	 * @param name
	 *            name of configuration to create
	 * @param descriptor
	 *            type of descriptor to create
	 * @return new configuration object
	 */
	static public ITransformationConfiguration createConfiguration(String name,
			ITransformationDescriptor descriptor)
	{
		if (descriptor == null)
		{
			return null;
		}

		TransformProxy proxy = ConfigurationManager.getInstance()
				.getProxyFromId(descriptor.getId());
		if (proxy != null)
		{
			return proxy.createNewConfiguration(name);
		}
		return null;
	}

	/**
	 * Delete a specified configuration
	 * 
	 * @param configuration
	 *            the configuration to remove by the user.
	 */
	public static void deleteConfiguration(
			ITransformationConfiguration configuration)
	{
		if (configuration == null)
		{
			return;
		}
		// Only TransformConfiguration instances are accepted. The configuration is removed from
		// the proxy that owns it.
		TransformConfiguration config = (TransformConfiguration) configuration;
		config.getProxy().removeConfiguration(config);
	}

	/**
	 * Show the transformation configuration dialog of the specified
	 * configuration.
	 * 
	 * @param selection
	 *            list of objects used as the source objects to transform. these
	 *            objects should be resources contained in the workbench and of
	 *            the right model root type based on the transformation
	 *            descriptor the object is associated with. Not doing such can
	 *            result in the transformation not being executable
	 * @param configuration
	 *            an existing configuration to prefill the dialog with settings,
	 *            or null.
	 */
	public static void showConfigurationDialog(List selection,
			ITransformationConfiguration configuration)
	{
		if (selection == null)
		{
			// A null selection becomes an empty list, so the manager never receives null from
			// here.
			selection = new ArrayList();
		}
		ConfigurationManager.getInstance().setCurContextSelectedSource(
				selection);
		ConfigureTransforms configDlg = null;
		if (configuration == null)
		{
			configDlg = new ConfigureTransforms(Display.getDefault()
					.getActiveShell(), null, false);
		} else
		{
			// An existing configuration must be a TransformConfiguration. The flag is true only
			// when a configuration is supplied.
			configDlg = new ConfigureTransforms(Display.getDefault()
					.getActiveShell(), (TransformConfiguration) configuration,
					true);
		}
		if (configDlg != null)
		{
			configDlg.open();
		}
	}
}
