package com.ibm.xtools.ras.repository.search.ui.utils.internal;

import com.ibm.xtools.ras.core.internal.CoreDebugOptions;
import com.ibm.xtools.ras.core.internal.CoreStatusCodes;
import com.ibm.xtools.ras.core.utils.internal.ExtendedMultiStatus;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery;
import com.ibm.xtools.ras.repository.search.ui.internal.SearchUIDebugOptions;
import com.ibm.xtools.ras.repository.search.ui.internal.SearchUIPlugin;
import com.ibm.xtools.ras.repository.search.ui.internal.SearchUIStatusCodes;
import com.ibm.xtools.ras.repository.search.ui.l10n.internal.ResourceManager;

import java.io.ByteArrayOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 *  This class takes Repository Query and write them to a string in XML Format.
 *
 */
public class QueryDocumentWriter
{
	// Initialize instances of this class should start by getting a Document
	// Builder and getting a Document Node object
	private Document xmlDocument = null;
	private Element documentNode = null;

	protected final static String DOCUMENT_CURRENT_VERSION = "2";  //$NON-NLS-1$

	/**
	 * Returns the initialization status of this writer.
	 * @return true if the object is initialized, false otherwise
	 */
	public boolean isInitialized() {
		if(xmlDocument != null) {
			return true;
		}
		return false;
	}

	/**
	 * Initialized the QueryWriter to write to a String in an XML formatted document string.
	 * The initialize method must be called before calling writeQuery.
	 * @return The initialization method was successful
	 */
	public IStatus initialize()
	{
		Trace.entering(SearchUIPlugin.getDefault(), CoreDebugOptions.METHODS_ENTERING);
		IStatus overallStatus = Status.OK_STATUS;

		try
		{
			// initialize document
			xmlDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

			// initialize document root node
			documentNode = xmlDocument.createElement("ras-queries"); //$NON-NLS-1$
			documentNode.setAttribute("version", DOCUMENT_CURRENT_VERSION); //$NON-NLS-1$

			// set the root node as the DocumentNode of the Document
			xmlDocument.appendChild(documentNode);

		} 
		catch (Exception e)
		{
			String logMsg = ResourceManager.getInstance().getString("_EXC_RASSearchPage.WriteNewQueryConfiguration"); //$NON-NLS-1$
			overallStatus = new Status(IStatus.ERROR, SearchUIPlugin.getPluginId(), SearchUIStatusCodes.ERROR_WRITING_QUERY, logMsg,e);

			Trace.catching(SearchUIPlugin.getDefault(), SearchUIDebugOptions.EXCEPTIONS_CATCHING, this.getClass(), "initialize", e); //$NON-NLS-1$
		}

		Trace.exiting(SearchUIPlugin.getDefault(), CoreDebugOptions.METHODS_EXITING, overallStatus);
		return overallStatus;
	}

	/**
	 * This method writes a new repository query configuration.
	 * @param query The rootnode query.
	 * @param queryName The nice name of the query.
	 * @return The status of writing the query
	 * @throws IllegalArgumentException if the query or queryName parameter is null
	 */
	public IStatus writeQuery(IRASRepositoryQuery query, String queryName) throws IllegalArgumentException
	{
		Trace.entering(SearchUIPlugin.getDefault(), CoreDebugOptions.METHODS_ENTERING, new Object[] {query, queryName});
		IStatus overallStatus = Status.OK_STATUS;

		if(query == null || queryName == null) {
			IllegalArgumentException exception = new IllegalArgumentException();
			Trace.throwing(SearchUIPlugin.getDefault(), SearchUIDebugOptions.EXCEPTIONS_CATCHING, this.getClass(), "writeQuery", exception); //$NON-NLS-1$
			throw exception;
		}

		try
		{
			// create ras-query root node for the query
			Element queryElement = xmlDocument.createElement("ras-query"); //$NON-NLS-1$

			// Set the query name attribute
			queryElement.setAttribute("query_name", queryName); //$NON-NLS-1$
			
			// Append the ras-query root node as a child of the documentNode
			documentNode.appendChild(queryElement);

			// Write the query and all its sub queries
			IStatus status = writeElements(query, queryElement);

			if (status.getSeverity() != IStatus.OK) {
				// pack up the multistatus
				overallStatus = new ExtendedMultiStatus(IStatus.ERROR, SearchUIPlugin.getPluginId(), SearchUIStatusCodes.ERROR_WRITING_QUERY, null, null);
				ExtendedMultiStatus.addAllToMultiStatus((ExtendedMultiStatus)overallStatus, status);
			}
		}
		catch (Exception e)
		{
			String logMsg = ResourceManager.getInstance().getString("_EXC_RASSearchPage.WriteNewQueryConfiguration"); //$NON-NLS-1$
			overallStatus = new Status(IStatus.ERROR, SearchUIPlugin.getPluginId(), SearchUIStatusCodes.ERROR_WRITING_QUERY, logMsg,e);

			Trace.catching(SearchUIPlugin.getDefault(), SearchUIDebugOptions.EXCEPTIONS_CATCHING, this.getClass(), "writeQuery", e); //$NON-NLS-1$
		}

		
		Trace.exiting(SearchUIPlugin.getDefault(), CoreDebugOptions.METHODS_EXITING, overallStatus);
		return overallStatus;
	}

	/**
	 * Writes out the document created to in memory as a String and returns it.
	 * @return The string representation to the in memory document.
	 * @throws Exception if any error occurs
	 */
	public String getDocumentString() throws Exception {
		Trace.entering(SearchUIPlugin.getDefault(), CoreDebugOptions.METHODS_ENTERING);
		
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		
        // Use a Transformer for output
        TransformerFactory tFactory = TransformerFactory.newInstance();
        Transformer theTransformer = tFactory.newTransformer();

        DOMSource theDOMSource = new DOMSource(xmlDocument);
		StreamResult theStreamResult = new StreamResult(byteStream);
        
        theTransformer.transform(theDOMSource, theStreamResult);

        String theDocumentString = byteStream.toString("UTF-8"); //$NON-NLS-1$

		byteStream.close();

		Trace.exiting(SearchUIPlugin.getDefault(), CoreDebugOptions.METHODS_EXITING, theDocumentString);
		return theDocumentString;
	}

	/**
	 * Private recursive method that writes out the query contents to the configuration document.
	 * When this method is finished it will have written all sub queries as a recursive structure.
	 * @param query The query
	 * @param queryElement The root query element
	 * @return Status if the queries were written.
	 */
	private IStatus writeElements(IRASRepositoryQuery query, Element queryElement)
	{
		Trace.entering(SearchUIPlugin.getDefault(), CoreDebugOptions.METHODS_ENTERING, new Object[] {query, queryElement});
		ExtendedMultiStatus overallStatus = new ExtendedMultiStatus(IStatus.OK, SearchUIPlugin.getPluginId(), CoreStatusCodes.OK, null, null);

		if (query != null) {
			// is this query nested?
			int type = query.getCompoundType();

			// create a nested element
			Element nestedElement = xmlDocument.createElement("ras-nested-query"); //$NON-NLS-1$

			// a compound type of 0 is a simple (leaf) query
			if (type == 0) {

				// query property is the query name.
				// separator is an un-displayable character
				String seperator = String.valueOf('\u0007');
				String[] propertyAttributeArray = query.getQueryName().split(seperator);

				// mark this as the leaf node
				nestedElement.setAttribute("query_property", propertyAttributeArray[0]); //$NON-NLS-1$
				nestedElement.setAttribute("query_attribute", propertyAttributeArray[1]); //$NON-NLS-1$
				nestedElement.setAttribute("query_value", query.getQueryValue()); //$NON-NLS-1$

				if(query.isNOT()) {
					nestedElement.setAttribute("query_contains", Boolean.FALSE.toString().toUpperCase()); //$NON-NLS-1$
				}
				else {
					nestedElement.setAttribute("query_contains", Boolean.TRUE.toString().toUpperCase()); //$NON-NLS-1$
				}

				queryElement.appendChild(nestedElement);

			} else {
				
				String nested = ""; //$NON-NLS-1$
				
				// compound type 1 is OR, otherwise AND
				if(query.isNOT()) {
					nested = (query.getCompoundType() == 1 ? "NOR" : "NAND");  //$NON-NLS-1$//$NON-NLS-2$
				}
				else {
					nested = (query.getCompoundType() == 1 ? "OR" : "AND");  //$NON-NLS-1$//$NON-NLS-2$
				}
				
				nestedElement.setAttribute("query_nested", nested); //$NON-NLS-1$
				queryElement.appendChild(nestedElement);

				IStatus status1 = writeElements(query.getFirstCompoundQuery(), nestedElement);
				if (status1.getSeverity() != IStatus.OK) {
					// pack up the multistatus
					ExtendedMultiStatus.addAllToMultiStatus(overallStatus, status1);
				} else {
					IStatus status2 = writeElements(query.getSecondCompoundQuery(), nestedElement);
					if (status2.getSeverity() != IStatus.OK) {
						ExtendedMultiStatus.addAllToMultiStatus(overallStatus, status2);
					}
				}
			}
		} else {
			String logMsg = ResourceManager.getInstance().getString("_ERROR_SearchUI.IllegalNullArgument"); //$NON-NLS-1$
			overallStatus = new ExtendedMultiStatus(IStatus.ERROR, SearchUIPlugin.getPluginId(), SearchUIStatusCodes.ERROR_WRITING_QUERY, logMsg, null);
		}
		Trace.exiting(SearchUIPlugin.getDefault(), CoreDebugOptions.METHODS_EXITING, overallStatus);
		return overallStatus;
	}
}
