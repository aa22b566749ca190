package com.ibm.xtools.ras.repository.search.core.internal;

/**
 * Used to build a repository search query
 * The query can either represent a simple query based on a known query namespace and a query name/value
 * or can represent a compound query, built from more simple queries and AND, OR boolean operators to combine  simple and/or queries
 *  
 */
public interface IRASRepositoryQuery extends Cloneable {

	/**
	 * A wild card "*"
	 * To be used in queries to match on any number or characters/digits
	 */
	public final static String WILD_CARD_ANY_STRING = "*"; //$NON-NLS-1$
	
	/**
	 * A wild card "?"
	 * To be used in queries to match on a single character/digit
	 */
	public final static String WILD_CARD_ANY_CHAR = "?"; //$NON-NLS-1$

	/**
	 * Name space for query names and/or values that apply to a repository resource profile
	 */
	public final static String NAME_SPACE_PROFILE = "profile"; //$NON-NLS-1$
	
	/**
	 * Name space for query names and/or values that apply to a repository resource itself
	 */
	public final static String NAME_SPACE_REPOSITORY = "repository"; //$NON-NLS-1$
	
	/**
	 * A repository resource's logical path within the repository
	 * Supports wild card queries:
	 * Use * to match any number of 0-n characters
	 * Use ? to match any single character
	 */
	public final static String QUERY_NAME_REPOSITORY_LOGICAL_PATH = "logicalPath";//$NON-NLS-1$
	
	
	/**
	 * Repository asset ID and version, these two parameters are used as a pair to
	 * locate the actual storage location for the repository.
	 * That is, look for all repository resources where asset ID = N and and version = V,
	 * N and V are put together in the query value, separated by the (invisible) separator character
	 * IRASRepositoryQuery.QUERY_FIELD_SEPERATOR
	 * For example: N=1021854958 V=2.0 to search for asset with storage ID and version string as 
	 * 				1021854958.25714538282621530371242.2.0.zip
	 * the query value would be:
	 * setQueryName(IRASRepositoryQuery.QUERY_NAME_REPOSITORY_STORAGE);
	 * setQueryValue = "1021854958" + IRASRepositoryQuery.QUERY_FIELD_SEPERATOR + "2.0"
	 * 
	 */
	public final static String QUERY_NAME_REPOSITORY_STORAGE = "storage";//$NON-NLS-1$
	
	/**
	 * A separator character used to separate multiple fields that appear in the same query name or 
	 * query value string
	 */
	public final static char QUERY_FIELD_SEPERATOR = 0x7;
	
	/**
	 * Used with profile name space to indicate a query of an attribute's text node value
	 * For example, to search for an <IO>'s xsi:type attribute value, use
	 * namespace = "profile", query name = "IO" + IRASRepositoryQuery.QUERY_FIELD_SEPERATOR + "xsi:type"
	 * namespace = "profile", query name = "Note" + IRASRepositoryQuery.QUERY_FIELD_SEPERATOR + IRASRepositoryQuery.QUERY_NAME_ATTRIBUTE_TEXT_NODE
	 * 
	 */
	public final static String QUERY_NAME_ATTRIBUTE_TEXT_NODE = "#TEXT"; //$NON-NLS-1$
	
	/**
	 * Compound query type is none, this query represents a single simple query
	 */
	public final static int COMPOUND_TYPE_NONE = 0;
	
	/**
	 * Compound query type is OR.  Query represents OR(getFirstCompoundQuery(), getSecondCompoundQuery())
	 */
	public final static int COMPOUND_TYPE_OR = 1;
	
	/**
	 * Compound query type is AND.  Query represents AND(getFirstCompoundQuery(), getSecondCompoundQuery())
	 */
	public final static int COMPOUND_TYPE_AND = 2;

	
	/**
	 * Get name space qualifier
	 * 
	 * @return the name space
	 */
	public String getNameSpace();
	
	/**
	 * Get query name for this query
	 * 
	 * @return the query name
	 */
	public String getQueryName();
	
	/**
	 * Get query value for this query
	 * 
	 * @return the query value
	 */
	public String getQueryValue();

	/**
	 * Get boolean value indicating whether this query should be used as a result filter (NOT search logic)
	 * The default value is 'false'.
	 * 
	 * @return true if NOT logic applies
	 */
	public boolean isNOT();

	/**
	 * Set boolean value indicating whether this query should be used as a result filter (NOT search logic)
	 * 
	 * @param isNOT true if NOT logic applies
	 */
	public void setNOT(boolean isNOT);

	/**
	 * Get the compound query type
	 * 
	 * @return the compound query type
	 */
	public int getCompoundType();

	/**
	 * Get the first query that will be used to form the compound query when the query type is
	 * AND or OR.
	 * 
	 * @return the first compound query
	 */
	public IRASRepositoryQuery getFirstCompoundQuery();
	
	/**
	 * Get the second query that will be used to form the compound query when the query type is
	 * AND or OR.
	 * 
	 * @return the second compound query
	 */
	public IRASRepositoryQuery getSecondCompoundQuery();
	
	/**
	 * Create an exact copy clone of this object
	 * @return the clone
	 */
	public Object clone();
}
