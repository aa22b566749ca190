package com.ibm.xtools.ras.edit.ui.editor.extension.internal;

import com.ibm.xtools.ras.core.internal.CoreStatusCodes;
import com.ibm.xtools.ras.core.utils.internal.ExtendedMultiStatus;
import com.ibm.xtools.ras.edit.ui.IEditorPage;
import com.ibm.xtools.ras.edit.ui.internal.EditUiPlugin;
import com.ibm.xtools.ras.edit.ui.internal.EditUiStatusCodes;
import com.ibm.xtools.ras.edit.ui.l10n.internal.ResourceManager;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;

/**
 * Holds data about a page IConfigurationElement.
 */
public class PageFromExtensionImpl
		implements IPageFromExtension
{
	/**
	 * The configuration element of the page. We will not hold a reference to the
	 * parent editor's IConfigurationElement.
	 */
	private IConfigurationElement element = null;
	
	/**
	 * The name of the IEditorPage implementation class.
	 */
	private String classname = null;
	
	/**
	 * Used both to read the class name and as the attribute passed to createExecutableExtension.
	 */
	public static final String ATTR_CLASS = "class";
	
	/**
	 * The string representation of the priority
	 */
	private String strPriorityAttr = null;
	
	/**
	 * The integer representation of the priority
	 */
	int priority = -1; 
	
	public static final String ATTR_PRIORITY = "priority";
	
	/**
	 * Stores whether a successful initialization has taken place already or not.
	 */
	private boolean initialized = false;
	
	/**
	 * Reference to the editor page class instance
	 */
	private IEditorPage page = null;
	
	/**
	 * Constructor. Stores a reference to the page IConfigurationElement.
	 * 
	 * @param theElement
	 *        An IConfigurationElement representing a page element within a valid IEditorCustomization
	 *        extension. Must not be <code>null</code>.
	 * @throws IllegalArgumentException
	 *         Thrown if an attempt is made to pass in a <code>null</code> element.
	 */
	public PageFromExtensionImpl(IConfigurationElement theElement) throws 
								IllegalArgumentException
	{
		if (theElement != null) {
			this.element = theElement;
			// Raw attribute strings, which may be null. They are only checked in initialize().
			this.classname = element.getAttribute(ATTR_CLASS);
			this.strPriorityAttr = element.getAttribute(ATTR_PRIORITY);
		} else {
			throw new IllegalArgumentException();
		}
		
	}
	
	/*
	 * @see com.ibm.xtools.ras.edit.ui.editor.extension.internal.IPageFromExtension.initialize()
	 */
	public IStatus initialize() {
		ExtendedMultiStatus overallStatus = 
				new ExtendedMultiStatus(IStatus.OK, EditUiPlugin.getPluginId(), 
										CoreStatusCodes.OK, null, null); 
		// Once initialized, later calls return a fresh OK status and do not create the page
		// instance again.
		if(!isInitialized()) {
			IStatus validationStatus = validateAttributeStrings();
			if(validationStatus.getSeverity() == IStatus.OK) {
				try { // convert the string representation of the priority to an integer
					// Parsed before the class is instantiated, so a bad priority never loads the
					// page class. The blank check does not trim for parsing: "10" gives 10, but "
					// 10" passes validation and then throws here. Negative values are accepted.
					priority = Integer.parseInt(strPriorityAttr); // throws NumberFormatException
					// create the IEditorPage instance
					createPageClassInstance(); // throws CoreException
					// Set only after both the parse and the instantiation succeed. After any
					// failure a later call tries again.
					initialized = true;
				}
				catch(NumberFormatException nfExc) {
					String[] args = { 
								ATTR_PRIORITY, element.getName(), 
								element.getDeclaringExtension().getNamespace() };
					String msg = ResourceManager.getI18NString(
							"_ERROR_EditorExtensionLoader.InvalidIntAttribute", //$NON-NLS-1$
							args);
					// Replaces the overall status instead of adding to it, and keeps the exception
					// as the cause.
					overallStatus = new ExtendedMultiStatus(
								IStatus.ERROR, EditUiPlugin.getPluginId(), 
								EditUiStatusCodes.ERROR_INVALID_EXTENSION_ATTRIBUTE, msg, nfExc);
				}
				catch (CoreException e) {
					// can be caused by a bad class name
					IStatus status = e.getStatus();
					// The CoreException's own status already holds the detailed message, so it is
					// added as is.
					ExtendedMultiStatus.addToMultiStatus(overallStatus, status);
				}
				catch (ClassCastException ccExc) {
					// the class doesn't implement the IEditorPage interface
					String[] args = { 
							ATTR_CLASS, element.getName(), 
							element.getDeclaringExtension().getNamespace(),
							IEditorPage.class.getName()
					};
					String msg = ResourceManager.getI18NString(
							"_ERROR_EditorExtensionLoader.InvalidClassInExtension", //$NON-NLS-1$
							args);
					// The ClassCastException comes from the cast in createPageClassInstance when
					// the class does not implement IEditorPage.
					overallStatus = new ExtendedMultiStatus(IStatus.ERROR,
							EditUiPlugin.getPluginId(),
							EditUiStatusCodes.ERROR_INVALID_EXTENSION_ATTRIBUTE,
							msg, ccExc);
				}
			} else { // attributes missing
				ExtendedMultiStatus.addAllToMultiStatus(overallStatus, validationStatus);
			}
		}
		
		return overallStatus;
	}
	
	/**
	 * Attempts to create the IEditorPage instance. Throws any exceptions associated
	 * with IConfigurationElement.createExecutableExtension() to the caller for special processing.
	 * 
	 * @throws CoreException
	 */
	private void createPageClassInstance() throws CoreException {
		// Loads and instantiates the class named by the "class" attribute. The cast is what raises
		// the ClassCastException handled in initialize().
		page = (IEditorPage) element.createExecutableExtension(ATTR_CLASS);
	}
	
	/*
	 * @see com.ibm.xtools.ras.edit.ui.editor.extension.internal.IPageFromExtension.isInitialized()
	 */
	public boolean isInitialized() {
		return initialized;
	}
	
	/*
	 * @see com.ibm.xtools.ras.edit.ui.editor.extension.internal.IPageFromExtension.getClassname()
	 */
	public String getClassname() {
		return classname;
	}
	
	/*
	 * @see com.ibm.xtools.ras.edit.ui.editor.extension.internal.IPageFromExtension.getPriority()
	 */
	public int getPriority() {
		// Stays -1 until initialize() succeeds.
		return priority;
	}
	
	/*
	 * @see com.ibm.xtools.ras.edit.ui.editor.extension.internal.IPageFromExtension.getPageClassInstance()
	 */
	public IEditorPage getPageClassInstance() {
		// Stays null until initialize() succeeds.
		return page;
	}
	
	/**
	 * Makes sure that all the required values like class name, priority, etc. were specified in the input.
	 * 
	 * @return
	 *        Whether there appears to be a valid class name, priority, etc.
	 */
	private IStatus validateAttributeStrings() {
		ExtendedMultiStatus overallStatus = 
			new ExtendedMultiStatus(IStatus.OK, EditUiPlugin.getPluginId(), 
									CoreStatusCodes.OK, null, null); 
		
		// Both attributes are checked independently, so when both are missing, two errors are
		// reported together.
		if(classname == null || classname.trim().length() == 0) {
			// missing required attribute
			// Create the parameters for the substitution message
			String[] args = { ATTR_CLASS, element.getName(), 
							  element.getDeclaringExtension().getNamespace() };
			String msg = ResourceManager.getI18NString("_ERROR_EditorExtensionLoader.InvalidAttribute", //$NON-NLS-1$
													   args);
			IStatus status = new ExtendedMultiStatus(IStatus.ERROR, EditUiPlugin.getPluginId(),
								EditUiStatusCodes.ERROR_INVALID_EXTENSION_ATTRIBUTE, msg, null);
			ExtendedMultiStatus.addToMultiStatus(overallStatus, status);
		}
		if(strPriorityAttr == null || strPriorityAttr.trim().length() == 0) {
			// missing required attribute
			// Create the parameters for the substitution message
			String[] args = { ATTR_PRIORITY, element.getName(), 
							  element.getDeclaringExtension().getNamespace() };
			String msg = ResourceManager.getI18NString("_ERROR_EditorExtensionLoader.InvalidAttribute", //$NON-NLS-1$
													   args);
			IStatus status = new ExtendedMultiStatus(IStatus.ERROR, EditUiPlugin.getPluginId(),
								EditUiStatusCodes.ERROR_INVALID_EXTENSION_ATTRIBUTE, msg, null);
			ExtendedMultiStatus.addToMultiStatus(overallStatus, status);
		}
		
		return overallStatus;
	}
	
} // PageFromExtensionImpl
