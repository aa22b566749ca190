package com.ibm.xtools.ras.edit.ui.editor.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.edit.ui.internal.EditUiPlugin;
import com.ibm.xtools.ras.edit.ui.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.TestPlatform;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.tests.PluginStarter;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.SubActionBars;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.internal.util.PrefUtil;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The manifest editor's pages and its undo: a malformed manifest opens on the page that says
 * it cannot be edited; Edit > Undo is the command stack's and takes back a property edit. SWT controls need a display:
 * without DISPLAY (run it under Xvfb) the test is skipped.
 */
class ManifestEditorPagesTest
{
	private static Display display;

	private static Shell shell;

	@TempDir
	static Path folder;

	@BeforeEach
	void start()
		throws Exception
	{
		String x = System.getenv("DISPLAY"); //$NON-NLS-1$
		Assumptions.assumeTrue(x != null && x.length() > 0, "no DISPLAY: the editor's pages need an X display, run the tests under Xvfb"); //$NON-NLS-1$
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
		if (EditUiPlugin.getDefault() == null)
			PluginStarter.start(new EditUiPlugin(), "com.ibm.xtools.ras.edit.ui"); //$NON-NLS-1$
		if (ManifestEditorPropertiesTest.preferences)
			return;
		ManifestEditorPropertiesTest.preferences = true;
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

	/**
	 * An object of the interface that answers the services that are interfaces with such objects
	 * too, the shell, the action bars and the contributor, and false, null or nothing otherwise.
	 */
	private static Object site(Class type, IActionBars bars, ManifestEditorContributor contributor)
	{
		return Proxy.newProxyInstance(ManifestEditorPagesTest.class.getClassLoader(), new Class[] {type},
			(proxy, m, args) -> {
				if (m.getName().equals("getService") && ((Class) args[0]).isInterface()) //$NON-NLS-1$
					return site((Class) args[0], bars, contributor);
				if (m.getReturnType() == Shell.class)
					return shell;
				if (m.getReturnType() == IActionBars.class)
					return bars;
				if (m.getName().equals("getActionBarContributor")) //$NON-NLS-1$
					return contributor;
				return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
			});
	}

	/** Action bars over a status line, menu and tool bar of their own. */
	private static IActionBars bars()
	{
		StatusLineManager statusLine = new StatusLineManager();
		MenuManager menu = new MenuManager();
		ToolBarManager toolBar = new ToolBarManager();
		return new SubActionBars((IActionBars) Proxy.newProxyInstance(ManifestEditorPagesTest.class.getClassLoader(),
			new Class[] {IActionBars.class}, (proxy, m, args) -> m.getName().equals("getStatusLineManager") ? statusLine //$NON-NLS-1$
				: m.getName().equals("getMenuManager") ? menu : m.getName().equals("getToolBarManager") ? toolBar : null)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The editor on the manifest file, its site with the action bars and the contributor. */
	private static ManifestEditorImpl editor(Path manifest, IActionBars bars, ManifestEditorContributor contributor)
		throws Exception
	{
		IFile file = (IFile) Proxy.newProxyInstance(ManifestEditorPagesTest.class.getClassLoader(), new Class[] {IFile.class},
			(proxy, m, args) -> m.getName().equals("getLocation") ? IPath.fromOSString(manifest.toString()) //$NON-NLS-1$
				: m.getName().equals("getName") ? manifest.getFileName().toString() //$NON-NLS-1$
					: m.getReturnType() == boolean.class ? Boolean.FALSE : null);
		IFileEditorInput input = (IFileEditorInput) Proxy.newProxyInstance(ManifestEditorPagesTest.class.getClassLoader(),
			new Class[] {IFileEditorInput.class}, (proxy, m, args) -> m.getName().equals("getFile") ? file //$NON-NLS-1$
				: m.getReturnType() == boolean.class ? Boolean.FALSE : null);
		ManifestEditorImpl editor = new ManifestEditorImpl();
		editor.init((IEditorSite) site(IEditorSite.class, bars, contributor), input);
		return editor;
	}

	/** The texts of the styled texts in the control and its descendants. */
	private static List texts(Control control, List texts)
	{
		if (control instanceof StyledText)
			texts.add(((StyledText) control).getText());
		if (control instanceof Composite)
		{
			Control[] children = ((Composite) control).getChildren();
			for (int i = 0; i < children.length; i++)
				texts(children[i], texts);
		}
		return texts;
	}

	@Test
	void aMalformedManifestOpensOnThePageThatSaysItCannotBeEdited()
		throws Exception
	{
		Path manifest = Files.writeString(folder.resolve("broken.rmd"), "<defaultprofile:Asset name=", StandardCharsets.UTF_8); //$NON-NLS-1$ //$NON-NLS-2$
		ManifestEditorImpl editor = editor(manifest, bars(), null);

		// The editor reports the failure to read against the active shell.
		shell.open();
		shell.forceActive();
		for (long end = System.currentTimeMillis() + 5000; display.getActiveShell() == null && System.currentTimeMillis() < end;)
			if (!display.readAndDispatch())
				Thread.sleep(10);
		editor.createPartControl(shell);

		assertEquals(List.of(ResourceManager.getI18NString("ManifestEditor.FileCannotBeEdited")), texts(shell, new ArrayList())); //$NON-NLS-1$
	}

	@Test
	void undoStaysWithTheCommandStackAndTakesBackAPropertyEdit()
		throws Exception
	{
		Path manifest = Files.writeString(folder.resolve("asset.rmd"), ManifestEditorPropertiesTest.MANIFEST, StandardCharsets.UTF_8); //$NON-NLS-1$
		IActionBars bars = bars();
		ManifestEditorContributor contributor = new ManifestEditorContributor();
		contributor.init(bars);
		ManifestEditorImpl editor = editor(manifest, bars, contributor);
		contributor.setActiveEditor(editor);
		contributor.setEditingDomain(editor.getEditingDomain());
		IAction undo = bars.getGlobalActionHandler(ActionFactory.UNDO.getId());

		// A property edit, as the property sheet makes it, then Edit > Undo
		Asset asset = (Asset) ProfileCorePlugin.getDefault().getRASProfileService().getAssetReader(manifest.toString()).loadAsset();
		editor.getEditingDomain().getCommandStack().execute(
			SetCommand.create(editor.getEditingDomain(), asset, DefaultprofilePackage.eINSTANCE.getAsset_Name(), "Loans")); //$NON-NLS-1$
		contributor.update();
		assertTrue(undo.isEnabled());
		undo.run();
		assertEquals("Banking", asset.getName()); //$NON-NLS-1$
	}
}
