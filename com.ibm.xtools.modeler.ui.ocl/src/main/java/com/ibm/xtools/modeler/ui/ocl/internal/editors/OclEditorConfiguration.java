/*
 * Configures a JFace source viewer for OCL text, giving syntax coloring to two partitions, the
 * default one and "__ocl_comment", and content assist to the default partition only. The color
 * manager and content-assist-ready editor passed to the constructor are kept for later calls. The
 * scanner and content assistant are built on first request and then reused. The partition names
 * registered in getPresentationReconciler must match those returned by getConfiguredContentTypes.
 */
package com.ibm.xtools.modeler.ui.ocl.internal.editors;

import com.ibm.xtools.modeler.ui.ocl.internal.contentassist.ContentAssistProcessor;
import com.ibm.xtools.modeler.ui.ocl.internal.contentassist.IContentAssistReady;
import com.ibm.xtools.modeler.ui.ocl.internal.syntaxcoloring.ColorManager;
import com.ibm.xtools.modeler.ui.ocl.internal.syntaxcoloring.IOclColorConstants;
import com.ibm.xtools.modeler.ui.ocl.internal.syntaxcoloring.NonRuleBasedDamagerRepairer;
import com.ibm.xtools.modeler.ui.ocl.internal.syntaxcoloring.OclScanner;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.contentassist.ContentAssistant;
import org.eclipse.jface.text.contentassist.IContentAssistant;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;

/**
 * The Ocl Source Configuration
 */

public class OclEditorConfiguration
	extends SourceViewerConfiguration {

	/**
	 * Supplies the colors for both the scanner's fallback token and the comment partition's text
	 * attribute.
	 */
	private ColorManager colorManager;
	private OclScanner scanner;
	/**
	 * Cached so that every call to getContentAssistant returns the same assistant.
	 */
	private ContentAssistant contentAssistant;
	private IContentAssistReady caReadyEditor;

	/**
	 * Constructor
	 * 
	 *@param colorManager
	 *            an instance of ColorManager
	 *@param caReadyEditor
	 *            an IContentAssistReady object
	 */
	public OclEditorConfiguration(ColorManager colorManager, IContentAssistReady caReadyEditor) {

		super();
		this.colorManager = colorManager;
		this.caReadyEditor = caReadyEditor;
	}

	/**
	 * getPresentationReconciler
	 *@see org.eclipse.jface.text.source.SourceViewerConfiguration#getPresentationReconciler(org.eclipse.jface.text.source.ISourceViewer)
	 */
	public IPresentationReconciler getPresentationReconciler(ISourceViewer sourceViewer) {
		PresentationReconciler reconciler = new PresentationReconciler();

		// default partition
		DefaultDamagerRepairer dr = new DefaultDamagerRepairer(getOclScanner());
		// One DefaultDamagerRepairer serves as both damager and repairer, so damaged regions of
		// default text are recolored from the tokens the OCL scanner returns.
		reconciler.setDamager(dr, IDocument.DEFAULT_CONTENT_TYPE);
		reconciler.setRepairer(dr, IDocument.DEFAULT_CONTENT_TYPE);

		// ocl comment partition
		NonRuleBasedDamagerRepairer ndr = new NonRuleBasedDamagerRepairer(new TextAttribute(colorManager.getColor(IOclColorConstants.COMMENT)));
		// Comment text is painted in the single COMMENT color without rule scanning, and this
		// partition name must equal the one listed in getConfiguredContentTypes.
		reconciler.setDamager(ndr, "__ocl_comment"); //$NON-NLS-1$
		reconciler.setRepairer(ndr, "__ocl_comment"); //$NON-NLS-1$

		return reconciler;
	}

	/**
	 * Method getOclScanner
	 *@return OclScanner
	 */
	protected OclScanner getOclScanner() {
		// Created once and then shared by every reconciler built afterwards.
		if (scanner == null) {
			scanner = new OclScanner(colorManager);

			// Text that no scanner rule matches falls back to the DEFAULT color.
			scanner.setDefaultReturnToken(new Token(new TextAttribute(colorManager.getColor(IOclColorConstants.DEFAULT))));
		}
		return scanner;
	}

	/**
	 * getConfiguredContentTypes
	 *@param sourceViewer
	 *@return String[]
	 */
	public String[] getConfiguredContentTypes(ISourceViewer sourceViewer) {
		// Lists exactly the two content types that getPresentationReconciler gives damagers and
		// repairers.
		return new String[] {
				IDocument.DEFAULT_CONTENT_TYPE, "__ocl_comment" //$NON-NLS-1$
			};
	}

	/**
	 * getContentAssistant
	 *@param sourceViewer
	 *@return ContentAssistant
	 */
	public IContentAssistant getContentAssistant(ISourceViewer sourceViewer) {
		// Only the first call builds the assistant, and later calls ignore their sourceViewer
		// argument.
		if (contentAssistant == null) {
			contentAssistant = new ContentAssistant();
			contentAssistant.enableAutoActivation(true);
			// The processor is registered only for the default content type, so no proposals
			// appear inside an "__ocl_comment" partition.
			contentAssistant.setContentAssistProcessor(new ContentAssistProcessor(caReadyEditor), IDocument.DEFAULT_CONTENT_TYPE);
		}

		return contentAssistant;
	}
}
