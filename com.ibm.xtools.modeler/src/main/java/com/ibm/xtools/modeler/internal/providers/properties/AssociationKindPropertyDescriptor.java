package com.ibm.xtools.modeler.internal.providers.properties;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Property;

/**
 * The kind of an association: a plain association, an aggregation or a composition. It is the
 * aggregation of the first member end that has one; a new kind goes on the first member end, and
 * the other ends become plain.
 */
public class AssociationKindPropertyDescriptor
		extends ModelerPropertyDescriptor {

	private static final String[] KINDS = {
		ResourceManager.getI18NString("AssociationKindPropertyDescriptor.association"), //$NON-NLS-1$
		ResourceManager.getI18NString("AssociationKindPropertyDescriptor.aggregation"), //$NON-NLS-1$
		ResourceManager.getI18NString("AssociationKindPropertyDescriptor.composition")}; //$NON-NLS-1$

	public AssociationKindPropertyDescriptor(Element element) {
		super(element, ModelerProperty.ASSOCIATION_KIND);
	}

	public CellEditor createPropertyEditor(Composite parent) {
		if (isReadOnly())
			return null;
		return new ChoiceCellEditor(parent, KINDS);
	}

	protected Object getEditableValue() {
		for (Iterator i = ((Association) getObject()).getMemberEnds().iterator(); i.hasNext();) {
			AggregationKind kind = ((Property) i.next()).getAggregation();
			if (kind != null && kind.getValue() != AggregationKind.NONE)
				return KINDS[kind.getValue()];
		}
		return KINDS[AggregationKind.NONE];
	}

	protected void setValue(Object value) {
		int kind = -1;
		for (int i = 0; i < KINDS.length; i++) {
			if (KINDS[i].equals(value))
				kind = i;
		}
		List ends = ((Association) getObject()).getMemberEnds();
		if (kind < 0 || ends.isEmpty())
			return;
		for (int i = 0; i < ends.size(); i++) {
			((Property) ends.get(i)).setAggregation(AggregationKind.get(i == 0 ? kind : AggregationKind.NONE));
		}
	}
}
