/*
 * Editor page that shows an asset's classification as a two-column tree of descriptor groups and
 * their descriptors, and lets the user add and remove them. doCreateFormContent builds the
 * section, tree, cell editors and buttons, then populateTable installs a content provider that
 * walks from the Classification to its groups to their descriptors, and a label provider that
 * fills the name and value columns. The page itself listens for button presses and tree selection.
 * Button handlers change the model lists directly, then refresh the tree and start editing any new
 * element. The classification field is reloaded from the asset on activation and on every asset
 * change, and updateButtons recomputes which buttons are enabled from the selection, whether a
 * group exists, and the editor's read-only flag.
 */
package com.ibm.xtools.ras.profile.defauld.editor.pages.internal;

import com.ibm.xtools.ras.profile.core.IAssetFactory;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Classification;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Descriptor;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DescriptorGroup;
import com.ibm.xtools.ras.profile.defauld.editor.l10n.internal.LocalizedStrings;
import com.ibm.xtools.ras.profile.defauld.editor.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.profile.defauld.editor.pages.AbstractEditorPage;
import com.ibm.xtools.ras.profile.defauld.editor.pages.EditorPageControlCreationUtils;

import java.util.Iterator;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class ClassificationPage extends AbstractEditorPage implements
    SelectionListener, ISelectionChangedListener {
  
  /**
   * Initial names given to a newly added descriptor and descriptor group, which is then opened for
   * in-place editing.
   */
  private static final String DESCRIPTOR_DEFAULT_TEXT = ResourceManager
      .getI18NString(LocalizedStrings.DESCRIPTOR_DEFAULT_NAME);
  private static final String DESCRIPTOR_GROUP_DEFAULT_TEXT = ResourceManager
      .getI18NString(LocalizedStrings.DESCRIPTOR_GROUP_DEFAULT_NAME);
  
  // Constants filled with internationalized String values
  private static final String ADD_DESCRIPTOR_GROUP_BTN_TEXT = ResourceManager
      .getI18NString(LocalizedStrings.ADD_DESCRIPTOR_GROUP_BTN_TEXT);
  private static final String REMOVE_BTN_TEXT = ResourceManager
      .getI18NString(LocalizedStrings.REMOVE_BTN_TEXT);
  private static final String ADD_DESCRIPTOR_BTN_TEXT = ResourceManager
      .getI18NString(LocalizedStrings.ADD_DESCRIPTOR_BTN_TEXT);
  private static final String CLASSIFICATION_VALUE_COLUMN_HEADER = ResourceManager
      .getI18NString(LocalizedStrings.DESCRIPTOR_VALUE_COLUMN_HEADER);
  private static final String CLASSIFICATION_NAME_COLUMN_HEADER = ResourceManager
      .getI18NString(LocalizedStrings.DESCRIPTOR_NAME_COLUMN_HEADER);
  static final String TABLE_HEADER = ResourceManager
      .getI18NString(LocalizedStrings.DESCRIPTOR_TABLE_HEADER);
  private static final String PAGE_TITLE = ResourceManager
      .getI18NString(LocalizedStrings.CLASSIFICATION_PAGE_TITLE);
  
	/**
	 * Buttons are created in createTableEditingButtons and must exist before updateButtons runs;
	 * classification is the tree's root and may be null when the asset has none.
	 */
	Button addBtn = null;
	Button removeBtn = null;
	Button addGroupBtn = null;
	Classification classification = null;
	
	/**
	 * Column text depends on the model type: column 0 is the name of a group or descriptor, column
	 * 1 is a descriptor's value, and a group's column 1 stays empty. Other objects fall back to
	 * the adapter factory's text. A null result becomes an empty string, so a descriptor with no
	 * value shows a blank cell.
	 */
	static class DescriptorsLabelProvider extends AdapterFactoryLabelProvider {
		
		final ClassificationPage page;
		
		public DescriptorsLabelProvider(ClassificationPage page, AdapterFactory adapterFactory) {
			super(adapterFactory); 
			this.page = page;
		}
		public String getColumnText(Object element, int columnIndex) {
			String txt = "";
			if (element instanceof DescriptorGroup) {
				if (columnIndex == 0) {
					txt = ((DescriptorGroup) element).getName();
				}
			} else if (element instanceof Descriptor) {
				if (columnIndex == 0) {
					txt = ((Descriptor) element).getName();
				} else if (columnIndex == 1) {
					txt = ((Descriptor) element).getValue();
				}
			} else {
			  txt = super.getColumnText(element, columnIndex);
			}
			if(txt == null) {
			  txt = "";
			}
			return txt;
		}
		
		/**
		 * No column shows an icon.
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			Image image = null;
			return image;
		}
	}

	/**
	 * Created in createDescriptorControls and used by every handler below, so those handlers
	 * assume the page content has already been built.
	 */
	TreeViewer descriptorTable = null;
  
  public ClassificationPage(){
    super(PAGE_TITLE, PAGE_TITLE);
  }
  
  /**
   * Controls are created before populating, because populateTable sets providers on
   * descriptorTable and calls updateButtons, which both need the tree and buttons to exist.
   */
  @Override
  public void doCreateFormContent (IManagedForm managedForm) {
	ScrolledForm form = managedForm.getForm();
	form.setText(PAGE_TITLE);
    GridLayout layout = new GridLayout();
    layout.numColumns = 3;
    form.getBody().setLayout(layout);

    createDescriptorControls(form.getBody());
    populateTable();
  }
  
  protected void createDescriptorControls(Composite parent){
    
    // The section and the tree both receive 3, matching the three-column layout set on the form
    // body.
    Composite composite = EditorPageControlCreationUtils.createSection(getManagedForm().getToolkit(), parent, TABLE_HEADER, 3, true);

    // Set up data to use for creating the TreeTable
    ColumnLayoutData[] layoutData = new ColumnLayoutData[2];
    // Both columns get weight 1 and a minimum width of 50 pixels, are not resizable, and so share
    // the width equally.
    for(int i = 0; i < 2; i++){
      layoutData[i] = new ColumnWeightData(1, 50, false);
    }
    String[] columnHeadings = new String[]{CLASSIFICATION_NAME_COLUMN_HEADER, CLASSIFICATION_VALUE_COLUMN_HEADER};
    
    descriptorTable = EditorPageControlCreationUtils.createTableTree(getManagedForm().getToolkit(), composite, 3, layoutData, columnHeadings, this);
    // The cell modifier plus one accessible cell editor per column make both name and value
    // editable in place; editElement in widgetSelected relies on this.
    descriptorTable.setCellModifier(new ClassificationCellModifier(getManifestEditor(), 
        descriptorTable));
    descriptorTable.setCellEditors(new CellEditor[]{
        new AccessibleCellEditor(descriptorTable, descriptorTable.getTree(), 0),
        new AccessibleCellEditor(descriptorTable, descriptorTable.getTree(), 1)});
    createTableEditingButtons(composite);
    // With the classification as input, level 2 expands the top-level groups so their descriptors
    // are visible.
    descriptorTable.setAutoExpandLevel(2);
    // Only non-negative childIDs are handled, and each is used as a top-level item index. Groups
    // get the hyperlink foreground colour; other items get the item's column-0 background. The
    // flag passed along is false for groups and descriptors and true only for other data.
    descriptorTable.getTree().getAccessible().addAccessibleListener(new AccessibleAdapter(){
    	public void getName(AccessibleEvent e) {
    		if(e.childID >= 0) {
    			Color c = null;
    			boolean fore = true;
    			TreeItem ti = descriptorTable.getTree().getItem(e.childID);
    			Object obj = ti.getData();
    			if(obj instanceof DescriptorGroup) {
    				c  = getManagedForm().getToolkit().getHyperlinkGroup().getForeground();
    				fore = false;
    			} else {
    				c  = ti.getBackground(0);
    				if(obj instanceof Descriptor) {
    					fore = false;
    				}
    			}
    			AccessibleUtil.append(e, c, fore);
    		} 
    	}

    });
  }

  /**
   * Buttons go into the same section composite after the tree, and clicks on all three are handled
   * by widgetSelected.
   */
  protected void createTableEditingButtons (Composite parent) {
    addBtn = EditorPageControlCreationUtils.createButton(getManagedForm().getToolkit(), parent, ADD_DESCRIPTOR_BTN_TEXT, this);
    removeBtn = EditorPageControlCreationUtils.createButton(getManagedForm().getToolkit(), parent, REMOVE_BTN_TEXT, this);
    addGroupBtn = EditorPageControlCreationUtils.createButton(getManagedForm().getToolkit(), parent, ADD_DESCRIPTOR_GROUP_BTN_TEXT, this);
  }
  
  /**
   * classification may be null here; the tree then shows nothing until the add-group button
   * creates one.
   */
  protected void populateTable() {
	  classification = getAsset().getClassification();
	{
      // Overrides the adapter-factory lookups with a fixed hierarchy: Classification to groups,
      // group to descriptors. Any other object has no children.
      IContentProvider provider = new AdapterFactoryContentProvider(adapterFactory) {
        public Object[] getChildren(Object obj) {
          Object[] children = new Object[0];
          if (obj instanceof Classification) {
            children = ((Classification)obj).getDescriptorGroup().toArray();
          } else if (obj instanceof DescriptorGroup) {
            children = ((DescriptorGroup)obj).getDescriptor().toArray();
          }
          // Adapting the rows shown makes the editor hear their changes, as the other pages do.
          adapterFactory.adapt(obj, ITreeItemContentProvider.class);
          for (int i = 0; i < children.length; i++)
            adapterFactory.adapt(children[i], ITreeItemContentProvider.class);
          return children;
        }
        // Finds a descriptor's group by scanning every group of the current classification; groups
        // and other objects get null. The loop does not stop at a match, so if a descriptor sits
        // in two groups, the last one wins.
        public Object getParent(Object obj) {
          Object parent = null;
          if (obj instanceof Descriptor) {
            EList descriptors = classification.getDescriptorGroup();
            if (descriptors != null) {
              Iterator it = descriptors.iterator();
              while (it.hasNext()) {
                Object next = it.next();
                if (next instanceof DescriptorGroup) {
                  EList children =  ((DescriptorGroup)next).getDescriptor();
                  if (children != null) {
                    if (children.indexOf(obj) != -1) {
                      parent = next;
                    }
                  }
                }
              }
            }
          }
          return parent;
        }
        // Mirrors getChildren, so an expand arrow appears only for a non-empty classification or
        // group; a null list counts as empty.
        public boolean hasChildren(Object object) {
          boolean hasChildren = false;
          if (object instanceof Classification) {
            EList list = ((Classification) object).getDescriptorGroup();
            if (list != null) {
            hasChildren = !list.isEmpty();
            }
          } else if(object instanceof DescriptorGroup) {
     	    EList list = ((DescriptorGroup) object).getDescriptor();
     	    if (list != null) {
     	    hasChildren = !list.isEmpty();
     	    }
     	  }
     	  return hasChildren;
        }
      };
      ILabelProvider labelProvider = new DescriptorsLabelProvider(this, adapterFactory);
      descriptorTable.setContentProvider(provider);
      descriptorTable.setLabelProvider(labelProvider);
      descriptorTable.setInput(classification);
	}
    // Set after the input so the add button reflects whether a first group exists.
    updateButtons(getTableSelection());
  }


  

  /* (non-Javadoc)
   * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
   */
  public void widgetDefaultSelected(SelectionEvent e) {
    // Default selection on a button runs the same action as a click.
    widgetSelected(e);
  }


  /* (non-Javadoc)
   * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
   */
  public void widgetSelected(SelectionEvent e) {
    // One handler serves all three buttons, told apart by event source. obj is set only when an
    // element is created, and is then opened for editing after the refresh.
    Object source = e.getSource();
    Object obj = null;
    Object parent = null;
    Object select = getTableSelection();
    AdapterFactoryContentProvider adapter = (AdapterFactoryContentProvider)descriptorTable.getContentProvider();
    if (source == addBtn) {
      select = getTableSelection();
      // Example: with nothing selected, the new descriptor goes into the first group. With
      // descriptor A of group G selected, it is added to G as A's sibling. With G itself selected,
      // it also goes into G.
      if(select == null) {
        parent = getFirstDescriptorGroup();
      } else if (select instanceof Descriptor) {
        parent = adapter.getParent(select);
      } else {
        parent = select;
      }
      IAssetFactory assetFactory = getAsset().getAssetFactory();
      // Add is enabled only when a first group exists, so with nothing selected parent is that
      // group when the cast to DescriptorGroup below runs.
      obj = assetFactory.create(com.ibm.xtools.ras.profile.defauld.defaultprofile.Descriptor.class);        
      ((Descriptor)obj).setName(DESCRIPTOR_DEFAULT_TEXT);
      ((DescriptorGroup)parent).getDescriptor().add((Descriptor)obj);
    } else if (source == removeBtn) { 
    // A selected descriptor is removed from its group; a selected group is removed from the
    // classification, taking its descriptors with it.
    if (select instanceof Descriptor) {
        parent = adapter.getParent(select);
        ((DescriptorGroup)parent).getDescriptor().remove((Descriptor)select);
      }
      if (select instanceof DescriptorGroup) {
        EList groups = classification.getDescriptorGroup();
        groups.remove(select);
      }
    } else if (source == addGroupBtn) {
      // The first group add on an asset with no classification creates one, stores it on the asset
      // and sets it as the tree input.
      if (classification == null) {
        classification = getAsset().createClassification();
        getAsset().setClassification(classification);
        descriptorTable.setInput(classification);
      }
      EList groups = classification.getDescriptorGroup();
      IAssetFactory assetFactory = getAsset().getAssetFactory();
      obj = assetFactory.create(com.ibm.xtools.ras.profile.defauld.defaultprofile.DescriptorGroup.class);        
      ((DescriptorGroup)obj).setName(DESCRIPTOR_GROUP_DEFAULT_TEXT);
      groups.add((DescriptorGroup)obj);

  }
    // Refresh shows the changed lists before editElement opens column 0 of the new descriptor or
    // group for renaming.
    descriptorTable.refresh();
    if (obj != null) {
      descriptorTable.editElement(obj, 0);
    }
  }
  
 

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
   */
  public void selectionChanged(SelectionChangedEvent event) {
    // Only events from the tree update the buttons; the global selection is updated for every
    // event.
    if (event.getSource() == descriptorTable) {
      updateButtons(getTableSelection());
    }
    updateGlobalSelection();
  }
  
  /**
   * Returns the first selected element, or null when nothing is selected; with several selected,
   * only the first is acted on.
   */
  private Object getTableSelection() {
    IStructuredSelection sel = (IStructuredSelection) descriptorTable.getSelection();
    Object selected = sel.getFirstElement();
    return selected;
  }
  
  protected void updateButtons(Object selected) {
    // Remove needs any selection, add needs at least one group, and add-group needs only a
    // writable editor; a read-only editor disables all three.
    removeBtn.setEnabled(selected != null && !getManifestEditor().getIsReadOnly());
    addBtn.setEnabled(getFirstDescriptorGroup() != null && !getManifestEditor().getIsReadOnly());
    addGroupBtn.setEnabled(!getManifestEditor().getIsReadOnly());
  }
  
  /**
   * Null when there is no classification or it has no groups; used both as the default target for
   * add and to enable the add button.
   */
  protected Object getFirstDescriptorGroup () {
    Object ret = null;
    if (classification != null) {
      EList groups = classification.getDescriptorGroup();
      if (groups.size() > 0) {
        ret = groups.get(0); //Add button only enabled if there's at least one group
      }
    }
    return ret;
  }

  /**
   * Reloads the classification and resets the input on each activation, so the tree and buttons
   * follow the asset's current classification.
   */
  public boolean activationFired() {
    classification = getAsset().getClassification();
    descriptorTable.setInput(classification);
    updateButtons(getTableSelection());
    updateGlobalSelection();
    return super.activationFired();
  }

  @Override
  public Class[] getHandledEClasses() {
    // Classification is the only model class this page declares it handles.
    Class[] clsArray = new Class[1];
    clsArray[0] = com.ibm.xtools.ras.profile.defauld.defaultprofile.Classification.class;
    return clsArray;
  }

  @Override
  public StructuredViewer getRelevantViewer(IStructuredSelection selection) {
    // The tree is returned whatever the selection is.
    return descriptorTable;
  }
  
  // Get the selection for this page
  @Override
  protected IStructuredSelection getPageSelection() {
    // Falls back to an empty selection when the viewer's selection is not structured.
    return (descriptorTable.getSelection() instanceof IStructuredSelection) ? 
        ((IStructuredSelection)descriptorTable.getSelection()) : StructuredSelection.EMPTY;
  }
  
  @Override
  public void assetChanged(){
    // The input is reset only when the asset now holds a different classification object;
    // otherwise the refresh picks up changed contents.
    classification = getAsset().getClassification();
    if(classification != descriptorTable.getInput()){
      descriptorTable.setInput(classification);
    }
    descriptorTable.refresh();
    updateButtons(getTableSelection());
    updateGlobalSelection(); 
  }
  
}
