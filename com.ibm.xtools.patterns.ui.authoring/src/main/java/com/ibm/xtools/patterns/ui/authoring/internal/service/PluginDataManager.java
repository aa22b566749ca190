package com.ibm.xtools.patterns.ui.authoring.internal.service;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Reads the plug-in manifest of a project: its path, the plug-in's id, and the library class
 * contributed on <code>com.ibm.xtools.patterns.core.patternLibraries</code>.
 */
public class PluginDataManager {

	/** The plug-in manifest's path in a project. */
	public static final String PLUGIN_XML = "plugin.xml"; //$NON-NLS-1$

	private static final Pattern LIBRARY = Pattern.compile("<library\\b[^>]*\\bclass\\s*=\\s*\"([^\"]+)\""); //$NON-NLS-1$

	private static final Pattern SYMBOLIC_NAME = Pattern.compile("Bundle-SymbolicName:\\s*([^;\\s]+)"); //$NON-NLS-1$

	private PluginDataManager() {
		// static only
	}

	/**
	 * @param project a project
	 * @return what its plug-in manifest says; the id defaults to the project's name
	 */
	public static PluginData extractPluginData(IProject project) {
		PluginData data = new PluginData();
		data.manifestPath = PLUGIN_XML;
		data.pluginId = project.getName();
		String pluginXml = read(project.getFile(PLUGIN_XML));
		Matcher library = LIBRARY.matcher(pluginXml);
		if (library.find())
			data.libraryClass = library.group(1);
		Matcher name = SYMBOLIC_NAME.matcher(read(project.getFile("META-INF/MANIFEST.MF"))); //$NON-NLS-1$
		if (name.find())
			data.pluginId = name.group(1);
		return data;
	}

	static String read(IFile file) {
		if (!file.exists())
			return ""; //$NON-NLS-1$
		try {
			InputStream in = file.getContents(true);
			try {
				return new String(in.readAllBytes(), file.getCharset());
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return ""; //$NON-NLS-1$
		}
	}
}
