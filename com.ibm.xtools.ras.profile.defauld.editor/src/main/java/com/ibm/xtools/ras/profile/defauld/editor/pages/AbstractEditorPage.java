/*
 * Base form page for the manifest editor. It keeps the manifest resource and the editor's adapter
 * factory, and accepts every save, activation and deactivation request. Subclasses build their
 * controls in doCreateFormContent, which runs after the FormPage content is created. Subclasses
 * join selection syncing by overriding getPageSelection and getRelevantViewer. setResource must be
 * called before getAsset, and initialize before adapterFactory is read.
 */
package com.ibm.xtools.ras.profile.defauld.editor.pages;

import com.ibm.xtools.ras.edit.ui.IEditorPage;
import com.ibm.xtools.ras.edit.ui.IManifestEditor;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Asset;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.views.properties.IPropertySheetPage;

public abstract class AbstractEditorPage extends FormPage implements IEditorPage
{
	protected Resource resource;
	protected ComposedAdapterFactory adapterFactory;
    
	public AbstractEditorPage(String pageId, String title)
	{
		super(pageId, title);
	}

	public boolean saveRequested()
	{
		// do not reject any save requests
		return true;
	}

	public void setResource(Resource manifestResource)
	{
		resource = manifestResource;
	}

	public boolean activationFired()
	{
		// do not block page activation
		return true;
	}

	public boolean deactivationRequested()
	{
		// do not block page de-activation
		return true;
	}

	@Override
	public void initialize(FormEditor editor)
	{
		super.initialize(editor);
        
		// getManifestEditor casts the hosting editor, so a FormEditor that is not an
		// IManifestEditor fails here with a ClassCastException.
		adapterFactory = getManifestEditor().getAdapterFactory();
	}
    
	@Override
	protected void createFormContent(IManagedForm managedForm)
    {
		super.createFormContent(managedForm);
        doCreateFormContent(managedForm);
    }
    
	protected abstract void doCreateFormContent(IManagedForm managedForm);

	public void assetChanged()
	{
		// no-op
	}

	public Class[] getHandledEClasses()
	{
		// no-op
		return null;
	}

	public void setSelectionOnPage(IStructuredSelection selection)
	{
		// With the default getRelevantViewer no viewer is touched and only the editor's selection
		// provider is updated. A null selection is passed on as EMPTY, so the provider never
		// receives null.
		if(getRelevantViewer(selection) != null)
		{
			getRelevantViewer(selection).setSelection(selection);
		}
		if(selection != null)
		{
			getEditor().getSite().getSelectionProvider().setSelection(
					selection);
		}
		else
			getEditor().getSite().getSelectionProvider().setSelection(
					StructuredSelection.EMPTY);
	}

	protected IStructuredSelection getPageSelection()
	{
		// no-op
		return StructuredSelection.EMPTY;
	}

	protected IManifestEditor getManifestEditor()
	{
		return (IManifestEditor)getEditor();
	}

	protected StructuredViewer getRelevantViewer(IStructuredSelection selection)
	{
		// no-op
		return null;
	}

	protected void updateGlobalSelection()
	{
        // The page selection goes to the editor site's selection provider first, and then to the
        // property sheet page that the editor supplies as an adapter.
        IStructuredSelection pageSelection = getPageSelection();
		getEditor().getSite().getSelectionProvider().setSelection(pageSelection);
		
		FormEditor editor = getEditor();
		// The class is looked up by name once and cached in a static field that all pages share. A
		// lookup failure is rethrown as NoClassDefFoundError.
		if (propertySheetPageClass == null)
		{
			try
			{
				propertySheetPageClass = Class.forName("org.eclipse.ui.views.properties.IPropertySheetPage"); //$NON-NLS-1$
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		
		IPropertySheetPage propertySheetPage = (IPropertySheetPage)editor.getAdapter(propertySheetPageClass);
		propertySheetPage.selectionChanged(getEditor(), pageSelection);
	}
	static Class propertySheetPageClass;

	protected Asset getAsset()
	{
		// The asset must be the resource's first root object. Empty contents make get(0) throw
		// IndexOutOfBoundsException.
		return (Asset)resource.getContents().get(0);
	}
}
