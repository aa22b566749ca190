package com.ibm.xtools.patterns.ui.providers.internal.filters;

import com.ibm.xtools.common.ui.properties.ITypeMapper;
import com.ibm.xtools.modeler.ui.views.internal.providers.content.ModelServerElement;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.view.IPrimaryView;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.osgi.framework.Bundle;

/**
 * Delegating type mapper: uses the apply plugin's filter when it is loaded,
 * otherwise maps elements carrying the pattern instance keyword to their own class.
 */
public class PatternPropertiesInputFilterProxy implements ITypeMapper {
    public Class remapType(Object object, Class effectiveType) {
    	EModelElement modelElement = null;
    	// When the apply plugin is active, every request goes to its filter and the local keyword
    	// check below is skipped.
    	if(isPluginLoaded()) {
    		return DelegatingPatternInputFilter.remapType(object, effectiveType);
    	} else if(object instanceof IGraphicalEditPart) {
    		IGraphicalEditPart ge = (IGraphicalEditPart)object;
    		// Edit parts are resolved through their primary view to the semantic element. A
    		// missing primary view, or a semantic element that is not a model element, yields
    		// null.
    		IPrimaryView pv = ge.getView().getPrimaryView();
    		if(pv != null) {
	    		EObject semanticElement = pv.getSemanticElement();
	    		if(semanticElement instanceof EModelElement) {
	    			modelElement = (EModelElement)semanticElement;
	    		}
    		}
    	} else if(object instanceof ModelServerElement) {
    		ModelServerElement mse = (ModelServerElement)object;
    		modelElement = (EModelElement)mse.getAdapter(EModelElement.class);
    	}
    	
    	// Any other object type, or an element that cannot be adapted, is not remapped.
    	if(modelElement == null) {
    		return null;
    	}
    	
		EAnnotation keywords = modelElement.getEAnnotation("keywords"); //$NON-NLS-1$
		if(keywords != null) {
			EMap keyMap = keywords.getDetails();
			if(keyMap == null) {
				return null;
			} else if (keyMap.containsKey("Pattern Instance")){ //$NON-NLS-1$
				return modelElement.getClass();
			} else {
				return null;
			}
		} else {
			return null;
		}
    }
    
    /**
     * Indicate whether or not the pattern apply plugin has been loaded.
     * Try to use constraints that are as strict as possible.
     * 
     * @return true iff the pattern apply plugin has been loaded and activated.
     */
    private static boolean isPluginLoaded() {
    	// The apply plugin must be both installed and activated. If it is installed but not
    	// started, it counts as not loaded.
    	boolean isLoaded = false;
    	Bundle pd = Platform.getBundle("com.ibm.xtools.patterns.ui.apply"); //$NON-NLS-1$
    	if(pd != null && pd.getState() == Bundle.ACTIVE) {
    		isLoaded = true;
    	}
    	
    	return isLoaded;
    }
}
