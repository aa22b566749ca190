package com.ibm.xtools.modeler.ui.pde.examples.internal.wizards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.modeler.ui.pde.examples.internal.ExamplesPlugin;
import com.ibm.xtools.tests.PluginStarter;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The eleven example project wizards open on a project page titled from the plug-in's
 * messages and create the project from an example zip that the plug-in ships. A JFace wizard
 * needs an SWT display: without DISPLAY (run it under Xvfb) the test is skipped.
 */
class ExampleNewWizardTest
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
		PluginStarter.start(new ExamplesPlugin(), "com.ibm.xtools.modeler.ui.pde.examples"); //$NON-NLS-1$
	}

	private static void check(Wizard wizard, String title, String zip)
		throws Exception
	{
		wizard.addPages();
		IWizardPage page = wizard.getPage("exampleProjectLocation"); //$NON-NLS-1$
		assertEquals(title, page.getTitle());
		assertTrue(page.getDescription().startsWith("Create a project holding the")); //$NON-NLS-1$
		URL url = ExamplesPlugin.getDefault().find(new Path(zip));
		assertNotNull(url, zip);
		List<String> names = new ArrayList<String>();
		try (ZipInputStream in = new ZipInputStream(url.openStream()))
		{
			for (ZipEntry e; (e = in.getNextEntry()) != null;)
				names.add(e.getName());
		}
		assertTrue(names.contains(".project"), names.toString()); //$NON-NLS-1$
	}

	@Test
	void wizardsFindTheirExamples()
		throws Exception
	{
		check(new CounterNewWizard(), "Element Counter Example", "examples/counter.zip"); //$NON-NLS-1$ //$NON-NLS-2$
		check(new DiagramNewWizard(), "Diagram Example", "examples/diagram.zip"); //$NON-NLS-1$ //$NON-NLS-2$
		check(new EnumNewWizard(), "Enumeration Example", "examples/enum.zip"); //$NON-NLS-1$ //$NON-NLS-2$
		check(new EventsNewWizard(), "Events Example", "examples/events.zip"); //$NON-NLS-1$ //$NON-NLS-2$
		check(new FanNewWizard(), "Fan Example", "examples/fan.zip"); //$NON-NLS-1$ //$NON-NLS-2$
		check(new MenusNewWizard(), "Menus Example", "examples/menus.zip"); //$NON-NLS-1$ //$NON-NLS-2$
		check(new ModificationNewWizard(), "Modification Example", "examples/modification.zip"); //$NON-NLS-1$ //$NON-NLS-2$
		check(new ProfileNewWizard(), "Profile Example", "examples/profile.zip"); //$NON-NLS-1$ //$NON-NLS-2$
		check(new PropertiesServiceExampleNewWizard(), "Properties Service Example", "examples/properties.zip"); //$NON-NLS-1$ //$NON-NLS-2$
		check(new QueryNewWizard(), "Query Example", "examples/query.zip"); //$NON-NLS-1$ //$NON-NLS-2$
		check(new ValidationNewWizard(), "Validation Example", "examples/validation.zip"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
