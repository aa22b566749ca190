package com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces;

import org.eclipse.core.runtime.IStatus;

/**
 * Generates, merges and discovers the Java code of pattern libraries.
 */
public interface IPatternGen {

	/** @return the status of generating a pattern's class and its library's */
	public abstract IStatus addPattern(IPatternData pattern);

	/** @return the status of taking a pattern out of its library, and deleting its class if asked */
	public abstract IStatus delPattern(IPatternData pattern, boolean del);

	/** @return the status of generating a pattern's class again */
	public abstract IStatus updatePattern(IPatternData pattern);

	/** @return the status of bringing a pattern's class up to date */
	public abstract IStatus syncPattern(IPatternData pattern);

	/** @return the status of adding a parameter to its pattern's class */
	public abstract IStatus addParameter(IParameterData parameter);

	/** @return the status of generating a parameter again */
	public abstract IStatus updateParameter(IParameterData parameter);

	/** @return the status of taking a parameter out of its pattern's class */
	public abstract IStatus delParameter(IParameterData parameter, boolean del);

	/** @return the status of generating a library class */
	public abstract IStatus createLibrary(ILibraryData library);

	/** @return the status of bringing a library and its patterns up to date */
	public abstract IStatus syncLibrary(ILibraryData library);

	/** Reads a library's patterns from its class. */
	public abstract void discoverLibrary(ILibraryData library);

	/** Marks a pattern's class with a problem. */
	public abstract void addAuthoringProblem(IPatternData patternData, String msg);

	/** Marks a library's class with a problem. */
	public abstract void addAuthoringProblem(ILibraryData libraryData, String msg);

	/** Removes the problems of a pattern's class. */
	public abstract void deleteAuthoringProblems(IPatternData patternData);

	/** Removes the problems of a library's class. */
	public abstract void deleteAuthoringProblems(ILibraryData libraryData);

	/** Opens a pattern's class in its editor. */
	public abstract void openPatternCode(IPatternData patternData);

	/** Opens a parameter's class in its editor. */
	public abstract void openParameterCode(IParameterData parameterData);
}
