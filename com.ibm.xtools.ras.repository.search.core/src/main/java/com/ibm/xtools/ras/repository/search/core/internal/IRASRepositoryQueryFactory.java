package com.ibm.xtools.ras.repository.search.core.internal;

/**
 * Creates repository search queries: simple queries in the profile or repository name space,
 * and compound queries that combine two queries with AND or OR logic.
 * An instance is obtained by calling SearchCorePlugin.getDefault().getRepositoryQueryFactory().
 *  
 */
public interface IRASRepositoryQueryFactory {

	/**
	 * Create a query that looks for the given keywords in any element or attribute of an asset's
	 * profile
	 * 
	 * @param theKeywords the keywords, separated by white space; may hold wild cards
	 * @return the query
	 */
	public IRASRepositoryQuery createKeyWordQuery(String theKeywords);

	/**
	 * Create a query that matches an asset's logical path within the repository
	 * 
	 * @param theLogicalPath the logical path; may hold wild cards
	 * @return the query
	 */
	public IRASRepositoryQuery createLogicalPathQuery(String theLogicalPath);

	/**
	 * Create a query that looks for a value in one attribute of one element of an asset's profile
	 * 
	 * @param theElementName the name of the profile element, or IRASRepositoryQuery.WILD_CARD_ANY_STRING
	 * @param theAttributeName the name of its attribute, IRASRepositoryQuery.QUERY_NAME_ATTRIBUTE_TEXT_NODE
	 * for its text or IRASRepositoryQuery.WILD_CARD_ANY_STRING
	 * @param theAttributeValue the value to look for; may hold wild cards
	 * @return the query
	 */
	public IRASRepositoryQuery createAttributeQuery(String theElementName, String theAttributeName, String theAttributeValue);

	/**
	 * Create a query that matches the asset of the given id and version
	 * 
	 * @param theAssetId the asset's id
	 * @param theAssetVersion the asset's version
	 * @return the query
	 */
	public IRASRepositoryQuery createAssetStorageQuery(String theAssetId, String theAssetVersion);

	/**
	 * Create a query that matches where both given queries match
	 * 
	 * @param theFirstQuery the first query
	 * @param theSecondQuery the second query
	 * @return the compound query
	 * @throws NullPointerException if either query is <code>null</code>
	 */
	public IRASRepositoryQuery AND(IRASRepositoryQuery theFirstQuery, IRASRepositoryQuery theSecondQuery) throws NullPointerException;

	/**
	 * Create a query that matches where either given query matches
	 * 
	 * @param theFirstQuery the first query
	 * @param theSecondQuery the second query
	 * @return the compound query
	 * @throws NullPointerException if either query is <code>null</code>
	 */
	public IRASRepositoryQuery OR(IRASRepositoryQuery theFirstQuery, IRASRepositoryQuery theSecondQuery) throws NullPointerException;
}
