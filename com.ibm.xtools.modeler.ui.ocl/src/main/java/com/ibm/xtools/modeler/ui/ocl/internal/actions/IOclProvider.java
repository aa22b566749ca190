package com.ibm.xtools.modeler.ui.ocl.internal.actions;

import com.ibm.xtools.emf.msl.ocl.internal.helper.OclHelperType;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;

/**
 * IOclProvider provides OCL text together with its context element
 * and target model.
 */
public interface IOclProvider {

    /**
     * Get the OCL document string.
     * @return String of the OCL document.
     */
    public String getOclDocument();
    
    /**
     * Get the selected OCL text.
     * @return String of the selected OCL text.
     */
    public String getSelectedOclText();
    
    /**
     * Get the context element for the selected text object.
     * @return ModelObject
     */
    public EObject getContext();

    /**
     * Context may not exist at the time that OCL editor starts, so return false if the context is not resolved.
     */
    boolean hasContext();

    /**
     * Get the model on which the assistant is working.
     * @return target model for OCL
     */
    public OclHelperType getTargetModel();
    
    /**
     * Returns file resource, so that edits in OCL can be saved.
     */
    public IFile getFileResource();

    /**
     * Add listener for changes to OCL context.
     * 
     * @param listener Listener to be added.
     */
    public void addContextChangedListener(IContextChangedListener listener);
    
    /**
     * Remove listener for changes to OCL context.
     * 
     * @param listener Listener to be removed.
     */
    public void removeContextChangedListener(IContextChangedListener listener);

}
