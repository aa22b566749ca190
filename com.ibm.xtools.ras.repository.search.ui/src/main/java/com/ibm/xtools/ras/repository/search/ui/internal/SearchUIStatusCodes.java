package com.ibm.xtools.ras.repository.search.ui.internal;

/**
 * The status codes of the RAS repository search UI plug-in.
 */
public interface SearchUIStatusCodes
{
	/** the base value for the status codes */
	public final static int BEGIN_RANGE = 5300;

	/** the query builder dialog could not start or make the query */
	public final static int ERROR_QUERY_CREATION = BEGIN_RANGE + 1;

	/** a class of a profile gives no property or attribute names */
	public final static int ERROR_IN_QUERY_BUILDER_PROPERTY = BEGIN_RANGE + 2;

	/** the saved queries could not be read */
	public final static int ERROR_READING_QUERY = BEGIN_RANGE + 3;

	/** the queries could not be saved */
	public final static int ERROR_WRITING_QUERY = BEGIN_RANGE + 4;

	/** a repository could not be searched */
	public final static int ERROR_SEARCHING_REPOSITORY = BEGIN_RANGE + 5;
}
