package com.ibm.xtools.modeler.ui.ocl.internal.assistant;

import com.ibm.xtools.emf.msl.ocl.internal.helper.OclHelperType;
import com.ibm.xtools.modeler.ui.ocl.internal.actions.IContextChangedListener;
import com.ibm.xtools.modeler.ui.ocl.internal.contentassist.IContentAssistReady;
import com.ibm.xtools.modeler.ui.ocl.internal.editors.OclEditorConfiguration;
import com.ibm.xtools.modeler.ui.ocl.internal.editors.OclPartitionScanner;
import com.ibm.xtools.modeler.ui.ocl.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.ui.ocl.internal.syntaxcoloring.ColorManager;
import com.ibm.xtools.modeler.ui.ocl.internal.util.OclDocument;
import com.ibm.xtools.modeler.ui.ocl.internal.util.OclManager;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.text.rules.DefaultPartitioner;
import org.eclipse.jface.text.source.IOverviewRuler;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Operation;

/**
 * Stand-alone OCL text editor wrapping a SourceViewer. It supplies content assist with the text
 * before the cursor, the context element and the target model. Parsing is attempted only after
 * initContext has accepted a context.
 */
public class OclAssistant
implements IContentAssistReady {

    /**
     * The source viewer inside which this editor exists.
     */
    private ISourceViewer viewer;

    /**
     * The context in which this editor resides.
     */
    private EObject context;

    /**
     * The constraint for which this editor is being used.
     */
    private Constraint constraint;

    /**
     * The model for which this editor is being used.
     */
    private OclHelperType targetModel = OclHelperType.METAMODEL;

    private ListenerList contextChangedListenerList;

    /**
     * Set only by initContext. It stays false until a context passes its checks, and it gates both
     * parse() and hasContext().
     */
    private boolean validContext = false;

    /**
     * Shared by all assistants and created on first use.
     */
    private static ColorManager colorManager;

    private static final String QUERY_PARSE_ERROR =
        ResourceManager.getI18NString("ParseAction.Query.ErrorMessage"); //$NON-NLS-1$

    private static final String QUERY_PARSE_ERROR_W_REASON =
        ResourceManager.getI18NString("ParseAction.Query.ErrorMessageWithReason"); //$NON-NLS-1$	

    public OclAssistant(Composite parent, String oclText) {
        this(parent, oclText, null, null, false, SWT.V_SCROLL | SWT.H_SCROLL);
    }

    public OclAssistant(Composite parent, String oclText, IVerticalRuler ruler, IOverviewRuler overviewRuler,
            boolean showAnnotationsOverview, int styles) {
        viewer = new SourceViewer(parent, ruler, overviewRuler, showAnnotationsOverview, styles);
        contextChangedListenerList = new ListenerList();
        // The configuration gets this assistant as its source of pre-cursor text, context and
        // target model for content assist.
        viewer.configure(new OclEditorConfiguration(getColorManager(), this));
        viewer.setDocument(createDocument(oclText));
    }

    /**
     * Applies the given layout data to the text control.
     * 
     * @param layoutData
     *            the layout data
     */
    public void setLayoutData(Object layoutData) {
        ((SourceViewer) viewer).getControl().setLayoutData(layoutData);
    }

    /**
     * Sets the focus to the OCL editor text control.
     * 
     * @return <code>true</code> if the text control got the focus, and <code>false</code> if it was unable to.
     */
    public boolean setFocus() {
        return ((SourceViewer) viewer).getControl().setFocus();
    }

    /** ---------------- IContentAssistReady Implementation ---------------- **/
    /**
     * The current cursor position is used for retrieving content assist proposals. The implementation of this method uses the getSelection() method of
     * Viewer to retrieve the current cursor. Overload this method to define explicitly the pre-cursor text.
     * 
     * @return A String with the text portion before the current cursor position in the OCL editor.
     */
    public String getPreCursorText() {
        String statement = getOclDocument();
        // Assumes the selection provider returns a TextSelection; any other selection type throws
        // ClassCastException.
        int offset = ((TextSelection) viewer.getSelectionProvider().getSelection()).getOffset();
        // An offset of 0 gives an empty prefix: with "self.name" and
        // the cursor at 0, "" is returned.
        if (offset >= 0) {
            statement = statement.substring(0, offset);
        }
        return statement;
    }

    /**
     * Get the OCL document string in the viewer.
     * 
     * @return The String containing the OCL document.
     */
    public String getOclDocument() {
        return viewer.getDocument().get();
    }

    /**
     * Set the OCL document string in the viewer.
     * 
     * @param docText
     *            The String with which the OCL document is to be set.
     */
    public void setOclDocument(String docText) {
        viewer.getDocument().set(docText);
    }

    /**
     * Get the selected OCL text in the viewer. If none, return empty string
     * 
     * @return String of the selected OCL text.
     */
    public String getSelectedOclText() {
        ISelection sel = viewer.getSelectionProvider().getSelection();
        String selectedText = ""; //$NON-NLS-1$
        // Anything other than a text selection yields an empty string.
        if (sel != null && sel instanceof ITextSelection) {
            selectedText = ((ITextSelection) sel).getText();
        }
        return selectedText;
    }

    /**
     * Get the context element for the selected text object.
     * 
     * @return ModelObject
     */
    public EObject getContext() {
        return context;
    }

    /**
     * Get the model on which the assistant is working.
     * 
     * @return target model for OCL
     */
    public OclHelperType getTargetModel() {
        return targetModel;
    }

    /**
     * Returns file resource, so that edits in OCL can be saved.
     */
    public IFile getFileResource() {
        // Always null, so callers get no file to save edits into.
        return null;
    }

    /**
     * Add listener for changes to OCL context.
     * 
     * @param listener
     *            Listener to be added.
     */
    public void addContextChangedListener(IContextChangedListener listener) {
        contextChangedListenerList.add(listener);
    }

    /**
     * Remove listener for changes to OCL context.
     * 
     * @param listener
     *            Listener to be removed.
     */
    public void removeContextChangedListener(IContextChangedListener listener) {
        contextChangedListenerList.remove(listener);
    }

    /** ---------------- Implementation of OclAssistant for stand-alone OCL usage ---------------- **/

    protected IDocument createDocument(String initialValue) {
        IDocument document = new Document(initialValue);
        if (document != null) {
            IDocumentPartitioner partitioner = new DefaultPartitioner(new OclPartitionScanner(),
                    OclPartitionScanner.getPartitionTypes());
            // The partitioner is connected to the document before being installed on it, so the
            // initial text is already partitioned.
            partitioner.connect(document);
            document.setDocumentPartitioner(partitioner);
        }
        return document;
    }

    /**
     * Reconfigure the OCL editor for a new context/type combination.
     * 
     * @param aContext ModelObject
     * @param aTargetModel OclHelperType
     */
    public void initContext(EObject aContext, OclHelperType aTargetModel) {
        // Set loaded context and target model
        context = aContext;
        targetModel = aTargetModel;
        validContext = false;

        // aTargetModel must not be null. Only user-model contexts are restricted: a Class, an
        // Interface, or an Operation that owns the current constraint. Any other target model
        // marks any context valid.
        if (!targetModel.equals(OclHelperType.USERMODEL)
                || context instanceof org.eclipse.uml2.Class
                || context instanceof Interface
                || isValidOperationContext(context)) {
            // We've determined the new context is valid
            validContext = true;
        }
        // Notify registered listeners once the context is checked, so they see hasContext()
        // as it now stands
        Object[] listeners = contextChangedListenerList.getListeners();
        // Every listener is told of both a context change and a target model change, even when
        // only one of them changed.
        for (int i = 0; i < listeners.length; i++) {
            ((IContextChangedListener) listeners[i]).oclContextChanged();
            ((IContextChangedListener) listeners[i]).targetModelChanged();
        }
    }
    
    /**
     * True only for an Operation whose body condition, preconditions or postconditions include the
     * current constraint. For operation contexts, setConstraint must therefore be called before
     * initContext.
     */
    private boolean isValidOperationContext(EObject ctx) {
        boolean result = ctx instanceof Operation;
        if (result) {
            Operation operation = (Operation) ctx;
            // Is the current constraint part of this operation
            result = operation.getBodyCondition() == constraint
                    || operation.getPreconditions().contains(constraint)
                    || operation.getPostconditions().contains(constraint);
        }
        return result;
    }

    /**
     * Set the constraint for which this editor is being edited.
     * 
     * @param constraint Constraint
     */
    public void setConstraint(Constraint constraint) {
        // Set loaded constraint
        this.constraint = constraint;
    }

    /**
     * Return the constraint for this editor.
     * 
     * @return Constraint
     */
    public Constraint getConstraint() {
        return constraint;
    }

    /**
     * Return the source viewer.
     * 
     * @return ISourceViewer
     */
    public ISourceViewer getViewer() {
        return viewer;
    }

    /**
     * Return the control of the source viewer.
     * 
     * @return Control
     */
    public Control getControl() {
        return ((SourceViewer) viewer).getControl();
    }

    /**
     * Parse the current OCL text in the assistant.
     * 
     * @return String the message if any errors
     */
    public String parse() {
        // Empty on success, otherwise a localized error message.
        String errMsg = ""; //$NON-NLS-1$
        // Cannot parse if context was not validated
        if (validContext) {
            // Query specific context
            EObject context = getContext();
            // In the user model, OCL for an operation is parsed in the context of the operation's
            // owner.
            if (getTargetModel() == OclHelperType.USERMODEL) {
                if (getContext() instanceof Operation) {
                    Operation operation = (Operation) getContext();
                    context = operation.getOwner();
                }
            }
            OclDocument oclDoc = new OclDocument(getOclDocument(), context, getTargetModel());
            oclDoc.setConstraint(getConstraint());
            try {
                OclManager.getInstance().parse(oclDoc);
            } catch (Exception exc) {
                String excMsg = exc.getMessage();
                // The template with a reason is used only when the exception carries non-blank
                // text, which becomes argument {0}.
                if (excMsg != null && excMsg.trim().length() > 0) {
                    Object[] arguments = new Object[1];
                    arguments[0] = excMsg;
                    errMsg = MessageFormat.format(QUERY_PARSE_ERROR_W_REASON, arguments);
                } else {
                    errMsg = QUERY_PARSE_ERROR;
                }
            }
        } else {
            // An unvalidated context gives the generic error without attempting a parse.
            errMsg = QUERY_PARSE_ERROR;
        }
        return errMsg;
    }

    private static ColorManager getColorManager() {
        if (colorManager == null) {
            colorManager = new ColorManager();
        }
        return colorManager;
    }

    /**
     * Context may not exist at the time that OCL editor starts, so return false if the context is not resolved.
     */
    public boolean hasContext() {
        // Both checks are needed: validContext can be true with a null context under a non-user
        // target model.
        if (context != null && validContext)
            return true;
        return false;
    }

}
