package com.ibm.xtools.modeler.internal.providers.properties;

import com.ibm.xtools.uml2.msl.internal.operations.NamedElementOperations;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.uml2.NamedElement;

/**
 * An implementation of IPropertyDescriptor for providing the Alias property explicitly and directly
 * rather than through the default metamodel discovery mechanism. This descriptor stores all its
 * data in the UML model directly.
 */
public class AliasPropertyDescriptor
		extends
			ModelerPropertyDescriptor {

	public AliasPropertyDescriptor(NamedElement element) {
		super(element, ModelerProperty.ALIAS);
	}

	/**
	 * Read-only elements get no editor, so their alias cannot be edited in the view.
	 */
	public CellEditor createPropertyEditor(Composite parent) {
		if (isReadOnly())
			return null;
		return new TextCellEditor(parent);
	}

	/**
	 * Returns the value to set in the CellEditor.
	 */
	protected Object getEditableValue() {
		return NamedElementOperations.getAlias((NamedElement) getObject());
	}

	/**
	 * Lazily cached String class shared by all instances. Concurrent first calls at most repeat
	 * the lookup.
	 */
	static Class stringClass;

	protected void setValue(Object value) {
		Class c = stringClass;
		if (c == null) {
			try {
				c = Class.forName("java.lang.String"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			stringClass = c;
		}
		// Values that are not strings, null included, are ignored and the alias stays unchanged.
		if (c.isInstance(value))
			NamedElementOperations.setAlias((NamedElement) getObject(), (String) value);
	}
}
