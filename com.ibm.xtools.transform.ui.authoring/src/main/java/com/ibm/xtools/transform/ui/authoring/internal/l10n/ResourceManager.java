/*
 * Gives the authoring plug-in one shared resource manager, built when the class loads and backed
 * by AuthoringPlugin's default instance, whose bundle text getI18NString returns by key.
 */
package com.ibm.xtools.transform.ui.authoring.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.Plugin;

public class ResourceManager
extends AbstractResourceManager {

	/**
	 * Created eagerly through the private constructor, so getInstance never returns null and no
	 * second instance can be built outside this class.
	 */
	private static AbstractResourceManager resourceManager = new ResourceManager();

	private ResourceManager() {
		super();
	}
	
	public static AbstractResourceManager getInstance() {
		return resourceManager;
	}
	
	public static String getI18NString(String key) {
		return getInstance().getString(key);
	}
	
	protected void initializeResources() {
		initializeMessageResources();
	}
	
	protected Plugin getPlugin() {
		return AuthoringPlugin.getDefault();
	}
	
	public ResourceBundle getResourceBundle() {
		return getMessagesBundle();
	}
}
