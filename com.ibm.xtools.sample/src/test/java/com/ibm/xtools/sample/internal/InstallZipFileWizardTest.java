package com.ibm.xtools.sample.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.xtools.tests.RegistryStarter;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The install-zip wizard takes its title from its newWizards element in plugin.xml and
 * makes one folder page per projectsetup child, which hands the element's imports on to the
 * extract operation. A JFace wizard needs an SWT display: without DISPLAY (run it under Xvfb)
 * the test is skipped.
 */
class InstallZipFileWizardTest
{
	@BeforeAll
	static void start()
		throws Exception
	{
		String x = System.getenv("DISPLAY"); //$NON-NLS-1$
		Assumptions.assumeTrue(x != null && x.length() > 0, "no DISPLAY: the wizard needs an X display, run the tests under Xvfb"); //$NON-NLS-1$
		try
		{
			Display.getDefault();
		}
		catch (SWTError e)
		{
			Assumptions.abort("no X display at " + x + ": " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		RegistryStarter.start();
	}

	private static IConfigurationElement wizardElement(String id)
	{
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.newWizards")) //$NON-NLS-1$
			if (id.equals(element.getAttribute("id"))) //$NON-NLS-1$
				return element;
		throw new AssertionError(id);
	}

	@Test
	void pagesFromTheProjectSetups()
	{
		IConfigurationElement element = wizardElement("com.ibm.xtools.sample.installZipFileWizard"); //$NON-NLS-1$
		InstallZipFileWizard wizard = new InstallZipFileWizard();
		wizard.setInitializationData(element, "class", null); //$NON-NLS-1$
		wizard.addPages();
		assertEquals("Install the Sample into a Folder", wizard.getWindowTitle()); //$NON-NLS-1$
		assertEquals(1, wizard.getPageCount());
		IWizardPage page = wizard.getPages()[0];
		assertEquals("Sample Folder", page.getTitle()); //$NON-NLS-1$
		assertEquals("Choose the folder that receives the sample.", page.getDescription()); //$NON-NLS-1$
		IConfigurationElement setup = ((InstallZipFileWizardPage) page).getConfigurationElement();
		assertEquals(element, setup.getParent());
		assertEquals("samples/sample.zip", setup.getChildren("import")[0].getAttribute("src")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
