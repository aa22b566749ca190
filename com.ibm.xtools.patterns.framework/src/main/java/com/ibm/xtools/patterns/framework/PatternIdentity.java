package com.ibm.xtools.patterns.framework;

import com.ibm.xtools.patterns.core.IPatternIdentity;

/**
 * The identity of a pattern: its id and version, and the name and version of its library.
 */
public class PatternIdentity implements IPatternIdentity {

	private final AbstractPatternLibrary library;

	private final String libraryName;

	private final String libraryVersion;

	private final String id;

	private final String version;

	/**
	 * @param id
	 *            the pattern's id
	 * @param version
	 *            the pattern's version
	 */
	public PatternIdentity(String id, String version) {
		this(null, null, null, id, version);
	}

	/**
	 * @param library
	 *            the library that owns the pattern
	 * @param id
	 *            the pattern's id
	 * @param version
	 *            the pattern's version
	 */
	public PatternIdentity(AbstractPatternLibrary library, String id, String version) {
		this(library, library == null ? null : library.getName(), library == null ? null : library.getVersion(), id,
			version);
	}

	/**
	 * @param libraryName
	 *            the name of the library
	 * @param libraryVersion
	 *            the version of the library
	 * @param id
	 *            the pattern's id
	 * @param version
	 *            the pattern's version
	 */
	public PatternIdentity(String libraryName, String libraryVersion, String id, String version) {
		this(null, libraryName, libraryVersion, id, version);
	}

	private PatternIdentity(AbstractPatternLibrary library, String libraryName, String libraryVersion, String id,
			String version) {
		this.library = library;
		this.libraryName = libraryName;
		this.libraryVersion = libraryVersion;
		this.id = id;
		this.version = version;
	}

	/**
	 * @return the library that owns the pattern, or null when the identity only names it
	 */
	public AbstractPatternLibrary getLibrary() {
		return library;
	}

	/**
	 * @return the name of the library, or null
	 */
	public String getLibraryName() {
		return libraryName;
	}

	/**
	 * @return the version of the library, or null
	 */
	public String getLibraryVersion() {
		return libraryVersion;
	}

	public String getId() {
		return id;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * Identities are equal when their pattern ids and versions are.
	 */
	public boolean equals(Object other) {
		return other instanceof IPatternIdentity && id.equals(((IPatternIdentity) other).getId())
			&& String.valueOf(version).equals(String.valueOf(((IPatternIdentity) other).getVersion()));
	}

	public int hashCode() {
		return id.hashCode();
	}

	public String toString() {
		return id + ' ' + version;
	}
}
