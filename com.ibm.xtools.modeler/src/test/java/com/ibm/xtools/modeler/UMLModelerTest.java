package com.ibm.xtools.modeler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;

import java.io.File;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The modeler's API: a model opened once however often it is asked for, listed while open, saved
 * and closed; a file that holds no model refused until it holds one.
 */
public class UMLModelerTest {

	@TempDir
	File folder;

	@Test
	public void openSaveListAndClose() {
		String path = new File(folder, "Bank.emx").getPath(); //$NON-NLS-1$
		Resource created = ResourceUtil.create(path, UML2Package.eINSTANCE.getModel());
		((Model) created.getContents().get(0)).setName("Bank"); //$NON-NLS-1$
		ResourceUtil.save(created);
		ResourceUtil.unload(created);

		Model model = UMLModeler.openModel(path);
		assertEquals("Bank", model.getName()); //$NON-NLS-1$
		assertSame(model, UMLModeler.openModel(path));
		assertTrue(UMLModeler.getOpenedModels().contains(model));
		model.setName("Savings"); //$NON-NLS-1$
		UMLModeler.saveModel(model);
		UMLModeler.closeModel(model);
		assertFalse(UMLModeler.getOpenedModels().contains(model));
		assertEquals("Savings", UMLModeler.openModel(path).getName()); //$NON-NLS-1$
		UMLModeler.closeModel(UMLModeler.openModel(path));

		String profilePath = new File(folder, "Bank.epx").getPath(); //$NON-NLS-1$
		Resource profile = ResourceUtil.create(profilePath, UML2Package.eINSTANCE.getProfile());
		ResourceUtil.save(profile);
		assertThrows(IllegalArgumentException.class, () -> UMLModeler.openModel(profilePath));
		assertFalse(UMLModeler.getOpenedModels().contains(profile.getContents().get(0)));
	}

	@Test
	public void fileThatHoldsNoModelIsRefused() throws Exception {
		File text = new File(folder, "notes.emx"); //$NON-NLS-1$
		java.nio.file.Files.writeString(text.toPath(), "no model"); //$NON-NLS-1$
		assertThrows(IllegalArgumentException.class, () -> UMLModeler.openModel(text.getPath()));

		// replaced by a model, the file opens: the failed load was not kept
		Resource model = ResourceUtil.create(new File(folder, "Notes2.emx").getPath(), UML2Package.eINSTANCE.getModel()); //$NON-NLS-1$
		ResourceUtil.save(model);
		ResourceUtil.unload(model);
		java.nio.file.Files.copy(new File(folder, "Notes2.emx").toPath(), text.toPath(), //$NON-NLS-1$
			java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		UMLModeler.closeModel(UMLModeler.openModel(text.getPath()));
	}
}
