package com.ibm.xtools.transform.ui.authoring.internal.viewer.uml2kind;

import com.ibm.xtools.transform.ui.authoring.internal.viewer.TableViewData;

/**
 * Row bean for one element rule. Every field starts as an empty string rather than null.
 * elementType has no table column and is set only from the viewer's defaults.
 */
public class Uml2kindElementData
	extends TableViewData
{
	private String uml2kind = "";
	private String className = "";
	private String packageName = "";
	private String elementType = "";

	/**
	 * Gets the className.
	 * 
	 * @return Returns a String
	 */
	public String getClassName(){
		return className;
	}

	/**
	 * Sets the className.
	 * 
	 * @param className
	 *            The className to set
	 */
	public void setClassName(String className){
		this.className = className;
	}

	/**
	 * Gets the elementType.
	 * 
	 * @return Returns a String
	 */
	public String getElementType(){
		return elementType;
	}

	/**
	 * Sets the elementType.
	 * 
	 * @param elementType
	 *            The elementType to set
	 */
	public void setElementType(String elementType){
		this.elementType = elementType;
	}

	/**
	 * Gets the packageName.
	 * 
	 * @return Returns a String
	 */
	public String getPackageName(){
		return packageName;
	}

	/**
	 * Sets the packageName.
	 * 
	 * @param packageName
	 *            The packageName to set
	 */
	public void setPackageName(String packageName){
		this.packageName = packageName;
	}

	/**
	 * Gets the uml2kind.
	 * 
	 * @return Returns a String
	 */
	public String getUml2kind(){
		return uml2kind;
	}

	/**
	 * Sets the uml2kind.
	 * 
	 * @param uml2kind
	 *            The uml2kind to set
	 */
	public void setUml2kind(String uml2kind){
		this.uml2kind = uml2kind;
	}

	public void setValue(int columnIndex, Object value){
		// The value must be a String. Anything else fails the cast, and null fails on trim.
		// Surrounding blanks are dropped, so " Foo " is stored as "Foo".
		String valueString = (((String) value).trim());
		switch (columnIndex) {

		case Uml2kindElementViewer.UML2KIND_TYPE_COLUMN_INDEX:
			this.setUml2kind(valueString);
			break;
		case Uml2kindElementViewer.ID_COLUMN_INDEX:
			this.setID(valueString);
			break;
		case Uml2kindElementViewer.NAME_COLUMN_INDEX:
			// Editing the name fills in a class name only while the class name is still empty, so
			// a class name the user typed is never overwritten.
			this.setName(valueString);
			// Add default class name
			if(this.getClassName().length() < 1)
				this.setClassName(getValidClassName(valueString));
			break;
		case Uml2kindElementViewer.CLASS_COLUMN_INDEX:
			this.setClassName(valueString);
			break;
		case Uml2kindElementViewer.PACKAGE_COLUMN_INDEX:
			this.setPackageName(valueString);
			break;
		// Unknown columns, including -1 from an unmatched property, are ignored.
		default:
			break;
		}
	}

	public Object getValue(int columnIndex){
		Object result = null;
		switch (columnIndex) {

		case Uml2kindElementViewer.UML2KIND_TYPE_COLUMN_INDEX:
			result = convertToString(this.getUml2kind());
			break;
		case Uml2kindElementViewer.ID_COLUMN_INDEX:
			result = convertToString(this.getID());
			break;
		case Uml2kindElementViewer.NAME_COLUMN_INDEX:
			result = convertToString(this.getName());
			break;
		case Uml2kindElementViewer.CLASS_COLUMN_INDEX:
			result = convertToString(this.getClassName());
			break;
		case Uml2kindElementViewer.PACKAGE_COLUMN_INDEX:
			result = convertToString(this.getPackageName());
			break;
		default:
			// Unknown columns read as an empty string, so the label provider's cast still gets a
			// String.
			result = "";
			break;
		}
		return result;
	}

}
