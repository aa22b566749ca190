/*
 * Adapts the general section to lifelines. unwrap replaces each lifeline with the element it
 * represents, so the name row edits that element, and an added type row shows its type next to a
 * button for choosing a new one. setInput keeps the property descriptor for the typed element's
 * type feature. refresh and the selector button both read and write the type through that
 * descriptor. A chosen type is applied in a composite command that sets the value and updates the
 * type label.
 */
package com.ibm.xtools.modeler.ui.properties.internal.sections;

import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.emf.ui.properties.internal.descriptors.EMFCompositeSourceCellEditor;
import com.ibm.xtools.emf.ui.properties.internal.descriptors.EMFCompositeSourcePropertyDescriptor;
import com.ibm.xtools.modeler.ui.properties.internal.l10n.ResourceManager;

import java.util.ArrayList;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;

public class LifelineGeneralSection
		extends GeneralPropertySection {

	protected static final String REPRESENTS_LABEL = ResourceManager
		.getI18NString("LifelineGeneralDetails.representsLabel.text"); //$NON-NLS-1$

	protected static final String TYPE_LABEL = ResourceManager
		.getI18NString("LifelineGeneralDetails.typeLabel.text"); //$NON-NLS-1$

	protected static final String TYPE_SELECTOR_LABEL = ResourceManager
		.getI18NString("LifelineGeneralDetails.typeSelectorLabel.text"); //$NON-NLS-1$

	protected static final String TYPE = ResourceManager
		.getI18NString("LifelineGeneralDetails.typeChangeCommand.text"); //$NON-NLS-1$

	private static final String TYPE_PROPERTY_CHANGE_COMMAND_NAME = new StringBuffer(
		TYPE).append(VALUE_CHANGED_STRING).toString();

	private CLabel typeText;

	private Button typeSelector;

	EMFCompositeSourcePropertyDescriptor typeDescriptor;

	/**
	 * @see com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection#createControls(org.eclipse.swt.widgets.Composite,
	 *      com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage)
	 */
	public void createControls(Composite parent,
			TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);

		FormData data;

		// Adjust this label for this section.
		nameLabel.setText(REPRESENTS_LABEL);

		// The type row goes under the lowest existing row: the alias text if it exists, otherwise
		// the name text.
		Control referenceControl = nameText;
		if (aliasText != null) {
			referenceControl = aliasText;
		}

		// the type text
		typeText = getWidgetFactory().createCLabel(sectionComposite, ""); //$NON-NLS-1$
		data = new FormData();
		// The offset uses only TYPE_LABEL's width, so it can differ from the rows above.
		data.left = new FormAttachment(0, getStandardLabelWidth(parent,
			new String[] {
				TYPE_LABEL
			}));
		data.top = new FormAttachment(referenceControl, 4, SWT.BOTTOM);
		typeText.setLayoutData(data);

		// the type selector button
		typeSelector = createTypeSelectorButton(sectionComposite);
		typeSelector.setAlignment(SWT.CENTER);
		data = new FormData();
		// The button sits 5 pixels right of the type label and is centred vertically on it.
		data.left = new FormAttachment(typeText, 5);
		data.top = new FormAttachment(typeText, 0, SWT.CENTER);
		typeSelector.setLayoutData(data);

		// the type label
		CLabel typeLabel = getWidgetFactory().createCLabel(sectionComposite,
			TYPE_LABEL);
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(typeText, -5);
		data.top = new FormAttachment(typeText, 0, SWT.CENTER);
		typeLabel.setLayoutData(data);

		// The button is enabled or disabled only here, when the controls are created.
		if (isReadOnly()) {
			typeSelector.setEnabled(false);
		}
	}

	private Button createTypeSelectorButton(final Composite composite) {
		Button button = getWidgetFactory().createButton(composite,
			TYPE_SELECTOR_LABEL, SWT.PUSH);

		button.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// A new cell editor is made from the stored descriptor on each click; a null
				// editor or a null dialog result leaves the type as it is.
				EMFCompositeSourceCellEditor cellEditor = (EMFCompositeSourceCellEditor) typeDescriptor
					.createPropertyEditor(composite);
				if (cellEditor != null) {
					final Object newClassifier = cellEditor.launchDialog();
					if (newClassifier != null) {
						setType(newClassifier);
					}
				}
			}

		});

		return button;
	}

	/**
	 * @see com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection#setInput(org.eclipse.ui.IWorkbenchPart,
	 *      org.eclipse.jface.viewers.ISelection)
	 */
	public void setInput(IWorkbenchPart part, ISelection selection) {
		// Non-structured selections and the current input return early, so the base setInput and
		// the descriptor lookup run only when the input changes.
		if (!(selection instanceof IStructuredSelection)
			|| selection.equals(getInput())) {
			return;
		}
		super.setInput(part, selection);
		IPropertySource propertySource = propertiesProvider
			.getPropertySource(getEObject());
		IPropertyDescriptor[] descriptors = propertySource
			.getPropertyDescriptors();
		for (int i = 0; i < descriptors.length; i++) {
			// The ids are compared by identity with the typed element's type feature, and the
			// first match is kept; if none matches, typeDescriptor keeps its earlier value.
			if (descriptors[i].getId() == UML2Package.eINSTANCE
				.getTypedElement_Type()) {
				typeDescriptor = (EMFCompositeSourcePropertyDescriptor) descriptors[i];
				break;
			}
		}

	}

	public void refresh() {
		super.refresh();
		executeAsReadAction(new Runnable() {
			public void run() {
				// Runs after the base refresh, reading the type through the descriptor within a
				// read action.
				Type type = (Type) typeDescriptor.getPropertyValue();
				typeText.setText(typeDescriptor.getLabelProvider().getText(
					type));

				// re-layout since the type label's size may have changed
				sectionComposite.layout(true);
			}
		});
	}

	protected synchronized void setType(final Object type) {
		ArrayList commands = new ArrayList();
		// Only one command is made, for getEObject(), unlike the name edit, which covers every
		// selected element; its runnable also updates the label.
		commands.add(createCommand(TYPE_PROPERTY_CHANGE_COMMAND_NAME,
			getEObject(), new Runnable() {
				public void run() {
					typeDescriptor.setPropertyValue(type);
					typeText.setText(typeDescriptor.getLabelProvider().getText(
						type));
				}
			}));
		executeAsCompositeCommand(TYPE_PROPERTY_CHANGE_COMMAND_NAME, commands);
	}

	/**
	 * @see com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection#unwrap(java.lang.Object)
	 */
	protected EObject unwrap(Object object) {
		EObject obj = super.unwrap(object);
		if (obj instanceof Lifeline) {
			// A lifeline is replaced by its represented element; anything else unwraps to null.
			return ((Lifeline) obj).getRepresents();
		}
		return null;
	}
}
