package com.ibm.xtools.ras.edit.ui.editor.extension.internal;

import com.ibm.xtools.ras.core.internal.CoreStatusCodes;
import com.ibm.xtools.ras.core.utils.internal.ExtendedMultiStatus;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.edit.ui.editor.internal.EditorExtensionLoader;
import com.ibm.xtools.ras.edit.ui.internal.EditUiDebugOptions;
import com.ibm.xtools.ras.edit.ui.internal.EditUiPlugin;
import com.ibm.xtools.ras.edit.ui.internal.EditUiStatusCodes;
import com.ibm.xtools.ras.edit.ui.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.profile.core.ProfileCorePlugin;
import com.ibm.xtools.ras.profile.core.util.ProfileIDHelper;

import java.util.ArrayList;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Holds data about a customization model defined in a configuration element. Also stores references to certain custom
 * classes specified in the extension.
 */
public class EditorCustomizationExtensionImpl
			implements IEditorCustomizationExtension
{	
	/**
	 * The configuration element of the extension
	 */
	private IConfigurationElement element = null;
	
	/**
	 * The profile-id attribute value
	 */
	private String profileIdHistory = null;
	
	/**
	 * Assigned only when loadAndValidatePages finds at least one valid page. Until then it stays
	 * null.
	 */
	private IPageFromExtension[] pageElements = null;
	
	IConfigurationElement[] pageConfigElements = null;
	
	// constants
	/**
	 * The profile-id attribute name
	 */
	public static String ATTR_PROFILEID = "profile-id"; //$NON-NLS-1$
	
	/**
	 * The extension "page" element name
	 */
	public static String ELEMENT_PAGE = "page"; //$NON-NLS-1$
	
	/**
	 * Stores whether a successful initialization has taken place already or not.
	 */
	private boolean initialized = false;
	
	/**
	 * The page elements that initialized successfully
	 */
	private ArrayList pages;
	
	/**
	 * Constructor. Stores a reference to the IEditorCustomization configuration element.
	 * 
	 * @param theElement
	 *        An IConfigurationElement representing a customization extension. Must not be <code>null</code>.
	 * @throws IllegalArgumentException
	 *         Thrown if an attempt is made to pass in a <code>null</code> element.
	 */
	public EditorCustomizationExtensionImpl(IConfigurationElement theElement) throws
						IllegalArgumentException
	{
		if (theElement != null) {
			this.element = theElement;
			// Raw attribute value, read before any validation. initialize() reads it again once
			// the attribute has passed validateAttribute.
			this.profileIdHistory = element.getAttribute(ATTR_PROFILEID);
		} else {
			throw new IllegalArgumentException();
		}
	}
	
	/*
	 * @see com.ibm.xtools.ras.edit.ui.editor.extension.internal.IEditorCustomizationExtension.getProfileIdHistory()
	 */
	public String getProfileIdHistory() {
		return profileIdHistory;
	}
	
	/*
	 * @see com.ibm.xtools.ras.edit.ui.editor.extension.internal.IEditorCustomizationExtension.getPages()
	 */
	public IPageFromExtension[] getPages() {
		// Returns null until initialize() has loaded at least one valid page. Callers get this
		// object's own array, not a separate one.
		return pageElements;
	}
	
	/*
	 * @see com.ibm.xtools.ras.edit.ui.editor.extension.internal.IEditorCustomizationExtension.initialize()
	 */
	public IStatus initialize()
	{
		// There is no guard against repeated calls. Each call validates again and builds new page
		// objects and page instances.
		Trace.entering(EditUiPlugin.getDefault(), EditUiDebugOptions.METHODS_ENTERING, null);
		ExtendedMultiStatus overallStatus = 
				new ExtendedMultiStatus(IStatus.OK, EditUiPlugin.getPluginId(), 
										CoreStatusCodes.OK, null, null); 

		// validate the attributes
		IStatus status = validateAttribute(ATTR_PROFILEID);
		if(status.getSeverity() == IStatus.OK) { // validation passed - continue with the initialization
			profileIdHistory = element.getAttribute(ATTR_PROFILEID);
			
			// Make sure the profile ID is found in the Profile Service
			if (ProfileCorePlugin.getDefault().getRASProfileService().getProfile(profileIdHistory) == null) { // error: profile not found
				// create the message...
				String[] args = { ATTR_PROFILEID, element.getName(), 
								  element.getDeclaringExtension().getNamespace() };
				String msg = ResourceManager.getI18NString("_ERROR_EditorExtensionLoader.InvalidAttribute", //$NON-NLS-1$
						args);
		
				// add the status to multi-status and return
				ExtendedMultiStatus.addAllToMultiStatus(overallStatus,
						new Status(IStatus.ERROR, EditUiPlugin.getPluginId(),
								EditUiStatusCodes.ERROR_INVALID_EXTENSION_PROFILE, msg, null));
				// Setting the code explicitly lets callers tell an unknown profile apart from page
				// failures, which carry their own code.
				overallStatus.setCode(EditUiStatusCodes.ERROR_INVALID_EXTENSION_PROFILE);
			}
			else { // Profile ID is good - we can continue
				// Now, try to validate the page elements in the customization extension.
				// This causes the page classes to be loaded.
				IStatus pageStatus = loadAndValidatePages();
				// Page failures are reported here but do not block initialization. Only a bad
				// profile-id does.
				if(pageStatus.getSeverity() != IStatus.OK) { // must have been an error
					ExtendedMultiStatus.addAllToMultiStatus(overallStatus, pageStatus);
					// Passes on the page-level code, for example ERROR_INVALID_EXTENSION when no
					// page was valid.
					overallStatus.setCode(pageStatus.getCode());
				}
				// It's initialized as long as the profile-id was valid, regardless of
				// the result of loading the pages.
				initialized = true;
			}
		} else { // There was an unexpected error with the profile ID attribute
			ExtendedMultiStatus.addAllToMultiStatus(overallStatus, status);
			// A blank or malformed attribute is reported here under the profile code, although the
			// child status carries ERROR_INVALID_EXTENSION_ATTRIBUTE.
			overallStatus.setCode(EditUiStatusCodes.ERROR_INVALID_EXTENSION_PROFILE);
		}
		
		Trace.exiting(EditUiPlugin.getDefault(), EditUiDebugOptions.METHODS_EXITING, overallStatus);
		return overallStatus;
	}
	
	/*
	 * @see com.ibm.xtools.ras.edit.ui.editor.extension.internal.IEditorCustomizationExtension.isInitialized()
	 */
	public boolean isInitialized() {
		return initialized;
	}
	
	/**
	 * Validate the specified attribute value. 
	 * 
	 * @param attributeName
	 *        the attribute to be validated
	 * @return
	 *        An <code> IStatus </code> object reflecting the result of the validation.
	 */
	private IStatus validateAttribute(String attributeName) {
		Trace.entering(EditUiPlugin.getDefault(), EditUiDebugOptions.METHODS_ENTERING, 
				new Object[] {attributeName});
		IStatus status = new ExtendedMultiStatus(
				IStatus.OK, EditUiPlugin.getPluginId(), CoreStatusCodes.OK, null, null);
		
		String value = element.getAttribute(attributeName);
		// A value that is only whitespace counts as missing, the same as an absent attribute.
		if(value == null || value.trim().length() == 0) {
			// missing required attribute
			status = constructAttributeValidationFailureStatus(attributeName);
		}
		else {
			// The profile ID must also be well formed
			if(attributeName.equals(ATTR_PROFILEID)) {
				// Only profile-id gets the extra well-formedness check. Any other attribute only
				// needs to be non-blank.
				if(!ProfileIDHelper.isValid(element.getAttribute(attributeName))) {
					// malformed profile ID
					status = constructAttributeValidationFailureStatus(attributeName);
				}
			}
		}
		
		Trace.exiting(EditUiPlugin.getDefault(), EditUiDebugOptions.METHODS_EXITING, status);
		return status;
	}
	
	/**
	 * Creates and returns an {@link IStatus} indicating a failure to retrieve or validate the value of the
	 * specified attribute.
	 * 
	 * @param attributeName
	 *        The attribute whose retrieval or validation failed
	 * @return The created {@link IStatus}.
	 */
	private IStatus constructAttributeValidationFailureStatus(String attributeName) {
		Trace.entering(EditUiPlugin.getDefault(), EditUiDebugOptions.METHODS_ENTERING, 
					   new Object[] {attributeName});		
		
		// Create the parameters for the substitution message
		String[] args = { attributeName, element.getName(), 
						  element.getDeclaringExtension().getNamespace() };
		String msg = ResourceManager.getI18NString("_ERROR_EditorExtensionLoader.InvalidAttribute", //$NON-NLS-1$
												   args);
		IStatus status = new ExtendedMultiStatus(IStatus.ERROR, EditUiPlugin.getPluginId(), 
									  EditUiStatusCodes.ERROR_INVALID_EXTENSION_ATTRIBUTE,
									  msg, null);
		
		Trace.exiting(EditUiPlugin.getDefault(), EditUiDebugOptions.METHODS_EXITING, status);
		return status;
	}
	
	/**
	 * If at least one or more extension "page" elements are found and the IEditorPage classes instantiate
	 * successfully, return OK. Otherwise, return an appropriate error status.
	 * 
	 * @return
	 *        OK if at least one valid extension "page" elements were found. Otherwise, an
	 *        appropriate error status.
	 */
	private IStatus loadAndValidatePages() {
		Trace.entering(EditUiPlugin.getDefault(), EditUiDebugOptions.METHODS_ENTERING, null);
		// Recreated on every call, so pages from an earlier call are not carried over.
		pages = new ArrayList();
		
		ExtendedMultiStatus overallStatus = 
					new ExtendedMultiStatus(IStatus.OK, EditUiPlugin.getPluginId(), 
											CoreStatusCodes.OK, null, null); 
		
		// Pick out the extension "page" elements, create and validate a "page" element from each.
		// Only "page" elements that pass validation will be included in the array, which will be 
		// assigned to this.pageElements.
		IConfigurationElement[] children = element.getChildren();
		if(children != null) {
			for(int i = 0; i < children.length; i++) {
				// Children with any other element name are skipped silently and produce no status.
				if (ELEMENT_PAGE.equals(children[i].getName())) {
					PageFromExtensionImpl page = new PageFromExtensionImpl(children[i]);
					ExtendedMultiStatus status = (ExtendedMultiStatus)page.initialize();
					if(status.getSeverity() == IStatus.OK) { // page initialized successfully
						pages.add(page);
					}
					else { // page failed to initialize
						// A failing page does not stop the loop. Its status is collected and the
						// remaining pages are still tried.
						ExtendedMultiStatus.addAllToMultiStatus(overallStatus, status);
					}
				}
			}
		}
		
		// If there weren't at least one valid extension "page" element found in the extension,
		// the validation fails.
		if(pages.size() < 1) {
			// At least one extension "page" element is required in the extension.
			String[] args = { EditorExtensionLoader.EXTENSION_POINT_ID, 
			                  element.getDeclaringExtension().getNamespace() };

			String msg = ResourceManager.getI18NString(
					"_ERROR_EditorExtensionLoader.InvalidExtensionNoValidPages", //$NON-NLS-1$
					args);

			IStatus status = new ExtendedMultiStatus(IStatus.ERROR, EditUiPlugin.getPluginId(),
									  EditUiStatusCodes.ERROR_INVALID_EXTENSION,
									  msg, null);
			ExtendedMultiStatus.addToMultiStatus(overallStatus, status);
			// The no-valid-pages code overrides any code left by individual page failures above.
			overallStatus.setCode(EditUiStatusCodes.ERROR_INVALID_EXTENSION);
		}
		else  { // success! we have at least one page
			// Convert the list of valid pages to an IPageFromExtension array and 
			// assign to this.pageElements.
			pageElements = new IPageFromExtension[pages.size()];
			// The array keeps declaration order. It is not sorted by priority here.
			pages.toArray(pageElements);
		}
		
		Trace.exiting(EditUiPlugin.getDefault(), EditUiDebugOptions.METHODS_EXITING, overallStatus);
		return overallStatus;
	}
	
} // EditorCustomizationExtensionImpl
