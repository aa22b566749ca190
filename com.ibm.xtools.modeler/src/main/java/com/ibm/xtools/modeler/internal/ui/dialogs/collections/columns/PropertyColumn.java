/*
 * A table column that shows and edits one property of each element through that element's property
 * source. Every method shares the caller-supplied map from element to property source: it looks up
 * the source, then finds the descriptor whose id equals this column's property id. Cell text comes
 * from that descriptor's label provider. Edits flow through getValue, canModify and modify, and
 * modify wraps the write in a model command run by the command manager.
 */
package com.ibm.xtools.modeler.internal.ui.dialogs.collections.columns;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.ui.services.properties.descriptors.ICompositeSourcePropertyDescriptor;
import com.ibm.xtools.common.ui.services.properties.internal.extended.ElementValue;
import com.ibm.xtools.common.ui.services.properties.internal.extended.PropertyPagePropertyDescriptor;
import com.ibm.xtools.modeler.internal.commands.ModelerModelCommand;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import java.util.Iterator;
import java.util.Map;
import java.util.MissingResourceException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

public class PropertyColumn
    extends CollectionColumn {

    /**
     * Localized command label; modify joins it to the column name with a space to name each edit
     * command.
     */
    private final String LABEL = ResourceManager.getI18NString("PropertyColumn.command.label"); //$NON-NLS-1$

    private final String name;

    private final Map elementToPropertyMap;

    private Object propertyID;

    public PropertyColumn(String name, Object propertyID, Map elementToPropertyMap) {
        super();
        this.name = name;
        this.elementToPropertyMap = elementToPropertyMap;
        this.propertyID = propertyID;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Requires the element to be a key of the map and its source to hold a descriptor with this
     * column's property id.
     */
    public String getCellText(EObject element) {
        IPropertySource pSource = (IPropertySource) this.elementToPropertyMap.get(element);
        IPropertyDescriptor pd = this.getPropertyDescriptor(pSource);
        Object value = pSource.getPropertyValue(this.getPropertyID());
        return pd.getLabelProvider().getText(value);

    }

    /**
     * Takes the first source in the map whose descriptor yields an editor. A
     * MissingResourceException or a null editor moves on to the next source, and null is returned
     * when no source gives one.
     */
    public CellEditor getCellEditor(Composite parent) {
        Iterator pSourceIter = this.elementToPropertyMap.values().iterator();
        while (pSourceIter.hasNext()) {
            IPropertySource pSource = (IPropertySource) pSourceIter.next();
            IPropertyDescriptor pDesc = this.getPropertyDescriptor(pSource);
            CellEditor cellEditor = null;
            try {
                // getting IPropertyDescriptor, then using it to get celleditor
                cellEditor = pDesc.createPropertyEditor(parent);
            } catch (MissingResourceException exc) {
                // If you can't get a cell editor don't return anything.
            }
            if (cellEditor != null)
                return cellEditor;
        }
        return null;
    }

    /**
     * Class of the composite descriptor interface, loaded by canModify on first use and then
     * shared by all instances.
     */
    static Class compositeSourceDescriptorClass;

    public boolean canModify(Object element, String property) {
        IPropertySource pSource = (IPropertySource) this.elementToPropertyMap.get(element);
        IPropertyDescriptor pd = getPropertyDescriptor(pSource);
        Class clazz = compositeSourceDescriptorClass;
        if (clazz == null) {
            try {
                clazz = Class
                    .forName("com.ibm.xtools.common.ui.services.properties.descriptors.ICompositeSourcePropertyDescriptor"); //$NON-NLS-1$
            } catch (ClassNotFoundException exc) {
                throw new NoClassDefFoundError(exc.getMessage());
            }
            compositeSourceDescriptorClass = clazz;
        }
        // Only composite descriptors can mark a cell read-only; any other descriptor is treated as
        // editable.
        if (clazz.isInstance(pd)) {
            ICompositeSourcePropertyDescriptor descriptor = (ICompositeSourcePropertyDescriptor) pd;
            return !descriptor.isReadOnly();
        }
        return true;
    }

    public Object getValue(Object obj, String property) {
        IPropertySource pSource = (IPropertySource) this.elementToPropertyMap.get(obj);
        IPropertyDescriptor pDesc = this.getPropertyDescriptor(pSource);
        Object value = pSource.getPropertyValue(getPropertyID());

        // Item property sources are replaced by their editable value before they reach the cell
        // editor.
        if (value instanceof IItemPropertySource) {
            value = ((IItemPropertySource) value).getEditableValue(value);
        }
        // For property-page descriptors the value is wrapped together with its descriptor; modify
        // unwraps it again.
        if (pDesc instanceof PropertyPagePropertyDescriptor) {
            return new ElementValue(pDesc, value);
        }
        return value;
    }

    public void modify(Object element, String property, final Object value) {

        // The table item may arrive here in place of the element, so the item's data is used as
        // the map key.
        if (element instanceof Item) {
            element = ((Item) element).getData();
        }
        final IPropertySource pSource = (IPropertySource) this.elementToPropertyMap.get(element);

        // A one-slot array lets the anonymous command read the value chosen below, since it can
        // capture only final locals.
        final Object[] finalValue = new Object[] { value };
        if (value instanceof ElementValue) {
            IPropertyDescriptor pDesc = this.getPropertyDescriptor(pSource);
            if (pDesc instanceof PropertyPagePropertyDescriptor) {
                finalValue[0] = ((ElementValue) value).getValue();
            }
        }

        // With a column named Type, the command is named LABEL, a space, then Type, and it is
        // given the element as its EObject.
        ICommand command = new ModelerModelCommand(new StringBuffer(String.valueOf(this.LABEL))
            .append(" ") //$NON-NLS-1$
            .append(this.getName()).toString(), (EObject) element) {

            protected CommandResult doExecute(IProgressMonitor progressMonitor) {
                pSource.setPropertyValue(PropertyColumn.this.getPropertyID(), finalValue[0]);
                return newOKCommandResult();
            }
        };
        CommandManager.getDefault().execute(command);

    }

    /**
     * Linear scan of the source's descriptors for one whose id equals this column's property id;
     * returns null when none matches.
     */
    private IPropertyDescriptor getPropertyDescriptor(IPropertySource pSource) {
        IPropertyDescriptor[] props = pSource.getPropertyDescriptors();
        for (int i = 0; i < props.length; i++) {
            if (this.getPropertyID().equals(props[i].getId())) {
                return props[i];
            }
        }
        return null;
    }

    /**
     * Columns are equal when both name and property id are equal; hashCode sums the same two
     * hashes, or gives -1 if either is null.
     */
    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof PropertyColumn))
            return false;

        PropertyColumn column = (PropertyColumn) obj;
        if (!this.getName().equals(column.getName())) {
            return false;
        }
        if (!this.getPropertyID().equals(column.getPropertyID())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        if (this.getName() == null || this.getPropertyID() == null)
            return -1;

        return this.getName().hashCode() + this.getPropertyID().hashCode();
    }

    public Object getPropertyID() {
        return propertyID;
    }
}
