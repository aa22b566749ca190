package com.ibm.xtools.transform.ui.internal;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.internal.services.TransformationService;
import com.ibm.xtools.transform.ui.AbstractTransformConfigTab;
import com.ibm.xtools.transform.ui.internal.dialogs.SourceTab;
import com.ibm.xtools.transform.ui.internal.dialogs.TransformCommonTab;
import com.ibm.xtools.transform.ui.internal.l10n.TransformResourceManager;
import com.ibm.xtools.transform.ui.internal.provisional.ITransformationConfiguration;
import com.ibm.xtools.transform.ui.internal.provisional.TransformationGUIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.graphics.Image;

/**
 * This class is a concrete implementation of ITransformationConfiguration. 
 * A TransformConfiguration is conceptually like a canned option combination
 * for the current transformation. It is a convenient way to associate a set
 * of source objects (which may be re-acquired at runtime) with a set of 
 * transformation options (stored in the various tabs of the pop-up config
 * dlg) defined for that transformation. 
 * 
 */

public class TransformConfiguration implements ITransformationConfiguration {
	
	private ConfigurationManager configManager;
	
	private TransformProxy proxy;
	private AbstractTransform transform = null;
	
	//provided by ITransformationConfiguration
	private String name;
	private boolean isDefault = false;
	private boolean isVirgin = true;
	
	
	//each of the registered plugins may or may not have values set for them here
	private HashMap tabValMap = new HashMap();

	// Decorator string for tabs, tab def should never be null in this class
	private final String tabIdDelim = ":";
	/**
	 * ":" in tab ids and values is written as "<colon>" in the saved array, so each entry splits
	 * back into exactly id and value.
	 */
	private final String tabIdDelimReplacement = "<colon>";
	private final String DEFAULT_TRUE = "Default=true";
	private final String DEFAULT_FALSE = "Default=false";
	private final String VIRGIN_TRUE = "Virgin=true";
	private final String VIRGIN_FALSE = "Virgin=false";
	private static final String DECORATOR_ICON = "decorator.gif"; //$NON-NLS-1$

	
	/*
	 * @param proxy The proxy for the transformation this config. happens to deal with.
	 * @param name A name String for this config.
	 * @param encodedTabValueArray Optional config info, where first elem holds the default and virgin flags, 
	 * and remaining elements are tab id/value pairs
	 */
	public TransformConfiguration(TransformProxy proxy, String name, String[] encodedTabValueArray){
		this.proxy = proxy;
		this.name = name;
		this.configManager = ConfigurationManager.getInstance();
		
		//initialize the info structure by getting the AbstractTransformConfigTab-extended
		//classes for this transform. then we will get the saved strings out of the 
		//encodedTabValueArray
		AbstractTransformConfigTab[] tabs = proxy.getTabs();
		for (int i = 0; i < tabs.length; i++){
			// Every tab id of the proxy is pre-seeded with null. setConfigurationInfo accepts only
			// these ids, so saved entries for tabs the transform no longer has are dropped.
			tabValMap.put(tabs[i].getTabId(), null);
		}
		
		if (encodedTabValueArray != null)
			setConfigurationInfo(encodedTabValueArray);
		
	}// TransformConfiguration()


	public void setConfigurationInfo(String[] encodedTabValueArray) {
		int i;		
		
		//decode the isDefault information
		isDefault = (encodedTabValueArray[0].indexOf(DEFAULT_TRUE) >= 0);
		// Flags are read by substring from element 0, for example "Default=true;Virgin=false".
		// Element 0 must exist.
		isVirgin = (encodedTabValueArray[0].indexOf(VIRGIN_TRUE) >= 0);
		
		for (i = 1; i < encodedTabValueArray.length; i++){
			// Each entry must split into exactly an id and a value, because safeSplit returns null
			// otherwise.
			String[] tabidAndInfo = SafeStringPacker.safeSplit(encodedTabValueArray[i], tabIdDelim, tabIdDelimReplacement);
			if ( tabValMap.containsKey(tabidAndInfo[0]) )
				tabValMap.put(tabidAndInfo[0], "null".equals(tabidAndInfo[1]) ? null : tabidAndInfo[1]); 
		}// for i
		
	}// setConfigurationInfo()
	
	public String[] getConfigurationInfo() {
		AbstractTransformConfigTab[] tabs = proxy.getTabs();
		
		// Element 0 holds the flags and elements 1..n hold one "id:value" per tab, in proxy tab
		// order.
		String[] result = new String[tabs.length + 1];
		
		//first set the default and isvirgin? info in the first index
		if ( isDefault )
			result[0] = DEFAULT_TRUE;
		else
			result[0] = DEFAULT_FALSE;
		
		// The ";" separates the two flags in the form setConfigurationInfo reads back.
		result[0] += ";";
		
		if ( isVirgin )
			result[0] += VIRGIN_TRUE;
		else
			result[0] += VIRGIN_FALSE;
		
		
		// A tab never given a value is written as "id:null" and setConfigurationInfo reads it back
		// as null.
		for (int i = 0; i < tabs.length; i++)
			result[i+1] = SafeStringPacker.safeJoin(tabs[i].getTabId(), 
							(String) tabValMap.get(tabs[i].getTabId()), tabIdDelim, tabIdDelimReplacement);
		
		return result;
	}// getConfigurationInfo()
	
	
	public void setName(String naym){name = naym;}
	public TransformProxy getProxy(){return proxy;}

	
	//builds a context holding the filtered source, then asks each tab
	//to populate it from either the live tab data or the saved tab values
	public ITransformContext constructContext(List curSelection, boolean fromLiveTabs) {
		// only add source elements from proxy filterTags
		List selectionToUse = configManager.filterSelection(curSelection, proxy.getSourceFilterTags());
		
		ITransformContext context = getTransform().createContext(null);
		// The context's source is the selection filtered by the proxy's source tags, not the raw
		// selection.
		context.setPropertyValue("CONTEXT_SOURCE", selectionToUse);
		
		AbstractTransformConfigTab[] tabs = proxy.getTabs();
		String curTabVal; 
		for (int i = 0; i < tabs.length; i++){			
			// True reads the tabs' current widget data. False uses the saved strings, which stay
			// null for tabs never set.
			if (fromLiveTabs)
				curTabVal = tabs[i].getTabData();				
			else
				curTabVal = (String) tabValMap.get(tabs[i].getTabId());
				
			tabs[i].populateContext(context, curTabVal);
		}// for
		return context;
	}//constructContext()
	
	
	public AbstractTransform getTransform(){
		// Created once and cached. If the service returns null, creation is retried on the next
		// call.
		if ( transform == null)
			transform = TransformationService.getInstance().createTransformation(proxy.getDescriptor());
		return transform;
	}// getTransform()
	
	
	
	public boolean canApply(List curSelection) {		
		AbstractTransform trans = getTransform(); 
		// Acceptance is judged against the saved tab values, not the live dialog state.
		if (trans != null)
			return trans.canAccept( constructContext(curSelection, false) );		
		else
			return false;	
	}// canApply()
	
	
	public boolean showInMenu() {
		String commonTabVal = getTabStr(TransformCommonTab.getId());
		// No common-tab value means the configuration is shown. Otherwise the text must contain
		// "show=true".
		if (commonTabVal != null)
			if ( commonTabVal.indexOf("show=true") != -1)
				return true;
			else
				return false;
		else
			return true;
	}// showInMenu()
	
	
	public String getTabStr(String tabId){
		// The instanceof check also maps a null entry or an unknown id to null.
		if ( tabValMap.get(tabId) instanceof String)
			return (String) tabValMap.get(tabId); 
		else return null;
	}// getTabStr()
	
	public void setTabStr(String id, String encodedInfo){
		tabValMap.put(id, encodedInfo);
	}
	
	
	public boolean sourceOK(List curSelection){
		// Validates against saved tab values (useTabInfo false).
		TransformContextValidator validator = new TransformContextValidator(this, curSelection, false);
		// Only an ERROR with code 1 rejects the source, so warnings and other codes pass. If the
		// validator collected no results at all, findStatus also returns null and this reports
		// true.
		IStatus validationStatus = validator.findStatus(1, IStatus.ERROR);
		if (validationStatus == null)
			return true;
		else
			return false;
	}// sourceOK()

	//methods required of ITransformationConfiguration
	public void setIsDefault(boolean isDefaultConfig) {
		isDefault = isDefaultConfig;
	}
	
	
	public boolean isDefaultConfiguration() {
		return isDefault;
	}
	
	public boolean isVirgin() {
		return isVirgin; 
	}

	public void setVirgin(boolean bool) {
		isVirgin = bool;
	}
	

	public Image getImage() {
		ITransformationDescriptor context = this.getProxy().getDescriptor();
		// Use the same image that was used for the actual transform but add the decorator.
		String imageKey = context.getId() + DECORATOR_ICON;
		Image result = TransformResourceManager.getTrueInstance().lookupImage(imageKey);
		if (result == null) {
			result = TransformResourceManager.getTrueInstance().createDecoratedImage(getProxy().getImage(), 
					DECORATOR_ICON);
			TransformResourceManager.getTrueInstance().registerImage(imageKey, result);
		}
		return result;
	}


	public boolean hasSource() {
		String encodedInfo = getTabStr(SourceTab.getId());
		return SourceTab.isValidSourceString(encodedInfo);
	}


	public List getSavedSource() {		
		return SourceTab.getSource(getTabStr(SourceTab.getId()));
	}

	public String getName() {
		return name;
	}


	public ITransformationDescriptor getDescriptor() {
		return getProxy().getDescriptor();
	}


	public ITransformContext getTransformationContext(List curSelection) {
		// A null selection is treated as empty.
		if (curSelection == null) curSelection = new ArrayList(); 
		return constructContext(curSelection, false);
	}


	public IStatus executeTransformation(List curSelection) {
		if (curSelection == null) curSelection = new ArrayList(); 

		// When the run is not allowed, the configuration dialog opens and OK_STATUS is returned.
		// An OK status therefore does not mean the transform ran.
		boolean canExecute = ConfigurationManager.getInstance().okToRunTransform(this, curSelection, false);
		if (canExecute) {
			// recorded by the run as the configuration that Run Last runs again
			ConfigurationManager.getInstance().setCurContextConfig(this);
			return ConfigurationManager.getInstance().executeTransform(this, curSelection);
		}else{
			TransformationGUIUtil.showConfigurationDialog(curSelection, this);
			return Status.OK_STATUS;
		}
	}
}// TransformConfiguration<>
