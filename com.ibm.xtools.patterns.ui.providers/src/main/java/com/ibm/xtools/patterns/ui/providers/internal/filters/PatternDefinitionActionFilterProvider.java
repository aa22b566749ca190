package com.ibm.xtools.patterns.ui.providers.internal.filters;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.msl.ui.internal.services.action.AbstractModelActionFilterProvider;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.uml2.TemplateParameter;
import org.eclipse.uml2.TemplateSignature;
import org.eclipse.uml2.TemplateableElement;

/**
 * Implementation of the action filter provider for pattern definitions.
 * 
 */
public class PatternDefinitionActionFilterProvider extends
		AbstractModelActionFilterProvider {
    /**
     * Identifies the "isPatternDefinition" filter id.  This can be used in a filter or enablement element
     * in a popupMenu or menu contribution.
     * 
     * This filter can be get the status with two differnet selected object:
     * 		(a) The pattern definition class, for which a "hasKeyword" test is performed.
     * 		(b) The pattern definition parameter, for which is performed a "getTemplateableElement return the containing TemplateableElement, then applies the "hasKeyword" test.
     * 
     */
    private static String PATTERN_DEFINITION_KEYWORD =  "Pattern Definition"; //$NON-NLS-1$

    private static String	IS_PATTERN_DEFINITION = "isPatternDefinition"; //$NON-NLS-1$

	/*
	 * @see com.ibm.xtools.msl.ui.internal.services.action.AbstractModelActionFilterProvider#doTestAttribute(java.lang.Object,
	 *      java.lang.String, java.lang.String)
	 */
	protected boolean doTestAttribute(Object target, String name, String value) {
		EObject selectedObject = null;
    	
    	IStructuredSelection structuredSelection = getStructuredSelection();
    	// Only a single selection is tested. Empty or multiple selections leave selectedObject
    	// null and the test fails. The target argument is not consulted; the current selection is
    	// used instead.
    	if(structuredSelection.size() == 1) {
    		Object selected = structuredSelection.getFirstElement();
    		if(selected instanceof IAdaptable) {
    			IAdaptable adaptable = (IAdaptable)selected;
    			// An adaptable with no EObject adapter also leaves selectedObject null.
    			selectedObject = (EObject)adaptable.getAdapter(EObject.class);
    		}
    	}
    	if(selectedObject == null) {
    		return false;
    	}
    	
        // Only the isPatternDefinition attribute is recognised. The value argument is ignored, so
        // asking for false still answers whether the element is a definition.
        if (name.equals(IS_PATTERN_DEFINITION)) {
        	if(isPatternDefinition(selectedObject)) {
        		return true;
        	} else {
        		// A template parameter counts when the element owning its signature carries the
        		// definition keyword.
        		return isPatternDefinitionParameter(selectedObject);
        	}
        } else {
            return false;
        }
    }

	
    /**
     * Determines if a given object is a TemplateableElement with the given keyword.
     * 
     * @param selectedElement The selectedElement to test.
     * @return True if it meets the specified constraints, otherwise false.
     */
    private boolean isPatternDefinition(EObject selectedElement) {
        TemplateableElement templateableElement = null;
        if (selectedElement instanceof TemplateableElement) {
        	templateableElement = (TemplateableElement) selectedElement;
        }
        if (templateableElement == null) {
            return false;
        }

        // Requires the exact keyword text "Pattern Definition" on the element.
        return templateableElement.hasKeyword(PATTERN_DEFINITION_KEYWORD);
    }

    /**
     * Determines if a given object is a parameter of a pattern definition class.
     * 
     * @param selectedElement The selectedElement to test.
     * @return True if it meets the specified constraints, otherwise false.
     */
    private boolean isPatternDefinitionParameter(EObject selectedElement) {
        TemplateParameter templateParameter = null;
        if (selectedElement instanceof TemplateParameter) {
        	templateParameter = (TemplateParameter) selectedElement;
        }
        if (templateParameter == null) {
            return false;
        }
        
        TemplateSignature signature = templateParameter.getSignature();
        // A signature without a template element fails the instanceof test in isPatternDefinition,
        // so it tests false.
        TemplateableElement container = signature.getTemplate();
        
        if(isPatternDefinition(container)) {
        	return true;
        }
        
        return false;
    }
    
    /**
     * Always provides this filter.
     * @param operation  operation the provider should call, which will be passed to getAttributeValue        
     * @return true  always provide
     */
	protected boolean doProvides(IOperation operation) {
		// Claims every operation; attribute names other than isPatternDefinition evaluate to false
		// in doTestAttribute.
		return true;
	}
}
