package com.ibm.xtools.ras.edit.ui.editor.internal;

import com.ibm.xtools.ras.core.internal.CoreStatusCodes;
import com.ibm.xtools.ras.core.utils.internal.ExtendedMultiStatus;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.edit.ui.IEditorPage;
import com.ibm.xtools.ras.edit.ui.editor.extension.internal.EditorCustomizationExtensionImpl;
import com.ibm.xtools.ras.edit.ui.editor.extension.internal.IPageFromExtension;
import com.ibm.xtools.ras.edit.ui.internal.EditUiDebugOptions;
import com.ibm.xtools.ras.edit.ui.internal.EditUiPlugin;
import com.ibm.xtools.ras.edit.ui.internal.EditUiStatusCodes;
import com.ibm.xtools.ras.edit.ui.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.profile.core.util.ProfileIDHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * This class is really a helper class.  <code>EditorExtensionLoader</code> contains
 * code for reading the <code>editorCustomization</code> extensions.
 */
public class EditorExtensionLoader {

	   // The id of the extension point.
	private static final String CUSTOMIZATION_ID = "editorCustomization"; //$NON-NLS-1$

	/**
	 *	Extension point id for editor customization.
	 */
	public static final String EXTENSION_POINT_ID = new StringBuffer(
		String.valueOf(EditUiPlugin.getPluginId())).append(".").append( //$NON-NLS-1$
		CUSTOMIZATION_ID).toString();		

		// When looking through the extension list, which profile are we after?
		static String defaultProfileID = null;		
		// The attribute id and its value, for profile id comparison
		static final String ATTRIBUTE_PROFILE = "profile-id"; //$NON-NLS-1$
		// What is the given profile?
		private String theProfile="";
		// These are the pages returned after the extension has been read in.
		private IEditorPage [] pages = null;

		// The EditorCustomization extensions specify a profile id, so the
		// list of pages from each extension is recorded here.  This table
		// provides a page -> profile id history mapping.
		private Hashtable page2ProfileMap = new Hashtable();
		


	/**
	 * Initialize the extension loader.
	 * 
	 * @param profileId the profile to be loading.
	 */
	public EditorExtensionLoader(String profileId) {
		// Just save off the profile id.
		theProfile = profileId;

	}

	/**
	 * Initializes the extension stuff
	 * This method loads the information from 
	 * <code>EditorCustomizationExtension</code>  extension points
	 * and adds the <code>IEditorPages</code> in those extensions
	 * to a list of <code>IPageFromExtension</code> objects, from which
	 * the pages are extracted.  The pages are then retrievable 
	 * via the <code>getPages</code> method in this class. These
	 * pages are then added to the editor.
	 * 
	 * @return The success of this was translated into an IStatus object 
	 * or <code>StatusCode.OK</code> if everything was alright
	 */
	public IStatus initialize() {
		// Entry and exit are traced on every path, so the exit trace at the end must stay
		// reachable. Adding an early return here would leave unmatched entering records.
		Trace.entering(EditUiPlugin.getDefault(),
				EditUiDebugOptions.METHODS_ENTERING, null);

		// Starts at OK. Child statuses are merged in with addAllToMultiStatus, and the code is
		// only overwritten when no pages are found.
		ExtendedMultiStatus overallStatus = new ExtendedMultiStatus(
				IStatus.OK, EditUiPlugin.getPluginId(), CoreStatusCodes.OK,
				null, null);

		// Holds IPageFromExtension objects, not IEditorPage. The later cast and sortPages both
		// depend on this element type.
		ArrayList pageList = new ArrayList();

		IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();

		// Get the extension point
		IExtensionPoint extensionPoint = pluginRegistry
				.getExtensionPoint(EXTENSION_POINT_ID);

		// Get the extensions.
		// Each extension this finds is an extension that specifies
		// the "editorCustomization" schema.
		// Within each of the extensions, there is an editorCustomization
		// that we will load using <code>EditorCustomizationExtensionImpl</code>
		IExtension[] extensions = extensionPoint.getExtensions();

		// For each extension,
		for (int i = 0; i < extensions.length; i++) {
			// Get the configuration elements for each extension
			IConfigurationElement[] configElements = extensions[i]
					.getConfigurationElements();

			// Only children named editorCustomization are handled. Other element names in the same
			// extension are ignored without any status.
			for (int j = 0; j < configElements.length; j++) {
				// Get the editorCustomization elements
				if (configElements[j].getName().equals(CUSTOMIZATION_ID)) {
					// We have a match.
					EditorCustomizationExtensionImpl customization = new EditorCustomizationExtensionImpl(
							configElements[j]);

					// This call to initialize makes the call to retrieve the editor pages
					IStatus status = customization.initialize();

					// Here we disregard any entirely invalid extensions or extensions for
					// the wrong profile id
					// Make sure the extension is valid and matches our profile
					if ((status.getCode() != EditUiStatusCodes.ERROR_INVALID_EXTENSION)
							&& (status.getCode() != EditUiStatusCodes.ERROR_INVALID_EXTENSION_PROFILE)) {
						// Pages are taken only when the extension is not rejected as invalid and
						// its profile-id matches. Each customization is still initialized before
						// the profile check, whatever its profile.
						if (doesProfileMatch(configElements[j])) {
							addPagesFromEditorCustomization(pageList,
									customization);
						}
					}

					// If there was an error, add the status from the extension point
					// to our own status object. Be careful to check for "WRONG PROFILE"
					// messages.
					if (status.getSeverity() != IStatus.OK) {
						// Extensions with the "wrong" profile id must be labeled as
						// such, and not "invalid extension" since the 'wrong'
						// extension might be valid for other profile ids
						if ((EditUiStatusCodes.ERROR_INVALID_EXTENSION_PROFILE == status
								.getCode())
								|| (doesProfileMatch(configElements[j]))) {
							// A wrong-profile status is always kept so it is reported as such. Any
							// other non-OK status is kept only for extensions whose profile
							// matches, so errors from other profiles' extensions are dropped.
							ExtendedMultiStatus.addAllToMultiStatus(
									overallStatus, status);
						}
					}
				}
			}
		}

		// Sort the page list by priority and extract the pages
		if (pageList.size() > 0) {
			// Sorting by ascending priority must happen before the array is filled, because editor
			// pages come out in array order.
			sortPages(pageList);

			int count = 0;
			// Sized exactly to the list. When no page is found this array is never created, and
			// pages stays null.
			pages = new IEditorPage[pageList.size()];

			for (Iterator iter = pageList.iterator(); iter.hasNext();) {
				IPageFromExtension element = (IPageFromExtension) iter.next();

				// Retrieve the page object from the IPageFromExtension object
				pages[count++] = element.getPageClassInstance();
			}
		} else {
			// No pages - give them an error about no pages found
			String msg = ResourceManager
					.getI18NString("_ERROR_EditorExtensionLoader.NoValidPagesFound"); //$NON-NLS-1$

			// An empty result is reported as an ERROR child and also as the overall code. Callers
			// can then test the code without scanning the children.
			ExtendedMultiStatus.addAllToMultiStatus(overallStatus, new Status(
					Status.ERROR, EditUiPlugin.getPluginId(),
					EditUiStatusCodes.ERROR_NO_EDITOR_PAGES_FOUND, msg, null));

			// Finally, set the status code for no editor pages found
			overallStatus
					.setCode(EditUiStatusCodes.ERROR_NO_EDITOR_PAGES_FOUND);

		}

		Trace.exiting(EditUiPlugin.getDefault(),
				EditUiDebugOptions.METHODS_EXITING, overallStatus);

		return overallStatus;

	}

	/**
	 * From the pages found in the passed EditorCustomizationExtensionImpl,
	 * add them to the passed (presumably previously built) list of pages.
	 * 
	 * @param pageList
	 * @param customization
	 */
	private void addPagesFromEditorCustomization(ArrayList pageList,
			EditorCustomizationExtensionImpl customization) {
		// Every page is added to the list, and its page instance is mapped to the extension's
		// profile id history. A page instance that appears twice keeps the history of the last
		// extension.
		Trace.entering(EditUiPlugin.getDefault(),
				EditUiDebugOptions.METHODS_ENTERING, new Object[] { pageList,
						customization });

		// For each page found in our extension
		for (int k = 0; k < customization.getPages().length; k++) {
			// Add the page to our list of editor pages
			pageList.add(customization.getPages()[k]);

			// Set up the profile IDs as the page is added.
			// Here, for each page, associate the list of profile ids from
			// the editorCustomization extension.
			// Add the page and the list of ids for that page.
			page2ProfileMap.put(customization.getPages()[k]
					.getPageClassInstance(), customization
					.getProfileIdHistory());
		}
		Trace.exiting(EditUiPlugin.getDefault(),
				EditUiDebugOptions.METHODS_EXITING);

	}

	/**
	 * Does the currently selected profile match anything on the end of the 
	 * passed element?
	 * 
	 * @param element
	 * @return <code>true</code> if the element's profile id matches the given profile
	 */
	private boolean doesProfileMatch(IConfigurationElement element) {

		Trace.entering(EditUiPlugin.getDefault(),
				EditUiDebugOptions.METHODS_ENTERING, new Object[] { element });
		boolean retVal = false;

		// Get the string representation of the profile id of the passed element.
		if (theProfile != null) {
			// theProfile may expand to several ids, and a match on any one of them is enough. An
			// element with no profile-id attribute never matches, and a null theProfile never
			// matches.
			String[] profiles = ProfileIDHelper.getProfileIDs(theProfile);

			for (int i = 0; i < profiles.length; i++) {
				String elementProfile = element
						.getAttribute(ATTRIBUTE_PROFILE);

				// Does the selected profile match the profile of the passed element?
				if (profiles[i].equals(elementProfile)) {
					retVal = true;
					break;
				}
			}
		}
		Trace.exiting(EditUiPlugin.getDefault(),
				EditUiDebugOptions.METHODS_EXITING, new Boolean(retVal));

		return retVal;
	}

	/**
	 * Getter method for the pages.
	 */
	public IEditorPage[] getPages() {
		// Null before initialize runs or when no pages were found. Otherwise it returns the
		// internal array itself.
		return pages;
	}

	/**
	 * Return the hash table that relates the pages to the profiles
	 */

	public Hashtable getPage2ProfileTable() {
		// Returns the live table, so changes made by the caller affect this loader's mapping.
		return page2ProfileMap;
	}

	/**
	 * Here, we sort the pages, which are packaged in
	 * PageFromExtension objects, based on priority.
	 * 
	 * @param pageList
	 */
	private void sortPages(List pageList) {
		// This defines the sort criteria
		// For the purposes of sorting, simply compare the
		// two objects based on priority.
		Comparator comparator = new Comparator() {
			public int compare(Object a, Object b) {
				IPageFromExtension element1 = (IPageFromExtension) a;
				IPageFromExtension element2 = (IPageFromExtension) b;

				// Get the priorities
				int priority1 = element1.getPriority();
				// Ascending order puts lower numbers first. For example, priorities 10 and 5 give
				// 10 - 5 = 5, so the page with priority 5 sorts ahead. Collections.sort is stable,
				// so equal priorities keep registry order.
				int priority2 = element2.getPriority();

				// Return the result
				return priority1 - priority2;
			}
		};

		// Sort the list.
		Collections.sort(pageList, comparator);
	}

}
