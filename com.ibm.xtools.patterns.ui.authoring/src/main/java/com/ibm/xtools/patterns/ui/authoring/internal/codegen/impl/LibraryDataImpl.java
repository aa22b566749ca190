/*
 * Holds a pattern library's project, its package and simple class name split from one qualified
 * name, and its patterns in the order added; addPattern also makes the library each pattern's
 * parent.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.codegen.impl;

import com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.ILibraryData;
import com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * A pattern library as the code generator reads it.
 */
public class LibraryDataImpl extends CodeGenImpl implements ILibraryData {

	private final IProject project;

	private final String packageName;

	private final String className;

	private final List patterns = new ArrayList();

	/**
	 * @param project the project
	 * @param qualifiedName the qualified name of the library class
	 */
	public LibraryDataImpl(IProject project, String qualifiedName) {
		this.project = project;
		// Splits at the last dot: "a.b.Lib" gives dot 3, package "a.b" and class "Lib"; with no
		// dot, dot is -1, the package is "" and the whole name is the class.
		int dot = qualifiedName.lastIndexOf('.');
		packageName = dot < 0 ? "" : qualifiedName.substring(0, dot); //$NON-NLS-1$
		className = qualifiedName.substring(dot + 1);
	}

	public IProject getProject() {
		return project;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getClassName() {
		return className;
	}

	public IPatternData[] getPatterns() {
		// Copies into a fresh array, so callers cannot change the list through it.
		return (IPatternData[]) patterns.toArray(new IPatternData[patterns.size()]);
	}

	public void addPattern(IPatternData pattern) {
		// Duplicates are not checked; a pattern added twice is listed twice.
		patterns.add(pattern);
		pattern.setParent(this);
	}
}
