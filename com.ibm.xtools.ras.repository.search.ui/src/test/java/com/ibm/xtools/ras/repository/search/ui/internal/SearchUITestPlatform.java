package com.ibm.xtools.ras.repository.search.ui.internal;

import com.ibm.xtools.ras.repository.client.local.internal.RepositoryTestPlatform;
import com.ibm.xtools.ras.repository.client.ui.internal.RepositoryClientUIPlugin;
import com.ibm.xtools.tests.PluginStarter;

import org.eclipse.swt.SWTError;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Assumptions;

/**
 * Runs the repository plug-ins of the local repository's test platform and the repository client
 * UI and search UI plug-ins in a plain JVM; gives the SWT display where there is one.
 */
final class SearchUITestPlatform
{
	private static Display display;

	private SearchUITestPlatform()
	{
	}

	/**
	 * Starts the plug-ins once per JVM.
	 */
	static synchronized void start()
		throws Exception
	{
		RepositoryTestPlatform.start();
		if (RepositoryClientUIPlugin.getDefault() == null)
			PluginStarter.start(new RepositoryClientUIPlugin(), RepositoryClientUIPlugin.getPluginId());
		if (SearchUIPlugin.getDefault() == null)
			PluginStarter.start(new SearchUIPlugin(), SearchUIPlugin.getPluginId());
	}

	/**
	 * @return the display; without DISPLAY (run the tests under Xvfb) the calling test is skipped
	 */
	static synchronized Display display()
	{
		String x = System.getenv("DISPLAY"); //$NON-NLS-1$
		Assumptions.assumeTrue(x != null && x.length() > 0, "no DISPLAY: images and trees need an X display, run the tests under Xvfb"); //$NON-NLS-1$
		try
		{
			if (display == null)
				display = Display.getDefault();
		}
		catch (SWTError e)
		{
			Assumptions.abort("no X display at " + x + ": " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return display;
	}
}
