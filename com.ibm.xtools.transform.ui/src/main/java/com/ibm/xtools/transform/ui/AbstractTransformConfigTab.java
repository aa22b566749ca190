package com.ibm.xtools.transform.ui;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.ui.internal.ConfigurationManager;
import com.ibm.xtools.transform.ui.internal.TransformConfiguration;
import com.ibm.xtools.transform.ui.internal.dialogs.BaseTransformConfigTab;

import java.util.List;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * This is the superclass for custom tab components added by transformations
 * to the pop-up configuration dialog. Custom tabs are provided by the 
 * {@link AbstractTransformGUI} class for a transformation. Tab data is stored
 * in the form of a String (tabData) and may be composed of lists. During the tab update,
 * these lists should be serialized into a single string datum.
 */

public abstract class AbstractTransformConfigTab extends BaseTransformConfigTab
		{
	
	
	/**
	 * Constructs a custom tab object for the given context descriptor object.
	 *  
	 * @param context The transformation for which a custom tab configuration interface is
	 * being defined.
	 * 
	 * @param tabId The ID of this tab.
	 * 
	 * @param tabName A title for the tab configuration interface.
	 */
	public AbstractTransformConfigTab(ITransformationDescriptor context,
			String tabId, String tabName) {
		super(context, tabId, tabName);
	}
	
	/** 
	 * Creates the GUI component for the tab config. data-entry interface.
	 * 
	 * @param parent The parent composite component for the tab config interface.
	 * 
	 * @return The tab's root composite component.
	 */
	public abstract Control createContents(Composite parent);
	
	/**
	 *  Sets the data and state of all GUI components of the tab.
	 * 
	 * @param tabData Tab data value.
	 */
	public abstract void setTabData(String tabData);
	
	/**
	 * Returns the data associated with the tab's GUI components. 
	 * 
	 * @return The data associated with the tab's GUI components. 
	 */
	public abstract String getTabData();
	
	/**
	 * Uses the tab's data to populate the appropriate slots in the transformation 
	 * context. 
	 * 
	 * @param context Transformation context for the transformation to which 
	 * this tab's data is related.
	 * 
	 * @param tabData Tab's serialized data.
	 */
	public abstract void populateContext(ITransformContext context, String tabData);

	/**
	 * Disposes the GUI components associated with this tab. Default implementation
	 * is empty; subclasses that need to do cleanup should override this method. 
	 */
	public void dispose(){return;}

	/**
	 * Get the transformation context for the currently active 
	 * transform.
	 * 
	 * @return The transformation context for the currently active transform. Returns
	 * null if no transform is active. 
	 */
	protected final ITransformContext getCurrentTransformContext() {
		// There is no current configuration when no transform is active, so null is returned.
		// Otherwise a new context is built on every call.
		TransformConfiguration curConfig = 
			ConfigurationManager.getInstance().getCurContextConfig();
		if (curConfig == null) return null;
		else {
			List curSelection = ConfigurationManager.getInstance().getSource();
			// Passing true makes each tab supply getTabData(), so edits not yet saved in the
			// dialog appear in the context.
			return curConfig.constructContext(curSelection, true); 
		}
	}// getCurrentTransformContext()

	/**
	 * Fires an event to indicate that this tab's data is dirty. 
	 */
	public final void setDirty(){super.setDirty();return;}

	/**
	 * Fires an event to display informational message associated with this
	 * tab.
	 * 
	 * @param message The message to display.
	 */
	protected final void setMessage(String message){
		// These wrappers are final, so subclasses can fire the message and error events but cannot
		// redefine how they are delivered.
		super.setMessage(message);}
	
	/**
	 * Fires an event to display an error message associated with this tab. 
	 * 
	 * @param errorMessage The error message to display.
	 */
	protected final void setErrorMessage(String errorMessage){
		super.setErrorMessage(errorMessage);}

}// AbstractTransformConfigTab<>
