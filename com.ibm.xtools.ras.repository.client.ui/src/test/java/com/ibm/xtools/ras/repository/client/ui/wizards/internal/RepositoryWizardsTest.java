package com.ibm.xtools.ras.repository.client.ui.wizards.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.repository.client.internal.IRASRepositoryClient;
import com.ibm.xtools.ras.repository.client.internal.IRASRepositoryService;
import com.ibm.xtools.ras.repository.client.internal.RepositoryClientPlugin;
import com.ibm.xtools.ras.repository.client.local.internal.ILocalRepositoryClient;
import com.ibm.xtools.ras.repository.client.local.internal.RepositoryTestPlatform;
import com.ibm.xtools.ras.repository.client.ui.internal.RepositoryClientUIPlugin;
import com.ibm.xtools.ras.repository.client.ui.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.repository.client.workgroup.internal.WorkgroupRepositoryClient;
import com.ibm.xtools.ras.repository.client.workgroup.internal.WorkgroupRepositoryPlugin;
import com.ibm.xtools.tests.PluginStarter;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The new repository wizards: Finish creates the repository instance that the page names
 * through the repository service. The page is given its name and location as the user would type
 * them, and the wizard runs in a container that runs its operation as the wizard dialog does. The
 * wizards' banners are images, which need an SWT display: without DISPLAY (run it under Xvfb) the
 * test is skipped.
 */
class RepositoryWizardsTest
{
	private static Display display;

	private static Shell shell;

	@TempDir
	Path folder;

	/** The titles of the error dialogs that the wizards opened; each is closed at once. */
	private final List<String> errors = new ArrayList<String>();

	@BeforeEach
	void start()
		throws Exception
	{
		String x = System.getenv("DISPLAY"); //$NON-NLS-1$
		Assumptions.assumeTrue(x != null && x.length() > 0, "no DISPLAY: the wizards' images need an X display, run the tests under Xvfb"); //$NON-NLS-1$
		try
		{
			if (display == null)
			{
				display = Display.getDefault();
				shell = new Shell(display);
			}
		}
		catch (SWTError e)
		{
			Assumptions.abort("no X display at " + x + ": " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		RepositoryTestPlatform.start();
		if (WorkgroupRepositoryPlugin.getDefault() == null)
			PluginStarter.start(new WorkgroupRepositoryPlugin(), WorkgroupRepositoryWizard.WORKGROUP_REPOSITORY_TYPE);
		if (RepositoryClientUIPlugin.getDefault() == null)
			PluginStarter.start(new RepositoryClientUIPlugin(), RepositoryClientUIPlugin.getPluginId());
	}

	@AfterAll
	static void stop()
	{
		if (display != null)
			display.dispose();
	}

	/** A page of the wizard whose fields hold the name and location given. */
	static <P extends XDERepositoryWizardPage> P typed(P page, String name, String location)
	{
		page.setDefaultName(name);
		page.setDefaultLocation(location);
		page.dialogChanged();
		return page;
	}

	/** The local repository page with the fields typed in. */
	static LocalRepositoryWizardPage localPage()
	{
		return new LocalRepositoryWizardPage()
		{
			public String getRepositoryName()
			{
				return getDefaultName();
			}

			public String getContainerName()
			{
				return getDefaultLocation();
			}
		};
	}

	/** The XDE repository page with the fields typed in. */
	static XDERepositoryWizardPage xdePage()
	{
		return new XDERepositoryWizardPage()
		{
			public String getRepositoryName()
			{
				return getDefaultName();
			}

			public String getContainerName()
			{
				return getDefaultLocation();
			}
		};
	}

	/** The Workgroup repository page, as the wizard makes it, with the fields typed in. */
	static XDERepositoryWizardPage workgroupPage()
	{
		WorkgroupRepositoryWizard wizard = new WorkgroupRepositoryWizard();
		wizard.addPages();
		XDERepositoryWizardPage made = wizard.thePage;
		assertEquals(ResourceManager.getInstance().getString("WorkgroupRepositoryWizard.PageTitle"), made.getTitle()); //$NON-NLS-1$
		return new XDERepositoryWizardPage(made.getTitle(), made.getDescription(), null, null, null, null)
		{
			public String getRepositoryName()
			{
				return getDefaultName();
			}

			public String getContainerName()
			{
				return getDefaultLocation();
			}
		};
	}

	/** Presses Finish on the wizard with the page, as the wizard dialog runs it. */
	boolean finish(XDERepositoryWizard wizard, XDERepositoryWizardPage page)
	{
		wizard.init(null, null);
		wizard.thePage = page;
		wizard.setContainer((IWizardContainer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {IWizardContainer.class},
			(proxy, method, args) -> {
				if ("run".equals(method.getName())) //$NON-NLS-1$
					((IRunnableWithProgress) args[2]).run(new NullProgressMonitor());
				return "getShell".equals(method.getName()) ? shell : null; //$NON-NLS-1$
			}));
		display.asyncExec(() -> {
			for (Shell open : display.getShells())
				if (open != shell && open.isVisible())
				{
					errors.add(open.getText());
					open.close();
				}
		});
		boolean finished = wizard.performFinish();
		while (display.readAndDispatch())
			;
		return finished;
	}

	@Test
	void finishCreatesTheRepositoryThroughTheService()
		throws Exception
	{
		IRASRepositoryService service = RepositoryClientPlugin.getDefault().getRASRepositoryService();
		int before = service.getRepositoryInstances().length;
		Path directory = folder.resolve("assets"); //$NON-NLS-1$

		assertTrue(finish(new LocalRepositoryWizard(), typed(localPage(), "Team", directory.toString()))); //$NON-NLS-1$
		IRASRepositoryClient[] clients = service.getRepositoryInstances();
		assertEquals(before + 1, clients.length);
		ILocalRepositoryClient client = (ILocalRepositoryClient) clients[before];
		assertEquals("Team", client.getName()); //$NON-NLS-1$
		assertEquals(directory.toString(), client.getPath());
		assertTrue(Files.isDirectory(directory));
		assertEquals(List.of(), errors);

		// The XDE and Workgroup wizards create a remote repository at the URL, of their type
		XDERepositoryWizardPage page = typed(xdePage(), "XDE", "http://server/repository"); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(page.isPageComplete());
		assertTrue(finish(new XDERepositoryWizard(), page));
		assertTrue(finish(new WorkgroupRepositoryWizard(), typed(workgroupPage(), "Shared", "http://server/shared"))); //$NON-NLS-1$ //$NON-NLS-2$
		clients = service.getRepositoryInstances();
		assertEquals(before + 3, clients.length);
		assertEquals("com.ibm.xtools.ras.repository.client.xde", clients[before + 1].getRepositoryType()); //$NON-NLS-1$
		WorkgroupRepositoryClient workgroup = (WorkgroupRepositoryClient) clients[before + 2];
		assertEquals(WorkgroupRepositoryWizard.WORKGROUP_REPOSITORY_TYPE, workgroup.getRepositoryType());
		assertEquals("Shared", workgroup.getName()); //$NON-NLS-1$
		assertEquals("http://server/shared", workgroup.getURL()); //$NON-NLS-1$
		assertEquals(List.of(), errors);

		// A URL that names no server: the wizard says so and stays open
		assertFalse(finish(new WorkgroupRepositoryWizard(), typed(workgroupPage(), "None", "file:"))); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(List.of(ResourceManager.getInstance().getString("XDERepositoryWizard.ErrorDialogTitle")), errors); //$NON-NLS-1$
		assertEquals(before + 3, service.getRepositoryInstances().length);
		clients[before + 1].delete();
		workgroup.delete();
		client.delete();
	}

	@Test
	void pagesAcceptANameAndALocationOfTheirKind()
		throws Exception
	{
		Path file = Files.writeString(folder.resolve("file.txt"), "x"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(ResourceManager.getInstance().getString("LocalRepositoryWizardPage.NameEmptyMessage"), //$NON-NLS-1$
			typed(localPage(), "", folder.toString()).getErrorMessage()); //$NON-NLS-1$
		assertEquals(ResourceManager.getInstance().getString("LocalRepositoryWizardPage.ContainerEmptyMessage"), //$NON-NLS-1$
			typed(localPage(), "Team", "").getErrorMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		LocalRepositoryWizardPage local = typed(localPage(), "Team", file.toString()); //$NON-NLS-1$
		assertEquals(ResourceManager.getInstance().getString("LocalRepositoryWizardPage.NotADirectoryMessage"), local.getErrorMessage()); //$NON-NLS-1$
		assertFalse(local.isPageComplete());
		local = typed(localPage(), "Team", folder.resolve("new").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		assertNull(local.getErrorMessage());
		assertTrue(local.isPageComplete());

		XDERepositoryWizardPage xde = typed(xdePage(), "XDE", "server/repository"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(ResourceManager.getInstance().getString("XDERepositoryWizardPage.LocationNotFound"), xde.getErrorMessage()); //$NON-NLS-1$
		assertFalse(xde.isPageComplete());
	}
}
