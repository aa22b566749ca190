package com.ibm.xtools.ras.profile.defauld.navigation.internal;

import com.ibm.xtools.ras.core.internal.CoreStatusCodes;
import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.profile.defauld.DefaultProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.internal.RASDocumentConstants;
import com.ibm.xtools.ras.profile.defauld.l10n.internal.LocalizedStrings;
import com.ibm.xtools.ras.profile.defauld.l10n.internal.ResourceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads the related assets of a manifest from its DOM, without loading the asset model.
 */
public class DOMAssetNavigator {

	/**
	 * Only static members.
	 */
	private DOMAssetNavigator() {
		super();
	}

	/**
	 * Returns the references of the manifests of the assets that a manifest relates to. A related
	 * asset points at an artifact of the solution by the fragment path of the model (for example
	 * "//@solution/@artifact.0"), and that artifact's reference is the related asset's manifest. A
	 * related asset whose artifact cannot be found, or has no reference, is skipped with a warning.
	 * 
	 * @param theManifest
	 *          The manifest of the asset.
	 * @return The references, in the order of the related assets.
	 */
	public static String[] getResolvedRelatedAssetReferences(Document theManifest) {
		List theReferences = new ArrayList();
		Element theAsset = theManifest.getDocumentElement();
		List theRelatedAssets = getChildren(theAsset, RASDocumentConstants.E_RELATED_ASSET);
		for (int i = 0; i < theRelatedAssets.size(); i++) {
			String theFragment = ((Element) theRelatedAssets.get(i)).getAttribute(RASDocumentConstants.A_RELATED_ASSET_REFERENCE);
			Element theArtifact = resolve(theAsset, theFragment);
			String theReference = (theArtifact == null) ? "" : theArtifact.getAttribute(RASDocumentConstants.A_ARTIFACT_REFERENCE); //$NON-NLS-1$
			if (theReference.length() > 0)
				theReferences.add(theReference);
			else
				Log.warning(DefaultProfilePlugin.getDefault(), CoreStatusCodes.SERVICE_FAILURE, ResourceManager.getI18NString(
					LocalizedStrings.WARN_UNABLE_TO_RESOLVE_RA_FRAGMENT_REF, theFragment));
		}
		return (String[]) theReferences.toArray(new String[theReferences.size()]);
	}

	/**
	 * Follows a fragment path, whose steps are "@feature" or "@feature.index", from the asset
	 * element down to the element it names.
	 * 
	 * @return The element, or null if the path leads nowhere.
	 */
	private static Element resolve(Element theAsset, String theFragment) {
		Element theElement = theAsset;
		StringTokenizer theSteps = new StringTokenizer(theFragment.substring(theFragment.indexOf('#') + 1), "/"); //$NON-NLS-1$
		while (theElement != null && theSteps.hasMoreTokens()) {
			String theStep = theSteps.nextToken();
			if (!theStep.startsWith("@")) //$NON-NLS-1$
				return null;
			int theDot = theStep.indexOf('.');
			List theChildren = getChildren(theElement, theStep.substring(1, (theDot < 0) ? theStep.length() : theDot));
			try {
				int theIndex = (theDot < 0) ? 0 : Integer.parseInt(theStep.substring(theDot + 1));
				theElement = (theIndex < theChildren.size()) ? (Element) theChildren.get(theIndex) : null;
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return theElement;
	}

	/**
	 * @return The child elements of the given name, prefix aside, in document order.
	 */
	private static List getChildren(Element theParent, String theName) {
		List theChildren = new ArrayList();
		for (Node theChild = theParent.getFirstChild(); theChild != null; theChild = theChild.getNextSibling()) {
			String theNodeName = theChild.getNodeName();
			if (theChild.getNodeType() == Node.ELEMENT_NODE && theName.equals(theNodeName.substring(theNodeName.indexOf(':') + 1)))
				theChildren.add(theChild);
		}
		return theChildren;
	}
}
