package com.ibm.xtools.transform.samples.wizards;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.impord.TestWorkspace;
import com.ibm.xtools.transform.samples.ExamplesPlugin;
import com.ibm.xtools.tests.PluginStarter;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.util.UML2ResourceFactoryImpl;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The transformation example wizards open on a project page titled from the plug-in's
 * messages and create the project from an example zip that the plug-in ships, in the workspace,
 * under the name given on the page, with a model that the program's UML2 library loads. A JFace
 * wizard needs an SWT display: without DISPLAY (run it under Xvfb) the test is skipped.
 */
class TransformationExampleWizardTest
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
		TestWorkspace.start();
		PluginStarter.start(new ExamplesPlugin(), "com.ibm.xtools.transform.samples"); //$NON-NLS-1$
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
		check(new ModelToModelTransformationExampleWizard(), "Model-to-Model Transformation Example", "examples/modeltomodel.zip"); //$NON-NLS-1$ //$NON-NLS-2$
		check(new ModelToTextTransformationExampleWizard(), "Model-to-Text Transformation Example", "examples/modeltotext.zip"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	void theProjectHasItsOwnNameAndItsModelLoads()
		throws Exception
	{
		IProject project = new ModelToModelTransformationExampleWizard().createProject("TransformOne", null, new NullProgressMonitor()); //$NON-NLS-1$
		IProjectDescription onDisk = ResourcesPlugin.getWorkspace().loadProjectDescription(
			project.getFile(IProjectDescription.DESCRIPTION_FILE_NAME).getLocation());
		assertEquals("TransformOne", onDisk.getName()); //$NON-NLS-1$

		UML2Package.eINSTANCE.getNsURI();
		ResourceSet resources = new ResourceSetImpl();
		resources.getResourceFactoryRegistry().getExtensionToFactoryMap().put("uml", new UML2ResourceFactoryImpl()); //$NON-NLS-1$
		Resource model = resources.getResource(URI.createFileURI(project.getFile("model/Source.uml").getLocation().toString()), true); //$NON-NLS-1$
		assertEquals("Source", ((Model) model.getContents().get(0)).getName()); //$NON-NLS-1$
	}
}
