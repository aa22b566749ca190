/*
 * A text page of a multi-page manifest editor that shows an EMF asset resource as UTF-8 XML and
 * parses edited XML back into that resource. On activation it serializes the shared resource into
 * the document. Edits mark the source dirty and notify the owning editor. On deactivation or save
 * the text is reloaded into the resource and the asset is checked against the profile. Load errors
 * are gathered from the resource's diagnostics into a dialog, and the cursor is moved to the
 * reported position through a text marker. setResource and initialize must run before activation,
 * since most methods dereference resource and theEditor.
 */
package com.ibm.xtools.ras.profile.defauld.editor.pages.internal;

import com.ibm.xtools.ras.common.ui.internal.dialogs.CommonErrorDialog;
import com.ibm.xtools.ras.common.ui.util.internal.AssetUtilities;
import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.edit.ui.IEditorPage;
import com.ibm.xtools.ras.edit.ui.IManifestEditor;
import com.ibm.xtools.ras.edit.ui.editor.internal.ManifestEditorImpl;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;
import com.ibm.xtools.ras.profile.defauld.editor.internal.DPEditorStatusCodes;
import com.ibm.xtools.ras.profile.defauld.editor.internal.DefaultProfileEditorPlugin;
import com.ibm.xtools.ras.profile.defauld.editor.l10n.internal.LocalizedStrings;
import com.ibm.xtools.ras.profile.defauld.editor.l10n.internal.ResourceManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.Resource.Diagnostic;
import org.eclipse.emf.ecore.resource.Resource.IOWrappedException;
import org.eclipse.emf.ecore.xmi.DanglingHREFException;
import org.eclipse.emf.ecore.xmi.UnresolvedReferenceException;
import org.eclipse.emf.ecore.xmi.XMIException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.editors.text.FileDocumentProvider;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.texteditor.IStatusField;
import org.xml.sax.SAXParseException;

public class SourcePage
		extends TextEditor
		implements IEditorPage, IDocumentListener
{

	private static final String ERRORS_DURING_LOAD = ResourceManager.getI18NString(LocalizedStrings.ERRORS_DURING_SOURCE_LOAD_MSG);

	private static final String CONVERT2SOURCE_ERROR = ResourceManager.getI18NString(LocalizedStrings.ERROR_CONVERTING_TO_SOURCE_MSG);

	private static final String ERRORS_WHILE_SAVING = ResourceManager.getI18NString(LocalizedStrings.ERRORS_DURING_SAVE_MSG);

	private static final String EXCEPTION_REPORT_TITLE = ResourceManager.getI18NString(LocalizedStrings.EXC_DIALOG_TITLE);

	private static final String ENCODING = "UTF-8"; //$NON-NLS-1$

	/**
	 * Text marker created by gotoErrorInText to point at a load error; the next edit deletes the
	 * file's text markers and clears this field.
	 */
	private IMarker marker = null;

	/**
	 * True only while saveRequested runs, so handleDeserializationException picks the save message
	 * instead of the load one.
	 */
	private boolean isSaveInProgress = false;

	/**
	 * Whether the document holds edits not yet parsed into the resource; set by documentChanged,
	 * cleared when the document is refilled from the asset, after a valid parse, a completed save
	 * or a revert.
	 */
	private boolean isSourceDirty = false;

	/**
	 * Set during updateAsset so that assetChanged, if called meanwhile, does not overwrite the
	 * text being parsed.
	 */
	private boolean isUpdatingAssetFromSource = false;

	private Control control = null;

	private int index;

	private String id = "source"; //$NON-NLS-1$

	private boolean active = false;

	/**
	 * Held while the reload question is open so assetChanged cannot start a second prompt or
	 * refresh.
	 */
	private boolean isPrompting = false;

	private static final String INVALID_PROFILE_MSG = ResourceManager.getI18NString(LocalizedStrings.PROFILE_ERROR_MSG);

	private IManifestEditor theEditor = null;

	/**
	 * The default font is applied to the control once, on first activation.
	 */
	private boolean isFontSet = false;

	/**
	 * Global undo/redo handlers found before activation, put back by activateActionBars(false).
	 */
	private IAction undoActionHandler = null;

	private IAction redoActionHandler = null;

	// TODO: should this be here
	private Resource resource = null;

	// TODO: should this be here
	private Asset asset = null;

	/**
	 * Ties the file's document to the same ENCODING that getAssetAsXML and updateAssetFromXML use
	 * for byte conversion.
	 */
	private static class AssetDocumentProvider
		extends FileDocumentProvider
	{
		final SourcePage page;

		AssetDocumentProvider(SourcePage p)
		{
			page = p;
		}

		// The document is always read and written as UTF-8 for this editor.
		public String getEncoding(Object element)
		{
			return ENCODING;
		}

		/**
		 * Reports UTF-8 as the stored encoding as well, so both encoding queries agree.
		 */
		protected String getPersistedEncoding(Object element)
		{
			return ENCODING;
		}
	}

	public SourcePage()
	{
		super();
		// Installed in the constructor so the provider is in place before any editor input is set.
		setDocumentProvider(new AssetDocumentProvider(this));
	}

	public void documentAboutToBeChanged(DocumentEvent event)
	{
		// Do Nothing
	}

	private boolean shouldNotPromptForReloads = false;

	/*
	 * Notifies theEditor that this page is dirty and that document's contents should be converted to Asset.
	 * @param event new content
	 */
	public void documentChanged(DocumentEvent event)
	{
		// Deletes every text marker directly on the file, not just this page's marker; a failure
		// to delete is ignored and the field is cleared regardless.
		if (marker != null)
		{
			try
			{
				((IFileEditorInput) theEditor.getEditorInput()).getFile().deleteMarkers("org.eclipse.core.resources.textmarker", false, IFile.DEPTH_ONE); //$NON-NLS-1$
			}
			catch (CoreException e)
			{
			}
			marker = null;
		}
		isSourceDirty = true;

		// Any promptUserToReload call made during this notification returns true without showing
		// the dialog.
		shouldNotPromptForReloads = true;
		theEditor.fireFileDirtied(true);
		shouldNotPromptForReloads = false;
	}

	/**
	 * Refreshes the text from the asset each time the page is shown; returns false after reporting
	 * if serialization fails.
	 */
	public boolean activationFired()
	{
		boolean activateOK = true;
		IDocument document = getDocument();

		// Detached so that document.set in updateSourceFromAsset is not treated as a user edit by
		// documentChanged.
		document.removeDocumentListener(this);

		if (!isFontSet)
		{
			Font theFont = JFaceResources.getDefaultFont();
			control.setFont(theFont);
			isFontSet = true;
		}
		try
		{
			updateSourceFromAsset();
			activateActionBars(true);
		}
		catch (IOWrappedException iowe)
		{
			// The wrapped cause comes from resource.save, whose diagnostics
			// handleSerializationException logs.
			Exception e = iowe.getWrappedException();
			handleSerializationException(e);
			activateOK = false;
		}
		catch (IOException e)
		{
			MessageDialog.openError(theEditor.getEditorSite().getShell(), EXCEPTION_REPORT_TITLE,
				CONVERT2SOURCE_ERROR);
			Log.error(DefaultProfileEditorPlugin.getPlugin(), DPEditorStatusCodes.UI_FAILURE, CONVERT2SOURCE_ERROR);
			DefaultProfileEditorPlugin.handleException(theEditor.getEditorSite().getShell(), e, false, this);
			activateOK = false;
		}
		finally
		{
			// Reattached on both success and failure so later typing is still tracked.
			document.addDocumentListener(this);
		}

		return activateOK;
	}

	/**
	 * isSourceDirty is cleared last because document.set can reach documentChanged, which sets it;
	 * resetting undo makes the refreshed text the new baseline.
	 */
	private void updateSourceFromAsset()
		throws IOException
	{
		IDocument document = getDocument();
		String xml = getAssetAsXML();
		document.set(xml);
		resetUndoManager();
		isSourceDirty = false;
	}

	/**
	 * On activate, the current global handlers are saved and replaced by this text editor's
	 * undo/redo actions. On deactivate, the saved ones are restored only if both were found;
	 * otherwise the bars are left as they are.
	 */
	private void activateActionBars(boolean activate)
	{
		IActionBars editorBars = theEditor.getContributor().getActionBars();
		if (activate)
		{
			redoActionHandler = editorBars.getGlobalActionHandler(ActionFactory.REDO.getId());
			undoActionHandler = editorBars.getGlobalActionHandler(ActionFactory.UNDO.getId());
			editorBars.clearGlobalActionHandlers();
			editorBars.setGlobalActionHandler(ActionFactory.UNDO.getId(), getAction(ActionFactory.UNDO.getId()));
			editorBars.setGlobalActionHandler(ActionFactory.REDO.getId(), getAction(ActionFactory.REDO.getId()));
			editorBars.updateActionBars();
		}
		else if (undoActionHandler != null && redoActionHandler != null)
		{
			editorBars.clearGlobalActionHandlers();
			editorBars.setGlobalActionHandler(ActionFactory.UNDO.getId(), undoActionHandler);
			editorBars.setGlobalActionHandler(ActionFactory.REDO.getId(), redoActionHandler);
			editorBars.updateActionBars();
		}
	}

	/**
	 * The page may be left only if pending edits parse into a valid asset; on failure the listener
	 * and the text editor's undo actions stay in place. canLeaveThePage delegates here.
	 */
	public boolean deactivationRequested()
	{
		boolean success = updateAsset(false);
		if (success)
		{
			IDocument document = getDocument();
			document.removeDocumentListener(this);
			activateActionBars(false);
		}
		return success;
	}

	private IDocument getDocument()
	{
		return getDocumentProvider().getDocument(getEditorInput());
	}

	/**
	 * When the source is clean, this returns true without parsing. A false result from
	 * updateAssetFromXML means the XML loaded but the asset failed profile validation. A wrapped
	 * exception is dispatched with whileLoading true so its line and column are shown. Other
	 * IOExceptions get a save or load message depending on isSaving.
	 */
	private boolean updateAsset(boolean isSaving)
	{
		boolean success = true;
		if (isSourceDirty)
		{
			try
			{
				isUpdatingAssetFromSource = true;
				IDocument document = getDocument();
				// Cleared first so handleDeserializationException lists only diagnostics from this
				// load.
				resource.getErrors().clear();
				success = updateAssetFromXML(document.get());
				if (!success)
				{
					MessageDialog.openError(theEditor.getSite().getShell(), EXCEPTION_REPORT_TITLE,
						ERRORS_DURING_LOAD);
					Log.error(DefaultProfileEditorPlugin.getPlugin(), DPEditorStatusCodes.UI_FAILURE,
						ERRORS_DURING_LOAD);
					Log.error(
						DefaultProfileEditorPlugin.getPlugin(), DPEditorStatusCodes.UI_FAILURE, INVALID_PROFILE_MSG);
				}
			}
			catch (IOWrappedException iowe)
			{
				success = false;
				Exception e = iowe.getWrappedException();
				handleWrappedException(e, true);
			}
			catch (IOException ioe)
			{
				success = false;
				if (!isSaving)
				{
					MessageDialog.openError(theEditor.getSite().getShell(), EXCEPTION_REPORT_TITLE,

					ERRORS_DURING_LOAD);
					Log.error(
						DefaultProfileEditorPlugin.getPlugin(), DPEditorStatusCodes.UI_FAILURE, ERRORS_DURING_LOAD);

					// The handler gets the display's active shell, or the workbench window's shell
					// when none is active.
					DefaultProfileEditorPlugin.handleException(
						(Display.getCurrent().getActiveShell() != null) ? Display.getCurrent().getActiveShell()
								: PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), ioe, false, this);
				}
				else
				{
					MessageDialog.openError(theEditor.getSite().getShell(), EXCEPTION_REPORT_TITLE,
						ERRORS_WHILE_SAVING);
					Log.error(
						DefaultProfileEditorPlugin.getPlugin(), DPEditorStatusCodes.UI_FAILURE, ERRORS_WHILE_SAVING);

					DefaultProfileEditorPlugin.handleException(
						(Display.getCurrent().getActiveShell() != null) ? Display.getCurrent().getActiveShell()
								: PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), ioe, false, this);
				}
			}
			finally
			{
				// Cleared in finally so later assetChanged calls are honored even after a failed
				// parse.
				isUpdatingAssetFromSource = false;
			}
		}
		return success;
	}

	/**
	 * DanglingHREFException and UnresolvedReferenceException are tested before the general
	 * XMIException they extend, so each reaches its own handler; any other wrapped type produces
	 * no report.
	 */
	private void handleWrappedException(Exception e, boolean whileLoading)
	{
		if (e instanceof SAXParseException)
		{
			handleSAXParseException((SAXParseException) e, whileLoading);
		}
		else if (e instanceof DanglingHREFException)
		{
			handleDanglingHRefException((DanglingHREFException) e, whileLoading);
		}
		else if (e instanceof UnresolvedReferenceException)
		{
			handleUnresolvedReferenceException((XMIException) e, whileLoading);
		}
		else if (e instanceof XMIException)
		{
			handleXMIException((XMIException) e, whileLoading);
		}
	}

	/**
	 * Saves the resource into memory with the editor's shared serialization options and decodes
	 * the bytes as UTF-8. Errors are cleared first so the diagnostics left afterwards belong to
	 * this save.
	 */
	private String getAssetAsXML()
		throws IOException
	{
		ByteArrayOutputStream byteStream = null;

		try
		{
			byteStream = new ByteArrayOutputStream();
			resource.getErrors().clear();
			resource.save(byteStream, ManifestEditorImpl.getSerializationOptions());
		}
		catch (IOException ioe)
		{
			throw ioe;
		}
		finally
		{
			if (byteStream != null)
			{
				byteStream.close();
			}
		}

		// Closing a ByteArrayOutputStream keeps its contents, so reading the bytes after the
		// finally block is valid.
		byte bytes[] = byteStream.toByteArray();
		String xmlString = new String(bytes, ENCODING);

		return xmlString;
	}

	/**
	 * unload then load replaces the resource contents in place, and the cached asset is re-read
	 * from the first root.
	 */
	private boolean updateAssetFromXML(String theXML)
		throws IOException
	{
		boolean success = false;
		ByteArrayInputStream byteStream = null;

		try
		{
			// Encoded with the same ENCODING used for serializing, so non-ASCII characters survive
			// the round trip.
			byteStream = new ByteArrayInputStream(theXML.getBytes(ENCODING));
			resource.unload();
			resource.load(byteStream, ManifestEditorImpl.getSerializationOptions());
			// Assumes the load produced at least one root object.
			asset = (Asset) resource.getContents().get(0);
			success = AssetUtilities.isProfileValid(asset);
			// Example: dirty and valid gives false; dirty and invalid stays true, so
			// deactivationRequested keeps refusing until the profile is fixed.
			isSourceDirty = !success && isSourceDirty;
		}
		catch (IOException ioe)
		{
			throw ioe;
		}
		finally
		{
			if (byteStream != null)
			{
				try
				{
					byteStream.close();
				}
				catch (IOException e1)
				{
					DefaultProfileEditorPlugin.handleException(
						(Display.getCurrent().getActiveShell() != null) ? Display.getCurrent().getActiveShell()
								: PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), e1, false, this);
				}
			}
		}
		return success;
	}

	public Class[] getHandledEClasses()
	{
		return null;
	}

	private void handleSAXParseException(SAXParseException exception, boolean duringLoad)
	{
		if (duringLoad)
		{
			handleDeserializationException(exception, exception.getLineNumber(), exception.getColumnNumber());
		}
		else
		{
			handleSerializationException(exception);
		}
	}

	private void handleSerializationException(Exception exception)
	{
		EList<Diagnostic> errors = resource.getErrors();
		for (Iterator<Diagnostic> errorIterator = errors.iterator(); errorIterator.hasNext();)
		{
			Diagnostic diagnostic = errorIterator.next();
			Log.error(DefaultProfileEditorPlugin.getPlugin(), DPEditorStatusCodes.UI_FAILURE, CONVERT2SOURCE_ERROR);
			Log.error(DefaultProfileEditorPlugin.getPlugin(), DPEditorStatusCodes.UI_FAILURE, diagnostic.getMessage());
		}
		MessageDialog.openError(theEditor.getSite().getShell(), EXCEPTION_REPORT_TITLE, CONVERT2SOURCE_ERROR);
	}

	private void handleDeserializationException(Exception exception, int line, int column)
	{
		Iterator<Diagnostic> errors = resource.getErrors().iterator();
		// Sized from the same error list the iterator walks, so every slot is filled.
		IStatus[] statuses = new IStatus[resource.getErrors().size()];
		int i = 0;
		String msg = ""; //$NON-NLS-1$
		if (isSaveInProgress)
			msg = ERRORS_WHILE_SAVING;
		else
			msg = ERRORS_DURING_LOAD;
		Log.error(DefaultProfileEditorPlugin.getPlugin(), DPEditorStatusCodes.UI_FAILURE, msg);
		while (errors.hasNext())
		{
			Diagnostic diagnostic = errors.next();
			statuses[i++] = new Status(IStatus.ERROR, DefaultProfileEditorPlugin.getPluginId(),
				DPEditorStatusCodes.UI_FAILURE,
				ResourceManager.getI18NString(
					LocalizedStrings.ERROR_AT_LINE_COLUMN_MSG,
					new Object[] { String.valueOf(diagnostic.getLine()), String.valueOf(diagnostic.getColumn()) }),
				null);
			Log.error(DefaultProfileEditorPlugin.getPlugin(), DPEditorStatusCodes.UI_FAILURE, diagnostic.getMessage());
		}
		MultiStatus status = new MultiStatus(DefaultProfileEditorPlugin.getPluginId(),
			DPEditorStatusCodes.UI_FAILURE, statuses, "", //$NON-NLS-1$
			null);
		CommonErrorDialog dialog = new CommonErrorDialog(theEditor.getSite().getShell(), EXCEPTION_REPORT_TITLE,
			msg, status, true);
		dialog.open();
		gotoErrorInText(line - 1, column - 1);
	}

	/**
	 * IGotoMarker class looked up by name once and shared by all instances.
	 */
	static Class gotoMarkerClass;

	private void gotoErrorInText(int line, int column)
	{
		try
		{
			Class markerClass = gotoMarkerClass;
			if (markerClass == null)
			{
				try
				{
					markerClass = Class.forName("org.eclipse.ui.ide.IGotoMarker"); //$NON-NLS-1$
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				gotoMarkerClass = markerClass;
			}
			IGotoMarker gotoMarker = (IGotoMarker) getAdapter(markerClass);
			marker = ((IFileEditorInput) theEditor.getEditorInput()).getFile().createMarker(
				"org.eclipse.core.resources.textmarker"); //$NON-NLS-1$
			marker.setAttribute(IMarker.LINE_NUMBER, line + 1);
			if (column == 0)
				column++;
			IDocument doc = getDocument();
			int offset = doc.getLineOffset(line) + column;
			marker.setAttribute(IMarker.CHAR_START, offset);
			marker.setAttribute(IMarker.CHAR_END, offset + 1);
			gotoMarker.gotoMarker(marker);
		}
		catch (CoreException e)
		{
			DefaultProfileEditorPlugin.handleException(theEditor.getSite().getShell(), e, false, this);
		}
		catch (BadLocationException e)
		{
		}
	}

	private void handleXMIException(XMIException exception, boolean duringLoad)
	{
		if (duringLoad)
		{
			handleDeserializationException(exception, exception.getLine(), exception.getColumn());
		}
		else
		{
			handleSerializationException(exception);
		}
	}

	private void handleUnresolvedReferenceException(XMIException exception, boolean duringLoad)
	{
		if (duringLoad)
		{
			handleDeserializationException(exception, exception.getLine(), exception.getColumn());
		}
		else
		{
			handleSerializationException(exception);
		}
	}

	private void handleDanglingHRefException(DanglingHREFException exception, boolean duringLoad)
	{
		if (duringLoad)
		{
			handleDeserializationException(exception, exception.getLine(), exception.getColumn());
		}
		else
		{
			handleSerializationException(exception);
		}
	}

	/**
	 * Returns the user's answer to reloading after an external change, or true without a dialog
	 * while shouldNotPromptForReloads is set.
	 */
	private boolean promptUserToReload()
	{
		boolean returnValue = false;
		if (!shouldNotPromptForReloads)
		{
			isPrompting = true;
			returnValue = MessageDialog.openQuestion(theEditor.getSite().getShell(), EXCEPTION_REPORT_TITLE,
				ResourceManager.getI18NString(LocalizedStrings.ASSET_CHANGED_EXTERNALLY_MSG));
			isPrompting = false;
		}
		else
		{
			returnValue = true;
		}
		return returnValue;
	}

	/**
	 * The text is refreshed from the asset unless this page is parsing its own text or a prompt is
	 * open. A clean source refreshes silently; a dirty one only if the user agrees, since the
	 * short-circuit prompts only when isSourceDirty is true.
	 */
	public void assetChanged()
	{
		try
		{
			if (!isUpdatingAssetFromSource && !isPrompting && (!isSourceDirty || promptUserToReload()))
			{
				updateSourceFromAsset();
			}
		}
		catch (IOWrappedException iowe)
		{
			Exception e = iowe.getWrappedException();
			handleSerializationException(e);
		}
		catch (IOException e)
		{
			MessageDialog.openError(theEditor.getEditorSite().getShell(), EXCEPTION_REPORT_TITLE,
				CONVERT2SOURCE_ERROR);
			Log.error(DefaultProfileEditorPlugin.getPlugin(), DPEditorStatusCodes.UI_FAILURE, CONVERT2SOURCE_ERROR);
			DefaultProfileEditorPlugin.handleException(theEditor.getEditorSite().getShell(), e, false, this);
		}

	}

	/**
	 * isSaveInProgress is held across updateAsset so deserialization errors are reported with the
	 * save message.
	 */
	public boolean saveRequested()
	{
		isSaveInProgress = true;
		boolean success = updateAsset(true);
		isSaveInProgress = false;

		return success;
	}

	/**
	 * Caches the first root object as the asset, so the resource must already hold contents.
	 */
	public void setResource(Resource assetResource)
	{
		resource = assetResource;
		asset = (Asset) resource.getContents().get(0);
	}

	public void setSelectionOnPage(IStructuredSelection selection)
	{
		// no-op for the source page
	}

	public void initialize(FormEditor editor)
	{
		// The cast requires a ManifestEditorImpl; any other FormEditor raises ClassCastException.
		theEditor = (ManifestEditorImpl) editor;
	}

	public FormEditor getEditor()
	{
		return (ManifestEditorImpl) theEditor;
	}

	public IManagedForm getManagedForm()
	{
		return null;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	public boolean isActive()
	{
		return active;
	}

	public boolean canLeaveThePage()
	{
		return deactivationRequested();
	}

	/**
	 * Relies on TextEditor adding its control as the last child of parent; activationFired sets
	 * that control's font and getPartControl returns it.
	 */
	public void createPartControl(Composite parent)
	{
		super.createPartControl(parent);
		// get the last created sub-control
		Control[] children = parent.getChildren();
		control = children[children.length - 1];
	}

	public Control getPartControl()
	{
		return control;
	}

	public String getId()
	{
		return id;
	}

	public int getIndex()
	{
		return index;
	}

	public void setIndex(int i)
	{
		index = i;
	}

	public boolean isEditor()
	{
		return true;
	}

	public boolean selectReveal(Object object)
	{
		return false;
	}

	/**
	 * Saves through the owning editor and treats the source as clean unless the monitor was
	 * cancelled.
	 */
	public void doSave(IProgressMonitor monitor)
	{
		theEditor.doSave(monitor);
		if (!monitor.isCanceled())
		{
			isSourceDirty = false;
		}
	}

	public void resetUndoManager()
	{
		getSourceViewer().resetPlugins();
	}

	public void handleEditorInputChanged()
	{

	}

	/**
	 * Dirty state comes from the owning editor, not from isSourceDirty.
	 */
	public boolean isDirty()
	{
		return theEditor.isDirty();
	}

	public IStatusField getStatusField(String category)
	{
		return super.getStatusField(category);
	}

	/**
	 * Reloads the resource from its stored location and re-serializes it into the document. The
	 * listener stays attached, so document.set passes through documentChanged; isSourceDirty is
	 * therefore cleared again and the editor told it is clean afterwards. On failure the earlier
	 * dirty flag is restored.
	 */
	public void doRevertToSaved()
	{
		boolean oldDirtyState = isSourceDirty;
		try
		{
			isSourceDirty = false;
			resource.unload();
			resource.load(ManifestEditorImpl.getSerializationOptions());
			asset = (Asset) resource.getContents().get(0);
			IDocument document = getDocument();
			String xml = getAssetAsXML();
			document.set(xml);
			resetUndoManager();
			isSourceDirty = false;
			theEditor.fireFileDirtied(false);
		}
		catch (IOWrappedException iowe)
		{
			Exception e = iowe.getWrappedException();
			handleSerializationException(e);
			isSourceDirty = oldDirtyState;
		}
		catch (IOException e)
		{
			MessageDialog.openError(theEditor.getEditorSite().getShell(), EXCEPTION_REPORT_TITLE,
				CONVERT2SOURCE_ERROR);
			Log.error(DefaultProfileEditorPlugin.getPlugin(), DPEditorStatusCodes.UI_FAILURE, CONVERT2SOURCE_ERROR);
			DefaultProfileEditorPlugin.handleException(theEditor.getEditorSite().getShell(), e, false, this);
			isSourceDirty = oldDirtyState;
		}
	}

}
