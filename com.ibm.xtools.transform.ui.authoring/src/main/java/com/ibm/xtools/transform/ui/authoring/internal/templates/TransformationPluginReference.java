package com.ibm.xtools.transform.ui.authoring.internal.templates;

import org.eclipse.pde.ui.templates.PluginReference;

/**
 * A plug-in that a transformation plug-in requires
 */
public class TransformationPluginReference extends PluginReference {

	/**
	 * Ctor
	 * @param id - the id of the required plug-in
	 * @param version - the version of the required plug-in, or null for any version
	 * @param match - the match rule of the version
	 */
	public TransformationPluginReference(String id, String version, int match) {
		super(id, version, match);
	}
}
