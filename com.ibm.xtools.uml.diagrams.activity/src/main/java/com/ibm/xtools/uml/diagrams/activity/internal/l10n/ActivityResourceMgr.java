/*
 * Holds the single resource manager of the activity diagrams. Its private constructor and eager
 * instance mean every caller shares one object. It loads only message resources, which it takes
 * from ActivityPlugin.
 */
package com.ibm.xtools.uml.diagrams.activity.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.uml.diagrams.activity.internal.ActivityPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * The messages of the activity diagrams.
 */
public class ActivityResourceMgr
	extends AbstractResourceManager {

	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static final ActivityResourceMgr INSTANCE = new ActivityResourceMgr();

	private ActivityResourceMgr() {
		super();
	}

	/**
	 * @return the shared instance
	 */
	public static ActivityResourceMgr getInstance() {
		return INSTANCE;
	}

	protected void initializeResources() {
		initializeMessageResources();
	}

	protected Plugin getPlugin() {
		return ActivityPlugin.getInstance();
	}
}
