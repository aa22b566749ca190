package com.ibm.xtools.modeler.ui.profile.internal.actions;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.modeler.ui.profile.internal.ProfileUiDebugOptions;
import com.ibm.xtools.modeler.ui.profile.internal.ProfileUiPlugin;
import com.ibm.xtools.modeler.ui.profile.internal.l10n.ResourceManager;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;
import com.ibm.xtools.uml2.msl.internal.operations.StereotypeOperations;

import java.io.File;
import java.io.FileOutputStream;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Properties;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.Extension;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;

/**
 * Exports the names of a profile's localizable elements to a properties file, keyed by qualified
 * name, so the file can be translated per locale.
 */
public class LocalizeProfileActionDelegate extends AbstractModelActionDelegate
		implements IObjectActionDelegate {

	private static final String FILE_EXTENSION = "properties";	 //$NON-NLS-1$ 

	private static final String EXTENSION_DELIMITER = "."; //$NON-NLS-1$

	private static final String EXTENSION_FILTER = "*" + EXTENSION_DELIMITER + FILE_EXTENSION; //$NON-NLS-1$

	private static final String LOCALE_DELIMITER = "_"; //$NON-NLS-1$

	/**
	 * A colon separates a key from its value in the properties format, so qualified names must not
	 * keep it in keys.
	 */
	private static final char Q_NAME_DELIMITER = ':';

	private static final char Q_NAME_DELIMITER_REPLACEMENT = '_';

	/**
	 * These strings are looked up once, when the class loads, and not on every run.
	 */
	private static final String FILE_HEADER = ResourceManager
		.getI18NString("LocalizeProfile.FileHeader"); //$NON-NLS-1$

	private static final String DIALOG_TITLE = ResourceManager.getI18NString(
		"LocalizeProfile.Title"); //$NON-NLS-1$

	private static final String WARNING_FILE_EXISTS = ResourceManager.getI18NString(
		"LocalizeProfile.Warning.FileExists"); //$NON-NLS-1$

	private static final String ERROR_DIALOG_TITLE = ResourceManager.getI18NString(
		"LocalizeProfile.ErrorTitle"); //$NON-NLS-1$

	private static final String ERROR_MSG = ResourceManager.getI18NString(
		"LocalizeProfile.Error"); //$NON-NLS-1$

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate#doRun(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void doRun(IProgressMonitor progressMonitor) {
		//
		// Get selected element
		//
		Object element = getStructuredSelection().getFirstElement();
		// The selection holds the model elements themselves, or nodes that adapt to them.
		EObject selectedObj = element instanceof EObject ? (EObject) element
			: (EObject) ((IAdaptable) element).getAdapter(EObject.class);
		if (Profile.class.isInstance(selectedObj)) {
			Profile profile = (Profile) selectedObj;
			//
			// Get properties file name/location from user; suggest resource name as file name.
			//
			FileDialog dlg = new FileDialog(Display.getCurrent().getActiveShell() != null
				? Display.getCurrent().getActiveShell()
				: PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				SWT.SAVE);

			String extensions[] = {EXTENSION_FILTER};
			dlg.setFilterExtensions(extensions);
			// The suggestion is the resource name plus "_", ready for a locale suffix. For
			// example, "MyProfile.epx" becomes "MyProfile_".
			dlg.setFileName(getResourceName(profile) + LOCALE_DELIMITER);
			String filePath = dlg.open();
			// The dialog returns null on cancel, and a blank entry is ignored too.
			if (filePath != null && filePath.trim().length() > 0) {

				File propertiesFile = new File(buildFileName(filePath.trim()));

				//
				// Check if properties file exists and whether user wants to overwrite it.
				//
				if (propertiesFile.exists()) {
					MessageBox warningDlg = new MessageBox(
						Display.getCurrent().getActiveShell() != null
							? Display.getCurrent().getActiveShell()
							: PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
						SWT.ICON_QUESTION | SWT.YES | SWT.NO | SWT.APPLICATION_MODAL);
					warningDlg.setText(DIALOG_TITLE);
					warningDlg.setMessage(WARNING_FILE_EXISTS);
					// Any answer other than Yes aborts, including closing the box.
					if (warningDlg.open() != SWT.YES) {
						return;
					}
				}

				//
				// OK to create localized properties file
				//
				createFile(profile, propertiesFile);

			}
		}
	}

	/*
	 * Build properties file name.
	 * Appends the properties extension if the name does not contain it.
	 */
	private String buildFileName(String fileName) {
		String name = fileName;
		// The extension may appear anywhere in the name. "MyProfile_de" becomes
		// "MyProfile_de.properties", but "a.properties.bak" stays as it is.
		if (fileName.lastIndexOf(EXTENSION_DELIMITER + FILE_EXTENSION) < 0) {
			name += EXTENSION_DELIMITER + FILE_EXTENSION;
		}
		return name;
	}

	/**
	 * Create file.
	 */
	protected void createFile(Profile profile, File propertiesFile) {
		try {

			Properties namesTable = getNamesSet(profile);
			String fileHeader = MessageFormat.format(FILE_HEADER, new Object[] {profile.getName()});
			// The stream opens only after the names are collected, so a failure while collecting
			// leaves an existing file untouched.
			FileOutputStream outStream = new FileOutputStream(propertiesFile);
			try {
				namesTable.store(outStream, fileHeader);
				outStream.flush();
			} finally {
				// The stream is closed even if store fails, and that exception still reaches the
				// outer catch.
				outStream.close();
			}

		} catch (Exception exc) {
			// Every failure is traced, logged and shown to the user here, and none is rethrown.
			Trace.catching(ProfileUiPlugin.getInstance(),
				ProfileUiDebugOptions.EXCEPTIONS_CATCHING, this.getClass(), exc.getMessage(), exc);
			Log.error(ProfileUiPlugin.getInstance(), 5, exc
				.getMessage(), exc);
			displayError(exc.getLocalizedMessage());
		}
	}

	/**
	 * Get all elements to include in properties file.
	 */
	protected Properties getNamesSet(Profile profile) {
		Properties namesTable = new Properties();

		// The profile itself is written first, also keyed by its qualified name.
		namesTable.setProperty(buildPropertyId(profile), profile.getName());
		for (Iterator it = profile.eAllContents(); it.hasNext();) {
			Object obj = it.next();
			if (isLocalizable(obj) && obj instanceof NamedElement) {
				NamedElement el = (NamedElement) obj;
				// A null name or qualified name makes this throw, and createFile reports it as an
				// error. Elements with equal keys overwrite earlier ones.
				namesTable.setProperty(buildPropertyId(el), el.getName());
				if (el instanceof Stereotype) {
					String category = StereotypeOperations.getCategoryName((Stereotype) el);
					if (category != null && category.length() > 0) {
						// A category's key and value are both the plain category name, so a
						// category shared by several stereotypes appears only once.
						namesTable.setProperty(category, category);
					}
				}
			}
		}
		return namesTable;
	}

	/**
	 * Built properties key using fully qualified name
	 */
	protected String buildPropertyId(NamedElement el) {
		//
		// Property id is qualified name. Replace named element qualified name delimeter
		// so that properties file is not corrupted.
		//
		String id = el.getQualifiedName();
		// Example: "MyProfile::MyStereotype" becomes "MyProfile__MyStereotype".
		id = id.replace(Q_NAME_DELIMITER, Q_NAME_DELIMITER_REPLACEMENT);
		return id;
	}

	/**
	 * Check if element is eligible for localization.
	 * Classifiers, properties and enumeration literals are eligible, except
	 * extensions and properties whose association resolves to an extension.
	 * @param obj
	 * @return whether the element is localizable
	 */
	protected boolean isLocalizable(Object obj) {
		boolean result = false;
		//
		// Named elements with icons.
		//
		result = (obj instanceof Classifier || obj instanceof Property || obj instanceof EnumerationLiteral);

		//
		// Ignore synthesized properties for metaclass owned attributes.
		//
		if (result && obj instanceof Property) {
			Association association = ((Property) obj).getAssociation();
			if (InternalEObject.class.isInstance(association)) {
				// The association is resolved first because an unresolved proxy would fail the
				// Extension check even when its target is an Extension.
				EObject metaclass = ProxyUtil.resolve((InternalEObject) association);
				if (Extension.class.isInstance(metaclass)) {
					return false;
				}
			}
		}
		// In UML2 an Extension is an Association and so a Classifier, so this exclusion is needed
		// after the first check.
		if (obj instanceof Extension) {
			return false;
		}
		return result;
	}

	/**
	 * Get resource (profile) name.
	 * @param profile
	 * @return the resource file name without extension, or the profile name
	 */
	protected String getResourceName(Profile profile) {
		String name = profile.getName();
		//
		// If the file's URI is hierarchical, use the file name
		//
		URI uri = profile.eResource().getURI();
		// Non-hierarchical URIs keep the profile name. Otherwise only the last extension is
		// stripped, so ".../MyProfile.epx" gives "MyProfile".
		if (uri.isHierarchical()) {
			name = uri.lastSegment();
			int extensionIdx = name.lastIndexOf("."); //$NON-NLS-1$
			if (extensionIdx >= 0) {
				name = name.substring(0, extensionIdx);
			}
		}
		return name;
	}

	protected void displayError(String errStr) {

		// Code 6 is the same one ReleaseProfileActionDelegate uses for its error status.
		Status status = new Status(IStatus.ERROR, ProfileUiPlugin.getPluginId(),
			6, MessageFormat.format(
				ERROR_MSG, new Object[] {errStr}), null);
		ErrorDialog.openError(Display.getCurrent().getActiveShell() != null
			? Display.getCurrent().getActiveShell()
			: PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), ERROR_DIALOG_TITLE,
			null, status);
	}

}
