/*
 * Builds the solution page of the component-profile asset editor. It creates a tab folder with one
 * tree per solution element, in the order Implementation, Requirements, Design, Test. It adds
 * buttons that turn a selected artifact into a UseCase, Diagram or Model, and turns workspace
 * resources dropped on a tree into artifacts. createTabFolder assigns the shared `folder` field
 * and creates the buttons. Each createElementTab then adds a tab and registers its tree in
 * solutionViewers, so viewer i belongs to tab i, and getActiveSolutionViewer depends on that
 * pairing. Model classes are loaded by name once and cached in static fields for the asset
 * factory.
 */
package com.ibm.xtools.ras.profile.defauld.component.editor.pages.internal;

import com.ibm.xtools.ras.edit.ui.IManifestEditor;
import com.ibm.xtools.ras.profile.core.IAssetFactory;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Design;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Diagram;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Implementation;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.InterfaceSpec;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Model;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Requirements;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Test;
import com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.UseCase;
import com.ibm.xtools.ras.profile.defauld.component.editor.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.editor.internal.DefaultProfileEditorPlugin;
import com.ibm.xtools.ras.profile.defauld.editor.pages.EditorPageControlCreationUtils;
import com.ibm.xtools.ras.profile.defauld.editor.pages.internal.ArtifactUtils;
import com.ibm.xtools.ras.profile.defauld.editor.pages.internal.SolutionPage;
import com.ibm.xtools.ras.profile.management.artifact.IArtifactManager;
import com.ibm.xtools.ras.type.descriptor.ArtifactResourceTypeEnum;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.jface.util.LocalSelectionTransfer;

/**
 * Solution page for the default component profile
 */
public class ComponentPage extends SolutionPage {

    /**
     * The viewers created for each solution tab 
     */
    protected Vector solutionViewers = new Vector();

    /**
     * Tab folder for solution's elements
     */
    protected CTabFolder folder = null;

    /**
     * Button for converting a Default artifact to an UseCase artifact
     */
    protected Button convertToUseCaseBtn = null;

    /**
     * Button for converting a Default artifact to a Diagram artifact
     */
    protected Button convertToDiagramBtn = null;

    /**
     * Button for converting a Default artifact to a Model artifact
     */
    protected Button convertToModelBtn = null;

    /**
     * Localized prefix that ArtifactLabelProvider puts before a UseCase's name, so converted use
     * cases stand out from plain artifacts in the tree.
     */
    private static final String USE_CASE_TEXT = ResourceManager.getI18NString("ComponentPage.UseCaseLabel"); //$NON-NLS-1$

    private static final String DIAGRAM_TEXT = ResourceManager.getI18NString("ComponentPage.DiagramLabel"); //$NON-NLS-1$

    private static final String MODEL_TEXT = ResourceManager.getI18NString("ComponentPage.ModelLabel"); //$NON-NLS-1$

    /**
     * Labels Artifacts by their name with a localized prefix for the UseCase, Diagram and Model
     * subtypes; any other object gets the EMF adapter-factory label.
     */
    static class ArtifactLabelProvider extends AdapterFactoryLabelProvider {

        Viewer viewer;

        final ComponentPage page;

        /**
         * @param page
         * @param adapterFactory
         */
        public ArtifactLabelProvider(ComponentPage page,
                AdapterFactory adapterFactory) {
            super(adapterFactory);
            this.page = page;
            viewer = null;
        }

        /**
         * The Artifact test comes first and the subtype tests refine it. A null name becomes "",
         * so an unnamed Diagram shows only DIAGRAM_TEXT, and a Model named "Core" shows MODEL_TEXT
         * followed by "Core". A plain Artifact gets no prefix.
         */
        public String getText(Object object) {

            String text = ""; //$NON-NLS-1$
            if (object instanceof Artifact) {
                text = ((Artifact)object).getName();
                if (text == null) {
                    text = ""; //$NON-NLS-1$
                }
                if (object instanceof UseCase) {
                    text = USE_CASE_TEXT + text;
                } else if (object instanceof Diagram) {
                    text = DIAGRAM_TEXT + text;
                } else if (object instanceof Model) {
                    text = MODEL_TEXT + text;
                }

            } else {
                // Non-artifacts fall back to the adapter factory's label, normalized from null to
                // "" so the method never returns null.
                text = super.getText(object);
                if (text == null) {
                    text = ""; //$NON-NLS-1$
                }
            }
            return text;
        }
    }

    /** Cached classes, loaded by name on first use */
    static Class implementationClass;
    static Class designClass;
    static Class diagramClass;
    static Class modelClass;
    static Class useCaseClass;
    static Class testClass;
    static Class requirementsClass;
    static Class artifactClass;

    /**
     * Loads the class with the given name
     * 
     * @param className the fully qualified class name
     * @return the loaded class
     */
    static Class createClass(String className) {
        // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
        // inline "field == null ? field = createClass(...) : field" caching expressions need no
        // try/catch; a missing class aborts the caller with an Error.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Sets the page title on the form.
     */
    public void doCreateFormContent(IManagedForm form) {
        ScrolledForm frame = form.getForm();

        // Set the form title
        frame.setText(ResourceManager.getI18NString("ComponentPage.PageTitle")); //$NON-NLS-1$
    }

    /*
     * @see com.ibm.xtools.ras.profile.defauld.editor.pages.internal.SolutionPage#createSolutionViewer(org.eclipse.swt.widgets.Composite)
     */
    public void createSolutionViewer(Composite sectionControl) {
        // Casts to the component profile's Solution, so an asset whose solution is of another type
        // fails here with ClassCastException. createTabFolder must run before any
        // createElementTab, because it assigns the `folder` field that createTabItem adds tabs to.
        Solution componentSolution = (Solution)getAsset().getSolution();
        // create the tab folder for the solution
        CTabFolder tabs = createTabFolder(
                sectionControl,
                ResourceManager.getI18NString("ComponentPage.SolutionTabFolderTitle")); //$NON-NLS-1$

        // A missing Implementation is created through the asset factory and stored on the solution
        // before its tab is built. Its tree therefore always gets a non-null input, and the model
        // gains an Implementation just from building this page.
        EObject eo = componentSolution.getImplementation();
        if (eo == null) {
            IAssetFactory assetFactory = getAsset().getAssetFactory();
            eo = (Implementation)assetFactory
                    .create(implementationClass == null
                            ? implementationClass = createClass("com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Implementation")
                            : implementationClass);
            componentSolution.setImplementation((Implementation)eo);
        }

        // create the tab for each solution element by passing in the referenced object
        createElementTab(tabs, eo, ResourceManager.getI18NString("ComponentPage.ImplementationTabTitle")); //$NON-NLS-1$

        // Unlike Implementation and Design, Requirements is not created when absent; its tab is
        // still added, with whatever getRequirements returns, possibly null, as the tree input.
        eo = componentSolution.getRequirements();

        createElementTab(tabs, eo, ResourceManager.getI18NString("ComponentPage.RequirementsTabTitle")); //$NON-NLS-1$

        // Same create-if-missing step as Implementation, using the cached designClass.
        eo = componentSolution.getDesign();
        if (eo == null) {
            IAssetFactory assetFactory = getAsset().getAssetFactory();
            eo = (Design)assetFactory.create(designClass == null
                    ? designClass = createClass("com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Design")
                    : designClass);
            componentSolution.setDesign((Design)eo);
        }

        createElementTab(tabs, eo, ResourceManager.getI18NString("ComponentPage.DesignTabTitle")); //$NON-NLS-1$

        // Test, like Requirements, is passed as-is, so its tree input may be null.
        eo = componentSolution.getTest();

        createElementTab(tabs, eo, ResourceManager.getI18NString("ComponentPage.TestTabTitle")); //$NON-NLS-1$

        // Selects the first tab, Implementation, once all four tabs exist; `folder` is the same
        // folder that createTabFolder returned as `tabs`.
        folder.setSelection(0);
    }

    /**
     * Creates the tree viewer and the tab item for the
     * solution element
     * 
     * @param tabs the tab folder where all the tabs are created
     * @param input the EMF model for that tab
     * @param label the tab label
     */
    private void createElementTab(CTabFolder tabs, EObject input, String label) {
        // createTabItem adds the item to the `folder` field rather than to `tabs`; both refer to
        // the same folder here. The item is created before the tree, so the tree's index in
        // solutionViewers equals the tab's index.
        CTabItem tab = createTabItem();
        tab.setText(label);
        // Scrolls the folder so the newly added tab is visible.
        tabs.showItem(tab);
        createSolutionElementViewer((Composite)tab.getControl(), input);
    }

    /**
     * Builds a section holding the tab folder and, below it, a three-column row of buttons. It
     * assigns the `folder` field, which createTabItem and getActiveSolutionViewer read later, and
     * creates the conversion buttons before updateButtons can touch them.
     */
    protected CTabFolder createTabFolder(Composite parent, String label) {
        Composite tabFolderSection = EditorPageControlCreationUtils
                .createSection(
                        getManagedForm().getToolkit(),
                        parent,
                        label,
                        1,
                        true);
        GridData gd = new GridData(GridData.FILL_BOTH);
        tabFolderSection.setLayoutData(gd);
        tabFolderSection.setLayout(new GridLayout());

        // create the tab folder
        folder = new CTabFolder(tabFolderSection, SWT.TOP | SWT.FLAT | SWT.BORDER);
        // The folder is adapted to the form toolkit so it takes the form's colors and input
        // tracking like the other form widgets.
        getManagedForm().getToolkit().adapt(folder, true, true);
        getManagedForm().getToolkit().getColors()
                .initializeSectionToolBarColors();
        // The selected tab is painted with the toolkit's background color.
        folder.setSelectionBackground(getManagedForm().getToolkit()
                .getColors().getBackground());
        gd = new GridData(GridData.FILL_BOTH);
        gd.horizontalSpan = 1;
        folder.setLayoutData(gd);

        // create composite for the buttons
        Composite buttonsComp = getManagedForm().getToolkit()
                .createComposite(tabFolderSection);
        getManagedForm().getToolkit().paintBordersFor(buttonsComp);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 1;
        buttonsComp.setLayoutData(gd);
        GridLayout layout = new GridLayout();
        // The superclass buttons and the three conversion buttons share this grid, three per row.
        layout.numColumns = 3;
        buttonsComp.setLayout(layout);
        addSolutionButtons(buttonsComp);

        // add a selection listener for the tabFolder
        folder.addSelectionListener(new SelectionAdapter() {

            // Switching tabs changes the active viewer, and with it the selection and the input
            // type that decide which conversion buttons are enabled.
            public void widgetSelected(SelectionEvent event) {
                tabChanged();
            }
        });

        return folder;
    }

    /**
     * Creates a tab item
     * 
     * @return a CTabItem control
     */
    protected CTabItem createTabItem() {
        // Each tab gets its own composite with a filling grid layout as its control;
        // createSolutionElementViewer later places the tree inside it.
        CTabItem tab = new CTabItem(folder, SWT.NONE);
        Composite folder_comp = getManagedForm().getToolkit()
                .createComposite(folder);
        folder_comp.setLayoutData(new GridData(GridData.FILL_BOTH));
        folder_comp.setLayout(new GridLayout());
        tab.setControl(folder_comp);
        return tab;
    }

    /**
     * Creates the tree viewer for a solution element, with drop support,
     * and registers it in the list of solution viewers.
     */
    protected TreeViewer createSolutionElementViewer(Composite parent,
            Object input) {

        // The tree is created inside the tab's composite and filled by populateTree below with the
        // filtering content provider and the prefixing label provider.
        final TreeViewer treeViewer = createTree(parent, null, 2);

        // interface specs are not shown under the design element
        IContentProvider cp = new AdapterFactoryContentProvider(
                adapterFactory) {

            // Only the top-level elements of a Design are filtered, and getChildren is not
            // overridden. For example, Design elements [Diagram, InterfaceSpec, Artifact] are
            // shown as [Diagram, Artifact]; other inputs keep the adapter factory's list
            // unchanged.
            public Object[] getElements(Object object) {
                Object[] children = (Object[])null;
                if (object instanceof Design) {
                    Object[] objs = super.getElements(object);
                    ArrayList arrayList = new ArrayList();
                    for (int i = 0; i < objs.length; i++) {
                        if (!(objs[i] instanceof InterfaceSpec)) {
                            arrayList.add(objs[i]);
                        }
                    }
                    children = arrayList.toArray();
                    return children;
                }

                children = super.getElements(object);
                return children;
            }
        };

        ILabelProvider lp = new ArtifactLabelProvider(this, adapterFactory);
        populateTree(treeViewer, cp, lp, input);

        // add drop support for the trees
        int dndOperations = DND.DROP_MOVE | DND.DROP_COPY;
        Transfer[] transfers = new Transfer[] {LocalSelectionTransfer
                .getTransfer()};
        treeViewer.addDropSupport(
                dndOperations,
                transfers,
                new ComponentDropAdapter(
                        (IManifestEditor)getEditor(),
                        treeViewer));

        // The order of registration matters: getActiveSolutionViewer maps the selected tab index
        // straight to this vector's index.
        solutionViewers.add(treeViewer);

        return treeViewer;
    }

    /**
     * Returns the treeviewer of the selected tab in the solution page
     * @return the active tree viewer
     */
    protected TreeViewer getActiveSolutionViewer() {
        TreeViewer treeViewer = null;
        // getSelectionIndex returns -1 when no tab is selected. That case, or an index past the
        // registered viewers, yields null instead of an out-of-range lookup.
        int selectedIndex = folder.getSelectionIndex();
        if (selectedIndex != -1 && selectedIndex < solutionViewers.size()) {
            treeViewer = (TreeViewer)solutionViewers.elementAt(selectedIndex);
        }
        return treeViewer;
    }

    /*
     * @see com.ibm.xtools.ras.profile.defauld.editor.pages.internal.SolutionPage#activationFired()
     */
    public boolean activationFired() {
        // Re-points each tree at the solution's current element of the same type as its present
        // input. The two if-chains are separate, so each viewer matches at most one type. A viewer
        // whose input is null, such as a Requirements or Test tab built without that element,
        // matches none and keeps a null input. The method always returns true.
        Solution componentSolution = (Solution)getAsset().getSolution();
        for (int i = 0; i < solutionViewers.size(); i++) {
            Viewer viewer = (Viewer)solutionViewers.elementAt(i);
            if (viewer.getInput() instanceof Implementation) {
                viewer.setInput(componentSolution.getImplementation());
            } else if (viewer.getInput() instanceof Requirements) {
                viewer.setInput(componentSolution.getRequirements());
            }
            if (viewer.getInput() instanceof Design) {
                viewer.setInput(componentSolution.getDesign());
            } else if (viewer.getInput() instanceof Test) {
                viewer.setInput(componentSolution.getTest());
            }
        }
        return true;
    }

    protected void removeArtifact(Object parent, Object element) {
        // UseCase and Diagram are handled by independent ifs, and only the Model test carries the
        // else. A Model is removed from its typed list only, while a UseCase or Diagram is removed
        // from its typed list and then also passes through the generic artifact-list branch below.
        if (element instanceof UseCase) {
            removeUseCase(parent, element);
        }
        if (element instanceof Diagram) {
            removeDiagram(parent, element);
        }
        if (element instanceof Model) {
            removeModel(parent, element);
        } else {
            EList collection = null;

            // This is for some other class
            if (parent instanceof Implementation) {
                collection = ((Implementation)parent).getArtifact();
            } else if (parent instanceof Design) {
                collection = ((Design)parent).getArtifact();
            } else if (parent instanceof Test) {
                collection = ((Test)parent).getArtifact();
            } else if (parent instanceof Requirements) {
                collection = ((Requirements)parent).getArtifact();
            } else {
                super.removeArtifact(parent, element);
            }

            // remove from the containment list
            if (collection != null) {
                collection.remove(element);
            }
        }
    }

    protected boolean removeUseCase(Object parent, Object element) {

        // Only a Requirements parent has a use-case list. For any other parent the removal is
        // delegated to the superclass, and false is returned whatever the superclass did.
        boolean removed = false;
        EList collection = getUseCaseCollection(parent);

        // remove from the containment list
        if (collection != null) {
            removed = collection.remove(element);
        } else {
            super.removeArtifact(parent, element);
        }

        return removed;
    }

    /**
     * @param parent
     * @return collection
     */
    private EList getUseCaseCollection(Object parent) {
        EList collection = null;

        if (parent instanceof Requirements) {
            collection = ((Requirements)parent).getUseCase();
        }

        return collection;
    }

    protected boolean removeDiagram(Object parent, Object element) {
        // Removes from the parent's diagram list. A parent without one (Implementation or anything
        // else) removes nothing and returns false.
        boolean removed = false;

        EList collection = null;
        // This is for some other class
        collection = getDiagramCollection(parent);
        // remove from the containment list
        if (collection != null) {
            removed = collection.remove(element);
        }

        return removed;
    }

    /**
     * @param parent
     * @return collection
     */
    private EList getDiagramCollection(Object parent) {

        EList collection = null;

        // Test, Design and Requirements hold diagrams; null means "cannot hold diagrams" to
        // addDiagram and removeDiagram alike.
        if (parent instanceof Test) {
            collection = ((Test)parent).getDiagram();
        } else if (parent instanceof Design) {
            collection = ((Design)parent).getDiagram();
        } else if (parent instanceof Requirements) {
            collection = ((Requirements)parent).getDiagram();
        }
        return collection;

    }

    protected boolean removeModel(Object parent, Object element) {
        // Removes from the parent's model list. A parent without one removes nothing and returns
        // false.
        boolean removed = false;

        EList collection = null;
        // This is for some other class
        collection = getModelCollection(parent);
        // remove from the containment list
        if (collection != null) {
            removed = collection.remove(element);
        }

        return removed;
    }

    /**
     * @param parent
     * @return collection
     */
    private EList getModelCollection(Object parent) {

        EList collection = null;

        // Test, Design and Requirements hold models; any other parent gives null, which addModel
        // and removeModel treat as no list.
        if (parent instanceof Test) {
            collection = ((Test)parent).getModel();
        } else if (parent instanceof Design) {
            collection = ((Design)parent).getModel();
        } else if (parent instanceof Requirements) {
            collection = ((Requirements)parent).getModel();
        }
        return collection;
    }

    protected void addSolutionButtons(Composite parent) {
        // The superclass buttons come first, and the three conversion buttons follow in the shared
        // three-column grid; `this` is passed to each button as its listener.
        super.addSolutionButtons(parent);
        convertToDiagramBtn = EditorPageControlCreationUtils.createButton(
                getManagedForm().getToolkit(),
                parent,
                ResourceManager.getI18NString("ComponentPage.Convert2DiagramBtnText"), //$NON-NLS-1$
                this);
        convertToModelBtn = EditorPageControlCreationUtils.createButton(
                getManagedForm().getToolkit(),
                parent,
                ResourceManager.getI18NString("ComponentPage.Convert2ModelBtnText"), //$NON-NLS-1$
                this);
        convertToUseCaseBtn = EditorPageControlCreationUtils.createButton(
                getManagedForm().getToolkit(),
                parent,
                ResourceManager.getI18NString("ComponentPage.Convert2UseCaseBtnText"), //$NON-NLS-1$
                this);
    }

    protected void updateButtons() {
        // The superclass sets its own buttons first; only the three conversion buttons are decided
        // here.
        super.updateButtons();
        IStructuredSelection elements = getSolutionSelection();
        // Conversion works on exactly one element, so a missing, empty or multiple selection turns
        // all three buttons off.
        if (elements == null || elements.isEmpty() || elements.size() > 1) {
            updateConversionButtons(false);
        } else {
            Object selectedElement = elements.getFirstElement();
            Object parent = getParentEObject(selectedElement);

            // Nothing in the Implementation tab can be converted, since Implementation has no
            // diagram, model or use-case list.
            if (getActiveSolutionViewer().getInput() instanceof Implementation) {
                updateConversionButtons(false);
            } else {
                // Each button needs a parent that can hold the target type and an element not
                // already of that type. For example, a plain Artifact directly under Requirements
                // enables all three buttons. A Diagram under Design enables only Model: Design
                // cannot hold use cases, and the element is already a Diagram.
                convertToUseCaseBtn.setEnabled(canObjectContainUseCase(parent)
                        && !(selectedElement instanceof UseCase));
                convertToDiagramBtn.setEnabled(canObjectContainDiagram(parent)
                        && !(selectedElement instanceof Diagram));
                convertToModelBtn.setEnabled(canObjectContainModel(parent)
                        && !(selectedElement instanceof Model));
            }
        }
    }

    protected boolean isArtifactAFile(Artifact artifact) {
        // True only when ArtifactUtils classifies the artifact's type as FILE; every other
        // resource type gives false.
        if (ArtifactUtils.getArtifactType(artifact) == ArtifactResourceTypeEnum.FILE) {
            return true;
        }
        return false;
    }

    /**
     * @param selectedElement
     * @return parentEObject
     */
    private EObject getParentEObject(Object selectedElement) {
        // The cast holds for trees built by createSolutionElementViewer, which install an
        // AdapterFactoryContentProvider subclass. A top-level element's parent comes back from the
        // provider and is cast to EObject, and a null parent fails every instanceof check in the
        // canObjectContain methods.
        AdapterFactoryContentProvider cp = (AdapterFactoryContentProvider)getActiveSolutionViewer()
                .getContentProvider();

        Object parent = cp.getParent(selectedElement);

        return (EObject)parent;
    }

    /**
     * @param enable
     */
    private void updateConversionButtons(boolean enable) {
        // Turns all three conversion buttons on or off together.
        convertToUseCaseBtn.setEnabled(enable);
        convertToModelBtn.setEnabled(enable);
        convertToDiagramBtn.setEnabled(enable);
    }

    /**
     * @param parent
     * @return
     */
    protected boolean canObjectContainUseCase(Object parent) {
        // Matches getUseCaseCollection: only Requirements holds use cases, so the button is
        // enabled only where addUseCase can actually insert.
        boolean canContainUseCase = false;
        if (parent instanceof Requirements) {
            canContainUseCase = true;
        }
        return canContainUseCase;
    }

    /**
     * @param parent
     * @return
     */
    protected boolean canObjectContainDiagram(Object parent) {
        // Matches getDiagramCollection, so convertToDiagramBtn is enabled only where addDiagram
        // has a list to add to.
        boolean canContainDiagram = false;

        if (parent instanceof Design || parent instanceof Test
                || parent instanceof Requirements) {
            canContainDiagram = true;
        }
        return canContainDiagram;
    }

    /**
     * @param parent
     * @return
     */
    protected boolean canObjectContainModel(Object parent) {
        // Matches getModelCollection, so convertToModelBtn is enabled only where addModel has a
        // list to add to.
        boolean canContainModel = false;

        if (parent instanceof Requirements || parent instanceof Test
                || parent instanceof Design) {
            canContainModel = true;
        }
        return canContainModel;
    }

    protected void buttonPressed(SelectionEvent e) {
        // Only the first selected element is converted. Each conversion adds the clone to the
        // parent's typed list first, then removes the original and refreshes the active tree.
        // super.buttonPressed runs afterwards for every button, the conversion buttons included.
        IStructuredSelection structuredSelection = getSolutionSelection();
        if (structuredSelection != null && !structuredSelection.isEmpty()) {
            Object selectedElement = structuredSelection.getFirstElement();
            EObject parentObject = getParentEObject(selectedElement);
            if (e.getSource() == convertToDiagramBtn) {
                addDiagram(
                        parentObject,
                        convertToDiagram(selectedElement));
                // Removal is keyed on the original element's type. For example, converting a plain
                // Artifact under Design to a Diagram puts the clone into Design's diagram list,
                // and removeArtifact takes the original out of Design's artifact list through the
                // generic branch.
                removeArtifact(parentObject, selectedElement);
                getActiveSolutionViewer().refresh();
            } else if (e.getSource() == convertToModelBtn) {
                addModel(
                        parentObject,
                        convertToModel(selectedElement));
                removeArtifact(parentObject, selectedElement);
                getActiveSolutionViewer().refresh();
            } else if (e.getSource() == convertToUseCaseBtn) {
                addUseCase(
                        parentObject,
                        convertToUseCase(selectedElement));
                removeArtifact(parentObject, selectedElement);
                getActiveSolutionViewer().refresh();
            }
        }
        super.buttonPressed(e);
    }

    /**
     * @param selectedElement
     * @return
     */
    protected Artifact convertToDiagram(Object selectedElement) {
        // The selected element must be an Artifact, or the cast throws ClassCastException. The
        // Diagram class is loaded and cached on the first conversion.
        return (Diagram)cloneArtifactAsSubclass(diagramClass == null
                ? diagramClass = createClass("com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Diagram")
                : diagramClass, (Artifact)selectedElement);
    }

    /**
     * @param selectedElement
     * @return
     */
    protected Artifact convertToModel(Object selectedElement) {
        // Same as convertToDiagram, with the cached Model class.
        return (Model)cloneArtifactAsSubclass(modelClass == null
                ? modelClass = createClass("com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Model")
                : modelClass, (Artifact)selectedElement);
    }

    /**
     * @param selectedElement
     * @return
     */
    protected Artifact convertToUseCase(Object selectedElement) {
        // Same as convertToDiagram, with the cached UseCase class.
        return (UseCase)cloneArtifactAsSubclass(useCaseClass == null
                ? useCaseClass = createClass("com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.UseCase")
                : useCaseClass, (Artifact)selectedElement);
    }

    /**
     * @return
     */
    protected IAssetFactory getAssetFactory() {
        return getAsset().getAssetFactory();
    }

    /**
     * @param clazz
     * @param selectedArtifact
     * @return
     */
    protected Artifact cloneArtifactAsSubclass(Class clazz, Artifact selectedArtifact) {
        // The new instance of clazz comes from the asset factory. The name, type, reference and
        // child artifacts are carried over; nothing else from selectedArtifact is set here.
        Artifact cloneArtifact = (Artifact)getAssetFactory().create(clazz);
        cloneArtifact.setName(selectedArtifact.getName());
        cloneArtifact.setType(selectedArtifact.getType());
        cloneArtifact.setReference(selectedArtifact.getReference());
        // The existing child artifact objects are added to the clone's own list; they are not
        // recreated.
        cloneArtifact.getArtifact().addAll(selectedArtifact.getArtifact());
        return cloneArtifact;
    }

    /**
     * @param parentObject
     * @param element
     */
    protected void addDiagram(EObject parentObject, Object element) {
        // Does nothing when the parent has no diagram list; updateButtons enables the button only
        // for parents that have one.
        EList collection = getDiagramCollection(parentObject);

        if (collection != null) {
            collection.add(element);
        }
    }

    /**
     * @param parentObject
     * @param element
     */
    protected void addModel(EObject parentObject, Object element) {
        // Does nothing when the parent has no model list.
        EList collection = getModelCollection(parentObject);

        if (collection != null) {
            collection.add(element);
        }
    }

    /**
     * @param parentObject
     * @param element
     */
    protected void addUseCase(EObject parentObject, Object element) {
        // Does nothing unless the parent is a Requirements.
        EList collection = getUseCaseCollection(parentObject);

        if (collection != null) {
            collection.add(element);
        }
    }

    protected void tabChanged() {
        // Called from the folder's selection listener, so button states follow the newly active
        // tab.
        updateButtons();
    }

    public Class[] getHandledEClasses() {
        // Returns the four solution element classes in the fixed order Implementation, Test,
        // Design, Requirements, loading each by name and caching it on first use.
        Class[] serviceAssetTypeClasses = new Class[4];
        serviceAssetTypeClasses[0] = (implementationClass == null
                ? implementationClass = createClass("com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Implementation")
                : implementationClass);
        serviceAssetTypeClasses[1] = (testClass == null
                ? testClass = createClass("com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Test")
                : testClass);
        serviceAssetTypeClasses[2] = (designClass == null
                ? designClass = createClass("com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Design")
                : designClass);
        serviceAssetTypeClasses[3] = (requirementsClass == null
                ? requirementsClass = createClass("com.ibm.xtools.ras.profile.defauld.component.defaultcomponentprofile.Requirements")
                : requirementsClass);

        return serviceAssetTypeClasses;
    }

    /**
     * Add files and folders for the target
     * 
     * @param treeSelection the selection in workspace
     * @param targetPath the relative path of the target
     * @param targetData the selected object in the tree
     */
    @SuppressWarnings("restriction")
    protected void addResourcesToTree(IStructuredSelection treeSelection,
            IPath targetPath, Object targetData) {
        // Only a plain Artifact target goes to the superclass. Any other target, including a
        // Solution, is resolved here to an artifact list through ComponentDropAdapter, and new artifacts
        // are appended to that list.
        if (targetData instanceof Artifact && !(targetData instanceof Solution)) {
            // A plain Artifact target goes to the superclass, which adds the resources beneath
            // that artifact.
            super.addResourcesToTree(treeSelection, targetPath, targetData);
        } else {
            // get the list of artifact.
            EList artList = new ComponentDropAdapter((IManifestEditor)getEditor(), getActiveSolutionViewer())
                    .getArtifactsEListForTargetComponent((EObject)targetData);

            // Only IResource entries of the selection are used; other objects are skipped. Each
            // resource becomes a new plain Artifact, set up from the resource and the target path
            // and appended to the target's artifact list.
            Object[] resources = treeSelection.toArray();
            for (int i = 0; i < resources.length; i++) {
                if (resources[i] instanceof IResource) {
                    IResource res = (IResource)resources[i];

                    // The plain default-profile Artifact class is loaded and cached on first use,
                    // like the other cached classes.
                    Artifact newElement = (com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact)getAssetFactory()
                            .create(artifactClass == null ? artifactClass = createClass("com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact")
                                    : artifactClass);
                    ArtifactUtils.initializeArtifact(newElement, res,
                            targetPath);
                    artList.add(newElement);

                    // For a folder or project with at least one member, those members are added
                    // beneath the new artifact through its artifact manager; an empty container
                    // yields just the container's own artifact.
                    if (res instanceof IContainer) {
                        IResource[] resourceMembers = null;
                        try {
                            // IContainer.members throws CoreException when the resource does not
                            // exist or its project is closed.
                            resourceMembers = ((IContainer)res).members();
                            if (resourceMembers.length > 0) {
                                // now add the children
                                IArtifactManager manager = getArtifactManager(newElement);
                                ArtifactUtils.addResourcesToArtifactTree(
                                        resourceMembers,
                                        manager,
                                        getAsset().getSolution(),
                                        factory,
                                        targetPath);
                            }
                        } catch (CoreException e) {
                            // The error is shown over the display's active shell, or the workbench
                            // window's shell when none is active; the loop then continues with the
                            // next resource.
                            Shell activeShell = Display.getCurrent()
                                    .getActiveShell() != null
                                    ? Display.getCurrent().getActiveShell()
                                    : PlatformUI.getWorkbench()
                                            .getActiveWorkbenchWindow()
                                            .getShell();
                            DefaultProfileEditorPlugin.handleException(
                                    activeShell,
                                    e,
                                    true,
                                    this);
                        }
                    }
                }
            }
            // The active tree is refreshed once, after all the selected resources have been added.
            getActiveSolutionViewer().refresh();
        }
    }
}
