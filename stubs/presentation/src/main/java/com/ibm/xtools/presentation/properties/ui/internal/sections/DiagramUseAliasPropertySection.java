// Stands in for the host's presentation section of a UML diagram's "use alias" setting.
package com.ibm.xtools.presentation.properties.ui.internal.sections;

import com.ibm.xtools.notation.View;
import com.ibm.xtools.umlnotation.UMLDiagramStyle;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import java.util.Collections;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * A check box on the General tab of a UML diagram: whether the diagram shows aliases instead of
 * names (its UML diagram style's flag), changed by a command.
 */
public class DiagramUseAliasPropertySection extends AbstractModelerPropertySection {

	private Button useAlias;

	/** Creates the check box. */
	public void createControls(Composite parent, com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage aPage) {
		super.createControls(parent, aPage);
		Composite composite = getWidgetFactory().createFlatFormComposite(parent);
		useAlias = getWidgetFactory().createButton(composite, "Use alias", org.eclipse.swt.SWT.CHECK); //$NON-NLS-1$
		useAlias.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				final UMLDiagramStyle style = getStyle();
				final boolean value = useAlias.getSelection();
				if (style != null && style.isUseAliasName() != value) {
					executeAsCompositeCommand(VALUE_CHANGED_STRING, Collections.singletonList(
						createCommand(VALUE_CHANGED_STRING, style, () -> style.setUseAliasName(value))));
				}
			}
		});
	}

	/** Shows the diagram's flag. */
	public void refresh() {
		executeAsReadAction(() -> {
			UMLDiagramStyle style = getStyle();
			useAlias.setSelection(style != null && style.isUseAliasName());
			useAlias.setEnabled(style != null && !isReadOnly());
		});
	}

	private UMLDiagramStyle getStyle() {
		return getEObject() instanceof View
			? (UMLDiagramStyle) ((View) getEObject()).getStyle(UmlnotationPackage.eINSTANCE.getUMLDiagramStyle())
			: null;
	}
}
