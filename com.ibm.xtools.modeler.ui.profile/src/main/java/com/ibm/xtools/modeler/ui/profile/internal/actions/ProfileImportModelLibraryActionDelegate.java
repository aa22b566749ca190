/*
 * Offers a profile the UML2, Java and Ecore primitive type libraries it does not yet import, and
 * lets the user pick one in a dialog. getLibraryForImport first normalizes the resource URI of
 * each imported package into a set. It then normalizes each library's pathmap URI the same way,
 * and adds the library's display name and path as a pair only when the set lacks that URI and a
 * descriptor is registered. With no candidates left it shows an information box and returns null;
 * otherwise it returns the model chosen in the selection dialog, or null on cancel.
 */
package com.ibm.xtools.modeler.ui.profile.internal.actions;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.modeler.internal.ui.actions.ImportModelLibraryActionDelegate;
import com.ibm.xtools.modeler.ui.profile.internal.dialogs.ProfileSelectModelLibraryDialog;
import com.ibm.xtools.modeler.ui.profile.internal.l10n.ResourceManager;
import com.ibm.xtools.uml2.msl.internal.util.UML2LibraryDescriptor;
import com.ibm.xtools.uml2.msl.internal.util.UML2ResourceManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Model;

public class ProfileImportModelLibraryActionDelegate
        extends ImportModelLibraryActionDelegate {

    private static final String DIALOG_TITLE = ResourceManager
            .getI18NString("ImportModelLibrary.Label"); //$NON-NLS-1$

    private static final String NO_LIBRARIES_MSG = ResourceManager
            .getI18NString("ImportModelLibrary.NoLibraries"); //$NON-NLS-1$

    /**
     * Utility to get normalized uri for a uri string.
     * The string is first turned into a URI and then normalized.
     * 
     * @param uriString
     */
    protected URI getNormalizedUri(String uriString) {

        // The resource set's URI converter applies its URI mappings, so a library URI and an
        // imported resource URI compare equal when they resolve to the same location.
        URI uri = ResourceUtil.getResourceSet().getURIConverter().normalize(
                URI.createURI(uriString));

        return uri;
    }

    /**
     * Returns the library model to import, or null when no library is left to offer or the user
     * cancels.
     */
    protected Model getLibraryForImport(org.eclipse.uml2.Package targetRoot, Set importedPackages) {

        List displayNames = new ArrayList();
        List modelLibraryPaths = new ArrayList();

        UML2LibraryDescriptor libDesc = null;
        URI uri;
        // Holds the normalized URIs of already imported resources; the contains checks below only
        // match because both sides pass through the same converter.
        Set resources = new HashSet();

        for (Iterator iter = importedPackages.iterator(); iter.hasNext();) {
            // Each element must be a UML2 Package held in a resource, since its resource URI is
            // read directly.
            org.eclipse.uml2.Package pkg = (org.eclipse.uml2.Package) iter.next();
            uri = ResourceUtil.getResourceSet().getURIConverter().normalize(
                pkg.eResource().getURI());
            resources.add(uri);
        }

        // Example: if the profile already imports a package from the UML2 primitive types library,
        // that normalized URI is in the set and this library is left out of the choices.
        uri = getNormalizedUri(
                "pathmap://UML2_LIBRARIES/UML2PrimitiveTypes.library.uml2");//$NON-NLS-1$
        if (!resources.contains(uri)) {
            /*
             * UML2, Java and Ecore primitive types are offered as choices to the user
             */
            libDesc = UML2ResourceManager.getLibraryDescriptor("UML2TypeLibrary");//$NON-NLS-1$ 
            if (libDesc != null) {
                displayNames.add(libDesc.getName());
                // Names and paths are always added in pairs, so equal indices refer to the same
                // library. A library inside a plug-in keeps its URI.
                modelLibraryPaths.add(uri.isFile() ? uri.toFileString() : uri.toString());
            }
        }

        uri = getNormalizedUri(
                "pathmap://UML2_LIBRARIES/JavaPrimitiveTypes.library.uml2");//$NON-NLS-1$
        if (!resources.contains(uri)) {
            libDesc = UML2ResourceManager.getLibraryDescriptor("JavaTypeLibrary");//$NON-NLS-1$
            if (libDesc != null) {
                displayNames.add(libDesc.getName());
                modelLibraryPaths.add(uri.isFile() ? uri.toFileString() : uri.toString());
            }
        }

        uri = getNormalizedUri(
                "pathmap://UML2_LIBRARIES/EcorePrimitiveTypes.library.uml2");//$NON-NLS-1$
        if (!resources.contains(uri)) {
            libDesc = UML2ResourceManager.getLibraryDescriptor("EcoreTypeLibrary");//$NON-NLS-1$
            if (libDesc != null) {
                displayNames.add(libDesc.getName());
                modelLibraryPaths.add(uri.isFile() ? uri.toFileString() : uri.toString());
            }
        }

        // This branch runs when all three libraries are already imported, or when none of the
        // remaining ones has a registered descriptor.
        if (displayNames.size() == 0) {
            MessageBox dlg = new MessageBox(Display.getCurrent().getActiveShell() != null ? Display
                    .getCurrent().getActiveShell() : PlatformUI.getWorkbench()
                    .getActiveWorkbenchWindow().getShell(),
                    SWT.ICON_INFORMATION | SWT.OK | SWT.APPLICATION_MODAL);
            dlg.setText(DIALOG_TITLE);
            dlg.setMessage(NO_LIBRARIES_MSG);
            dlg.open();
            return null;
        }
        ProfileSelectModelLibraryDialog dlg = new ProfileSelectModelLibraryDialog(displayNames,
                modelLibraryPaths, DIALOG_TITLE);
        // The chosen model is returned only when the dialog closes with OK; any other return code
        // yields null.
        if (dlg.open() == Window.OK) {
            return dlg.getModelLibrary();
        }
        return null;
    }
}
