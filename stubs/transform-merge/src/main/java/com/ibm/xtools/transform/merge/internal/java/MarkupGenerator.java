// Stands in for the host's Java merge: the markup that tags generated Java members.
package com.ibm.xtools.transform.merge.internal.java;

import org.eclipse.jdt.core.jdom.IDOMMember;
import org.eclipse.jdt.core.jdom.IDOMNode;

/**
 * Tags the Java members a generator makes with a <code>@generated</code> javadoc tag naming the
 * generator, which a later merge reads to tell generated members from the user's.
 */
public class MarkupGenerator {

	/** The javadoc tag of generated members. */
	public static final String GENERATED_TAG = "@generated"; //$NON-NLS-1$

	private final IGeneratorIdentifier identifier;

	/**
	 * @param identifier
	 *            the generator whose members are tagged
	 */
	public MarkupGenerator(IGeneratorIdentifier identifier) {
		this.identifier = identifier;
	}

	/**
	 * @return the markup line of this generator
	 */
	public String getMarkup() {
		return GENERATED_TAG + " \"" + identifier.getName() + " (" + identifier.getId() + ")\""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * Adds this generator's markup to the javadoc comment of a member (making the comment when it
	 * has none); a member that has it already, and a node that is no member, are left alone.
	 * 
	 * @param node
	 *            a generated node
	 */
	public void addGeneratedMarkup(IDOMNode node) {
		if (!(node instanceof IDOMMember))
			return;
		IDOMMember member = (IDOMMember) node;
		String comment = member.getComment();
		String markup = getMarkup();
		if (comment == null || comment.indexOf("/**") < 0) //$NON-NLS-1$
			member.setComment("/**\n * " + markup + "\n */\n"); //$NON-NLS-1$ //$NON-NLS-2$
		else if (comment.indexOf(markup) < 0) {
			int end = comment.lastIndexOf("*/"); //$NON-NLS-1$
			member.setComment(comment.substring(0, end) + "* " + markup + "\n " + comment.substring(end)); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Adds lines to the javadoc comment of a member (making the comment when it has none), before
	 * its tags.
	 * 
	 * @param member
	 *            a generated member
	 * @param lines
	 *            the lines to add
	 */
	public void appendToJavadoc(IDOMMember member, String[] lines) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < lines.length; i++)
			text.append(" * ").append(lines[i]).append('\n'); //$NON-NLS-1$
		String comment = member.getComment();
		if (comment == null || comment.indexOf("/**") < 0) { //$NON-NLS-1$
			member.setComment("/**\n" + text + " */\n"); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		if (comment.indexOf(text.toString()) >= 0)
			return;
		int tag = comment.indexOf(" * @"); //$NON-NLS-1$
		int at = (tag < 0) ? comment.lastIndexOf(" */") : tag; //$NON-NLS-1$
		member.setComment(comment.substring(0, at) + text + comment.substring(at));
	}
}
