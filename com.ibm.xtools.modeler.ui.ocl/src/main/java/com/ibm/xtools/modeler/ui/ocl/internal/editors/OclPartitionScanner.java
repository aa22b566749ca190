package com.ibm.xtools.modeler.ui.ocl.internal.editors;

import org.eclipse.jface.text.rules.EndOfLineRule;
import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.RuleBasedPartitionScanner;
import org.eclipse.jface.text.rules.Token;

/**
 * Splits OCL text into the default partition and comment partitions: a comment runs from
 * <code>--</code> to the end of its line.
 */
public class OclPartitionScanner
	extends RuleBasedPartitionScanner {

	/** The content type of the comment partitions. */
	public static final String OCL_COMMENT = "__ocl_comment"; //$NON-NLS-1$

	/**
	 * Creates the scanner.
	 */
	public OclPartitionScanner() {
		IToken comment = new Token(OCL_COMMENT);
		setPredicateRules(new IPredicateRule[] {
			new EndOfLineRule("--", comment) //$NON-NLS-1$
		});
	}

	/**
	 * @return the content types of the partitions other than the default one
	 */
	public static String[] getPartitionTypes() {
		return new String[] {OCL_COMMENT};
	}
}
