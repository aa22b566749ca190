/*
 * Builds the web service solution page of a manifest editor: a tab folder with one tree each for
 * the implementation, requirements, design and test parts of the solution, a table of interface
 * specs, a button bar and a read-only WSDL path field. createSolutionViewer does the building and
 * first creates any missing implementation or design part through the asset factory, so later code
 * can rely on both being present. The trees are kept in solutionViewers in tab order, and that
 * shared index is how the selected tab is mapped back to its tree for button state and actions.
 * Button presses convert a selected artifact into a diagram, model or use case by cloning it into
 * the typed list and removing the original, mark a file artifact as the implementation's WSDL, or
 * add and remove interface specs on the design. Model classes are loaded by name on first use and
 * cached in static fields.
 */
package com.ibm.xtools.ras.profile.defauld.webservice.editor.pages.internal;

import com.ibm.xtools.ras.edit.ui.IManifestEditor;
import com.ibm.xtools.ras.profile.defauld.component.editor.pages.internal.InterfaceSpecCellEditor;
import com.ibm.xtools.ras.profile.core.IAssetFactory;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.editor.pages.EditorPageControlCreationUtils;
import com.ibm.xtools.ras.profile.defauld.editor.pages.internal.ArtifactUtils;
import com.ibm.xtools.ras.profile.defauld.editor.pages.internal.SolutionPage;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Design;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Diagram;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Implementation;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.InterfaceSpec;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Model;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Requirements;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Test;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.UseCase;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Wsdl;
import com.ibm.xtools.ras.profile.defauld.webservice.editor.internal.DefaultWebServiceProfileEditorPlugin;
import com.ibm.xtools.ras.profile.defauld.webservice.editor.l10n.internal.ResourceManager;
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
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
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
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.jface.util.LocalSelectionTransfer;

public class WebServicePage extends SolutionPage {

	/**
	 * Localized heading of the second column of the interface spec table; ISPEC_NAME below heads
	 * the first column.
	 */
	private static final String ISPEC_WSDLNAME = ResourceManager.getI18NString("WebServicePage.ISpecWSDLName");//$NON-NLS-1$ 

	private static final String ISPEC_NAME = ResourceManager.getI18NString("WebServicePage.ISpecName");//$NON-NLS-1$

	/**
	 * field which stores the wsdl file name lebel widget
	 */
	protected Text wsdlText = null;

	/**
	 * Stores the tree viewers on the page
	 */
	protected Vector solutionViewers = new Vector();

	/**
	 * Folder containing the tabs for different levels
	 */
	protected CTabFolder folder = null;

	// buttons
	protected Button convertToUseCaseBtn = null;

	protected Button convertToDiagramBtn = null;

	protected Button convertToModelBtn = null;

	protected Button makeWsdlBtn = null;

	/**
	 * Table to contain the interface specs
	 */
	protected TableViewer interfaceSpecTable = null;

	// interface spec table buttons
	protected Button addInterfaceSpecBtn = null;

	protected Button removeInterfaceSpecBtn = null;

	/**
	 * Prefixes that ArtifactLabelProvider puts in front of the names of use cases, diagrams and
	 * models so the three kinds can be told apart in the trees.
	 */
	private static final String USE_CASE_TEXT = ResourceManager
			.getI18NString("WebServicePage.UseCaseLabel");//$NON-NLS-1$

	private static final String DIAGRAM_TEXT = ResourceManager
			.getI18NString("WebServicePage.DiagramLabel");//$NON-NLS-1$

	private static final String MODEL_TEXT = ResourceManager
			.getI18NString("WebServicePage.ModelLabel");//$NON-NLS-1$

	// lazily loaded model classes
	static Class implementationClass;

	/**
	 * Each of these fields starts null and is set by the conditional expression at its first use
	 * through classForName, so a class is looked up by name once and the cached Class is reused
	 * after that.
	 */
	static Class designClass;

	static Class wsdlClass;

	static Class interfaceSpecClass;

	static Class diagramClass;

	static Class modelClass;

	static Class useCaseClass;

	static Class solutionClass;

	static Class artifactClass;

	/**
	 * Label Provider
	 */
	static class ArtifactLabelProvider extends AdapterFactoryLabelProvider {

		Viewer viewer;

		final WebServicePage page;

		public ArtifactLabelProvider(WebServicePage page, AdapterFactory adapterFactory) {
			super(adapterFactory);
			this.page = page;
			viewer = null;
		}

		/**
		 * Artifacts show their own name, with a null name turned into an empty string, plus a kind
		 * prefix: a UseCase named Login is shown as USE_CASE_TEXT followed by Login. Other objects
		 * fall back to the adapter factory's label, and a null label from there also becomes
		 * empty.
		 */
		public String getText(Object object) {
			String text = "";//$NON-NLS-1$
			if (object instanceof Artifact) {
				text = ((Artifact) object).getName();
				if (text == null) {
					text = "";//$NON-NLS-1$
				}
				if (object instanceof UseCase) {
					text = USE_CASE_TEXT + text;
				} else if (object instanceof Diagram) {
					text = DIAGRAM_TEXT + text;
				} else if (object instanceof Model) {
					text = MODEL_TEXT + text;
				}
			} else {
				text = super.getText(object);
				if (text == null) {
					text = "";//$NON-NLS-1$
				}
			}
			return text;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.forms.editor.FormPage#doCreateFormContent(org.eclipse.
	 * ui.forms.IManagedForm)
	 */
	public void doCreateFormContent(IManagedForm managedForm) {
		// No controls are created here; the tab folder, trees, table and buttons come from
		// createSolutionViewer.
		ScrolledForm scrForm = managedForm.getForm();
		scrForm.setText(ResourceManager.getI18NString("WebServicePage.PageTitle"));//$NON-NLS-1$
	}

	/* (non-Javadoc) 
	 * @see com.ibm.xtools.ras.profile.defauld.editor.pages.internal.SolutionPage#createSolutionViewer(org.eclipse.swt.widgets.Composite)
	 */
	public void createSolutionViewer(Composite parent) {
		// The order of the createElementTab calls fixes both the tab indexes and the positions in
		// solutionViewers: 0 implementation, 1 requirements, 2 design, 3 test.
		// getActiveSolutionViewer and activationFired depend on that order.
		Solution solution = (Solution) getAsset().getSolution();
		CTabFolder folder = createTabFolder(parent, ResourceManager
				.getI18NString("WebServicePage.SolutionTabFolderTitle"));//$NON-NLS-1$

		// Create the implementation tab
		Object implementation = solution.getImplementation();
		// A missing implementation is created and attached to the solution before its tab is
		// built, because getWsdlFile and the WSDL button read solution.getImplementation() without
		// a null check.
		if (null == implementation) {
			IAssetFactory factory = getAsset().getAssetFactory();
			implementation = factory.create(implementationClass != null ? implementationClass
					: (implementationClass = WebServicePage.classForName("com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Implementation")));//$NON-NLS-1$
			solution.setImplementation((Implementation) implementation);
		}
		createElementTab(folder, (EObject) implementation, ResourceManager
				.getI18NString("WebServicePage.ImplementationTabTitle"));//$NON-NLS-1$

		// Create the requirements tab
		EObject requirements = solution.getRequirements();
		// Requirements are shown as they are, so this tree can get a null input when the solution
		// has none.
		createElementTab(folder, requirements, ResourceManager
				.getI18NString("WebServicePage.RequirementsTabTitle"));//$NON-NLS-1$

		// Create the design tab
		EObject design = solution.getDesign();
		// A missing design is created as well, because populateTable and the interface spec
		// buttons read the design's interface spec list without a null check.
		if (null == design) {
			IAssetFactory factory = getAsset().getAssetFactory();
			design = (Design) factory.create(designClass != null ? designClass
					: (designClass = WebServicePage.classForName("com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Design")));//$NON-NLS-1$
			solution.setDesign((Design) design);
		}
		createElementTab(folder, design, ResourceManager
				.getI18NString("WebServicePage.DesignTabTitle"));//$NON-NLS-1$

		// Create the test tab
		EObject test = solution.getTest();
		// Test, like requirements, is not created when absent.
		createElementTab(folder, test, ResourceManager
				.getI18NString("WebServicePage.TestTabTitle"));//$NON-NLS-1$

		// Select the first tab to display
		folder.setSelection(0);

		// Create the interface spec tab
		createInterfaceSpecTab(folder, ResourceManager
				.getI18NString("WebServicePage.InterfaceSpecsTabTitle"));//$NON-NLS-1$
		// Runs last, since it needs the wsdlText field created inside createTabFolder and the
		// implementation ensured above.
		setWsdlControlData();
	}

	/**
	 * Adds a tab titled with the given text and fills its composite with a filtered tree for the
	 * element; the tree is appended to solutionViewers, so call order decides its index.
	 */
	private void createElementTab(CTabFolder folder, EObject element, String title) {
		CTabItem tab = createTabItem();
		tab.setText(title);
		folder.showItem(tab);
		createSolutionElementViewer((Composite) tab.getControl(), element);
	}

	/**
	 * The interface spec tab is added after the four element tabs, so its index is one past the
	 * last entry of solutionViewers and getActiveSolutionViewer returns null while it is selected.
	 * Its composite gets a two-column grid holding the table and its add and remove buttons.
	 */
	private void createInterfaceSpecTab(CTabFolder folder, String title) {
		CTabItem tab = createTabItem();
		tab.setText(title);
		folder.showItem(tab);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		((Composite) tab.getControl()).setLayout(layout);
		createInterfaceSpecTable((Composite) tab.getControl());
	}

	/**
	 * Method that generate a tab folder
	 * 
	 * @param parent
	 *            the parent solution control
	 * @return the tab folder created on the parent control
	 */
	protected CTabFolder createTabFolder(Composite parent, String text) {
		// The folder sits in a form section that fills the space; below the folder a second
		// composite holds the solution buttons and the WSDL label and field.
		Composite composite = EditorPageControlCreationUtils.createSection(getManagedForm()
				.getToolkit(), parent, text, 1, true);
		GridData gd;
		gd = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gd);
		composite.setLayout(new GridLayout());
		// Stored in the field as well as returned, because createTabItem and
		// getActiveSolutionViewer work on the field.
		this.folder = new CTabFolder(composite, SWT.TOP | SWT.FLAT | SWT.BORDER);
		getManagedForm().getToolkit().adapt(folder, true, true);
		getManagedForm().getToolkit().getColors().initializeSectionToolBarColors();
		folder.setSelectionBackground(getManagedForm().getToolkit().getColors().getBackground());
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 1;
		folder.setLayoutData(gd);

		// The button bar uses a three-column grid; the WSDL button spans two columns and the WSDL
		// label and text take one and two, so the rows line up.
		Composite composite1 = getManagedForm().getToolkit().createComposite(composite);
		getManagedForm().getToolkit().paintBordersFor(composite1);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 1;
		composite1.setLayoutData(gd);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		composite1.setLayout(layout);
		addSolutionButtons(composite1);
		createWSDLControl(composite1);

		// Switching tabs changes which tree the selection comes from, so button states are
		// recomputed on every tab change.
		folder.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				tabChanged();
			}
		});
		return folder;
	}

	/**
	 * creates a new tab item
	 * 
	 * @return a CTabItem.
	 */
	protected CTabItem createTabItem() {
		// Builds tabs on the folder field, so createTabFolder must have run first; each tab gets
		// its own filling composite as control, which the callers then fill.
		CTabItem tab = new CTabItem(folder, SWT.NULL);
		Composite composite = getManagedForm().getToolkit().createComposite(folder);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setLayout(new GridLayout());
		tab.setControl(composite);
		return tab;
	}

	/**
	 * Method that generate a tree viewer for an input object
	 * 
	 * @param parent
	 *            the parent solution control
	 * @param element
	 *            the element to populate
	 * @return the tree viewer created on the parent control
	 */
	protected TreeViewer createSolutionElementViewer(Composite parent, Object element) {
		// The tree shows the element's children through the adapter factory, but for Design and
		// Implementation interface specs and the WSDL entry are filtered out, since they are shown
		// in the interface spec table and the WSDL field instead.
		TreeViewer viewer = createTree(parent, null, 2);
		IContentProvider icp = new AdapterFactoryContentProvider(adapterFactory) {
			public Object[] getElements(Object object) {
				Object[] elements = (Object[]) null;
				// Only the top level is filtered: getElements supplies the root children, and
				// deeper children come from the unfiltered provider.
				if (object instanceof Design || object instanceof Implementation) {
					Object[] currentElements = super.getElements(object);
					ArrayList arrayList = new ArrayList();
					for (int i = 0; i < currentElements.length; i++) {
						if (!(currentElements[i] instanceof InterfaceSpec)
								&& !(currentElements[i] instanceof Wsdl)) {
							arrayList.add(currentElements[i]);
						}
					}
					elements = arrayList.toArray();
				} else {
					elements = super.getElements(object);
				}
				return elements;
			}
		};
		ILabelProvider lp = new ArtifactLabelProvider(this, adapterFactory);
		populateTree(viewer, icp, lp, element);
		// Accepts copy and move drops of local selections, handled by WebServiceDropAdapter for
		// this tree.
		int ops = DND.DROP_COPY | DND.DROP_MOVE;
		Transfer[] transfers = new Transfer[] { LocalSelectionTransfer.getTransfer() };
		viewer.addDropSupport(ops, transfers, new WebServiceDropAdapter(
				(IManifestEditor) getEditor(), viewer));
		// Appending here gives the tree the same index as its tab, as long as tabs and trees are
		// created in the same order.
		solutionViewers.add(viewer);
		return viewer;
	}

	/**
	 * Method that returns the currently visible solution viewer or null if the
	 * current active tab is not a solution tab
	 * 
	 * @return the solution viewer currently visible
	 */
	protected TreeViewer getActiveSolutionViewer() {
		TreeViewer viewer = null;
		int index = folder.getSelectionIndex();
		// An index of -1 means no tab is selected; indexes past the end of solutionViewers belong
		// to tabs without a tree, such as the interface spec tab, and give null.
		if (index != -1) {
			// if index = 0 is the Implementation page
			if (index < solutionViewers.size()) {
				viewer = (TreeViewer) solutionViewers.elementAt(index);
			}
		}
		return viewer;
	}

	public boolean activationFired() {
		// The source page may have read the asset again: the trees, the table and the WSDL field
		// are given the parts of the solution as it is now.
		Solution solution = (Solution) getAsset().getSolution();
		// The array follows the same order as the tabs, so parts[i] is given to the tree at index
		// i; this needs all four trees to exist already.
		EObject[] parts = { solution.getImplementation(), solution.getRequirements(), solution.getDesign(), solution.getTest() };
		for (int i = 0; i < parts.length; i++) {
			((Viewer) solutionViewers.elementAt(i)).setInput(parts[i]);
		}
		// The table and WSDL field are only refreshed when both implementation and design exist,
		// because the table reads the design's list and getWsdlFile reads the implementation.
		if (parts[0] != null && parts[2] != null) {
			interfaceSpecTable.setInput(solution.getDesign().getInterfaceSpec());
			setWsdlControlData();
		}
		return true;
	}

	/**
	 * Use cases and diagrams are first taken from their typed lists; anything that is not a Model,
	 * use cases and diagrams included, is then also taken from the generic artifact list when the
	 * parent is one of the four solution parts, and other parents are handed to the superclass.
	 */
	protected void removeArtifact(Object parent, Object object) {
		if (object instanceof UseCase) {
			removeUseCase(parent, object);
		}
		if (object instanceof Diagram) {
			removeDiagram(parent, object);
		}
		if (object instanceof Model) {
			removeModel(parent, object);
		} else {
			// Stays null for parents the superclass handled, which skips the removal below.
			EList objs = null;
			if (parent instanceof Implementation) {
				objs = ((Implementation) parent).getArtifact();
			} else if (parent instanceof Design) {
				objs = ((Design) parent).getArtifact();
			} else if (parent instanceof Test) {
				objs = ((Test) parent).getArtifact();
			} else if (parent instanceof Requirements) {
				objs = ((Requirements) parent).getArtifact();
			} else {
				super.removeArtifact(parent, object);
			}
			if (objs != null) {
				objs.remove(object);
			}
		}
	}

	/**
	 * Returns true only when the object was in the Requirements use case list; for any other
	 * parent the superclass removes it and false is returned.
	 */
	protected boolean removeUseCase(Object parent, Object object) {
		boolean removed = false;
		EList objects = getUseCaseCollection(parent);
		if (objects != null) {
			removed = objects.remove(object);
		} else {
			super.removeArtifact(parent, object);
		}
		return removed;
	}

	/**
	 * Only Requirements holds use cases; every other parent, null included, gives null.
	 */
	private EList getUseCaseCollection(Object parent) {
		EList objects = null;
		if (parent instanceof Requirements) {
			objects = ((Requirements) parent).getUseCase();
		}
		return objects;
	}

	/**
	 * Returns false when the parent has no diagram list or the object was not in it.
	 */
	protected boolean removeDiagram(Object parent, Object object) {
		boolean removed = false;
		EList objects = null;
		objects = getDiagramCollection(parent);
		if (objects != null) {
			removed = objects.remove(object);
		}
		return removed;
	}

	/**
	 * Test, Design and Requirements hold diagrams; Implementation and other parents give null,
	 * which makes addDiagram and removeDiagram do nothing.
	 */
	private EList getDiagramCollection(Object parent) {
		EList objects = null;
		if (parent instanceof Test) {
			objects = ((Test) parent).getDiagram();
		} else if (parent instanceof Design) {
			objects = ((Design) parent).getDiagram();
		} else if (parent instanceof Requirements) {
			objects = ((Requirements) parent).getDiagram();
		}
		return objects;
	}

	/**
	 * Same pattern as removeDiagram, using the model lists.
	 */
	protected boolean removeModel(Object parent, Object object) {
		boolean removed = false;
		EList objects = null;
		objects = getModelCollection(parent);

		if (objects != null) {
			removed = objects.remove(object);
		}

		return removed;
	}

	/**
	 * Models are held by the same three parts as diagrams.
	 */
	private EList getModelCollection(Object parent) {
		EList objects = null;
		if (parent instanceof Test) {
			objects = ((Test) parent).getModel();
		} else if (parent instanceof Design) {
			objects = ((Design) parent).getModel();
		} else if (parent instanceof Requirements) {
			objects = ((Requirements) parent).getModel();
		}
		return objects;
	}

	/**
	 * Method that generate a button bar with the solution buttons
	 * 
	 * @param parent
	 *            the parent solution control
	 */
	protected void addSolutionButtons(Composite parent) {
		// The superclass buttons come first so the conversion and WSDL buttons follow them in the
		// three-column bar.
		super.addSolutionButtons(parent);
		convertToDiagramBtn = EditorPageControlCreationUtils.createButton(getManagedForm()
				.getToolkit(), parent, ResourceManager
				.getI18NString("WebServicePage.Convert2DiagramBtnText"), this);//$NON-NLS-1$
		convertToModelBtn = EditorPageControlCreationUtils.createButton(getManagedForm()
				.getToolkit(), parent, ResourceManager
				.getI18NString("WebServicePage.Convert2ModelBtnText"), this);//$NON-NLS-1$
		convertToUseCaseBtn = EditorPageControlCreationUtils.createButton(getManagedForm()
				.getToolkit(), parent, ResourceManager
				.getI18NString("WebServicePage.Convert2UseCaseBtnText"), this);//$NON-NLS-1$
		makeWsdlBtn = EditorPageControlCreationUtils
				.createButton(getManagedForm().getToolkit(), parent, ResourceManager
						.getI18NString("WebServicePage.SetAsWsdlBtnText"), this); //$NON-NLS-1$
		// The WSDL button spans the remaining two columns, so the WSDL label and text created next
		// start on a row of their own.
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		makeWsdlBtn.setLayoutData(gd);
	}

	/**
	 * Method that updates the solution buttons
	 */
	protected void updateButtons() {
		// Button state depends on the selection in the active tree and on the kind of part that
		// tree shows.
		super.updateButtons();
		IStructuredSelection selection = getSolutionSelection();
		// Conversions and the WSDL action work on exactly one element, so empty, missing and
		// multiple selections disable them all.
		if (selection == null || selection.isEmpty() || selection.size() > 1) {
			updateConversionButtons(false);
			makeWsdlBtn.setEnabled(false);
		} else {
			Object object = selection.getFirstElement();
			Object parent = getParentEObject(object);
			// On the implementation tab nothing can be converted, and the WSDL button is enabled
			// only when the selected artifact refers to a file.
			if (getActiveSolutionViewer().getInput() instanceof Implementation) {
				updateConversionButtons(false);
				makeWsdlBtn.setEnabled(isArtifactAFile((Artifact) object));
			} else {
				// Elsewhere a conversion is offered when the parent can hold the target kind and
				// the element is not already of it: an artifact under Requirements can become any
				// of the three, while a Diagram under Design can only become a Model.
				convertToUseCaseBtn.setEnabled(canObjectContainUseCase(parent)
						&& !(object instanceof UseCase));
				convertToDiagramBtn.setEnabled(canObjectContainDiagram(parent)
						&& !(object instanceof Diagram));
				convertToModelBtn.setEnabled(canObjectContainModel(parent)
						&& !(object instanceof Model));
				makeWsdlBtn.setEnabled(false);
			}
		}
		// The remove button for interface specs follows the table selection, whatever tab is
		// active.
		removeInterfaceSpecBtn.setEnabled(interfaceSpecTable.getSelection() != null
				&& !interfaceSpecTable.getSelection().isEmpty());
	}

	/**
	 * True only when ArtifactUtils reports the artifact's resource type as FILE.
	 */
	protected boolean isArtifactAFile(Artifact object) {
		if (ArtifactResourceTypeEnum.FILE == ArtifactUtils.getArtifactType(object)) {
			return true;
		}
		return false;
	}

	/**
	 * Asks the active tree's content provider for the parent, so the result depends on which tab
	 * is selected.
	 */
	private EObject getParentEObject(Object object) {
		AdapterFactoryContentProvider provider = (AdapterFactoryContentProvider) getActiveSolutionViewer()
				.getContentProvider();
		Object parent = provider.getParent(object);
		return (EObject) parent;
	}

	/**
	 * @param flag
	 *            whether the conversion buttons are enabled
	 */
	private void updateConversionButtons(boolean flag) {
		convertToUseCaseBtn.setEnabled(flag);
		convertToModelBtn.setEnabled(flag);
		convertToDiagramBtn.setEnabled(flag);
	}

	/**
	 * These checks match the parents served by the use case, diagram and model collection getters.
	 */
	protected boolean canObjectContainUseCase(Object container) {
		return (container instanceof Requirements);
	}

	protected boolean canObjectContainDiagram(Object container) {
		return ((container instanceof Design) || (container instanceof Test) || (container instanceof Requirements));
	}

	protected boolean canObjectContainModel(Object container) {
		return ((container instanceof Requirements) || (container instanceof Test) || (container instanceof Design));
	}

	/**
	 * @param e
	 *            the selection event
	 */
	protected void buttonPressed(SelectionEvent e) {
		// The first selected element is the one acted on, even if more are selected.
		IStructuredSelection selection = getSolutionSelection();
		if (selection != null && !selection.isEmpty()) {
			Object object = selection.getFirstElement();
			EObject parentObject = getParentEObject(object);
			// Each conversion adds the clone to the parent's typed list before removing the
			// original, and the clone is built from the original while it is still in place; the
			// tree is then refreshed to show the change.
			if (e.getSource() == convertToDiagramBtn) {
				addDiagram(parentObject, convertToDiagram(object));
				removeArtifact(parentObject, object);
				getActiveSolutionViewer().refresh();
			} else if (e.getSource() == convertToModelBtn) {
				addModel(parentObject, convertToModel(object));
				removeArtifact(parentObject, object);
				getActiveSolutionViewer().refresh();
			} else if (e.getSource() == convertToUseCaseBtn) {
				addUseCase(parentObject, convertToUseCase(object));
				removeArtifact(parentObject, object);
				getActiveSolutionViewer().refresh();
			} else if (e.getSource() == makeWsdlBtn) {
				// A new Wsdl element is created that refers to the selected artifact and set on
				// the implementation, replacing any earlier one, and the WSDL field is then
				// updated to its path.
				IAssetFactory factory = getAsset().getAssetFactory();
				Wsdl wsdl = (Wsdl) factory.create(wsdlClass != null ? wsdlClass
						: (wsdlClass = WebServicePage.classForName("com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Wsdl")));//$NON-NLS-1$
				wsdl.setReference((Artifact) object);
				((Solution) getAsset().getSolution()).getImplementation().setWsdl(wsdl);
				setWsdlControlData();
			}
		}

		// The interface spec buttons are checked separately from the tree selection, so they work
		// even when the tree has nothing selected.
		if (e.getSource() == addInterfaceSpecBtn) {
			EList ifaceSpecList = ((Solution) getAsset().getSolution()).getDesign()
					.getInterfaceSpec();
			IAssetFactory factory = getAsset().getAssetFactory();
			InterfaceSpec ifaceSpec = (InterfaceSpec) factory.create(interfaceSpecClass != null ? interfaceSpecClass
					: (interfaceSpecClass = WebServicePage.classForName("com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.InterfaceSpec")));//$NON-NLS-1$
			// The new spec gets localized default names before it is appended to the design's
			// list.
			initializeIfaceSpec(ifaceSpec);
			ifaceSpecList.add(ifaceSpec);
			interfaceSpecTable.refresh();
			// Starts editing the name cell of the new row straight away, so the default name can
			// be replaced at once.
			interfaceSpecTable.editElement(ifaceSpec, 0);
		} else if (e.getSource() == removeInterfaceSpecBtn) {
			// Only the first selected spec is removed.
			selection = (IStructuredSelection) interfaceSpecTable.getSelection();
			if (selection != null && !selection.isEmpty()) {
				Object object = selection.getFirstElement();
				EList ifaceSpecList = ((Solution) getAsset().getSolution()).getDesign()
						.getInterfaceSpec();
				ifaceSpecList.remove(object);
				interfaceSpecTable.refresh();
			}
		}
		// Passed on in every case so the superclass can handle its own buttons.
		super.buttonPressed(e);
	}

	/**
	 * Sets localized default values for both table columns.
	 */
	public void initializeIfaceSpec(InterfaceSpec ifaceSpec) {
		ifaceSpec
				.setName(ResourceManager.getI18NString("WebServicePage.DefaultISpecName"));//$NON-NLS-1$ 
		ifaceSpec
				.setWsdlName(ResourceManager.getI18NString("WebServicePage.DefaultISpecWSDLName"));//$NON-NLS-1$ 
	}

	/**
	 * @param object
	 *            the artifact to convert
	 * @return a diagram copy of the artifact
	 */
	protected Artifact convertToDiagram(Object object) {
		// The three conversions differ only in the target class handed to cloneArtifactAsSubclass.
		return (Diagram) cloneArtifactAsSubclass(diagramClass != null ? diagramClass
				: (diagramClass = WebServicePage.classForName("com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Diagram")),//$NON-NLS-1$
				(Artifact) object);
	}

	/**
	 * @param object
	 *            the artifact to convert
	 * @return a model copy of the artifact
	 */
	protected Artifact convertToModel(Object object) {
		return (Model) cloneArtifactAsSubclass(modelClass != null ? modelClass
				: (modelClass = WebServicePage.classForName("com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Model")),//$NON-NLS-1$
				(Artifact) object);
	}

	/**
	 * @param object
	 *            the artifact to convert
	 * @return a use case copy of the artifact
	 */
	protected Artifact convertToUseCase(Object object) {
		return (UseCase) cloneArtifactAsSubclass(useCaseClass != null ? useCaseClass
				: (useCaseClass = WebServicePage.classForName("com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.UseCase")),//$NON-NLS-1$
				(Artifact) object);
	}

	protected IAssetFactory getAssetFactory() {
		IAssetFactory factory = getAsset().getAssetFactory();
		return factory;
	}

	/**
	 * Creates an empty instance of the given type through the asset factory and copies name, type,
	 * reference and the child artifacts from the source.
	 */
	protected Artifact cloneArtifactAsSubclass(Class type, Artifact source) {
		Artifact theArtifact = (Artifact) getAssetFactory().create(type);
		theArtifact.setName(source.getName());
		theArtifact.setType(source.getType());
		theArtifact.setReference(source.getReference());
		// The children are added to the new artifact's list as a group.
		theArtifact.getArtifact().addAll(source.getArtifact());
		return theArtifact;
	}

	/**
	 * @param parentObject
	 * @param toBeAdded
	 */
	protected void addDiagram(EObject parentObject, Object toBeAdded) {
		// Does nothing when the parent has no diagram list; addModel and addUseCase follow the
		// same rule.
		EList objects = getDiagramCollection(parentObject);
		if (objects != null) {
			objects.add(toBeAdded);
		}
	}

	protected void addModel(EObject parentObject, Object toBeAdded) {
		EList objects = getModelCollection(parentObject);
		if (objects != null) {
			objects.add(toBeAdded);
		}

	}

	protected void addUseCase(EObject parentObject, Object toBeAdded) {
		EList objects = getUseCaseCollection(parentObject);
		if (objects != null) {
			objects.add(toBeAdded);
		}
	}

	/**
	 * creates the wsdl file name label
	 * 
	 * @param composite
	 */
	protected void createWSDLControl(Composite composite) {
		// One-column label and two-column text, filling a row of the three-column button bar.
		EditorPageControlCreationUtils.createLabel(getManagedForm().getToolkit(), composite,
				ResourceManager.getI18NString("WebServicePage.WSDLFileLabel"), 1); //$NON-NLS-1$

		wsdlText = EditorPageControlCreationUtils.createText(getManagedForm().getToolkit(),
				composite, 2, false, null);
		// Disabled so the path can only be changed with the WSDL button.
		wsdlText.setEnabled(false);
	}

	/**
	 * Method which sets the wsdl file name into the label widget
	 *  
	 */
	protected void setWsdlControlData() {
		// Called after page creation, after the WSDL button and on activation, each time showing
		// the path of the current WSDL reference.
		wsdlText.setText(getWsdlFile());
	}

	/**
	 * Method to return the wsdl file name
	 * 
	 * @return java.lang.String
	 */
	protected String getWsdlFile() {
		// A string of blanks is shown when the implementation has no WSDL or the WSDL refers to no
		// artifact.
		String wsdlFile = "       "; //$NON-NLS-1$
		Solution theSolution = (Solution) getAsset().getSolution();
		Implementation impl = theSolution.getImplementation();
		Wsdl wsdl = impl.getWsdl();

		if (wsdl != null) {
			Artifact theArtifact = wsdl.getReference();

			if (theArtifact != null) {
				// The stored reference is made absolute against the location of the file being
				// edited. This needs the editor input to be a file input, otherwise the cast
				// fails.
				wsdlFile = ArtifactUtils.absolutizePath(theArtifact.getReference(),
						((IFileEditorInput) getEditor().getEditorInput()).getFile().getLocation());
			}
		}

		return wsdlFile;
	}

	/**
	 * Generates the interface spec table
	 * 
	 * @param parent
	 *            the parent composite to add the table
	 */
	protected void createInterfaceSpecTable(Composite parent) {
		// Two columns of equal weight 1, each with a minimum width of 50 and not resizable.
		ColumnLayoutData[] columnLayoutData = new ColumnLayoutData[2];
		for (int i = 0; i < columnLayoutData.length; i++) {
			columnLayoutData[i] = new ColumnWeightData(1, 50, false);
		}
		String[] columnHeadings = new String[2];
		columnHeadings[0] = ISPEC_NAME;
		columnHeadings[1] = ISPEC_WSDLNAME;
		interfaceSpecTable = EditorPageControlCreationUtils.createTable(getManagedForm()
				.getToolkit(), parent, 2, columnLayoutData, columnHeadings, this);
		// Editing goes through InterfaceSpecCellModifier, with one InterfaceSpecCellEditor per
		// column given the column index 0 or 1.
		interfaceSpecTable.setCellModifier(new InterfaceSpecCellModifier(
				(IManifestEditor) getEditor(), interfaceSpecTable));
		interfaceSpecTable.setCellEditors(new CellEditor[] {
				new InterfaceSpecCellEditor(interfaceSpecTable, interfaceSpecTable.getTable(), 0),
				new InterfaceSpecCellEditor(interfaceSpecTable, interfaceSpecTable.getTable(), 1) });
		createTableEditingButtons(parent);
		// Providers and input are set after the buttons exist; the input is the design's interface
		// spec list, so the design must already be present.
		populateTable();
	}

	/**
	 * Method which creates the add and delete buttons for the Interface spec
	 * table
	 * 
	 * @param parent
	 *            the parent composite to hold the buttons
	 */
	protected void createTableEditingButtons(Composite parent) {
		// Both buttons report to this page, so their presses arrive in buttonPressed.
		addInterfaceSpecBtn = EditorPageControlCreationUtils.createButton(getManagedForm()
				.getToolkit(), parent, ResourceManager
				.getI18NString("WebServicePage.AddIFaceSpecBtnText"), this);//$NON-NLS-1$
		removeInterfaceSpecBtn = EditorPageControlCreationUtils.createButton(getManagedForm()
				.getToolkit(), parent, ResourceManager
				.getI18NString("WebServicePage.RemoveIFaceSpecBtnText"), this);//$NON-NLS-1$
	}

	/**
	 * Updates the buttons when another tab is selected
	 */
	protected void tabChanged() {
		updateButtons();
	}

	/**
	 * Populate the spec table
	 */
	protected void populateTable() {
		IContentProvider icp = new IStructuredContentProvider() {
			public Object[] getElements(Object object) {
				Object[] elements = (Object[]) null;
				// Only an EList input gives rows; any other input makes getElements return null.
				if (object instanceof EList) {
					elements = ((EList) object).toArray();
				}
				return elements;
			}

			public void dispose() {
				// No resources to dispose
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
				// No action needed
			}
		};
		// Column 0 shows the spec name and column 1 its WSDL name; these can be null when the spec
		// has no value, and other columns give an empty string.
		ILabelProvider lp = new AdapterFactoryLabelProvider(adapterFactory) {

			public String getColumnText(Object element, int col) {
				String text = "";//$NON-NLS-1$
				if (col == 0) {
					return ((InterfaceSpec) element).getName();
				} else if (col == 1) {
					return ((InterfaceSpec) element).getWsdlName();
				} else {
					if (text == null) {
						text = "";//$NON-NLS-1$
					}
				}
				return text;
			}
		};
		interfaceSpecTable.setLabelProvider(lp);
		interfaceSpecTable.setContentProvider(icp);
		// The table shows the live list, so buttonPressed only needs to change the list and call
		// refresh.
		interfaceSpecTable.setInput(((Solution) getAsset().getSolution()).getDesign()
				.getInterfaceSpec());
	}

	public void setSelectionOnPage(IStructuredSelection newSelection) {
		// Intentionally does nothing
	}

	public Class[] getHandledEClasses() {
		// Tells the editor that this page deals with the web service Solution class, loaded and
		// cached on first call.
		return new Class[] { solutionClass != null ? solutionClass
				: (solutionClass = WebServicePage.classForName("com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Solution")) };//$NON-NLS-1$
	}

	protected void addResourcesToTree(IStructuredSelection selectedData, IPath projectPath,
			Object objData) {
		// An artifact target other than the solution is left to the superclass; for the solution
		// or a solution part, new artifacts go into the list WebServiceUtils picks for that
		// target.
		if (objData instanceof Artifact && !(objData instanceof Solution)) {
			super.addResourcesToTree(selectedData, projectPath, objData);
		} else {
			EList artifacts = WebServiceUtils.getArtifactsEListForTargetComponent((EObject) objData);
			Object[] data = selectedData.toArray();
			for (int i = 0; i < data.length; i++) {
				// Only workspace resources in the selection become artifacts; other objects are
				// skipped.
				if (data[i] instanceof IResource) {
					IResource res = (IResource) data[i];
					IAssetFactory assetFactory = getAssetFactory();
					Artifact theArtifact = (Artifact) assetFactory.create(artifactClass != null ? artifactClass
									: (artifactClass = WebServicePage.classForName("com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact")));//$NON-NLS-1$
					// Each resource becomes a new generic Artifact, initialized from the resource
					// and the project path and appended to the target list.
					ArtifactUtils.initializeArtifact(theArtifact, res, projectPath);
					artifacts.add(theArtifact);
					// For a folder or project, its members are added into the tree by
					// ArtifactUtils, using the artifact manager of the artifact just created.
					if (res instanceof IContainer) {
						IResource[] resources = null;
						try {
							resources = ((IContainer) res).members();
							if (resources.length > 0) {
								IArtifactManager manager = getArtifactManager(theArtifact);
								ArtifactUtils.addResourcesToArtifactTree(resources, manager,
										getAsset().getSolution(), factory, projectPath);
							}
						} catch (CoreException ce) {
							// A failure to list a container's members is reported through the
							// plugin's handler with the editor's shell, and the loop goes on with
							// the next resource.
							DefaultWebServiceProfileEditorPlugin.handleException(getEditor()
									.getSite().getShell(), ce, true, this);
						}
					}
				}
			}
			// One refresh after all resources are added.
			getActiveSolutionViewer().refresh();
		}
	}

	/**
	 * Loads a class by name, turning a missing class into a
	 * NoClassDefFoundError
	 */
	static Class classForName(String className) {
		// Turns the checked ClassNotFoundException into an error, so the call can sit inside the
		// conditional field expressions without a try block at each use.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
