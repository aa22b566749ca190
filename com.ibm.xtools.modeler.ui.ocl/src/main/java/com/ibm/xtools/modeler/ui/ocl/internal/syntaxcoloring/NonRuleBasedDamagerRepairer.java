/*
 * Acts as both damager and repairer for one partition type. getDamageRegion narrows a change down
 * to the lines it touches inside the partition, and createPresentation styles whatever region it
 * is given with the single attribute passed to the constructor. setDocument must be called before
 * getDamageRegion or endOfLineOf, because both read the stored document.
 */
package com.ibm.xtools.modeler.ui.ocl.internal.syntaxcoloring;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.DocumentEvent;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.TextPresentation;
import org.eclipse.jface.text.presentation.IPresentationDamager;
import org.eclipse.jface.text.presentation.IPresentationRepairer;
import org.eclipse.swt.custom.StyleRange;

/**
 * Colours a whole partition with one text attribute (the comments of the OCL editors).
 */
public class NonRuleBasedDamagerRepairer
	implements IPresentationDamager, IPresentationRepairer {

	private IDocument document;

	private final TextAttribute defaultTextAttribute;

	/**
	 * @param defaultTextAttribute the attribute of the partitions repaired
	 */
	public NonRuleBasedDamagerRepairer(TextAttribute defaultTextAttribute) {
		this.defaultTextAttribute = defaultTextAttribute;
	}

	public void setDocument(IDocument document) {
		this.document = document;
	}

	/**
	 * @return the end of the line of the offset, its delimiter excluded
	 */
	protected int endOfLineOf(int offset) throws BadLocationException {
		// If offset lies within its line's text, that line's end is returned. Otherwise the offset
		// is in the delimiter, so the end of the next line is used, or the document length when
		// there is no next line.
		IRegion info = document.getLineInformationOfOffset(offset);
		if (offset <= info.getOffset() + info.getLength()) {
			return info.getOffset() + info.getLength();
		}
		int line = document.getLineOfOffset(offset);
		try {
			info = document.getLineInformation(line + 1);
			return info.getOffset() + info.getLength();
		} catch (BadLocationException x) {
			return document.getLength();
		}
	}

	public IRegion getDamageRegion(ITypedRegion partition, DocumentEvent event,
			boolean documentPartitioningChanged) {
		if (!documentPartitioningChanged) {
			try {
				IRegion info = document.getLineInformationOfOffset(event.getOffset());
				int start = Math.max(partition.getOffset(), info.getOffset());
				// end is where the change stops: the offset plus the inserted text's length, or
				// plus the event length when the text is null. For example, inserting "ab" at 10
				// gives 12.
				int end = event.getOffset()
					+ (event.getText() == null ? event.getLength() : event.getText().length());
				if (info.getOffset() <= end && end <= info.getOffset() + info.getLength()) {
					// the change stays on its line
					end = info.getOffset() + info.getLength();
				} else {
					end = endOfLineOf(end);
				}
				// Clipping to the partition keeps the damage from reaching past the partition's
				// end.
				end = Math.min(partition.getOffset() + partition.getLength(), end);
				return new Region(start, end - start);
			} catch (BadLocationException x) {
				// the whole partition below
			}
		}
		// When the partitioning changed or a line lookup failed, the whole partition is damaged.
		return partition;
	}

	public void createPresentation(TextPresentation presentation, ITypedRegion region) {
		// With a null attribute, no style range is added and the region keeps its existing style.
		if (defaultTextAttribute != null) {
			presentation.addStyleRange(new StyleRange(region.getOffset(), region.getLength(),
				defaultTextAttribute.getForeground(), defaultTextAttribute.getBackground(),
				defaultTextAttribute.getStyle()));
		}
	}
}
