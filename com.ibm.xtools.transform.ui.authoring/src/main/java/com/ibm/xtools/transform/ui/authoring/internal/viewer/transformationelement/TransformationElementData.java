/*
 * Holds one row of the element table: the element type, description, class name and package, plus
 * the ID and name kept by TableViewData. Cells are read and written by column index through
 * getValue and setValue, using the column constants of TransformationElementViewer. setValue also
 * keeps the fields consistent with each other. Choosing the transform type clears the class and
 * package, and a new name fills an empty class name.
 */
package com.ibm.xtools.transform.ui.authoring.internal.viewer.transformationelement;

import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.TableViewData;

public class TransformationElementData
    extends TableViewData {
    /**
     * Every field starts as the empty string rather than null, so the length and equals checks in
     * setValue and in the viewer's update do not need null guards for a new row.
     */
    private String desc = "";//$NON-NLS-1$
    private String className = "";//$NON-NLS-1$
    private String packageName = "";//$NON-NLS-1$
    private String elementType = ""; //$NON-NLS-1$


    public TransformationElementData() {
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getElementType() {
        return elementType;
    }

    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setValue(int index, Object value) {
        String newValue;
        // The value must be a String: a null or non-String value fails here before any field
        // changes. Surrounding whitespace is dropped from every column.
        newValue = ((String) value).trim();
        switch (index) {
            case (TransformationElementViewer.ELEMENTTYPE_COLUMN_INDEX) : {
                setElementType(newValue);
                // Transform rows carry no class or package, so both are cleared whenever the type
                // is changed to the localized transform label.
                if (getElementType()
                    .equals(AuthoringPlugin.getResourceString("authoring.ui.labels.elementtransform"))) { //$NON-NLS-1$
                    setClassName("");//$NON-NLS-1$
                    setPackageName("");//$NON-NLS-1$
                }
                break;
            }
            case (TransformationElementViewer.ID_COLUMN_INDEX) : {
                setID(newValue);
                break;
            }
            case (TransformationElementViewer.NAME_COLUMN_INDEX) : {
                setName(newValue);
                // A class name is derived only while the class name is still empty, so a name
                // typed later never overwrites a class name that was entered or derived earlier.
                // For example, naming a rule row sets its class once; renaming it leaves the class
                // as is.
                if (!getElementType().equals(
                    AuthoringPlugin.getResourceString("authoring.ui.labels.elementtransform")) //$NON-NLS-1$
                    && getClassName().length() < 1)
                    setClassName(getValidClassName(newValue));
                break;
            }
            case (TransformationElementViewer.DESCRIPTION_COLUMN_INDEX) : {
                setDesc(newValue);
                break;
            }
            case (TransformationElementViewer.CLASS_COLUMN_INDEX) : {
                setClassName(newValue);
                break;
            }
            case (TransformationElementViewer.PACKAGE_COLUMN_INDEX) : {
                setPackageName(newValue);
                break;
            }
        }
    }

    public Object getValue(int index) {
        Object value = null;
        switch (index) {
            case (TransformationElementViewer.ELEMENTTYPE_COLUMN_INDEX) : {
                value = convertToString(getElementType());
                break;
            }
            case (TransformationElementViewer.ID_COLUMN_INDEX) : {
                value = convertToString(getID());
                break;
            }
            case (TransformationElementViewer.NAME_COLUMN_INDEX) : {
                value = convertToString(getName());
                break;
            }
            case (TransformationElementViewer.DESCRIPTION_COLUMN_INDEX) : {
                value = convertToString(getDesc());
                break;
            }
            case (TransformationElementViewer.CLASS_COLUMN_INDEX) : {
                value = convertToString(getClassName());
                break;
            }
            case (TransformationElementViewer.PACKAGE_COLUMN_INDEX) : {
                value = convertToString(getPackageName());
                break;
            }
            // Indexes outside the six columns, including the -1 produced for an unknown property,
            // read as "".
            default :
                value = ""; //$NON-NLS-1$
        }
        return value;
    }

}
