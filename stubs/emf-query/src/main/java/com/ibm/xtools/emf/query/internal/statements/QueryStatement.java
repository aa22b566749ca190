// Stands in for the host's model query statement.
package com.ibm.xtools.emf.query.internal.statements;

/**
 * A query that runs and gives its result set.
 */
public abstract class QueryStatement {

	/**
	 * Runs the query.
	 * 
	 * @return the objects found
	 */
	public abstract QueryResultSet execute();
}
