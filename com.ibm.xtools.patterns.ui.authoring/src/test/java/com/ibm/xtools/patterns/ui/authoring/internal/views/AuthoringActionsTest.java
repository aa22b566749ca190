package com.ibm.xtools.patterns.ui.authoring.internal.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.core.internal.util.PatternMultiplicity;
import com.ibm.xtools.patterns.ui.authoring.internal.PatternsAuthoringUIPlugin;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPattern;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPatternParameter;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringProject;
import com.ibm.xtools.patterns.ui.authoring.internal.dialogs.ParameterTypeChecker;
import com.ibm.xtools.patterns.ui.authoring.internal.properties.PatternPropertySource;
import com.ibm.xtools.patterns.ui.authoring.internal.service.AuthoringService;
import com.ibm.xtools.patterns.ui.authoring.internal.service.RASService;
import com.ibm.xtools.patterns.ui.authoring.internal.service.UMLMetatypeService;
import com.ibm.xtools.patterns.ui.authoring.internal.service.UMLTemplateService;
import com.ibm.xtools.ras.impord.TestWorkspace;
import com.ibm.xtools.tests.PluginStarter;

import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.uml2.UML2Package;
import org.junit.jupiter.api.Test;

/**
 * In a Java project of a workspace: New Pattern, New Parameter, Delete Parameter and Delete
 * Pattern through the authoring model's calls that their actions make, with the pattern's Java
 * class, its library class, its RAS manifest and its UML template on disk.
 */
public class AuthoringActionsTest {

	/** The file as on disk: the UML template is saved past the workspace. */
	private static String read(IFile file) throws Exception {
		return new String(java.nio.file.Files.readAllBytes(file.getLocation().toFile().toPath()), "UTF-8"); //$NON-NLS-1$
	}

	@Test
	void createAndDeleteAPatternAndAParameter() throws Exception {
		TestWorkspace.start();
		PluginStarter.start(new JavaCore(), JavaCore.PLUGIN_ID);
		PluginStarter.start(new PatternsAuthoringUIPlugin(), "com.ibm.xtools.patterns.ui.authoring"); //$NON-NLS-1$
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("Authoring"); //$NON-NLS-1$
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] {JavaCore.NATURE_ID});
		project.setDescription(description, null);
		AuthoringProject authProject = new AuthoringProject(project);

		// New Pattern, as PatternCreateAction fills the pattern from its dialog
		AuthoringPattern pattern = new AuthoringPattern(null, "", ""); //$NON-NLS-1$ //$NON-NLS-2$
		pattern.setName("Pattern1"); //$NON-NLS-1$
		pattern.setPatternPackage(AuthoringService.defaultPatternPackageName(authProject));
		pattern.setVersion("1.0.0"); //$NON-NLS-1$
		pattern.setPatternType(UMLMetatypeService.createUML2Metatype(UML2Package.eINSTANCE.getCollaboration()));
		pattern.setPatternTargetType(new IPatternMetatype[0]);
		pattern.setProject(authProject);
		assertTrue(AuthoringService.getInstance().createPattern(pattern).isOK());
		IFile source = pattern.getSourceFile();
		IFile library = authProject.getLibrarySourceFile();
		IFile manifest = project.getFile(RASService.getProjectRelPathOfPatternManifest(pattern));
		IFile template = project.getFile(UMLTemplateService.getInstance().getModelPath(pattern));
		assertTrue(source.getName().equals("Pattern1.java") && source.exists()); //$NON-NLS-1$
		assertTrue(read(library).contains(pattern.getIdentifier()));
		assertTrue(manifest.getName().endsWith(".rmd") && read(manifest).contains(pattern.getIdentifier())); //$NON-NLS-1$
		assertTrue(template.getName().endsWith(".emx") && template.getLocation().toFile().exists()); //$NON-NLS-1$

		// an edit in the Properties view goes to the manifest
		((IPropertySource) pattern.getAdapter(IPropertySource.class)).setPropertyValue(PatternPropertySource.P_AUTHOR, "Ann"); //$NON-NLS-1$
		assertTrue(read(manifest).contains("\"Ann\"")); //$NON-NLS-1$

		// New Parameter updates the manifest and the template (the class's merge goes to the
		// Java editor's buffer, which a plain JVM has not)
		AuthoringPatternParameter parameter = new AuthoringPatternParameter(null, new ParameterTypeChecker().findType("Class"), //$NON-NLS-1$
			"Subject", PatternMultiplicity.ONE, null, 0); //$NON-NLS-1$
		assertTrue(AuthoringService.addPatternParameter(pattern, parameter, Collections.EMPTY_LIST).isOK());
		assertTrue(read(manifest).contains("Subject")); //$NON-NLS-1$
		assertTrue(read(template).contains("Subject")); //$NON-NLS-1$

		// Delete Parameter undoes them
		assertTrue(pattern.removeParameter(parameter).isOK());
		assertEquals(0, pattern.getParametersBySequence().size());
		assertFalse(read(manifest).contains("Subject")); //$NON-NLS-1$
		assertFalse(read(template).contains("Subject")); //$NON-NLS-1$

		// Delete Pattern with its contents, as PatternDeleteAction does (the library's merge goes
		// to the Java editor's buffer)
		authProject.removePatternFromProject(pattern, true);
		RASService.deletePatternManifest(pattern, true);
		UMLTemplateService.getInstance().deleteUMLDefinition(pattern);
		assertTrue(authProject.getPatterns().isEmpty());
		assertFalse(source.exists());
		assertFalse(manifest.exists());
		assertFalse(template.getLocation().toFile().exists());
	}
}
