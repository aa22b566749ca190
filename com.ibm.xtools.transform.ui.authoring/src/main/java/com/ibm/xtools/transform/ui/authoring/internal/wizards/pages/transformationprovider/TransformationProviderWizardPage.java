/*
 * Collects the package, class name and priority for a new transformation provider class on a
 * wizard page, beside a disabled field that shows the fixed extension point being contributed to.
 * createPageControl builds the widgets, and edits to the package or class text call the inherited
 * updatePageStatus. validatePageData checks Java naming rules and whether the target file is
 * already there. initializeFields stores the plug-in ID, and setDefaultValue then fills only the
 * fields that are still empty, so it can run before or after the widgets exist. getPriority turns
 * the localized priority label shown on screen into a fixed English keyword.
 */
package com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationprovider;

import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;
import com.ibm.xtools.transform.ui.authoring.internal.wizards.TransformationWizardPage;

import java.text.MessageFormat;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.pde.ui.templates.BaseOptionTemplateSection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class TransformationProviderWizardPage extends TransformationWizardPage {
	/**
	 * Upper bound of the default class-name loop in setDefaultValue: the loop stops before
	 * reaching 5, so only suffixes 1 to 4 are tried.
	 */
	private final int TRY_COUNT = 5; 
	/**
	 * Null until initializeFields runs, and while it is null setDefaultValue does nothing.
	 */
	private String pluginID = null;
	/**
	 * The input widgets stay null until createPageControl runs, so validatePageData and
	 * setDefaultValue, which can be called earlier, check them for null.
	 */
	private Text className = null;
	private Combo priority = null;
	private Text packageName = null;

	public TransformationProviderWizardPage(BaseOptionTemplateSection section, String helpContextId) {
		super(section, null, helpContextId);
		// The page starts incomplete, and its status is recomputed once the controls are built.
		setPageComplete(false);
		setTitle(AuthoringPlugin.getResourceString("Template.page.provider.title")); //$NON-NLS-1$
		setDescription(AuthoringPlugin.getResourceString("Template.page.provider.desc")); //$NON-NLS-1$
	}

	public void createControl(Composite parent) {
		Composite container = createPageControl(parent);		
		setControl(container);
		// Applies the dialog font to the container and its children after it has been registered
		// with setControl.
		Dialog.applyDialogFont(container);

	}
	
	public Composite createPageControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridData gdata = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(gdata);
		// Five columns: each row has a label in one cell and its field spanning the other four
		// (nColumns - 1).
		GridLayout glayout = new GridLayout(5, false);
		glayout.verticalSpacing = 9;
		glayout.marginWidth = 4;	
		container.setLayout(glayout);
		
		final int nColumns = 5;
		Label label = new Label(container, SWT.NONE);
		label.setText(AuthoringPlugin.getResourceString("authoring.ui.lables.extensionpoint")); //$NON-NLS-1$
		Text extensionText = new Text(container, SWT.BORDER | SWT.SINGLE);
		gdata = new GridData(GridData.GRAB_HORIZONTAL);
		gdata.horizontalSpan = nColumns - 1;
		gdata.grabExcessHorizontalSpace = true;
		extensionText.setLayoutData(gdata);
		extensionText.setText("com.ibm.xtools.transform.core.transformationProviders"); //$NON-NLS-1$
		// Disabled because the extension point ID is fixed and only shown to the user.
		extensionText.setEnabled(false);
		
		label = new Label(container, SWT.NONE);
		label.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.package")); //$NON-NLS-1$
		packageName = new Text(container, SWT.BORDER | SWT.SINGLE);
		gdata = new GridData(GridData.GRAB_HORIZONTAL);
		gdata.horizontalSpan = nColumns - 1;		
		gdata.grabExcessHorizontalSpace = true;
		packageName.setLayoutData(gdata);
		// Every change to the package or class name text re-evaluates the page status.
		packageName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatePageStatus();
			}
		});
		
		label = new Label(container, SWT.NONE);
		label.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.classname")); //$NON-NLS-1$
		className = new Text(container, SWT.BORDER | SWT.SINGLE);
		gdata = new GridData(GridData.GRAB_HORIZONTAL);
		gdata.grabExcessHorizontalSpace = true;
		gdata.horizontalSpan = nColumns - 1;
		className.setLayoutData(gdata);
		className.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatePageStatus();			
			}
		});	

		label = new Label(container, SWT.NONE);
		label.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.priority")); //$NON-NLS-1$
		// READ_ONLY limits the choice to the five labels added below, which lets getPriority map
		// the text back to a keyword.
		priority = new Combo(container, SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY);
		gdata = new GridData(GridData.GRAB_HORIZONTAL);
		gdata.grabExcessHorizontalSpace = true;	
		gdata.horizontalSpan = nColumns - 1;
		priority.setLayoutData(gdata);
		priority.add(AuthoringPlugin.getResourceString("authoring.ui.labels.priority_highest")); //$NON-NLS-1$
		priority.add(AuthoringPlugin.getResourceString("authoring.ui.labels.priority_high")); //$NON-NLS-1$
		priority.add(AuthoringPlugin.getResourceString("authoring.ui.labels.priority_medium")); //$NON-NLS-1$
		priority.add(AuthoringPlugin.getResourceString("authoring.ui.labels.priority_low")); //$NON-NLS-1$
		priority.add(AuthoringPlugin.getResourceString("authoring.ui.labels.priority_lowest")); //$NON-NLS-1$
		priority.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.priority_highest")); //$NON-NLS-1$
		// Fills the defaults only if initializeFields has already supplied a plug-in ID; otherwise
		// this does nothing and the fields stay empty until initializeFields runs.
		setDefaultValue();
		// Runs after setDefaultValue so that the first status reflects any defaults just filled
		// in.
		updatePageStatus();
		return container;
	}
	
	
	public String getClassName() {
		return className.getText();
	}

	public String getPackageName() {
		return packageName.getText();
	}

	/**
	 * Compares the combo text with each localized label and returns the matching fixed keyword, so
	 * the priority_medium label gives "Medium"; null, empty or unmatched text is returned
	 * unchanged.
	 */
	public String getPriority() {
		String text = priority.getText();
		if (text == null || text.length() < 1) {
			return text;
		}
		if (text.equals(AuthoringPlugin.getResourceString("authoring.ui.labels.priority_highest"))) //$NON-NLS-1$
			return "Highest"; //$NON-NLS-1$
		else if (text.equals(AuthoringPlugin.getResourceString("authoring.ui.labels.priority_high"))) //$NON-NLS-1$
			return "High"; //$NON-NLS-1$
		else if (text.equals(AuthoringPlugin.getResourceString("authoring.ui.labels.priority_medium"))) //$NON-NLS-1$
			return "Medium"; //$NON-NLS-1$
		else if (text.equals(AuthoringPlugin.getResourceString("authoring.ui.labels.priority_low"))) //$NON-NLS-1$
			return "Low"; //$NON-NLS-1$
		else if (text.equals(AuthoringPlugin.getResourceString("authoring.ui.labels.priority_lowest"))) //$NON-NLS-1$
			return "Lowest"; //$NON-NLS-1$
		return text;
	}

	/**
	 * Returns the first error message found, or null when the page is valid, checking in this
	 * order: the package name, the class name as a compilation unit, then whether isJavaFileExist
	 * reports the file. Also returns null before the controls exist.
	 */
	public String validatePageData() {
		if (packageName == null) { return null; }
		IStatus val = JavaConventions.validatePackageName(packageName.getText());		
		if ( val.getSeverity() == IStatus.ERROR ) {
			return val.getMessage();
		}
		val = JavaConventions.validateCompilationUnitName(className.getText()+".java"); //$NON-NLS-1$
		if ( val.getSeverity() == IStatus.ERROR ) {
			return val.getMessage();			
		}
		
		// The path is joined with dots throughout, so package a.b and class Foo give a.b.Foo.java.
		if (isJavaFileExist(packageName.getText()+"."+className.getText()+".java")) { //$NON-NLS-1$ //$NON-NLS-2$
			return MessageFormat.format(AuthoringPlugin.getResourceString("transformation.msg.error.fileexist"), null); //$NON-NLS-1$
		}
		return null;
	}
	
	/**
	 * Must be called for the defaults to appear; it can run before or after createPageControl
	 * because setDefaultValue skips widgets that don't exist yet.
	 */
	public void initializeFields(String pluginID) {
		this.pluginID = pluginID;
		setDefaultValue();		
	}	
	
	public void setDefaultValue() {
		if (pluginID != null) {
			String defaultName = AuthoringPlugin.getResourceString("Template.page.default.name.transformationprovider");
			String defaultId = AuthoringPlugin.getResourceString("Template.page.default.id.transformationprovider");
			// The default package is the plug-in ID plus a resource suffix. It is set before the
			// class loop because that loop checks file existence under this package.
			if (packageName != null && packageName.getText().length() < 1) {
				packageName.setText(pluginID+"."+defaultId);
			}
			if (className != null && className.getText().length() < 1) {
				// Tries defaultName1 to defaultName4 and keeps the first name whose file
				// isJavaFileExist does not report; if all four are reported, defaultName4 is left
				// in place.
				for(int count = 1;count < TRY_COUNT;count++) {					
					className.setText(defaultName+count);
					if (!isJavaFileExist(packageName.getText()+"."+className.getText()+".java")) {										
						break;
					}				
				}	
			}
			// Only resets the priority when the combo is empty.
			if (priority != null && priority.getText().length() < 1) {
				priority.setText(AuthoringPlugin.getResourceString("authoring.ui.labels.priority_highest"));				
			}
		}
	}
}
