/*
 * Keeps the most recently constructed instance in a static field, giving other code the plug-in
 * and its bundle's symbolic name.
 */
package com.ibm.xtools.ras.repository.client.workgroup.internal;

import org.eclipse.core.runtime.Plugin;

public class WorkgroupRepositoryPlugin extends Plugin 
{
	private static WorkgroupRepositoryPlugin plugin;
	
	public WorkgroupRepositoryPlugin()
	{
		super();
		plugin = this;
	}
	
	public static WorkgroupRepositoryPlugin getDefault() 
	{
		return plugin;
	}
	
	public static String getPluginId()
	{
		// Throws NullPointerException if called before any instance has been constructed, since
		// getDefault then returns null.
		return getDefault().getBundle().getSymbolicName();
	}
}
