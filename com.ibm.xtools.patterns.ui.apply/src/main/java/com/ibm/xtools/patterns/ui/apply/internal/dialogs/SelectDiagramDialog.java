package com.ibm.xtools.patterns.ui.apply.internal.dialogs;

import com.ibm.xtools.common.core.internal.services.explorer.BaseViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.viewers.explorer.IExplorerTreeContentProvider;
import com.ibm.xtools.common.ui.internal.views.explorer.ExplorerProviderFactory;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.modeler.internal.providers.label.ModelLabelProvider;
import com.ibm.xtools.patterns.ui.apply.internal.l10n.ResourceManager;
import com.ibm.xtools.uml.core.internal.util.UMLModelUtil;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Profile;

/**
 * The Class SelectDiagramDialog.
 */
public class SelectDiagramDialog
		extends Dialog {

	/**
	 * Dialog state
	 */
	private Font font;

	private String patternName;

	/**
	 * Package-private; the owning filter compares models to this by identity, not by equality.
	 */
	Element modelElement;

	private Button checkBtn;

	private Text selectionText;

	private TreeViewer treeViewer;

	private IExplorerTreeContentProvider contentProvider;

	private ViewerFilter diagramFilter;

	private ViewerFilter owningFilter;

	/**
	 * Starts as the default diagram from the constructor. handleSelection overwrites it on every
	 * selection change, and it is null whenever the selection is not a diagram. Cancelling does
	 * not clear it.
	 */
	private EObject selectedDiagram;

	/**
	 * Created lazily so that the content provider and the tree input share one root instance.
	 */
	private IViewerElement rootElement;

	/**
	 * Initial shell size in pixels (480 by 520), set in configureShell; the shell stays resizable.
	 */
	private static final int WIDTH = 480;

	private static final int HEIGHT = 520;

	// Classes looked up by name on first use and cached
	static Class diagramClass;

	static Class eObjectClass;

/**
 * Instantiates a new select diagram dialog.
 * 
 * @param parentShell
 *            the parent shell
 * @param patternName
 *            the pattern name
 * @param modElement
 *            the model element
 * @param defaultDiagram
 *            the default diagram
 */
	public SelectDiagramDialog(Shell parentShell, String patternName,
			Element modElement, EObject defaultDiagram) {

		super(parentShell);
		// The resize bit is added to the inherited style rather than replacing it, so the default
		// dialog style bits are kept.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.patternName = patternName;
		this.modelElement = modElement;
		selectedDiagram = defaultDiagram;

	}

	/**
	 * Create the dialog area for this dialog
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 * 
	 * @param parent
	 *            the parent Composite that is to be the parent of this area
	 * 
	 * @return the dialog area created
	 */
protected Control createDialogArea(Composite parent) {

		// create composite
		Composite tlc = (Composite) super.createDialogArea(parent);
		// get the font used by the parent container
		font = parent.getFont();

		Composite mainComposite = new Composite(tlc, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.verticalSpacing = 5;
		mainComposite.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		mainComposite.setLayoutData(gd);

		/*
		 * Create the checkbox button for the dialog
		 */
		checkBtn = new Button(mainComposite, SWT.CHECK);
		checkBtn.setFont(font);
		checkBtn.setText(ResourceManager
				.getI18NString("SelectDiagramDialog.1")); //$NON-NLS-1$
		
		/*
		 * Add the filters as per the state of the checkbox button
		 */
		checkBtn.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {

				// Filters are reset first so that only one filter is active. JFace shows an
				// element only if every filter accepts it, so leaving both in place would show
				// just the diagrams of the owning model.
				treeViewer.resetFilters();
				// Unchecked limits the tree to the dialog's own model. Checked shows diagrams from
				// every workspace model.
				if (!checkBtn.getSelection()) {
					treeViewer.addFilter(owningFilter);
				} else {
					treeViewer.addFilter(diagramFilter);
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}

		});
		

		// Create the treeview viewarea
		// -------------------------------------------------------
		Group treeViewArea = new Group(mainComposite, SWT.NONE);
		GridLayout gLayout = new GridLayout();
		gLayout.numColumns = 1;
		gLayout.verticalSpacing = 5;
		treeViewArea.setLayout(gLayout);
		gd = new GridData(GridData.FILL_BOTH);		
		treeViewArea.setLayoutData(gd);

		// selection label 
		Label selectionLabel = new Label(treeViewArea, SWT.NONE);
		selectionLabel.setFont(font);
		selectionLabel.setText(ResourceManager
				.getI18NString("SelectDiagramDialog.2")); //$NON-NLS-1$

		// text for selection
		selectionText = new Text(treeViewArea, SWT.BORDER | SWT.SINGLE
				| SWT.READ_ONLY);
		GridData data = new GridData();
		data.horizontalAlignment = SWT.FILL;
		data.grabExcessHorizontalSpace = true;
		selectionText.setLayoutData(data);
		
		// view under the text label
		createTreeArea(treeViewArea);

		return tlc;
	}

/**
 * Creates the contents for this dialog.
 * 
 * @see org.eclipse.jface.dialogs.Dialog#createContents(org.eclipse.swt.widgets.Composite)
 * 
 * @param parent
 *            the parent Composite that is to be the parent of the contents.
 * 
 * @return the control created
 */
	protected Control createContents(Composite parent) {

		Control c = super.createContents(parent);
		// The OK button exists only after super.createContents, so this call is what sets its
		// initial enabled state. The earlier call in createTreeArea runs before the button exists.
		handleSelection();
		return c;
	}

	
/**
 * Miscellaneous configurations like styles,name and size for the shell
 * 
 * @see org.eclipse.jface.dialogs.Dialog#configureShell(org.eclipse.swt.widgets.Shell)
 * 
 * @param shell
 *            the parent for the shell.
 */
	protected void configureShell(Shell shell) {

		shell.setText(ResourceManager.getInstance().formatMessage(
				"SelectDiagramDialog.0", new String[]{patternName})); //$NON-NLS-1$
		shell.setFont(font);
		shell.setSize(WIDTH, HEIGHT);
		super.configureShell(shell);
	}
	
/**
 * Creates the treeview area inside the dialog
 * 
 * @param parent
 *            the parent for the tree viewer area.
 */
	private void createTreeArea(Group parent) {

		// single selection, scrollable, bordered tree
		int style = SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER;
		treeViewer = new TreeViewer(parent, style);
		// Hash lookup makes setSelection and expandAll find items quickly. Elements must keep
		// stable equals and hashCode while they are shown.
		treeViewer.setUseHashlookup(true);
		/*
		 * Tree Settings
		 */
		Tree tree = treeViewer.getTree();
		GridData gridData = new GridData(GridData.FILL_BOTH);
		// The height hint is sized for about nine visible rows.
		gridData.heightHint = tree.getItemHeight() * 9;
		tree.setLayoutData(gridData);
		tree.setFont(font);

		tree.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {

				handleSelection();
			}

			public void widgetDefaultSelected(SelectionEvent e) {

			}

		});

		contentProvider = ExplorerProviderFactory
				.makeTreeContentProvider(
						treeViewer,
						"com.ibm.xtools.patterns.ui.apply.wizard.PatternInstanceWizardPage", //$NON-NLS-1$
						getRootElement());
		treeViewer.setContentProvider(contentProvider);

		final ModelLabelProvider mlp = new ModelLabelProvider();
		treeViewer.setLabelProvider(mlp);
		treeViewer.getControl().addDisposeListener(new DisposeListener() {

			public void widgetDisposed(DisposeEvent e) {

				mlp.dispose();
			}

		});

		// Both filters are built once and then swapped by the checkbox listener. They must exist
		// before that listener can fire.
		diagramFilter = getDiagramFilter(contentProvider);
		owningFilter = getOwningFilter(contentProvider);

		// Matches the checkbox state, which is unchecked on first open, so the owning filter
		// applies initially.
		if (!checkBtn.getSelection()) {
			treeViewer.addFilter(owningFilter);
		} else {
			treeViewer.addFilter(diagramFilter);
		}

		treeViewer.setInput(getRootElement());

		// Preselects and reveals the default diagram, if one was given, after the input is set so
		// that its items can be found.
		if (selectedDiagram != null) {
			IViewerElement[] viewerElements = contentProvider
					.getCorrespondingViewerElements(new Object[] {selectedDiagram},
							true);
			treeViewer.setSelection(new StructuredSelection(viewerElements),
					true);			
		}

		treeViewer.expandAll();
		treeViewer.getTree().setFocus();
		// Runs before the OK button exists. Only selectionText and selectedDiagram take effect,
		// and enableOkButton finds no button.
		handleSelection();
	}

/**
 * Gets the Root Viewer Element
 * 
 * @return the Root Element for the treeviewer.
 */
	private IViewerElement getRootElement() {

		if (rootElement == null) {
			rootElement = new BaseViewerElement(null);
		}

		return rootElement;
	}

/**
 * Gets the diagram filter.
 * 
 * @param contentprovider
 *            the content provider used to get the children of an element
 * @return the diagram filter
 */
	private ViewerFilter getDiagramFilter(
			final IExplorerTreeContentProvider contentprovider) {

		ViewerFilter filter = new ViewerFilter() {

			public boolean select(Viewer viewer, Object parentElement,
					Object object) {

				EObject element = getTarget(object);

				// Models outside the workspace are hidden, and profiles are never shown, even if
				// they contain diagrams.
				if (element instanceof Model) {
					if (!UMLModelUtil
							.isInWorkspace((org.eclipse.uml2.Package) element)) {
						return false;
					}
				} else if (element instanceof Profile) {
					// Reject profiles outright
					return false;
				}

				if (isDiagram(element)) {
					return true;
				}

				// A non-diagram stays visible only if some descendant passes. This walks the whole
				// subtree through the content provider for each element, and the cast assumes
				// every child is an IViewerElement.
				if (object instanceof IViewerElement) {

					List children = Arrays.asList(contentprovider
							.getChildren(object));
					for (Iterator i = children.iterator(); i.hasNext();) {
						IViewerElement child = (IViewerElement) i.next();
						if (select(viewer, object, child)) {
							return true;
						}
					}
				}

				return false;
			}
		};

		return filter;
	}

/**
 * Gets the owning filter, which only shows the model of the dialog's model element.
 * 
 * @param contentprovider
 *            the content provider used to get the children of an element
 * @return the owning filter
 */
	private ViewerFilter getOwningFilter(
			final IExplorerTreeContentProvider contentprovider) {

		ViewerFilter filter = new ViewerFilter() {

			public boolean select(Viewer viewer, Object parentElement,
					Object object) {

				EObject element = getTarget(object);

				if (element instanceof Model) {
					// A model passes only if it is in the workspace and is the very object given
					// as modElement.
					if (!UMLModelUtil
							.isInWorkspace((org.eclipse.uml2.Package) element)
							|| element != modelElement) {
						return false;
					}
				} else if (element instanceof Profile) {
					return false;
				}

				if (isDiagram(element)) {
					return true;
				}

				if (object instanceof IViewerElement) {

					List children = Arrays.asList(contentprovider
							.getChildren(object));
					for (Iterator i = children.iterator(); i.hasNext();) {
						IViewerElement child = (IViewerElement) i.next();
						if (select(viewer, object, child)) {
							return true;
						}
					}
				}

				return false;
			}
		};

		return filter;
	}

/**
 * Checks if is diagram.
 * 
 * @param element
 *            the element
 * @return true, if is diagram
 */
	final boolean isDiagram(EObject element) {

		// A null target, for example from a non-adaptable object, is never a diagram.
		EClass eClazz = (element != null) ? element.eClass() : null;
		// The instance class must match exactly, so an EClass whose instance class is only a
		// subtype does not count.
		if (element != null
				&& eClazz.getInstanceClass() == (diagramClass != null ? diagramClass
						: (diagramClass = classForName("com.ibm.xtools.notation.Diagram")))) { //$NON-NLS-1$
			return true;
		}

		return false;
	}

/**
 * Gets the target.
 * 
 * @param object
 *            the viewer element
 * @return the target
 */
	final EObject getTarget(Object object) {

		// Non-adaptable objects yield null, which the filters treat as neither a model, a profile
		// nor a diagram.
		if (!(object instanceof IAdaptable)) {

			return null;
		}

		IAdaptable adaptable = (IAdaptable) object;
		// The adapter must be an EObject or null, or this cast fails.
		EObject element = (EObject) adaptable
				.getAdapter(eObjectClass != null ? eObjectClass
						: (eObjectClass = classForName("org.eclipse.emf.ecore.EObject")));//$NON-NLS-1$

		return element;
	}

/**
 * Loads a class by name.
 * 
 * @param className
 *            the fully qualified class name
 * @return the class
 */
	private static Class classForName(String className) {

		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// The missing class surfaces as an Error, which propagates out of filter and selection
			// code unchecked.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

/**
 * When the selection is changed this method is called
 */
	private void handleSelection() {

		StructuredSelection selection = (StructuredSelection) treeViewer
				.getSelection();

		// An empty selection clears the result and disables OK. The selection text keeps its
		// previous value.
		if (selection.size() == 0) {
			selectedDiagram = null;
			enableOkButton(false);
			return;
		}

		// Only the first element is used; the tree allows single selection only.
		IViewerElement viewerElement = (IViewerElement) selection
				.getFirstElement();
		EObject selectedElement = (EObject) viewerElement
				.getAdapter(eObjectClass != null ? eObjectClass
						: (eObjectClass = classForName("org.eclipse.emf.ecore.EObject")));//$NON-NLS-1$

		// Elements with no EObject adapter leave the selection text unchanged.
		if (selectedElement == null) {
			selectedDiagram = null;
			enableOkButton(false);

		} else {

			EObject target = getTarget(viewerElement);

			boolean isValidTargetSelection = isDiagram(target);

			if (isValidTargetSelection) {

				String selectedElementName = EObjectUtil.getQName(
						selectedElement, true);
				selectionText.setText(selectedElementName);
				selectedDiagram = target;
				enableOkButton(true);
			} else {

				// A non-diagram selection shows a message instead of a name and clears the result.
				selectionText
						.setText(ResourceManager
								.getI18NString("SelectDiagramDialog.3")); //$NON-NLS-1$
				selectedDiagram = null;
				enableOkButton(false);
			}
		}

	}

/**
 * Notifies that the ok button of this dialog has been pressed.
 * 
 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
 */
	protected void okPressed() {

		super.okPressed();
	}

/**
 * Notifies that the cancel button of this dialog has been pressed.
 * 
 * @see org.eclipse.jface.dialogs.Dialog#cancelPressed()
 */
	protected void cancelPressed() {

		super.cancelPressed();
	}

/**
 * Closes this window, disposes its shell, and removes this window from the window manager.
 * 
 * @see org.eclipse.jface.window.Window#close()
 * 
 * @return true, if the window is (or was already) closed, and false if it is still open
 */
	public boolean close() {

		return super.close();
	}

	/**
	 * Graying out the ok button in case there is no selection
	 * 
	 * @param enabled
	 *            the enabled
	 */
	public void enableOkButton(boolean enabled) {

		Button okBtn = getButton(IDialogConstants.OK_ID);

		// The button is null until the button bar is created, which happens after the dialog area.
		if (okBtn != null) {
			okBtn.setEnabled(enabled);
		}
	}

/**
 * Gets the selected diagram.
 * 
 * @return the selected diagram
 */
	public EObject getSelectedDiagram() {

		return selectedDiagram;
	}

}
