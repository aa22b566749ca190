// Stands in for the host's UML2 model services layer descriptor of a model library.
package com.ibm.xtools.uml2.msl.internal.util;

/**
 * A model library that the UML2 model services layer ships: its id, name and path.
 */
public class UML2LibraryDescriptor {

	private final String id;

	private final String name;

	private final String path;

	/**
	 * Creates the descriptor of a library.
	 */
	public UML2LibraryDescriptor(String id, String name, String path) {
		this.id = id;
		this.name = name;
		this.path = path;
	}

	/**
	 * @return the id of the library
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the name of the library shown to users
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the path map URI of the library's model
	 */
	public String getPath() {
		return path;
	}
}
