/*
 * Shows and edits a stereotype's category, explorer icon, shape image and suppressed flag in a
 * property tab. createControls builds a form layout: each value widget is placed relative to the
 * row above, and each label is attached to the left of its value. refresh fills the widgets inside
 * a read action, with the text helper told that these changes do not come from the user. User
 * edits go through updateCategory, updateImage and updateSuppressed, which each build one command
 * per Stereotype in the current selection list and run them together as one composite command.
 * createControls must run before refresh or any handler, since they all use the widget fields it
 * assigns.
 */
package com.ibm.xtools.modeler.ui.profile.internal.properties.sections;

import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.modeler.ui.profile.internal.l10n.ResourceManager;
import com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection;
import com.ibm.xtools.presentation.properties.ui.internal.views.TextChangeHelper;
import com.ibm.xtools.uml2.msl.internal.operations.StereotypeOperations;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Stereotype;

/**
 * Stereotype properties section for the 'General' tab
 */
public 
class StereotypeGeneralSection
	extends AbstractModelerPropertySection
{
	/**
	 * Package-private because the listener's textChanged compares incoming controls against it to
	 * decide whether a category write is needed.
	 */
	Text categoryText;

	/**
	 * Category text as last written by refresh; updateCategory compares the field's text against
	 * it. It is assigned only in refresh, so updateCategory relies on refresh having shown a
	 * Stereotype first.
	 */
	private String categoryCache;

	/**
	 * Read-only field that shows only the defined or not-defined message, never the chosen file
	 * path.
	 */
	private Text iconValue;

	/**
	 * Enabled by refresh only when the selected stereotype has non-empty explorer image data.
	 */
	private Button clearIconButton;

	private Text shapeImageValue;

	private Button clearShapeImageButton;

	private Button suppressedCheckBox;

	/**
	 * Besides being shown as label text, each label string feeds getStandardLabelWidth, which sets
	 * the value column's left edge.
	 */
	private static final String CATEGORY_LABEL = ResourceManager
		.getI18NString("GeneralStereotype.Category.Label"); //$NON-NLS-1$

	private static final String CATEGORY_CHANGE_COMMAND = ResourceManager
		.getI18NString("GeneralStereotype.Category.Cmd"); //$NON-NLS-1$


	private static final String ICON_LABEL = ResourceManager
		.getI18NString("GeneralStereotype.Icon.Label"); //$NON-NLS-1$

	private static final String ICON_CHANGE_COMMAND = ResourceManager
		.getI18NString("GeneralStereotype.Icon.Cmd"); //$NON-NLS-1$

	private static final String SHAPE_IMAGE_LABEL = ResourceManager
		.getI18NString("GeneralStereotype.ShapeImage.Label"); //$NON-NLS-1$

	private static final String SHAPE_IMAGE_CHANGE_COMMAND = ResourceManager
		.getI18NString("GeneralStereotype.ShapeImage.Cmd"); //$NON-NLS-1$

	private static final String VAL_DEFINED = ResourceManager
		.getI18NString("GeneralStereotype.Value.Defined"); //$NON-NLS-1$

	private static final String VAL_NOT_DEFINED = ResourceManager
		.getI18NString("GeneralStereotype.Value.NotDefined"); //$NON-NLS-1$

	private static final String BUTTON_BROWSE = ResourceManager
		.getI18NString("GeneralStereotype.Button.Browse"); //$NON-NLS-1$

	private static final String BUTTON_CLEAR = ResourceManager
		.getI18NString("GeneralStereotype.Button.Clear"); //$NON-NLS-1$

	private static final String SUPPRESSED_LABEL = ResourceManager
		.getI18NString("GeneralStereotype.Suppressed.Label"); //$NON-NLS-1$

	private static final String SUPPRESSED_CHANGE_COMMAND = ResourceManager
		.getI18NString("GeneralStereotype.Suppressed.Cmd"); //$NON-NLS-1$
	
	/**
	 * Constructor
	 */
	public StereotypeGeneralSection() {
		//Do nothing
	}

	// TextChangeHelper to listen for changes to the category field,
	// so that they can be buffered

	private TextChangeHelper listener = new TextChangeHelper() {
		
		// The helper calls this for each control it listens to. Only categoryText is registered,
		// but the check keeps any other control from triggering a category write.
		public void textChanged(Control control) {

			if (control.equals(categoryText))
				updateCategory();
		}
	};

	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);

		Composite composite = getWidgetFactory().createFlatFormComposite(parent);

		// Category

		categoryText = getWidgetFactory().createText(
			composite, ""); //$NON-NLS-1$

		FormData data = new FormData();
		// The left offset is the width computed from all four labels, and every later value widget
		// aligns to categoryText's left edge. All rows therefore share one value column.
		data.left = new FormAttachment(0, getStandardLabelWidth(parent, new String[] {
			CATEGORY_LABEL, ICON_LABEL, SHAPE_IMAGE_LABEL, SUPPRESSED_LABEL}));
		data.right = new FormAttachment(100, 0);
		data.top = new FormAttachment(0, 0);

		categoryText.setLayoutData(data);

		// Category label

		CLabel categoryLabel = getWidgetFactory().createCLabel(composite, CATEGORY_LABEL);
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		// Each label ends 5 pixels left of its value widget and is centered vertically on it. The
		// same pattern repeats for every row.
		data.right = new FormAttachment(categoryText, -5);
		data.top = new FormAttachment(categoryText, 0, SWT.CENTER);

		categoryLabel.setLayoutData(data);
		
		// Clear
		
		clearIconButton = getWidgetFactory().createButton(composite, BUTTON_CLEAR, SWT.PUSH);
		data = new FormData();
		// The icon row is built right to left: Clear sits under the category field's right edge, 4
		// pixels down. Browse goes to its left, and the icon text fills the remaining width.
		data.right = new FormAttachment(categoryText, 0, SWT.RIGHT);
		data.top = new FormAttachment(categoryText, 4, SWT.BOTTOM);
		clearIconButton.setLayoutData(data);
		clearIconButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event) {
				// Clear sends a null path through updateImage with isIcon true.
				updateImage(true, null);
			}
		});
		// Starts disabled; refresh enables it only when icon data exists.
		clearIconButton.setEnabled(false);

		// Browse
		
		Button browseIconButton = getWidgetFactory().createButton(composite, BUTTON_BROWSE, SWT.PUSH);
		data = new FormData();
		data.right = new FormAttachment(clearIconButton, -5);
		data.top = new FormAttachment(clearIconButton, 0, SWT.CENTER);
		browseIconButton.setLayoutData(data);
		browseIconButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event) {
				// true targets the explorer icon, false the shape image; the same method serves
				// both Browse buttons.
				browseForImage(true);
			}
		});

		// Icon as read-only text

		iconValue = getWidgetFactory().createText(
			composite, ""); //$NON-NLS-1$

		data = new FormData();
		data.left = new FormAttachment(categoryText, 0, SWT.LEFT);
		data.right = new FormAttachment(browseIconButton, -5);
		data.top = new FormAttachment(browseIconButton, 0, SWT.CENTER);

		iconValue.setLayoutData(data);
		// Not editable, so the image can change only through Browse or Clear.
		iconValue.setEditable(false);

		// Icon label

		CLabel iconLabel = getWidgetFactory().createCLabel(composite, ICON_LABEL);
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(iconValue, -5);
		data.top = new FormAttachment(iconValue, 0, SWT.CENTER);

		iconLabel.setLayoutData(data);
		
		// Clear
		
		clearShapeImageButton = getWidgetFactory().createButton(composite, BUTTON_CLEAR, SWT.PUSH);
		data = new FormData();
		// The shape image row repeats the icon row's layout, right-aligned with the icon Clear
		// button and 4 pixels below it.
		data.right = new FormAttachment(clearIconButton, 0, SWT.RIGHT);
		data.top = new FormAttachment(clearIconButton, 4, SWT.BOTTOM);
		clearShapeImageButton.setLayoutData(data);
		clearShapeImageButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event) {
				updateImage(false, null);
			}
		});
		clearShapeImageButton.setEnabled(false);
		// Browse
		
		Button browseShapImageButton = getWidgetFactory().createButton(composite, BUTTON_BROWSE, SWT.PUSH);
		data = new FormData();
		data.right = new FormAttachment(clearShapeImageButton, -5);
		data.top = new FormAttachment(clearShapeImageButton, 0, SWT.CENTER);
		browseShapImageButton.setLayoutData(data);
		browseShapImageButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent event) {
				browseForImage(false);
			}
		});

		// Shape Image as read-only text

		shapeImageValue = getWidgetFactory().createText(
			composite, ""); //$NON-NLS-1$

		data = new FormData();
		data.left = new FormAttachment(iconValue, 0, SWT.LEFT);
		data.right = new FormAttachment(browseShapImageButton, -5);
		data.top = new FormAttachment(browseShapImageButton, 0, SWT.CENTER);

		shapeImageValue.setLayoutData(data);
		shapeImageValue.setEditable(false);

		CLabel shapeImageLabel = getWidgetFactory().createCLabel(composite,
			SHAPE_IMAGE_LABEL);
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(shapeImageValue, -5);
		data.top = new FormAttachment(shapeImageValue, 0, SWT.CENTER);

		shapeImageLabel.setLayoutData(data);
		
		
		
		// IsSuppressed as CheckBox
		
		suppressedCheckBox = getWidgetFactory().createButton(
			composite, "", SWT.CHECK); //$NON-NLS-1$

		data = new FormData();
		// The checkbox sits in the value column, 4 pixels under the shape image row.
		data.left = new FormAttachment(shapeImageValue, 0, SWT.LEFT);
		data.top = new FormAttachment(shapeImageValue, 4, SWT.BOTTOM);

		suppressedCheckBox.setLayoutData(data);
		suppressedCheckBox.addSelectionListener(new SelectionListener(){
			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent e) {
				updateSuppressed();
			}

			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetDefaultSelected(SelectionEvent e) {
				// A default selection is handled exactly like a normal click.
				widgetSelected(e);
			}

		});

		// IsSuppressed label

		CLabel suppressedLabel = getWidgetFactory().createCLabel(composite,
			SUPPRESSED_LABEL);
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(suppressedCheckBox, -5);
		data.top = new FormAttachment(suppressedCheckBox, 0, SWT.CENTER);

		suppressedLabel.setLayoutData(data);

		// Start Listening

		listener.startListeningTo(categoryText);
		listener.startListeningForEnter(categoryText);

	}

	/**
	 * Holds the Stereotype class once it has been loaded by name on the first refresh. Later calls
	 * reuse it instead of calling Class.forName again.
	 */
	static Class stereotypeClass;

	/**
	 * Updates the UI for the current selection. If no Stereotype is the selection,
	 * then the currently selected element should be disregarded.
	 */
	public void refresh() {
		// Marks the setText calls below as programmatic, so the helper does not turn them into
		// commands. The finally block always ends this mode, even if the read action throws.
		listener.startNonUserChange();
		// Both Clear buttons are disabled first, so they stay disabled when the selection is not a
		// Stereotype.
		clearIconButton.setEnabled(false);
		clearShapeImageButton.setEnabled(false);
		try {
			// All model reads for the display run inside executeAsReadAction.
			executeAsReadAction(
					new Runnable(
							){
						public void run(){
							
							Class type = stereotypeClass;
	                        if (type == null) {
	                            try {
	                                type = Class.forName("org.eclipse.uml2.Stereotype");//$NON-NLS-1$
	                            } catch (ClassNotFoundException e) {
	                                // A missing Stereotype class is rethrown as an Error rather
	                                // than a checked exception, because Runnable.run cannot
	                                // declare ClassNotFoundException.
	                                throw new NoClassDefFoundError(e.getMessage());
	                            }
	                            stereotypeClass = type;
	                        }


							// For any other selection, the text fields and checkbox keep their
							// previous values; only the Clear buttons are reset.
							if (type.isInstance(getEObject())){
								Stereotype stereotype = (Stereotype) getEObject();
								// A null category is shown as an empty string, and the cache gets
								// the same value. Leaving the field untouched therefore produces
								// no command.
								String category = StereotypeOperations.getCategoryName(stereotype);
								if(category == null){
									category = ""; //$NON-NLS-1$
								}
								categoryText.setText(category);
								categoryCache = category;

								byte[] imageData = StereotypeOperations.getExplorerImageData(stereotype);
								// Null and zero-length data both count as undefined. For example,
								// a 0-byte array shows the not-defined message and leaves Clear
								// disabled.
								if ((imageData == null)||(imageData.length==0)){
									iconValue.setText(VAL_NOT_DEFINED);
									clearIconButton.setEnabled(false);
								} else {
									iconValue.setText(VAL_DEFINED);
									clearIconButton.setEnabled(true);
								}

									imageData = StereotypeOperations.getShapeImageData(stereotype);
									if ((imageData == null)||(imageData.length==0)){
										shapeImageValue.setText(VAL_NOT_DEFINED);
										clearShapeImageButton.setEnabled(false);
									} else {
										shapeImageValue.setText(VAL_DEFINED);
										clearShapeImageButton.setEnabled(true);
									}
									
									suppressedCheckBox.setSelection(StereotypeOperations.isSuppressed(stereotype));
								
							}
						}
					});
		} finally {
			listener.finishNonUserChange();
		}
	}

	/**
	 * Updates the category value as buffered by the property view
	 */
	final void updateCategory() {

		// If the text equals what refresh last showed, for example after Enter with no edit, the
		// method returns before building any command.
		final String category = categoryText.getText();

		// If buffered value equals current, no need to call
		// buffered change
		if (categoryCache.equals(category))
			return;

		ArrayList commands = new ArrayList();
		// One command is made per Stereotype in the selection list; other element kinds are
		// skipped. In a mixed selection only the stereotypes change, all inside one composite
		// command.
		Iterator it = getEObjectList().iterator();
		while (it.hasNext()){
			final Object next = it.next();
			if (next instanceof Stereotype)
				commands.add(createCommand(CATEGORY_CHANGE_COMMAND,
					(Stereotype)next, new Runnable(){
						public void run() {
						// The new category is captured as a final local, so every command writes
						// the same text read when the edit was reported.
						StereotypeOperations.setCategoryName((Stereotype)next, category);
					}}));
		}
		executeAsCompositeCommand(CATEGORY_CHANGE_COMMAND, commands);
	}

	/**
	 * Updates the image with the selected file location
	 */
	final void browseForImage(boolean isIcon) {
		
		// Get current shell
	    FileDialog dlg = new FileDialog(Display.getCurrent().getActiveShell() != null
										? Display.getCurrent().getActiveShell()
										: PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
									SWT.OPEN);

	    // Open the FileDialog
	    String filePath = dlg.open();
	    // open returns null when the dialog is cancelled. That case and an empty path both leave
	    // the model unchanged.
	    if (filePath != null && filePath.length() > 0)
			updateImage(isIcon, filePath);
	}
	
	
	/**
	 * Updates the image with a composite command
	 */
	final void updateImage(boolean isIcon, final String filePath) {
		
		// The command name follows the target image, so the composite command is labelled as an
		// icon change or a shape image change.
		String cmdName = SHAPE_IMAGE_CHANGE_COMMAND;
		if(isIcon)
			cmdName = ICON_CHANGE_COMMAND;
		
		ArrayList commands = new ArrayList();
		Iterator it = getEObjectList().iterator();
		while (it.hasNext()){
			final Object next = it.next();
			if (next instanceof Stereotype)
				commands.add(createCommand(cmdName,
										   (Stereotype)next,
										   new Runnable(){
											public void run() {
												if (next instanceof Stereotype){
													if(isIcon)
														StereotypeOperations.setExplorerImageFromPath((Stereotype)next, filePath);
													else
														StereotypeOperations.setShapeImageFromPath((Stereotype)next, filePath);
												}
											}}));
		}
		// All per-stereotype image commands run as one composite command under the chosen name.
		executeAsCompositeCommand(cmdName, commands);
	}
	
	/**
	 * Updates the display when isSuppressed value in the UI is changed
	 */
	private void updateSuppressed() {

		// The checkbox state is read once after the click. Every selected stereotype gets this
		// same value, even if they differed before.
		final boolean isSuppressed = suppressedCheckBox.getSelection();

		ArrayList commands = new ArrayList();
		Iterator it = getEObjectList().iterator();
		while (it.hasNext()){
			final Object next = it.next();
			if (next instanceof Stereotype)
				commands.add(createCommand(SUPPRESSED_CHANGE_COMMAND,
										   (Stereotype)next,
										   new Runnable(){
											public void run() {
													StereotypeOperations.setSuppressed((Stereotype)next, isSuppressed);
												}
											}));
		}
		
		executeAsCompositeCommand(SUPPRESSED_CHANGE_COMMAND, commands);
	}

	public void dispose() {
		// The helper stops listening to the category field before the base class disposes the
		// section.
		listener.stopListeningTo(categoryText);

		super.dispose();
	}
}
