/*
 * Shows the given display names as a checkable table, opens it with the caller's chosen metatypes
 * already checked, and offers buttons to check or uncheck every row. Rows are matched to metatypes
 * by resolving each display name through UMLMetatypeService and comparing ids without regard to
 * case. Only when OK is pressed is the caller's list cleared and refilled, in row order, with the
 * metatypes behind the checked rows, so Cancel leaves it as it was.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.dialogs;

import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;
import com.ibm.xtools.patterns.ui.authoring.internal.service.UMLMetatypeService;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;

/**
 * Dialog that shows a list of types that can be selected as alternates to the selected type.
 */
public class AlternateTypeDialog extends Dialog {

	private Button selectAllBtn;

	private Button deselectAllBtn;

	private Table alternateTypeList;
	
	/**
	 * Display-name Strings; table row i is created from element i, and okPressed relies on that
	 * index match.
	 */
	private List allSubtypes;
	
	/**
	 * The caller's own list of IPatternMetatype, changed in place by okPressed rather than copied.
	 */
	private List selectedSubtypes;
	
	/**
	 * Taken from the parent in createDialogArea and reused for every label, table and button.
	 */
	private Font font;

	/**
	 * Constructs the dialog.
	 * 
	 * @param parentShell
	 *            the parent shell
	 * @param subTypes
	 *            the display names of the types that can be selected
	 * @param alternateTypes
	 *            contains a list of IPatternMetatypes that have already been selected.
	 *            When the method returns, this parameter contains the new list of user selected
	 *            metatypes.
	 */
	public AlternateTypeDialog(Shell parentShell, List subTypes, List alternateTypes) {
		super(parentShell);
		// Adds resizing to the default dialog shell style.
		setShellStyle(getShellStyle() | SWT.RESIZE);
			
		allSubtypes = subTypes;
		selectedSubtypes = alternateTypes;
		
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		
		font = parent.getFont();

		// create a parent composite
		Composite contentArea = new Composite(composite, SWT.NONE);

		// Links the content area to the context help topic for alternate types.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(contentArea, HelpIds.PARAM_ALTERNATE_TYPES);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		contentArea.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		contentArea.setLayoutData(gridData);

		//left	container
		Composite lowerArea = new Composite(contentArea, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		lowerArea.setLayout(layout);

		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		data.widthHint = 330;

		lowerArea.setLayoutData(data);

		Label alternateTypeLabel = new Label(lowerArea, SWT.NONE);
		alternateTypeLabel.setText(ResourceManager.getI18NString("AlternateTypeDialog.2")); //$NON-NLS-1$
		alternateTypeLabel.setFont(font);

		data = new GridData();
		data.verticalAlignment = GridData.BEGINNING;
		alternateTypeLabel.setLayoutData(data);

		alternateTypeList = new Table(lowerArea,
			SWT.CHECK | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		data = new GridData(GridData.FILL_BOTH);

		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;

		// Sizes the table to show about twelve rows before it scrolls.
		data.heightHint = alternateTypeList.getItemHeight() * 12;
		data.widthHint = 300;

		alternateTypeList.setLayoutData(data);
		alternateTypeList.setFont(font);
		alternateTypeList.setLinesVisible(false);
		alternateTypeList.setHeaderVisible(false);
		alternateTypeList.pack();

		
		// For each name, a row is added and checked if its resolved id equals, ignoring case, the
		// id of any already selected metatype. For example, with three names and two selected
		// metatypes, at most six id comparisons are made. An empty selected list leaves every row
		// unchecked.
		for (int i = 0; i < allSubtypes.size(); i++) {
			TableItem item = new TableItem(alternateTypeList, SWT.NONE);
			String name = (String) allSubtypes.get(i);
			item.setText(name);

			for (int j = 0; j < selectedSubtypes.size(); j++) {
				String typeID = ""; //$NON-NLS-1$
				// The lookup runs again for each selected metatype, though the name is the same on
				// every pass of this inner loop.
				IPatternMetatype metatype = UMLMetatypeService.getInstance().findTypeFromDisplayName(
					name);
				if (metatype != null) {
					typeID = metatype.getId();
				}

				// Elements of the selected list are cast to IPatternMetatype, so the caller must
				// fill it with that type.
				String selectedTypeID = ((IPatternMetatype) selectedSubtypes.get(j)).getId();

				if (typeID.equalsIgnoreCase(selectedTypeID)) {
					item.setChecked(true);
					// One match is enough to check the row, so the remaining selected types are
					// skipped.
					break;
				}
			}
		}


		Composite buttonArea = new Composite(contentArea, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 1;
		buttonArea.setLayout(layout);

		data = new GridData();
		data.verticalAlignment = GridData.BEGINNING;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;

		buttonArea.setLayoutData(data);

		// spacer so the buttons line up with the table below its label
		new Label(buttonArea, SWT.NONE);

		
		selectAllBtn = new Button(buttonArea, SWT.NONE);
		
		data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;

		selectAllBtn.setLayoutData(data);
		selectAllBtn.setText(ResourceManager.getI18NString("AlternateTypeDialog.3")); //$NON-NLS-1$
		selectAllBtn.setFont(font);
		
		
		selectAllBtn.addSelectionListener(new SelectionListener() {

			// Checks every row; OK still has to be pressed for this to reach the caller's list.
			public void widgetSelected(SelectionEvent e) {
				TableItem items[] = alternateTypeList.getItems();
				for (int i = 0; i < items.length; i++) {
					items[i].setChecked(true);
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		deselectAllBtn = new Button(buttonArea, SWT.NONE);
		
		data = new GridData();
		data.verticalAlignment = GridData.BEGINNING;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;

		deselectAllBtn.setLayoutData(data);
		deselectAllBtn.setText(ResourceManager.getI18NString("AlternateTypeDialog.4")); //$NON-NLS-1$
		deselectAllBtn.setFont(font);
		
		
		
		deselectAllBtn.addSelectionListener(new SelectionListener() {

			// Unchecks every row; pressing OK afterwards empties the caller's list.
			public void widgetSelected(SelectionEvent e) {
				TableItem items[] = alternateTypeList.getItems();
				for (int i = 0; i < items.length; i++) {
					items[i].setChecked(false);
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		return composite;
		
	}

	/**
	 * Sets the text for the dialog title.
	 * 
	 * @param shell
	 *            the dialog's shell
	 */
	protected void configureShell(Shell shell) {
		shell.setText(ResourceManager.getI18NString("AlternateTypeDialog.1"));
		shell.setFont(font);
		super.configureShell(shell);
	}

	protected void okPressed() {

		// Clears the caller's list first so it ends up holding only what is checked now.
		selectedSubtypes.clear();
		
		TableItem items[] = alternateTypeList.getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i].getChecked()) {
				// Row i maps back to allSubtypes.get(i) because rows were added in list order and
				// never reordered.
				selectedSubtypes.add(UMLMetatypeService.getInstance().findTypeFromDisplayName(
					(String) allSubtypes.get(i)));
			}
		}

		// Lets the base dialog set the OK return code and close.
		super.okPressed();
	}
	
	/**
	 * @return the selected alternate types.
	 */
	public List getAlternateTypes() {
		// The same list object given to the constructor, updated only if OK was pressed.
		return selectedSubtypes;
	}

}
