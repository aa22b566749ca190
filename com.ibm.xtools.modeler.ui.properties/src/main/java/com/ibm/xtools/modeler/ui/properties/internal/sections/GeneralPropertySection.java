/*
 * Shows and edits the name, and the alias when the preferences turn it on, of the selected named
 * elements in a property sheet section. createControls builds a form-laid-out composite with a
 * name text, an optional alias text and their labels, then registers the texts with a text change
 * helper. refresh reads the element's values inside a read action, caches them and writes them
 * into the texts while the helper treats the change as non-user. Later edits reach setName or
 * setAlias through the helper, which compare against the caches and run one composite command over
 * the selected elements. setInput and isReadOnly decide whether the texts are editable.
 */
package com.ibm.xtools.modeler.ui.properties.internal.sections;

import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.modeler.internal.ui.preferences.PropertiesViewPreferenceGetter;
import com.ibm.xtools.modeler.ui.properties.internal.l10n.ResourceManager;
import com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection;
import com.ibm.xtools.presentation.properties.ui.internal.views.TextChangeHelper;
import com.ibm.xtools.uml2.msl.internal.operations.NamedElementOperations;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.ExtensionEnd;
import org.eclipse.uml2.NamedElement;

public class GeneralPropertySection
		extends AbstractModelerPropertySection {

	protected static final String NAME_LABEL = ResourceManager
		.getI18NString("GeneralDetails.nameLabel.text"); //$NON-NLS-1$

	protected static final String ALIAS_LABEL = ResourceManager
		.getI18NString("GeneralDetails.aliasLabel.text"); //$NON-NLS-1$

	private static final String NAME = ResourceManager
		.getI18NString("GeneralDetails.nameChangeCommand.text"); //$NON-NLS-1$

	protected static final String NAME_PROPERTY_CHANGE_COMMAND_NAME = new StringBuffer(
		NAME).append(VALUE_CHANGED_STRING).toString();

	protected static final String ALIAS_PROPERTY_CHANGE_COMMAND_NAME = new StringBuffer(
		ResourceManager.getI18NString("GeneralDetails.aliasChangeCommand.text")) //$NON-NLS-1$
		.append(VALUE_CHANGED_STRING).toString();

	protected Text nameText;

	protected Text aliasText;

	protected String nameCache;

	protected CLabel nameLabel;

	protected String aliasCache;

	protected Composite sectionComposite;

	/**
	 * Holds a back reference to this section and sends finished edits to setName or setAlias.
	 */
	private TextChangeHelper listener = new GeneralPropertySectionTextChangeHelper(
		this);

	public void refresh() {
		// Marks the setText calls below as a non-user change; the finally block ends that state
		// even if reading the model fails.
		listener.startNonUserChange();
		try {
			executeAsReadAction(new Runnable() {
				public void run() {
					// The cache is the baseline that setName compares against to skip edits that
					// change nothing.
					nameCache = EObjectUtil.getName(getEObject());
					nameText.setText(nameCache);

					// aliasText is null when the alias preference was off at creation time.
					if (aliasText != null) {
						aliasCache = NamedElementOperations
							.getAlias((NamedElement) getEObject());
						aliasText.setText(aliasCache);
					}
				}
			});
		} finally {
			listener.finishNonUserChange();
		}
	}

	/**
	 * @see com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection#createControls(org.eclipse.swt.widgets.Composite,
	 *      com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage)
	 */
	public void createControls(Composite parent,
			TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		FormData data;

		sectionComposite = getWidgetFactory().createFlatFormComposite(parent);

		// the name text
		nameText = getWidgetFactory().createText(sectionComposite, "");//$NON-NLS-1$
		data = new FormData();
		// The offset is the standard width over both label strings, so the name and alias texts
		// start at the same x even if one label is longer.
		data.left = new FormAttachment(0, getStandardLabelWidth(parent,
			new String[] {
				NAME_LABEL, ALIAS_LABEL
			}));
		data.right = new FormAttachment(100, 0);
		data.top = new FormAttachment(0, 0);
		nameText.setLayoutData(data);

		// the name label
		nameLabel = getWidgetFactory().createCLabel(sectionComposite,
			NAME_LABEL);
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		// The label ends 5 pixels left of the text and is centred vertically on it.
		data.right = new FormAttachment(nameText, -5);
		data.top = new FormAttachment(nameText, 0, SWT.CENTER);
		nameLabel.setLayoutData(data);

		// if the alias is enabled then create these fields
		if (PropertiesViewPreferenceGetter.getInstance().getAliasOnGeneralTab()) {
			// the alias text
			aliasText = getWidgetFactory().createText(sectionComposite, "", //$NON-NLS-1$
				SWT.NONE);
			data = new FormData();
			// The alias text shares the name text's left and right edges and sits 4 pixels below
			// it.
			data.left = new FormAttachment(nameText, 0, SWT.LEFT);
			data.right = new FormAttachment(nameText, 0, SWT.RIGHT);
			data.top = new FormAttachment(nameText, 4, SWT.BOTTOM);
			aliasText.setLayoutData(data);

			// the alias label
			CLabel aliasLabel = getWidgetFactory().createCLabel(
				sectionComposite, ALIAS_LABEL);
			data = new FormData();
			data.left = new FormAttachment(0, 0);
			data.right = new FormAttachment(aliasText, -5);
			data.top = new FormAttachment(aliasText, 0, SWT.CENTER);
			aliasLabel.setLayoutData(data);
		} else {
			// The null value is what refresh, setAlias, dispose and setInput check to skip the
			// alias.
			aliasText = null;
		}

		// Listening starts only after both texts exist, so the helper never sees a half-built
		// section.
		listener.startListeningTo(nameText);
		listener.startListeningForEnter(nameText);
		if (aliasText != null) {
			listener.startListeningTo(aliasText);
			listener.startListeningForEnter(aliasText);
		}
	}

	protected synchronized void setName() {
		final String newName = nameText.getText();
		// An unchanged text runs no command; for example after refresh caches "Foo", pressing
		// Enter on "Foo" returns here.
		if (newName.equals(nameCache)) {
			return;
		}
		ArrayList commands = new ArrayList();
		for (Iterator iter = getEObjectList().iterator(); iter.hasNext();) {
			final EObject next = (EObject) iter.next();
			// Each selected element gets its own command, all capturing the same newName, and they
			// run together as one composite under one label.
			commands.add(createCommand(NAME_PROPERTY_CHANGE_COMMAND_NAME,
				next, new Runnable() {
					public void run() {
						EObjectUtil.setName(next, newName);
					}
				}));
		}
		executeAsCompositeCommand(NAME_PROPERTY_CHANGE_COMMAND_NAME, commands);
		// The cache is updated after the commands run, so a repeated notification with the same
		// text is ignored.
		nameCache = newName;
	}

	/**
	 * NamedElement class, loaded lazily and shared by all instances of the section.
	 */
	static Class namedElementClass;

	protected synchronized void setAlias() {
		if (aliasText == null) {
			return;
		}
		final String newAlias = aliasText.getText();
		if (newAlias.equals(aliasCache)) {
			return;
		}
		ArrayList commands = new ArrayList();
		for (Iterator iter = getEObjectList().iterator(); iter.hasNext();) {
			final EObject next = (EObject) iter.next();
			// The class is looked up once and stored; a load failure becomes a
			// NoClassDefFoundError.
			Class c = namedElementClass;
			if (c == null) {
				try {
					c = Class.forName("org.eclipse.uml2.NamedElement"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				namedElementClass = c;
			}
			// Elements that are not NamedElement get no alias command, so the composite may hold
			// fewer commands than the selection has elements, or none.
			if (c.isInstance(next)) {
				commands.add(createCommand(ALIAS_PROPERTY_CHANGE_COMMAND_NAME,
					next, new Runnable() {
						public void run() {
							NamedElementOperations.setAlias(
								(NamedElement) next, newAlias);
						}
					}));
			}
		}
		executeAsCompositeCommand(ALIAS_PROPERTY_CHANGE_COMMAND_NAME, commands);
		aliasCache = newAlias;
	}

	/**
	 * @see com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection#dispose()
	 */
	public void dispose() {
		// Removes the listeners added in createControls before the base class disposes.
		listener.stopListeningTo(nameText);
		if (aliasText != null) {
			listener.stopListeningTo(aliasText);
		}
		super.dispose();
	}

	/**
	 * @see com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection#unwrap(java.lang.Object)
	 */
	protected EObject unwrap(Object object) {
		EObject element = super.unwrap(object);
		// Anything that is not a NamedElement unwraps to null.
		if (element instanceof NamedElement) {
			return element;
		}
		return null;
	}

	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);

		// Editability is recomputed for every new input, so it follows the current selection.
		boolean editable = !isReadOnly();
		nameText.setEditable(editable);
		if (aliasText != null) {
			aliasText.setEditable(editable);
		}
	}

	protected boolean isReadOnly() {
		// An ExtensionEnd is always read-only, whatever the base class decides.
		if (getEObject() instanceof ExtensionEnd) {
			return true;
		}
		return super.isReadOnly();
	}

}
