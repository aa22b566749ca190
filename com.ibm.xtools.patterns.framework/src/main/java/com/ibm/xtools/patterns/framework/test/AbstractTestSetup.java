package com.ibm.xtools.patterns.framework.test;

import com.ibm.xtools.modeler.UMLModeler;
import com.ibm.xtools.patterns.core.AbstractPatternInstanceProvider;
import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IPatternDescriptor;
import com.ibm.xtools.patterns.core.PatternInstanceOption;
import com.ibm.xtools.patterns.core.PatternServiceUtil;
import com.ibm.xtools.patterns.framework.AbstractPatternInstance;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternsFrameworkResult;
import com.ibm.xtools.patterns.framework.PatternsFrameworkStatus;
import com.ibm.xtools.patterns.framework.test.strategies.PatternInstanceTargetCreationStrategy;
import com.ibm.xtools.patterns.framework.test.strategies.TargetPackageCreationStrategy;
import com.ibm.xtools.patterns.framework.uml2.ProxyUtil;

import java.net.URL;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import junit.extensions.TestSetup;
import junit.framework.Test;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.preferences.IPreferencesService;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;

/**
 * This class can be subclassed to create a test case setup for user test cases.
 * It is intended to act as the point around which all user test initialization
 * occurs. This is a subclass of a JUnit
 * <code>TestSetup</code> so that the setUp and tearDown
 * can be organized to allow the most efficient execution of
 * a high level of tests.
 */
public abstract class AbstractTestSetup extends TestSetup {
    
    /**
     * The TestDataManager is given this setup, so it is created here, before any suite setup runs.
     */
    public AbstractTestSetup(Test a_test,ITestDataFactory a_dataFactory,AbstractTestUtil testUtil) {
        super(a_test);
        m_testDataManager = new TestDataManager(this,a_dataFactory);
        this.testUtil = testUtil;
    }

    /**
     * TestPreferences is a class to hold the specific preferences that
     * apply to these tests.
     */
    protected class TestPreferences {

        /**
         * Reads three flags for the tests' preference qualifier. Each one is false when the
         * preference is not set.
         */
        void setUp() {
            IPreferencesService service = Platform.getPreferencesService();
            m_extendedLog = service.getBoolean("com.ibm.xtools.patterns.content.gof.tests", "UseExtendedReporting",
                    false, null); //$NON-NLS-1$  //$NON-NLS-2$
            m_excludeTransformation = service.getBoolean("com.ibm.xtools.patterns.content.gof.tests", "ExcludeTransformations",
                    false, null); //$NON-NLS-1$  //$NON-NLS-2$
            m_generateClassifierInterfaceFirst = service.getBoolean("com.ibm.xtools.patterns.content.gof.tests", "UseClassifierInterfaceFirst",
                    false, null); //$NON-NLS-1$  //$NON-NLS-2$
        }

        /**
         * This returns whether or not to use extended logs from the tests (e.g
         * progress monitoring infomration).
         * 
         * @return - boolean
         */
        public boolean usesExtendedLog() {
            return m_extendedLog;
        }

        /**
         * This returns whether or not the given model transformation should be
         * excluded.
         * 
         * @return - boolean
         */
        public boolean isExcludedTransformation() {
            return m_excludeTransformation;
        }

        /**
         * This returns whether or not generate class comparison should start
         * with a classifiers interface generation. The default generation
         * should just a main classifier generation.
         * 
         * @return - boolean
         */
        public boolean usesClassifierInterfaceFirst() {
            return m_generateClassifierInterfaceFirst;
        }

        /**
         * This returns whether or not code comparison should be done against
         * generated feature/structural feature Java source.
         * 
         * @return - boolean
         */
        public boolean getGeneratedJavaSourceComparisonPreference() {
            // Always true; unlike the other flags, this one is not read from the preferences
            // service.
            return true;
        }

        boolean m_extendedLog = false;

        boolean m_excludeTransformation = false;

        boolean m_generateClassifierInterfaceFirst = false;
    }

    /**
     * Runs inside a startWrite/completeWrite pair. The package must be stored in m_testPackage
     * before the pattern instance is created, because the default target strategy returns
     * getTestPackage() as the instance target.
     */
    private org.eclipse.uml2.Package createPackageAndPatternInstance(Model a_gofModel) {

        testUtil.startWrite();
        
            m_testPackage = (org.eclipse.uml2.Package) a_gofModel
                    .createOwnedMember(UML2Package.eINSTANCE.getPackage());
            m_setupPatternInstance = createPatternInstance();
            
            // Spaces become underscores, so a pattern named "Abstract Factory" gives a package
            // named "Abstract_Factory".
            String theNewPackageName = m_setupPatternInstance.getPatternDescriptor().getName().replaceAll(" ", "_");
            // For repeatable tests, an existing package with the new name must be deleted
            deletePackage(a_gofModel,theNewPackageName);

            // The name is set only after deletePackage runs, so the search cannot match the
            // package just created above.
            m_testPackage.setName(theNewPackageName);
        testUtil.completeWrite();
        return m_testPackage;
    }
    
    /**
     * Deletes the Java package whose name matches the test package, looking in the package
     * fragment root at the project's own path. It needs setUp to have set both the target Java
     * project and the test package. Failures are printed, not thrown, so cleanup never fails a
     * test.
     */
    public void cleanTargetJavaProject() {
        try {
            // Remove java target package if it already exists.
            IPackageFragmentRoot pkgRoot = targetJavaProject.findPackageFragmentRoot(new Path("/" + targetJavaProject.getElementName() + "/"));
            if (pkgRoot != null && pkgRoot.exists()) {
                IJavaElement pkgs[] = pkgRoot.getChildren();
                for (int i = 0; i < pkgs.length; i++) {
                    if (pkgs[i] instanceof IPackageFragment) {
                        IPackageFragment javaPackage = (IPackageFragment) pkgs[i];
                        if (javaPackage.exists()) {
                            if (javaPackage.getElementName().equals(getTestPackage().getName())) {
                                // Idle and sleep before deleting the package.
                                idle(1000);
                                Thread.sleep(500);
                                javaPackage.delete(true,null);
                            }
                        }
                    }
                }
            }
        }
        catch (JavaModelException jme) {
            jme.printStackTrace();
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
    }
    
    /**
     * Returns null if the descriptor or provider lookup fails, or if the provider's instance is
     * not the framework AbstractPatternInstance subtype. The target comes from
     * getPatternInstanceTargetCreationStrategy(), which subclasses may override.
     */
    private AbstractPatternInstance createPatternInstance() {
        PatternIdentity identity = new PatternIdentity(getTestCase().getPatternId(),getTestCase().getPatternVersion());
        PatternsFrameworkStatus status = new PatternsFrameworkStatus();
        IPatternDescriptor aDefinition = PatternServiceUtil.getPatternDescriptor(identity,status);
        com.ibm.xtools.patterns.core.AbstractPatternInstance instance = null;
        PatternsFrameworkResult result = new PatternsFrameworkResult();
        if (status.isOK() && aDefinition != null) {
            AbstractPatternInstanceProvider provider = PatternServiceUtil.getPatternInstanceProvider(aDefinition,status);
            if (status.isOK() && provider != null) {
                instance = provider.createPatternInstance(aDefinition,getPatternInstanceTargetCreationStrategy().getPatternInstanceTarget(),PatternInstanceOption.EnableTrace,result,status);
            }
        }
        if (instance instanceof AbstractPatternInstance) {
            return (AbstractPatternInstance)instance;
        } else {
            return null;
        }
    }

    /**
     * An existing workspace project with the test project name is reused as is. Otherwise the
     * plugin's TestProjects folder is copied into the workspace root location before the project
     * is created. Either way the project is opened and fully built.
     */
    private IProject createProject() throws Exception {

        IWorkspace ws = ResourcesPlugin.getWorkspace();
        IWorkspaceRoot wsroot = ws.getRoot();
        IProject aProject = null;

        IProject[] projects = wsroot.getProjects();
        for (int i = 0; i < projects.length; i++) {
            if (projects[i].getName().equals(getTestProjectName())) {
                aProject = projects[i];
                break;
            }
        }
        if (aProject == null) {
            // The IResource Class object is looked up once and cached in the static field shared
            // by all setups.
            Class resourceClass = iResourceClass;
            if (resourceClass == null) {
                try {
                    resourceClass = Class.forName("org.eclipse.core.resources.IResource"); //$NON-NLS-1$
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                iResourceClass = resourceClass;
            }
            IResource res = (IResource) wsroot.getAdapter(resourceClass);
            IPath path = res.getLocation();
            String targetFolder = path.toString();                                   // File should be copied to the project.
            Plugin testPlugin = getTestCase().getTestPlugin();
            URL installedURL = testPlugin.getBundle().getEntry("/");
            // The bundle entry "/" resolves to a URL ending in "/", so "TestProjects" is appended
            // directly.
            String sourceFolder = Platform.resolve(installedURL).toString() + "TestProjects";
            // Turns the resolved URL into a file path, e.g. "file:/plugins/x/TestProjects" becomes
            // "/plugins/x/TestProjects".
            sourceFolder = replace(sourceFolder, "file:", ""); //$NON-NLS-1$ //$NON-NLS-2$
            FileCopyUtil.copyFolder(sourceFolder, targetFolder);
            String projectName = getTestProjectName();
            aProject = wsroot.getProject(projectName);
            IProjectDescription description = null;
            description = ws.newProjectDescription(projectName);
            description.setName(projectName);
            aProject.create(description, new NullProgressMonitor());
        }
        
        aProject.open(new NullProgressMonitor());
        aProject.build(IncrementalProjectBuilder.FULL_BUILD, null);
        idle(1000);
        return aProject;
    }
    
    private IJavaProject createTargetJavaProject() {
        JavaProjectHandler javaProjectHandler = new JavaProjectHandler(getTestTargetJavaProjectName());
        javaProjectHandler.ensureProject();
        return javaProjectHandler.getJavaProject();
    }

    /**
     * Only direct children of the model are searched, and only the first package with the given
     * name is destroyed.
     */
    private void deletePackage(Model gofModel, String packageName) {
        List contents = gofModel.eContents();
        org.eclipse.uml2.Package foundPackage = null;
        for (Iterator i = contents.iterator(); i.hasNext();) {
			EObject e = (EObject) i.next();
			if ((e instanceof org.eclipse.uml2.Package) && ProxyUtil.getObjectHelper().getName(e).equals(packageName)) {
                foundPackage = (org.eclipse.uml2.Package) e;
                break;
            }
        }
        if (foundPackage != null) {
        	ProxyUtil.getObjectHelper().destroy(foundPackage);
        }
    }

    
    public AbstractPatternInstance getPatternInstance() {
        return m_setupPatternInstance;
    }
    
    /**
     * This will return the test case which is defining the model tests to run.
     * 
     * @return - AbstractTestCase
     */
    protected abstract AbstractTestCase getTestCase();

    /**
     * This should be overriden to supply the model name that is being used for
     * this test suite.
     * 
     * @return
     */
    protected abstract String getTestModelName();

    /**
     * This will return the test package set up by the setup.
     * 
     * @return
     */
    public org.eclipse.uml2.Package getTestPackage() {
        return m_testPackage;
    }

    /**
     * This should be overriden to supply the project name that is being used
     * for this test suite.
     * 
     * @return - String
     */
    protected abstract String getTestProjectName();
    
    public IJavaProject getTestTargetJavaProject() {
        return targetJavaProject;
    }
    
    protected abstract String getTestTargetJavaProjectName();
    
    public Model getUML2Model() {
        return testUML2Model;
    }
    
    /**
     * Subclasses can override to change the pattern instance target creation strategy.
     * @return
     */
    public PatternInstanceTargetCreationStrategy getPatternInstanceTargetCreationStrategy() {
        return new TargetPackageCreationStrategy(this);
    }
    
    /**
     * This will idle the inputed number of milliseconds.
     * 
     * @param millisecondToDelay
     */
    private void idle(int millisecondToDelay) {
        // Busy-waits on wall-clock time while dispatching pending UI events. It must run on a
        // thread that has a Display, or Display.getCurrent() returns null.
        long t1, t2;
        t1 = (new Date()).getTime();
        t2 = t1;
        while (t2 - t1 < millisecondToDelay) {
            Display display = Display.getCurrent();
            while (display.readAndDispatch()) {
            }
            t2 = (new Date()).getTime();
        }
    }

    /**
     * Replaces only the first occurrence; e.g. replace("a:b:c", ":", "") gives "ab:c".
     */
    private String replace(String source, String search, String replacement) {
        int i = source.indexOf(search);
        if (i < 0)
            return source;
        int len = search.length();
        return source.substring(0, i) + replacement + source.substring(i + len);
    }
    
    /**
     * Returns null when the resource is not loaded or has no contents.
     */
    public static EObject getFirstRoot(Resource resource){
        if(resource.isLoaded()){
            List contents = resource.getContents();
            if(!contents.isEmpty()){
                return (EObject)contents.get(0);
            }
        }
        
        return null;
    }
	
    /**
     * The order matters. The project must exist before its model file is opened, and the package
     * and pattern instance need the opened model. The target Java project is set last, so
     * cleanTargetJavaProject only works after setUp completes.
     */
    protected void setUp() throws Exception {
        super.setUp();
        IProject gofProject = createProject();
        IFile modelFile = gofProject.getFile(
                getTestModelName());
        Model theModel = UMLModeler.openModel(modelFile.getLocation().toOSString());
        this.testUML2Model = theModel;
        createPackageAndPatternInstance(testUML2Model);
        m_specificTestPreferences.setUp();
        m_testDataManager.setUp(2);
        this.targetJavaProject = createTargetJavaProject();
    }

    protected void tearDown() throws Exception {
        super.tearDown();
        // The model is saved after the whole suite runs. The test package therefore persists, and
        // the next run removes it by name in deletePackage.
        UMLModeler.saveModel(testUML2Model);
    }

    public TestDataManager getTestDataManager() {
        return m_testDataManager;
    }
    
    /**
     * Parameters are read from the descriptor once and cached; this needs a non-null pattern
     * instance.
     */
    public IParameterDescriptor[] getPatternParameters() {
        if(m_patternParameters==null){
            m_patternParameters = getPatternInstance().getPatternDescriptor().getParameters();
        }
        return m_patternParameters;
    }

    /**
     * This will log the inputed message when extended logging is turned on.
     * 
     * @param a_message
     */
    void logModelTestProgress(String a_message) {
        // Messages are printed only when the UseExtendedReporting preference is true.
        if (getTestPreferences().usesExtendedLog()) {
            System.out.println(a_message);
        }
    }

    /**
     * This will answer with the specific test preferences that are turned on
     * for these tests.
     * 
     * @return
     */
    public TestPreferences getTestPreferences() {
        return m_specificTestPreferences;
    }

    private Model testUML2Model;
    private IParameterDescriptor[] m_patternParameters = null;
    private IJavaProject targetJavaProject;
    private org.eclipse.uml2.Package m_testPackage;
    private AbstractTestUtil testUtil = null;

    private AbstractPatternInstance m_setupPatternInstance;
    private TestDataManager m_testDataManager = null;
    private TestPreferences m_specificTestPreferences = new TestPreferences();
    static Class iResourceClass;
}
