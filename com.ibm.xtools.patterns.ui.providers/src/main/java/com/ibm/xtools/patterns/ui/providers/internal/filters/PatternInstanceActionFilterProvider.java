package com.ibm.xtools.patterns.ui.providers.internal.filters;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.msl.ui.internal.services.action.AbstractModelActionFilterProvider;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.TemplateBinding;
import org.eclipse.uml2.TemplateParameterSubstitution;
import org.eclipse.uml2.TemplateableElement;

/**
 * Implementation of the action filter provider for pattern instances.
 * 
 */
public class PatternInstanceActionFilterProvider extends
		AbstractModelActionFilterProvider {
    /**
     * Identifies the "isPatternInstance" filter id.  This can be used in a filter or enablement element
     * in a popupMenu or menu contribution.
     * 
     * This filter can be get the status with two differnet selected object:
     * 		(a) The pattern instance class, for which a "hasKeyword" test is performed.
     * 		(b) The pattern argument, for which is performed a "getTemplateBinding to get the containing TemplateableElement, then applies the "hasKeyword" test.
     * 
     */
    private static String PATTERN_INSTANCE_KEYWORD =  "Pattern Instance"; //$NON-NLS-1$

    private static String	IS_PATTERN_INSTANCE = "isPatternInstance"; //$NON-NLS-1$
    
    
    private static String	HAS_PARAMETERS = "hasParameters"; //$NON-NLS-1$
    
    private static String	HAS_HISTORY = "hasTrace"; //$NON-NLS-1$

	/*
	 * @see com.ibm.xtools.msl.ui.internal.services.action.AbstractModelActionFilterProvider#doTestAttribute(java.lang.Object,
	 *      java.lang.String, java.lang.String)
	 */
	protected boolean doTestAttribute(Object target, String name, String value) {
		EObject selectedObject = null;
    	
		// True by default for the visibility and enablement values. Any other value is parsed as a
		// Boolean, so only "true" in any letter case gives true, and anything else, e.g. "yes",
		// gives false.
		boolean boolValue = true;
		// "visibility" and "enablement" values always expect true
		if(!value.equalsIgnoreCase("visibility") && !value.equalsIgnoreCase("enablement")) { //$NON-NLS-1$ //$NON-NLS-2$
			boolValue = new Boolean(value).booleanValue();
		}		
		
		// This filter tests the target itself, not the selection. A target that is not adaptable,
		// or has no EObject adapter, fails every test.
		if(target instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable)target;
			selectedObject = (EObject)adaptable.getAdapter(EObject.class);
			if(selectedObject == null) {
	    		return false;
	    	}
		} else {
			return false;
		}
		
        // Each test passes when its predicate equals the requested value, so value "false" selects
        // elements that are not pattern instances.
        if (name.equals(IS_PATTERN_INSTANCE)) {
        	if(isPatternInstance(selectedObject) == boolValue) {
        		return true;
        	} else {
        		return false;
        	}
        } else if (name.equals(HAS_HISTORY)) {
        	if(hasHistory(selectedObject) == boolValue) {
        		return true;
        	} else {
        		return false;
        	}
        } else if (name.equals(HAS_PARAMETERS)) {
        	// A matching argument check decides on its own. For example, with value "false" any
        	// element that is not a pattern argument passes at once. Only when it does not match,
        	// and the element is a pattern instance, are the applied patterns' bindable parameters
        	// consulted.
        	boolean isValueCorrect = isPatternParameter(selectedObject) == boolValue;
        	if(!isValueCorrect && isPatternInstance(selectedObject)) {
        		isValueCorrect = (DelegatingHasParametersFilter.hasParameters(selectedObject) == boolValue);
        	}

        	return isValueCorrect;
    	} else {
            return false;
        }
    }
    
    /**
     * Determines if a given object has a PatternTraceInstance annotation.
     * 
     * @param selectedObject the object to test.
     * @return true if object has a PatternTraceInstance annotation, otherwise false.
     */
    private boolean hasHistory(EObject selectedObject) {
    	if(selectedObject instanceof EModelElement) {
    		// The annotation source must be exactly PatternTraceInstance; its contents are not
    		// inspected.
    		EAnnotation trace = ((EModelElement)selectedObject).getEAnnotation("PatternTraceInstance"); //$NON-NLS-1$
    		if(trace != null) {
    			return true;
    		}
    	}
    	
    	return false;
    }
	
    /**
     * Determines if a given object is a TemplateableElement with the given keyword.
     * 
     * @param selectedElement The selectedElement to test.
     * @return True if it meets the specified constraints, otherwise false.
     */
    public static boolean isPatternInstance(EObject selectedElement) {
        TemplateableElement templateableElement = null;
        if (selectedElement instanceof TemplateableElement) {
        	templateableElement = (TemplateableElement) selectedElement;
        }
        if (templateableElement == null) {
            return false;
        }
        
        // Both are required: the Pattern Instance keyword and at least one pattern instance found
        // for the element.
        if(templateableElement.hasKeyword(PATTERN_INSTANCE_KEYWORD)) {
        	return DelegatingHasParametersFilter.isInstance(selectedElement);
        }
        
        return false;
    }

    /**
     * Determines if a given object is a parameter of a pattern instance class.
     * 
     * @param selectedElement The element to test.
     * @return true if it is an argument of a pattern instance element, otherwise false.
     */
    private boolean isPatternParameter(EObject selectedElement) {
        TemplateParameterSubstitution parameterSubstitution = null;
        if (selectedElement instanceof TemplateParameterSubstitution) {
        	parameterSubstitution = (TemplateParameterSubstitution) selectedElement;
        }
        if (parameterSubstitution == null) {
            return false;
        }

        // Checks only the keyword on the bound element. Unlike isPatternInstance, it does not
        // require a pattern instance to be found.
        TemplateBinding binding = parameterSubstitution.getTemplateBinding();
        TemplateableElement templateableElement = binding.getBoundElement();
        return templateableElement.hasKeyword(PATTERN_INSTANCE_KEYWORD);
    }
    
    /**
     * @param operation  operation the provider should call, which will be passed to getAttributeValue        
     * @return true  always provide
     */
	protected boolean doProvides(IOperation operation) {
		// Claims every operation; unrecognised attribute names evaluate to false.
		return true;
	}
}
