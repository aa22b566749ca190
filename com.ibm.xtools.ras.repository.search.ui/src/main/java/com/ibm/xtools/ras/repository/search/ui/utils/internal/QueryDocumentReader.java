/*
 * Turns a saved-query XML string into named IRASRepositoryQuery objects for the search UI.
 * initialize parses the string once and calls readQueryInfo, which walks each ras-query element
 * and stores the query tree built by readNestedQuery under its query_name in name2QueryMap.
 * readNestedQuery recurses through ras-nested-query elements, building AND, OR, NAND and NOR nodes
 * and attribute-query leaves with the shared static factory. Callers should run initialize first,
 * then getQueryNames and getQuery. Failures are returned as IStatus rather than thrown, except for
 * bad arguments.
 */
package com.ibm.xtools.ras.repository.search.ui.utils.internal;

import com.ibm.xtools.ras.core.internal.CoreDebugOptions;
import com.ibm.xtools.ras.core.internal.CoreStatusCodes;
import com.ibm.xtools.ras.core.utils.internal.ExtendedMultiStatus;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQueryFactory;
import com.ibm.xtools.ras.repository.search.core.internal.SearchCorePlugin;
import com.ibm.xtools.ras.repository.search.ui.internal.SearchUIDebugOptions;
import com.ibm.xtools.ras.repository.search.ui.internal.SearchUIPlugin;
import com.ibm.xtools.ras.repository.search.ui.internal.SearchUIStatusCodes;
import com.ibm.xtools.ras.repository.search.ui.l10n.internal.ResourceManager;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Simple utility class to read a XML content stream which contains
 * saved RAS Repository query definitions.
 */

public class QueryDocumentReader{

	/**
	 * Open only while initialize parses; it is nulled right after the parse so the finally block
	 * closes it only when an exception cut the parse short.
	 */
	private InputStreamReader theReader = null;
	/**
	 * Set by initialize before readQueryInfo reads it, so readQueryInfo depends on a prior
	 * successful parse.
	 */
	private Document theDocument = null;
	//    <query name, IRASRepositoryQuery object>
	private Hashtable name2QueryMap = new Hashtable();
	private boolean isInitialized = false;
	/**
	 * Sorted cache of the map's keys, built on the first getQueryNames call and returned as is
	 * afterwards.
	 */
	private String[] queryNames;
	// create queryFactory for creating new instances of IRASRepositoryQuery
	protected static final IRASRepositoryQueryFactory queryFactory = 
				 SearchCorePlugin.getDefault().getRepositoryQueryFactory();

	/**
	 * initialize method.
	 * @param xmlDocumentString query definitions.
	 * @return IStatus status indicates the result of initialization.
	 * @throws IllegalArgumentException thrown when xmlDocumentString is null or empty.
	 */
	public IStatus initialize(String xmlDocumentString) throws IllegalArgumentException {
		Trace.entering(SearchUIPlugin.getDefault(), CoreDebugOptions.METHODS_ENTERING, xmlDocumentString);
		IStatus overallStatus = Status.OK_STATUS;
		// A second call after a successful initialize is rejected as well as a null or empty
		// string, so one reader holds at most one successful load.
		if (isInitialized() || xmlDocumentString == null || 
				xmlDocumentString.length() == 0 ) {
			// The offending string itself, possibly null, is passed as the message's insertion
			// value.
			String logMsg = ResourceManager.getI18NString("_ERROR_SearchUI.IllegalNullArgument", xmlDocumentString);//$NON-NLS-1$
			IllegalArgumentException exception = new IllegalArgumentException(logMsg);
			Trace.throwing(SearchUIPlugin.getDefault(), SearchUIDebugOptions.EXCEPTIONS_THROWING, exception);
			throw exception;	
		}
		try {
			theReader = new InputStreamReader(new ByteArrayInputStream(
                    xmlDocumentString.getBytes("UTF-8")),"UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
			InputSource src = new InputSource(theReader);

			// Parse the document without resolving external entities
			final DocumentBuilderFactory theFactory = DocumentBuilderFactory.newInstance();
			theFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			theFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			// Setting any of these features throws if the parser does not support it, and that
			// exception falls into the catch below as a read error.
			theFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
			final DocumentBuilder theBuilder = theFactory.newDocumentBuilder();
			theDocument = theBuilder.parse(src);
			theReader.close();
			theReader = null;
			// Per-query failures come back inside this status instead of being thrown, so the map
			// may hold some queries even when the status is not OK.
			overallStatus = readQueryInfo();
	
			// Only a fully clean read marks the reader initialized; with any failed query, a retry
			// with new input remains allowed.
			if (overallStatus.getSeverity()==IStatus.OK) {
				isInitialized = true;
			}
		}
		catch (Exception exc) {
			// Any exception from encoding, parser setup, parsing or reading replaces the status
			// with a single ERROR that wraps the exception.
			String logMsg = ResourceManager.getInstance().getString("_EXC_RASSearchPage.ReadConfiguration"); //$NON-NLS-1$
			overallStatus = new ExtendedMultiStatus(
								IStatus.ERROR, 
								SearchUIPlugin.getPluginId(), 
								SearchUIStatusCodes.ERROR_READING_QUERY,
								logMsg,
								exc);
			Trace.catching(SearchUIPlugin.getDefault(), SearchUIDebugOptions.EXCEPTIONS_THROWING, exc);
		}
		finally {
			if (theReader != null) {
				try { theReader.close();
				}
				catch (Exception exc) {
					IStatus status = new Status(
							IStatus.WARNING,
							SearchUIPlugin.getPluginId(),
							SearchUIStatusCodes.ERROR_READING_QUERY,
							exc.getLocalizedMessage(),
							exc);
					// A close failure is added as a WARNING to the multi status; otherwise the
					// warning becomes the whole result.
					if (overallStatus instanceof ExtendedMultiStatus) {
						ExtendedMultiStatus.addToMultiStatus((ExtendedMultiStatus)overallStatus, status);
					} else {
						overallStatus = status;
					}
				}
				theReader = null;
			}
		}
		Trace.exiting(SearchUIPlugin.getDefault(), CoreDebugOptions.METHODS_EXITING, overallStatus);
		return overallStatus;
	}

	/**
	 * get query names.
	 * @return sorted String array containing query names.
	 */
	public String[] getQueryNames() {
		Trace.entering(SearchUIPlugin.getDefault(), CoreDebugOptions.METHODS_ENTERING);
		if (queryNames == null) {
			Set names = name2QueryMap.keySet();
			queryNames = new String[names.size()];
			names.toArray(queryNames);
			// Case-insensitive order, so "alpha", "Beta", "gamma" sort in that order rather than
			// with "Beta" first.
			Arrays.sort(queryNames, new Comparator() {
				public int compare(Object o1, Object o2) {
					return ((String)o1).compareToIgnoreCase((String)o2);
				}
			});
		}
		Trace.exiting(SearchUIPlugin.getDefault(), CoreDebugOptions.METHODS_EXITING, queryNames);
		return queryNames;
	}

	/**
	 * get query by query name.
	 * @param queryName name of query.
	 * @return IRASRepositoryQuery query object.
	 */
	public IRASRepositoryQuery getQuery(String queryName) {
		Trace.entering(SearchUIPlugin.getDefault(), CoreDebugOptions.METHODS_ENTERING, queryName);
		IRASRepositoryQuery query = null;
		if (name2QueryMap != null) {
			// Returns null for a name that was never loaded.
			query = (IRASRepositoryQuery)name2QueryMap.get(queryName);
		}
		Trace.exiting(SearchUIPlugin.getDefault(), CoreDebugOptions.METHODS_EXITING, query);
		return query;
	}

	/**
	 * @return boolean indicates whether this object is initialized
	 */
	public boolean isInitialized() {
		return isInitialized;
	}
	
	/**
	 * reads all queries in xml document.
	 * @return IStatus
	 */
    public IStatus readQueryInfo() {
		Trace.entering(SearchUIPlugin.getDefault(), CoreDebugOptions.METHODS_ENTERING);
		// save the error messages and keep going
		ExtendedMultiStatus overallStatus = new ExtendedMultiStatus(IStatus.OK, SearchUIPlugin.getPluginId(),
				CoreStatusCodes.OK, null, null);
		// Only the first ras-queries element is used; with none, theInstances stays null, the loop
		// runs zero times and the status is OK.
		NodeList queries = theDocument.getElementsByTagName("ras-queries"); //$NON-NLS-1$
		NodeList theInstances = null;
		if (queries.getLength()>0) {
			final Element theQueriesElement = (Element)queries.item(0);
			theInstances = theQueriesElement.getElementsByTagName("ras-query"); //$NON-NLS-1$
		}
		for (int i =0; theInstances != null && i < theInstances.getLength(); i++) {
			//A query instance
			final Element theInstance = (Element) theInstances.item(i);
			// A ras-query lacking query_name fails here, outside the per-query try, so the
			// exception reaches initialize's catch and ends the whole read.
			final String theUserName = theInstance.getAttributes().getNamedItem("query_name").getNodeValue();				//$NON-NLS-1$
			final NodeList theNestedInstances = theInstance.getElementsByTagName("ras-nested-query"); //$NON-NLS-1$
			// getElementsByTagName lists descendants in document order, so item 0 is the outermost
			// nested query, the root of this query's tree.
			Element queryNode = (Element)theNestedInstances.item(0);
			try {
				// A later query with the same name overwrites an earlier one, and any Throwable
				// from one query is recorded while the loop continues.
				IRASRepositoryQuery query = readNestedQuery(queryNode);
				name2QueryMap.put(theUserName, query);
			} catch (Throwable t) {
				// saved the result and keep going
				String logMsg = ResourceManager.getInstance().getString("_EXC_RASSearchPage.ReadConfiguration"); //$NON-NLS-1$
				ExtendedMultiStatus.addToMultiStatus(overallStatus,
						 new Status(
								IStatus.ERROR, 
								SearchUIPlugin.getPluginId(), 
								SearchUIStatusCodes.ERROR_READING_QUERY,
								logMsg,
								t));
			}
		}
		Trace.exiting(SearchUIPlugin.getDefault(), CoreDebugOptions.METHODS_EXITING, overallStatus);
		return overallStatus;
	}

	public IRASRepositoryQuery readNestedQuery(Element queryNode) {
		Trace.entering(SearchUIPlugin.getDefault(), CoreDebugOptions.METHODS_ENTERING);
		IRASRepositoryQuery query = null;
		// A missing attribute yields an empty string, which marks a leaf; any non-empty value
		// other than AND, OR, NAND or NOR leaves query null.
		String nested = queryNode.getAttribute("query_nested");  //$NON-NLS-1$
		if (nested.length() != 0) {
			// This list holds descendants at every depth, so the parent check below keeps only
			// direct children, e.g. the two operands of an AND and none of their own operands.
			NodeList nestedQueryNodes = queryNode.getElementsByTagName("ras-nested-query"); //$NON-NLS-1$
			// Each combining node takes exactly two operands; a third direct child overflows this
			// array and the Throwable is caught in readQueryInfo.
			IRASRepositoryQuery[] children = new IRASRepositoryQuery[2];
			int index = 0;
			for (int i = 0; i < nestedQueryNodes.getLength(); i++) {
				Element nestedNode = (Element)nestedQueryNodes.item(i);
				if (nestedNode.getParentNode().equals(queryNode)) {
					children[index++] = readNestedQuery(nestedNode);
				}
			}
			// NAND and NOR are built from the AND/OR query with its NOT flag set.
			if (nested.equals("AND")) {  //$NON-NLS-1$
				query = queryFactory.AND(children[0], children[1]);
			}
			else if (nested.equals("OR")) { //$NON-NLS-1$
				query = queryFactory.OR(children[0], children[1]);
			}
			else if (nested.equals("NAND")) { //$NON-NLS-1$
				query = queryFactory.AND(children[0], children[1]);
				query.setNOT(true);
			}
			else if (nested.equals("NOR")) { //$NON-NLS-1$
				query = queryFactory.OR(children[0], children[1]);
				query.setNOT(true);
			}
		}
		else {
			// Absent leaf attributes arrive as empty strings and are passed to the factory
			// unchanged.
			final String thePropertyName = queryNode.getAttribute("query_property"); //$NON-NLS-1$
			final String theAttributeName = queryNode.getAttribute("query_attribute"); //$NON-NLS-1$
			final String theValue = queryNode.getAttribute("query_value"); //$NON-NLS-1$
			final String theContains = queryNode.getAttribute("query_contains"); //$NON-NLS-1$
			query = queryFactory.createAttributeQuery(thePropertyName, theAttributeName, theValue);
			// Only the exact text "TRUE" keeps the condition positive; "true", "FALSE" or a
			// missing query_contains all set NOT, giving a does-not-contain query.
			if (theContains.compareTo("TRUE") == 0) { //$NON-NLS-1$
				query.setNOT(false);
			}
			else {
				query.setNOT(true);
			}
		}
		Trace.exiting(SearchUIPlugin.getDefault(), CoreDebugOptions.METHODS_EXITING, query);
		return query;
	}

}
