/*
 * Supplies the text for each column of the query tree and draws no images. A simple query
 * (compound type 0) fills the property, attribute, contains and value columns and shows "..." in
 * the first column. A compound query shows only a localized AND, OR, NAND or NOR label in the
 * first column, chosen from compound type 2 or 1 and the NOT flag. Property and attribute names
 * come from the query name and are turned into display names through two optional maps that
 * callers set.
 */
package com.ibm.xtools.ras.repository.search.ui.internal;

import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery;
import com.ibm.xtools.ras.repository.search.ui.l10n.internal.ResourceManager;

import java.util.Map;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class QueryLabelProvider extends LabelProvider implements ITableLabelProvider {

	/**
	 * Column 0 holds the nesting operator; columns 1 to 4 describe a simple query.
	 */
	private static final int PROPERTY_INDEX = 1;
	private static final int ATTRIBUTE_INDEX = 2;
	private static final int CONTAINS_INDEX = 3;
	private static final int VALUE_INDEX = 4;
	private static final int NESTED_INDEX = 0;

	/**
	 * Both maps go from internal name to display name; while a map is null, the raw name from the
	 * query is shown.
	 */
	private Map propertyName2DisplayNameMap = null;
	private Map attributeName2DisplayNameMap = null;
	/**
	 * These labels are read once from the resource bundle when the class loads.
	 */
	private static final String QUERY_DOES_NOT_CONTAIN = ResourceManager.getInstance().getString("QueryBuilderDialog.QueryDoesnotContain"); //$NON-NLS-1$
	private static final String QUERY_CONTAINS = ResourceManager.getInstance().getString("QueryBuilderDialog.QueryContains"); //$NON-NLS-1$
	public static final String QUERY_AND = ResourceManager.getInstance().getString("QueryBuilderDialog.AndQuery"); //$NON-NLS-1$
	public static final String QUERY_OR = ResourceManager.getInstance().getString("QueryBuilderDialog.OrQuery"); //$NON-NLS-1$
	public static final String QUERY_NAND = ResourceManager.getInstance().getString("QueryBuilderDialog.NandQuery"); //$NON-NLS-1$
	public static final String QUERY_NOR = ResourceManager.getInstance().getString("QueryBuilderDialog.NorQuery"); //$NON-NLS-1$
	
	public QueryLabelProvider() {}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	/**
	 * The query name holds the property name and the attribute name,
	 * separated by the BEL character (7).
	 * 
	 * @param element
	 * @param columnIndex
	 * @return query element text for the indicated column.
	 */
	public String getColumnText(Object element, int columnIndex) {
		String retVal = ""; //$NON-NLS-1$
		IRASRepositoryQuery query = (IRASRepositoryQuery) element;
		int type = query.getCompoundType();
		if (type == 0) {
			// Example: a query name made of "p", the BEL character, then "a" splits into ["p",
			// "a"], so column 1 reads index 0 and column 2 reads index 1.
			String[] propertyArray = query.getQueryName().split(String.valueOf((char) 7));

			if (columnIndex == PROPERTY_INDEX) {
				if (propertyName2DisplayNameMap != null) {
					// A name missing from the map gives null, not the raw name.
					retVal = (String) propertyName2DisplayNameMap.get(propertyArray[columnIndex - 1]);
				} else {
					retVal = propertyArray[columnIndex - 1];
				}
			} else if (columnIndex == ATTRIBUTE_INDEX) {
				if (attributeName2DisplayNameMap != null) {
					retVal = (String) attributeName2DisplayNameMap.get(propertyArray[columnIndex - 1]);
				} else {
					retVal = propertyArray[columnIndex - 1];
				}
			} else if (columnIndex == CONTAINS_INDEX) {
				// The NOT flag of a simple query turns "contains" into "does not contain".
				retVal = query.isNOT() ? QUERY_DOES_NOT_CONTAIN : QUERY_CONTAINS;
			} else if (columnIndex == VALUE_INDEX) {
				retVal = query.getQueryValue();
			} else if (columnIndex == NESTED_INDEX) {
				retVal = "..."; //$NON-NLS-1$
			}
		} else if (type == 1) {
			// On compound rows every column other than 0 stays empty.
			if (columnIndex == NESTED_INDEX) {
				if(query.isNOT()){
					retVal = QUERY_NOR;
				}
				else{
					retVal = QUERY_OR;
				}
			}
		} else if (type == 2) {
			if (columnIndex == NESTED_INDEX) {
				if(query.isNOT()){
					retVal = QUERY_NAND;
				}
				else{
					retVal = QUERY_AND;
				}
			}
		}
		return retVal;
	}

	/**
	 * The map reference is stored as given, and every later getColumnText call reads it.
	 */
	public void setPropertyName2DisplayNameMap(Map reverseMap) {
		propertyName2DisplayNameMap = reverseMap;
	}

	public void setAttributeName2DisplayNameMap(Map reverseMap) {
		attributeName2DisplayNameMap = reverseMap;
	}
}
