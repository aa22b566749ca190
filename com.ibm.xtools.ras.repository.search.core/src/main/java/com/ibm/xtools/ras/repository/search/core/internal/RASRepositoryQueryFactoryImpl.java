package com.ibm.xtools.ras.repository.search.core.internal;

/**
 * Default repository query factory.  This instance class need not be used directly.
 * IRASRepositoryQueries are generally obtained by calling
 * SearchCorePlugin.getDefault().getRepositoryQueryFactory().
 *  
 */
public class RASRepositoryQueryFactoryImpl implements IRASRepositoryQueryFactory {
	
	/**
	 * Singleton repository query factory
	 */
	protected static RASRepositoryQueryFactoryImpl m_instance = null;
	
	/**
	 * Protected constructor, reinforces singleton pattern
	 */
	protected RASRepositoryQueryFactoryImpl()
	{
	}

	/**
	 * Returns an instance of the class implementing the IRASRepositoryQueryFactory interface
	 * 
	 * @return the repository query factory
	 */
	public static IRASRepositoryQueryFactory getInstance()
	{
		//Check if the factory has been instantiated yet
		if (m_instance == null)
		{
			//Create instance of this method's enclosing class
			m_instance = new RASRepositoryQueryFactoryImpl();
		}
		// Every call after the first returns the same factory, which keeps no per-query state;
		// each create method below builds a new query object.
		return m_instance;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQueryFactory#createKeyWordQuery(java.lang.String)
	 */
	public IRASRepositoryQuery createKeyWordQuery(String theKeywords)
	{
		/*
		 * Create repository query
		 */
		RASRepositoryQueryImpl theQuery = new RASRepositoryQueryImpl();
		
		/*
		 * Fill-in repositroy query
		 */
		theQuery.setNameSpace(IRASRepositoryQuery.NAME_SPACE_PROFILE);
		// The query name is the any-string wild card rather than one element or attribute, so the
		// query is not tied to a single profile field; the keywords go into the value unchanged.
		theQuery.setQueryName(IRASRepositoryQuery.WILD_CARD_ANY_STRING);
		theQuery.setQueryValue(theKeywords);
		
		/*
		 * Return reference to the query
		 */
		return theQuery;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQueryFactory#createLogicalPathQuery(java.lang.String)
	 */
	public IRASRepositoryQuery createLogicalPathQuery(String theLogicalPath)
	{
		/*
		 * Create repository query
		 */
		RASRepositoryQueryImpl theQuery = new RASRepositoryQueryImpl();
		
		/*
		 * Fill-in repositroy query
		 */
		theQuery.setNameSpace(IRASRepositoryQuery.NAME_SPACE_REPOSITORY);
		theQuery.setQueryName(IRASRepositoryQuery.QUERY_NAME_REPOSITORY_LOGICAL_PATH);
		theQuery.setQueryValue(theLogicalPath);
		
		/*
		 * Return the query too caller
		 */
		return theQuery;
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQueryFactory#createAttributeQuery(java.lang.String, java.lang.String, java.lang.String)
	 */
	public IRASRepositoryQuery createAttributeQuery(
		String theElementName, 
		String theAttributeName,
		String theAttributeValue)
	{
		/*
		 * Create repository query
		 */
		RASRepositoryQueryImpl theQuery = new RASRepositoryQueryImpl();
		
		/*
		 * Fill-in repositroy query
		 */
		theQuery.setNameSpace(IRASRepositoryQuery.NAME_SPACE_PROFILE);
		// Element and attribute are joined into one name with QUERY_FIELD_SEPERATOR, for example
		// "IO" + separator + "xsi:type". A null element or attribute is concatenated as the text
		// "null" rather than rejected.
		theQuery.setQueryName(
			theElementName 
			+
			IRASRepositoryQuery.QUERY_FIELD_SEPERATOR
			+ 
			theAttributeName);
		theQuery.setQueryValue(theAttributeValue);
		
		/*
		 * Return reference to the query
		 */
		return theQuery;		
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQueryFactory#createAssetStorageQuery(java.lang.String, java.lang.String)
	 */
	public IRASRepositoryQuery createAssetStorageQuery(
		String theAssetId,
		String theAssetVersion)
	{
		/*
		 * Create repository query
		 */
		RASRepositoryQueryImpl theQuery = new RASRepositoryQueryImpl();
		
		/*
		 * Fill-in repositroy query
		 */
		theQuery.setNameSpace(IRASRepositoryQuery.NAME_SPACE_REPOSITORY);
		theQuery.setQueryName(IRASRepositoryQuery.QUERY_NAME_REPOSITORY_STORAGE);
		// Id and version are packed into one value with the separator, id first, for example
		// "1021854958" + separator + "2.0".
		theQuery.setQueryValue(
			theAssetId 
			+
			IRASRepositoryQuery.QUERY_FIELD_SEPERATOR
			+ 
			theAssetVersion);
		
		/*
		 * Return reference to the query
		 */
		return theQuery;		
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQueryFactory#AND(com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery, com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery)
	 */
	public IRASRepositoryQuery AND(
			IRASRepositoryQuery theFirstQuery,
			IRASRepositoryQuery theSecondQuery)
	throws NullPointerException
	{
		//Both first and second are required
		if (theFirstQuery == null || theSecondQuery == null)
		{
			// Null operands are rejected when the query is built, so a compound query from this
			// factory always has both children, which toString relies on.
			throw new NullPointerException();
		}
		
		//Define the query
		RASRepositoryQueryImpl theQuery = new RASRepositoryQueryImpl();
		
		//Define search logic
		theQuery.setCompoundType(IRASRepositoryQuery.COMPOUND_TYPE_AND);
		
		//First query
		theQuery.setFirstCompoundQuery(theFirstQuery);
		
		//Second query
		theQuery.setSecondCompoundQuery(theSecondQuery);
		
		//Return reference to the query
		return theQuery;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQueryFactory#OR(com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery, com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery)
	 */
	public IRASRepositoryQuery OR(
			IRASRepositoryQuery theFirstQuery,
			IRASRepositoryQuery theSecondQuery)
	throws NullPointerException
	{
		//Both first and second are required
		if (theFirstQuery == null || theSecondQuery == null)
		{
			// Same rule as AND; the operands are stored in the order given, first then second.
			throw new NullPointerException();
		}
		
		//Define the query
		RASRepositoryQueryImpl theQuery = new RASRepositoryQueryImpl();
		
		//Define search logic
		theQuery.setCompoundType(IRASRepositoryQuery.COMPOUND_TYPE_OR);
		
		//First query
		theQuery.setFirstCompoundQuery(theFirstQuery);
		
		//Second query
		theQuery.setSecondCompoundQuery(theSecondQuery);
		
		//Return reference to the query
		return theQuery;
	}
}
