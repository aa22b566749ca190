/*
 * Drives the component profile's ComponentPage and ComponentDropAdapter on manifests that are
 * handed, together with the per-test temporary folder, to PageTestSupport.read, which returns them
 * as Default profile assets. MANIFEST is a format string, so each test decides which parts of the
 * solution exist. Tests that touch widgets first call PageTestSupport.display and open the page in
 * an editor. The others work on the model alone, through the drop adapter's dropOnTarget and
 * through ArtifactUtils.
 */
package com.ibm.xtools.ras.profile.defauld.component.editor.pages.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.edit.ui.IEditorPage;
import com.ibm.xtools.ras.edit.ui.IManifestEditor;
import com.ibm.xtools.ras.edit.ui.editor.internal.EditorExtensionLoader;
import com.ibm.xtools.ras.profile.defauld.component.ComponentProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Design;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Model;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Requirements;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.UseCase;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.editor.pages.internal.ArtifactUtils;
import com.ibm.xtools.ras.profile.defauld.editor.pages.internal.AssetPage;
import com.ibm.xtools.ras.profile.defauld.editor.pages.internal.ClassificationPage;
import com.ibm.xtools.ras.profile.defauld.editor.pages.internal.EMFPage;
import com.ibm.xtools.ras.profile.defauld.editor.pages.internal.RelatedAssetPage;
import com.ibm.xtools.ras.profile.defauld.editor.pages.internal.UsagePage;
import com.ibm.xtools.ras.type.descriptor.ArtifactResourceTypeEnum;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The component profile's solution page as the manifest editor gets it for a component
 * asset read through the profile service: the parts of the solution in tabs, conversion and
 * removal of artifacts, and workspace resources dropped as artifacts. The tests of the page's
 * controls need an X display and are skipped without one.
 */
class ComponentPageTest
{
	/**
	 * The root element is the Default profile's Asset, while xsi:type makes the solution the
	 * component profile's Solution, so getSolution can be cast to that Solution. The first %s
	 * takes the profile id history and the second takes the solution's children.
	 */
	static final String MANIFEST = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
		+ "<defaultprofile:Asset xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" //$NON-NLS-1$
		+ " xmlns:defaultprofile=\"http:///defaultprofile.ecore\" xmlns:defaultcomponentprofile=\"http:///defaultcomponentprofile.ecore\"" //$NON-NLS-1$
		+ " name=\"Ledger\" id=\"C-1\" version=\"1.0\">\n" //$NON-NLS-1$
		+ "  <profile name=\"Default Component Profile\" idHistory=\"%s\" versionMajor=\"1\" versionMinor=\"12\"/>\n" //$NON-NLS-1$
		+ "  <solution xsi:type=\"defaultcomponentprofile:Solution\">%s</solution>\n" //$NON-NLS-1$
		+ "</defaultprofile:Asset>\n"; //$NON-NLS-1$

	/**
	 * Implementation holds a folder artifact lib with ledger.jar under it, design holds one
	 * artifact plus an interfaceSpec, and requirements holds post.txt.
	 */
	static final String PARTS = "\n    <implementation><artifact name=\"lib\" reference=\"lib\"><artifact name=\"ledger.jar\" reference=\"lib/ledger.jar\"/></artifact></implementation>\n" //$NON-NLS-1$
		+ "    <design><artifact name=\"ledger.emx\" reference=\"ledger.emx\"/><interfaceSpec name=\"ILedger\"/></design>\n" //$NON-NLS-1$
		+ "    <requirements><artifact name=\"post.txt\" reference=\"post.txt\"/></requirements>\n  "; //$NON-NLS-1$

	@TempDir
	Path folder;

	/**
	 * Sets up the shared platform once; the display is set up separately, only in the tests that
	 * need widgets.
	 */
	@BeforeAll
	static void start()
		throws Exception
	{
		PageTestSupport.start();
	}

	private Asset read(String parts)
		throws Exception
	{
		return PageTestSupport.read(folder, String.format(MANIFEST, ComponentProfilePlugin.getProfile().getID(), parts));
	}

	/**
	 * Collects getName of each Artifact in order, so the assertions compare whole lists, order
	 * included.
	 */
	private static List names(List artifacts)
	{
		List names = new ArrayList();
		for (int i = 0; i < artifacts.size(); i++)
			names.add(((Artifact) artifacts.get(i)).getName());
		return names;
	}

	/**
	 * Expects the pages in exactly this order, with ComponentPage placed among the Default
	 * profile's pages right after ClassificationPage.
	 */
	@Test
	void aComponentAssetGetsTheSolutionPageAmongTheDefaultPages()
	{
		EditorExtensionLoader loader = new EditorExtensionLoader(ComponentProfilePlugin.getProfile().getID());
		loader.initialize();
		List classes = new ArrayList();
		IEditorPage[] pages = loader.getPages();
		for (int i = 0; i < pages.length; i++)
			classes.add(pages[i].getClass());
		assertEquals(List.of(AssetPage.class, ClassificationPage.class, ComponentPage.class, RelatedAssetPage.class,
			UsagePage.class, EMFPage.class), classes);
	}

	/** Drops the resources on the target as the drop adapter of a solution tree does. */
	private static void drop(final Object on, Object[] resources, IPath manifest, EObject solution)
	{
		// dropOnTarget reads the protected targetData field, so an instance initializer of this
		// anonymous subclass sets it; the adapter is built with no editor and no viewer.
		new ComponentDropAdapter(null, null)
		{
			{
				targetData = on;
			}
		}.dropOnTarget(resources, manifest, solution);
	}

	@Test
	void droppedResourcesBecomeArtifactsOfThePartOrArtifactDroppedOn()
		throws Exception
	{
		Solution solution = (Solution) read(PARTS).getSolution();
		IResource docs = PageTestSupport.resource(folder.resolve("docs"), new IResource[] { //$NON-NLS-1$
			PageTestSupport.resource(folder.resolve("docs/a.txt"), null, false), //$NON-NLS-1$
			PageTestSupport.resource(folder.resolve("docs/closed"), null, true), //$NON-NLS-1$
			PageTestSupport.resource(folder.resolve("docs/img"), new IResource[] { //$NON-NLS-1$
				PageTestSupport.resource(folder.resolve("docs/img/b.png"), null, false)}, true)}, true); //$NON-NLS-1$
		IResource readme = PageTestSupport.resource(folder.resolve("readme.txt"), null, false); //$NON-NLS-1$
		IPath manifest = new org.eclipse.core.runtime.Path(folder.resolve("asset.rmd").toString()); //$NON-NLS-1$

		// The string is not a resource and adds nothing; docs and readme.txt are appended after
		// the existing post.txt, in drop order.
		drop(solution.getRequirements(), new Object[] {docs, "no resource", readme}, manifest, solution); //$NON-NLS-1$
		List artifacts = solution.getRequirements().getArtifact();
		assertEquals(List.of("post.txt", "docs", "readme.txt"), names(artifacts)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		Artifact docsArtifact = (Artifact) artifacts.get(1);
		// References are relative to the manifest's folder: the manifest is folder/asset.rmd and
		// the resource is folder/docs, so the reference is docs.
		assertEquals("docs", docsArtifact.getReference()); //$NON-NLS-1$
		// A folder whose members cannot be read is added without them, and the others still are
		assertEquals(List.of("a.txt", "closed", "img"), names(docsArtifact.getArtifact())); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertTrue(((Artifact) docsArtifact.getArtifact().get(1)).getArtifact().isEmpty());
		Artifact img = (Artifact) docsArtifact.getArtifact().get(2);
		// Nested members keep paths relative to the manifest folder, not to their parent artifact,
		// hence docs/img/b.png.
		assertEquals("docs/img/b.png", ((Artifact) img.getArtifact().get(0)).getReference()); //$NON-NLS-1$

		// When dropped on an artifact rather than on a part, the resource becomes that artifact's
		// child, after b.png, with the reference readme.txt.
		drop(img, new Object[] {readme}, manifest, solution);
		assertEquals(List.of("b.png", "readme.txt"), names(img.getArtifact())); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("readme.txt", ((Artifact) img.getArtifact().get(1)).getReference()); //$NON-NLS-1$
	}

	@Test
	void onlyAFileArtifactIsAFile()
		throws Exception
	{
		Solution solution = (Solution) read(PARTS).getSolution();
		// Only lib/ledger.jar is created on disk; post.txt is not.
		Files.createDirectories(folder.resolve("lib")); //$NON-NLS-1$
		Files.writeString(folder.resolve("lib/ledger.jar"), ""); //$NON-NLS-1$ //$NON-NLS-2$
		Artifact lib = (Artifact) solution.getImplementation().getArtifact().get(0);
		Artifact jar = (Artifact) lib.getArtifact().get(0);
		Artifact missing = (Artifact) solution.getRequirements().getArtifact().get(0);
		assertEquals(ArtifactResourceTypeEnum.FOLDER, ArtifactUtils.getArtifactType(lib));
		assertEquals(ArtifactResourceTypeEnum.FILE, ArtifactUtils.getArtifactType(jar));
		// An artifact whose reference names nothing on disk has no type.
		assertNull(ArtifactUtils.getArtifactType(missing));
		ComponentPage page = new ComponentPage();
		assertTrue(page.isArtifactAFile(jar));
		assertFalse(page.isArtifactAFile(lib));
		// An artifact of no manifest file
		lib.getArtifact().remove(jar);
		// Once detached from the solution, the artifact no longer belongs to any manifest, so no
		// type is found even though the file exists.
		assertNull(ArtifactUtils.getArtifactType(jar));
	}

	/**
	 * Selects the tab and calls tabChanged directly, because SWT's setSelection does not fire a
	 * selection event; returns that tab's viewer.
	 */
	private static TreeViewer viewer(ComponentPage page, int tab)
	{
		page.folder.setSelection(tab);
		page.tabChanged();
		return (TreeViewer) page.solutionViewers.get(tab);
	}

	/**
	 * Sends a Selection event straight to the listeners, as a click would. Asserting first that
	 * the button is enabled makes a disabled button fail the test instead of acting.
	 */
	private static void press(Button button)
	{
		assertTrue(button.isEnabled());
		button.notifyListeners(SWT.Selection, new Event());
	}

	@Test
	void thePageShowsThePartsInTabsAndConvertsRemovesAndTakesDroppedResources()
		throws Exception
	{
		PageTestSupport.display();
		Asset asset = read(PARTS);
		Solution solution = (Solution) asset.getSolution();
		ComponentPage page = new ComponentPage();
		IManifestEditor editor = PageTestSupport.open(page, asset);
		// The tabs run implementation, requirements, design, then a fourth tab that has no input
		// for this manifest.
		assertEquals(4, page.folder.getItemCount());
		assertEquals("Design", page.folder.getItem(2).getText()); //$NON-NLS-1$
		assertNull(viewer(page, 3).getInput());

		// Implementation: only removal
		TreeViewer implementation = viewer(page, 0);
		assertSame(solution.getImplementation(), implementation.getInput());
		Artifact lib = (Artifact) solution.getImplementation().getArtifact().get(0);
		// Selects ledger.jar, a file artifact under lib; in this tab only removal is offered, so
		// convert to model stays disabled.
		implementation.setSelection(new StructuredSelection(lib.getArtifact().get(0)), true);
		assertFalse(page.convertToModelBtn.isEnabled());
		Button remove = PageTestSupport.button(page.folder.getParent(), "Remove"); //$NON-NLS-1$
		// Removal takes the selected child out of lib and leaves nothing selected, so Remove turns
		// disabled again.
		press(remove);
		assertTrue(lib.getArtifact().isEmpty());
		assertFalse(remove.isEnabled());

		// Design: the interface spec is not shown; an artifact becomes a model or a diagram
		TreeViewer design = viewer(page, 2);
		Design theDesign = solution.getDesign();
		TreeItem[] items = design.getTree().getItems();
		assertEquals(1, items.length);
		design.setSelection(new StructuredSelection(theDesign.getArtifact().get(0)), true);
		assertFalse(page.convertToUseCaseBtn.isEnabled());
		assertTrue(page.convertToDiagramBtn.isEnabled());
		// Converting moves the artifact out of getArtifact into getModel as a Model with the same
		// reference, and the tree item is relabeled with the Model: prefix.
		press(page.convertToModelBtn);
		assertTrue(theDesign.getArtifact().isEmpty());
		Model model = (Model) theDesign.getModel().get(0);
		assertEquals("ledger.emx", model.getReference()); //$NON-NLS-1$
		assertEquals("Model: ledger.emx", design.getTree().getItem(0).getText()); //$NON-NLS-1$

		// Requirements: an artifact becomes a use case
		TreeViewer requirements = viewer(page, 1);
		Requirements theRequirements = solution.getRequirements();
		requirements.setSelection(new StructuredSelection(theRequirements.getArtifact().get(0)), true);
		// The use case takes the artifact's name, post.txt, and the artifact itself is removed
		// from the part.
		press(page.convertToUseCaseBtn);
		assertEquals("post.txt", ((UseCase) theRequirements.getUseCase().get(0)).getName()); //$NON-NLS-1$
		assertTrue(theRequirements.getArtifact().isEmpty());

		// A resource dropped on the tree's background becomes an artifact of its part
		new ComponentDropAdapter(editor, requirements)
		{
			// Returning null stands for a drop on empty tree space, so the resource goes to the
			// viewer's input, the requirements part. It lands at index 0 because that list was
			// emptied above.
			protected Object getCurrentTarget()
			{
				return null;
			}
		}.performDrop(new StructuredSelection(PageTestSupport.resource(folder.resolve("spec/post.txt"), null, false))); //$NON-NLS-1$
		assertEquals("spec/post.txt", ((Artifact) theRequirements.getArtifact().get(0)).getReference()); //$NON-NLS-1$
	}

	@Test
	void thePageAddsAMissingImplementationAndDesign()
		throws Exception
	{
		PageTestSupport.display();
		// No parts at all: opening the page is expected to create implementation and design, but
		// not requirements.
		Asset asset = read(""); //$NON-NLS-1$
		PageTestSupport.open(new ComponentPage(), asset);
		Solution solution = (Solution) asset.getSolution();
		assertNotNull(solution.getImplementation());
		assertNotNull(solution.getDesign());
		assertNull(solution.getRequirements());
	}
}
