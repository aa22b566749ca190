package com.ibm.xtools.ras.repository.search.core.internal;

import com.ibm.xtools.ras.repository.search.core.l10n.internal.ResourceManager;

/**
 * ras repository search core implementation
 *  
 */
public class RASRepositoryQueryImpl implements IRASRepositoryQuery {
	
	/* 
	 * Make a copy on clone
	 */
	public Object clone()
	{
		//Attempt to exactly clone this object
		RASRepositoryQueryImpl theClone;
		try {
			// The interface extends Cloneable, so this succeeds in practice and copies every field
			// shallowly, including NOT and compoundType. The child references are replaced below.
			theClone = (RASRepositoryQueryImpl) super.clone();
		} catch (CloneNotSupportedException e) {
			theClone = null;
		}
		
		//Check if we were successful
		if (theClone != null)
		{
			//Clone compound queries if any
			if (theClone.firstCompoundQuery!= null)
			{
				// Children are cloned recursively, so changing the copy's subtree never alters the
				// original's.
				theClone.setFirstCompoundQuery((IRASRepositoryQuery)theClone.firstCompoundQuery.clone());
			}
			if (theClone.secondCompoundQuery!= null)
			{
				theClone.setSecondCompoundQuery((IRASRepositoryQuery)theClone.secondCompoundQuery.clone());
			}
		}
		return theClone;
	}
	

	/**
	 * A simple query uses the name space, name and value. A compound query uses the two children
	 * and compoundType. The defaults describe a simple query without NOT logic.
	 */
	protected String nameSpace              = null;
	protected String queryName              = null;
	protected String queryValue             = null;
	protected IRASRepositoryQuery firstCompoundQuery    = null;
	protected IRASRepositoryQuery secondCompoundQuery   = null;
	protected int     compoundType          = IRASRepositoryQuery.COMPOUND_TYPE_NONE;
	protected boolean NOT                   = false;

	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery#getNameSpace()
	 */
	public String getNameSpace() {
		return nameSpace;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery#getQueryName()
	 */
	public String getQueryName() {
		return queryName;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery#getQueryValue()
	 */
	public String getQueryValue() {
		return queryValue;
	}

	/**
	 * Set name space qualifier
	 * 
	 * @param theNameSpace the name space
	 */
	public void setNameSpace(String theNameSpace)
	{
		nameSpace = theNameSpace;
	}
	/**
	 * Name and value are stored as given, with no checks; null and wild card strings are accepted.
	 */
	public void setQueryName(String theQueryName)
	{
		queryName = theQueryName;
	}
	public void setQueryValue(String theQueryValue)
	{
		queryValue = theQueryValue;
	}
	
	/**
	 * Return a simple localized string representation of this object
	 * 
	 */
	public String toString()
	{
		//Handle compound OR query
		if (this.getCompoundType()== IRASRepositoryQuery.COMPOUND_TYPE_OR)
		{
			// Compound queries return here, so their own NOT flag never appears in the text. Both
			// children must be non-null or this throws NullPointerException.
			return ResourceManager.getInstance().getString(
			"RASRepositoryQueryImpl.ToStringOR",
			new String[]{this.getFirstCompoundQuery().toString(),
						this.getSecondCompoundQuery().toString()});
		}
		
		//Handle compound AND query
		else if (this.getCompoundType()== IRASRepositoryQuery.COMPOUND_TYPE_AND)
		{
			return ResourceManager.getInstance().getString(
			"RASRepositoryQueryImpl.ToStringAND",
			new String[]{this.getFirstCompoundQuery().toString(),
						this.getSecondCompoundQuery().toString()});
		}
		
		//Handle *this* query
		String theQueryToString = ResourceManager.getInstance()
		.getString(
		"RASRepositoryQueryImpl.ToString", //$NON-NLS-1$
		new String[]{this.getNameSpace(), this.getQueryName(), this.getQueryValue()});
		
		//See if there is any NOT logic to apply
		if (this.isNOT())
		{
			// The NOT text wraps the already formatted simple query string rather than its
			// separate fields.
			theQueryToString = ResourceManager.getInstance()
			.getString(
			"RASRepositoryQueryImpl.ToStringNOT",//$NON-NLS-1$
			theQueryToString);
		}
		return theQueryToString;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery#isNOT()
	 */
	public boolean isNOT() {
		return NOT;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery#setNOT(boolean)
	 */
	public void setNOT(boolean isNOT) {
		NOT = isNOT;
	}
	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery#getCompoundType()
	 */
	public int getCompoundType() {
		return compoundType;
	}

	/**
	 * Set the compound query type
	 * 
	 * @param theCompoundType the compound query type
	 */
	public void setCompoundType(int theCompoundType) {
		compoundType = theCompoundType;
	}
	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery#getFirstCompoundQuery()
	 */
	public IRASRepositoryQuery getFirstCompoundQuery() {
		return firstCompoundQuery;
	}


	/**
	 * Set the first compound query
	 * 
	 * @param theFirstCompoundQuery first compound query
	 */
	public void setFirstCompoundQuery(IRASRepositoryQuery theFirstCompoundQuery) {
		firstCompoundQuery = theFirstCompoundQuery;
	}
	

	/**
	 * Get the second compound query
	 * 
	 * @return the second compound query
	 */
	public IRASRepositoryQuery getSecondCompoundQuery() {
		return secondCompoundQuery;
	}


	/**
	 * Set the second compound query
	 * 
	 * @param theSecondCompoundQuery second compound query
	 */
	
	public void setSecondCompoundQuery(IRASRepositoryQuery theSecondCompoundQuery) {
		secondCompoundQuery = theSecondCompoundQuery;
	}
}
