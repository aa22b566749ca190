package com.ibm.xtools.ras.repository.search.engine.internal;

import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.profile.core.IRASAssetReader;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAsset;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryAssetView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryFolderView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryResourceView;
import com.ibm.xtools.ras.repository.datastore.core.internal.IRASRepositoryDataStore;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQueryResult;
import com.ibm.xtools.ras.repository.search.core.internal.SearchCorePlugin;
import com.ibm.xtools.ras.repository.search.engine.l10n.internal.ResourceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

/**
 * Searches the asset views of one data store, walking its folder views from the root.
 * <p>
 * A simple query ranks an asset view from 0 to 100:
 * <ul>
 * <li>profile name space: the query name is "element", or "element" + QUERY_FIELD_SEPERATOR +
 * "attribute", where the element is the name of a class of the asset's profile model (or of one
 * of its super classes), the attribute the name of one of its attributes, QUERY_NAME_ATTRIBUTE_TEXT_NODE
 * for its text, and either may be a wild card. The query value holds terms separated by white
 * space; the ranking is the share of the terms that some value of those attributes contains.
 * A keyword query is the query of any attribute of any element.</li>
 * <li>repository name space: "logicalPath" gives 100 where the view's logical path matches the
 * value as a whole, "storage" where the asset has the id and version of the value.</li>
 * </ul>
 * Wild cards: "*" stands for any characters, "?" for one; letters match in either case. AND
 * ranks with the lower, OR with the higher of its two queries, and NOT turns a ranking r into
 * 100 - r. A view ranked above 0 is a result.
 */
public class RepositorySearchEngineImpl implements IRepositorySearchEngine {

	/** The data store searched */
	protected IRASRepositoryDataStore dataStore = null;

	/**
	 * Constructs an engine that searches the given data store.
	 * 
	 * @param theDataStore
	 * The data store to search
	 */
	public RepositorySearchEngineImpl(IRASRepositoryDataStore theDataStore) {
		dataStore = theDataStore;
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.ras.repository.search.engine.internal.IRepositorySearchEngine#search(com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IRASRepositoryQueryResult[] search(IRASRepositoryQuery theQuery, IProgressMonitor theProgressMonitor)
		throws InterruptedException
	{
		Trace.entering(SearchEnginePlugin.getDefault(), SearchEngineDebugOptions.METHODS_ENTERING, new Object[]{theQuery, theProgressMonitor});

		List theViews = new LinkedList();
		IRASRepositoryFolderView theRoot = dataStore.getRootRepositoryFolder();
		if (theRoot != null) {
			collectAssetViews(theRoot, theViews);
		}

		IProgressMonitor theMonitor = theProgressMonitor == null ? new NullProgressMonitor() : theProgressMonitor;
		SubProgressMonitor theSubMonitor = new SubProgressMonitor(theMonitor, 1);
		theSubMonitor.beginTask(ResourceManager.getInstance().getString("RepositorySearchEngine.SearchingProgressMessage"), theViews.size()); //$NON-NLS-1$
		try {
			// The profile model of each asset is read once, however many views the asset has.
			Map theModels = new HashMap();
			List theResults = new ArrayList();
			for (Iterator i = theViews.iterator(); i.hasNext();) {
				if (theSubMonitor.isCanceled()) {
					throw new InterruptedException();
				}
				IRASRepositoryAssetView theView = (IRASRepositoryAssetView) i.next();
				int theRanking = rank(theQuery, theView, theModels);
				if (theRanking > 0) {
					theResults.add(SearchCorePlugin.getDefault().createRASRepositoryQueryResult(theView, theRanking));
				}
				theSubMonitor.worked(1);
			}

			// The sort is stable: views of equal ranking stay in the order of the folders.
			Collections.sort(theResults, new Comparator() {
				public int compare(Object theFirst, Object theSecond) {
					return ((IRASRepositoryQueryResult) theSecond).getRanking() - ((IRASRepositoryQueryResult) theFirst).getRanking();
				}
			});
			IRASRepositoryQueryResult[] theResultArray = (IRASRepositoryQueryResult[]) theResults.toArray(new IRASRepositoryQueryResult[theResults.size()]);

			Trace.exiting(SearchEnginePlugin.getDefault(), SearchEngineDebugOptions.METHODS_EXITING, theResultArray);
			return theResultArray;
		} finally {
			theSubMonitor.done();
		}
	}

	/**
	 * Adds the asset views in the given folder and its sub folders to the given list.
	 */
	protected void collectAssetViews(IRASRepositoryFolderView theFolder, List theViews) {
		IRASRepositoryResourceView[] theChildren = theFolder.getChildren();
		for (int i = 0; i < theChildren.length; ++i) {
			if (theChildren[i] instanceof IRASRepositoryAssetView) {
				theViews.add(theChildren[i]);
			} else if (theChildren[i] instanceof IRASRepositoryFolderView) {
				collectAssetViews((IRASRepositoryFolderView) theChildren[i], theViews);
			}
		}
	}

	/**
	 * Ranks an asset view for a query.
	 * 
	 * @param theQuery
	 * The simple or compound query
	 * @param theView
	 * The asset view
	 * @param theModels
	 * The profile models of the assets read so far, by asset
	 * @return
	 * Returns the ranking, from 0 (no match) to 100.
	 */
	protected int rank(IRASRepositoryQuery theQuery, IRASRepositoryAssetView theView, Map theModels) {
		int theRanking = 0;
		if (theQuery.getCompoundType() == IRASRepositoryQuery.COMPOUND_TYPE_AND) {
			theRanking = Math.min(rank(theQuery.getFirstCompoundQuery(), theView, theModels), rank(theQuery.getSecondCompoundQuery(), theView, theModels));
		} else if (theQuery.getCompoundType() == IRASRepositoryQuery.COMPOUND_TYPE_OR) {
			theRanking = Math.max(rank(theQuery.getFirstCompoundQuery(), theView, theModels), rank(theQuery.getSecondCompoundQuery(), theView, theModels));
		} else if (IRASRepositoryQuery.NAME_SPACE_REPOSITORY.equals(theQuery.getNameSpace())) {
			if (IRASRepositoryQuery.QUERY_NAME_REPOSITORY_LOGICAL_PATH.equals(theQuery.getQueryName())) {
				theRanking = matches(theQuery.getQueryValue(), getLogicalPath(theView), true) ? 100 : 0;
			} else if (IRASRepositoryQuery.QUERY_NAME_REPOSITORY_STORAGE.equals(theQuery.getQueryName())) {
				IRASRepositoryAsset theAsset = theView.getAsset();
				String theStorage = theAsset == null ? null : theAsset.getAssetId() + IRASRepositoryQuery.QUERY_FIELD_SEPERATOR + theAsset.getAssetVersion();
				theRanking = theStorage != null && theStorage.equals(theQuery.getQueryValue()) ? 100 : 0;
			}
		} else if (IRASRepositoryQuery.NAME_SPACE_PROFILE.equals(theQuery.getNameSpace())) {
			theRanking = rankProfile(theQuery.getQueryName(), theQuery.getQueryValue(), getModel(theView.getAsset(), theModels));
		}
		return theQuery.isNOT() ? 100 - theRanking : theRanking;
	}

	/**
	 * Ranks an asset's profile model for a query of the profile name space: the share of the
	 * value's terms that some value of the named attributes of the named elements contains.
	 */
	protected int rankProfile(String theQueryName, String theQueryValue, EObject theModel) {
		if (theModel == null || theQueryName == null) {
			return 0;
		}
		String theElementName = theQueryName;
		String theAttributeName = IRASRepositoryQuery.WILD_CARD_ANY_STRING;
		int theSeperator = theQueryName.indexOf(IRASRepositoryQuery.QUERY_FIELD_SEPERATOR);
		if (theSeperator >= 0) {
			theElementName = theQueryName.substring(0, theSeperator);
			theAttributeName = theQueryName.substring(theSeperator + 1);
		}

		List theValues = new ArrayList();
		for (Iterator i = EcoreUtil.getAllContents(Collections.singleton(theModel)); i.hasNext();) {
			EObject theElement = (EObject) i.next();
			if (isElement(theElement.eClass(), theElementName)) {
				addValues(theElement, theAttributeName, theValues);
			}
		}

		StringTokenizer theTerms = new StringTokenizer(theQueryValue == null ? "" : theQueryValue); //$NON-NLS-1$
		int theTermCount = theTerms.countTokens();
		if (theTermCount == 0) {
			// No value asks only for the attributes to be there.
			return theValues.isEmpty() ? 0 : 100;
		}
		int theFound = 0;
		while (theTerms.hasMoreTokens()) {
			String theTerm = theTerms.nextToken();
			for (Iterator i = theValues.iterator(); i.hasNext();) {
				if (matches(theTerm, (String) i.next(), false)) {
					++theFound;
					break;
				}
			}
		}
		return (100 * theFound) / theTermCount;
	}

	/**
	 * @return <code>true</code> if the class or one of its super classes has the given name
	 */
	protected boolean isElement(EClass theClass, String theElementName) {
		if (matches(theElementName, theClass.getName(), true)) {
			return true;
		}
		for (Iterator i = theClass.getEAllSuperTypes().iterator(); i.hasNext();) {
			if (matches(theElementName, ((EClass) i.next()).getName(), true)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds the values of the element's attributes of the given name to the given list, as text.
	 * Attributes that are not saved in the manifest are left out.
	 */
	protected void addValues(EObject theElement, String theAttributeName, List theValues) {
		for (Iterator i = theElement.eClass().getEAllAttributes().iterator(); i.hasNext();) {
			EAttribute theAttribute = (EAttribute) i.next();
			boolean isNamed = IRASRepositoryQuery.QUERY_NAME_ATTRIBUTE_TEXT_NODE.equals(theAttributeName)
				? ExtendedMetaData.INSTANCE.getFeatureKind(theAttribute) == ExtendedMetaData.SIMPLE_FEATURE
				: matches(theAttributeName, theAttribute.getName(), true);
			if (!isNamed || theAttribute.isTransient()) {
				continue;
			}
			Object theValue = theElement.eGet(theAttribute);
			Collection theAll = theAttribute.isMany() ? (Collection) theValue : Collections.singleton(theValue);
			for (Iterator j = theAll.iterator(); j.hasNext();) {
				Object theOne = j.next();
				if (theOne != null) {
					theValues.add(EcoreUtil.convertToString(theAttribute.getEAttributeType(), theOne));
				}
			}
		}
	}

	/**
	 * Reads the profile model of an asset, once; an asset that cannot be read is logged and has
	 * none.
	 * 
	 * @return
	 * Returns the model, or <code>null</code>.
	 */
	protected EObject getModel(IRASRepositoryAsset theAsset, Map theModels) {
		if (theAsset == null) {
			return null;
		}
		if (theModels.containsKey(theAsset)) {
			return (EObject) theModels.get(theAsset);
		}
		EObject theModel = null;
		IRASAssetReader theReader = null;
		try {
			theReader = theAsset.getAssetReader();
			theModel = theReader.loadAsset();
		} catch (Exception exc) {
			Trace.catching(SearchEnginePlugin.getDefault(), SearchEngineDebugOptions.EXCEPTIONS_CATCHING, exc);
			Log.warning(SearchEnginePlugin.getDefault(), SearchEngineStatusCodes.ERROR_READING_ASSET,
					ResourceManager.getInstance().getString("_WARN_RepositorySearchEngine.AssetNotRead", theAsset.getName()), exc); //$NON-NLS-1$
		} finally {
			if (theReader != null) {
				theReader.close();
			}
		}
		theModels.put(theAsset, theModel);
		return theModel;
	}

	/**
	 * Gives the view's logical path as users see it: the names of its folders, from the top one
	 * under the unnamed root down, and its own, separated by the platform's separator.
	 */
	protected String getLogicalPath(IRASRepositoryAssetView theView) {
		StringBuffer thePath = new StringBuffer(String.valueOf(theView.getName()));
		IRASRepositoryFolderView theFolder = theView.getParent();
		while (theFolder != null && theFolder.getName() != null && theFolder.getName().length() > 0) {
			thePath.insert(0, File.separatorChar).insert(0, theFolder.getName());
			theFolder = theFolder.getParent();
		}
		return thePath.toString();
	}

	/**
	 * Matches a text against a pattern with wild cards, in either case.
	 * 
	 * @param thePattern
	 * The pattern; <code>null</code> matches nothing
	 * @param theText
	 * The text; <code>null</code> matches nothing
	 * @param isWhole
	 * <code>true</code> if the whole text must match, <code>false</code> if some part of it must
	 * @return
	 * Returns <code>true</code> if the text matches.
	 */
	protected boolean matches(String thePattern, String theText, boolean isWhole) {
		if (thePattern == null || theText == null) {
			return false;
		}
		StringBuffer theExpression = new StringBuffer();
		StringTokenizer theParts = new StringTokenizer(thePattern, IRASRepositoryQuery.WILD_CARD_ANY_STRING + IRASRepositoryQuery.WILD_CARD_ANY_CHAR, true);
		while (theParts.hasMoreTokens()) {
			String thePart = theParts.nextToken();
			if (IRASRepositoryQuery.WILD_CARD_ANY_STRING.equals(thePart)) {
				theExpression.append(".*"); //$NON-NLS-1$
			} else if (IRASRepositoryQuery.WILD_CARD_ANY_CHAR.equals(thePart)) {
				theExpression.append('.');
			} else {
				theExpression.append(Pattern.quote(thePart));
			}
		}
		Matcher theMatcher = Pattern.compile(theExpression.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL).matcher(theText);
		return isWhole ? theMatcher.matches() : theMatcher.find();
	}
}
