package com.ibm.xtools.ras.documentation.internal;

import com.ibm.xtools.ras.profile.core.util.ProfileIDHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * General utility class for the Documentation plugin.
 */
@SuppressWarnings("nls")
public class Utilities
{

	// Symbolic profile IDs accepted in the rasProfileId attribute of the
	// transformation extension point.

	private static final String SYMBOLIC_PROFILE_ID_WEBSERVICE = "WebService";

	private static final String SYMBOLIC_PROFILE_ID_PATTERNS = "Patterns";

	private static final String SYMBOLIC_PROFILE_ID_COMPONENT = "Component";

	private static final String SYMBOLIC_PROFILE_ID_DEFAULT = "Default";

	private static final String EXT_POINT_ATTRIBUTE_XSL_FILE = "xslFile";

	private static final String EXT_POINT_ATTRIBUTE_RAS_PROFILE_ID = "rasProfileId";

	private static final String EXT_POINT_ATTRIBUTE_CUSTOM_PROFILE_ID = "customProfileId";

	/**
	 * Start off the xsl file with an opening tag for stylesheet
	 */
	private final static String DEFAULT_FILE_HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
		+ "<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" version=\"1.0\" "
		+ "xmlns:xalan=\"http://xml.apache.org/xslt\" xmlns:defaultprofile=\"http:///defaultprofile.ecore\" "
		+ "xmlns:xmi=\"http://www.omg.org/XMI\">"; //$NON-NLS-1$

	/**
	 * This marker in IMPORT_STATEMENT is replaced by each file's URI.
	 */
	private final static String STR_FIRST_MARKER = "%1";

	/**
	 * For example, /p/a.xsl becomes <xsl:import href="file:/p/a.xsl" />.
	 */
	private final static String IMPORT_STATEMENT = "<xsl:import href=\"" + STR_FIRST_MARKER
		+ "\" />";

	private final static String DEFAULT_FILE_TAIL = "</xsl:stylesheet>";

	/**
	 * Prevent instances of this class
	 */
	private Utilities()
	{}

	/**
	 * Get the path of the transformation XSL file associated to the passed-in
	 * profile ID. If no transform file has been registered for the profile,
	 * the transform file registered for the nearest parent profile is
	 * returned, or null if there is none.
	 * 
	 * @param id the profile ID
	 */
	public static String getXSLFromProfile(String id)
	{
		String result = null;
		// Every lookup rebuilds the map from the extensions, and writes new merged temp
		// stylesheets for multi-file entries.
		loadTransformationExtensions();
		// An invalid ID returns null without any lookup.
		if (ProfileIDHelper.isValid(id))
		{
			String currentId = id;
			// The search walks up the parent chain and stops at the first registered path, or when
			// no parent remains.
			while (result == null && currentId != null)
			{
				result = ProfileTransformMap.getInstance().getCurrentPath(currentId);
				if (result == null)
				{
					currentId = ProfileIDHelper.getParentProfileID(currentId, false);
				}
			}
		}
		return result;
	}

	/**
	 * Loads the contents of the transformation extension point into the
	 * profile transform map.
	 */
	public static void loadTransformationExtensions()
	{
		// The map is cleared first so entries from extensions no longer present do not remain.
		ProfileTransformMap.getInstance().clear();
		// Load info from declarative extension point
		TransformationExtensionPointService service = new TransformationExtensionPointService();
		Enumeration extensions = service.getExtensions();
		String profileId = null;
		while (extensions.hasMoreElements())
		{
			IExtension ext = (IExtension) extensions.nextElement();
			IConfigurationElement[] tags = ext.getConfigurationElements();
			for (int i = 0; i < tags.length; i++)
			{
				// Each element has its own try, so one bad element is reported and skipped while
				// the rest still load.
				try
				{
					profileId = null;
					String customProfileId = tags[i]
						.getAttribute(EXT_POINT_ATTRIBUTE_CUSTOM_PROFILE_ID);
					String xslPath = tags[i].getAttribute(EXT_POINT_ATTRIBUTE_XSL_FILE);
					// If there is no defined custom profile ID, use the one
					// from
					// the
					// RAS schema for this id.
					if (customProfileId == null)
					{
						String rasProfileId = tags[i].getAttribute(EXT_POINT_ATTRIBUTE_RAS_PROFILE_ID);
						// Without a customProfileId, rasProfileId is expected to be one of the
						// four symbolic names.
						if (rasProfileId.equals(SYMBOLIC_PROFILE_ID_DEFAULT))
						{
							// The Component, Patterns and WebService IDs below begin with this
							// Default ID followed by one more "::" segment.
							profileId = "F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F";
						}
						else if (rasProfileId.equals(SYMBOLIC_PROFILE_ID_COMPONENT))
						{
							profileId = "F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F::1025A790-78D4-4f57-94CE-E65B23275FCD";
						}
						else if (rasProfileId.equals(SYMBOLIC_PROFILE_ID_PATTERNS))
						{
							profileId = "F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F::7626189B-28C3-42e4-AF3C-5A658D5631D5";
						}
						else if (rasProfileId.equals(SYMBOLIC_PROFILE_ID_WEBSERVICE))
						{
							profileId = "F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F::710CA9C5-CA9C-4be2-BB1A-D23677C62A4C";
						}
					}
					else
					{
						// A custom ID is used exactly as given, without symbolic mapping.
						profileId = customProfileId;
					}
					// The contributing plug-in's bundle is the base for resolving and localizing
					// the XSL paths.
					Bundle theBundle = Platform.getBundle(ext.getNamespace());

					// For example, "a.xsl;b.xsl" yields two localized paths merged into one
					// stylesheet. StringTokenizer drops empty tokens, so "a.xsl;;b.xsl" also
					// yields two.
					if (xslPath.indexOf(';') >= 0)
					{
						// Multiple xsl files, create a single, i18n-ized file.
						StringTokenizer theTokenizer = new StringTokenizer(xslPath, ";");
						LinkedList<String> thePathsList = new LinkedList<String>();
						
						while (theTokenizer.hasMoreTokens()) {
							thePathsList.add( theTokenizer.nextToken() );
						}
						
						String[] thePaths = new String[thePathsList.size()];
						thePathsList.toArray(thePaths);

						for (int j = 0; j < thePaths.length; j++) {
							thePaths[j] = FileUtilities.getLocalizedFilePath(thePaths[j], theBundle);
						}
						
						xslPath = makeI18NTransformFile(thePaths).getXslPath();
					} else {
						xslPath = FileUtilities.getLocalizedFilePath(xslPath, theBundle);
					}

					ProfileTransformMap.getInstance().addPath(profileId, xslPath);
				}
				catch (Exception e)
				{
					// The exception's own message is passed as the message key.
					ProblemHandler.handleException(e, e.getLocalizedMessage(), null,
							DocumentationStatusCodes.SERVICE_FAILURE);
				}
			}
		}
	}

	/**
	 * Creates a single top-level internationalized transform file from the list of paths passed in.
	 * 
	 * @param files Array of localized xsl files to include.
	 * @return a single top-level internationalized transform file from the
	 *         passed in list of paths.
	 * @throws IOException
	 */
	public static ITransformData makeI18NTransformFile(String[] files) throws IOException
	{
		FileWriter theWriter = null;

		try
		{
			// One import per file follows in array order. In XSLT a later import has higher
			// precedence, so its templates override those of earlier files.
			StringBuffer buffer = new StringBuffer(DEFAULT_FILE_HEAD);

			// The marker position is computed once. It holds for every copy because each import
			// buffer starts from the same template.
			int replaceStartIndex = IMPORT_STATEMENT.indexOf(STR_FIRST_MARKER);
			int replaceEndIndex = replaceStartIndex + STR_FIRST_MARKER.length();

			for (int i = 0; i < files.length; i++)
			{
				StringBuffer importBuffer = new StringBuffer(IMPORT_STATEMENT);
				// Use the file:// protocol for the xsl file reference.
				importBuffer.replace(replaceStartIndex, replaceEndIndex, new File(files[i]).toURI().toString());
				buffer.append(importBuffer);
			}

			buffer.append(DEFAULT_FILE_TAIL);

			// Each call creates a new temp file, deleted when the JVM exits.
			File temp = File.createTempFile("RASDocumentationTransform", ".xsl");
			temp.deleteOnExit();
			theWriter = new FileWriter(temp);

			theWriter.write(buffer.toString());
			theWriter.flush();
			// The writer is closed inside the try so write errors are thrown, then set to null.
			// The finally block closes it only if an earlier step failed.
			theWriter.close();
			theWriter = null;

			// The returned path is canonical and absolute.
			return TransformDataFactory.createTransformData(temp.getCanonicalPath());
		}
		finally
		{
			if (theWriter != null)
			{
				theWriter.close();
				theWriter = null;
			}
		}
	}
}
