/*
 * Validates, as a wizard page, a list of rule entries edited in a Uml2kindElementViewer.
 * createPageControl builds the viewer and passes it this page. updatePageStatus runs
 * validatePageData and sets the page's completion, its error message and the viewer's add button
 * from that one result. Each entry needs its uml2kind, ID and name filled in, an ID no other entry
 * uses, and a valid class name and package whose file isJavaFileExist does not report.
 * getActiveTransformationID passes through to the TransformationProviderTemplate given as the
 * section.
 */
package com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationprovider;

import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;
import com.ibm.xtools.transform.ui.authoring.internal.templates.TransformationProviderTemplate;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.uml2kind.Uml2kindElementData;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.uml2kind.Uml2kindElementViewer;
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

public class Uml2kindElementsWizardPage extends TransformationWizardPage {
	private Uml2kindElementViewer elementViewer;
	/**
	 * Set from the section in the constructor; the cast throws ClassCastException if the section
	 * is a different template type.
	 */
	TransformationProviderTemplate transformationProviderTemplate = null;
	
	public Uml2kindElementsWizardPage(BaseOptionTemplateSection section, String helpContextId) {
		super(section, null, helpContextId);
		setPageComplete(false);
		setTitle(AuthoringPlugin.getResourceString("Template.page.ruledefinition.title"));
		setDescription(AuthoringPlugin.getResourceString("Template.page.ruledefinition.desc"));
		transformationProviderTemplate = (TransformationProviderTemplate)section;
	}

	public void createControl(Composite parent) {
		Composite container = createPageControl(parent);		
		setControl(container);
		Dialog.applyDialogFont(container);

	}
	
	public Composite createPageControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridData gdata = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(gdata);
		GridLayout glayout = new GridLayout(2, false);		
		container.setLayout(glayout);
		
		// The viewer gets a reference to this page; until this line runs, getUml2kindElements
		// returns null.
		elementViewer = new Uml2kindElementViewer(container, this);

		return container;
	}
	
	/**
	 * The add button is enabled only while all current entries are valid, so no new entry can be
	 * added while an earlier one has an error.
	 */
	public void updatePageStatus() {		
		String msgString = validatePageData();
		if (msgString == null) {
			setPageComplete(true);
			if (elementViewer != null) {
				elementViewer.enableAddButton(true);
			}
			setErrorMessage(null);
		} else {
			setPageComplete(false);			
			if (elementViewer != null) {
				elementViewer.enableAddButton(false);
			}
			setErrorMessage(msgString);
		}
	}

	protected String validatePageData() {
		// A missing viewer, a missing list or an empty list all count as valid, so the page can
		// complete with zero entries.
		if (getUml2kindElements() == null) {
			return null;
		}
		if (getUml2kindElements().size() < 1) { 
			return null;
		}
		List elementList = getUml2kindElements();
		Uml2kindElementData element = null;
		String label = null;
		// Stops at the first entry that has a problem and reports only that entry's error.
		for (Iterator iter = elementList.iterator(); iter.hasNext();) {
			element = (Uml2kindElementData) iter.next(); 
			// Empty fields are checked in a fixed order and only the first is reported; the
			// duplicate-ID check runs only when all three fields are filled.
			if (element.getUml2kind().length() < 1) {
				label = AuthoringPlugin.getResourceString("authoring.ui.labels.uml2kindtype");
			} else if (element.getID().length() < 1) {
				label = AuthoringPlugin.getResourceString("authoring.ui.labels.id2");
			} else if (element.getName().length() < 1) {
				label = AuthoringPlugin.getResourceString("authoring.ui.labels.name2");
			} else if (!isItUniqueRuleID(element.getID())) {
				return MessageFormat.format(AuthoringPlugin.getResourceString("transformation.msg.error.idused"), null); //$NON-NLS-1$
			}
			if (label != null) {
				Object[] args = {label};
				return MessageFormat.format(AuthoringPlugin.getResourceString("transformation.key.must.beset"), args); //$NON-NLS-1$
			}			
			String error = validatePackageAndClassNames(element);
			if (error != null) {
				return error;
			}
		}
		return null;
	}

	/**
	 * Counts every entry with this ID, including the one being checked, and fails on the second
	 * match. For IDs a, b, a, checking a matches at index 0 and then at index 2 and returns false.
	 * Each call scans the whole list.
	 */
	private boolean isItUniqueRuleID(String id) {		
		List elementList = getUml2kindElements();
		Uml2kindElementData element = null;
		int counter = 0;
		for (Iterator iter = elementList.iterator(); iter.hasNext();) {
			element = (Uml2kindElementData) iter.next();  
			if (element.getID().equals(id)) {
				counter++;
				if (counter == 2) {
					return false;
				}
			}
		}
		return true;		
	}

	
	private String validatePackageAndClassNames(Uml2kindElementData element) {
		// Checks the class name before the package name, the reverse of the order used by
		// TransformationProviderWizardPage.validatePageData.
		IStatus val = JavaConventions.validateCompilationUnitName(element.getClassName() + ".java"); //$NON-NLS-1$
		if (val.getSeverity() == IStatus.ERROR) {
			return MessageFormat.format(val.getMessage(), null); //$NON-NLS-1$
		}
		val = JavaConventions.validatePackageName(element.getPackageName());
		if (val.getSeverity() == IStatus.ERROR) {
			return MessageFormat.format(val.getMessage(), null); //$NON-NLS-1$
		}

		// Uses the same dot-joined path as the provider page, for example a.b.Foo.java.
		if (isJavaFileExist(element.getPackageName() + "." + element.getClassName() + ".java")) { //$NON-NLS-1$ //$NON-NLS-2$
			return MessageFormat.format(AuthoringPlugin.getResourceString("transformation.msg.error.fileexist"), null); //$NON-NLS-1$
		}
		return null;
	}
	
	/**
	 * Returns null when the viewer has not been built yet or has no element list.
	 */
	public List getUml2kindElements() {		
		if (elementViewer == null) {			
			return null;
		}
		if (elementViewer.getUml2kindElementList() != null) {
			return elementViewer.getUml2kindElementList().getElements();
		}
		return null;
	}
	
	/**
	 * Returns null only when the constructor received a null section, because casting null
	 * succeeds.
	 */
	public String getActiveTransformationID() {
		if (transformationProviderTemplate != null) {
			return transformationProviderTemplate.getActiveTransformationID();
		}
		return null;
	}
}
