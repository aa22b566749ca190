/*
 * Gives one shared resource manager for the statechart messages; its resources are the message
 * resources of the statechart plug-in.
 */
package com.ibm.xtools.uml.diagrams.statechart.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.uml.diagrams.statechart.internal.StatechartPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * The messages of the statechart diagrams.
 */
public class StatechartResourceMgr
	extends AbstractResourceManager {

	private static final StatechartResourceMgr INSTANCE = new StatechartResourceMgr();

	/**
	 * The private constructor leaves INSTANCE, made when the class loads, as the only instance.
	 */
	private StatechartResourceMgr() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static StatechartResourceMgr getInstance() {
		return INSTANCE;
	}

	protected void initializeResources() {
		initializeMessageResources();
	}

	protected Plugin getPlugin() {
		return StatechartPlugin.getInstance();
	}
}
