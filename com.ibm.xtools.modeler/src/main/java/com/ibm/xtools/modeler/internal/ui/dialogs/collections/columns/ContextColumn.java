/*
 * A table column whose cell shows the qualified name of each element's container, or empty text
 * for an element without a container.
 */
package com.ibm.xtools.modeler.internal.ui.dialogs.collections.columns;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;

import org.eclipse.emf.ecore.EObject;

public class ContextColumn
    extends CollectionColumn {

    public String getName() {
        return ColumnNames.CONTEXT;
    }

    public String getCellText(EObject element) {
        EObject container = element.eContainer();
        return container != null ? EObjectUtil.getQName(container, true) : ""; //$NON-NLS-1$
    }
}
