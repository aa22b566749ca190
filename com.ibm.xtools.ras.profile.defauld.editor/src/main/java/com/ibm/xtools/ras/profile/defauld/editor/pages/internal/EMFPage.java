/*
 * Editor page that shows the whole asset as a generic EMF tree, with children and labels from the
 * adapter factory, and connects it to the editor's action bars, context menu, property sheet and
 * command stack. doCreateFormContent builds the tree and installs a description hover. It creates
 * a DPActionBarContributor on a SubActionBars wrapper of the editor's bars and registers a command
 * stack listener that updates the contributors after each command. activationFired refreshes the
 * tree, activates the bars and adds the page as a selection listener; deactivationRequested writes
 * the root back, clears the property sheet and removes that listener. Tree selections go to the
 * property sheet and the editor's selection provider, except that any selection containing the
 * asset's profile is published to the editor as empty.
 */
package com.ibm.xtools.ras.profile.defauld.editor.pages.internal;

import com.ibm.xtools.ras.edit.ui.editor.internal.DescriptionHoverControlManager;
import com.ibm.xtools.ras.edit.ui.editor.internal.ManifestEditorContributor;
import com.ibm.xtools.ras.profile.defauld.editor.internal.DPActionBarContributor;
import com.ibm.xtools.ras.profile.defauld.editor.l10n.internal.LocalizedStrings;
import com.ibm.xtools.ras.profile.defauld.editor.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.profile.defauld.editor.pages.AbstractEditorPage;

import java.util.EventObject;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.SubActionBars;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.views.properties.IPropertySheetPage;

public class EMFPage extends AbstractEditorPage implements
    IMenuListener, ISelectionChangedListener{
  private static final String PAGE_TITLE = ResourceManager
  .getI18NString(LocalizedStrings.MODEL_PAGE_TITLE);
  
  /**
   * Set in doCreateFormContent and used by the activation and selection handlers, which therefore
   * need the page content built first.
   */
  protected TreeViewer treeViewer = null;
  protected DPActionBarContributor contrib = null;
  protected CommandStackListener commandStackListener = null;
  protected SubActionBars subActionBars = null;
  private DescriptionHoverControlManager hover = null;
  public EMFPage(){
    super(PAGE_TITLE, PAGE_TITLE);
  }
  
  @Override
  public void doCreateFormContent (IManagedForm managedForm) {
    // Create a TreeViewer
    ScrolledForm form = managedForm.getForm();
    form.getBody().setLayout(new FillLayout());
    Tree tree = managedForm.getToolkit().
        createTree(form.getBody(), SWT.NULL);
    treeViewer = new TreeViewer(tree);
    treeViewer.setContentProvider(new AdapterFactoryContentProvider(adapterFactory));
    treeViewer.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
    treeViewer.addSelectionChangedListener(this);
    //Add the description hover control
    hover = new DescriptionHoverControlManager();
    hover.install(treeViewer.getControl());
    // The asset itself is the tree root, so the tree shows its full model.
    treeViewer.setInput(getAsset());
    contrib =  new DPActionBarContributor();
    // The wrapper lets this page's actions be activated along with the page instead of directly on
    // the editor's bars.
    subActionBars = 
      new SubActionBars(getEditor().getEditorSite().getActionBars());
    contrib.init(subActionBars);
    contrib.setActiveEditor(getEditor());
    // The contributor also listens to the tree so its actions follow the selection.
    treeViewer.addSelectionChangedListener(contrib);
    createContextMenuFor(treeViewer);
    // The cast requires the editor to be an IEditingDomainProvider; the listener is attached to
    // its editing domain's command stack.
    commandStackListener = getCommandStackListener(form, contrib);
    ((IEditingDomainProvider)getEditor()).getEditingDomain()
      .getCommandStack().
      addCommandStackListener(commandStackListener);
  }

  @Override
  // Called when page form is selected
  public boolean activationFired() {
    refreshViewer();
    subActionBars.activate();
    contrib.activate();
    // Reapplies each of the sub bars' global action handlers under its own id after activation.
    Map actionMap = subActionBars.getGlobalActionHandlers();
    Iterator it = actionMap.keySet().iterator();
    while(it.hasNext()){
      String key = (String)it.next();
      subActionBars.setGlobalActionHandler(key, (IAction)actionMap.get(key));
    }
    IPropertySheetPage propSheet = (IPropertySheetPage)
        getEditor().getAdapter(IPropertySheetPage.class);
    propSheet.selectionChanged(getEditor(), treeViewer.getSelection());
    contrib.selectionChanged(new SelectionChangedEvent(treeViewer, treeViewer.getSelection()));
    // If the asset's profile is among the selected items, the editor publishes an empty selection
    // instead of the tree's.
    List selections = ((IStructuredSelection)treeViewer.getSelection()).toList();
    if(selections.contains(getAsset().getProfile())){
      getEditor().getSite().getSelectionProvider().setSelection(StructuredSelection.EMPTY);
    } else{
      getEditor().getSite().getSelectionProvider().setSelection(treeViewer.getSelection());
    }
    // Paired with the removal in deactivationRequested.
    treeViewer.addSelectionChangedListener(this);
    return true;
  }
  
  private void refreshViewer(){
    // A different asset object becomes the new input; the same object is only refreshed.
    if(getAsset() != treeViewer.getInput()){
		treeViewer.setInput(getAsset());
      
    } else {
      treeViewer.refresh();
    }
  }
  
  @Override
  // Called when another page form is selected...
  public boolean deactivationRequested() {
    // Puts the tree's input back as the resource's first root before leaving the page; the
    // resource must already hold at least one content object.
    resource.getContents().set(0, (EObject)treeViewer.getInput());
    IPropertySheetPage propSheet = 
        (IPropertySheetPage)getEditor().getAdapter(IPropertySheetPage.class);
    // An empty selection clears the property sheet while another page is active.
    propSheet.selectionChanged(getEditor(), new StructuredSelection());
    treeViewer.removeSelectionChangedListener(this);
    return true;
  }

  protected void createContextMenuFor(StructuredViewer p_viewer) {
    // Remove-all-when-shown empties the menu before each display, and menuAboutToShow refills it
    // through the contributor; registerContextMenu also exposes the menu to the workbench.
    MenuManager contextMenu = new MenuManager("#PopUp");
    contextMenu.add(new Separator("additions"));
    contextMenu.setRemoveAllWhenShown(true);
    contextMenu.addMenuListener(this);
    Menu menu = contextMenu.createContextMenu(p_viewer.getControl());
    p_viewer.getControl().setMenu(menu);
    getEditor().getSite().
      registerContextMenu(contextMenu,p_viewer);
  }

//Delegate on the method of Tree editor
public void menuAboutToShow(IMenuManager mgr) {
  contrib.menuAboutToShow(mgr);
}

public void selectionChanged(SelectionChangedEvent arg0) {
	IPropertySheetPage propSheet = 
	  (IPropertySheetPage)getEditor().getAdapter(IPropertySheetPage.class);
	
    // The tree's current selection is read directly rather than taken from the event.
    ISelection selection = treeViewer.getSelection();
    List selections = ((IStructuredSelection)selection).toList();
    if(selections.contains(getAsset().getProfile())){
	  getEditor().getSite().getSelectionProvider().setSelection(StructuredSelection.EMPTY);
    } else{
      getEditor().getSite().getSelectionProvider().setSelection(selection);
    }
	propSheet.selectionChanged(getEditor(), selection);
	// Lets the contributor refresh its actions for the new selection.
	contrib.update();
}

@Override
public Class[] getHandledEClasses() {
	return null;
}

@Override
public void assetChanged() {
	refreshViewer();
}

protected CommandStackListener getCommandStackListener(final ScrolledForm form,
                                             final DPActionBarContributor contrib){
	return new CommandStackListener() {
		public void commandStackChanged(EventObject event) {
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
				}
			});
			// After each command, updates this page's contributor when present, then the manifest
			// editor's contributor; that cast requires it to be a ManifestEditorContributor.
			if (contrib != null) {
				contrib.update();
			}
			((ManifestEditorContributor)getManifestEditor().getContributor()).update();
	    }
	};
}

}
