/*
 * Feeds a tree viewer from an array of query trees, in which each compound query (compound type
 * not 0) has exactly two children, its first and second subqueries. When the input changes, and on
 * refresh, it walks the tree from the first array element. The walk records each child's parent in
 * parentTable for getParent and collects simple queries in leaves in left-to-right order.
 * getPreviousLeaf and getNextLeaf step through that list, so refresh must run after the tree is
 * edited for the list and the parent links to match it.
 */
package com.ibm.xtools.ras.repository.search.ui.internal;

import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery;

import java.util.ArrayList;
import java.util.Hashtable;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;

public class QueryContentProvider implements ITreeContentProvider {	
	
	private IRASRepositoryQuery[] topLevelQuery = null;
	/**
	 * Maps each subquery to the compound query that holds it; the top-level query has no entry of
	 * its own.
	 */
	private Hashtable parentTable = new Hashtable();
	/**
	 * Simple queries in depth-first order, first subquery before second.
	 */
	private ArrayList leaves = new ArrayList();
	
	private TreeViewer theViewer = null;
	
	public QueryContentProvider(){
		super();
	}
	
	public void dispose() {
		
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {		
		theViewer = (TreeViewer)viewer;
		
		// The same input object is skipped, so the tables are rebuilt here only when a different
		// array is set.
		if(oldInput != newInput){					
			if(newInput instanceof IRASRepositoryQuery[]){
				topLevelQuery = (IRASRepositoryQuery[])newInput;
				
				parentTable.put(newInput, topLevelQuery);
				// Only the first array element is walked.
				mapParentObjects(topLevelQuery[0]);				
			}			
		}
	}

	public Object[] getChildren(Object parentElement) {
		Object[] children = null;
		
		if(parentElement instanceof IRASRepositoryQuery){
			IRASRepositoryQuery parent = (IRASRepositoryQuery)parentElement;
			// A simple query yields null rather than an empty array.
			if(parent.getCompoundType() != 0){
				children = new Object[2];
				children[0] = (Object)parent.getFirstCompoundQuery();
				children[1] = (Object)parent.getSecondCompoundQuery();
			}
		}
		
		return children;
	}

	public Object getParent(Object element) {
		return parentTable.get(element);
	}

	public boolean hasChildren(Object element) {
		if(element instanceof IRASRepositoryQuery){
			if(((IRASRepositoryQuery)element).getCompoundType() != 0){
				return true;
			}
			else{
				// This is a single, simple query....
				return false;
			}
		}
		else{
			return false;
		}
	}

	public Object[] getElements(Object inputElement) {
		// The current top-level array is returned whole; any other input is expanded into its two
		// children as a query.
		if(inputElement != topLevelQuery){
			return getChildren(inputElement);
		}

		return topLevelQuery;
	}	
	
	private void mapParentObjects(IRASRepositoryQuery current) {
		if(current.getCompoundType() != 0){
			parentTable.put(current.getFirstCompoundQuery(), current);
			parentTable.put(current.getSecondCompoundQuery(), current);
			
			mapParentObjects(current.getFirstCompoundQuery());
			mapParentObjects(current.getSecondCompoundQuery());
		}
		else{
			// This is a simple query - add it to the leaves
			leaves.add(leaves.size(), current);
		}
	}
	
	public void refresh(){
		// Both tables are cleared before the walk, so removed subqueries drop out of the parent
		// links and the leaf list.
		parentTable.clear();
		leaves.clear();
		
		if(topLevelQuery != null && topLevelQuery.length > 0){
			mapParentObjects(topLevelQuery[0]);
		}		
	}

	public TreeViewer getViewer() {
		return theViewer;
	}
	
	/**
	 * Get the leaf query object before the one passed in as the 'current' parameter.
	 * Leaf query objects are those that are "simple" queries (no AND/OR queries) 
	 * 
	 * @param current
	 * @return leaf query object, or <code>null</code> if doesn't exist.
	 * 
	 */
	public IRASRepositoryQuery getPreviousLeaf(IRASRepositoryQuery current){
		IRASRepositoryQuery leaf = null;
		int index = leaves.indexOf(current);
		
		// The first leaf (index 0) and a query not in the list (index -1) both give null.
		if(index > 0){
			leaf = (IRASRepositoryQuery)leaves.get(index-1);
		}
		
		return leaf;
	}
	
	public IRASRepositoryQuery getNextLeaf(IRASRepositoryQuery current){
		IRASRepositoryQuery leaf = null;
		int index = leaves.indexOf(current);
		
		// The last leaf gives null.
		if(index < leaves.size()-1){
			leaf = (IRASRepositoryQuery)leaves.get(index+1);
		}
		
		return leaf;
	}

}
