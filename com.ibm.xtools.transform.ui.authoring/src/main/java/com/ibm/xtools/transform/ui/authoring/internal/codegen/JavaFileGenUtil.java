package com.ibm.xtools.transform.ui.authoring.internal.codegen;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;
import com.ibm.xtools.transform.ui.authoring.internal.TransformationAuthoringConstants;

import java.util.HashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.CodeGeneration;

/**
 * Class with useful functions to use to create UML specific java code skeletons
 */

public final class JavaFileGenUtil {

	/**
	 * Platform line separator, or "\n" if the property is unset; it puts the generated type
	 * comment on its own line.
	 */
	public final static  String delim =System.getProperty("line.separator", "\n");   //$NON-NLS-1$//$NON-NLS-2$

	/**
	 * Returns the package fragment corresponding to the given package name,
	 * creating it in the project's first source folder if it does not exist yet.
	 * The package exists if the package name corresponds to a folder in the project.
	 */
	
	public static IPackageFragment createPackage(String packageName, IProject project) throws JavaModelException {
		
		IPackageFragment pack = null;
		IJavaProject javaProject = JavaCore.create(project);
		Path packagePath = new Path(packageName);
		IResource resource = project.findMember(packagePath);

		// An existing fragment is returned only when the found resource maps to a package
		// fragment; any other resource falls through to creation.
		if(resource != null) {
			IJavaElement javaElement = JavaCore.create(resource);
			
			if(javaElement instanceof IPackageFragment) {
				// The package exists, return it
				return (IPackageFragment) javaElement;
			}
		}
		
		// The package does not exist, create it
		IPackageFragmentRoot root = null;
		// The first source root in classpath order is used; binary and library roots are skipped.
		if(javaProject != null && javaProject.exists()) {
			IPackageFragmentRoot[] roots = javaProject.getPackageFragmentRoots();
			for(int i = 0; i < roots.length; i++ ) {
				if(roots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
					root = roots[i];
					break;
				}
			}
		}

		String fParentPath;
		// Without a source root, the project itself is the parent, e.g. full path "/MyProj/src"
		// gives "MyProj/src", but here it is "MyProj".
		if(root == null) {
			fParentPath = project.getFullPath().makeRelative().toString();
		} else {
			fParentPath = root.getPath().makeRelative().toString();
		}
		IPath path = new Path(fParentPath);
		
		// The parent path is resolved against the workspace root to get a second root candidate
		// from a folder or project resource.
		IWorkspaceRoot fWorkspaceRoot = ResourcesPlugin.getWorkspace().getRoot(); 
		IResource res= fWorkspaceRoot.findMember(path);
		IPackageFragmentRoot fCurrRoot = null; 
		if (res != null) {
			int resType= res.getType();
			if (resType == IResource.FOLDER || resType == IResource.PROJECT) {
				IProject proj= res.getProject();
				IJavaProject jproject= JavaCore.create(proj);
				fCurrRoot = jproject.getPackageFragmentRoot(res);
			}
		}
		
		// The first source root wins over fCurrRoot when both are found.
		if(root != null) {
			pack = root.getPackageFragment(packageName);
		} else if(fCurrRoot != null) {
			pack = fCurrRoot.getPackageFragment(packageName);
		}
	
	    // getPackageFragment only makes a handle; the folder is created only when exists() is
	    // false, with force true and no monitor.
	    if (!pack.exists()) {
			String packName= pack.getElementName();
			pack= fCurrRoot.createPackageFragment(packName, true, null);
	    }
		
		return pack;
	}	
	
	/**
		 * creates the java code skeleton 
		 * @param templateFile - the template file to create the java code from
		 * @param templateKeys - the template keys and their replacement values, including the package and class names
		 * @param project - the project object to create the file under
		 * @return - the Icompilation unit that is created
		 */
	public static ICompilationUnit createStandardTemplateJavaFile(String templateFile, HashMap templateKeys, IProject project){
	
		// get the packagename
		String packageName = (String) templateKeys.get(TransformationAuthoringConstants.TEMPLATE_KEY_PACKAGENAME);
		String className = (String) templateKeys.get(TransformationAuthoringConstants.TEMPLATE_KEY_CLASSNAME);
		
		// Both keys are required; without either, no file is created and null is returned.
		if(packageName == null || className == null)
			return null;
		
		// create the package if it does not exist
		IPackageFragment pack = null;
		try {
			pack = createPackage(packageName, project);
		} catch (JavaModelException e) {
			// The checked exception is traced, logged and rethrown unchecked with the same
			// message.
			RuntimeException re = new RuntimeException(e.getMessage());
			Trace.catching(AuthoringPlugin.getDefault(), TransformationAuthoringConstants.EXCEPTIONS_CATCHING, JavaFileGenUtil.class, "createStandardTemplateJavaFile", e); //$NON-NLS-1$
			Log.error(AuthoringPlugin.getDefault(), 1, "unable to create the package", e); //$NON-NLS-1$
			Trace.throwing(AuthoringPlugin.getDefault(), TransformationAuthoringConstants.EXCEPTIONS_CATCHING, JavaFileGenUtil.class, "createStandardTemplateJavaFile", e); //$NON-NLS-1$
			throw re;	
		}
		
		
		// Internal class for reading the java template file and creating the contents string
		// here some of the string are fetched from the passed map of key value pairs
		/**
		 * Internal class that retrieves the string values for keys from a 
		 * map of key,value pairs
		 */
		class TransformationProviderClassTemplate extends AbstractCodeTemplate {
			// ctor 
			public TransformationProviderClassTemplate(String templateName) {
				super(templateName);
			}
			
			/* (non-Javadoc) 
			 * @see com.ibm.xtools.transform.ui.authoring.internal.codegen.AbstractCodeTemplate#getReplacementString(java.lang.String) 
			 */
			public String getReplacementString(String key) {
				// Values come from the caller's map; an unknown key is written back as its bare
				// name, e.g. "$foo$" becomes "foo".
				String keyValue = (String) templateKeys.get(key);
				if( keyValue == null) {
					return key;
				}

				return keyValue;
			}
		}
		
		// create the instance of this 	that reads the file
		TransformationProviderClassTemplate template = 
			new TransformationProviderClassTemplate(templateFile);
		
		ICompilationUnit javaCU = createJavaCU(pack, template, className);
		return javaCU;
	}	
	
	/**
	 * Creates the java source file given the meta data of the template
	 * @param pack - the package to create the java source file in
	 * @param template - the abstract code template that is in memory
	 * @param className - the className for the java source file (and the class)
	 * @return	the ICompilationUnit of the java file 
	 */
	public static ICompilationUnit createJavaCU(IPackageFragment pack, AbstractCodeTemplate template, String className) {

		
		// A null monitor means no progress is reported while the template is read.
		ParseCodeTemplate parseCode = new ParseCodeTemplate(template);
		String contents = parseCode.getContents(null);
		ICompilationUnit javaCU = null;

		// now create the class with the specified properties 
		try {
			// force true overwrites an existing file of the same name in the package, e.g.
			// "MyRule.java".
			javaCU = pack.createCompilationUnit(className + ".java", 
					contents, true, null);
			
			// create the comment for the ruleObject using the Standard given compilation
			// capabilities and place it at the top above the java class name
			ICompilationUnit workingCompilationUnit = null;
			try {
				// The type comment comes from the JDT code template settings; a null or empty
				// result leaves the file as generated.
				String comment = CodeGeneration.getTypeComment(javaCU, className, delim);
				if(comment != null && comment.length() > 0) {
					// The comment is added through a working copy so the buffer edit can be
					// reconciled and then committed to the file.
					workingCompilationUnit = javaCU.getWorkingCopy(null);
					ISourceRange range = workingCompilationUnit.getSourceRange();
					int offset = range.getOffset();
					IBuffer buffer = workingCompilationUnit.getBuffer();
					// The comment and a line break go before the unit's source range.
					buffer.replace(offset, 0, comment + delim);
					// Reconcile brings the model in line with the buffer before the commit; NO_AST
					// because no syntax tree is needed.
					workingCompilationUnit.reconcile(ICompilationUnit.NO_AST , false, null, null);
					// force true commits even if the file changed on disk; the working copy is
					// then discarded to release it.
					workingCompilationUnit.commitWorkingCopy(true, null);
				}
			} catch (CoreException e) {
				// A failed comment step is only logged; the unit is still returned without the
				// comment.
				Trace.catching(AuthoringPlugin.getDefault(), TransformationAuthoringConstants.EXCEPTIONS_CATCHING, JavaFileGenUtil.class, "createJavaCU", e); //$NON-NLS-1$
				Log.error(AuthoringPlugin.getDefault(), 1, "unable to get/set the comment for the source file", e); //$NON-NLS-1$
				Trace.throwing(AuthoringPlugin.getDefault(), TransformationAuthoringConstants.EXCEPTIONS_CATCHING, JavaFileGenUtil.class, "createJavaCU", e); //$NON-NLS-1$
			} finally {
				if(workingCompilationUnit != null) {
					workingCompilationUnit.discardWorkingCopy();
				}
			}

		} catch (JavaModelException e) {
			// A failure to create the unit is traced, logged and rethrown unchecked with the same
			// message.
			RuntimeException re = new RuntimeException(e.getMessage());
			Trace.catching(AuthoringPlugin.getDefault(), TransformationAuthoringConstants.EXCEPTIONS_CATCHING, JavaFileGenUtil.class, "createJavaCU", e); //$NON-NLS-1$
			Log.error(AuthoringPlugin.getDefault(), 1, "unable to create the ICompilationUnit for the jave source", e); //$NON-NLS-1$
			Trace.throwing(AuthoringPlugin.getDefault(), TransformationAuthoringConstants.EXCEPTIONS_CATCHING, JavaFileGenUtil.class, "createJavaCU", e); //$NON-NLS-1$
			throw re;
		}
				
		return javaCU;
	}
	
	/**
	 * 
	 * Returns the IMethod object that has the methodName provided, based on the following
	 * assumptions 
	 * 1. The IMethod is part of the primary class
	 * 2. The names are "case-sensitive
	 * 
	 * @param compilationUnit - the compilation unit to search for the method in
	 * @param methodName - the name of the method to get from the compilation unit
	 * 
	 * @return - the IMethod if found by the name, NULL if not found
	 * @throws JavaModelException
	 */
	
	public static IMethod getMethod(ICompilationUnit compilationUnit, String methodName) throws JavaModelException {
		
		//look if the primary class has the method with the given name.
		IType classType = compilationUnit.findPrimaryType();
		if(classType == null){
				// a missing primary type indicates some structural error in the java file;
				// callers handle the NULL
				return null;
		}
		// Only methods of the primary type are searched. With overloads, the first exact,
		// case-sensitive name match in the returned array wins.
		IMethod[] methods = classType.getMethods();
		IMethod returnMethod = null;
		if(methods != null) {
			for(int i = 0; i < methods.length; i++) {
				if(methods[i].getElementName().equals(methodName)) {
					returnMethod = methods[i];
					break;
				}
			}
		}
		return returnMethod;
	}
	
	/**
	 * Inserts the insert code in the declared method, right below the beginning of the declared method
	 * @param workingCompilationUnit - the compilation unit that contains the method
	 * @param methodName - the name of the method that needs to be updated
	 * @param insertCode - the code that needs to be inserted right below the selected method
	 * @throws JavaModelException
	 */
	public static void insertCodeInMethod(ICompilationUnit workingCompilationUnit, String methodName, String insertCode) throws JavaModelException {
		// When no method matches, getMethod returns null and the call below does nothing.
		IMethod method = getMethod(workingCompilationUnit, methodName);
		insertCodeInMethod(workingCompilationUnit, method, insertCode);
	}
	/**
	 * 
	 * @param workingCompilationUnit - the compilation unit that contains the method
	 * @param method - the "selected" IMethod that needs to be updated
	 * @param insertCode - the code that needs to be inserted right below the selected method
	 * @throws JavaModelException
	 */
	public static void insertCodeInMethod(ICompilationUnit workingCompilationUnit, IMethod method, String insertCode) throws JavaModelException {
		
		// Nothing is inserted when the method was not found.
		if(method == null) {
			return;
		}
		
		ISourceRange range;
		int offset;
		range = method.getSourceRange();
		offset = range.getOffset();
		// The first '{' after the method name is taken as the body start. The index is relative to
		// the method, e.g. a method at offset 200 with '{' at index 30 edits position 230.
		ISourceRange nameRange = method.getNameRange();
		int methodStartingPoint = method.getSource().indexOf("{", nameRange.getOffset() + nameRange.getLength() - offset) ; //$NON-NLS-1$
		if(methodStartingPoint < 0) {
			return;
		}
		IBuffer buffer = workingCompilationUnit.getBuffer();
		// insert the insert code in the method starting with the first letter after the first "{" found in the source
		buffer.replace(offset + methodStartingPoint, 1, "{" + insertCode ); //$NON-NLS-1$
		// save the working copy
		workingCompilationUnit.reconcile(ICompilationUnit.NO_AST , false, null, null);
		// Unlike createJavaCU, force is false here, so the commit fails if the file changed on
		// disk; the working copy is not discarded and stays with the caller.
		workingCompilationUnit.commitWorkingCopy(false, null);
	}

}
