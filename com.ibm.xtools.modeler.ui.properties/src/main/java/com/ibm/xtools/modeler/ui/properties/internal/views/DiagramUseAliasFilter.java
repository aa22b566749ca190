/*
 * Accepts an element for a properties-view filter only when the alias-on-general-tab preference is
 * on, the element is a Diagram that the parent filter accepts, and it carries a UML diagram style.
 */
package com.ibm.xtools.modeler.ui.properties.internal.views;

import com.ibm.xtools.modeler.internal.ui.preferences.PropertiesViewPreferenceGetter;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.properties.ui.filters.DiagramElementFilter;
import com.ibm.xtools.umlnotation.UmlnotationPackage;

import org.eclipse.emf.ecore.EObject;

public class DiagramUseAliasFilter
        extends DiagramElementFilter {

    static Class diagramClass;

    protected boolean isApplicableToEObject(EObject element) {
        if(PropertiesViewPreferenceGetter.getInstance().getAliasOnGeneralTab()) {
            Class diagramClassRef = diagramClass;
            // The class is resolved by name once, cached in the static field, and reused by later
            // calls.
            if(diagramClassRef == null) {
                try {
                    diagramClassRef = diagramClass = Class
                            .forName("com.ibm.xtools.notation.Diagram"); //$NON-NLS-1$
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            // The instance check runs first, so the cast below cannot fail.
            if(diagramClassRef.isInstance(element) && super.isApplicableToEObject(element)) {
                Diagram diagram = (Diagram) element;
                // Diagrams without a UML diagram style are rejected.
                if(diagram.getStyle(UmlnotationPackage.eINSTANCE.getUMLDiagramStyle()) != null) {
                    return true;
                }
            }
        }
        return false;
    }

}
