package com.ibm.xtools.transform.uml2.java.internal.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The imports of a compilation unit, one per qualified name, in the order they were added.
 */
public class ImportList {

	private final List imports = new ArrayList();

	/**
	 * Adds an import unless one of its qualified name is there.
	 * 
	 * @return the import of that name in the list
	 */
	public Import add(Import anImport) {
		for (Iterator i = imports.iterator(); i.hasNext();) {
			Import existing = (Import) i.next();
			if (existing.getQualifiedName().equals(anImport.getQualifiedName()))
				return existing;
		}
		imports.add(anImport);
		return anImport;
	}

	/**
	 * @return the imports
	 */
	public Import[] getImports() {
		return (Import[]) imports.toArray(new Import[imports.size()]);
	}
}
