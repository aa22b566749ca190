package com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces;

import org.eclipse.core.resources.IProject;

/**
 * The code generator's view of a pattern library: its project, its class and its patterns.
 */
public interface ILibraryData extends ICodeGen {

	/** @return the project */
	public abstract IProject getProject();

	/** @return the package of the library class */
	public abstract String getPackageName();

	/** @return the simple name of the library class */
	public abstract String getClassName();

	/** @return the patterns */
	public abstract IPatternData[] getPatterns();

	/** @param pattern a pattern of the library */
	public abstract void addPattern(IPatternData pattern);
}
