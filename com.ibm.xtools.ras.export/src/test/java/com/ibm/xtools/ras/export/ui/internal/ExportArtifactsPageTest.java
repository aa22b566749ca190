/*
 * Drives ExportArtifactsPage on a real SWT shell, then exports the model to check that the page's
 * check boxes decide which artifacts reach the asset file. The model helper skips a test when no
 * display is named, starts the platform, and writes a.txt and b.txt into the temporary folder.
 * Each test then creates the page, gives it the model, and takes the table as the first child of
 * the page's control. The check helper fires the event a click sends, so the page's own listener
 * updates the model. The shell is disposed before exporting, so the export sees only what the page
 * left in the model.
 */
package com.ibm.xtools.ras.export.ui.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.export.ExportTest;
import com.ibm.xtools.ras.export.data.IDefaultExportDataModel;
import com.ibm.xtools.ras.export.data.internal.DefaultComponentExportDataModelImpl;
import com.ibm.xtools.ras.export.engine.internal.ExportService;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofileFactory;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The artifacts page of the export wizard on a component asset, whose artifacts lie in the
 * solution's implementation and requirements: it needs a display (run under Xvfb).
 */
class ExportArtifactsPageTest
{
	@Test
	void nestedArtifactsAreListedAndTheUncheckedOneIsNotExported(@TempDir Path folder)
		throws Exception
	{
		IDefaultExportDataModel model = model(folder);
		Solution solution = (Solution) ((Asset) model.getProperty(IDefaultExportDataModel.ASSET)).getSolution();
		// a.txt goes into the implementation and b.txt into the requirements, so neither is in a
		// top-level artifact list.
		for (String reference : new String[] {"a.txt", "b.txt"}) //$NON-NLS-1$ //$NON-NLS-2$
		{
			Artifact artifact = DefaultprofileFactory.eINSTANCE.createArtifact();
			artifact.setName(reference);
			artifact.setReference(reference);
			(reference.startsWith("a") ? solution.getImplementation().getArtifact() : solution.getRequirements().getArtifact()).add(artifact); //$NON-NLS-1$
		}
		Shell shell = new Shell();
		ExportArtifactsPage page = new ExportArtifactsPage(new ExportWizard());
		page.createControl(shell);
		page.setDataModel(model);
		Table table = (Table) ((Composite) page.getControl()).getChildren()[0];
		// Both nested artifacts are found and listed, one row each.
		assertEquals(2, table.getItemCount());
		// Unchecking row 1 drops b.txt, so the asset holds only a.txt and the manifest c.rmd.
		check(table, 1, false);
		shell.dispose();

		assertTrue(new ExportService().export(model, null).isOK());

		assertEquals(List.of("a.txt", "c.rmd"), ExportTest.entries(folder.resolve("c.ras"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	void aNestedArtifactIsCheckedWithTheOneThatHoldsIt(@TempDir Path folder)
		throws Exception
	{
		IDefaultExportDataModel model = model(folder);
		Solution solution = (Solution) ((Asset) model.getProperty(IDefaultExportDataModel.ASSET)).getSolution();
		Artifact a = DefaultprofileFactory.eINSTANCE.createArtifact();
		a.setName("a.txt"); //$NON-NLS-1$
		a.setReference("a.txt"); //$NON-NLS-1$
		solution.getImplementation().getArtifact().add(a);
		Artifact b = DefaultprofileFactory.eINSTANCE.createArtifact();
		b.setName("b.txt"); //$NON-NLS-1$
		b.setReference("b.txt"); //$NON-NLS-1$
		// b is nested inside artifact a, not in any of the solution's lists.
		a.getArtifact().add(b);
		Shell shell = new Shell();
		ExportArtifactsPage page = new ExportArtifactsPage(new ExportWizard());
		page.createControl(shell);
		page.setDataModel(model);
		Table table = (Table) ((Composite) page.getControl()).getChildren()[0];

		// Unchecking a unchecks b with it, and the export then writes the manifest alone.
		check(table, 0, false);
		assertFalse(table.getItem(1).getChecked());
		assertTrue(new ExportService().export(model, null).isOK());
		assertEquals(List.of("c.rmd"), ExportTest.entries(folder.resolve("c.ras"))); //$NON-NLS-1$ //$NON-NLS-2$

		// Checking the nested b checks a as well.
		check(table, 1, true);
		assertTrue(table.getItem(0).getChecked());
		shell.dispose();
		// The export needs a new target: c.ras was written above, and this model never sets
		// OVERWRITE.
		model.setProperty(IDefaultExportDataModel.EXPORT_PATH, folder.resolve("d.ras").toString()); //$NON-NLS-1$
		assertTrue(new ExportService().export(model, null).isOK());
		assertEquals(List.of("a.txt", "b.txt", "d.rmd"), ExportTest.entries(folder.resolve("d.ras"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** @return a component asset's export data model, to c.ras, whose folder holds a.txt and b.txt */
	private static IDefaultExportDataModel model(Path folder)
		throws Exception
	{
		// Without a named display the test is skipped rather than failed.
		Assumptions.assumeTrue(System.getenv("DISPLAY") != null, "no DISPLAY"); //$NON-NLS-1$ //$NON-NLS-2$
		// Called here because JUnit runs ExportTest's BeforeAll only for that class's own tests.
		ExportTest.startPlatform();
		Files.writeString(folder.resolve("a.txt"), "a"); //$NON-NLS-1$ //$NON-NLS-2$
		Files.writeString(folder.resolve("b.txt"), "b"); //$NON-NLS-1$ //$NON-NLS-2$
		IDefaultExportDataModel model = new DefaultComponentExportDataModelImpl();
		model.setProperty(IDefaultExportDataModel.ASSET_WRITER_FORMAT, ExportTest.ZIPPED_WRITER);
		model.setProperty(IDefaultExportDataModel.ARTIFACT_ROOT, folder.toString());
		model.setProperty(IDefaultExportDataModel.EXPORT_PATH, folder.resolve("c.ras").toString()); //$NON-NLS-1$
		return model;
	}

	/** Checks or unchecks the row as a click on its box does. */
	private static void check(Table table, int row, boolean checked)
	{
		table.getItem(row).setChecked(checked);
		// setChecked sends no event, so a Selection event with detail CHECK and the row as its
		// item is sent by hand, as a click on the box would send it.
		Event event = new Event();
		event.detail = SWT.CHECK;
		event.item = table.getItem(row);
		table.notifyListeners(SWT.Selection, event);
	}
}
