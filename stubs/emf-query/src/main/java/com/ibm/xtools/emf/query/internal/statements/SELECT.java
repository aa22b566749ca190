// Stands in for the host's model query SELECT statement.
package com.ibm.xtools.emf.query.internal.statements;

import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.emf.query.conditions.eobjects.EObjectCondition;

/**
 * Walks the roots of its FROM clause and everything they contain, depth first, and keeps the
 * objects that satisfy its WHERE condition, up to a maximum number (none where it is not above
 * zero). The contents of an object that the condition prunes are not searched; a cancellable
 * statement stops when its monitor is cancelled.
 */
public class SELECT extends QueryStatement {

	private final int maximumResultSize;

	private final boolean cancellable;

	private final FROM from;

	private final WHERE where;

	private final IProgressMonitor monitor;

	/**
	 * @param from the objects searched
	 * @param where the condition they satisfy
	 */
	public SELECT(FROM from, WHERE where) {
		this(0, from, where);
	}

	/**
	 * @param maximumResultSize the most objects kept, none where not above zero
	 * @param from the objects searched
	 * @param where the condition they satisfy
	 */
	public SELECT(int maximumResultSize, FROM from, WHERE where) {
		this(maximumResultSize, false, from, where, null);
	}

	/**
	 * @param maximumResultSize the most objects kept, none where not above zero
	 * @param cancellable whether the monitor's cancellation stops the search
	 * @param from the objects searched
	 * @param where the condition they satisfy
	 * @param monitor the progress monitor, or null
	 */
	public SELECT(int maximumResultSize, boolean cancellable, FROM from, WHERE where,
			IProgressMonitor monitor) {
		this.maximumResultSize = maximumResultSize;
		this.cancellable = cancellable;
		this.from = from;
		this.where = where;
		this.monitor = monitor == null ? new NullProgressMonitor() : monitor;
	}

	public QueryResultSet execute() {
		QueryResultSet result = new QueryResultSet();
		EObjectCondition condition = where.getCondition();
		for (Iterator roots = from.getRoots().iterator(); roots.hasNext();) {
			EObject root = (EObject) roots.next();
			if (root == null) {
				continue;
			}
			if (!visit(root, condition, result)) {
				return result;
			}
			if (condition.shouldPrune(root)) {
				continue;
			}
			for (TreeIterator contents = root.eAllContents(); contents.hasNext();) {
				EObject eObject = (EObject) contents.next();
				if (!visit(eObject, condition, result)) {
					return result;
				}
				if (condition.shouldPrune(eObject)) {
					contents.prune();
				}
			}
		}
		return result;
	}

	/**
	 * Keeps the object if it satisfies the condition.
	 * 
	 * @return whether the search goes on
	 */
	private boolean visit(EObject eObject, EObjectCondition condition, QueryResultSet result) {
		if (cancellable && monitor.isCanceled()) {
			return false;
		}
		if (condition.isSatisfied(eObject)) {
			result.add(eObject);
		}
		return maximumResultSize <= 0 || result.size() < maximumResultSize;
	}
}
