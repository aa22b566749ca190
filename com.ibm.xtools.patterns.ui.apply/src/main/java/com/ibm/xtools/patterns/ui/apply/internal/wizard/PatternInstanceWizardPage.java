/*
 * Lets the user pick a model element as the target of a pattern instance, and optionally a
 * diagram, from a filtered explorer tree. Selecting a tree node runs handleSelection. It adapts
 * the node to an EObject, picks a default diagram from the nearest owning package, and validates
 * the target through PatternService, which sets page messages and completeness. The tree's
 * PatternInstanceFilter calls getTarget and isValidTarget for every node. When the selection has
 * changed and the wizard's write action is open, getNextPage undoes the previous undo interval,
 * opens a new one and creates the instance on the new target before handing over to the parameter
 * page.
 */
package com.ibm.xtools.patterns.ui.apply.internal.wizard;

import com.ibm.xtools.common.core.internal.services.explorer.BaseViewerElement;
import com.ibm.xtools.common.core.internal.services.explorer.IViewerElement;
import com.ibm.xtools.common.core.internal.viewers.explorer.IExplorerTreeContentProvider;
import com.ibm.xtools.common.ui.internal.views.explorer.ExplorerProviderFactory;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.modeler.internal.providers.label.ModelLabelProvider;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.core.IPatternDescriptor;
import com.ibm.xtools.patterns.core.PatternInstanceOption;
import com.ibm.xtools.patterns.core.internal.services.definition.PatternService;
import com.ibm.xtools.patterns.core.internal.util.PatternResult;
import com.ibm.xtools.patterns.core.internal.util.PatternStatus;
import com.ibm.xtools.patterns.ui.apply.internal.dialogs.SelectDiagramDialog;
import com.ibm.xtools.patterns.ui.apply.internal.l10n.ResourceManager;
import com.ibm.xtools.patterns.ui.internal.actions.DisplayDescriptionAction;
import com.ibm.xtools.patterns.ui.internal.util.FeedbackToUser;
import com.ibm.xtools.uml2.msl.internal.operations.NamespaceOperations;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.HelpEvent;
import org.eclipse.swt.events.HelpListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Model;

/**
 * This wizard page allows a user to select a model element when applying a
 * Pattern Instance and to select the diagram in which to create the new elements for
 * that instance.
 * <p>
 * This page is part of the ApplyPatternWizard and it will be
 * manipulated by that wizard.
 */
public class PatternInstanceWizardPage
        extends WizardPage {

	/**
	 * Pattern being applied; when it is null, both isValidPatternInstanceTarget and isValidTarget
	 * return false for any target.
	 */
	private IPatternDescriptor patternDef;
	
	/**
	 * Validated target of the instance: set only after a successful validation and reset to null
	 * on an empty, unadaptable or invalid selection.
	 */
	private Object patternInstanceTarget;
	
	/**
	 * Instance returned by the last createPatternInstance call in getNextPage; it stays null until
	 * then and can be null after a failed creation.
	 */
	private AbstractPatternInstance patternInstance;
	
	//initialize the following in createControl call only
	private Font font;
	
	Object typeInTitle[] = new String[1];
	Object typeInDes[] = new String[1];
	
	//this is used in my explorer panel.
	private Text selectionText;
	/**
	 * Created in createModelExplorerViewGroup; setVisible uses it, so it assumes createControl has
	 * already run.
	 */
	private TreeViewer treeViewer;
	/**
	 * Built lazily by getRootElement, so the content provider factory and setInput receive the
	 * same instance.
	 */
	private IViewerElement rootElement;
	
    /**
     * Holds the qualified name of the current diagram, or an empty string when the check box is
     * off or there is no diagram.
     */
    private Text diagramText;
    private Button diagramDotBtn;
    /**
     * Its selection state decides whether getSelectedDiagram returns the diagram at all.
     */
    private Button diagramCheckBtn;

	// needs to track this if the selection changes (this wizard is being shown more than once)
	private boolean selectionChanged = false;
	// keep track of the state of the selection (if it is valid) for page complete
	private boolean isValidTargetSelection = false;
	
	/**
	 * Stays -1 until getNextPage creates an instance; after that it holds the size of the undo
	 * history right after the new interval was opened.
	 */
	private int instanceCreationUndoIntervalId = -1;
	/**
	 * Replaced on each isValidPatternInstanceTarget call, so after a valid selection it holds that
	 * target's status, which getNextPage passes to instance creation.
	 */
	private PatternStatus status = new PatternStatus();
	/**
	 * One result object, shared by every createPatternInstance call this page makes.
	 */
	private PatternResult result = new PatternResult();

	/**
	 * Set in handleSelection only when the adapted EObject is a UML Element; the diagram dialog
	 * starts its walk up to the owning Model from here.
	 */
	private Element selectedUMLElement;
	
	/**
	 * Either derived as a default in handleSelection or picked in the dialog; unchecking the check
	 * box keeps it, so checking the box again restores the text.
	 */
	private EObject selectedDiagram;

    /**
     * Size hints applied to the parent's layout data in createControl, not to this page's
     * composite.
     */
    private static final int PAGE_WIDTH = 450;
    private static final int PAGE_HEIGHT = 440;



	/**
	 * Constructor
	 * @param patternDef the pattern to apply
	 * @param patternType the type of the pattern
	 */
    protected PatternInstanceWizardPage(IPatternDescriptor patternDef, String patternType) {
    	// Page name passed to WizardPage; the title and description below come from the resource
    	// bundle.
    	super("Pattern Instance Wizard Page");
    	
    	this.patternDef = patternDef;
    	
    	String title = ResourceManager.getI18NString("ApplyPatternWizardPage1.0");
    	String description = ResourceManager.getI18NString("ApplyPatternWizardPage1.1");
    	
        setTitle(title);
        setDescription(description);
    }

    public void createControl(Composite parent) {
    	// Read first because every widget created below, including those in
    	// createModelExplorerViewGroup, uses this font.
    	font = parent.getFont();



        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        gridData.widthHint = PAGE_WIDTH;
        gridData.heightHint = PAGE_HEIGHT;
        parent.setLayoutData(gridData);

        Composite composite = new Composite(parent, SWT.NONE);
		// Same help context id that the tree's help listener displays on a help request.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.xtools.patterns.ui.apply.applyWizardPatternInstance"); //$NON-NLS-1$;

		GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        gridLayout.verticalSpacing = 15;
        composite.setLayout(gridLayout);

        // Created before the diagram row and the description button, so the one-column layout
        // stacks them in that order.
        Composite group = createModelExplorerViewGroup(composite);
        gridData = new GridData(GridData.FILL_BOTH);
        gridData.grabExcessHorizontalSpace = true;
        group.setLayoutData(gridData);

        
		// to set the diagram where the pattern will be instantiated in.
        Composite diagramArea = new Composite(composite, SWT.NONE);
        diagramArea.setFont(font);

        GridLayout diagramGridLayout = new GridLayout();
        // Three columns: the check box, the read-only diagram text and the "..." button.
        diagramGridLayout.numColumns = 3;
        diagramArea.setLayout(diagramGridLayout);
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        data.grabExcessHorizontalSpace = true;
        diagramArea.setLayoutData(data);




        // check button enabling the diagram selection
        diagramCheckBtn = new Button(diagramArea, SWT.CHECK);
        diagramCheckBtn.setFont(font);
        diagramCheckBtn.setText(ResourceManager.getI18NString("ApplyPatternWizardPage1.3"));
        // Starts checked, so by default the diagram controls are enabled and getSelectedDiagram
        // returns selectedDiagram.
        diagramCheckBtn.setSelection(true);
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.BEGINNING;
        diagramCheckBtn.setLayoutData(gridData);

        // enable or disable the diagram selection controls
        diagramCheckBtn.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
                // Unchecking disables the dialog button and blanks the text, but selectedDiagram
                // itself is left unchanged.
                if (!diagramCheckBtn.getSelection()) {
                    if (diagramDotBtn != null) {
                        diagramDotBtn.setEnabled(false);
                    }
                    if (diagramText != null) {
                        diagramText.setText(""); //$NON-NLS-1$
                    }
                }
                else {
                    if (diagramDotBtn != null) {
                        diagramDotBtn.setEnabled(true);
                    }
                    // Rechecking shows the remembered diagram again, if there is one.
                    if (diagramText != null && selectedDiagram != null)
                        diagramText.setText(EObjectUtil.getQName(selectedDiagram, true));
                }
			}
			
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

        // a text field will hold the selected diagram
		diagramText = new Text(diagramArea, SWT.SINGLE | SWT.BORDER | SWT.READ_ONLY);
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        diagramText.setLayoutData(gridData);
        diagramText.setFont(font);

        // add button for diagram dialog
        diagramDotBtn = new Button(diagramArea, SWT.NONE);
        diagramDotBtn.setText("..."); //$NON-NLS-1$
        diagramDotBtn.setFont(font);
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.END;
        diagramDotBtn.setLayoutData(gridData);
        diagramDotBtn.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
                // Walks owners up to the nearest Model; modelElement ends up null when nothing is
                // selected or no owner is a Model, and the dialog receives that null.
                Element modelElement = selectedUMLElement;
                while (!(modelElement instanceof Model) && modelElement != null) {
                    modelElement = modelElement.getOwner();
                }

                // Uses the active shell if there is one, otherwise the workbench window's shell.
                SelectDiagramDialog selectionDlg = new SelectDiagramDialog(
                    Display.getCurrent().getActiveShell() != null ?
                    Display.getCurrent().getActiveShell() : PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                    patternDef.getName(),
                    modelElement, selectedDiagram);
                        
                selectionDlg.open();
				
                // Only OK replaces the diagram; cancelling keeps the previous selectedDiagram and
                // text.
                if (selectionDlg.getReturnCode() == Window.OK) {
                    selectedDiagram = selectionDlg.getSelectedDiagram();
			        diagramText.setText(EObjectUtil.getQName(selectedDiagram, true));
                }							
			}
			
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});


		Button docButton = new Button(composite, SWT.NONE);
		docButton.setText(ResourceManager.getI18NString("ApplyPatternWizard.1")); //$NON-NLS-1$
		docButton.setToolTipText(ResourceManager.getI18NString("ApplyPatternWizard.2")); //$NON-NLS-1$
		docButton.setFont(font);
        gridData = new GridData();
		gridData.horizontalAlignment = GridData.END;
		gridData.verticalAlignment = GridData.END;
		docButton.setLayoutData(gridData);
		docButton.setEnabled(true);
		docButton.addSelectionListener(new SelectionListener() {

			// One action instance per button, reused on each click with the pattern set again
			// first.
			private DisplayDescriptionAction worker = new DisplayDescriptionAction();

			public void widgetSelected(SelectionEvent e) {
				worker.setPattern(patternDef);
				worker.run();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		
        setControl(composite);
    }
	private Composite createModelExplorerViewGroup(Composite parent) {

		// Two columns: the explanatory label and the tree each span both, then the selection label
		// and selection text share a row.
		Group mEViewGroup = new Group(parent, SWT.NONE);
		GridLayout groupLayout = new GridLayout();
		groupLayout.numColumns = 2;
		groupLayout.verticalSpacing = 10;
		mEViewGroup.setLayout(groupLayout);

		// a label explains this is for user to select a model element
		Label viewLabel = new Label(mEViewGroup, SWT.NONE);
		String labelString = ResourceManager.getI18NString("ApplyPatternWizardPage1.2");
		viewLabel.setText(labelString);
		viewLabel.setFont(font);
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		viewLabel.setLayoutData(gridData);

		// first add my tree view here
		treeViewer = new TreeViewer(mEViewGroup, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		// Hash lookup lets the viewer find items by element, which assumes the viewer elements
		// have usable equals and hashCode.
		treeViewer.setUseHashlookup(true);
		treeViewer.addHelpListener(new HelpListener(){
			public void helpRequested(HelpEvent event) {
				PlatformUI.getWorkbench().getHelpSystem().displayHelp("com.ibm.xtools.patterns.ui.apply.applyWizardPatternInstance"); //$NON-NLS-1$
			}
		});
		Tree tree = treeViewer.getTree();
		gridData = new GridData(GridData.FILL_BOTH);
		// Sized to about 50 characters wide and nine tree rows high.
		gridData.widthHint = convertWidthInCharsToPixels(50);
		gridData.heightHint = tree.getItemHeight() * 9;
		gridData.horizontalSpan = 2;
		tree.setLayoutData(gridData);
		tree.setFont(font);
		tree.addSelectionListener(new SelectionListener(){
			public void widgetSelected(SelectionEvent e) {
				// Every tree selection change goes through handleSelection, which recomputes the
				// target, the diagram and page completeness.
				handleSelection();
			}
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});

		// add content & label providers
		IExplorerTreeContentProvider contentProvider = ExplorerProviderFactory
				.makeTreeContentProvider(treeViewer,
						"com.ibm.xtools.patterns.ui.apply.wizard.PatternInstanceWizardPage", //$NON-NLS-1$
						getRootElement());
		// The factory receives the same root element that is later set as the input.
		treeViewer.setContentProvider(contentProvider);
		final ModelLabelProvider mlp = new ModelLabelProvider();
		treeViewer.setLabelProvider(mlp);
		// The label provider is disposed together with the tree control, not with the page.
		treeViewer.getControl().addDisposeListener(new DisposeListener(){
			public void widgetDisposed(DisposeEvent e) {
				mlp.dispose();
			}
		});

		
		// Added before setInput, so the first population of the tree already hides unusable
		// elements such as profiles and models outside the workspace.
		treeViewer.addFilter(getFilter(contentProvider));

		// set input here
		treeViewer.setInput(getRootElement());
		treeViewer.getTree().setFocus();

		
		// a label for the selected model element
		Text selectionLabel = new Text(mEViewGroup, SWT.SINGLE | SWT.READ_ONLY);
		selectionLabel.setText(ResourceManager.getI18NString("ApplyPatternWizardPage1.9"));
		selectionLabel.setFont(font);
		
		// a label will hold the selection model element
		selectionText = new Text(mEViewGroup, SWT.SINGLE | SWT.BORDER | SWT.READ_ONLY);
		gridData = new GridData();
		gridData.horizontalIndent = 5;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		selectionText.setLayoutData(gridData);
		selectionText.setFont(font);
		
		return mEViewGroup;
	}

	private void handleSelection() {
		StructuredSelection selection = (StructuredSelection) treeViewer.getSelection();
		// An empty selection clears the target, but the selection and diagram text keep their
		// previous values.
		if(selection.size() == 0){
			patternInstanceTarget = null;
			setPageComplete(false);
		}else{
			IViewerElement element = (IViewerElement) selection.getFirstElement();
			// Caches the EObject Class in the shared static field on first use; getTarget fills
			// the same field in the same way.
			Class eObjectType = eObjectClass;
			if (eObjectType == null) {
				try {
					eObjectType = Class.forName("org.eclipse.emf.ecore.EObject"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				eObjectClass = eObjectType;
			}
			// The adapter can be null when the node does not represent an EObject; that case is
			// handled below.
			EObject selectedElement = (EObject) element.getAdapter(eObjectType);

			// Cleared first so that a non-UML selection does not leave the previous UML element
			// behind for the diagram dialog.
			selectedUMLElement = null;
			if (selectedElement instanceof Element) {
				selectedUMLElement = (Element) selectedElement;
			}
			
			// No EObject: the page becomes incomplete, and the selection and diagram texts are not
			// updated.
			if(selectedElement == null){
				patternInstanceTarget = null;
				setPageComplete(false);
			}else{
				String selectedElementName = EObjectUtil.getQName(selectedElement, true);
                selectionText.setText(selectedElementName);

                // to set the diagram: select the diagram which owns the selected element, set the default value
                if (selectedUMLElement != null) {
                    // A selected diagram becomes the default diagram itself.
                    if (selectedUMLElement instanceof Diagram) {
                        selectedDiagram = selectedUMLElement;
                    }
                    else {
                        Element container = null;
                        org.eclipse.uml2.Package containerPkg = null;
                        // A package is its own container; any other element walks owners to its
                        // nearest package. For example, a class in package P inside model M gives
                        // P, so P's main diagram becomes the default.
                        if (selectedUMLElement instanceof org.eclipse.uml2.Package) {
                            container = selectedUMLElement;
                        }
                        else {
                            container = selectedUMLElement.getOwner();
                            while (!(container instanceof org.eclipse.uml2.Package) && container != null) {
                                container = container.getOwner();
                            }
                        }
                        containerPkg = (org.eclipse.uml2.Package) container;
                        if (containerPkg != null) {
							selectedDiagram = NamespaceOperations.getMainDiagram(containerPkg);
                        } else {
                            selectedDiagram = null;
                        }
                    }

                    // The text shows the diagram only while the check box is checked; otherwise it
                    // is blanked, although selectedDiagram is still updated.
                    if (selectedDiagram != null && diagramCheckBtn != null && diagramCheckBtn.getSelection()) {
                        diagramText.setText(EObjectUtil.getQName(selectedDiagram, true));
                    }
                    else {
                        diagramText.setText(""); //$NON-NLS-1$
                    }
                }

                // getTarget adapts the node again and replaces a diagram with its container, so
                // the validated target can differ from the element named in the selection text.
                EObject target = getTarget(element);
				// Validation also sets the page message from the status severity.
				isValidTargetSelection = isValidPatternInstanceTarget(target);
				if(isValidTargetSelection){
					// needs to track this if the selection changes (this wizard is being used more then once)
					selectionChanged = true;
					setErrorMessage(null);
					patternInstanceTarget = target;
					setPageComplete(true);
				}else{
					patternInstanceTarget = null;
					setPageComplete(false);
					// An invalid target always gets this error message, even when the status
					// message set during validation was empty.
					setErrorMessage(ResourceManager.getI18NString("ApplyPatternWizardPage1.11")); //$NON-NLS-1$
				}
			}
		}
	}

	private boolean isValidPatternInstanceTarget(Object target) {
		// A null target covers nodes that are not adaptable or do not adapt to an EObject.
		if(target == null || patternDef == null){
			return false;
		}
		
		// A fresh status per call keeps messages from an earlier target out of this one.
		status = new PatternStatus(); // this target's status, which the instance creation adds to
		boolean validTarget = PatternService.getInstance().isValidInstanceTarget(target, patternDef, status);
		
		// Maps severity to the page message type; an ERROR also marks the page incomplete, and a
		// lower severity with no match clears the message.
		if(status.getSeverity() == IStatus.ERROR){
			setMessage(status.getMessage(), WizardPage.ERROR);
			setPageComplete(false);
		}else if (status.getSeverity() == IStatus.WARNING){
			setMessage(status.getMessage(), WizardPage.WARNING);
		}else if (status.getSeverity() == IStatus.INFO){
			setMessage(status.getMessage(), WizardPage.INFORMATION);
		}else{
			setMessage(null);
		}
		return validTarget;
	}

	/**
	 * This is a silent variant used by PatternInstanceFilter for every tree node. It fills a
	 * status of its own and never touches page messages.
	 */
	final boolean isValidTarget(Object target) {
		if(target == null || patternDef == null){
			return false;
		}
		
		// The status is discarded, so filtering tree nodes never replaces the status field that
		// getNextPage uses.
		return PatternService.getInstance().isValidInstanceTarget(target, patternDef, new PatternStatus());
	}
	
	private IViewerElement getRootElement() {
		if (rootElement == null) {
			// Created once with a null argument and reused as the tree's input.
			rootElement = new BaseViewerElement(null);
		}
		return rootElement;
	}
	
	final EObject getTarget(Object object) {
		// Tree nodes that are not IAdaptable give no target; the filter then looks only at their
		// children.
		if (!(object instanceof IAdaptable))
			return null;
		IAdaptable adaptable = (IAdaptable) object;
		Class eObjectType = eObjectClass;
		if (eObjectType == null) {
			try {
				eObjectType = Class.forName("org.eclipse.emf.ecore.EObject"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			eObjectClass = eObjectType;
		}
		EObject element = (EObject) adaptable.getAdapter(eObjectType);
		// If they selected a diagram, use its container instead
		if (element != null) {
			EClass eClazz = element.eClass();
			// Exact identity with the Diagram class, not an instanceof test.
			Class instanceClass = eClazz.getInstanceClass();
			Class diagramType = diagramClass;
			if (diagramType == null) {
				try {
					diagramType = Class.forName("com.ibm.xtools.notation.Diagram"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				diagramClass = diagramType;
			}
			if (instanceClass == diagramType) {
				// The diagram's container becomes the target; for a diagram with no container this
				// returns null.
				element = element
						.eContainer();
			}
			return element;
		}
		return null;
	}
	
	private ViewerFilter getFilter(final IExplorerTreeContentProvider contentProvider) {
		return new PatternInstanceFilter(this, contentProvider);
	}
	
	 public IWizardPage getNextPage(){
		// The parameter page is fetched up front because both the changed and unchanged paths may
		// return it.
		ApplyPatternWizard wizard = (ApplyPatternWizard) getWizard();
		ParameterWizardPage parPage = wizard.getParameterPage();
		if (selectionChanged) {

			// Reset before the work below, so a later call without a new valid selection skips
			// straight to the parameter page.
			selectionChanged = false;
			// only do this if the wizard action is still open
			if(((ApplyPatternWizard) getWizard()).isWriteActionOpen()){
				// Complete the current write action
				OperationUtil.complete();
				
				// close the open UndoInterval and undo it
				MUndoInterval undoIntervalId = OperationUtil.closeUndoInterval();
				((ApplyPatternWizard) getWizard()).setWriteActionOpen(false);
				
				// Undoing the closed interval rolls back the instance created for the previous
				// target before a new one is created.
				if (undoIntervalId != null && undoIntervalId.canUndo()) {
					undoIntervalId.undo();
				}
				
				if (patternInstanceTarget != null) {
					// re-execute the pattern instance creation for the new target (need to re-open write action)
					OperationUtil.openUndoInterval(ResourceManager.getI18NString("ApplyPatternWizard.3")); //$NON-NLS-1$
					OperationUtil.startWrite();
					((ApplyPatternWizard) getWizard()).setWriteActionOpen(true);
					// the interval that creates the instance: the next one of the undo history
					instanceCreationUndoIntervalId = OperationUtil.getUndoIntervals().size();

					// result is a field reused across every call; status is the chosen target's.
					patternInstance = PatternService.getInstance().createPatternInstance(patternDef, patternInstanceTarget, PatternInstanceOption.EnableTrace, result, status);
					// Success needs a non-null instance and a severity below ERROR; the status is
					// shown to the user on both paths.
					if(patternInstance != null && !(status.getSeverity() == IStatus.ERROR)){
						FeedbackToUser.ProcessCommandResults(status);
						
						//clear the previous result and repopulate parameter table
						parPage.getParameterControl().setSelectedParameter(null);
						parPage.getParameterControl().populateParametersToTable();
						
						return parPage;
					} else {
						FeedbackToUser.ProcessCommandResults(status);
						// Marks the selection invalid, so isPageComplete returns false until
						// another valid element is chosen.
						isValidTargetSelection = false;
                        setPageComplete(false);
						return null;
					}
				} else {
					// Reached when the selection changed but no target is set; the wizard stays on
					// this page.
					MessageDialog.openError(getShell(),
						ResourceManager.getI18NString("ApplyPatternWizardPage1.12"), //$NON-NLS-1$
						ResourceManager.getI18NString("ApplyPatternWizardPage1.14")); //$NON-NLS-1$

                    setPageComplete(false);
					return null;
				}
			} else {
				// With no open write action, nothing is recreated and no next page is offered.
				return null;
			}
		} else {
			return parPage;
		}
	}

	public boolean canFlipToNextPage(){
		ApplyPatternWizard wizard = (ApplyPatternWizard) getWizard();
		ParameterWizardPage parPage = wizard.getParameterPage();
		
		// Requires at least one bindable parameter, so a pattern with none can never move to the
		// parameter page from here.
		if(isPageComplete() && parPage.getBindableParameterSize() > 0){
			return true;
		}else{
			return false;
		}
	}

	public AbstractPatternInstance getPatternInstance() {
		return patternInstance;
	}

	Object getPatternInstanceTarget() {
		return patternInstanceTarget;
	}
	
	// return the diagram only if the diagram check button is selected
	EObject getSelectedDiagram() {
        // need to check if the button is selected
        if (diagramCheckBtn != null && diagramCheckBtn.getSelection()) {
        	// Returns the remembered diagram only while the check box is checked; otherwise null,
        	// even if a diagram was chosen.
        	return selectedDiagram;
        }
        else {
        	return null;
        }
	}
	
	int getUndoIntervalId() {
		// -1 means no instance has been created yet.
		return instanceCreationUndoIntervalId;
	}
	
	public boolean isPageComplete() {
		// Completeness comes from the two fields rather than the stored setPageComplete flag; a
		// failed creation sets isValidTargetSelection to false, so this returns false.
		if (patternInstanceTarget != null && isValidTargetSelection) {
			return true;
		} else {
			return false;
		}
	}

	
    public void setVisible(boolean visible){
        super.setVisible(visible);
		// Focuses the tree every time the page is shown or hidden; this needs createControl to
		// have run first.
		treeViewer.getTree().setFocus();
    }

	/**
	 * Class caches shared by all page instances, filled on first use by handleSelection and
	 * getTarget.
	 */
	static Class eObjectClass;
	static Class diagramClass;
}
