/*
 * Provides a wizard page where the user defines transformation elements through a
 * TransformationElementViewer; updatePageStatus turns the validation result into page completion,
 * the error message and the add button state. Validation requires each element to have an id that
 * is unique among the template's existing element definitions and among the page's own rows. For
 * element types other than the localized transform label, it also requires a valid class name and
 * package name and that the Java file does not already exist. The extension template cast from the
 * section supplies the active extension id and the existing definitions.
 */
package com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationextension;

import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;
import com.ibm.xtools.transform.ui.authoring.internal.templates.TransformationExtensionTemplate;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.transformationelement.TransformationElementData;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.transformationelement.TransformationElementViewer;
import com.ibm.xtools.transform.ui.authoring.internal.wizards.TransformationWizardPage;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.pde.ui.templates.BaseOptionTemplateSection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class TransformationElementsWizardPage extends TransformationWizardPage{


	private String pluginID = null;
	private TransformationElementViewer elementViewer;
	/**
	 * Package-private; isItUniqueElementDefinitionID dereferences it without a null check, unlike
	 * the two getters.
	 */
	TransformationExtensionTemplate extensionTemplate = null;
	
	
	public TransformationElementsWizardPage(BaseOptionTemplateSection section, String helpContextId) {
		super(section, null, helpContextId);
		
		setPageComplete(false);
		setTitle(AuthoringPlugin.getResourceString("Template.page.transformatinextension.pageTitle")); //$NON-NLS-1$
		setDescription(AuthoringPlugin.getResourceString("Template.page.transformationelement.pageDescription")); //$NON-NLS-1$
		
		extensionTemplate = (TransformationExtensionTemplate)section;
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
		

		Composite composite = new Composite(parent, SWT.NULL);
		
		GridData gridData = new GridData (GridData.FILL_BOTH);
		composite.setLayoutData(gridData);
		
		GridLayout layout = new GridLayout(2, false);
		composite.setLayout(layout);
		
		elementViewer = new TransformationElementViewer(composite, this);
		
		return composite;
	}
	
	
	/**
	 * Updates page status to give visual feedback to user
	 */
	public void updatePageStatus(){

		String errorMessage = validatePageData();
		if (errorMessage == null) {			
			// The add button is enabled only while every existing row is valid.
			setPageComplete( true );
			if (elementViewer != null)
				elementViewer.enableAddButton(true);
			setErrorMessage( null );
		}
		else {						
			setPageComplete( false );
			if (elementViewer != null)
				elementViewer.enableAddButton(false);
			setErrorMessage( errorMessage );
		} 
	}
	
	
	/**
	 * Verify page data
	 * 
	 * @return String  null if ok, error message if user input is not correct
	 */
	protected String validatePageData () {
		

		String errorMsg = null;
		
		// A null or empty list counts as valid.
		if (getTransformationElements() == null) //  no Transformtion Element specified
			return null;
		
		if (getTransformationElements().size() < 1) //  no Transformtion Element specified
			return null;
		
		List elements = getTransformationElements();
		TransformationElementData data = null;
		
		Iterator elementIterator = elements.iterator();
		
		while (elementIterator.hasNext()) {
			
			data = (TransformationElementData)elementIterator.next();
			
			if (data.getID().length() < 1) {
				Object[] arg = { AuthoringPlugin.getResourceString("authoring.ui.labels.id2") }; //$NON-NLS-1$
				errorMsg = MessageFormat.format(AuthoringPlugin.getResourceString("transformation.key.must.beset"), arg)  ; //$NON-NLS-1$
				break;
			}else if (!isItUniqueElementDefinitionID(data.getID())){
				return MessageFormat.format(AuthoringPlugin.getResourceString("transformation.msg.error.idused"), (Object[])null); //$NON-NLS-1$
			}
			// Only element types other than the localized transform label have a class to
			// generate, so only they get the Java checks.
			if(!data.getElementType().equals(AuthoringPlugin.getResourceString("authoring.ui.labels.elementtransform"))){ //$NON-NLS-1$
				
				// The class name plus ".java" is checked as a compilation unit name; for example,
				// "Foo" is checked as "Foo.java". Each later failing check replaces errorMsg, so
				// the last failure found is reported.
				IStatus val = JavaConventions.validateCompilationUnitName(new StringBuffer(String.valueOf(data.getClassName())).append(".java").toString()); //$NON-NLS-1$
				if(val.getSeverity() == IStatus.ERROR){
					errorMsg = val.getMessage();
				}
			
				val = JavaConventions.validatePackageName(data.getPackageName());
				if(val.getSeverity() == IStatus.ERROR){
					errorMsg = val.getMessage();
				}
			
				// The name passed is the package, a dot, the class name and ".java"; for example,
				// package "com.x" and class "Foo" give "com.x.Foo.java".
				if(isJavaFileExist(new StringBuffer(String.valueOf(data.getPackageName())).append(".").append(data.getClassName()).append(".java").toString())){ //$NON-NLS-1$ //$NON-NLS-2$
					errorMsg = AuthoringPlugin.getResourceString("transformation.msg.error.fileexist"); //$NON-NLS-1$
				}
			}
			
			// Stops at the first element that has an error.
			if(errorMsg != null)
				break;
			
		}
		
		return errorMsg;
	
	}
	
		
	/**
	 * setDefaultValue is empty, so only the id is stored.
	 */
	public void initializeFields(String id){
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
	 * Returns transformation element list
	 *
	 */
	public List getTransformationElements() {
		if (elementViewer == null)
			return null;
		

		if (elementViewer.getTransformationElementList() != null)
			return elementViewer.getTransformationElementList().getElements();
		else
			return null;
	}
	
	
	public String getActiveExtensionID() {
		
		if (extensionTemplate != null)
			return extensionTemplate.getActiveExtensionID();
		else
			return null;

	}
	
	private boolean isItUniqueElementDefinitionID (String elementDefinitionID){
		
		// Definitions already present in the template are checked first, and any equal id there is
		// a clash even if it occurs only once.
		List transformationDefinitions = extensionTemplate.getExistingElementDefinitions();
		
		if( transformationDefinitions != null && transformationDefinitions.size() > 0){
			
			Iterator definitionsIterator = transformationDefinitions.iterator();
			
			while(definitionsIterator.hasNext()){
				TransformationElementData data = (TransformationElementData)definitionsIterator.next();
				if(data.getID().equals(elementDefinitionID))
					return false;
			}
		}
		
		// Only the rows on this page remain to be checked; the id always matches its own row once.
		transformationDefinitions = getTransformationElements();
		
		if(transformationDefinitions == null)
			return true;
		
		Iterator definitionsIterator = transformationDefinitions.iterator();
		
		// a second occurrence within this page means the id is duplicated
		int counter = 0;
		while(definitionsIterator.hasNext()){
			TransformationElementData data = (TransformationElementData)definitionsIterator.next();
			if(data.getID().equals(elementDefinitionID)){
				counter++;
				if(counter == 2)
					return false;
			}
		}
		return true;
		
	}

	public List getExistingElementDefinitions() {
		// Null when the section was null.
		if (extensionTemplate != null)
			return extensionTemplate.getExistingElementDefinitions();
		
		return null;
	}

}
