package com.ibm.xtools.patterns.ui.authoring.internal.codegen.impl;

import com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.ILibraryData;
import com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData;

/**
 * The template of a pattern library's class: an AbstractPatternLibrary whose
 * getAvailablePatternDefinitions creates each pattern by its qualified class name, as the
 * library's discovery reads it back.
 */
public class LibraryTemplateClass {

	protected final String NL = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$

	/**
	 * @param argument the library's data ({@link ILibraryData})
	 * @return the class's source
	 */
	public String generate(Object argument) {
		ILibraryData library = (ILibraryData) argument;
		StringBuffer code = new StringBuffer();
		if (library.getPackageName().length() > 0)
			code.append("package ").append(library.getPackageName()).append(';').append(NL).append(NL); //$NON-NLS-1$
		code.append("import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;").append(NL); //$NON-NLS-1$
		code.append("import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;").append(NL).append(NL); //$NON-NLS-1$
		code.append("/**").append(NL).append(" * The pattern library of the plug-in.").append(NL); //$NON-NLS-1$ //$NON-NLS-2$
		code.append(" * <!-- begin-user-doc -->").append(NL).append(" * <!-- end-user-doc -->").append(NL); //$NON-NLS-1$ //$NON-NLS-2$
		code.append(" * @generated").append(NL).append(" */").append(NL); //$NON-NLS-1$ //$NON-NLS-2$
		code.append("public class ").append(library.getClassName()).append(" extends AbstractPatternLibrary {").append(NL).append(NL); //$NON-NLS-1$ //$NON-NLS-2$
		code.append("\t/**").append(NL).append("\t * The patterns of the library.").append(NL); //$NON-NLS-1$ //$NON-NLS-2$
		code.append("\t * @generated").append(NL).append("\t */").append(NL); //$NON-NLS-1$ //$NON-NLS-2$
		code.append("\tpublic AbstractPatternDefinition[] getAvailablePatternDefinitions() {").append(NL); //$NON-NLS-1$
		code.append("\t\treturn new AbstractPatternDefinition[] {"); //$NON-NLS-1$
		IPatternData[] patterns = library.getPatterns();
		for (int i = 0; i < patterns.length; i++) {
			code.append(i == 0 ? "" : ",").append(NL).append("\t\t\tnew "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (patterns[i].getPackageName() != null && patterns[i].getPackageName().length() > 0)
				code.append(patterns[i].getPackageName()).append('.');
			code.append(patterns[i].getClassName()).append("(this)"); //$NON-NLS-1$
		}
		code.append(NL).append("\t\t};").append(NL).append("\t}").append(NL).append('}').append(NL); //$NON-NLS-1$ //$NON-NLS-2$
		return code.toString();
	}
}
