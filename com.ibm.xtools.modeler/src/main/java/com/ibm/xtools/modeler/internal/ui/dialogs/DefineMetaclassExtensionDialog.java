package com.ibm.xtools.modeler.internal.ui.dialogs;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.UML2Package;

/**
 * Chooses the metaclass a stereotype extends, among the metaclasses of the profile (metaclass
 * elements, or the UML2 metaclasses themselves), and whether the extension is required.
 */
public class DefineMetaclassExtensionDialog
		extends Dialog {

	private final List metaclasses;

	private final List extensions;

	private org.eclipse.swt.widgets.List list;

	private Button required;

	private Object chosen;

	private boolean isRequired;

	/**
	 * @param metaclasses the metaclasses offered (metaclass elements or EClasses)
	 * @param extensions the extensions the stereotype has
	 */
	public DefineMetaclassExtensionDialog(List metaclasses, List extensions) {
		super(Display.getCurrent().getActiveShell());
		this.metaclasses = new ArrayList(metaclasses);
		this.extensions = extensions;
		Collections.sort(this.metaclasses, new Comparator() {

			public int compare(Object a, Object b) {
				return nameOf(a).compareTo(nameOf(b));
			}
		});
	}

	private static String nameOf(Object metaclass) {
		return metaclass instanceof EClass ? ((EClass) metaclass).getName() : EObjectUtil.getName((EObject) metaclass);
	}

	/**
	 * @return the extensions the stereotype has
	 */
	public List getExtensions() {
		return extensions;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(ResourceManager.getI18NString("DefineMetaclassExtensionDialog.title")); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		new Label(area, SWT.NONE).setText(ResourceManager.getI18NString("DefineMetaclassExtensionDialog.message")); //$NON-NLS-1$
		list = new org.eclipse.swt.widgets.List(area, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 250;
		data.widthHint = 300;
		list.setLayoutData(data);
		for (int i = 0; i < metaclasses.size(); i++)
			list.add(nameOf(metaclasses.get(i)));
		required = new Button(area, SWT.CHECK);
		required.setText(ResourceManager.getI18NString("DefineMetaclassExtensionDialog.required")); //$NON-NLS-1$
		return area;
	}

	protected void okPressed() {
		int index = list.getSelectionIndex();
		chosen = index < 0 ? null : metaclasses.get(index);
		isRequired = required.getSelection();
		super.okPressed();
	}

	/**
	 * @return the UML2 metaclass chosen, or null
	 */
	public EClass getMetaclass() {
		if (chosen instanceof EClass)
			return (EClass) chosen;
		Object eClass = chosen == null ? null : UML2Package.eINSTANCE.getEClassifier(nameOf(chosen));
		return eClass instanceof EClass ? (EClass) eClass : null;
	}

	/**
	 * @return the metaclass element chosen, or null where an EClass was chosen
	 */
	public org.eclipse.uml2.Class getMetaclassInstance() {
		return chosen instanceof org.eclipse.uml2.Class ? (org.eclipse.uml2.Class) chosen : null;
	}

	/**
	 * @return whether the extension is required
	 */
	public boolean isRequired() {
		return isRequired;
	}
}
