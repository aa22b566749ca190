package com.ibm.xtools.ras.repository.client.ui.views.internal;

import com.ibm.xtools.ras.common.ui.internal.dialogs.TextDialog;
import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.documentation.internal.UIUtilities;
import com.ibm.xtools.ras.repository.client.internal.AbstractRepositoryClient;
import com.ibm.xtools.ras.repository.client.internal.IRASRepositoryClient;
import com.ibm.xtools.ras.repository.client.internal.IRASRepositoryClientListener;
import com.ibm.xtools.ras.repository.client.internal.IRASRepositoryService;
import com.ibm.xtools.ras.repository.client.internal.RepositoryClientPlugin;
import com.ibm.xtools.ras.repository.client.ui.internal.RepositoryClientUIDebugOptions;
import com.ibm.xtools.ras.repository.client.ui.internal.RepositoryClientUIPlugin;
import com.ibm.xtools.ras.repository.client.ui.internal.RepositoryClientUIStatusCodes;
import com.ibm.xtools.ras.repository.client.ui.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAssetView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryContentListener;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.progress.UIJob;

/**
 * The Repositories view: the repository instances of the repository service, open or closed,
 * with the folders, asset views and related assets of the open ones. It follows the clients'
 * renaming, opening and closing and their content events, and refreshes the open repositories
 * at their refresh interval, so that assets added to their locations, and repositories created
 * or deleted elsewhere, show. Its actions act on the selected repository or asset.
 */
public class RepositoryView
	extends ViewPart
	implements IRASRepositoryClientListener, IRASRepositoryContentListener
{
	/** The id of the view */
	public static final String ID = "com.ibm.xtools.ras.repository.client.ui.views.internal.RepositoryView"; //$NON-NLS-1$

	/** The id of the RAS manifest editor */
	public static final String MANIFEST_EDITOR_ID = "com.ibm.xtools.ras.edit.ui.ManifestEditor"; //$NON-NLS-1$

	/** The project that links manifests from outside the workspace, so the editor can open them */
	public static final String LINKS_PROJECT = "RAS Repository Manifests"; //$NON-NLS-1$

	/** The refresh interval of repositories that give none */
	protected static final long DEFAULT_REFRESH_INTERVAL = 10000;

	/** The interval at which the view looks for repositories created or deleted elsewhere */
	protected static final long LIST_INTERVAL = 1000;

	/** The time of the next refresh of the open repositories */
	protected long nextRefresh;

	protected TreeViewer viewer;

	/** The repositories listened to */
	protected Set clients = new HashSet();

	/** Refreshes the open repositories, on the display's thread as the view reads them, then schedules itself again */
	protected Job refreshJob;

	protected Action openAction, closeAction, refreshAction, renameAction, deleteAction, publishAction, propertiesAction,
			documentationAction, importAction, openManifestAction;

	/**
	 * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createPartControl(Composite theParent)
	{
		viewer = new TreeViewer(theParent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.setContentProvider(new RepositoryContentProvider());
		viewer.setLabelProvider(new RepositoryLabelProvider());
		viewer.setInput(getService());
		getSite().setSelectionProvider(viewer);
		listenToClients();
		makeActions();
		MenuManager theMenu = new MenuManager();
		theMenu.setRemoveAllWhenShown(true);
		theMenu.addMenuListener(theManager -> fillContextMenu(theManager));
		viewer.getControl().setMenu(theMenu.createContextMenu(viewer.getControl()));
		getSite().registerContextMenu(theMenu, viewer);
		IToolBarManager theToolBar = getViewSite().getActionBars().getToolBarManager();
		theToolBar.add(refreshAction);
		viewer.addSelectionChangedListener(theEvent -> updateActions());
		viewer.addDoubleClickListener(theEvent -> {
			if (openManifestAction.isEnabled())
				openManifestAction.run();
		});
		updateActions();
		refreshJob = new UIJob(ResourceManager.getInstance().getString("RepositoryView.RefreshJob")) //$NON-NLS-1$
		{
			public IStatus runInUIThread(IProgressMonitor theMonitor)
			{
				if (System.currentTimeMillis() >= nextRefresh)
					nextRefresh = System.currentTimeMillis() + refreshOpenRepositories(theMonitor);
				if (viewer != null && listenToClients())
					refreshViewer(null);
				if (viewer != null)
					schedule(LIST_INTERVAL);
				return Status.OK_STATUS;
			}
		};
		refreshJob.setSystem(true);
		nextRefresh = System.currentTimeMillis() + DEFAULT_REFRESH_INTERVAL;
		refreshJob.schedule(LIST_INTERVAL);
	}

	/**
	 * @return the repository service, the input of the view
	 */
	protected IRASRepositoryService getService()
	{
		return RepositoryClientPlugin.getDefault().getRASRepositoryService();
	}

	/**
	 * Listens to the repositories that the service has and no longer to those it dropped.
	 * @return true if the repositories changed
	 */
	protected synchronized boolean listenToClients()
	{
		Set theClients = new HashSet(Arrays.asList(getService().getRepositoryInstances()));
		boolean theChange = !theClients.equals(clients);
		for (Iterator i = clients.iterator(); i.hasNext();)
		{
			IRASRepositoryClient theClient = (IRASRepositoryClient) i.next();
			if (!theClients.contains(theClient))
			{
				theClient.removeRepositoryClientListener(this);
				theClient.removeRepositoryContentListener(this);
			}
		}
		for (Iterator i = theClients.iterator(); i.hasNext();)
		{
			IRASRepositoryClient theClient = (IRASRepositoryClient) i.next();
			if (!clients.contains(theClient))
			{
				theClient.addRepositoryClientListener(this);
				theClient.addRepositoryContentListener(this);
			}
		}
		clients = theClients;
		return theChange;
	}

	/**
	 * Refreshes the open repositories; the view follows their content events.
	 * @return the time after which to refresh again: the shortest refresh interval of the
	 *         repositories
	 */
	protected long refreshOpenRepositories(IProgressMonitor theMonitor)
	{
		long theInterval = DEFAULT_REFRESH_INTERVAL;
		IRASRepositoryClient[] theClients = getService().getRepositoryInstances();
		for (int i = 0; i < theClients.length && !theMonitor.isCanceled(); i++)
		{
			if (theClients[i] instanceof AbstractRepositoryClient)
				theInterval = Math.min(theInterval, ((AbstractRepositoryClient) theClients[i]).getRefreshInterval());
			if (!theClients[i].isOpen())
				continue;
			try
			{
				theClients[i].refresh(false, theMonitor);
			}
			catch (InterruptedException e)
			{
				break;
			}
		}
		return Math.max(theInterval, LIST_INTERVAL);
	}

	/**
	 * Refreshes the view, on the display's thread.
	 * @param theElement the element whose subtree changed; null for the whole view
	 */
	protected void refreshViewer(final Object theElement)
	{
		if (viewer == null || viewer.getControl().isDisposed())
			return;
		viewer.getControl().getDisplay().asyncExec(() -> {
			if (viewer == null || viewer.getControl().isDisposed())
				return;
			if (theElement == null)
				viewer.refresh();
			else
				viewer.refresh(theElement);
			updateActions();
		});
	}

	public void renamed(IRASRepositoryClient theClient)
	{
		refreshViewer(theClient);
	}

	public void opened(IRASRepositoryClient theClient)
	{
		refreshViewer(theClient);
	}

	public void closed(IRASRepositoryClient theClient)
	{
		refreshViewer(theClient);
	}

	public void resourceViewChanged(IRASRepositoryResourceView theResourceView, int theAttribute)
	{
		refreshViewer(null);
	}

	public void assetChanged(IRASRepositoryAsset theAsset, int theAttribute)
	{
		refreshViewer(null);
	}

	/**
	 * @return the selected element, or null
	 */
	protected Object getSelected()
	{
		return ((IStructuredSelection) viewer.getSelection()).getFirstElement();
	}

	/**
	 * @return the selected repository, or null
	 */
	protected IRASRepositoryClient getSelectedClient()
	{
		Object theSelected = getSelected();
		return theSelected instanceof IRASRepositoryClient ? (IRASRepositoryClient) theSelected : null;
	}

	/**
	 * Enables the actions that apply to the selection.
	 */
	protected void updateActions()
	{
		IRASRepositoryClient theClient = getSelectedClient();
		Object theSelected = getSelected();
		boolean isAsset = RepositoryOperations.getAsset(theSelected) != null;
		openAction.setEnabled(theClient != null && !theClient.isOpen());
		closeAction.setEnabled(theClient != null && theClient.isOpen());
		renameAction.setEnabled(theClient != null);
		deleteAction.setEnabled(theClient != null);
		publishAction.setEnabled(theClient != null && theClient.isOpen());
		propertiesAction.setEnabled(theClient != null || isAsset);
		documentationAction.setEnabled(theSelected instanceof IRASRepositoryAssetView);
		importAction.setEnabled(isAsset);
		openManifestAction.setEnabled(isAsset);
	}

	/**
	 * Creates the actions.
	 */
	protected void makeActions()
	{
		final ResourceManager theManager = ResourceManager.getInstance();
		openAction = new Action(theManager.getString("RepositoryView.Open")) //$NON-NLS-1$
		{
			public void run()
			{
				perform(() -> getSelectedClient().open());
			}
		};
		closeAction = new Action(theManager.getString("RepositoryView.Close")) //$NON-NLS-1$
		{
			public void run()
			{
				perform(() -> getSelectedClient().close());
			}
		};
		refreshAction = new Action(theManager.getString("RepositoryView.Refresh")) //$NON-NLS-1$
		{
			public void run()
			{
				final IRASRepositoryClient theClient = getSelectedClient();
				final IRASRepositoryClient[] theClients = theClient != null ? new IRASRepositoryClient[] {theClient}
					: getService().getRepositoryInstances();
				runWithProgress(theMonitor -> {
					theMonitor.beginTask(getText(), theClients.length);
					for (int i = 0; i < theClients.length; i++)
						if (theClients[i].isOpen())
							showStatus(theClients[i].refresh(true, theMonitor));
				});
				listenToClients();
				viewer.refresh();
			}
		};
		renameAction = new Action(theManager.getString("RepositoryView.Rename")) //$NON-NLS-1$
		{
			public void run()
			{
				final IRASRepositoryClient theClient = getSelectedClient();
				InputDialog theDialog = new InputDialog(getSite().getShell(), theManager.getString("RepositoryView.RenameTitle"), //$NON-NLS-1$
					theManager.getString("RepositoryView.RenameMessage"), theClient.getName(), //$NON-NLS-1$
					theText -> theText.trim().length() == 0 ? theManager.getString("LocalRepositoryWizardPage.NameEmptyMessage") : null); //$NON-NLS-1$
				if (theDialog.open() == Window.OK)
					perform(() -> RepositoryOperations.rename(theClient, theDialog.getValue().trim()));
			}
		};
		deleteAction = new Action(theManager.getString("RepositoryView.Delete")) //$NON-NLS-1$
		{
			public void run()
			{
				final IRASRepositoryClient theClient = getSelectedClient();
				if (MessageDialog.openQuestion(getSite().getShell(), theManager.getString("RepositoryView.DeleteTitle"), //$NON-NLS-1$
					theManager.getString("RepositoryView.DeleteQuestion", theClient.getName()))) //$NON-NLS-1$
				{
					perform(() -> RepositoryOperations.delete(theClient));
					listenToClients();
					viewer.refresh();
				}
			}
		};
		publishAction = new Action(theManager.getString("RepositoryView.Publish")) //$NON-NLS-1$
		{
			public void run()
			{
				final IRASRepositoryClient theClient = getSelectedClient();
				FileDialog theDialog = new FileDialog(getSite().getShell(), SWT.OPEN);
				theDialog.setText(theManager.getString("RepositoryView.PublishTitle")); //$NON-NLS-1$
				theDialog.setFilterExtensions(new String[] {"*.rmd;*.ras", "*.*"}); //$NON-NLS-1$ //$NON-NLS-2$
				final String thePath = theDialog.open();
				if (thePath != null)
				{
					runWithProgress(theMonitor -> showStatus(theClient.publish(thePath, theMonitor)));
					viewer.refresh(theClient);
				}
			}
		};
		propertiesAction = new Action(theManager.getString("RepositoryView.Properties")) //$NON-NLS-1$
		{
			public void run()
			{
				final Object theSelected = getSelected();
				final String[] theText = new String[1];
				runWithProgress(theMonitor -> theText[0] = RepositoryOperations.getPropertiesText(theSelected, theMonitor));
				if (theText[0] != null)
					new TextDialog(getSite().getShell(), theText[0], theManager.getString("RepositoryView.PropertiesTitle", //$NON-NLS-1$
						((RepositoryLabelProvider) viewer.getLabelProvider()).getText(theSelected)), null).open();
			}
		};
		documentationAction = new Action(theManager.getString("RepositoryView.BrowseDocumentation")) //$NON-NLS-1$
		{
			public void run()
			{
				final IRASRepositoryAssetView theView = (IRASRepositoryAssetView) getSelected();
				final URL[] theURL = new URL[1];
				runWithProgress(theMonitor -> theURL[0] = RepositoryOperations.getDocumentationURL(theView));
				if (theURL[0] != null)
					UIUtilities.showURL(theURL[0]);
				else
					MessageDialog.openError(getSite().getShell(), getText(), theManager.getString("RepositoryView.NoDocumentation")); //$NON-NLS-1$
			}
		};
		importAction = new Action(theManager.getString("RepositoryView.Import")) //$NON-NLS-1$
		{
			public void run()
			{
				final IRASRepositoryAsset theAsset = RepositoryOperations.getAsset(getSelected());
				final IWorkspaceRoot theRoot = ResourcesPlugin.getWorkspace().getRoot();
				DirectoryDialog theDialog = new DirectoryDialog(getSite().getShell());
				theDialog.setText(getText());
				theDialog.setMessage(theManager.getString("RepositoryView.ImportTargetFolder")); //$NON-NLS-1$
				theDialog.setFilterPath(theRoot.getLocation().toOSString());
				final String theFolder = theDialog.open();
				if (theFolder != null)
					runWithProgress(theMonitor -> {
						showStatus(RepositoryOperations.importAsset(theAsset, theFolder, theRoot.getLocation().toOSString(), theMonitor));
						theRoot.refreshLocal(IResource.DEPTH_INFINITE, null);
					});
			}
		};
		openManifestAction = new Action(theManager.getString("RepositoryView.OpenManifest")) //$NON-NLS-1$
		{
			public void run()
			{
				final IRASRepositoryAsset theAsset = RepositoryOperations.getAsset(getSelected());
				runWithProgress(theMonitor -> IDE.openEditor(getSite().getPage(), getWorkspaceFile(RepositoryOperations.getManifestFile(theAsset)),
					MANIFEST_EDITOR_ID, true));
			}
		};
	}

	/**
	 * @return the workspace file of a file: the file itself if it is in the workspace, or else a
	 *         link to it in the project {@link #LINKS_PROJECT}
	 */
	protected IFile getWorkspaceFile(File theFile)
		throws Exception
	{
		IWorkspaceRoot theRoot = ResourcesPlugin.getWorkspace().getRoot();
		IFile theWorkspaceFile = theRoot.getFileForLocation(new Path(theFile.getAbsolutePath()));
		if (theWorkspaceFile != null && theWorkspaceFile.exists())
			return theWorkspaceFile;
		IProject theProject = theRoot.getProject(LINKS_PROJECT);
		if (!theProject.exists())
			theProject.create(null);
		if (!theProject.isOpen())
			theProject.open(null);
		Path theLocation = new Path(theFile.getAbsolutePath());
		theWorkspaceFile = theProject.getFile(theFile.getName());
		for (int i = 1; theWorkspaceFile.exists() && !theLocation.equals(theWorkspaceFile.getLocation()); i++)
			theWorkspaceFile = theProject.getFile(i + "_" + theFile.getName()); //$NON-NLS-1$
		theWorkspaceFile.createLink(theLocation, IResource.REPLACE, null);
		return theWorkspaceFile;
	}

	/**
	 * The work of an action, which may fail.
	 */
	protected interface Work
	{
		void run(IProgressMonitor theMonitor)
			throws Exception;
	}

	/**
	 * Runs the work of an action on the display's thread, with no progress shown.
	 */
	protected void perform(final ActionWork theWork)
	{
		try
		{
			theWork.run();
		}
		catch (Exception e)
		{
			handle(e);
		}
		viewer.refresh();
		updateActions();
	}

	/**
	 * The work of an action that needs no monitor.
	 */
	protected interface ActionWork
	{
		void run()
			throws Exception;
	}

	/**
	 * Runs the work of an action in a progress dialog; a failure is logged and shown.
	 */
	protected void runWithProgress(final Work theWork)
	{
		try
		{
			new ProgressMonitorDialog(getSite().getShell()).run(false, true, new IRunnableWithProgress()
			{
				public void run(IProgressMonitor theMonitor)
					throws InvocationTargetException
				{
					try
					{
						theWork.run(theMonitor);
					}
					catch (InterruptedException e)
					{
						// canceled
					}
					catch (Exception e)
					{
						throw new InvocationTargetException(e);
					}
					finally
					{
						theMonitor.done();
					}
				}
			});
		}
		catch (InvocationTargetException e)
		{
			handle(e.getTargetException());
		}
		catch (InterruptedException e)
		{
			// canceled
		}
	}

	/**
	 * Logs a failure of an action and tells the user of it.
	 */
	protected void handle(Throwable theException)
	{
		Trace.catching(RepositoryClientUIPlugin.getDefault(), RepositoryClientUIDebugOptions.EXCEPTIONS_CATCHING, theException);
		Log.error(RepositoryClientUIPlugin.getDefault(), RepositoryClientUIStatusCodes.ERROR_REPOSITORY_ACTION, theException.getLocalizedMessage(),
			theException);
		MessageDialog.openError(getSite().getShell(), ResourceManager.getInstance().getString("RepositoryView.ErrorTitle"), //$NON-NLS-1$
			String.valueOf(theException.getLocalizedMessage()));
	}

	/**
	 * Shows a status that is not OK.
	 */
	protected void showStatus(IStatus theStatus)
	{
		if (theStatus != null && !theStatus.isOK())
			ErrorDialog.openError(getSite().getShell(), ResourceManager.getInstance().getString("RepositoryView.ErrorTitle"), null, theStatus); //$NON-NLS-1$
	}

	/**
	 * Fills the context menu with the actions that apply to the selection.
	 */
	protected void fillContextMenu(IMenuManager theManager)
	{
		updateActions();
		Action[] theActions = {openAction, closeAction, refreshAction, renameAction, deleteAction, null, publishAction, openManifestAction,
				importAction, documentationAction, null, propertiesAction};
		for (int i = 0; i < theActions.length; i++)
		{
			if (theActions[i] == null)
				theManager.add(new Separator());
			else if (theActions[i].isEnabled())
				theManager.add(theActions[i]);
		}
		theManager.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
	}

	/**
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
	 */
	public void setFocus()
	{
		if (listenToClients())
			viewer.refresh();
		viewer.getControl().setFocus();
	}

	/**
	 * @see org.eclipse.ui.part.WorkbenchPart#dispose()
	 */
	public void dispose()
	{
		refreshJob.cancel();
		viewer = null;
		for (Iterator i = clients.iterator(); i.hasNext();)
		{
			IRASRepositoryClient theClient = (IRASRepositoryClient) i.next();
			theClient.removeRepositoryClientListener(this);
			theClient.removeRepositoryContentListener(this);
		}
		clients.clear();
		super.dispose();
	}
}
