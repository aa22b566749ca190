/*
 * Lets the first column of the query tree edit a compound query's operator as one of four choice
 * indexes: 0 AND, 1 OR, 2 NAND, 3 NOR. getValue turns a query's compound type (2 for AND, 1 for
 * OR) and its NOT flag into an index. modify turns the chosen index back into both values.
 * canModify keeps simple queries, whose compound type is 0, out of editing.
 */
package com.ibm.xtools.ras.repository.search.ui.internal;

import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery;
import com.ibm.xtools.ras.repository.search.core.internal.RASRepositoryQueryImpl;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TreeItem;

public class QueryCellModifier implements ICellModifier {
	
	/**
	 * modify compares these Integer values with equals, so the editor must return Integer values 0
	 * to 3; any other value leaves the query unchanged.
	 */
	private static Integer AND_INDEX = new Integer(0);	
	private static Integer OR_INDEX = new Integer(1);
	private static Integer NAND_INDEX = new Integer(2);	
	private static Integer NOR_INDEX = new Integer(3);	

	public boolean canModify(Object element, String property) {
		// Only the column named by QueryBuilderDialog.TABLE_COLUMNS[0] is editable, and only for
		// compound rows.
		if(element instanceof IRASRepositoryQuery && property.equals(QueryBuilderDialog.TABLE_COLUMNS[0])){
			if(((IRASRepositoryQuery)element).getCompoundType() != 0){
				return true;
			}
			else{
				return false;
			}
		}
		else{
			return false;
		}
	}

	public Object getValue(Object element, String property) {
		if(element instanceof IRASRepositoryQuery){
			// Only AND and OR query rows have a value.
			if(((IRASRepositoryQuery)element).getCompoundType() != 0){
				// Example: compound type 2 with NOT set returns NAND_INDEX (2). A compound type
				// other than 1 or 2 falls through to null.
				if(((IRASRepositoryQuery)element).getCompoundType() == 2){
					if(((IRASRepositoryQuery)element).isNOT()){
						return NAND_INDEX;
					}
					else{
						return AND_INDEX;
					}
				}
				
				else if(((IRASRepositoryQuery)element).getCompoundType() == 1){
					if(((IRASRepositoryQuery)element).isNOT()){
						return NOR_INDEX;
					}
					else{
						return OR_INDEX;
					}
				}
			}
		}
		
		return null;
	}

	public void modify(Object element, String property, Object value) {
		if(element instanceof TreeItem){
			// The element passed in is the tree item, not the query, so the query is read from
			// its data. The cast to RASRepositoryQueryImpl is needed to reach setCompoundType.
			IRASRepositoryQuery query = (IRASRepositoryQuery)(((TreeItem)element).getData());
			// A non-Integer value is ignored.
			if(value instanceof Integer){
				if(AND_INDEX.equals(value)){
					((RASRepositoryQueryImpl)query).setCompoundType(2);
					// NOT is set on every branch, so switching from NAND to AND clears the flag
					// left by the earlier choice.
					query.setNOT(false);
				}
				else if(OR_INDEX.equals(value)){
					((RASRepositoryQueryImpl)query).setCompoundType(1);
					query.setNOT(false);
				}
				else if(NAND_INDEX.equals(value)){
					((RASRepositoryQueryImpl)query).setCompoundType(2);
					query.setNOT(true);
				}
				else if(NOR_INDEX.equals(value)){
					((RASRepositoryQueryImpl)query).setCompoundType(1);
					query.setNOT(true);
				}
			}
		}
	}

}
