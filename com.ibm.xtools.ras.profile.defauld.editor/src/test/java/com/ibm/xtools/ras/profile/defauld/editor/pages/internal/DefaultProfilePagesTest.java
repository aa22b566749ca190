/*
 * Checks two things. First, that the editor's extension loader gives each profile of the Default
 * chain the same five pages in priority order, and no pages to a profile outside the chain.
 * Second, that the usage page's content provider, label provider and cell modifier work on an
 * asset read from a manifest written into a temporary folder. The platform is started once before
 * all tests. The cell test drives the modifier through a proxy editor, whose read-only flag the
 * test flips, and through a viewer that counts refreshes.
 */
package com.ibm.xtools.ras.profile.defauld.editor.pages.internal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.edit.ui.IEditorPage;
import com.ibm.xtools.ras.edit.ui.IManifestEditor;
import com.ibm.xtools.ras.edit.ui.editor.internal.EditorExtensionLoader;
import com.ibm.xtools.ras.edit.ui.internal.EditUiStatusCodes;
import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.DefaultProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.component.ComponentProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Activity;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.AssetActivity;
import com.ibm.xtools.ras.profile.defauld.editor.l10n.internal.ResourceManager;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Control;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The pages of the Default profile as the manifest editor gets them from the editorCustomization
 * extension point, and the usage page's tables over an asset read through the profile
 * service.
 */
class DefaultProfilePagesTest
{
	/**
	 * The solution holds a folder artifact "models" with "bank.emx" beneath it. Activity Read
	 * refers to "bank.emx" through an EMF fragment path. Read nests activity Check beside a
	 * description and a binding, which are the non-activity children that the content provider
	 * must filter out.
	 */
	static final String MANIFEST = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
		+ "<defaultprofile:Asset xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\"" //$NON-NLS-1$
		+ " xmlns:defaultprofile=\"http:///defaultprofile.ecore\" name=\"Banking\" id=\"A-1\" version=\"1.0\">\n" //$NON-NLS-1$
		+ "  <profile name=\"Default Profile\" idHistory=\"" + DefaultProfilePlugin.PROFILE_ID //$NON-NLS-1$
		+ "\" versionMajor=\"2\" versionMinor=\"11\"/>\n" //$NON-NLS-1$
		+ "  <solution><artifact name=\"models\"><artifact name=\"bank.emx\"/></artifact></solution>\n" //$NON-NLS-1$
		+ "  <usage><assetActivity><activity task=\"Read\" role=\"Architect\" reference=\"//@solution/@artifact.0/@artifact.0\">\n" //$NON-NLS-1$
		+ "    <activity task=\"Check\"/><description value=\"Why\"/><variabilityPointBinding/>\n" //$NON-NLS-1$
		+ "  </activity></assetActivity></usage>\n" //$NON-NLS-1$
		+ "</defaultprofile:Asset>\n"; //$NON-NLS-1$

	@TempDir
	static Path folder;

	@BeforeAll
	static void start()
		throws Exception
	{
		// The profile service and the editorCustomization contributions must be running before any
		// loader or reader is created.
		EditorTestPlatform.start();
	}

	/**
	 * Pages are compared by class, because the loader creates new page instances on each
	 * initialize.
	 */
	private static List classesOf(IEditorPage[] pages)
	{
		List classes = new ArrayList();
		for (int i = 0; i < pages.length; i++)
			classes.add(pages[i].getClass());
		return classes;
	}

	@Test
	void everyProfileOfTheDefaultChainGetsTheDefaultPagesInPriorityOrder()
	{
		List expected = List.of(AssetPage.class, ClassificationPage.class, RelatedAssetPage.class, UsagePage.class,
			EMFPage.class);
		String[] profiles = {DefaultProfilePlugin.PROFILE_ID, ComponentProfilePlugin.getProfile().getID()};
		for (int i = 0; i < profiles.length; i++)
		{
			EditorExtensionLoader loader = new EditorExtensionLoader(profiles[i]);
			IStatus status = loader.initialize();
			assertEquals(expected, classesOf(loader.getPages()));
			// Even for the component profile, the first page maps to the Default profile's ID,
			// since the Default profile contributes it.
			assertEquals(DefaultProfilePlugin.PROFILE_ID, loader.getPage2ProfileTable().get(loader.getPages()[0]));
			// The source page, a text editor, needs the running editors plug-in: outside the
			// workbench it is reported and the other pages still load
			assertEquals(1, status.getChildren().length);
			assertTrue(status.getChildren()[0].getMessage().contains(SourcePage.class.getName()), status.toString());
		}
	}

	@Test
	void aProfileOutsideTheDefaultChainGetsNoPage()
	{
		EditorExtensionLoader loader = new EditorExtensionLoader("A1B2::C3D4"); //$NON-NLS-1$
		IStatus status = loader.initialize();
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertEquals(EditUiStatusCodes.ERROR_NO_EDITOR_PAGES_FOUND, status.getCode());
		// An unknown profile leaves the pages null rather than an empty array.
		assertNull(loader.getPages());
	}

	@Test
	void usageTablesShowTheActivityTreeAndEditItsCells()
		throws Exception
	{
		IRASProfileService service = ProfileCorePlugin.getDefault().getRASProfileService();
		Path file = Files.writeString(folder.resolve("asset.rmd"), MANIFEST, StandardCharsets.UTF_8); //$NON-NLS-1$
		// The reader takes the file system path of the manifest just written.
		Asset asset = (Asset) service.getAssetReader(file.toString()).loadAsset();
		// The item providers of the profile answer getChildren and getParent for the content
		// provider.
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(service.getAdapterFactory(DefaultProfilePlugin.PROFILE_ID));

		EListContentProvider content = new EListContentProvider(adapterFactory);
		AssetActivity assetActivity = (AssetActivity) asset.getUsage().getAssetActivity().get(0);
		// The EList itself is the input, so its one asset activity is the only row.
		assertArrayEquals(new Object[] {assetActivity}, content.getElements(asset.getUsage().getAssetActivity()));
		Activity read = (Activity) assetActivity.getActivity().get(0);
		assertArrayEquals(new Object[] {read}, content.getChildren(assetActivity));
		// Only the nested activities show beneath an activity, not its description or bindings
		Activity check = (Activity) read.getActivity().get(0);
		assertArrayEquals(new Object[] {check}, content.getChildren(read));
		// hasChildren goes through the filtered getChildren, so Check, which nests no activity,
		// has none.
		assertFalse(content.hasChildren(check));
		// getParent is not overridden and comes from the item provider.
		assertSame(read, content.getParent(check));

		// Column 0 shows the task and column 3 the name of the referenced artifact. Unset column 2
		// of Check yields "" rather than null.
		UsagePage.ActivityLabelProvider labels = new UsagePage.ActivityLabelProvider(null, adapterFactory);
		assertEquals("Read", labels.getColumnText(read, 0)); //$NON-NLS-1$
		assertEquals("bank.emx", labels.getColumnText(read, 3)); //$NON-NLS-1$
		assertEquals("", labels.getColumnText(check, 2)); //$NON-NLS-1$

		// A one-element array lets the proxy read a flag that the test changes later. Every other
		// editor method answers null.
		final boolean[] readOnly = {false};
		IManifestEditor editor = (IManifestEditor) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] {IManifestEditor.class}, (proxy, method, args) -> "getIsReadOnly".equals(method.getName()) //$NON-NLS-1$
				? Boolean.valueOf(readOnly[0]) : null);
		final int[] refreshes = {0};
		// The anonymous subclass replaces the empty refresh so each call is counted.
		UsageCellModifier cells = new UsageCellModifier(editor, new TableViewer()
		{
			public void refresh()
			{
				refreshes[0]++;
			}
		});
		// The column properties are the same localized headings that UsageCellModifier compares
		// against.
		String task = ResourceManager.getI18NString("UsagePage.TaskColumnHeader"); //$NON-NLS-1$
		String artifact = ResourceManager.getI18NString("UsagePage.UsagePageArtifactRefHeader"); //$NON-NLS-1$
		assertTrue(cells.canModify(read, task));
		assertFalse(cells.canModify(assetActivity, task));
		// The plain model object is passed, not an Item. "Review" differs from "Read", so setTask
		// runs and the viewer refreshes once.
		cells.modify(read, task, "Review"); //$NON-NLS-1$
		assertEquals("Review", read.getTask()); //$NON-NLS-1$
		assertSame(read.getReference(), cells.getValue(read, artifact));
		// A null value means a cancelled choice. modify returns before any change and before any
		// refresh.
		cells.modify(read, artifact, null);
		assertEquals("bank.emx", read.getReference().getName()); //$NON-NLS-1$
		// Only the task change refreshed.
		assertEquals(1, refreshes[0]);
		readOnly[0] = true;
		// The editor is asked on every call, so the flag takes effect at once.
		assertFalse(cells.canModify(read, task));
	}

	/** A viewer that only counts its refreshes. */
	private static class TableViewer
		extends Viewer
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
			// An empty selection rather than null, for callers that read it.
			return StructuredSelection.EMPTY;
		}

		public void refresh()
		{
		}

		public void setInput(Object input)
		{
		}

		public void setSelection(ISelection selection, boolean reveal)
		{
		}
	}
}
