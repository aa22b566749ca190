/*
 * Upgrades a Web Service profile manifest, held as a DOM document, from version 1.11 XMI to 1.12.
 * update first runs the inherited update and then checks the result with shouldUpdate.
 * shouldUpdate reads the profile id and version through a RASProfileInformationReader and accepts
 * only an XMI document whose id matches the 1.11 id, ignoring case, with major 1 and minor 11. On
 * a match, each profile element gets the 1.12 idHistory and version attributes; otherwise the
 * superclass result is returned as is.
 */
package com.ibm.xtools.ras.profile.defauld.webservice.versions.internal;

import com.ibm.xtools.ras.core.utils.internal.Trace;
import com.ibm.xtools.ras.profile.core.exception.RASVersionUpdaterException;
import com.ibm.xtools.ras.profile.core.internal.RASProfileInformationReader;
import com.ibm.xtools.ras.profile.defauld.webservice.WebServiceProfilePlugin;
import com.ibm.xtools.ras.profile.defauld.webservice.internal.WebServiceProfileDebugOptions;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Default Web Service Profile Version Update manager for updating
 * instances of version 1.11 XMI of the Web Service Profile.
 * <P>
 * Only one set of updates are performed for 1.11 to 1.12. 
 * </P>
 * <P>
 * <B>Matched Version 1.11:</B><BR>
 * profile id:  F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F::1025A790-78D4-4f57-94CE-E65B23275FCD::710CA9C5-CA9C-4be2-BB1A-D23677C62A4C<BR>
 * profile versionMajor: 1<BR>
 * profile versionMinor: 11<BR>
 * </P>
 * <P>
 * <B>Updated Version 1.12:</B><BR>
 * profile idHistory: F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F::710CA9C5-CA9C-4be2-BB1A-D23677C62A4C<BR>
 * profile versionMajor: 1<BR>
 * profile versionMinor: 12<BR>
 * </P>
 */
public class UpdateWebService1dot11XMIto1dot12 extends UpdateWebService1dot11to1dot11XMI {

    /**
     * @see com.ibm.xtools.ras.profile.core.internal.IRASVersionUpdater#shouldUpdate(org.w3c.dom.Document)
     */
    public boolean shouldUpdate(Document document) {

        Trace.entering(WebServiceProfilePlugin.getDefault(),
                       WebServiceProfileDebugOptions.METHODS_ENTERING, document);
        boolean shouldUpgrade = false;
        // A null document is never upgraded, and the reader is not built for it.
        if (null != document) {		
            RASProfileInformationReader theReader = getRASProfileInformationReader(document);
            // Documents the reader does not report as XMI stay unmatched, whatever their id or
            // version.
            if (theReader.isXMI()) {
                String profileId = theReader.getProfileId();
                int major = theReader.getMajorVersion();
                int minor = theReader.getMinorVersion();
                // All three tests must pass: for example, the matching id with major 1 and minor
                // 12 gives false.
                if (("F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F::1025A790-78D4-4f57-94CE-E65B23275FCD::710CA9C5-CA9C-4be2-BB1A-D23677C62A4C").equalsIgnoreCase(profileId) && (major == 1) && (minor == 11)) {
                    shouldUpgrade = true;
                }
            }
        }
        Trace.exiting(WebServiceProfilePlugin.getDefault(),
                      WebServiceProfileDebugOptions.METHODS_EXITING, new Boolean(shouldUpgrade));
        return shouldUpgrade;					
    }

    /**
     * @see com.ibm.xtools.ras.profile.core.internal.IRASVersionUpdater#update(org.w3c.dom.Document)
     */
    public Document update(Document document) throws RASVersionUpdaterException {

        Trace.entering(WebServiceProfilePlugin.getDefault(),
                       WebServiceProfileDebugOptions.METHODS_ENTERING, document);		
        // The superclass update runs first, so the check below sees its output rather than the
        // caller's document.
        Document theManifest = super.update(document);
        // If the check fails, the superclass result is returned unchanged.
        if (shouldUpdate(theManifest)) {
            NodeList theNodes = theManifest.getElementsByTagName("profile");
            if (theNodes != null) {
                // Every element named profile is rewritten, not only the first.
                for (int i = 0; i < theNodes.getLength(); i++) {						
                    Element theElement = (Element) theNodes.item(i);			
                    // The new idHistory keeps the first, second and fourth segments of the 1.11 id
                    // and drops its third.
                    theElement.setAttribute("idHistory", "F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F::710CA9C5-CA9C-4be2-BB1A-D23677C62A4C");
                    theElement.setAttribute("versionMajor", "1");
                    theElement.setAttribute("versionMinor", "12");                    
                }
            }
        } 
        Trace.exiting(WebServiceProfilePlugin.getDefault(),
                      WebServiceProfileDebugOptions.METHODS_EXITING, theManifest);
        return theManifest;
    }
}
