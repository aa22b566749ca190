/*
 * Hosts a text editor for OCL expressions with a panel above the text for picking a context model
 * element and a target model, either metamodel or user model. Parse and evaluate actions and
 * content assist read the chosen context, the target and the editor text through the public
 * getters. Registered IContextChangedListener objects are notified whenever the context or the
 * target changes. createPartControl must run before getTargetModel is called, because that method
 * builds the combo and rearranges the superclass's single child under the control panel.
 */
package com.ibm.xtools.ocl.ui.internal.editors;

import com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.emf.msl.internal.ocl.helper.IUserModelOclUtil;
import com.ibm.xtools.emf.msl.internal.services.IMetaModel;
import com.ibm.xtools.emf.msl.internal.util.MSLUtil;
import com.ibm.xtools.emf.msl.ocl.internal.helper.OclHelperType;
import com.ibm.xtools.modeler.internal.providers.label.ModelLabelProvider;
import com.ibm.xtools.modeler.ui.ocl.internal.actions.IContextChangedListener;
import com.ibm.xtools.modeler.ui.ocl.internal.actions.IOclProvider;
import com.ibm.xtools.modeler.ui.ocl.internal.contentassist.IContentAssistReady;
import com.ibm.xtools.modeler.ui.ocl.internal.editors.OclDocumentProvider;
import com.ibm.xtools.modeler.ui.ocl.internal.editors.OclEditorConfiguration;
import com.ibm.xtools.modeler.ui.ocl.internal.syntaxcoloring.ColorManager;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.msl.ui.internal.dialogs.SelectElementDialog;
import com.ibm.xtools.ocl.ui.internal.actions.EvaluateAction;
import com.ibm.xtools.ocl.ui.internal.actions.EvaluateSelectedAction;
import com.ibm.xtools.ocl.ui.internal.actions.ParseAction;
import com.ibm.xtools.ocl.ui.internal.actions.ParseSelectedAction;
import com.ibm.xtools.ocl.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.uml.core.internal.util.UMLModelUtil;

import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Profile;
import org.eclipse.uml2.UML2Package;

/**
 * The editor also acts as its own IOclProvider adapter, so callers that ask it for that interface
 * get this instance back.
 */
public class OclEditor
	extends TextEditor
	implements IOclProvider, IContentAssistReady {

	/**
	 * Read-only field that shows the context's name, or an invalid-context message after a target
	 * change rejects the context.
	 */
	Text contextText;
	/**
	 * Item 0 is the metamodel entry and item 1 the user model entry; the field stays null until
	 * createPartControl runs.
	 */
	private CCombo targetModelCombo;

	/**
	 * The raw element picked in the browse dialog, where null means no context; getContext may
	 * hand out a substitute for it instead.
	 */
	private EObject context;
	private ColorManager colorManager;
	/**
	 * Filled by add/removeContextChangedListener and walked by setContext and targetModelChanged.
	 */
	private ListenerList contextChangedListenerList;

	/**
	 * Created in createPartControl and put into the context menu only while a context is set.
	 */
	private IAction parseAction;
	private IAction parseSelectedAction;
	private IAction evaluateAction;
	private IAction evaluateSelectedAction;

	/**
	 * Held from the getContext call that made a pseudo stereotyped element until the next
	 * getContext call or dispose releases it.
	 */
	private IUserModelOclUtil userModelOclUtil;

	public static final String ID =
		"com.ibm.xtools.ocl.ui.internal.editors.OclEditor"; //$NON-NLS-1$

	/**
	 * Must match the order in which createPartControl adds the combo items: metamodel first, user
	 * model second.
	 */
	private static final int USER_MODEL_IDX = 1;

	private static final String CONTEXT_ELEMENT_STR =
		"OclEditor.ContextElementLabel.Text";

	private static final String BROWSE_STR = "OclEditor.BrowseButton.Text";

	private static final String TARGET_MODEL_STR =
		"OclEditor.TargetModelLabel.Text";

	private static final String META_MODEL_STR =
		"OclEditor.TargetCombo.MetaModelComboItem.Text";
	private static final String USER_MODEL_STR =
		"OclEditor.TargetCombo.UserModelComboItem.Text";

	private static final String SELECT_DLG_TITLE =
		"OclEditor.SelectContextDialog.title";
	private static final String SELECT_DLG_SEL_TITLE =
		"OclEditor.SelectContextDialog.selectionTitle";
	private static final String SELECT_DLG_INVALID_CONTEXT =
		"OclEditor.SelectContextDialog.invalidContextErrorMessage";

	/**
	 * The color manager is shared with the viewer configuration and disposed in dispose.
	 */
	public OclEditor() {
		colorManager = new ColorManager();
		setSourceViewerConfiguration(
			new OclEditorConfiguration(colorManager, this));
		setDocumentProvider(new OclDocumentProvider());
		contextChangedListenerList = new ListenerList();
	}

	public String getOclDocument() {
		return getDocumentProvider().getDocument(getEditorInput()).get();
	}

	public String getSelectedOclText() {
		ISelection sel = getSelectionProvider().getSelection();
		String selectedText = ""; //$NON-NLS-1$
		// Any selection that is not a text selection yields the empty string.
		if (sel != null && sel instanceof ITextSelection) {
			selectedText = ((ITextSelection) sel).getText();
		}
		return selectedText;
	}

	/**
	 * The text before the caret. At offset 0 an empty string is returned.
	 */
	public String getPreCursorText() {
		String statement = getOclDocument();
		// The cast assumes the provider always returns a TextSelection; a negative offset skips
		// the cut and returns the whole document.
		int offset =
			((TextSelection) getSelectionProvider().getSelection()).getOffset();
		if (offset >= 0) {
			statement = statement.substring(0, offset);
		}
		return statement;
	}

	private static Class fileClass;

	public IFile getFileResource() {
		IEditorInput editorInput = getEditorInput();
		// The Class object is looked up once and cached; if the lookup fails, it surfaces as
		// NoClassDefFoundError. The input's adapter result is returned as it is.
		Class c = fileClass;
		if (c == null) {
			try {
				c = Class.forName("org.eclipse.core.resources.IFile"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			fileClass = c;
		}
		IFile fileResource = (IFile) editorInput.getAdapter(c);
		return fileResource;
	}

	private static Class elementClass;

	/**
	 * Any helper kept by an earlier call is released first. In user-model mode, or for a plain or
	 * unstereotyped element, the stored context is returned unchanged. A null context also passes
	 * through, because isInstance is false for null.
	 */
	public EObject getContext() {
		releaseUserModelOclUtil();
		if (getTargetModel() == OclHelperType.METAMODEL) {
			// The context can be a RSA stereotyped element, we need to create a
			// pseudo stereotyped EClassifier to represent the element as the
			// expression can full qualify to access the existing stereotype
			Class c = elementClass;
			if (c == null) {
				try {
					c = Class.forName("org.eclipse.uml2.Element"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				elementClass = c;
			}
			if (c.isInstance(context)) {
				Element el = (Element) context;
				Set appliedStereotypes = el.getAppliedStereotypes();
				if (appliedStereotypes != null
					&& !appliedStereotypes.isEmpty()) {

					// Only here is userModelOclUtil set; it stays held so that the pseudo element
					// it creates remains usable until the next release.
					IMetaModel metamodel = MSLUtil.getMetaModel(context);
					userModelOclUtil = metamodel.getUserModelOclUtil();
					return userModelOclUtil
						.createPseudoStereotypedEModelElement(el,
							appliedStereotypes);
				}
			}
		}
		return context;
	}

	public OclHelperType getTargetModel() {
		// Any selection other than index 1 counts as the metamodel, including no selection (-1).
		if (targetModelCombo.getSelectionIndex() == USER_MODEL_IDX)
			return OclHelperType.USERMODEL;
		else
			return OclHelperType.METAMODEL;
	}

	private static Class oclProviderClass;

	/**
	 * Requests for IOclProvider return this editor; every other type goes to the TextEditor
	 * adapter lookup.
	 */
	public Object getAdapter(Class adapter) {

		Object adapterObj = null;

		Class c = oclProviderClass;
		if (c == null) {
			try {
				c =
					Class
						.forName("com.ibm.xtools.modeler.ui.ocl.internal.actions.IOclProvider"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			oclProviderClass = c;
		}
		if (adapter.equals(c)) {
			adapterObj = this;
		} else {
			adapterObj = super.getAdapter(adapter);
		}
		return adapterObj;
	}

	public void createPartControl(Composite parent) {
		super.createPartControl(parent);
		Control[] children = parent.getChildren();
		// The superclass is expected to leave exactly one child, the text area; any other count
		// fails the assertion below.
		if (children != null && children.length == 1) {
			parent.setLayout(new FormLayout());

			TabbedPropertySheetWidgetFactory widgetFactory =
				new TabbedPropertySheetWidgetFactory();

			// All panels copy the text area's background so that the header blends with it.
			Color bkg = children[0].getBackground();
			FormData data = new FormData();
			GridData gridData = null;

			// create the control panel to hold the context panel and target
			// panel
			Composite controlPanel = widgetFactory.createComposite(parent);
			data.top = new FormAttachment(0, 0);
			data.right = new FormAttachment(100, 0);
			data.left = new FormAttachment(0, 10);
			controlPanel.setLayoutData(data);

			// Determine if we have any space available, and consequently no
			// need to wrap, 
			// Does it fit using two columns?
			boolean bNewRow = this.needsNewRow(parent);

			//GridLayout
			GridLayout controlLayout = new GridLayout();
			controlLayout.numColumns = bNewRow ? 1 : 2;

			controlPanel.setLayout(controlLayout);
			controlPanel.setBackground(bkg);

			// create the context panel
			Composite contextPanel = widgetFactory.createComposite(controlPanel);
			FormLayout contextLayout = new FormLayout();
			contextPanel.setLayout(contextLayout);

			// Center the context panel vertically
			gridData = new GridData(GridData.BEGINNING);
			gridData.grabExcessVerticalSpace = true;
			gridData.verticalAlignment = SWT.CENTER;
			contextPanel.setLayoutData(gridData);

			contextPanel.setBackground(bkg);

			// Add context label
			FormData formData = new FormData();
			Label contextElementLabel =
				widgetFactory.createLabel(contextPanel, ResourceManager
					.getI18NString(CONTEXT_ELEMENT_STR));
			contextElementLabel.setBackground(bkg);
			formData = new FormData();
			formData.left = new FormAttachment(0, 0);
			// Attaching at 50% with an offset of minus half the label's height centres it
			// vertically; a label 16 pixels high gets an offset of -8.
			formData.top =
				new FormAttachment(50, -contextElementLabel.computeSize(
					SWT.DEFAULT, SWT.DEFAULT).y / 2);
			contextElementLabel.setLayoutData(formData);

			// Add text to hold context name
			contextText = widgetFactory.createText(contextPanel, "", SWT.SINGLE //$NON-NLS-1$
				| SWT.READ_ONLY);
			formData = new FormData();
			formData.left =
				new FormAttachment(contextElementLabel, 5, SWT.RIGHT);
			// The 175-pixel width here is the same figure that needsNewRow adds when it estimates
			// the header width.
			formData.right = new FormAttachment(contextText, 175, SWT.LEFT);
			formData.top =
				new FormAttachment(50, -contextText.computeSize(SWT.DEFAULT,
					SWT.DEFAULT).y / 2);
			contextText.setLayoutData(formData);

			// Add Browse button to be able to select context
			Button browseButton =
				widgetFactory.createButton(contextPanel, ResourceManager
					.getI18NString(BROWSE_STR), SWT.NONE);
			// The Browse button opens the element picker, which may replace the context.
			browseButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					browseModel();
				}
			});
			formData = new FormData();
			formData.left = new FormAttachment(contextText, 10, SWT.RIGHT);
			formData.top =
				new FormAttachment(50, -(browseButton.computeSize(SWT.DEFAULT,
					SWT.DEFAULT).y / 2));
			browseButton.setLayoutData(formData);

			// create the target panel
			Composite targetPanel = widgetFactory.createComposite(controlPanel);
			FormLayout targetLayout = new FormLayout();
			targetPanel.setLayout(targetLayout);

			// Let the target panel take the extra horizontal space when it
			// shares a row with the context panel
			gridData =
				new GridData(bNewRow
					? GridData.BEGINNING
					: GridData.END);
			// Side by side, the target panel takes the spare width and hugs the right end;
			// stacked, it starts at the left.
			gridData.grabExcessHorizontalSpace = !bNewRow;
			gridData.grabExcessVerticalSpace = true;
			// Giving the target panel the context panel's height keeps both rows the same height.
			gridData.heightHint =
				contextPanel.computeSize(SWT.DEFAULT, SWT.DEFAULT).y;
			gridData.verticalAlignment = SWT.CENTER;
			targetPanel.setLayoutData(gridData);

			targetPanel.setBackground(bkg);

			// Add target model label
			Label targetModelLabel =
				widgetFactory.createLabel(targetPanel, ResourceManager
					.getI18NString(TARGET_MODEL_STR));
			targetModelLabel.setBackground(bkg);
			formData = new FormData();
			// A 10-pixel gap separates the target label from the context panel only when they
			// share a row.
			formData.left = new FormAttachment(bNewRow ? 0 : 10, 0);
			formData.top =
				new FormAttachment(50, -targetModelLabel.computeSize(
					SWT.DEFAULT, SWT.DEFAULT).y / 2);
			targetModelLabel.setLayoutData(formData);

			// Add combo box to allow user to select target model
			targetModelCombo = widgetFactory.createCCombo(targetPanel, SWT.READ_ONLY);
			targetModelCombo.add(ResourceManager.getI18NString(META_MODEL_STR));
			targetModelCombo.add(ResourceManager.getI18NString(USER_MODEL_STR));
			// New editors start in metamodel mode.
			targetModelCombo.select(0);

			targetModelCombo.addSelectionListener(new SelectionAdapter() {

				public void widgetSelected(SelectionEvent e) {
					// Switching the target can invalidate the current context, so the change is
					// checked and broadcast.
					targetModelChanged();
				}
			});

			formData = new FormData();
			formData.left =
				new FormAttachment(targetModelLabel, 5, SWT.RIGHT);
			formData.right =
				new FormAttachment(targetModelCombo, 120, SWT.LEFT);
			formData.top =
				new FormAttachment(50, -targetModelCombo.computeSize(
					SWT.DEFAULT, SWT.DEFAULT).y / 2);
			targetModelCombo.setLayoutData(formData);

			// Add an empty composite between the control panel and the text control
			// panel to create a border around the control panel
			Composite border = new Composite(parent, SWT.NONE);
			data = new FormData();
			data.left = new FormAttachment(0, 0);
			data.top =
				new FormAttachment(controlPanel, 0, SWT.BOTTOM);
			data.right = new FormAttachment(100, 0);
			data.bottom = new FormAttachment(controlPanel, 1, SWT.BOTTOM);
			border.setBackground(Display.getCurrent().getSystemColor(
				SWT.COLOR_WIDGET_NORMAL_SHADOW));
			border.setLayoutData(data);

			data = new FormData();
			data.left = new FormAttachment(0, 0);
			data.top =
				new FormAttachment(border, 0, SWT.BOTTOM);
			data.right = new FormAttachment(100, 0);
			data.bottom = new FormAttachment(100, 0);
			// The original text area is reattached under the border line and fills the rest of the
			// editor.
			children[0].setLayoutData(data);

			parseAction = new ParseAction(this, false);
			parseSelectedAction = new ParseSelectedAction(this, false);
			evaluateAction = new EvaluateAction(this, false);
			evaluateSelectedAction = new EvaluateSelectedAction(this, false);

		} else {
			// Reached when the superclass did not produce exactly one child.
			Assert.isTrue(false, "The editor cannot be constructed."); //$NON-NLS-1$
		}
	}

	protected void browseModel() {
		// The dialog runs inside a read operation so that model elements can be browsed and named.
		OperationUtil.runAsRead(new MRunnable() {
			public Object run() {
				ModelLabelProvider mlp = new ModelLabelProvider();
				// The dialog uses the display's active shell, or the workbench window's shell when
				// no shell is active.
				SelectElementDialog dialog =
					new SelectElementDialog(Display.getCurrent()
						.getActiveShell() != null
						? Display.getCurrent().getActiveShell()
						: PlatformUI.getWorkbench().getActiveWorkbenchWindow()
							.getShell(), mlp) {

						protected boolean isValidSelection(List currentSelectedElements) {
							// OK is allowed only when exactly one element is selected and the
							// current target model accepts it.
							if (currentSelectedElements.size() == 1
								&& isSupportedByTargetModel(currentSelectedElements
									.get(0)))
								return true;
							else
								return false;
						}

						protected boolean isDisplayableRuleRecursive(Object element) {
							// Models and profiles outside the workspace are hidden; every other
							// element is shown.
							if (element instanceof Model
								|| element instanceof Profile) {
								return UMLModelUtil
									.isInWorkspace((org.eclipse.uml2.Package) element);

							} else {
								return true;
							}
						}
					};

				dialog.setDialogTitle(ResourceManager
					.getI18NString(SELECT_DLG_TITLE));
				dialog.setSelectionTitle(ResourceManager
					.getI18NString(SELECT_DLG_SEL_TITLE));
				// On OK, the field shows the element's name, or its qualified name when the name
				// is null or empty; the tooltip always shows the qualified name.
				if (dialog.open() == Window.OK) {
					EObject eObj = (EObject) dialog.getSelectedElements().get(0);
					setContext(eObj);
					String name = EObjectUtil.getName(eObj);
					if (name != null && name.length() > 0) {
						contextText.setText(name);
					} else {
						contextText
							.setText(EObjectUtil.getQName(eObj, true));
					}
					contextText
						.setToolTipText(EObjectUtil.getQName(
							eObj, true));
				}
				// The label provider is disposed whether or not the dialog was confirmed.
				mlp.dispose();
				return null;
			}

		});

	}

	/**
	 * A context the new target rejects is cleared and replaced by a message; with no context the
	 * field is blanked. In either case every listener gets targetModelChanged, after setContext
	 * has already sent oclContextChanged.
	 */
	protected void targetModelChanged() {
		if (context != null && !isSupportedByTargetModel(context)) {
			setContext(null);
			contextText
				.setText(ResourceManager
					.getI18NString(SELECT_DLG_INVALID_CONTEXT));
			contextText.setToolTipText(null);

		} else if (context == null) {
			contextText.setText("");//$NON-NLS-1$
			contextText.setToolTipText(null);
		}

		Object[] listeners = contextChangedListenerList.getListeners();

		for (int i = 0; i < listeners.length; i++) {
			((IContextChangedListener) listeners[i]).targetModelChanged();
		}
	}

	/**
	 * Non-UML objects, and models or profiles outside the workspace, are never supported. The
	 * metamodel accepts any other UML element, while the user model needs a Class or Interface
	 * kind. For example, a Package inside a workspace model passes in metamodel mode and fails in
	 * user-model mode.
	 */
	final boolean isSupportedByTargetModel(Object obj) {
		boolean supported = false;
		if (obj != null && obj instanceof Element) {
			if ((obj instanceof Model || obj instanceof Profile)
				&& !UMLModelUtil
					.isInWorkspace((org.eclipse.uml2.Package) obj)) {
				return false;
			}

			if (getTargetModel().equals(OclHelperType.USERMODEL)) {
				supported =
					EObjectContainmentUtil.isAnySubtypeOfKinds(
						(EObject) obj, new EClass[] {
							UML2Package.eINSTANCE.getClass_(),
							UML2Package.eINSTANCE.getInterface()});
			} else {
				supported = true;
			}
		}
		return supported;
	}

	protected void editorContextMenuAboutToShow(IMenuManager menu) {
		super.editorContextMenuAboutToShow(menu);

		// Without a context, no OCL actions are added.
		if (context != null) {
			menu.add(new Separator("ocl")); //$NON-NLS-1$
			ISelection sel = getSelectionProvider().getSelection();
			boolean selectedText = false;
			if (sel != null && sel instanceof ITextSelection) {
				// The "selected" actions appear only when the selection is non-empty.
				if (((ITextSelection) sel).getLength() > 0) {
					selectedText = true;
				}
			}

			menu.appendToGroup("ocl", parseAction); //$NON-NLS-1$
			if (selectedText) {
				menu.appendToGroup("ocl", parseSelectedAction); //$NON-NLS-1$
			}

			// Evaluation is offered only in metamodel mode.
			if (getTargetModel().equals(OclHelperType.METAMODEL)) {
				menu.appendToGroup("ocl", evaluateAction); //$NON-NLS-1$
				if (selectedText) {
					menu
						.appendToGroup("ocl", evaluateSelectedAction); //$NON-NLS-1$
				}
			}
		}
	}

	public void dispose() {
		// Releases any pseudo-element helper and the colors before the superclass tears down the
		// editor.
		releaseUserModelOclUtil();
		colorManager.dispose();
		super.dispose();
	}

	public void addContextChangedListener(IContextChangedListener listener) {
		contextChangedListenerList.add(listener);
	}

	public void removeContextChangedListener(IContextChangedListener listener) {
		contextChangedListenerList.remove(listener);
	}

	protected void setContext(EObject newContext) {
		// Listeners hear about every call, even one with null or with the same element.
		context = newContext;
		Object[] listeners = contextChangedListenerList.getListeners();

		for (int i = 0; i < listeners.length; i++) {
			((IContextChangedListener) listeners[i]).oclContextChanged();
		}
	}

	/**
	 * Safe to call repeatedly, because the field is nulled after release.
	 */
	protected void releaseUserModelOclUtil() {
		if (userModelOclUtil != null) {
			userModelOclUtil.release();
			userModelOclUtil = null;
		}
	}

	public boolean hasContext() {
		if (context != null) {
			return true;
		} else {
			return false;
		}
	}

	private int getStandardLabelWidth(Composite parent, String label) {
		// The GC is created just to measure text and must be disposed to free its native resource.
		GC gc = new GC(parent);
		int width = gc.textExtent(label).x;
		gc.dispose();
		return width;
	}

	protected boolean needsNewRow(Composite parent) {
		// Compares the width of the editor's grandparent with an estimate: three text widths plus
		// fixed 20, 175 and 120 pixels. Texts measuring 90, 50 and 80 pixels give 535, so a width
		// of 500 returns true and the header stacks in one column.
		int w = parent.getParent().getParent().getBounds().width;
		int width =
			getStandardLabelWidth(parent, ResourceManager
				.getI18NString(CONTEXT_ELEMENT_STR))
				+ getStandardLabelWidth(parent, ResourceManager
					.getI18NString(BROWSE_STR))
				+ getStandardLabelWidth(parent, ResourceManager
					.getI18NString(TARGET_MODEL_STR)) + 20 + 175 + 120;

		return width > w;
	}

}
