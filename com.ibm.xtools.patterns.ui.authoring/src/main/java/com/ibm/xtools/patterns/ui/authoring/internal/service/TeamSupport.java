/*
 * Gathers the workspace files behind a pattern or a pattern library project, chosen by bit flags,
 * and asks the workspace to make the read-only ones editable through validateEdit. Each public
 * entry point builds a list of IFile handles and passes it to validateFileList, which keeps only
 * existing read-only files. Java sources are found by looking up the fully qualified class in the
 * project's Java model, so a class that cannot be found adds no file. The single instance is
 * created on the first getInstance call and holds no state.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.service;

import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPattern;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringProject;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 *  Provides standard mechanisms for supporting Version Control systems to make authoring
 *  artifacts writable.  Read-only artifacts are passed to the workspace validateEdit
 *  mechanism.  Note that this class is for Version Control System actions specific to
 *  artifacts in this plugin.
 */
public class TeamSupport {
	private static TeamSupport instance = null;
	/**
	 * Each flag is its own bit, so callers can OR them together: WRITE_ALL is 0x07, and 0x05
	 * (WRITE_MANIFEST | WRITE_JAVA) selects the manifest and source while skipping the model file.
	 */
	public static final int WRITE_MANIFEST = 0x01;
	public static final int WRITE_EMX = 0x02;
	public static final int WRITE_JAVA = 0x04;
	public static final int WRITE_ALL = WRITE_MANIFEST | WRITE_EMX | WRITE_JAVA;
	private TeamSupport (){}
	
	public static TeamSupport getInstance(){
		if (instance == null) instance = new TeamSupport();
		return instance;
	}
	/**
	 * The manifest and model paths come from RASService and UMLTemplateService and are resolved
	 * against the pattern's project.
	 */
	public IStatus makePatternArtifactsWriteable(AuthoringPattern pattern, int flags){
		ArrayList fileList = new ArrayList();
		IProject project = pattern.getProject().getProjectResource();
		if((flags & WRITE_MANIFEST) == WRITE_MANIFEST){
			String projectRelManifestPath = RASService.getProjectRelPathOfPatternManifest(pattern);
			fileList.add(project.getFile(projectRelManifestPath));
		}
		if ((flags & WRITE_EMX) == WRITE_EMX){
			String modelPath = UMLTemplateService.getInstance().getModelPath(pattern);
			fileList.add(project.getFile(modelPath));
		}
		if ((flags & WRITE_JAVA) == WRITE_JAVA){
			IPath sourcePath = getPatternSourceLocation(pattern, project);
			// A null path means the pattern class was not found in the Java model, so no source
			// file is checked.
			if (sourcePath != null) fileList.add(project.getFile(sourcePath));
		}
		return validateFileList(fileList,project);
	}
	
	/**
	 * The manifest path comes from the project's plug-in data, and WRITE_EMX has no effect here
	 * because a library project has no model file to add.
	 */
	public IStatus makeProjectArtifactsWriteable(AuthoringProject authProject, int flags){
		ArrayList fileList = new ArrayList();
		IProject project = authProject.getProjectResource();
		PluginData pluginData = PluginDataManager.extractPluginData(project);
		if((flags & WRITE_MANIFEST) == WRITE_MANIFEST){
			String projectRelManifestPath = pluginData.manifestPath;
			fileList.add(project.getFile(projectRelManifestPath));
		}
		if ((flags & WRITE_JAVA) == WRITE_JAVA){
			IPath sourcePath = getLibrarySourceLocation(authProject);
			if (sourcePath != null) fileList.add(project.getFile(sourcePath));
		}
		return validateFileList(fileList,project);
	}
	
	private IStatus validateFileList(ArrayList fileList, IProject project){
		IStatus status = Status.OK_STATUS;
		ArrayList readOnlyFiles = new ArrayList();
		Iterator iter = fileList.iterator();
		while (iter.hasNext()){
			IFile nextFile = (IFile)iter.next();
			// Missing files and writable files are left out; if nothing remains, OK_STATUS is
			// returned without calling validateEdit.
			if (nextFile.exists() && nextFile.isReadOnly()){
				readOnlyFiles.add(nextFile);
			}
		}
		if (readOnlyFiles.size() > 0){
			// Passing a typed IFile array to toArray gives an array whose runtime type is IFile[],
			// which the cast on the next line requires.
			Object[] files = readOnlyFiles.toArray(new IFile[readOnlyFiles.size()]);
			IFile[] iFileArray = ((IFile[])files);
			status = project.getWorkspace().validateEdit(iFileArray, getShell());
		}
		return status;
	}
	
	private IPath getPatternSourceLocation(AuthoringPattern pattern, IProject project){
		IPath sourcePath = null;
		String qualifiedClassName = (new StringBuffer(String.valueOf(pattern.getPatternPackage())).append(".").
			append(pattern.getPatternClass())).toString();
		sourcePath = findJavaSourceFile(project, qualifiedClassName);
		return sourcePath;
	}
	private IPath getLibrarySourceLocation(AuthoringProject authProject){
		return findJavaSourceFile(authProject.getProjectResource(),authProject.getPatternLibraryPath());
	}
	private IPath findJavaSourceFile(IProject project, String qualifiedClassName){
		IPath sourcePath = null;
		IJavaProject jproject = JavaCore.create(project);
		IType classType = null;
		try {
			classType = jproject.findType(qualifiedClassName);
		} catch (JavaModelException e) {
			classType = null;
		}
		if (classType != null){
			// A project-relative path is returned because callers pass it to IProject.getFile.
			sourcePath = classType.getResource().getProjectRelativePath();
		}
		return sourcePath;
	}
	
	private static Shell getShell(){
		// The active workbench window's shell is passed to validateEdit as its UI context.
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
	}

}
