package com.ibm.xtools.transform.uml2.java.internal.model;

import org.eclipse.jdt.core.jdom.DOMFactory;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMFactory;
import org.eclipse.jdt.core.jdom.IDOMImport;
import org.eclipse.jdt.core.jdom.IDOMNode;
import org.eclipse.jdt.core.jdom.IDOMPackage;

/**
 * The Java compilation unit made for a UML classifier: its JDOM tree, its package and its
 * imports.
 */
public class CompilationUnitProxy {

	private final IDOMCompilationUnit unit;

	private final String packageName;

	private final ImportList imports = new ImportList();

	/**
	 * Makes the unit of a type, with its package declaration.
	 * 
	 * @param factory
	 *            the JDOM factory
	 * @param packageName
	 *            the Java package, "" for the default package
	 * @param typeName
	 *            the name of the unit's type
	 */
	public CompilationUnitProxy(IDOMFactory factory, String packageName, String typeName) {
		this.packageName = packageName;
		unit = factory.createCompilationUnit("", typeName); //$NON-NLS-1$
		if (packageName.length() > 0) {
			IDOMPackage declaration = factory.createPackage();
			declaration.setName(packageName);
			unit.addChild(declaration);
		}
	}

	/**
	 * @return the JDOM compilation unit
	 */
	public IDOMCompilationUnit getCompilationUnit() {
		return unit;
	}

	/**
	 * @return the Java package, "" for the default package
	 */
	public String getPackageName() {
		return packageName;
	}

	/**
	 * @return the imports added to the unit
	 */
	public ImportList getImports() {
		return imports;
	}

	/**
	 * Adds an import declaration after the package declaration and the other imports, unless the
	 * name needs none (no package, java.lang, the unit's own package) or is imported already.
	 * 
	 * @param qualifiedName
	 *            the qualified Java name
	 */
	public void addImport(String qualifiedName) {
		int dot = qualifiedName.lastIndexOf('.');
		if (dot < 0 || qualifiedName.substring(0, dot).equals("java.lang") //$NON-NLS-1$
			|| qualifiedName.substring(0, dot).equals(packageName))
			return;
		IDOMNode last = null;
		for (IDOMNode child = unit.getFirstChild(); child != null; child = child.getNextNode()) {
			if (child.getNodeType() == IDOMNode.IMPORT && qualifiedName.equals(child.getName()))
				return;
			if (child.getNodeType() == IDOMNode.IMPORT || child.getNodeType() == IDOMNode.PACKAGE)
				last = child;
		}
		imports.add(new Import(qualifiedName));
		IDOMImport declaration = new DOMFactory().createImport();
		declaration.setName(qualifiedName);
		if (last == null || last.getNextNode() == null) {
			if (last == null && unit.getFirstChild() != null)
				unit.getFirstChild().insertSibling(declaration);
			else
				unit.addChild(declaration);
		} else
			last.getNextNode().insertSibling(declaration);
	}

	/**
	 * @return the Java source of the unit
	 */
	public String getContents() {
		return unit.getContents();
	}
}
