/*
 * Provides a wizard page where the user lists properties of a transformation extension through a
 * PropertyViewer. Validation requires each property to have an id and a name, and each id to be
 * unique. Uniqueness is checked against the other properties on the page and against the ids of
 * Property elements already declared under the transformationExtensions extension point in the
 * plugin model. setPluginModel hands the model to the base class and then collects those existing
 * ids once into a cached list.
 */
package com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationextension;

import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.property.PropertyData;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.property.PropertyViewer;
import com.ibm.xtools.transform.ui.authoring.internal.wizards.TransformationWizardPage;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.pde.core.plugin.IPluginAttribute;
import org.eclipse.pde.core.plugin.IPluginElement;
import org.eclipse.pde.core.plugin.IPluginExtension;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.core.plugin.IPluginObject;
import org.eclipse.pde.ui.templates.BaseOptionTemplateSection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class PropertyWizardPage extends TransformationWizardPage{


	private String pluginID = null;
	private PropertyViewer propertyViewer = null;
	/**
	 * Null until the first setPluginModel call; it then holds a list, which is empty when there
	 * was no model.
	 */
	private List existingTransformationExtensionPropertyIDs = null;
	
	
	public PropertyWizardPage(BaseOptionTemplateSection section, String helpContextId) {
		super(section, null, helpContextId);
		
		setPageComplete(false);
		setTitle(AuthoringPlugin.getResourceString("Template.page.transformatinextension.pageTitle")); //$NON-NLS-1$
		setDescription(AuthoringPlugin.getResourceString("Template.page.property.pageDescription")); //$NON-NLS-1$
	}

	
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite composite) {
		Composite container = createPageControl(composite);
		setControl( container );
		Dialog.applyDialogFont(container);
	}
	
	public Composite createPageControl( Composite parent ) {
		
		Composite container = new Composite(parent, SWT.NONE);
		GridData grid = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(grid);
		
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.verticalSpacing = 9;
		layout.makeColumnsEqualWidth = false;
		
		container.setLayout(layout);
	
		// The viewer gets null as its second argument and the page itself as its third.
		propertyViewer = new PropertyViewer(container, null, this);
		
		return container;
	}
	
	
	/**
	 * Verify page data
	 * 
	 * @return String  null if ok, error message if user input is not correct
	 */
	protected String validatePageData () {
		
		List properties = getProperties();
		String fieldLabel = null;
		// Before the controls exist there is nothing to check, so this counts as valid.
		if (properties == null)
			return null;
		
		for (int x = 0; x < properties.size(); x++) {
			PropertyData data = (PropertyData)properties.get(x);
			
			if (data.getID().length() < 1) {
				// The label joins the properties label and the id label with a space, and it is
				// shown through the must-be-set message.
				fieldLabel = new StringBuffer(String.valueOf(AuthoringPlugin.getResourceString("authoring.ui.labels.properties"))) //$NON-NLS-1$
				.append(" ").append(AuthoringPlugin.getResourceString("authoring.ui.labels.id2")).toString(); //$NON-NLS-1$ //$NON-NLS-2$
				break;
			}
			else {

				
				
				if (data.getPropertyName().length() < 1) {
					
					fieldLabel = new StringBuffer(String.valueOf(AuthoringPlugin.getResourceString("authoring.ui.labels.properties"))) //$NON-NLS-1$
					.append(" ").append(AuthoringPlugin.getResourceString("authoring.ui.labels.name2")).toString(); //$NON-NLS-1$ //$NON-NLS-2$
					break;
				} 
				
				// Uniqueness is checked only after the id and name are both non-empty, and a clash
				// returns the id-used message at once without going through the must-be-set
				// message.
				if (!isItUniqueTransformationExtensionPropertyID(data.getID()))
					return MessageFormat.format(AuthoringPlugin.getResourceString("transformation.msg.error.idused"), (Object[])null); //$NON-NLS-1$
				
				
			}
		}
		
		if (fieldLabel != null) {
			Object[] arg = { fieldLabel };
			return MessageFormat
				.format(
						AuthoringPlugin.getResourceString("transformation.key.must.beset"), arg)  ; //$NON-NLS-1$			
		} else
			return null;
		
	}
	
		
	public void initializeFields(String id){
		
		// setDefaultValue does nothing on this page, so the stored id has no visible effect here.
		pluginID = id;
		setDefaultValue();
	}
	
	
	/**
	 * Reset settings to default based on just chosen
	 * plugin
	 */
	public void setDefaultValue() {
	}
	
	
	/**
	 * Returns property list
	 *
	 */
	public List getProperties() {
		if (propertyViewer == null)
			return null;
		
		if (propertyViewer.getPropertyList() != null)
			return propertyViewer.getPropertyList().getElements();
		else
			return null;
	}
	
	/**
	 * Returns false if the id is already declared in the plugin, or if it occurs twice in the
	 * page's list. The id always matches its own row once, so only a second match is a duplicate.
	 * For ids [a, b, a] and "a", the counter reaches 1 at the first row and 2 at the third, giving
	 * false.
	 */
	private boolean isItUniqueTransformationExtensionPropertyID (String transformationPropertyID) {
		
		// Search for it among the existing propety names from other transformationExtensions if any 
		if(existingTransformationExtensionPropertyIDs != null && existingTransformationExtensionPropertyIDs.size() > 0){
			if(existingTransformationExtensionPropertyIDs.contains(transformationPropertyID))
				return false;
		}
						
		// check property IDs within the current TransformationExtension
		List prop = getProperties();
		
		if( prop == null)
			return true;
		
		Iterator propertyIterator = prop.iterator();
		
		int counter = 0; 
		while (propertyIterator.hasNext()){
			PropertyData data = (PropertyData)propertyIterator.next();
			if(data.getID().equals(transformationPropertyID)){
				counter++;
				if(counter == 2)        //already there are two such ids
					return false;
			} 
		}
		return true;
		
	}
	
	private void setExistingTransformationPropertyIds(){
		// Only the first call builds the list; later models passed to setPluginModel do not
		// refresh it.
		if(existingTransformationExtensionPropertyIDs != null)
			return;
		
		// The list is created before the model check, so a null model leaves an empty list and no
		// later scan.
		existingTransformationExtensionPropertyIDs = new ArrayList();
		
		// pluginModel is the inherited field.
		if(pluginModel == null)
		   return ;

		IPluginExtension[] extensions = pluginModel.getPluginBase().getExtensions();
		
		for(int i=0;i<extensions.length; i++){
			
			IPluginExtension extension = extensions[i];
			
			// Walks extensions of this point, then their TransformationExtension children, then
			// their Property children, and collects each id attribute.
			if(extension.getPoint().equals("com.ibm.xtools.transform.core.transformationExtensions")){ //$NON-NLS-1$
    		     
				IPluginObject[] children = extension.getChildren();
    		     
				for(int d=0; d<children.length; d++){
    		    	 
					if(children[d].getName().equals("TransformationExtension")){ //$NON-NLS-1$
    		    		 
						IPluginElement extensionElement = (IPluginElement)children[d]; 
						IPluginObject[] extensionChildren = extensionElement.getChildren();
						for(int g=0; g<extensionChildren.length; g++){
    		    		
							if(extensionChildren[g].getName().equals("Property")){ //$NON-NLS-1$
    		    				
								IPluginElement propertyElement = (IPluginElement)extensionChildren[g];
								IPluginAttribute propertyAttribute = propertyElement.getAttribute("id"); //$NON-NLS-1$
								
								// A Property element without an id attribute adds nothing.
								if(propertyAttribute != null){
									existingTransformationExtensionPropertyIDs.add(propertyAttribute.getValue());
								}
							}
						}
					}
				}
			}
		}
		return ;
	}
	
	public void setPluginModel(IPluginModelBase pluginModel){
		
		// The base call comes first, and the scan that follows reads the inherited pluginModel
		// field.
		super.setPluginModel(pluginModel);
		setExistingTransformationPropertyIds();
	}
}
