/*
 * Builds a wizard page with two lists, one of transformations being extended and one of elements
 * added to them, then checks their entries and drives page completion, the error message and both
 * viewers' add buttons from that check. createControl builds the widgets through
 * createPageControl, and only after that do the viewers exist. Before then getExtendTransforms
 * returns null and validation finds nothing to reject. initializeFields stores the chosen plugin
 * id and rewrites the page description from it.
 */
package com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationextension;

import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;
import com.ibm.xtools.transform.ui.authoring.internal.templates.TransformationExtensionTemplate;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.TableViewList;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.addedelement.AddedElementData;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.addedelement.AddedElementViewer;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.extendtransform.ExtendTransformData;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.extendtransform.ExtendTransformViewer;
import com.ibm.xtools.transform.ui.authoring.internal.wizards.TransformationWizardPage;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.pde.ui.templates.BaseOptionTemplateSection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ExtendTransformWizardPage extends TransformationWizardPage{


	/**
	 * Set only by initializeFields; while null, the description stays the one set in the
	 * constructor.
	 */
	private String pluginID = null;
	private ExtendTransformViewer extendTransformViewer = null;
	private AddedElementViewer addedElementViewer = null;
	private TransformationExtensionTemplate extensionTemplate = null;
	
	
	public ExtendTransformWizardPage(BaseOptionTemplateSection section, String helpContextId) {
		super(section, null, helpContextId);
		
		// The page stays incomplete until updatePageStatus finds the data valid.
		setPageComplete(false);
		setTitle(AuthoringPlugin.getResourceString("Template.page.transformatinextension.pageTitle")); //$NON-NLS-1$
		setDescription(AuthoringPlugin.getResourceString("Template.page.extendtransform.desc")); //$NON-NLS-1$
		
		// A section of another type throws ClassCastException here; a null section casts to null,
		// which createPageControl checks for.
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
		gridData.verticalSpan = 10;
		composite.setLayoutData(gridData);
		
		// Two columns, so each heading below spans both columns to sit on its own row above its
		// viewer.
		GridLayout layout = new GridLayout(2, false);
		composite.setLayout(layout);
		
		Label listHeading = new Label (composite, SWT.NULL);
		listHeading.setText(AuthoringPlugin.getResourceString("Template.page.extendtransform.list1.title"));  //$NON-NLS-1$
		
		gridData = new GridData (GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		gridData.grabExcessHorizontalSpace = true;
		listHeading.setLayoutData(gridData);
		
		// The page passes itself to each viewer.
		extendTransformViewer = new ExtendTransformViewer (composite, this);
			
		listHeading = new Label (composite, SWT.NULL);
		listHeading.setText(AuthoringPlugin.getResourceString("Template.page.extendtransform.list2.title"));  //$NON-NLS-1$
		
		gridData = new GridData (GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		gridData.grabExcessHorizontalSpace = true;
		listHeading.setLayoutData(gridData);		

		addedElementViewer = new AddedElementViewer(composite, this);
		// The added-element viewer must already exist here, so the order of these constructions
		// matters.
		extendTransformViewer.setAddedElementViewer(addedElementViewer);
		if(extensionTemplate != null){
			addedElementViewer.setTransformationExtensionTemplate(extensionTemplate);
		}
		
		return composite;
	}
	
	
	/**
	 * Updates page status to give visual feedback to user
	 */
	public void updatePageStatus(){

		String errormsg = validatePageData();
		if (errormsg == null) {			
			setPageComplete( true );
			// Both add buttons are enabled only while every existing entry is valid, and disabled
			// otherwise.
			if (extendTransformViewer != null)
				extendTransformViewer.enableAddButton(true);
			if (addedElementViewer != null)
				addedElementViewer.enableAddButton(true);
			setErrorMessage( null );
		}else {
			if (extendTransformViewer != null)
				extendTransformViewer.enableAddButton(false);
			if (addedElementViewer != null)
				addedElementViewer.enableAddButton(false);
			setPageComplete( false );
			setErrorMessage( errormsg );
		}
	}
	
	/**
	 * Verify page data
	 * 
	 * @return String  null if ok, error message if user input is not correct
	 */
	protected String validatePageData () {
		
		String fieldLabel = null;
		
		// A missing or empty list counts as valid, so the page can complete with no extended
		// transformations.
		if (getExtendTransforms() == null || getExtendTransforms().size() < 1) {
			return null;
		}
		
		List elements = getExtendTransforms();
		ExtendTransformData data = null;
		
		Iterator elementIterator = elements.iterator();
		if (elementIterator == null)
			return null;
		
		
		// The loop ends at the first extension with a problem, because fieldLabel is then no
		// longer null.
		while (elementIterator.hasNext() && fieldLabel == null) {
			
			data = (ExtendTransformData)elementIterator.next();
						
			if (data.getTargetTransform().length() < 1) {
				
				fieldLabel = AuthoringPlugin.getResourceString("authoring.ui.labels.targettransformid"); //$NON-NLS-1$
				
			} else {
				TableViewList addedList = data.getAddedElementList();
				
				// An extension with no added-element list, or with a list returning no elements,
				// is skipped rather than rejected.
				if (addedList == null)
					continue;
				
				List addedElements = addedList.getElements();
				if (addedElements == null)
					continue;
				
				Iterator addedElementsIterator = addedElements.iterator();
				
				while (addedElementsIterator.hasNext()) {
					AddedElementData addedData = (AddedElementData)addedElementsIterator.next();
					if (addedData.getID().length() < 1) {
						fieldLabel = AuthoringPlugin.getResourceString("authoring.ui.labels.id2"); //$NON-NLS-1$
						// This break leaves only the inner loop; the outer loop then stops because
						// fieldLabel is set.
						break;
					} 
					
					// A transform id is required only when the element type equals the localized
					// element-extractor label, so the stored type is compared as display text.
					if (addedData.getElementType().equals(AuthoringPlugin.getResourceString("authoring.ui.labels.elementextractor")) //$NON-NLS-1$
						&& addedData.getTransformID().length() < 1) {
						
						fieldLabel = AuthoringPlugin.getResourceString("authoring.ui.labels.transformid"); //$NON-NLS-1$
						break;
					}
				}
			} 
		}
				
		// The chosen field label is passed as the only argument to the must-be-set message
		// pattern; a missing target transform id yields that message built from the
		// target-transform-id label.
		if (fieldLabel != null) {
			Object[] arg = { fieldLabel };
			return MessageFormat
				.format(
						AuthoringPlugin.getResourceString("transformation.key.must.beset"), arg)  ; //$NON-NLS-1$			
		} else
			return null;
		
	}
	
		
	public void initializeFields(String id){
		
		pluginID = id;
		setDefaultValue();
	}
	
	
	/**
	 * Reset settings to default based on just chosen
	 * plugin
	 */
	public void setDefaultValue() {
		

		if ( pluginID != null) {

			// The description is the resource text, a space and the plugin id; for example, id
			// "my.plugin" gives the text followed by " my.plugin".
			String desc = new StringBuffer (String.valueOf(AuthoringPlugin.getResourceString("Template.page.transformatinextension.pageDesc"))) //$NON-NLS-1$
			.append(" ") .append(pluginID).toString(); //$NON-NLS-1$
			setDescription (desc);
		}
	}
	
	
	/**
	 * Returns extend transform list
	 *
	 */
	public List getExtendTransforms() {
		// Null until createPageControl has built the viewer.
		if (extendTransformViewer == null)
			return null;
		

		// Returns whatever the viewer's list returns from getElements, or null when the viewer has
		// no list.
		if (extendTransformViewer.getExtendTransformList() != null)
			return extendTransformViewer.getExtendTransformList().getElements();
		else
			return null;
	}
}
