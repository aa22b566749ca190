package com.ibm.xtools.patterns.ui.providers.internal.filters;

import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IPatternApplication;
import com.ibm.xtools.patterns.core.IPatternDescriptor;
import com.ibm.xtools.patterns.core.internal.model.IPatternApplicationSet;
import com.ibm.xtools.patterns.ui.internal.util.PatternUtilities;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

/**
 * Redirects requests for presence of parameters to UI plugin.
 * 
 */
public class DelegatingHasParametersFilter {
	/**
	 * Check if the given pattern instance has parameters
	 * 
	 * @param selectedObject the pattern instance
	 * @return true iff the pattern instance has parameters
	 */
    public static boolean hasParameters(EObject selectedObject) {
    	// The application set is used directly, so the selected object must yield a non-null set.
    	IPatternApplicationSet patternSet = PatternUtilities.getApplicationSet(selectedObject);
    	for(Iterator it = patternSet.iterator(); it.hasNext();) {
    		IPatternApplication patternApplication = (IPatternApplication)it.next();
    		IPatternDescriptor patternDef = patternApplication.getAppliedPattern();
    		IParameterDescriptor[] parameters = patternDef.getParameters();
    		for(int j = 0; j < parameters.length; j++) {
    			IParameterDescriptor parameter = parameters[j];
    			// Only bindable parameters count, so a pattern whose parameters are all unbindable
    			// reports none. The first bindable parameter in any applied pattern ends the
    			// search.
    			if(parameter.isBindable()) {
    				return true;
    			} 
    		}
    	}
    	return false;
    }

    /**
     * Check if the given selected object is a reference (applied use) of a pattern.
     * 
     * @param selectedElement the selected object to test
     * @return true iff the given selected object is a reference of a pattern 
     */
    public static boolean isInstance(EObject selectedElement) {
    	
    	// True as soon as at least one pattern instance is found for the element.
    	if(PatternUtilities.getFirstInstance(selectedElement) != null) {
    		return true;
    	}
    	return false;
    }
}
