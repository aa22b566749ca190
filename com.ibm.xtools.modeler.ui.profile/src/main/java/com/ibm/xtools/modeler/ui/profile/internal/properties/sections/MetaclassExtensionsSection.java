/*
 * Shows the metaclass extensions of the selected stereotype as a two-column table (metaclass name,
 * required flag), kept sorted by name, with buttons to add and remove extensions. refresh rebuilds
 * the table from the stereotype's owned attributes whose association resolves to an Extension,
 * stores each Extension as its row's data and gathers them in extensions. Adding opens a dialog
 * over a cached metaclass list and runs a create command; removing destroys the Extensions behind
 * the selected rows. The table is only rebuilt by refresh, and created or deleted model events are
 * passed to the inherited update. Failed commands are reported in an error dialog.
 */
package com.ibm.xtools.modeler.ui.profile.internal.properties.sections;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.emf.msl.internal.MFilter;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.modeler.internal.ui.dialogs.DefineMetaclassExtensionDialog;
import com.ibm.xtools.modeler.ui.profile.internal.ProfileUiPlugin;
import com.ibm.xtools.modeler.ui.profile.internal.l10n.ResourceManager;
import com.ibm.xtools.msl.core.internal.commands.DestroyEObjectCommand;
import com.ibm.xtools.msl.core.internal.events.EventListener;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection;
import com.ibm.xtools.uml.core.internal.commands.CreateMetaclassExtensionCommand;
import com.ibm.xtools.uml.core.internal.util.MetamodelUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;

public class MetaclassExtensionsSection
	extends AbstractModelerPropertySection
{

	/**
	 * Enabled only while at least one table row is selected; refresh disables it because it clears
	 * the table.
	 */
	Button removeButton;

	private TableColumn metaclassColumn;

	private TableColumn requiredFlagColumn;

	// Keep this cached, because if the user adds one metaclass, then adds
	//  another, we don't want to make a separate call to get our list of
	//  available metaclasses
	private List referencedMetaclasses;

	// Tells us whether we need to import an item if it is selected in the list.
	private boolean importRequired = false;

	/**
	 * Each row's data holds the Extension it shows, and removeMetaclasses reads that data to find
	 * what to destroy.
	 */
	Table extendedMetaclassesTable;

	/**
	 * The Extensions found by the last refresh, replaced by a new list on every refresh and handed
	 * to the add dialog.
	 */
	List extensions;

	private static final String EXTENDED_METACLASSES_LABEL = ResourceManager
		.getI18NString("MetaclassExtensionsSection.Label"); //$NON-NLS-1$

	private static final String COLUMN_METACLASS = ResourceManager
		.getI18NString("MetaclassExtensionsSection.Column.Metaclass"); //$NON-NLS-1$

	private static final String COLUMN_REQUIRED = ResourceManager
		.getI18NString("MetaclassExtensionsSection.Column.Required"); //$NON-NLS-1$

	private static final String ADD_METACLASS = ResourceManager
		.getI18NString("MetaclassExtensionsSection.Button.AddMetaclass"); //$NON-NLS-1$

	private static final String REMOVE_METACLASSES = ResourceManager
		.getI18NString("MetaclassExtensionsSection.Button.RemoveMetaclasses"); //$NON-NLS-1$

	private static final String BOOLEAN_TRUE = ResourceManager
		.getI18NString("Value.Boolean.True"); //$NON-NLS-1$

	private static final String BOOLEAN_FALSE = ResourceManager
		.getI18NString("Value.Boolean.False"); //$NON-NLS-1$

	private static final String DELETE_COMMAND = ResourceManager
		.getI18NString("MetaclassExtensionsSection.Cmd.Delete"); //$NON-NLS-1$

	private static final String DELETE_EXTENSIONS_ERROR = ResourceManager
		.getI18NString("MetaclassExtensionsSection.Cmd.Error.Delete"); //$NON-NLS-1$

	private static final String ADD_COMMAND = ResourceManager
		.getI18NString("MetaclassExtensionsSection.Cmd.Add"); //$NON-NLS-1$

	private static final String ADD_EXTENSION_ERROR = ResourceManager
		.getI18NString("MetaclassExtensionsSection.Cmd.Error.Add"); //$NON-NLS-1$

	private static final String ERROR_ROOT_NOT_PROFILE = ResourceManager
		.getI18NString("MetaclassExtensionsSection.Error.RootNotProfile"); //$NON-NLS-1$

	/**
	 * Lays out the label at the top left, the two buttons pinned to the bottom edge, and the table
	 * stretched between them.
	 */
	public void createControls(
			Composite parent,
			TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		Composite composite = getWidgetFactory().createFlatFormComposite(
			parent);
		FormData data;
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.top = new FormAttachment(0, 0);
		CLabel extendedMetaclassesLabel = getWidgetFactory().createCLabel(
			composite, EXTENDED_METACLASSES_LABEL);
		extendedMetaclassesLabel.setLayoutData(data);
		extendedMetaclassesTable = getWidgetFactory().createTable(composite,
			SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI);
		extendedMetaclassesTable.setHeaderVisible(true);
		extendedMetaclassesTable.setLinesVisible(true);
		metaclassColumn = new TableColumn(extendedMetaclassesTable, SWT.NONE);
		metaclassColumn.setText(COLUMN_METACLASS);
		requiredFlagColumn = new TableColumn(extendedMetaclassesTable, SWT.NONE);
		requiredFlagColumn.setText(COLUMN_REQUIRED);
		extendedMetaclassesTable.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {
				removeButton.setEnabled(isRemoveAllowed());
			}
		});

		// hack to compute the height of lines as used in this section's
		// buttons using a GC and throwaway Shell
		Shell shell = new Shell();
		// A throwaway shell and GC measure the default font's line height so button height follows
		// the system font.
		GC gc = new GC(shell);
		gc.setFont(shell.getFont());
		Point point = gc.textExtent(""); //$NON-NLS-1$
		// For example, a text extent height of 15 gives 26-pixel buttons and a table height hint
		// of 52.
		int buttonHeight = point.y
			+ 11;
		// The GC is disposed before its shell, and both are released at once because they are only
		// needed for this one measurement.
		gc.dispose();
		shell.dispose();
		Button addButton = getWidgetFactory().createButton(composite,
			ADD_METACLASS,
			SWT.PUSH);
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.bottom = new FormAttachment(100, 0);
		// Attaching the top at 100% minus buttonHeight and the bottom at 100% holds the button to
		// exactly the last buttonHeight pixels.
		data.top = new FormAttachment(100, -buttonHeight);
		data.height = buttonHeight;
		addButton.setLayoutData(data);
		addButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {
				addMetaclass();
			}
		});
		removeButton = getWidgetFactory().createButton(composite,
			REMOVE_METACLASSES,
			SWT.PUSH);
		data = new FormData();
		// The remove button sits 4 pixels to the right of the add button, on the same bottom row.
		data.left = new FormAttachment(addButton,
			4,
			SWT.RIGHT);
		data.bottom = new FormAttachment(100, 0);
		data.top = new FormAttachment(100, -buttonHeight);
		data.height = buttonHeight;
		removeButton.setLayoutData(data);
		removeButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {
				int[] indices = extendedMetaclassesTable.getSelectionIndices();
				// The remove button can be clicked with nothing selected, so an empty selection
				// does nothing.
				if (indices.length > 0)
					removeMetaclasses(indices);
			}
		});
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(100, 0);
		// The table fills the space between 4 pixels below the label and 4 pixels above the add
		// button.
		data.top = new FormAttachment(extendedMetaclassesLabel,
			4);
		data.bottom = new FormAttachment(addButton,
			-4);
		data.width = 400;
		data.height = buttonHeight * 2;
		extendedMetaclassesTable.setLayoutData(data);
	}

	/**
	 * Clears every cached value first, so the next add recomputes the metaclass list and import
	 * flag for whatever element is now shown.
	 */
	public void refresh() {
		extendedMetaclassesTable.removeAll();
		removeButton.setEnabled(false);
		referencedMetaclasses = null;
		importRequired = false;
		extensions = new ArrayList();
		// For a non-stereotype element the table is left empty and extensions stays an empty list.
		if (!(getEObject() instanceof Stereotype)) {
			packColumns();
			return;
		}
		final Stereotype stereotype = (Stereotype) getEObject();
		// The stereotype's attributes are read inside a read operation rather than directly.
		OperationUtil.runAsRead(new MRunnable() {

			public Object run() {
				List attrCollection = stereotype.getOwnedAttributes();
				Iterator i = attrCollection.iterator();
				while (i.hasNext()) {
					Property prop = (Property) i.next();
					Association association = prop.getAssociation();
					// The instanceof test also skips properties with no association;
					// ProxyUtil.resolve loads a proxy, and resolved associations that are not
					// Extensions are ignored.
					if (association instanceof InternalEObject) {
						EObject eObj = ProxyUtil
							.resolve((InternalEObject) association);
						if (eObj instanceof Extension) {
							addExtensionToTable((Extension) eObj);
							extensions.add(eObj);
						}
					}
				}
				return null;
			}
		});
		packColumns();
	}

	/**
	 * Inserts the row before the first existing row whose name compares greater, ignoring case.
	 * For example, with rows Class and Package, Component is placed at index 1; a name equal to an
	 * existing one goes after it because the test is strictly less than.
	 */
	protected void addExtensionToTable(Extension extension) {
		String name = extension.getMetaclass().getName();
		int i = 0;
		int size = extendedMetaclassesTable.getItemCount();
		for (i = 0; i < size; i++) {
			String currentName = extendedMetaclassesTable.getItem(i).getText();
			if (name.compareToIgnoreCase(currentName) < 0)
				break;
		}
		TableItem item = new TableItem(extendedMetaclassesTable, SWT.NONE, i);
		String requiredStr = BOOLEAN_FALSE;
		// The second column shows the localized true or false text taken from the extension's
		// required flag.
		if (extension.isRequired())
			requiredStr = BOOLEAN_TRUE;
		String[] values = new String[] {
			name, requiredStr};
		item.setText(values);
		// Keeping the Extension on the row is what lets removal work from table indices alone.
		item.setData(extension);
	}

	/**
	 * Runs only while a stereotype is shown, and reports an error instead of opening the dialog
	 * when the stereotype's root is not a Profile.
	 */
	final void addMetaclass() {
		// This is only meant to be callable while this property section is
		// showing a stereotype. The root element of the stereotype is
		// expected to be a Profile, which is verified below.
		if (!(getEObject() instanceof Stereotype)) {
			return;
		}
		Stereotype stereotype = (Stereotype) getEObject();

		// If the root element is something other than a profile, we won't
		// know how to retrieve the referenced metaclasses.
		EObject container = EObjectContainmentUtil.getRootElement(stereotype);
		if (!(container instanceof Profile)) {
			displayError(ADD_EXTENSION_ERROR, ERROR_ROOT_NOT_PROFILE);
			return;
		}

		// get all the metaclasses which are imported by the profile, or,
		// if the profile imports no metaclasses, get all the uml2 metaclasses.
		if (referencedMetaclasses == null) {
			referencedMetaclasses = MetamodelUtil
				.getImportedMetaclasses((Profile) container);
			if (referencedMetaclasses.size() == 0) {
				referencedMetaclasses = MetamodelUtil.getUml2Metaclasses();
				importRequired = true;
			}
		}
		DefineMetaclassExtensionDialog dlg = new DefineMetaclassExtensionDialog(
			referencedMetaclasses, extensions);
		// Cancelling the dialog, or confirming without choosing a metaclass, changes nothing.
		if (dlg.open() == Window.OK) {
			EClass metaclassType = dlg.getMetaclass();
			if (metaclassType != null) {
				org.eclipse.uml2.Class metaclass = null;
				if (importRequired)
					metaclass = dlg.getMetaclassInstance();
				CreateMetaclassExtensionCommand command = new CreateMetaclassExtensionCommand(
					ADD_COMMAND, stereotype, metaclass, metaclassType, dlg
						.isRequired());
				CommandResult result = CommandManager.getDefault().execute(
					command);
				// Any status code other than zero is treated as failure and its message is shown.
				if (result.getStatus().getCode() != 0)
					displayError(ADD_EXTENSION_ERROR, result.getStatus()
						.getMessage());
			}
		}
	}

	/**
	 * Gathers the Extensions in selection order from row data and destroys them all through one
	 * command, so one error dialog covers the whole batch.
	 */
	final void removeMetaclasses(int[] indices) {
		List extensionsToRemove = new ArrayList(indices.length);
		for (int i = 0; i < indices.length; i++)
			extensionsToRemove.add(extendedMetaclassesTable.getItem(indices[i])
				.getData());
		DestroyEObjectCommand command = new DestroyEObjectCommand(
			DELETE_COMMAND, extensionsToRemove);
		CommandResult result = CommandManager.getDefault().execute(command);
		if (result.getStatus().getCode() != 0)
			displayError(DELETE_EXTENSIONS_ERROR, result.getStatus()
				.getMessage());
	}

	/**
	 * True only when the table has a non-empty selection.
	 */
	final boolean isRemoveAllowed() {
		TableItem[] items = extendedMetaclassesTable.getSelection();
		if (items == null || items.length == 0)
			return false;
		return true;
	}

	/**
	 * Wraps the message in an error status for this plug-in and opens it on the display's active
	 * shell, or on the active workbench window's shell when the display has none.
	 */
	protected void displayError(String title,
			String errStr) {
		Status status = new Status(
			IStatus.ERROR,
			ProfileUiPlugin
				.getPluginId(),
			6,
			errStr,
			null);
		ErrorDialog
			.openError(Display
					.getCurrent().getActiveShell() != null ? Display
					.getCurrent().getActiveShell() : PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getShell(),
				title,
				null,
				status);
	}

	/**
	 * Resizes both columns to their contents; both exits of refresh call it so widths match the
	 * rows shown.
	 */
	private void packColumns() {
		metaclassColumn.pack();
		requiredFlagColumn.pack();
	}

	/**
	 * Returning true lets this section take the extra vertical space, which the stretched table
	 * uses.
	 */
	public boolean shouldUseExtraSpace() {
		return true;
	}

	/*
	 * (non-JavaDoc)
	 * @see com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection#addFilter()
	 */
	public void addFilter() {
		// Lets through events for elements being created, deleted or modified.
		MFilter lifeCycleEventFilter = new MFilter.Or(
			EventListener.elementCreatedEventFilter,
			EventListener.elementDeletedEventFilter);
		getEventListener().setFilter(
			new MFilter.Or(lifeCycleEventFilter,
				EventListener.elementModifiedEventFilter));
	}

	/*
	 * (non-JavaDoc)
	 * @see com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection#handleElementCreatedEvent(org.eclipse.emf.common.notify.Notification, org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EObject)
	 */
	public void handleElementCreatedEvent(Notification notification,
			EObject owner,
			EObject newElement) {
		// Passes the notification and the new element's owner to the inherited update.
		update(notification, owner);
	}

	/*
	 * (non-JavaDoc)
	 * @see com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection#handleElementDeletedEvent(org.eclipse.emf.common.notify.Notification, org.eclipse.emf.ecore.EObject, org.eclipse.emf.ecore.EObject)
	 */
	public void handleElementDeletedEvent(Notification notification,
			EObject owner,
			EObject oldElement) {
		// Passes the notification and the removed element's owner to the inherited update, the
		// same way as for creation.
		update(notification, owner);
	}
}
