package com.ibm.xtools.transform.ui;

import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.ui.internal.ConfigurationManager;
import com.ibm.xtools.transform.ui.internal.TransformProxy;
import com.ibm.xtools.transform.ui.internal.dialogs.DefaultPropertyTab;
import com.ibm.xtools.transform.ui.internal.dialogs.TransformCommonTab;
import com.ibm.xtools.transform.ui.internal.dialogs.UMLTargetTab;
import com.ibm.xtools.transform.ui.internal.l10n.TransformResourceManager;

/**
 * This class defines the interface through which GUI developers may add GUI
 * components to a registered transformation. GUI developers who wish to 
 * filter options using more information/features of their 
 * transformation may perform this task by overriding method(s) of this class. 
 * The base class implementation of this class should be sufficient for simple transformations.
 * Default GUI widgets may be over-ridden where necessary. 
 */

public class AbstractTransformGUI {
	

	/**
	 * Constructs a default property tab for the 
	 * given transformation descriptor. 
	 * 
	 * @param desc The transformation descriptor for which this is the default property tab. 
	 * 
	 * @return A concrete configuration tab object.
	 */
	public static final AbstractTransformConfigTab createDefaultPropertyTab(
			ITransformationDescriptor desc) {
		// The title comes from localized resources, while the id is fixed by the tab class. Every
		// default property tab therefore shares one id.
		String name = TransformResourceManager.getI18NString("TransformUI.PropTabTitle"); 
		return new DefaultPropertyTab(desc, DefaultPropertyTab.getId(), name);
	}

	/**
	 * Constructs the transformation config option tab for selecting
	 * a UML2 container. This tab is used in transformations targeting
	 * UML2 models. 
	 * 
	 * @param context The transformation context descriptor for which
	 * this tab is being constructed.
	 * 
	 * @return A concrete configuration tab object.
	 */
	public static final AbstractTransformConfigTab createUML2TargetContainerTab(
			ITransformationDescriptor context){
		String title = TransformResourceManager.getI18NString("TransformUI.UMLTargetTab.Title");
		// Same pattern as the property tab: the id comes from UMLTargetTab and the title from
		// resources.
		return new UMLTargetTab(context, UMLTargetTab.getId(), title);
	}

	/**
	 * Constructs the common configuration tab for a transformation.
	 * 
	 * @param context Transformation context descriptor object for which this
	 * tab is being constructed. 
	 * 
	 * @return A transformation common configuration tab object. 
	 */
	public static final AbstractTransformConfigTab createTransformCommonTab(ITransformationDescriptor context){
		String title = TransformResourceManager.getI18NString("TransformUI.ConfigCommonTab.Title");		
		return new TransformCommonTab(context, TransformCommonTab.getId(), title);
	}

	/**
	 * Return all the configuration tabs required by this transform.
	 * 
	 * Tabs, in order:
	 * 
	 * 1) Target tab (unless a target filter tag is "None")
	 * 2) Property tab (if the transform has editable properties)
	 * 3) Common tab (always)
	 *    
	 * @param context The TransformationDescriptor object corresponding to
	 * the transform that is being configured.
	 * 
	 * @return An array of configuration tabs objects. 
	 */
	public AbstractTransformConfigTab[] getConfigurationTabs(
			ITransformationDescriptor context) {
		AbstractTransformConfigTab[] tabs;
		AbstractTransformConfigTab[] compositeTabs;
		boolean addTarget = true;
		// This initial value is always overwritten by the editable-properties check below.
		boolean addDefaultPropsTab = true;
		
		
		// Assumes the descriptor id is registered with the manager. The proxy is used below
		// without a null check.
		TransformProxy proxy = ConfigurationManager.getInstance().getProxyFromId(context.getId());
		
		//check if target tab should be added
		String[] targetCats = proxy.getTargetFilterTags();
		// Any tag equal to "None", ignoring case, suppresses the target tab. An empty tag array
		// keeps it.
		for (int i = 0; i < targetCats.length; i++) {
			if ( targetCats[i].compareToIgnoreCase("None") == 0 ) addTarget = false;
		}
		
		//check if default props tab should be added
		if (proxy.getEditableProperties().length <= 0)
			addDefaultPropsTab = false;
		else
			addDefaultPropsTab = true; 
				
		
		// The four flag combinations give arrays of length 3, 2, 2 or 1, always in target,
		// property, common order, with the common tab last. For example, no editable properties
		// and tags {"UML2"} give [target, common].
		if (addDefaultPropsTab && addTarget){
				compositeTabs = new AbstractTransformConfigTab[3];
				compositeTabs[0] = createUML2TargetContainerTab(context); 
				compositeTabs[1] = createDefaultPropertyTab(context);
				compositeTabs[2] = createTransformCommonTab(context);
		}
		else if (addDefaultPropsTab) { 
				compositeTabs = new AbstractTransformConfigTab[2];
				compositeTabs[0] = createDefaultPropertyTab(context);
				compositeTabs[1] = createTransformCommonTab(context);
		}
		else if (addTarget) {
				compositeTabs = new AbstractTransformConfigTab[2];
				compositeTabs[0] = createUML2TargetContainerTab(context);
				compositeTabs[1] = createTransformCommonTab(context);				
		}
		else {
				compositeTabs = new AbstractTransformConfigTab[1];
				compositeTabs[0] = createTransformCommonTab(context);								
		}
		
		// Each call builds new tab objects, so callers never share tab instances through this
		// method.
		tabs = compositeTabs;
		
		return tabs;	
	}// getConfigurationTabs()

	/**
	 * Override this method to return true if this GUI can create a custom target container,
	 * see createTargetContainer(). 
	 * 
	 * @param suggestedTargetContainer The suggested parent of the target container.
	 * 
	 * @return True if a target container can be created; the default is false. 
	 */
	public boolean canCreateTargetContainer(Object suggestedTargetContainer){
		// Defaults to false. A subclass that overrides createTargetContainer should also override
		// this so the two agree.
		return false;
	}// canCreateTargetContainer()
	
	/**
	 * Override this method to return a custom target container object, given the information provided by the selection of 
	 * a concrete extension of this class. 
	 * 
	 * @param suggestedTargetContainer Container suggested by the user, or an object retrieved from the container itself.
	 * 
	 * @return A suggested target container. This may be a standard object, the object provided as an argument, or
	 * something completely non-standard. Returns null if no target is to be defined. 
	 */
	public Object createTargetContainer(Object suggestedTargetContainer){
		// Null means no target container is defined.
		return null;
	}// createTargetContainer()
	
	/**
	 * This method is called when the tree containing the target model for this transformation is displayed. 
	 * Override this method to return true or false on a basis of a conditional expression associated with the given
	 * object. The default returns true.
	 * 
	 * @param transformationDescriptor The transformation descriptor object for the transformation whose target model is being displayed.
	 * @param suggestedTargetContainer The suggested target container object.   
	 * 
	 */
	public boolean showInTargetContainerTree(ITransformationDescriptor transformationDescriptor, Object suggestedTargetContainer) {
		// Returning true by default shows every object in the target tree.
		return true;
	}
	
	/**
	 * This method is called when the tree containing the source for this transformation is displayed. 
	 * Override this method to return true or false on a basis of a conditional expression associated with the given
	 * object. The default returns true.
	 * 
	 * @param transformationDescriptor The transformation descriptor object for the transformation whose source is being displayed.
	 * @param suggestedSource The suggested source object.   
	 * 
	 */
	public boolean showInSourceTree(ITransformationDescriptor transformationDescriptor, Object suggestedSource){
		// Returning true by default shows every object in the source tree.
		return true;
	}
	
}// AbstractTransformGUI<>
