package com.ibm.xtools.patterns.ui.authoring.internal.codegen.impl;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.patterns.ui.authoring.internal.PatternsAuthoringUIPlugin;
import com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.ILibraryData;
import com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IParameterData;
import com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData;
import com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternGen;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringStatus;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.codegen.jmerge.JControlModel;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.ArrayCreation;
import org.eclipse.jdt.core.dom.ArrayInitializer;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.IBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.IVariableBinding;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.ui.IEditorPart;

/**
 * Impl for Pattern Authoring code gen
 */
public class PatternGenImpl implements IPatternGen {

	/**
	 * Delete Pattern's class file
	 */
	private void delPatternClassFile(IPatternData patternData) {
		try {
			ILibraryData libraryData = patternData.getParent();
			IPackageFragmentRoot srcRoot = getProjectSrcRoot(libraryData
					.getProject());
			IPackageFragment packageFragment = srcRoot
					.getPackageFragment(patternData.getPackageName());
			if (packageFragment != null) {
				ICompilationUnit patternClassFile = packageFragment
						.getCompilationUnit(patternData.getClassName()
								+ ".java"); //$NON-NLS-1$
				if (patternClassFile.exists()) {
					// Before the file is deleted, the workspace is asked whether it may be edited,
					// for example by a team provider.
					validateEdit(patternClassFile.getResource().getProject(),
							patternClassFile.getResource()
									.getProjectRelativePath());
					// Pending working-copy edits are reconciled and committed before deletion, so
					// the resource deleted matches the latest buffer.
					if (patternClassFile.isWorkingCopy()) {
						patternClassFile.reconcile(
								ICompilationUnit.NO_AST, true, null, null);
						patternClassFile.commitWorkingCopy(true, null);
					}
					// force=true deletes the file even if it is out of sync with the file system.
					patternClassFile.getUnderlyingResource().delete(true, null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * Add Pattern
	 * @param pattern Pattern's data
	 */
	public IStatus addPattern(IPatternData pattern) {
		// The default status is used unless an exception escapes. Every public mutator below
		// follows the same pattern.
		AuthoringStatus status = new AuthoringStatus();
		
		try {
			// code for pattern
			genPatternCode(pattern);

			// code for library
			genLibraryCode(pattern.getParent());
		} catch (Exception e) {
			e.printStackTrace();
			status = new AuthoringStatus(IStatus.ERROR, e);
		}

		return status;		
	}

	/**
	 * Delete Pattern
	 * @param pattern Pattern's data
	 * @param del Need delete pattern's class file when true, otherwise not
	 */
	public IStatus delPattern(IPatternData pattern, boolean del) {
		AuthoringStatus status = new AuthoringStatus();

		try {
			// code for library
			genLibraryCode(pattern.getParent());

			// delete class file when del is true
			if (del) {
				delPatternClassFile(pattern);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = new AuthoringStatus(IStatus.ERROR, e);
		}

		return status;
	}

	/**
	 * Update Pattern
	 * @param pattern Pattern's data
	 */
	public IStatus updatePattern(IPatternData pattern) {
		AuthoringStatus status = new AuthoringStatus();

		try {
			// code for pattern
			genPatternCode(pattern);
		} catch (Exception e) {
			e.printStackTrace();
			status = new AuthoringStatus(IStatus.ERROR, e);
		}

		return status;
	}

	/**
	 * Sync Pattern
	 * @param pattern Pattern's data
	 */
	public IStatus syncPattern(IPatternData pattern) {
		AuthoringStatus status = new AuthoringStatus();

		try {
			// code for pattern
			genPatternCode(pattern);

			// code for library
			genLibraryCode(pattern.getParent());
		} catch (Exception e) {
			e.printStackTrace();
			status = new AuthoringStatus(IStatus.ERROR, e);
		}

		return status;
	}

	/**
	 * Add Parameter
	 * @param parameter Parameter's data
	 */
	public IStatus addParameter(IParameterData parameter) {
		AuthoringStatus status = new AuthoringStatus();

		try {
			// code for Pattern
			genPatternCode(parameter.getParent());
		} catch (Exception e) {
			e.printStackTrace();
			status = new AuthoringStatus(IStatus.ERROR, e);
		}

		return status;
	}

	/**
	 * Update Parameter
	 * @param parameter Parameter's data
	 */
	public IStatus updateParameter(IParameterData parameter) {
		AuthoringStatus status = new AuthoringStatus();

		try {
			// code for Pattern
			genPatternCode(parameter.getParent());
		} catch (Exception e) {
			e.printStackTrace();
			status = new AuthoringStatus(IStatus.ERROR, e);
		}

		return status;
	}

	/**
	 * Delete Parameter
	 * @param parameter Parameter's data
	 * @param del Need delete parameter when true, otherwise not
	 */
	public IStatus delParameter(IParameterData parameter, boolean del) {
		AuthoringStatus status = new AuthoringStatus();

		// Only the owning pattern is regenerated. The del flag is not consulted.
		try {
			// code for Pattern
			genPatternCode(parameter.getParent());			
		} catch (Exception e) {
			e.printStackTrace();
			status = new AuthoringStatus(IStatus.ERROR, e);
		}

		return status;
	}

	/**
	 * Create Library
	 * @param library Library's data
	 */
	public IStatus createLibrary(ILibraryData library) {
		AuthoringStatus status = new AuthoringStatus();
		
		try {
			// code for library
			genLibraryCode(library);
		} catch (Exception e) {
			e.printStackTrace();
			status = new AuthoringStatus(IStatus.ERROR, e);
		}

		return status;
	}

	/**
	 * Sync Library
	 * @param library Library's data
	 */
	public IStatus syncLibrary(ILibraryData library) {
		AuthoringStatus status = new AuthoringStatus();

		try {
			// code for library
			genLibraryCode(library);
			
			// code for patterns need synchronize
			IPatternData[] patterns = library.getPatterns();
			// Only patterns flagged as needing sync are regenerated. The library class itself is
			// always regenerated first.
			for (int i = 0; i < patterns.length; i++) {
				if (patterns[i].getIsNeedSyncCode()) {
					genPatternCode(patterns[i]);
				}
			}			
		} catch (Exception e) {
			e.printStackTrace();
			status = new AuthoringStatus(IStatus.ERROR, e);
		}

		return status;
	}
	
	/**
	 * Generate Pattern's class code
	 * @param pattern Pattern's data
	 */
	private void genPatternCode(IPatternData pattern) throws JavaModelException {
		try {
			// code model
			ILibraryData libraryData = pattern.getParent();
			IPackageFragmentRoot srcRoot = getProjectSrcRoot(libraryData
					.getProject());
			String code = null;
			PatternTemplateClass patternTemplate = new PatternTemplateClass();
			code = patternTemplate.generate(pattern);

			// code file
			IPackageFragment packageFragment = srcRoot
			.createPackageFragment(pattern.getPackageName(), true, null);
			ICompilationUnit patternClassFile = packageFragment
			.getCompilationUnit(pattern.getClassName() + ".java"); //$NON-NLS-1$
			// A new file gets the formatted template directly. An existing file is merged instead,
			// so code outside the generated regions is kept.
			if (!patternClassFile.exists()) {
				// create compilation unit
				patternClassFile = packageFragment.createCompilationUnit(pattern.getClassName()
						+ ".java", formatCode(code), true, //$NON-NLS-1$
						null);
			} else {
				// merge code
				validateEdit(patternClassFile
						.getResource().getProject(), patternClassFile
						.getResource().getProjectRelativePath());
				mergeFile(patternClassFile, code);
			}
		} catch (JavaModelException e) {
			throw (e);
		} catch (Exception e) {
			Log.error(PatternsAuthoringUIPlugin.getDefault(), IStatus.ERROR, e
					.getLocalizedMessage());
		}		
	}

	/**
	 * Generate Library's class code
	 * @param library Library's data
	 */
	private void genLibraryCode(ILibraryData library) throws JavaModelException {
		try {			
			IPackageFragmentRoot srcRoot = getProjectSrcRoot(library
					.getProject());
			String code = null;
			LibraryTemplateClass libraryTemplate = new LibraryTemplateClass();
			code = libraryTemplate.generate(library);
			IPackageFragment packageFragment = srcRoot
					.createPackageFragment(library.getPackageName(), true, null);
			ICompilationUnit libraryClassFile = packageFragment
			.getCompilationUnit(library.getClassName() + ".java"); //$NON-NLS-1$
			if (!libraryClassFile.exists()) {
				// create compilation unit
				libraryClassFile = packageFragment.createCompilationUnit(
						library.getClassName() + ".java", formatCode(code), //$NON-NLS-1$
						true, null);
			} else {
				// merge code
				validateEdit(libraryClassFile
						.getResource().getProject(), libraryClassFile
						.getResource().getProjectRelativePath());
				mergeFile(libraryClassFile, code);
			}
		} catch (JavaModelException e) {
			throw (e);
		} catch (Exception e) {
			Log.error(PatternsAuthoringUIPlugin.getDefault(), IStatus.ERROR, e
					.getLocalizedMessage());
		}
	}
	
	/**
	 * Merge a file using AuthoringJMerger.
	 * 
	 * @param f
	 *            The existent compilation unit.
	 * @param codeContent
	 *            The newly generated code.
	 */
	private void mergeFile(ICompilationUnit f, String codeContent) throws Exception {		
		try {
			AuthoringJMerger        merger = null;
			JControlModel           controlModel = null;
			String                  controlModelFileName = null;
	
			merger = new AuthoringJMerger();
			// The merge rules come from codegen/merge.xml inside this plugin's bundle.
			String location = "codegen/merge.xml"; //$NON-NLS-1$
			controlModelFileName = getFileName(location);
			controlModel = new JControlModel(controlModelFileName);
			merger.setControlModel(controlModel);
			
			// The generated code is formatted before merging so that both sides share the same
			// layout. The target is the file's current source.
			merger
					.setSourceCompilationUnit(merger
							.createCompilationUnitForContents(formatCode(codeContent)));
			merger
					.setTargetCompilationUnit(merger.createCompilationUnitForContents(f
							.getSource()));
			merger.merge();
			String mergeResult = merger.getTargetCompilationUnitContents();
			String formatCode = formatCode(mergeResult);						

			// The merge result replaces the contents of the editor buffer. This method does not
			// save the buffer, so the change stays unsaved in the open editor.
			JavaUI.openInEditor(f);
			f.getBuffer().setContents(formatCode);
		} catch (Exception e) {
			throw (e);
		}
	}

	/**
	 * Check content state
	 * @param project The project
	 * @param path The project relative path
	 */
	private void validateEdit(IProject project, org.eclipse.core.runtime.IPath path) throws Exception {
		try {
			IFile f = project.getFile(path);
			
			if (f.exists()) {
				// A null context means no UI context is supplied for any prompt.
				IStatus editStatus = project.getWorkspace().validateEdit(new IFile[] {f}, null);
				if (!editStatus.isOK()) {
					throw new CoreException(editStatus);
				}
			}
		} catch (Exception e) {
			throw(e);
		}		
	}
	
	/**
	 * Get file name from merger control-model
	 * @param location Merger control-model'location in plugin
	 */
	private String getFileName(String location) {
		URL _url = PatternsAuthoringUIPlugin.getDefault().getBundle().getEntry("/"); //$NON-NLS-1$
		String fileName = null;
		URL url = null;
		try {
			url = new URL(_url, location);
			// Converting to a file URL extracts the bundle entry (also from a jarred plug-in) into
			// a file that JControlModel can read. On any failure this returns null.
			url = FileLocator.toFileURL(url);
			if (url != null)
				fileName = url.getFile();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return fileName;
	}
	
	/**
	 * Format code file
	 * @param code The code string to be format
	 */
	private String formatCode(String code) {
		String formatedCode = code;

		try {
			// null options means the formatter uses the current JavaCore options. The formatter is
			// given the whole string from offset 0 with no initial indentation.
			@SuppressWarnings("deprecation") CodeFormatter cf = ToolFactory
					.createCodeFormatter(null);
			TextEdit textEdit = cf.format(CodeFormatter.K_COMPILATION_UNIT,
					code, 0, code.length(), 0, null);
			// If the formatter returns null, for example on unparsable code, or if anything
			// throws, the input is returned unchanged.
			if (textEdit != null) {
				IDocument doc = new Document(code);
				textEdit.apply(doc);
				formatedCode = doc.get();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return formatedCode;
	}
	
	/**
	 * Parse, and recurse if necessary, the name node passed, recursively, in
	 * order to resolve all of the inner class' names, as well. The string
	 * returned will be the fully qualified class name.
	 */
	private StringBuffer getNameFromNameNode(Name n) {
		StringBuffer ret = new StringBuffer();

		// Recursion builds the name left to right. For a.b.C, the qualifier a.b becomes "a" + "."
		// + "b", and then ".C" is appended.
		if (n.isQualifiedName()) {
			QualifiedName qn = (QualifiedName) n;
			ret.append(getNameFromNameNode(qn.getQualifier()));
			ret.append('.');
			ret.append(qn.getName().getIdentifier());
		} else {
			ret.append(((SimpleName) n).getIdentifier());
		}
		return ret;
	}

	/**
	 * Discover Pattern Parameters
	 * @param library Library's data
	 * @param pattern Pattern's data
	 */
	private void discoverParameters(ILibraryData library, IPatternData pattern) {
		try {
			/*
			 * Dummy Example: class JPEGSAMPLPatternClass extends PatternDefinition {
			 *    public JPEGSAMPLPatternID = ...;
			 *    protected PatternParameterSetting parameterJPEGSAMPL = 
			 *      new PatternParameterSetting(new JPEGSAMPLParameterClass(...));
			 *	  JPEGSAMPLPatternClass() {
			 *       super(new PatternIdentity(GeneratedPatternLibraryClass.JPEGSAMPL_PATTERN_DESCRIPTION, 
			 *                                 JPEGSAMPLPatternClass.JPEGSAMPLPatternID, PATTERN_VERSION)); 
			 *    }
			 * }
			 *
			 * class JPEGSAMPLParameterClass  extends PatternParameterDefinition {
			 *    // constructor
			 *    public JPEGSAMPLParameterClass(PImageEditPart imageEditPart) {
			 *       super(new PatternParameterIdentity(JPEGSAMPLParameterClassID));
			 *    }
			 *
			 *    // Returns the default value for the parameter
			 *    @Override protected String doGetDefaultValue() {
			 *      return IPatternParameterDefinitionProvider.IGNORE_DEFAULT_VALUE;
			 *    }
			 *
			 *    @Override protected IStatus doStaticValidation (IPatternParameterValue value) { ... }
			 *
			 *    @Override protected IStatus doDynamicValidation (IPatternParameterValue value, PatternParameter[] allParameters,
			 *                              IPatternParameterDefinition[] suppliers, Object patternContext) { ... }
			*	
			 *	  public static final String JPEGSAMPLParameterClassID = "Parameter ID";
			 *    private PImageEditPart model;
			 * }
			 */

			// get project from library
			IProject project = library.getProject();
			
			// get pattern class package and class name
			String packageName = pattern.getPackageName();
			String className = pattern.getClassName();
			
			// get pattern class declaration
			TypeDeclaration classDecl = getClassDeclFromProject(project,
					packageName, className);
			if (classDecl == null) {
				return;
			}
			
			// get field declarations
			FieldDeclaration[] fields = classDecl.getFields();
			
			// discover parameters from fields
			for (int i = 0; i < fields.length; i++) {
				// get field type and check type is a parameter
				Type type = fields[i].getType();
				// Fields whose type cannot be resolved are skipped.
				ITypeBinding typeBinding = type.resolveBinding();
				if (typeBinding == null) {
					continue;
				}
				TypeDeclaration paramClassDecl = getTypeDeclFromProject(
						project, typeBinding);
				String className2 = typeBinding.getName();
				// A field counts as a parameter only when its type is declared in this project.
				if (paramClassDecl != null) { // field type is a parameter 
					// discover class id from constructor
					MethodDeclaration[] methods = paramClassDecl.getMethods();
					for (int j = 0; j < methods.length; j++) {
						// The first constructor whose body yields a PatternParameterIdentity id is
						// used. Remaining constructors are skipped through the break below.
						if (!methods[j].isConstructor()) {
							continue;	// bypass non constructor method
						}
						Block body = methods[j].getBody();
						ParameterIdentityVisitor piVisitor = new ParameterIdentityVisitor(this);
						body.accept(piVisitor);
						String id = piVisitor.getId();
						if (id == null)
							continue;	// can't find parameter class id
						
						// create parameter data and set class declaration
						IParameterData parameter = new ParameterDataImpl(id, className2);
						parameter.setClassDecl(paramClassDecl);
						// The parameter is added before its suppliers are collected, so it is
						// itself among the candidates the dependency visitor can match.
						pattern.addParameter(parameter);
						
						// discover parameter's suppliers
						ParameterDependencyVisitor pdVisitor = new ParameterDependencyVisitor(this, pattern);
						fields[i].accept(pdVisitor);
						List suppliers = pdVisitor.getSuppliers();
						for (int m = 0; m < suppliers.size(); m++) {
							parameter.addSupplier((IParameterData)suppliers.get(m));
						}
						break;	// seek class id is over
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Get class declaration from project
	 */
	private TypeDeclaration getClassDeclFromProject(IProject project,
			String packageName, String className) {
		TypeDeclaration classDecl = null;

		try {
			IPackageFragmentRoot srcRoot = getProjectSrcRoot(project);
			IPackageFragment packageFragment = srcRoot
					.getPackageFragment(packageName);
			ICompilationUnit classFile = packageFragment
					.getCompilationUnit(className + ".java"); //$NON-NLS-1$
			if (!classFile.exists()) {
				return null;
			}

			// JLS2 has no enum or annotation type declarations, so every top-level type is a
			// TypeDeclaration and the cast below holds. Bindings are resolved so that constant
			// values and field types can be read later.
			ASTParser parser = ASTParser.newParser(AST.JLS2);
			parser.setResolveBindings(true);
			parser.setSource(classFile);
			CompilationUnit unit = (CompilationUnit) parser.createAST(null);
			List types = unit.types();
			int size = types.size();
			for (int i = 0; i < size; i++) {
				// The first top-level type whose simple name equals className is returned. If none
				// matches, the result is null.
				TypeDeclaration type = (TypeDeclaration) types.get(i);
				if (className.equals(type.getName().getIdentifier())) {
					classDecl = type;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return classDecl;
	}

	/**
	 * Discover Pattern
	 * @param library Library's data
	 * @param pattern Pattern's data
	 */
	private void discoverPattern(ILibraryData library, IPatternData pattern) {
		try {
			/*
			 * Dummy Example: class JPEGSAMPLPatternClass extends PatternDefinition {
			 *    private static final String PATTERN_VERSION = "pattern version";
			 *    public JPEGSAMPLPatternID = "pattern id";
			 *    protected PatternParameterSetting parameterJPEGSAMPL = 
			 *      new PatternParameterSetting(new JPEGSAMPLParameterClass(...));
			 *	  JPEGSAMPLPatternClass() {
			 *       super(new PatternIdentity(GeneratedPatternLibraryClass.JPEGSAMPL_PATTERN_DESCRIPTION, 
			 *                                 JPEGSAMPLPatternClass.JPEGSAMPLPatternID, PATTERN_VERSION)); 
			 *    }
			 * }
			*/	 
			
			// get project from library
			IProject project = library.getProject();
			
			// get pattern class package and class name
			String packageName = pattern.getPackageName();
			String className = pattern.getClassName();
			
			// get pattern class declaration
			TypeDeclaration classDecl = getClassDeclFromProject(project,
					packageName, className);
			if (classDecl == null) {
				return;
			}
				
			// add this pattern to library
			library.addPattern(pattern);
			
			// get pattern's data
			boolean isSuccess = getPatternData(pattern, classDecl);
			// Parameters are discovered only when both the id and the version were found.
			if (isSuccess) {
				// pattern ID and Version are discovered,
				// so discover pattern's parameters
				discoverParameters(library, pattern);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Discover Library
	 * @param library Library's data
	 */
	public void discoverLibrary(ILibraryData library) {
		try {
			/* Dummy Example:
			 * class GeneratedPatternLibraryClass extends PatternLibraryDefinition {		
			 *   private static final String GENERATEDPATTERNLIBRARY_VERSION = "..."; //$NON-NLS-1$
			 *   GeneratedPatternLibraryClass() {
			 *      super(new PatternLibraryIdentity("patterns.library.identifier", 
			 *      		  GENERATEDPATTERNLIBRARY_ID, 
			 *      		  "patterns.library.name",
			 *      		  GENERATEDPATTERNLIBRARY_VERSION,
			 *      		  "patterns.library.provider"));
			 *   }
			 *   protected PatternDefinition[] getAvailablePatternDefinitions() {
			 *      return new PatternDefinition[] {
			 *				new GeneratedPatternClassname1(),
			 *				new GeneratedPatternClassname2()
			 *		  };	
			 *   }
			 * }
			 */
			
			// get library class declaration
			IProject project = library.getProject();
			String packageName = library.getPackageName();
			String className = library.getClassName();
			TypeDeclaration classDecl = getClassDeclFromProject(project,
					packageName, className);
			if (classDecl == null) {
				return;
			}		
						
			// get getAvailablePatternDefinitions() method declaration
			MethodDeclaration methodDecl = null;
			MethodDeclaration[] methods = classDecl.getMethods();
			for (int i = 0; i < methods.length; i++) {
				// The first method with this name is used, whatever its parameters.
				if ("getAvailablePatternDefinitions".equals(methods[i].getName() //$NON-NLS-1$
						.getIdentifier())) {
					methodDecl = methods[i];
					break;
				}
			}
			if (methodDecl == null) {
				return;
			}
			
			// find the return statement
			Block body = methodDecl.getBody();
			List statements = body.statements();
			ReturnStatement returnStatement = null;
			// Only the first top-level return statement in the body is examined.
			for (int i = 0; i < statements.size(); i++) {
				Statement stat = (Statement) statements.get(i);
				if (stat.getNodeType() == ASTNode.RETURN_STATEMENT) {
					returnStatement = (ReturnStatement) stat;
					break;
				}
			}
			if (returnStatement == null) {
				return;
			}
			
			// discover patterns from getAvailablePatternDefinitions() method 
			ArrayCreation arrayCreation = (ArrayCreation) returnStatement
					.getExpression();
			ArrayInitializer init = arrayCreation.getInitializer();
			List exprs = init.expressions();
			for (int i = 0; i < exprs.size(); i++) {
				ClassInstanceCreation patternClassCreation = (ClassInstanceCreation) exprs
						.get(i);
				// ClassInstanceCreation.getName() is the JLS2 form, matching the parser level used
				// in getClassDeclFromProject.
				QualifiedName patternClassNameNode = (QualifiedName) patternClassCreation
						.getName();
				// The qualifier is the package. For new a.b.C(), the package is "a.b" and the
				// class is "C".
				String patternClassPackageName = getNameFromNameNode(
						patternClassNameNode.getQualifier()).toString();
				String patternClassName = ((SimpleName) patternClassNameNode
						.getName()).getIdentifier();
				
				// discover pattern
				IPatternData patternData = new PatternDataImpl();
				patternData.setPackageName(patternClassPackageName);
				patternData.setClassName(patternClassName);				
				discoverPattern(library, patternData);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Get source root of patterns library project
	 */
	private IPackageFragmentRoot getProjectSrcRoot(IProject project) {
		IPackageFragmentRoot srcRoot = null;

		try {
			IJavaProject jproject = JavaCore.create(project);
			if (jproject != null) {
				try {
					if (jproject.exists()) {
						IPackageFragmentRoot[] packageFragmentRoots = jproject
								.getPackageFragmentRoots();
						for (int i = 0; i < packageFragmentRoots.length; i++) {
							// The first source root is used. If there is none, the project folder
							// itself serves as the root.
							if (packageFragmentRoots[i].getKind() == (IPackageFragmentRoot.K_SOURCE)) {
								srcRoot = packageFragmentRoots[i];
								break;
							}
						}
					}
				} catch (JavaModelException e) {
					e.printStackTrace();
				}
				if (srcRoot == null) {
					srcRoot = jproject.getPackageFragmentRoot(jproject
							.getResource());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure yields null.
			srcRoot = null;
		}

		return srcRoot;
	}

	/**
	 * The same marker type is used for creating and deleting, so deleteAuthoringProblems removes
	 * only markers added by addAuthoringProblem.
	 */
	private final static String AUTHORING_PROBLEM_MARKER = "com.ibm.xtools.patterns.ui.authoring.authoringProblem"; //$NON-NLS-1$
	
	/*
	 * Add authoring problem
	 */
	public void addAuthoringProblem(IPatternData patternData, String msg) {
		try {
			IPackageFragmentRoot srcRoot = getProjectSrcRoot(patternData.getParent()
					.getProject());
			IPackageFragment packageFragment = srcRoot
					.getPackageFragment(patternData.getPackageName());
			ICompilationUnit patternClassFile = packageFragment
					.getCompilationUnit(patternData.getClassName() + ".java"); //$NON-NLS-1$
			if (patternClassFile.exists()) {
				final IResource res = patternClassFile.getResource();
				// Creating a marker while the workspace tree is locked, such as during change
				// notification, would throw. In that case the problem is silently not recorded.
				if (!res.getProject().getWorkspace().isTreeLocked()) {
					IMarker marker = res.createMarker(AUTHORING_PROBLEM_MARKER);
					marker.setAttribute(IMarker.MESSAGE, msg);
					marker.setAttribute(IMarker.SEVERITY,
							new Integer(IMarker.SEVERITY_ERROR));
					marker.setAttribute(IMarker.LOCATION, Integer.valueOf(0));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * Add authoring problem
	 */
	public void addAuthoringProblem(ILibraryData libraryData, String msg) {
		try {
			IPackageFragmentRoot srcRoot = getProjectSrcRoot(libraryData
					.getProject());
			IPackageFragment packageFragment = srcRoot
					.getPackageFragment(libraryData.getPackageName());
			ICompilationUnit libraryClassFile = packageFragment
					.getCompilationUnit(libraryData.getClassName() + ".java"); //$NON-NLS-1$
			if (libraryClassFile.exists()) {
				final IResource res = libraryClassFile.getResource();
				if (!res.getProject().getWorkspace().isTreeLocked()) {
					final IMarker marker = res.createMarker(AUTHORING_PROBLEM_MARKER);
					marker.setAttribute(IMarker.MESSAGE, msg);
					marker.setAttribute(IMarker.SEVERITY,
							new Integer(IMarker.SEVERITY_ERROR));
					marker.setAttribute(IMarker.LOCATION, Integer.valueOf(0));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * Delete authoring problems
	 */
	public void deleteAuthoringProblems(IPatternData patternData) {
		try {
			IPackageFragmentRoot srcRoot = getProjectSrcRoot(patternData.getParent()
					.getProject());
			IPackageFragment packageFragment = srcRoot
					.getPackageFragment(patternData.getPackageName());
			ICompilationUnit patternClassFile = packageFragment
					.getCompilationUnit(patternData.getClassName() + ".java"); //$NON-NLS-1$
			if (patternClassFile.exists()) {
				final IResource res = patternClassFile.getResource();
				if (!res.getProject().getWorkspace().isTreeLocked()) {
					// includeSubtypes=true with infinite depth also removes markers of subtypes of
					// this marker type.
					res.deleteMarkers(AUTHORING_PROBLEM_MARKER, true, IResource.DEPTH_INFINITE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * Delete authoring problems
	 */
	public void deleteAuthoringProblems(ILibraryData libraryData) {
		try {
			IPackageFragmentRoot srcRoot = getProjectSrcRoot(libraryData
					.getProject());
			IPackageFragment packageFragment = srcRoot
					.getPackageFragment(libraryData.getPackageName());
			ICompilationUnit libraryClassFile = packageFragment
					.getCompilationUnit(libraryData.getClassName() + ".java"); //$NON-NLS-1$
			if (libraryClassFile.exists()) {
				final IResource res = libraryClassFile.getResource();
				if (!res.getProject().getWorkspace().isTreeLocked()) {
					res.deleteMarkers(AUTHORING_PROBLEM_MARKER, true, IResource.DEPTH_INFINITE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * Open Pattern's code in Java editor
	 */
	public void openPatternCode(IPatternData patternData) {
		try {
			IPackageFragmentRoot srcRoot = getProjectSrcRoot(patternData.getParent()
					.getProject());
			IPackageFragment packageFragment = srcRoot
				.getPackageFragment(patternData.getPackageName());
			ICompilationUnit patternClassFile = packageFragment
				.getCompilationUnit(patternData.getClassName() + ".java"); //$NON-NLS-1$
			if (patternClassFile.exists()) {
				IType patternType = patternClassFile.getType(patternData.getClassName());
				IEditorPart editor = JavaUI.openInEditor(patternClassFile);
				JavaUI.revealInEditor(editor, (org.eclipse.jdt.core.IJavaElement) patternType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * Open parameter's code in Java editor
	 */
	public void openParameterCode(IParameterData parameterData) {
		try {
			IPatternData patternData = parameterData.getParent();
			ILibraryData libraryData = patternData.getParent();

			IPackageFragmentRoot srcRoot = getProjectSrcRoot(libraryData.getProject());
			IPackageFragment packageFragment = srcRoot
				.getPackageFragment(patternData.getPackageName());
			ICompilationUnit patternClassFile = packageFragment
				.getCompilationUnit(patternData.getClassName() + ".java"); //$NON-NLS-1$
			if (patternClassFile.exists()) {
				IType patternType = patternClassFile.getType(patternData.getClassName());
				// The parameter class is looked up as a member type of the pattern class.
				IType parameterType = patternType.getType(parameterData.getClassName());
				IEditorPart editor = JavaUI.openInEditor(patternClassFile);
				JavaUI.revealInEditor(editor, (org.eclipse.jdt.core.IJavaElement) parameterType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * Get pattern attributes
	 * return true is success, otherwise false
	 */
	private boolean getPatternData(IPatternData patternData, TypeDeclaration patternClass) {
		boolean isSuccess = false;
		
		MethodDeclaration[] methods = patternClass.getMethods();
		for (int i = 0; i < methods.length; i++) {
			// The first constructor that yields both id and version wins. If no constructor does,
			// false is returned and patternData is left unchanged.
			if (methods[i].isConstructor()) {
				Block body = methods[i].getBody(); 
				PatternIdentityVisitor piVisitor = new PatternIdentityVisitor(this);
				body.accept(piVisitor);

				String id = piVisitor.getId();
				String ver = piVisitor.getVersion();
				if ((id != null) && (ver != null)) {
					// set id and ver
					patternData.setId(id);
					patternData.setVersion(ver);
					isSuccess = true;
					break;
				}
			}
		}
		
		return isSuccess;
	}

	/**
	 * PatternIdentity visitor
	 */
	private static class PatternIdentityVisitor extends ASTVisitor {
		
		private String id = null;
		private String version = null;
		final private PatternGenImpl patternGen;

		PatternIdentityVisitor(PatternGenImpl aPatternGen) {
			patternGen = aPatternGen;
		}

		public boolean visit(ClassInstanceCreation node) {
			if ((id != null) && (version != null)) {
				return false;	// find pattern id and version already
			}
				
			// get node name
			Name name = node.getName();
			// The match is on the name exactly as written, so only an unqualified PatternIdentity
			// is recognised.
			if (!"PatternIdentity".equals(name.getFullyQualifiedName())) { //$NON-NLS-1$
				// Returning false skips the children of this node, so a PatternIdentity nested
				// inside another instance creation's arguments is never reached. The super(...)
				// call in a constructor is not an instance creation, so its argument is visited
				// directly.
				return false;	// not pattern identity
			}					
			
			// get argument list
			List arguments = node.arguments();
			// Returning true keeps descending into this node's arguments in case a matching
			// creation is nested there.
			if (arguments.size() != 3) { 
				return true;	// argument number is invalid
			}					
				
			// get pattern id from argument
			Expression idExpr = (Expression)arguments.get(1);
			if ((idExpr instanceof Name) == false) {
				return true;	// not a constant argument
			}
			// id may already be set here while version is still null. A later PatternIdentity can
			// then overwrite it.
			id = patternGen.getConstantStringValue((Name)idExpr);
			if (id == null) {
				return true;	// not a constant argument
			}
			
			// get pattern version from argument
			Expression verExpr = (Expression)arguments.get(2);
			if ((verExpr instanceof Name) == false){
				return true;	// not a constant argument
			}
			version = patternGen.getConstantStringValue((Name)verExpr);
			if (version == null) {
				return true;	// not a constant argument
			}
			// Both values are found, so stop descending. Later visits return early because of the
			// check at the top.
			return false;
		}
		
		public String getId() {
			return id;
		}
		
		public String getVersion() {
			return version;
		}
	}	

	/**
	 * ParameterIdentity visitor
	 */
	private static class ParameterIdentityVisitor extends ASTVisitor {
		
		private String id = null;
		final private PatternGenImpl patternGen;

		ParameterIdentityVisitor(PatternGenImpl aPatternGen) {
			patternGen = aPatternGen;
		}

		public boolean visit(ClassInstanceCreation node) {
			if (id != null) {
				return false; // find parameter id already
			}

			// get node name
			Name name = node.getName();
			if (!"PatternParameterIdentity".equals( //$NON-NLS-1$
					name.getFullyQualifiedName())) {
				return false; // not parameter identity
			}

			// get argument list
			List arguments = node.arguments();
			if (arguments.size() != 1) {
				return true; // argument number is invalid
			}

			// get parameter class id from argument
			Expression idExpr = (Expression) arguments.get(0);
			if ((idExpr instanceof Name) == false) {
				return true; // not a constant argument
			}
			id = patternGen.getConstantStringValue((Name) idExpr);
			if (id == null) {
				return true; // not a constant argument
			}

			return false;
		}
		
		public String getId() {
			return id;
		}
	}

	/**
	 * ParameterDependency visitor
	 */
	private static class ParameterDependencyVisitor extends ASTVisitor {
		
		private IPatternData patternData = null;
		private List suppliers = new ArrayList();
		final private PatternGenImpl patternGen;

		public ParameterDependencyVisitor(PatternGenImpl aPatternGen, IPatternData pi) {
			patternGen = aPatternGen;
			this.patternData = pi;
		}

		public boolean visit(ClassInstanceCreation node) {
			// Only arguments written as a field access expression, such as this.param, count as
			// suppliers. A bare name like param is a SimpleName and is not matched.
			List arguments = node.arguments();
			for (int i = 0; i < arguments.size(); i++) {
				Expression argument = (Expression) arguments.get(i);
				if (argument instanceof FieldAccess) {
					FieldAccess field = (FieldAccess)argument;
					IVariableBinding variable = field.resolveFieldBinding();
					ITypeBinding type = variable.getType();
					String typeName = type.getName();
					// Suppliers are matched by simple type name against parameters already added
					// to the pattern. A supplier field must therefore come before the field that
					// depends on it.
					IParameterData supplier = patternData.getParameterByClassName(typeName);
					if (supplier != null) {
						suppliers.add(supplier);
					}
				}
			}
			// Returning false stops descent, so only the arguments of the outermost instance
			// creation in the field are examined. Creations nested inside those arguments are
			// never visited.
			return false;
		}

		public List getSuppliers() {
			return suppliers;
		}
	}
		
	/**
	 * This method returns the value of a "final static String" constant, or
	 * null if the name does not refer to such a constant.
	 */
	private String getConstantStringValue(Name name) {
		// If it's a variable, get the value of the constant
		IBinding nameBinding = name.resolveBinding();
		IVariableBinding varBinding = null;
		if (nameBinding instanceof IVariableBinding) {
			varBinding = (IVariableBinding) nameBinding;
			// Only compile-time constants carry a value. This needs an AST parsed with bindings
			// resolved, and without them the binding is null and this returns null.
			Object value = varBinding.getConstantValue();

			if (value instanceof String) {
				return (String) value;
			}
		}

		return null;
	}

	/**
	 * Get TypeDeclaration by TypeBinding
	 */
	private TypeDeclaration getTypeDeclFromProject(IProject project,
			ITypeBinding typeBinding) {
		TypeDeclaration typeDecl = null;

		// The source file is named after the top-level type, so climb to the outermost declaring
		// class before locating the file. For example, a binding for Outer.Inner leads to
		// Outer.java, and Inner is then looked up inside it.
		ITypeBinding declaringClass = typeBinding;
		String typeName = typeBinding.getName();
		while (declaringClass.getDeclaringClass() != null) {
			declaringClass = declaringClass.getDeclaringClass();
		}

		if (declaringClass.getPackage() == null) {
			return null;
		}
		String packageName = declaringClass.getPackage().getName();
		String className = declaringClass.getName();
		TypeDeclaration dcTypeDecl = getClassDeclFromProject(project,
				packageName, className);
		if (dcTypeDecl != null) {
			// The requested type may be the top-level type itself.
			if (dcTypeDecl.getName().getIdentifier().equals(typeName)) {
				typeDecl = dcTypeDecl;
			} else {
				// Only direct member types are searched. A type nested two levels deep, like
				// Outer.A.B, yields null.
				TypeDeclaration[] typeDecls = dcTypeDecl.getTypes();
				for (int i = 0; i < typeDecls.length; i++) {
					if (typeDecls[i].getName().getIdentifier()
							.equals(typeName)) {
						typeDecl = typeDecls[i];
						break;
					}
				}
			}
		}

		return typeDecl;
	}
}
