package com.ibm.xtools.ras.profile.defauld.component.editor.pages.internal;

import com.ibm.xtools.ras.edit.ui.IManifestEditor;
import com.ibm.xtools.ras.profile.core.IRASProfileService;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.defauld.DefaultProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.TestPlatform;
import com.ibm.xtools.ras.profile.defauld.component.ComponentProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.editor.internal.DefaultProfileEditorPlugin;
import com.ibm.xtools.ras.profile.defauld.editor.pages.AbstractEditorPage;
import com.ibm.xtools.tests.PluginStarter;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.internal.util.PrefUtil;
import org.eclipse.ui.part.EditorActionBarContributor;
import org.junit.jupiter.api.Assumptions;

/**
 * What the tests of the solution pages share: the profile and editor plug-ins run in a plain JVM on
 * the extension registry of the plug-ins on the class path; manifests read through the profile
 * service; workspace resources and the manifest editor as the workbench hands them to the pages.
 */
public final class PageTestSupport
{
	private static Display display;

	private PageTestSupport()
	{
	}

	/**
	 * Starts the plug-ins once per JVM.
	 */
	public static synchronized void start()
		throws Exception
	{
		TestPlatform.start();
		if (ComponentProfilePlugin.getDefault() == null)
			PluginStarter.start(new ComponentProfilePlugin(), "com.ibm.xtools.ras.profile.defauld.component"); //$NON-NLS-1$
		if (DefaultProfileEditorPlugin.getPlugin() == null)
			PluginStarter.start(new DefaultProfileEditorPlugin.Implementation(), "com.ibm.xtools.ras.profile.defauld.editor"); //$NON-NLS-1$
	}

	/**
	 * @return the asset of the manifest, written to asset.rmd in the folder and read as the editor reads it
	 */
	public static Asset read(Path folder, String manifest)
		throws IOException
	{
		Path file = Files.writeString(folder.resolve("asset.rmd"), manifest, StandardCharsets.UTF_8); //$NON-NLS-1$
		IRASProfileService service = ProfileCorePlugin.getDefault().getRASProfileService();
		return (Asset) service.getAssetReader(file.toString()).loadAsset();
	}

	/**
	 * @return the item providers of the editor: the default profile's, then the reflective ones
	 */
	public static ComposedAdapterFactory adapterFactory()
	{
		IRASProfileService service = ProfileCorePlugin.getDefault().getRASProfileService();
		return new ComposedAdapterFactory(new AdapterFactory[] {service.getAdapterFactory(DefaultProfilePlugin.PROFILE_ID),
			new ReflectiveItemProviderAdapterFactory()});
	}

	/**
	 * A workspace file, or with members a folder, at a location on disk; members null stands for a
	 * folder whose members cannot be read.
	 */
	public static IResource resource(final Path location, final IResource[] members, boolean folder)
	{
		return (IResource) Proxy.newProxyInstance(PageTestSupport.class.getClassLoader(),
			new Class[] {folder ? IFolder.class : IFile.class}, (proxy, method, args) -> {
				switch (method.getName())
				{
					case "getName": //$NON-NLS-1$
						return location.getFileName().toString();
					case "getLocation": //$NON-NLS-1$
						return new org.eclipse.core.runtime.Path(location.toString());
					case "members": //$NON-NLS-1$
						if (members == null)
							throw new CoreException(Status.error("closed")); //$NON-NLS-1$
						return members;
					case "equals": //$NON-NLS-1$
						return Boolean.valueOf(proxy == args[0]);
					case "hashCode": //$NON-NLS-1$
						return Integer.valueOf(System.identityHashCode(proxy));
					default:
						return null;
				}
			});
	}

	/**
	 * @return the display, or the test is skipped without one
	 */
	public static Display display()
	{
		String x = System.getenv("DISPLAY"); //$NON-NLS-1$
		Assumptions.assumeTrue(x != null && x.length() > 0, "no DISPLAY: the pages need an X display, run the tests under Xvfb"); //$NON-NLS-1$
		try
		{
			if (display == null)
			{
				display = Display.getDefault();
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
		}
		catch (SWTError e)
		{
			Assumptions.abort("no X display at " + x + ": " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return display;
	}

	/**
	 * Shows the page of the asset in a new shell, as the manifest editor does when the page is
	 * first shown: the editor hands the page the resource of the asset, itself, and its toolkit.
	 * @return the editor, on the manifest file of the asset
	 */
	public static IManifestEditor open(AbstractEditorPage page, Asset asset)
	{
		Path manifest = Path.of(asset.eResource().getURI().toFileString());
		IFile file = (IFile) resource(manifest, null, false);
		TestEditor editor = new TestEditor(adapterFactory());
		editor.setInput((IFileEditorInput) Proxy.newProxyInstance(PageTestSupport.class.getClassLoader(),
			new Class[] {IFileEditorInput.class}, (proxy, method, args) -> "getFile".equals(method.getName()) ? file : null)); //$NON-NLS-1$
		Shell shell = new Shell(display());
		page.setResource(asset.eResource());
		page.initialize(editor);
		page.createPartControl(shell);
		return editor;
	}

	/**
	 * @return the button of the text among the controls, or null
	 */
	public static Button button(Control control, String text)
	{
		if (control instanceof Button && text.equals(((Button) control).getText()))
			return (Button) control;
		Control[] children = control instanceof Composite ? ((Composite) control).getChildren() : new Control[0];
		for (int i = 0; i < children.length; i++)
			if (button(children[i], text) != null)
				return button(children[i], text);
		return null;
	}

	/** The manifest editor of a manifest file, as far as its pages use it. */
	private static class TestEditor
		extends FormEditor
		implements IManifestEditor
	{
		private final ComposedAdapterFactory adapterFactory;

		private final FormToolkit formToolkit = new FormToolkit(display());

		TestEditor(ComposedAdapterFactory adapterFactory)
		{
			this.adapterFactory = adapterFactory;
		}

		public FormToolkit getToolkit()
		{
			return formToolkit;
		}

		public void setInput(IFileEditorInput input)
		{
			super.setInput(input);
		}

		public ComposedAdapterFactory getAdapterFactory()
		{
			return adapterFactory;
		}

		public boolean getIsReadOnly()
		{
			return false;
		}

		public EditorActionBarContributor getContributor()
		{
			return null;
		}

		public void fireFileDirtied(boolean dirty)
		{
		}

		protected void addPages()
		{
		}

		public void doSave(IProgressMonitor monitor)
		{
		}

		public void doSaveAs()
		{
		}

		public boolean isSaveAsAllowed()
		{
			return false;
		}
	}
}
