package com.ibm.xtools.patterns.ui.authoring.internal.dialogs;

import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPattern;
import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;
import com.ibm.xtools.patterns.ui.authoring.internal.service.UMLMetatypeService;

import java.util.ArrayList;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog to allow user selection of Pattern Target Types
 */
public class TargetTypesDialog extends TitleAreaDialog {

	/**
	 * Starts as the caller's array and is used only to pre-check boxes. OK replaces it with a new
	 * array; cancel leaves the caller's array.
	 */
	private IPatternMetatype[] selectedMetatypes;
	private IPatternMetatype[] allowableMetatypes;
	private Button[] typeButtons;
	private Font font;

	
	/**
	 * Every checkbox click re-runs validate, so the OK button and error message follow the current
	 * checks.
	 */
	private static final class CheckboxListener extends SelectionAdapter {

		final TargetTypesDialog dialog;
		
		CheckboxListener(TargetTypesDialog dialog){
			this.dialog = dialog;
		}
		
		public void widgetSelected(SelectionEvent e) {
			dialog.validate();
		}
	}

	/**
	 * One listener instance is shared by all checkboxes.
	 */
	private CheckboxListener listener = new CheckboxListener(this);
	private AuthoringPattern pattern;

	/**
	 * TargetTypesDialog constructor, setup dialog
	 * 
	 * @param parentShell
	 * @param metatypes
	 * @param pattern
	 */
	public TargetTypesDialog(Shell parentShell, IPatternMetatype[] metatypes, AuthoringPattern pattern) {
		super(parentShell);
		selectedMetatypes = metatypes;
		this.pattern = pattern;
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/**
	 * Create and initialize this dialog's GUI components
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite parentComposite = (Composite) super.createDialogArea(parent);
		font = parentComposite.getFont();

		Composite comp = new Composite(parentComposite, SWT.NONE);
		GridData compData = new GridData();
		compData.grabExcessHorizontalSpace = true;
		compData.grabExcessVerticalSpace = true;
		compData.horizontalAlignment = SWT.FILL;
		compData.verticalAlignment = SWT.FILL;
		comp.setLayoutData(compData);
		comp.setLayout(new GridLayout());
		comp.setFont(font);

		// Create checkboxes
		createTypesArea(comp);

		// Set the title of this dialog
		setTitle(ResourceManager.getI18NString("TargetTypesDialog.DialogTitle")); //$NON-NLS-1$

		// Set the message of this dialog
		setMessage(ResourceManager.getI18NString("TargetTypesDialog.DialogMessage")); //$NON-NLS-1$

		return comp;
	}

	/**
	 * Create Checkboxes for selecting target types.
	 * 
	 * @param comp
	 */
	private void createTypesArea(Composite comp) {
		// allowableMetatypes and typeButtons are parallel arrays: button i stands for metatype i,
		// and okPressed and validate rely on that index match.
		allowableMetatypes = PatternTypeChecker.patternMetatypes();

		int length = allowableMetatypes.length;
		
		typeButtons = new Button[length];
		
		//Get the target metatype from the selected pattern.
		IPatternMetatype patternType = pattern.getPatternType();
		
		// Create a checkbox for each target type
		for (int i = 0; i < length; i++) {
			Button newButton = new Button(comp, SWT.CHECK);
			newButton.setFont(font);
			String name = allowableMetatypes[i].getName();
			newButton.setText(name);
			newButton.setSelection(false);
			newButton.addSelectionListener(listener);
			
			// Disabling a box does not clear a check set by the loop below. okPressed reads
			// getSelection regardless of enabled state, so a pre-selected disabled type stays in
			// the result.
			if (patternType.getName().equals(UMLMetatypeService.getInstance().getPackageMetatypeName())) {
				//If the pattern is of type Package, then disable the checkboxes for
				//Collaboration and Class.
				if (name.equals(UMLMetatypeService.getInstance().getCollaborationMetatypeName())){
					newButton.setEnabled(false);
					
				}
				else if 
				(name.equals(UMLMetatypeService.getInstance().getClassMetatypeName())){
					newButton.setEnabled(false);
				}
				else {
					newButton.setEnabled(true);
				}
			}
			//If the pattern is a Class, then disable the Collaboration checkbox.
			else if (patternType.getName().equals(UMLMetatypeService.getInstance().getClassMetatypeName())){
				if (name.equals(UMLMetatypeService.getInstance().getCollaborationMetatypeName())){
					newButton.setEnabled(false);
					
				}
				else {
					newButton.setEnabled(true);
				}

			}
			else {
				newButton.setEnabled(true);
			}
			

			// Select button if it is currently selected
			for (int j = 0; j < selectedMetatypes.length; j++) {
				// Matched by exact, case-sensitive name. Selected types that are not among the
				// allowable ones get no box and are dropped on OK.
				if (selectedMetatypes[j].getName().equals(name))
					newButton.setSelection(true);
			}
			// Add this button to the list of buttons 
			typeButtons[i] = newButton;
		}
	}

	/**
	 * Set the title for this dialog's shell.
	 * 
	 * @param newShell
	 *            the shell for this dialog
	 */
	protected void configureShell(Shell newShell) {
		newShell.setText(ResourceManager.getI18NString("TargetTypesDialog.SelectTargetTypes")); //$NON-NLS-1$
		super.configureShell(newShell);
	}

	/**
	 * Create the buttons, then validate the initial checkbox state.
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		validate();
	}

	/**
	 * OK button pressed
	 */
	protected void okPressed() {
		ArrayList list = new ArrayList();
		//Find all the buttons that are selected 
		for (int i = 0; i < typeButtons.length; i++) {
			// The result keeps the order of allowableMetatypes, not the order passed in.
			if (typeButtons[i].getSelection())
				list.add(allowableMetatypes[i]);
		}
			
		//Create a new array of the selected types.
		selectedMetatypes = new IPatternMetatype[list.size()];
		for (int i = 0; i < list.size(); i++) {
			selectedMetatypes[i] = (IPatternMetatype) list.get(i);
		}
		super.okPressed();
	}

	/**
	 * Validates the type checkboxes, enables or disables the OK button
	 * accordingly.
	 */
	private void validate() {
		Button OkButton = getButton(IDialogConstants.OK_ID);
		// The OK button is null until the button bar has been created.
		if (OkButton != null) {
			boolean isValid = false;
			for (int i = 0; i < typeButtons.length; i++) {
				if (typeButtons[i].getSelection())
					isValid = true;
			}
			// OK is enabled only while at least one box is checked.
			OkButton.setEnabled(isValid);
			if (isValid)
				this.setErrorMessage(null);
			else
				this.setErrorMessage(ResourceManager
						.getI18NString("TargetTypesDialog.AtLeastOneTypeMustBeSelected")); //$NON-NLS-1$
		}
	}

	/**
	 * return the selected metatypes
	 * @return IPatternMetatype[]
	 */
	public IPatternMetatype[] getMetatypes() {
		// Before OK this is the constructor's array; after OK it is a new array of the checked
		// types.
		return selectedMetatypes;
	}
	
}
