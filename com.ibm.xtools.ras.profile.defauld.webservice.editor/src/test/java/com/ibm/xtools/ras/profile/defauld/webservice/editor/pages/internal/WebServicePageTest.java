/*
 * Tests the web-service solution page and its helpers against one manifest, which is read from a
 * fresh temporary folder. The checks cover the page list the editor extension loader builds for
 * the profile id, the interface-spec cell modifier driven through a stub viewer that counts
 * refreshes, and the drop adapter adding a resource first to a part and then to an artifact. The
 * last test opens the whole page on the asset. PageTestSupport is started once before all tests,
 * and the page test also asks it for a display. The helpers viewer and press select a tab or fire
 * a button so that the page's own listeners update its state.
 */
package com.ibm.xtools.ras.profile.defauld.webservice.editor.pages.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.edit.ui.IEditorPage;
import com.ibm.xtools.ras.edit.ui.editor.internal.EditorExtensionLoader;
import com.ibm.xtools.ras.profile.defauld.component.editor.pages.internal.PageTestSupport;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.editor.pages.internal.AssetPage;
import com.ibm.xtools.ras.profile.defauld.editor.pages.internal.ClassificationPage;
import com.ibm.xtools.ras.profile.defauld.editor.pages.internal.EMFPage;
import com.ibm.xtools.ras.profile.defauld.editor.pages.internal.RelatedAssetPage;
import com.ibm.xtools.ras.profile.defauld.editor.pages.internal.UsagePage;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Design;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Diagram;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Implementation;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.InterfaceSpec;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.webservice.editor.l10n.internal.ResourceManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The web-service profile's solution page as the manifest editor gets it for a web-service
 * asset read through the profile service: the parts in tabs, the WSDL of the implementation,
 * conversion of artifacts, the interface specs and dropped resources. The tests of the page's
 * controls need an X display and are skipped without one.
 */
class WebServicePageTest
{
	/**
	 * Serves both as the loader's profile id and as the idHistory written into MANIFEST, so the
	 * two stay equal by construction.
	 */
	static final String PROFILE_ID = "F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F::710CA9C5-CA9C-4be2-BB1A-D23677C62A4C"; //$NON-NLS-1$

	static final String MANIFEST = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
		+ "<defaultprofile:Asset xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"" //$NON-NLS-1$
		+ " xmlns:defaultprofile=\"http:///defaultprofile.ecore\" xmlns:defaultwebserviceprofile=\"http:///defaultwebserviceprofile.ecore\"" //$NON-NLS-1$
		+ " name=\"Quotes\" id=\"W-1\" version=\"1.0\">\n" //$NON-NLS-1$
		+ "  <profile name=\"Default Web Service Profile\" idHistory=\"" + PROFILE_ID + "\" versionMajor=\"1\" versionMinor=\"12\"/>\n" //$NON-NLS-1$ //$NON-NLS-2$
		+ "  <solution xsi:type=\"defaultwebserviceprofile:Solution\">\n" //$NON-NLS-1$
		+ "    <design><artifact name=\"quotes.emx\" reference=\"quotes.emx\"/><interfaceSpec name=\"QuoteService\" wsdlName=\"quotes.wsdl\"/></design>\n" //$NON-NLS-1$
		+ "    <implementation><artifact name=\"wsdl\" reference=\"wsdl\"><artifact name=\"quotes.wsdl\" reference=\"wsdl/quotes.wsdl\"/></artifact>" //$NON-NLS-1$
		+ "<artifact name=\"old.wsdl\" reference=\"old.wsdl\"/><wsdl reference=\"//@solution/@implementation/@artifact.1\"/></implementation>\n" //$NON-NLS-1$
		+ "  </solution>\n" //$NON-NLS-1$
		+ "</defaultprofile:Asset>\n"; //$NON-NLS-1$

	/**
	 * A new folder for each test, so artifacts added or files written by one test never reach
	 * another; the WSDL paths the page shows are expected under it.
	 */
	@TempDir
	Path folder;

	@BeforeAll
	static void start()
		throws Exception
	{
		// Runs once for the class, before any test reads a manifest or builds a page.
		PageTestSupport.start();
	}

	@Test
	void aWebServiceAssetGetsTheWebServicePageAmongTheDefaultPages()
	{
		EditorExtensionLoader loader = new EditorExtensionLoader(PROFILE_ID);
		// initialize comes before getPages; only the classes of the returned pages are compared,
		// in their order.
		loader.initialize();
		List classes = new ArrayList();
		IEditorPage[] pages = loader.getPages();
		for (int i = 0; i < pages.length; i++)
			classes.add(pages[i].getClass());
		// The web-service page is third, between the classification and related-asset pages; any
		// change in the loader's page order fails this.
		assertEquals(List.of(AssetPage.class, ClassificationPage.class, WebServicePage.class, RelatedAssetPage.class,
			UsagePage.class, EMFPage.class), classes);
	}

	@Test
	void theCellsOfAnInterfaceSpecAreItsNameAndWsdlName()
		throws Exception
	{
		Solution solution = (Solution) PageTestSupport.read(folder, MANIFEST).getSolution();
		InterfaceSpec spec = (InterfaceSpec) solution.getDesign().getInterfaceSpec().get(0);
		// The cell modifier tells the columns apart by these localized strings, so the test
		// fetches them the same way instead of writing the text out.
		String name = ResourceManager.getI18NString("WebServicePage.ISpecName"); //$NON-NLS-1$
		String wsdlName = ResourceManager.getI18NString("WebServicePage.ISpecWSDLName"); //$NON-NLS-1$
		// A one-element array, because the anonymous viewer can only change a captured final
		// variable through its contents.
		final int[] refreshes = {0};
		// The stub viewer returns null everywhere and only counts refresh calls, which is all the
		// modifier is expected to use here.
		InterfaceSpecCellModifier cells = new InterfaceSpecCellModifier(null, new Viewer()
		{
			public Control getControl()
			{
				return null;
			}

			public Object getInput()
			{
				return null;
			}

			public ISelection getSelection()
			{
				return null;
			}

			public void refresh()
			{
				refreshes[0]++;
			}

			public void setInput(Object input)
			{
			}

			public void setSelection(ISelection selection, boolean reveal)
			{
			}
		});
		assertEquals("QuoteService", cells.getValue(spec, name)); //$NON-NLS-1$
		// Changing the wsdlName column must leave the name alone and refresh the viewer exactly
		// once.
		cells.modify(spec, wsdlName, "quotes2.wsdl"); //$NON-NLS-1$
		assertEquals("quotes2.wsdl", spec.getWsdlName()); //$NON-NLS-1$
		assertEquals("QuoteService", spec.getName()); //$NON-NLS-1$
		assertEquals(1, refreshes[0]);
		// A null name reads back as an empty string, not null.
		spec.setName(null);
		assertEquals("", cells.getValue(spec, name)); //$NON-NLS-1$
	}

	@Test
	void droppedResourcesBecomeArtifactsOfThePartOrArtifactDroppedOn()
		throws Exception
	{
		Solution solution = (Solution) PageTestSupport.read(folder, MANIFEST).getSolution();
		// Final, because the anonymous adapter's initializer below captures it.
		final Implementation implementation = solution.getImplementation();
		IResource client = PageTestSupport.resource(folder.resolve("client.jar"), null, false); //$NON-NLS-1$
		// An Eclipse Path for the manifest file in the temporary folder, not a java.nio path.
		org.eclipse.core.runtime.Path manifest = new org.eclipse.core.runtime.Path(folder.resolve("asset.rmd").toString()); //$NON-NLS-1$
		// The instance initializer sets targetData, which stands for the object the drop lands on,
		// without a real drag and drop.
		new WebServiceDropAdapter(null, null)
		{
			{
				targetData = implementation;
			}
		}.dropOnTarget(new Object[] {client}, manifest, solution);
		// Index 2, because the new artifact is appended after the two artifacts the manifest
		// already gives the implementation; its reference is the bare file name client.jar.
		final Artifact added = (Artifact) implementation.getArtifact().get(2);
		assertEquals("client.jar", added.getReference()); //$NON-NLS-1$
		// A second drop of the same resource onto the new artifact nests a child artifact under it
		// instead of adding to the part.
		new WebServiceDropAdapter(null, null)
		{
			{
				targetData = added;
			}
		}.dropOnTarget(new Object[] {client}, manifest, solution);
		assertEquals("client.jar", ((Artifact) added.getArtifact().get(0)).getName()); //$NON-NLS-1$
	}

	private static TreeViewer viewer(WebServicePage page, int tab)
	{
		// Setting a tab folder's selection in code sends no selection event, so tabChanged is
		// called by hand. Tabs past the solution viewers, such as tab 4, yield null.
		page.folder.setSelection(tab);
		page.tabChanged();
		return tab < page.solutionViewers.size() ? (TreeViewer) page.solutionViewers.get(tab) : null;
	}

	private static void press(Button button)
	{
		// notifyListeners fires even on a disabled button, so the enabled state is asserted first
		// to match what a user could click.
		assertTrue(button.isEnabled());
		button.notifyListeners(SWT.Selection, new Event());
	}

	@Test
	void thePageShowsThePartsTheWsdlAndTheInterfaceSpecs()
		throws Exception
	{
		PageTestSupport.display();
		Asset asset = PageTestSupport.read(folder, MANIFEST);
		Files.createDirectories(folder.resolve("wsdl")); //$NON-NLS-1$
		// Puts an empty file behind the nested artifact wsdl/quotes.wsdl before the page opens.
		Files.writeString(folder.resolve("wsdl/quotes.wsdl"), ""); //$NON-NLS-1$ //$NON-NLS-2$
		Solution solution = (Solution) asset.getSolution();
		Implementation implementation = solution.getImplementation();
		WebServicePage page = new WebServicePage();
		PageTestSupport.open(page, asset);
		// Five tabs in all: the solution trees plus the interface-spec tab.
		assertEquals(5, page.folder.getItemCount());
		// The WSDL of the manifest shows at once, as a file of the file system
		assertEquals(folder.resolve("old.wsdl").toString(), page.wsdlText.getText()); //$NON-NLS-1$

		// The implementation tree leaves the WSDL out; only a file artifact can become the WSDL
		TreeViewer tree = viewer(page, 0);
		// Two roots, the wsdl folder and old.wsdl.
		assertEquals(2, tree.getTree().getItemCount());
		Artifact wsdlFolder = (Artifact) implementation.getArtifact().get(0);
		tree.setSelection(new StructuredSelection(wsdlFolder), true);
		assertFalse(page.makeWsdlBtn.isEnabled());
		Artifact quotes = (Artifact) wsdlFolder.getArtifact().get(0);
		tree.setSelection(new StructuredSelection(quotes), true);
		assertFalse(page.convertToModelBtn.isEnabled());
		// After the press, the Wsdl points at the very artifact object, and the text shows its
		// path resolved in the folder.
		press(page.makeWsdlBtn);
		assertSame(quotes, implementation.getWsdl().getReference());
		assertEquals(folder.resolve("wsdl/quotes.wsdl").toString(), page.wsdlText.getText()); //$NON-NLS-1$

		// The design tree leaves the interface specs out; an artifact becomes a diagram
		tree = viewer(page, 2);
		Design design = solution.getDesign();
		// One root, the design's artifact; its interface spec is not shown in the tree.
		assertEquals(1, tree.getTree().getItemCount());
		tree.setSelection(new StructuredSelection(design.getArtifact().get(0)), true);
		assertFalse(page.convertToUseCaseBtn.isEnabled());
		// Converting replaces the artifact with a Diagram of the same name and removes it from the
		// artifact list.
		press(page.convertToDiagramBtn);
		assertEquals("quotes.emx", ((Diagram) design.getDiagram().get(0)).getName()); //$NON-NLS-1$
		assertTrue(design.getArtifact().isEmpty());

		// Interface specs are added with default names and removed in their own tab
		assertTrue(viewer(page, 4) == null);
		assertFalse(page.removeInterfaceSpecBtn.isEnabled());
		press(page.addInterfaceSpecBtn);
		// The new spec follows the manifest's spec at index 1 and gets a default WSDL name.
		InterfaceSpec added = (InterfaceSpec) design.getInterfaceSpec().get(1);
		assertEquals("NewInterfaceSpec.wsdl", added.getWsdlName()); //$NON-NLS-1$
		assertEquals(2, page.interfaceSpecTable.getTable().getItemCount());
		page.interfaceSpecTable.setSelection(new StructuredSelection(added));
		press(page.removeInterfaceSpecBtn);
		assertEquals(1, design.getInterfaceSpec().size());

		// The source page reads the manifest again: on activation the page shows the new objects
		org.eclipse.emf.ecore.resource.Resource resource = asset.eResource();
		// unload and load replace every object of the resource, so the assertSame checks below
		// show that the page moved to the new objects. The WSDL text is old.wsdl again because the
		// reloaded manifest still names it.
		resource.unload();
		resource.load(null);
		Solution reloaded = (Solution) ((Asset) resource.getContents().get(0)).getSolution();
		assertTrue(page.activationFired());
		assertSame(reloaded.getImplementation(), viewer(page, 0).getInput());
		assertSame(reloaded.getDesign().getInterfaceSpec(), page.interfaceSpecTable.getInput());
		assertEquals(folder.resolve("old.wsdl").toString(), page.wsdlText.getText()); //$NON-NLS-1$
	}
}
