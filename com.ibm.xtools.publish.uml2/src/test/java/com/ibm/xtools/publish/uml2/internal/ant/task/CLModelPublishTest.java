package com.ibm.xtools.publish.uml2.internal.ant.task;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.util.UML2ResourceFactoryImpl;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The model publish Ant task run by Ant on a build file made here, as the Ant runner runs
 * it, on models saved here.
 */
class CLModelPublishTest
{
	private static final UML2Package UML = UML2Package.eINSTANCE;

	@TempDir
	Path folder;

	@BeforeAll
	static void startPlatform()
		throws Exception
	{
		TestWorkspace.start();
	}

	/**
	 * Saves a model with one package holding one documented class.
	 */
	private String save(String name, String packageName, String className)
		throws Exception
	{
		Model model = (Model) named(UML2Factory.eINSTANCE.create(UML.getModel()), name);
		EObject pkg = named(model.createOwnedMember(UML.getPackage()), packageName);
		EObject type = named(((org.eclipse.uml2.Package) pkg).createOwnedMember(UML.getClass_()), className);
		Comment comment = (Comment) UML2Factory.eINSTANCE.create((EClass) UML.getEClassifier("Comment")); //$NON-NLS-1$
		comment.setBody(className + " documented"); //$NON-NLS-1$
		((org.eclipse.uml2.Class) type).getOwnedComments().add(comment);
		File file = folder.resolve(name + ".uml2").toFile(); //$NON-NLS-1$
		Resource resource = new UML2ResourceFactoryImpl().createResource(URI.createFileURI(file.getPath()));
		new ResourceSetImpl().getResources().add(resource);
		resource.getContents().add(model);
		resource.save(null);
		return file.getPath();
	}

	private static EObject named(EObject element, String name)
	{
		((NamedElement) element).setName(name);
		return element;
	}

	/**
	 * Runs the build file's publish target with the model list and output folder.
	 */
	private void build(String models, File output)
		throws Exception
	{
		File buildFile = folder.resolve("build.xml").toFile(); //$NON-NLS-1$
		Files.writeString(buildFile.toPath(), "<project name=\"publish\" default=\"publish\">" //$NON-NLS-1$
			+ "<taskdef name=\"modelPublish\" classname=\"" + CLModelPublish.class.getName() + "\"/>" //$NON-NLS-1$ //$NON-NLS-2$
			+ "<target name=\"publish\"><modelPublish modelPath=\"${models}\" outputFolder=\"${out}\"" //$NON-NLS-1$
			+ " overwriteExisting=\"true\" detailLevel=\"full\" errorHandling=\"abort\"/></target></project>"); //$NON-NLS-1$
		Project project = new Project();
		project.init();
		project.setUserProperty("models", models); //$NON-NLS-1$
		project.setUserProperty("out", output.getPath()); //$NON-NLS-1$
		ProjectHelper.configureProject(project, buildFile);
		project.executeTarget("publish"); //$NON-NLS-1$
	}

	/**
	 * A ;-separated list of two models is published into one overview with a page per package;
	 * the model that was open before stays loaded, the one the task loaded is unloaded.
	 */
	@Test
	void publishesTheModelList()
		throws Exception
	{
		Assumptions.assumeTrue(System.getenv("DISPLAY") != null, "the task publishes on the display"); //$NON-NLS-1$ //$NON-NLS-2$
		String bank = save("Bank", "accounts", "Account"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		String shop = save("Shop", "orders", "Order"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		ResourceUtil.load(bank);
		File output = folder.resolve("web").toFile(); //$NON-NLS-1$
		output.mkdirs();

		build(bank + ';' + shop, output);

		String index = Files.readString(output.toPath().resolve("index.html")); //$NON-NLS-1$
		assertTrue(index.contains("content/Bank__accounts.html"), index); //$NON-NLS-1$
		assertTrue(index.contains("content/Shop__orders.html"), index); //$NON-NLS-1$
		String orders = Files.readString(output.toPath().resolve("content/Shop__orders.html")); //$NON-NLS-1$
		assertTrue(orders.contains("Order documented"), orders); //$NON-NLS-1$
		assertTrue(ResourceUtil.findResource(bank).isLoaded());
		assertNull(ResourceUtil.findResource(shop));
	}

	/**
	 * A model of the list that does not exist fails the build with a message naming the
	 * attribute, and nothing is published.
	 */
	@Test
	void failsTheBuildOnAMissingModel()
		throws Exception
	{
		String bank = save("Bank", "accounts", "Account"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		String missing = folder.resolve("Missing.uml2").toString(); //$NON-NLS-1$
		File output = folder.resolve("web").toFile(); //$NON-NLS-1$
		output.mkdirs();

		BuildException failure = assertThrows(BuildException.class, () -> build(bank + ';' + missing, output));
		assertTrue(failure.getMessage().contains("modelPath"), failure.getMessage()); //$NON-NLS-1$
		assertTrue(failure.getMessage().contains(missing), failure.getMessage());
		assertTrue(output.list().length == 0);
	}
}
