package com.ibm.xtools.patterns.ui.authoring.internal.service;

import com.ibm.xtools.patterns.ui.authoring.internal.codegen.PatternGenerator;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPattern;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPatternParameter;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringProject;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringStatus;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Provides a convenient API to access the core services in the ui.authoring plug-in.
 * In particular, this class supports the code generation functions that are invoked from the various
 * parts of the authoring UI.
 * 
 *   This class is a singleton - use getInstance() to get an instance.
 */
public class AuthoringService {
	/**
	 * The instance is created eagerly, so getInstance never returns null, and the JDT listener
	 * below belongs to this one shared instance.
	 */
	private static AuthoringService instance = new AuthoringService();
	private AuthoringJDTListener jdtListener = null;
	
	/**
	 * Gets an instance of the AuthoringService.
	 * @return the AuthoringService
	 */
	public static AuthoringService getInstance(){
		return instance;
	}
	/**
	 * Returns an acceptable default Java class name for the specified name text.
	 * @param name the name
	 * @return a class name
	 */
	public static String defaultClassName(String name){
		// Only the first character is upper-cased, and characters that are not Java identifier
		// parts are dropped. For example "my-pattern" gives "Mypattern", "1st" gives "_1st", and
		// an empty name gives an empty string.
		char[] nameBuffer = name.toCharArray();
		StringBuffer className = new StringBuffer();
		for (int i=0; i<nameBuffer.length; i++){
			switch (i){
				case 0:
					if (Character.isJavaIdentifierStart(nameBuffer[i])){
						className.append(Character.toUpperCase(nameBuffer[i]));
						break;
					}
					//The first character cannot start a Java identifier, so prefix an underscore.
					className.append('_');
					//Continue at default case below - this is intentional
				default:
					if (Character.isJavaIdentifierPart(nameBuffer[i])){
						className.append(nameBuffer[i]);
					}
			}
		}
		return className.toString();
	}
	/**
	 * Gets a default package for the pattern based on the pattern library path of the project.
	 * This method takes the package of the pattern library class (cut before ".lib." if present)
	 * and appends ".patterns" if the package does not already end with ".patterns".
	 * If no library package is found, the method returns ".patterns".
	 * @param proj the AuthoringProject
	 * @return the package in which the pattern is to be defined
	 */
	public static String defaultPatternPackageName(AuthoringProject proj){
		// Examples: "com.x.lib.MyLib" and "com.x.MyLib" both give "com.x.patterns", and
		// "com.x.patterns.MyLib" gives "com.x.patterns" unchanged. A null project or a path with
		// no dot gives ".patterns".
		String pkgName = "";
		if (proj != null){
			String libraryClassName = proj.getPatternLibraryPath();
			int lastSep = libraryClassName.lastIndexOf(".lib.");
			if (lastSep < 0){
				lastSep = libraryClassName.lastIndexOf(".");
			}
			pkgName = lastSep < 0 ? "" : libraryClassName.substring(0,lastSep);
		}
		if (!pkgName.endsWith(".patterns")){
			pkgName += ".patterns";
		}
		return pkgName;
	}
	
	/**
	 * Generates the Java code for a new pattern in a pattern library.
	 * @param pattern the new pattern
	 * @return a status indicating whether generation was successful
	 */
	public IStatus generateCode(AuthoringPattern pattern){
		return PatternGenerator.addPattern(pattern);
	}
	
	/**
	 * Adds a pattern parameter to a pattern, updating the UML definition, the RAS manifest
	 * and the parameter source code.  On failure the parameter is unlinked again.
	 * @param pattern the pattern
	 * @param parameter the parameter to add
	 * @param parameterDependencies a List of AuthoringPatternParameters on which this parameter is dependent
	 * @return an IStatus indicating whether this operation was successful
	 */
	public static IStatus addPatternParameter(AuthoringPattern pattern, AuthoringPatternParameter parameter,
			List parameterDependencies){
		// The parameter is linked to the pattern before any step runs. isTemplateSet records that
		// ensureUMLDefinition succeeded, so a failure in a later step runs it again after the
		// parameter is unlinked.
		boolean isTemplateSet = false;
		IStatus status = new AuthoringStatus();
		parameter.setParent(pattern);
		pattern.modifyParameterDependency(parameterDependencies);
		try {
			// The in-progress flag stays set for all steps and is cleared in finally, even when a
			// step throws.
			pattern.getProject().setResourceChangeInProgress(true);
			status = UMLTemplateService.getInstance().ensureUMLDefinition(pattern);
			if (status.isOK()) {
				isTemplateSet = true;
				status = RASService.addPatternParameter(pattern, parameter);
			}
			if (status.isOK()){
				status = parameter.generateSourceCode();
			}
			if (!(status.isOK())){
				pattern.unlinkParameter(parameter);
				// The status of this second call is discarded, so the caller still receives the
				// original failure.
				if (isTemplateSet) UMLTemplateService.getInstance().ensureUMLDefinition(pattern);
			}
		} catch (Throwable e){
			// A thrown error becomes an ERROR status, and the parameter is unlinked again as above.
			status = new AuthoringStatus(IStatus.ERROR, e);
			pattern.unlinkParameter(parameter);
			if (isTemplateSet) UMLTemplateService.getInstance().ensureUMLDefinition(pattern);
		} finally {
			pattern.getProject().setResourceChangeInProgress(false);
		}
		return status;
		
	}
	
	/**
	 * Creates a pattern.  This creates the pattern manifest, generates the pattern source code
	 * and ensures the UML definition of the pattern.  If the manifest or the source code cannot
	 * be created, the pattern is removed from the project and its manifest is deleted.
	 * @param pattern the pattern to create
	 * @return an IStatus indicating success or failure of the generate operation
	 */
	public IStatus createPattern(AuthoringPattern pattern){
		IStatus status = Status.OK_STATUS;
		try {
			AuthoringProject authProject = pattern.getProject();
			authProject.setResourceChangeInProgress(true);
			// The steps run in order: manifest, source, UML definition. Only ERROR severity stops
			// the sequence; a WARNING or INFO status carries on.
			status = pattern.createPatternManifest();
			if (status.getSeverity() == IStatus.ERROR){
				//Delete the non-existent manifest to avoid the dangling reference situation
				authProject.removePatternFromProject(pattern, false);
				RASService.deletePatternManifest(pattern,true);
			} else { 
				IStatus status1 = pattern.generateSourceCode();
				if (status1.getSeverity() == IStatus.ERROR){
					// This is the same cleanup as for a manifest failure. The pattern is dropped
					// from the project, its manifest is deleted, and the UML definition is not
					// ensured.
					authProject.removePatternFromProject(pattern, false);
					RASService.deletePatternManifest(pattern,true);
					status = status1;
				} else {
					status = UMLTemplateService.getInstance().ensureUMLDefinition(pattern);
				}
			}
		} catch (Throwable t){
			t.printStackTrace();
			status = new AuthoringStatus(IStatus.ERROR,t);
		} finally {
			pattern.getProject().setResourceChangeInProgress(false);
		}
		return status;
	}
	/**
	 * Generates the code for a PatternParameter.
	 * @param parameter the PatternParameter to generate
	 * @return an IStatus indicating whether the operation completed normally
	 */
	public IStatus generateCode(AuthoringPatternParameter parameter){
		return PatternGenerator.addParameter(parameter);
	}
	
	public void openPatternCode(AuthoringPattern pattern){
		PatternGenerator.openPatternCode(pattern);
	}
	
	/**
	 * Opens the associated code for this PatternParameter.
	 * @param parameter the parameter
	 */
	public void openParameterCode(AuthoringPatternParameter parameter){
		PatternGenerator.openParameterCode(parameter);
	}
	/**
	 * Adds the specified project to the JDTListener, creating the listener if needed.
	 * @param project the AuthoringProject
	 */
	public void addProjectToJDTListener(AuthoringProject project){
		// Created lazily. After removeJDTListener clears it, the next call creates a fresh
		// listener.
		if (jdtListener == null) jdtListener = new AuthoringJDTListener();
		jdtListener.addProject(project);
		
	}
	public void removeProjectFromJDTListener(AuthoringProject project){
		if (jdtListener != null){
			jdtListener.removeProject(project);
		}
	}
	
	/**
	 * Removes all AuthoringProjects from the JDTListener, and releases the supporting references.
	 */
	public void removeJDTListener(){
		if (jdtListener != null){
			jdtListener.removeAllProjects();
		}
		jdtListener = null;
	}
}
