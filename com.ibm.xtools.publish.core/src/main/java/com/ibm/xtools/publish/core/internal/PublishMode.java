package com.ibm.xtools.publish.core.internal;

/**
 * How the selection is published: one page per selected root, or one page per package.
 */
public final class PublishMode {

	/** One page per selected root, holding all its packages. */
	public static final PublishMode WEB = new PublishMode("web"); //$NON-NLS-1$

	/** One page per package. */
	public static final PublishMode WEB_PERPACKAGE = new PublishMode("webPerPackage"); //$NON-NLS-1$

	private final String name;

	private PublishMode(String name) {
		this.name = name;
	}

	/**
	 * @return the name of the mode
	 */
	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}
