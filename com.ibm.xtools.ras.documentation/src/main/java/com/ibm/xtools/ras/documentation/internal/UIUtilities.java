package com.ibm.xtools.ras.documentation.internal;

import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.profile.core.internal.RASAssetInformationReader;

import java.io.File;
import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.program.Program;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.ide.IDE;

/**
 * Static class with utility methods for UI related work
 */
public class UIUtilities
{

	private static final String HTML_EDITOR_ID = "org.eclipse.webbrowser"; //$NON-NLS-1$

	/**
	 * Present the documentation contained in the passed asset reader to the user as an open HTML file.
	 */
	public static String browseAssetDocumentation(IRASAssetReader assetReader)
	{
		String htmlPath = null;
		try
		{
			// The temp file is created first, so its path is returned even when no stylesheet is
			// found or generation fails.
			File htmlFile = File.createTempFile("ras", ".html"); //$NON-NLS-1$ //$NON-NLS-2$
			// The file is deleted only when the JVM exits, so an open viewer can still read it
			// during the session.
			htmlFile.deleteOnExit();
			htmlPath = htmlFile.getPath();
			String assetName = null;
			RASAssetInformationReader assetInfoReader = new RASAssetInformationReader(
				assetReader.getManifest());
			String xslPath = null;
			assetName = assetInfoReader.getAssetName();
			String profileID = assetInfoReader.getProfileId();
			xslPath = Utilities.getXSLFromProfile(profileID);
			// Without a registered stylesheet nothing is generated or opened, and the temp file
			// stays empty.
			if (xslPath != null)
			{
				ITransformData xslData = TransformDataFactory.createTransformData(xslPath);
				DocumentationPlugin.getDefault().getDocumentationService()
					.generateDocumentation(assetReader, xslData, htmlPath);
				IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getActivePage();
				// Hook up the HTML editor with the files
				// This way a visual of the documentation will appear if the
				// workbench
				// is not closed
				IFile result = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(
					new Path(htmlPath));
				// getFileForLocation returns null for a location outside the workspace, which is
				// the usual case for the temp directory. The file is then shown by the system
				// program or the help browser instead.
				if (result != null)
				{
					// This persistent property makes IDE.openEditor choose the web browser editor
					// for this file.
					result.setPersistentProperty(IDE.EDITOR_KEY, HTML_EDITOR_ID);
					IDE.openEditor(page, result, true);
				}
				else
				{
					showFilePath(htmlPath, assetName);
				}
			}
		}
		catch (Exception e)
		{
			ProblemHandler.handleException(e,
				"_EXC_UIUtilities.browseAssetDocumentation", //$NON-NLS-1$
				new String[]
				{ htmlPath }, DocumentationStatusCodes.SERVICE_FAILURE);
		}
		return htmlPath;
	}

	/**
	 * Opens the file with the system program on win32, otherwise in the help browser.
	 */
	private static void showFilePath(String theFilePath, String assetName)
	{
		boolean win32 = SWT.getPlatform().equals("win32"); //$NON-NLS-1$

		try
		{
			if (win32)
			{
				Program.launch(theFilePath);
			}
			else
			{
				IWebBrowser browser = PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser();
				browser.openURL(new URL("file://" + theFilePath)); //$NON-NLS-1$
			}
		}
		catch (Exception e)
		{
			ProblemHandler.handleException(e,
				"_EXC_UIUtilities.browseAssetDocumentation", //$NON-NLS-1$
				new String[]
				{ theFilePath }, DocumentationStatusCodes.SERVICE_FAILURE);
		}
	}

	/**
	 * Opens the URL with the system program on win32, otherwise in the help browser.
	 */
	public static void showURL(URL theUrl)
	{
		boolean win32 = SWT.getPlatform().equals("win32"); //$NON-NLS-1$

		try
		{
			if (win32)
			{
				Program.launch(theUrl.toString());
			}
			else
			{
				IWebBrowser browser = PlatformUI.getWorkbench().getBrowserSupport().getExternalBrowser();
				browser.openURL(theUrl);
			}
		}
		catch (Exception e)
		{
			// This reuses the message key of browseAssetDocumentation.
			ProblemHandler.handleException(e,
				"_EXC_UIUtilities.browseAssetDocumentation", //$NON-NLS-1$
				new String[]
				{ theUrl.toString() }, DocumentationStatusCodes.SERVICE_FAILURE);
		}
	}
}
