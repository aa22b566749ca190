/*
 * Tests the two stages of OCL colouring. The first stage partitions a sample line with the same
 * FastPartitioner setup as OclDocumentProvider and expects one code region followed by a comment
 * region starting at "--". The second stage starts the registry, configures the syntax-colour
 * service from the oclSyntaxColoringProviders extension point, and runs OclScanner over the code
 * part only. It records the attributes of the keyword, a plain word and a quoted string.
 */
package com.ibm.xtools.modeler.ui.ocl.internal.syntaxcoloring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ibm.xtools.modeler.ui.ocl.internal.editors.OclPartitionScanner;
import com.ibm.xtools.modeler.ui.ocl.internal.services.syntaxcoloring.OclSyntaxColorService;
import com.ibm.xtools.tests.RegistryStarter;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITypedRegion;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.FastPartitioner;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/**
 * OCL text is split into code and comments, and the keywords of the provider contributed on
 * <code>oclSyntaxColoringProviders</code> are coloured.
 */
public class OclScannerTest {

	/**
	 * The word and appears as a keyword, inside a string literal and inside the comment, so one
	 * line covers all three cases.
	 */
	private static final String TEXT = "self.age > 0 and 'and' <> self.email -- and more"; //$NON-NLS-1$

	@Test
	public void commentsArePartitionsOfTheirOwn() {
		IDocument document = new Document(TEXT);
		FastPartitioner partitioner = new FastPartitioner(new OclPartitionScanner(),
			OclPartitionScanner.getPartitionTypes());
		partitioner.connect(document);
		ITypedRegion[] regions = partitioner.computePartitioning(0, document.getLength());
		// Two regions: everything before "--" in the default content type, then the comment
		// running to the end of the line.
		assertEquals(2, regions.length);
		assertEquals(IDocument.DEFAULT_CONTENT_TYPE, regions[0].getType());
		assertEquals("__ocl_comment", regions[1].getType()); //$NON-NLS-1$
		assertEquals(TEXT.indexOf("--"), regions[1].getOffset()); //$NON-NLS-1$
	}

	@Test
	public void keywordsAreColouredStringsAreNot() throws Exception {
		String x = System.getenv("DISPLAY"); //$NON-NLS-1$
		Assumptions.assumeTrue(x != null && x.length() > 0, "no DISPLAY: colours need an X display, run the tests under Xvfb"); //$NON-NLS-1$
		RegistryStarter.start();
		// as the plug-in class does when it is created
		OclSyntaxColorService.getInstance().configureProviders(Platform.getExtensionRegistry()
			.getExtensionPoint("com.ibm.xtools.modeler.ui.ocl", "oclSyntaxColoringProviders") //$NON-NLS-1$ //$NON-NLS-2$
			.getConfigurationElements());
		Display display = Display.getDefault();
		ColorManager colors = new ColorManager();
		try {
			OclScanner scanner = new OclScanner(colors);
			IDocument document = new Document(TEXT);
			// The range stops at "--", so the "and" in the comment is never scanned and cannot
			// overwrite the keyword's attribute.
			scanner.setRange(document, 0, TEXT.indexOf("--")); //$NON-NLS-1$
			TextAttribute keyword = null;
			TextAttribute word = null;
			TextAttribute string = null;
			for (IToken token = scanner.nextToken(); !token.isEOF(); token = scanner.nextToken()) {
				// The token's text is cut from TEXT by its offset and length; the quoted literal
				// shows up as the whole token 'and', not as the keyword.
				String text = TEXT.substring(scanner.getTokenOffset(), scanner.getTokenOffset() + scanner.getTokenLength());
				if (text.equals("and")) //$NON-NLS-1$
					keyword = (TextAttribute) token.getData();
				else if (text.equals("age")) //$NON-NLS-1$
					word = (TextAttribute) token.getData();
				else if (text.equals("'and'")) //$NON-NLS-1$
					string = (TextAttribute) token.getData();
			}
			assertEquals(IOclColorConstants.KEYWORD, keyword.getForeground().getRGB());
			assertEquals(SWT.BOLD, keyword.getStyle());
			assertEquals(IOclColorConstants.DEFAULT, word.getForeground().getRGB());
			assertEquals(IOclColorConstants.STRING, string.getForeground().getRGB());
			// The keyword provider passes a null background, so the keyword's attribute carries
			// none.
			assertNull(keyword.getBackground());
		} finally {
			colors.dispose();
			// The colours are disposed before the display they were created on.
			display.dispose();
		}
	}
}
