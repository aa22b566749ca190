package com.ibm.xtools.patterns.ui.authoring.internal.codegen;

import com.ibm.xtools.patterns.ui.authoring.internal.codegen.impl.LibraryDataImpl;
import com.ibm.xtools.patterns.ui.authoring.internal.codegen.impl.ParameterDataImpl;
import com.ibm.xtools.patterns.ui.authoring.internal.codegen.impl.PatternDataImpl;
import com.ibm.xtools.patterns.ui.authoring.internal.codegen.impl.PatternGenImpl;
import com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.ICodeGen;
import com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IParameterData;
import com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPattern;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPatternParameter;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringProject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;

/**
 * Adapts the authoring model to the code generator: a project becomes the library's data with
 * its patterns, a pattern its data with its parameters and their suppliers.
 */
public class PatternGenerator {

	private static final PatternGenImpl generator = new PatternGenImpl();

	private PatternGenerator() {
		// static only
	}

	/**
	 * @param project a project
	 * @param directed the pattern whose code changes, or null
	 * @param directive how its code changes
	 * @return the library's data
	 */
	static LibraryDataImpl library(AuthoringProject project, AuthoringPattern directed, int directive) {
		LibraryDataImpl library = new LibraryDataImpl(project.getProjectResource(), project.getPatternLibraryPath());
		for (Iterator i = project.getPatterns().iterator(); i.hasNext();) {
			AuthoringPattern pattern = (AuthoringPattern) i.next();
			IPatternData data = pattern(pattern);
			data.setCodegenDirective(pattern == directed ? directive : ICodeGen.CODEGEN_PRESERVE);
			library.addPattern(data);
		}
		return library;
	}

	/**
	 * @param pattern a pattern
	 * @return its data with its parameters
	 */
	static IPatternData pattern(AuthoringPattern pattern) {
		PatternDataImpl data = new PatternDataImpl(pattern.getIdentifier(), pattern.getVersion());
		data.setPatternName(pattern.getName());
		data.setPackageName(pattern.getPatternPackage());
		data.setClassName(pattern.getPatternClass());
		Map byParameter = new HashMap();
		for (Iterator i = pattern.getParametersBySequence().iterator(); i.hasNext();) {
			AuthoringPatternParameter parameter = (AuthoringPatternParameter) i.next();
			IParameterData parameterData = new ParameterDataImpl(parameter.getIdentifier(), parameter.getClassName());
			byParameter.put(parameter, parameterData);
			data.addParameter(parameterData);
		}
		for (Iterator i = pattern.getParametersBySequence().iterator(); i.hasNext();) {
			AuthoringPatternParameter parameter = (AuthoringPatternParameter) i.next();
			for (Iterator j = pattern.getSupplierParameters(parameter).iterator(); j.hasNext();)
				((IParameterData) byParameter.get(parameter)).addSupplier((IParameterData) byParameter.get(j.next()));
		}
		return data;
	}

	private static IPatternData inLibrary(AuthoringPattern pattern, int directive) {
		IPatternData[] patterns = library(pattern.getProject(), pattern, directive).getPatterns();
		for (int i = 0; i < patterns.length; i++)
			if (patterns[i].getCodegenDirective() == directive && patterns[i].getClassName().equals(pattern.getPatternClass()))
				return patterns[i];
		IPatternData data = pattern(pattern);
		data.setCodegenDirective(directive);
		library(pattern.getProject(), null, ICodeGen.CODEGEN_PRESERVE).addPattern(data);
		return data;
	}

	/**
	 * Generates a pattern's class and its library's class.
	 * @param pattern the pattern
	 * @return the status
	 */
	public static IStatus addPattern(AuthoringPattern pattern) {
		return generator.addPattern(inLibrary(pattern, ICodeGen.CODEGEN_ADD));
	}

	/**
	 * Generates a pattern's class again with a new parameter.
	 * @param parameter the parameter
	 * @return the status
	 */
	public static IStatus addParameter(AuthoringPatternParameter parameter) {
		IPatternData pattern = inLibrary(parameter.getParent(), ICodeGen.CODEGEN_UPDATE);
		IParameterData data = pattern.getParameterById(parameter.getIdentifier());
		if (data != null)
			data.setCodegenDirective(ICodeGen.CODEGEN_ADD);
		return generator.updatePattern(pattern);
	}

	/**
	 * Generates a pattern's class again without a parameter.
	 * @param pattern the pattern
	 * @param parameter the parameter, no longer in the pattern
	 * @return the status
	 */
	public static IStatus removeParameter(AuthoringPattern pattern, AuthoringPatternParameter parameter) {
		IPatternData data = inLibrary(pattern, ICodeGen.CODEGEN_UPDATE);
		IParameterData removed = new ParameterDataImpl(parameter.getIdentifier(), parameter.getClassName());
		removed.setParent(data);
		return generator.delParameter(removed, true);
	}

	/**
	 * Takes a pattern out of its library's class and deletes its class.
	 * @param pattern the pattern, no longer in its project
	 * @return the status
	 */
	public static IStatus removePattern(AuthoringPattern pattern) {
		LibraryDataImpl library = library(pattern.getProject(), null, ICodeGen.CODEGEN_PRESERVE);
		IPatternData data = pattern(pattern);
		data.setParent(library);
		return generator.delPattern(data, true);
	}

	/**
	 * Opens a pattern's class.
	 * @param pattern the pattern
	 */
	public static void openPatternCode(AuthoringPattern pattern) {
		generator.openPatternCode(inLibrary(pattern, ICodeGen.CODEGEN_PRESERVE));
	}

	/**
	 * Opens a parameter's class.
	 * @param parameter the parameter
	 */
	public static void openParameterCode(AuthoringPatternParameter parameter) {
		IPatternData pattern = inLibrary(parameter.getParent(), ICodeGen.CODEGEN_PRESERVE);
		IParameterData data = pattern.getParameterById(parameter.getIdentifier());
		if (data != null)
			generator.openParameterCode(data);
	}
}
