/*
 * Builds the outline tree for the manifest editor. It hands its tree viewer back to the editor
 * through the editor's contentOutlineViewer field, which the editor's outline selection handling
 * reads. The tree shows the editing domain's resource set through the editor's shared adapter
 * factory. For a read-only manifest it adds a status line item, also kept on the editor.
 */
package com.ibm.xtools.ras.edit.ui.editor.internal;

import java.util.ArrayList;

import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.texteditor.StatusLineContributionItem;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

class MyContentOutlinePage extends ContentOutlinePage {
    /**
     * Editor whose package-visible fields this page reads and assigns.
     */
    final ManifestEditorImpl editor;
    
    MyContentOutlinePage(ManifestEditorImpl editor) {
        this.editor = editor;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void createControl(Composite parent) {
        super.createControl(parent); 
        // The editor's selection listener and handleContentOutlineSelection dereference
        // contentOutlineViewer, which stays null until this control is created.
        editor.contentOutlineViewer = getTreeViewer();
        editor.contentOutlineViewer.addSelectionChangedListener(this); 
        editor.contentOutlineViewer.setContentProvider(new AdapterFactoryContentProvider(editor.adapterFactory));
        editor.contentOutlineViewer.setLabelProvider(new AdapterFactoryLabelProvider(editor.adapterFactory));
        // The input is the whole resource set, so the roots are resources; loadAsset adds the
        // asset's resource to this set.
        editor.contentOutlineViewer.setInput(editor.editingDomain.getResourceSet());

        //Add a description hover control manager to the outline tree
        DescriptionHoverControlManager hover = new DescriptionHoverControlManager();
        hover.install(editor.contentOutlineViewer.getControl());
        
        // The set is empty when the asset was not loaded; otherwise the first resource is selected
        // and, by the true argument, revealed.
        if (!editor.editingDomain.getResourceSet().getResources().isEmpty()) { 
            ArrayList list = new ArrayList();
            list.add(editor.editingDomain.getResourceSet().getResources().get(0));
            editor.contentOutlineViewer.setSelection(new StructuredSelection(list), true); 
        } 
    } 

    /*
     * @see org.eclipse.ui.views.contentoutline.ContentOutlinePage#makeContributions(org.eclipse.jface.action.IMenuManager, org.eclipse.jface.action.IToolBarManager, org.eclipse.jface.action.IStatusLineManager)
     */
    @SuppressWarnings("synthetic-access")
    @Override
    public void makeContributions(IMenuManager menuManager,
        IToolBarManager toolBarManager, IStatusLineManager statusLineManager)
    {
        super.makeContributions(menuManager, toolBarManager, statusLineManager);
        
        /** Show a 'Read Only' status line item if the manifest is read-only
         */
        
        //Turn this on ONLY if 'Read Only' is true
        if (editor.getIsReadOnly())
        {
            // The null check adds at most one item per editor across repeated contributions;
            // doSaveAs later hides this shared field after a Save As.
            if (editor.outlineStatusLineField == null)
            {                 			                
                editor.outlineStatusLineField =
                    new StatusLineContributionItem(
                            "com.ibm.xtools.ras.edit.ui.contentstatusline"); //$NON-NLS-1$  
                statusLineManager.add(editor.outlineStatusLineField);
                editor.outlineStatusLineField.setText(ManifestEditorContributor.READ_ONLY_MESSAGE);
            }
        }
    
    }
    
    /**
     * Only delegates to the superclass.
     */
    @Override
    public void setActionBars(IActionBars actionBars) {
        super.setActionBars(actionBars);
    }
}
