/*
 * Upgrades an XMI component profile manifest from version 1.11 to 1.12. update first runs the
 * inherited update. If shouldUpdate accepts the result, it sets versionMajor to "1" and
 * versionMinor to "12" on the profile elements. shouldUpdate reads the document's profile
 * information and accepts it only when the document is XMI, the profile id matches the fixed id
 * ignoring case, and the version is exactly 1.11. A null document yields false.
 */
package com.ibm.xtools.ras.profile.defauld.component.versions.internal;

import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.profile.core.exception.RASVersionUpdaterException;
import com.ibm.xtools.ras.profile.core.internal.RASProfileInformationReader;
import com.ibm.xtools.ras.profile.defauld.component.ComponentProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.component.internal.ComponentProfileDebugOptions;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UpdateComponent1dot11XMIto1dot12 extends UpdateComponent1dot11to1dot11XMI {

	public boolean shouldUpdate(Document document) {
		Trace.entering(ComponentProfilePlugin.getDefault(), ComponentProfileDebugOptions.METHODS_ENTERING, document);
		boolean shouldUpgrade = false;
		if (document != null) {
			RASProfileInformationReader theReader = getRASProfileInformationReader(document);
			if (theReader.isXMI()) {
				String profileId = theReader.getProfileId();

				int major = theReader.getMajorVersion();
				int minor = theReader.getMinorVersion();

				// Any other id, or any other version, leaves shouldUpgrade false. A manifest
				// already at 1.12 is therefore not rewritten again.
				if ("F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F::1025A790-78D4-4f57-94CE-E65B23275FCD".equalsIgnoreCase(profileId)) { //$NON-NLS-1$
					if ((major == 1) && (minor == 11)) {
						shouldUpgrade = true;
					}
				}
			}
		}
		Trace.exiting(ComponentProfilePlugin.getDefault(), ComponentProfileDebugOptions.METHODS_EXITING, new Boolean(shouldUpgrade));
		return shouldUpgrade;
	}

	public Document update(Document document) throws RASVersionUpdaterException {
		Trace.entering(ComponentProfilePlugin.getDefault(), ComponentProfileDebugOptions.METHODS_ENTERING, document);
		// The superclass step runs before the check, so the version test sees the manifest as that
		// step left it.
		Document theManifest = super.update(document);
		if (shouldUpdate(theManifest)) {
		   // Every element named profile is rewritten, not only the first. A manifest with no such
		   // element comes back unchanged.
		   NodeList theNodes = theManifest.getElementsByTagName("profile"); //$NON-NLS-1$
			if (theNodes != null) {
				for (int i = 0; i < theNodes.getLength(); i++) {
				   Element theElement = (Element)theNodes.item(i);
					theElement.setAttribute("versionMajor","1");
					theElement.setAttribute("versionMinor","12");				
				}
			}
		}
		Trace.exiting(ComponentProfilePlugin.getDefault(), ComponentProfileDebugOptions.METHODS_EXITING, theManifest);
		return theManifest;
	}

}
