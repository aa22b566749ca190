/*
 * Extends the file document provider so that each document it creates gets a FastPartitioner
 * driven by OclPartitionScanner, which splits the text into code and comment partitions.
 */
package com.ibm.xtools.modeler.ui.ocl.internal.editors;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.rules.FastPartitioner;
import org.eclipse.ui.editors.text.FileDocumentProvider;

/**
 * The documents of <code>.ocl</code> files, partitioned by the {@link OclPartitionScanner}.
 */
public class OclDocumentProvider
	extends FileDocumentProvider {

	protected IDocument createDocument(Object element)
		throws CoreException {
		IDocument document = super.createDocument(element);
		// If the superclass returns no document, no partitioner is attached and null is passed on.
		if (document != null) {
			IDocumentPartitioner partitioner = new FastPartitioner(new OclPartitionScanner(),
				OclPartitionScanner.getPartitionTypes());
			// The partitioner is connected to the document before it is installed, so it can
			// compute partitions for the existing text.
			partitioner.connect(document);
			document.setDocumentPartitioner(partitioner);
		}
		return document;
	}
}
