package com.ibm.xtools.ras.edit.ui.editor.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.DefaultProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.TestPlatform;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.internal.util.PrefUtil;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The property sheet of the manifest editor over an asset read through the profile service:
 * the profile's features are read-only but its reference, a description is edited in a text
 * dialog and shows its first line, and nothing is edited in a read-only manifest. Cell editors need
 * an SWT display: without DISPLAY (run it under Xvfb) the test is skipped.
 */
class ManifestEditorPropertiesTest
{
	static final String MANIFEST = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //$NON-NLS-1$
		+ "<defaultprofile:Asset xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\"" //$NON-NLS-1$
		+ " xmlns:defaultprofile=\"http:///defaultprofile.ecore\" name=\"Banking\" id=\"A-1\" version=\"1.0\">\n" //$NON-NLS-1$
		+ "  <profile name=\"Default Profile\" idHistory=\"" + DefaultProfilePlugin.PROFILE_ID //$NON-NLS-1$
		+ "\" versionMajor=\"2\" versionMinor=\"11\"/>\n" //$NON-NLS-1$
		+ "  <description value=\"Accounts.&#10;And transfers.\"/>\n" //$NON-NLS-1$
		+ "  <solution><artifact name=\"bank.emx\" reference=\"bank.emx\"/></solution>\n" //$NON-NLS-1$
		+ "</defaultprofile:Asset>\n"; //$NON-NLS-1$

	private static Display display;

	private static Shell shell;

	@TempDir
	static Path folder;

	/** Whether the workbench's preferences are handed out, which can be done once in a JVM. */
	static boolean preferences;

	@BeforeEach
	void start()
		throws Exception
	{
		String x = System.getenv("DISPLAY"); //$NON-NLS-1$
		Assumptions.assumeTrue(x != null && x.length() > 0, "no DISPLAY: cell editors need an X display, run the tests under Xvfb"); //$NON-NLS-1$
		try
		{
			if (display == null)
				display = Display.getDefault();
		}
		catch (SWTError e)
		{
			Assumptions.abort("no X display at " + x + ": " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		shell = new Shell(display);
		TestPlatform.start();
		if (preferences)
			return;
		preferences = true;
		// The preferences that the workbench hands its parts when it starts
		PrefUtil.setUICallback(new PrefUtil.ICallback()
		{
			public IPreferenceStore getPreferenceStore()
			{
				return new PreferenceStore();
			}

			public void savePreferences()
			{
			}
		});
	}

	@AfterAll
	static void stop()
	{
		if (display != null)
			display.dispose();
	}

	/** An object that answers the methods named, and false, null or nothing otherwise. */
	private static Object proxy(Class type, String method, Object answer, String method2, Object answer2)
	{
		return Proxy.newProxyInstance(ManifestEditorPropertiesTest.class.getClassLoader(), new Class[] {type},
			(proxy, m, args) -> m.getName().equals(method) ? answer : m.getName().equals(method2) ? answer2
				: m.getReturnType() == boolean.class ? Boolean.FALSE : null);
	}

	/** The editor on a manifest file that is read-only or not. */
	private static ManifestEditorImpl editor(boolean readOnly)
		throws Exception
	{
		IFile file = (IFile) proxy(IFile.class, "getName", "asset.rmd", "isReadOnly", Boolean.valueOf(readOnly)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		ManifestEditorImpl editor = new ManifestEditorImpl();
		editor.init((IEditorSite) proxy(IEditorSite.class, null, null, null, null),
			(IFileEditorInput) proxy(IFileEditorInput.class, "getFile", file, "getName", "asset.rmd")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return editor;
	}

	/** The cell editor that the editor's property sheet gives the feature of the object. */
	private static CellEditor cellEditor(ManifestEditorImpl editor, ComposedAdapterFactory factory, EObject object,
		EStructuralFeature feature)
	{
		IItemPropertySource source = (IItemPropertySource) factory.adapt(object, IItemPropertySource.class);
		ManifestEditorImpl.CustomPropertySource properties = new ManifestEditorImpl.CustomPropertySource(editor, object, source);
		for (Iterator i = source.getPropertyDescriptors(object).iterator(); i.hasNext();)
		{
			IItemPropertyDescriptor descriptor = (IItemPropertyDescriptor) i.next();
			if (descriptor.getFeature(object) == feature)
				return properties.createPropertyDescriptor(descriptor).createPropertyEditor(shell);
		}
		throw new AssertionError(feature.getName());
	}

	@Test
	void profileAndDescriptionRulesAndAReadOnlyManifest()
		throws Exception
	{
		IRASProfileService service = ProfileCorePlugin.getDefault().getRASProfileService();
		Path file = Files.writeString(folder.resolve("asset.rmd"), MANIFEST, StandardCharsets.UTF_8); //$NON-NLS-1$
		Asset asset = (Asset) service.getAssetReader(file.toString()).loadAsset();
		ComposedAdapterFactory factory = new ComposedAdapterFactory(service.getAdapterFactory(DefaultProfilePlugin.PROFILE_ID));
		DefaultprofilePackage model = DefaultprofilePackage.eINSTANCE;

		ManifestEditorImpl editor = editor(false);
		assertNull(cellEditor(editor, factory, asset.getProfile(), model.getProfile_Name()));
		assertNull(cellEditor(editor, factory, asset.getProfile(), model.getProfile_VersionMajor()));
		assertNotNull(cellEditor(editor, factory, asset.getProfile(), model.getProfile_Reference()));
		assertNotNull(cellEditor(editor, factory, asset, model.getAsset_Name()));
		CellEditor description = cellEditor(editor, factory, asset.getDescription(), model.getDescription_Value());
		assertTrue(description instanceof DialogCellEditor);

		IItemPropertySource source = (IItemPropertySource) factory.adapt(asset.getDescription(), IItemPropertySource.class);
		IPropertyDescriptor value = new ManifestEditorImpl.CustomPropertySource(editor, asset.getDescription(), source)
			.getPropertyDescriptors()[0];
		assertEquals("Accounts.", value.getLabelProvider().getText(asset.getDescription().getValue())); //$NON-NLS-1$
		assertEquals("", value.getLabelProvider().getText(null)); //$NON-NLS-1$

		editor = editor(true);
		assertNull(cellEditor(editor, factory, asset, model.getAsset_Name()));
		assertNull(cellEditor(editor, factory, asset.getProfile(), model.getProfile_Reference()));
		assertNull(cellEditor(editor, factory, asset.getDescription(), model.getDescription_Value()));
	}
}
