package com.ibm.xtools.transform.ui.authoring.internal.templates;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;
import com.ibm.xtools.transform.ui.authoring.internal.codegen.JavaFileGenUtil;
import com.ibm.xtools.transform.ui.authoring.internal.codegen.ParseCodeTemplate;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.property.PropertyData;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.uml2kind.Uml2kindElementData;
import com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationextension.PropertyWizardPage;
import com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationprovider.PersistedAuthoringData;
import com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationprovider.TransformationData;
import com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationprovider.TransformationPage;
import com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationprovider.TransformationProviderWizardPage;
import com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationprovider.Uml2kindElementsWizardPage;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.pde.core.plugin.IPluginAttribute;
import org.eclipse.pde.core.plugin.IPluginBase;
import org.eclipse.pde.core.plugin.IPluginElement;
import org.eclipse.pde.core.plugin.IPluginExtension;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.core.plugin.IPluginModelFactory;
import org.eclipse.pde.core.plugin.IPluginObject;
import org.eclipse.pde.core.plugin.IPluginReference;
import org.eclipse.pde.ui.IFieldData;
import org.eclipse.pde.ui.templates.OptionTemplateSection;
import org.eclipse.pde.ui.templates.TemplateOption;

/**
 * PDE option template section that adds transformation providers, transformations
 * and properties to the <T>transformationProviders</T> extension point.
 *
 */
public class TransformationProviderTemplate extends OptionTemplateSection {
	private final int ERROR_NO = 1 ;
    /** 
     * TRANSFORMATION_CREATION_METHOD declared in template java class
     */
    private final String TRANSFORMATION_CREATION_METHOD = "createTransformation" ;	
    /** 
     * TRANSFORMATION_VALIDATECONTEXT_METHOD in template java class
     */
    private final String TRANSFORMATION_VALIDATECONTEXT_METHOD = "validateContext" ;
    /**
     * to be used while adding the umlkind rule
     */
    private final String UML2PACKAGE = "org.eclipse.uml2.UML2Package" ;
    
    /**
     * UML kind transform class imported into the generated transformation class
     */
    private final String UMLTRANSFORM = "com.ibm.xtools.transform.uml2.UMLKindTransform" ;
    
    /**
     * Prefix string for getting a eclass for uml2 package using import of org.eclipse.uml2.Package
     * it will be eventually appended with eclass name (for ex. Class_ )
     */
    private final String PREFIX_METHOD_GET_ECLASS_UML2KIND = "UML2Package.eINSTANCE.get" ;
    
    /**
     * provider wiazrd page
     */
	private TransformationProviderWizardPage providerPage = null ;
	/**
     * transformation property page, in our case this page is used to add a property
     * to transformation or transformations under a provider.
     */
	protected PropertyWizardPage transformationPropertyPage = null ;
	/**
	 * uml2kind rule definition page
	 */
	private Uml2kindElementsWizardPage uml2kindElementPage = null ;
	/**
	 * transformation page
	 */
	private TransformationPage transformationPage = null ;
	/**
	 * number of pages in the set
	 */
	private final int TOTAL_PAGES = 1 ;
	/**
	 * plugin object selected on PDE editor page
	 */
	private IPluginObject selectedPluginObject = null ;
	/**
	 * line separator used in the generated code
	 */
	private final String EOL = System.getProperty("line.separator");
	/**
	 * TAB string
	 */
	private final String TAB = "\t" ;
	/**
	 * plugin ID
	 */
	private String pluginID = null ;
	
	/**
	 * total pages to be included in wizrd
	 */
	List listAddedPages = null ;
	
    /**
     * public constructor for us by the PDE
     */
	public TransformationProviderTemplate() {
		super();
		setPageCount(TOTAL_PAGES); // for transformation provider and transformation
	}


	/**
	 * This is the constructor used by the transformation authoring wizard, and
	 * this constructor creates the wizard specific to the selected object (the 
	 * object selected by the user and for which contextual wizard selection is 
	 * invoked) 
	 * @param selectedObject - selected object (TransformationProvider, Transformation or Property)
	 * @param projct - current project
	 */
	public TransformationProviderTemplate(IPluginObject selectedObject, IProject projct) {
		super();
		setPageCount(TOTAL_PAGES); // for transformation provider and transformation
		this.selectedPluginObject = selectedObject ;
		validateObject() ;
		this.project = projct ;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.pde.ui.templates.OptionTemplateSection#getPluginResourceBundle()
	 */
	protected ResourceBundle getPluginResourceBundle() {
		return AuthoringPlugin.getDefault().getResourceBundle();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.pde.ui.templates.OptionTemplateSection#getInstallURL()
	 */
	protected URL getInstallURL() {
		return AuthoringPlugin.getInstallURL();
	}
	
	/**
	 * determine the element type selected on the PDE editor page.
	 * if a Priority element is selected its parent is used instead
	 */
	private void validateObject() {
		if (this.getSelectePluginElementType().equalsIgnoreCase("Priority")) { //$NON-NLS-1$
			this.selectedPluginObject = this.selectedPluginObject.getParent() ;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wtp.emitter.PDETemplateSection#getSectionId()
	 */
	public String getSectionId() {
		return "transformationprovider";//$NON-NLS-1$
	}


	/* (non-Javadoc)
     * @see org.eclipse.pde.ui.templates.OptionTemplateSection#validateOptions(org.eclipse.pde.ui.templates.TemplateOption)
     */
    public void validateOptions(TemplateOption source)
    {
    }

    
	/* (non-Javadoc)
	 * @see com.ibm.etools.emf.emitter.PDETemplateSection#getNumberOfWorkUnits()
	 */
	public int getNumberOfWorkUnits() {
		return super.getNumberOfWorkUnits() + 1; // 1 for extension point
	}
		
	/* (non-Javadoc)
	 * @see org.eclipse.pde.ui.templates.OptionTemplateSection#addPages(org.eclipse.jface.wizard.Wizard)
	 */
	public void addPages(Wizard wizard) {
		//same page will be validating page data 
		listAddedPages = new ArrayList() ;

		if (null == getSelectePluginElementType() || getSelectePluginElementType().equalsIgnoreCase("com.ibm.xtools.transform.core.transformationProviders")) //$NON-NLS-1$
		{
			providerPage = new TransformationProviderWizardPage(this, null);
			wizard.addPage(providerPage);
			listAddedPages.add(providerPage) ;
			
			//since this is new provider generate new transformation with no rules
			transformationPage = new TransformationPage(this, null, null);
			wizard.addPage(transformationPage);
			listAddedPages.add(transformationPage) ;
			
			uml2kindElementPage = new Uml2kindElementsWizardPage(this, null);
			wizard.addPage(uml2kindElementPage);
			listAddedPages.add(uml2kindElementPage) ;
		}
		//provider exist for ex. TransformationProvider is selected, generate new transformation and new rules
		else if (this.getSelectePluginElementType().equalsIgnoreCase("TransformationProvider")) //$NON-NLS-1$
		{
			transformationPage = new TransformationPage(this, null, null);
			wizard.addPage(transformationPage);
			listAddedPages.add(transformationPage) ;
			
			uml2kindElementPage = new Uml2kindElementsWizardPage(this, null);
			wizard.addPage(uml2kindElementPage);
			listAddedPages.add(uml2kindElementPage) ;
		}
		else if (this.getSelectePluginElementType().equalsIgnoreCase("Transformation")) { //$NON-NLS-1$
			TransformationData tdata = this.getTransformationData() ;
			transformationPage = new TransformationPage(this, null, tdata);
			wizard.addPage(transformationPage);
			listAddedPages.add(transformationPage) ;
			
			uml2kindElementPage = new Uml2kindElementsWizardPage(this, null);
			wizard.addPage(uml2kindElementPage);
			listAddedPages.add(uml2kindElementPage) ;
		}
		else if (this.getSelectePluginElementType().equalsIgnoreCase("Property")) { //$NON-NLS-1$
			TransformationData tdata = this.getTransformationData() ;
			transformationPage = new TransformationPage(this, null, tdata);
			wizard.addPage(transformationPage);
			listAddedPages.add(transformationPage) ;
		}
	}

	/**
	 * 
	 * @return - number of pages 
	 */
	public int getPageCount() {
		if (this.listAddedPages != null) {
			return this.listAddedPages.size() ;
		}
		else {
			return 0 ;
		}
	}

	/**
	 * @return the added page at pageIndex, or null if there is no such page
	 */
	public WizardPage getPage(int pageIndex) {
		if (this.listAddedPages != null && this.listAddedPages.size() > 0 )
		{
			if (pageIndex >= this.listAddedPages.size()) {
				return null ;
			}
			WizardPage page = (WizardPage)this.listAddedPages.get(pageIndex) ;
			return page ;
		}
		return null ;
	}

	
	/**
	 * 
	 * @return data read from the enclosing Transformation element, or null if there is none
	 */
	private TransformationData getTransformationData()
	{
		IPluginElement element = getTransformationElement() ;
		if (element != null)
		{
			TransformationData tdata = new TransformationData() ;
			IPluginAttribute att = element.getAttribute("id");//$NON-NLS-1$
			if (att != null) {
				tdata.setId(att.getValue()) ;
			}
			att = element.getAttribute("name");//$NON-NLS-1$
			if (att != null) {
				tdata.setName(att.getValue()) ;
			}
			
			att = element.getAttribute("description");//$NON-NLS-1$
			if (att != null) {
				tdata.setDescription(att.getValue()) ;
			}
							
			att = element.getAttribute("sourceModelType");//$NON-NLS-1$
			if (att != null) {
				tdata.setSourceModelType(att.getValue()) ;
			}
				
			att = element.getAttribute("targetModelType");//$NON-NLS-1$
			if (att != null) {
				tdata.setTargetModelType(att.getValue()) ;
			}
			att = element.getAttribute("author");//$NON-NLS-1$
			if (att != null) {
				tdata.setAuthor(att.getValue()) ;
			}

			att = element.getAttribute("keywords");//$NON-NLS-1$
			if (att != null) {
				tdata.setKeyWords(att.getValue()) ;
			}
				
			att = element.getAttribute("groupPath");//$NON-NLS-1$
			if (att != null) {
				tdata.setGroupPath(att.getValue()) ;
			}
				
			att = element.getAttribute("profiles");//$NON-NLS-1$
			if (att != null) {
				tdata.setProfiles(att.getValue()) ;
			}
			
			att = element.getAttribute("version");//$NON-NLS-1$
			if (att != null) {
				tdata.setVersion(att.getValue()) ;
			}
			
			//set class name
			PersistedAuthoringData persistAuthoring = new PersistedAuthoringData(element) ;
			persistAuthoring.load() ;
			
			tdata.setClassName(this.getOnlyClassName( persistAuthoring.getTransformationClassName())) ;
			tdata.setSupportUMLTransformation(persistAuthoring.isUmlTransformation()) ;
			
			return tdata ;
		}
		return null ;
	}
	
	
	/**
	 * java node obejct for <T>Transformation</T>
	 * @return
	 */
	private IPluginElement getTransformationElement()
	{
		IPluginObject obj = null ;
		obj = this.selectedPluginObject ;
		while (obj != null && !obj.getName().equals("Transformation")) { //$NON-NLS-1$
			obj = obj.getParent() ;
		}
		if (obj != null && obj instanceof IPluginElement) {
			return (IPluginElement)obj ;
		}
		return null ;
	}
	
	/**
	 * java node obejct for <T>TransformationProvider</T>
	 * @return
	 */
	private IPluginElement getProviderElement()
	{
		IPluginObject obj = null ;
		obj = this.selectedPluginObject ;
		while (obj != null && !obj.getName().equals("TransformationProvider")) { //$NON-NLS-1$
			obj = obj.getParent() ;
		}
		if (obj != null && obj instanceof IPluginElement) {
			return (IPluginElement)obj ;
		}
		return null ;
	}
		
	/* (non-Javadoc)
	 * @see org.eclipse.pde.ui.templates.OptionTemplateSection#isDependentOnParentWizard()
	 */
	public boolean isDependentOnParentWizard() {
		return true;
	}
		
	/**
     * @see org.eclipse.pde.internal.ui.wizards.templates.AbstractTemplateSection#initializeFields(org.eclipse.pde.internal.ui.wizards.IFieldData)
     */
    protected void initializeFields(IFieldData data)
    {
		this.pluginID = data.getId() ;
    	if (providerPage != null) {
			providerPage.initializeFields(data.getId());
		}
		
		if (this.transformationPage != null) {
			this.transformationPage.initializeFields(data.getId()) ;
		}
    }

	/**
	 * launch from new wizard in PDE create extensions of new project
	 * @see org.eclipse.pde.internal.templates.AbstractTemplateSection#initializeFields(org.eclipse.pde.internal.core.iproject.IPluginModelBase)
	 */
	public void initializeFields(IPluginModelBase model) { 
		if( null != model )
			pluginID = model.getPluginBase().getId() ;
		if (providerPage != null) {
			providerPage.setPluginModel(model);
		}
		
		if (this.uml2kindElementPage != null) {
			this.uml2kindElementPage.setPluginModel(model);
		}
		
		if (this.transformationPage != null) {
			this.transformationPage.setPluginModel(model) ;
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.pde.internal.core.itemplate.PDETemplateSection#getUsedExtensionPoint()
	 */
	public String getUsedExtensionPoint() {
		return "com.ibm.xtools.transform.core.transformationProviders"; //$NON-NLS-1$
	}

	/**
	 * 
	 * @throws CoreException
	 * Use model associated with provider wizard page. If the extension is selected then add 
	 * new provider under it, otherwise add a new provider
	 */
	private void addProviderExtension() throws CoreException  {
		IPluginBase pluginBase = model.getPluginBase();
		IPluginModelFactory factory = model.getPluginFactory();
		
		//page used below is strictly meant for gathering data from the user
		if (this.selectedPluginObject == null)
		{
			IPluginExtension extension = createExtension(getUsedExtensionPoint(), true);

			if (providerPage == null) {
				return;
			}
			//just ensures that there is a provider class name
			if (providerPage.validatePageData() != null) {
				return ;
			}
			//simpley update the extension with new class
			this.addTransformationProviderElement(extension, factory) ;
			
			if (!extension.isInTheModel())
				pluginBase.add(extension);
		}
		//if provider extension point then add the new provider elements to it directly
		else if(this.getSelectePluginElementType().equalsIgnoreCase("com.ibm.xtools.transform.core.transformationProviders")) //$NON-NLS-1$
		{
			this.addTransformationProviderElement((IPluginExtension)this.selectedPluginObject, factory) ;
		}
		//if provider element then add a new transformation under it
		else if(this.getSelectePluginElementType().equalsIgnoreCase("TransformationProvider")) //$NON-NLS-1$
		{
			this.addTransformationElement((IPluginElement)selectedPluginObject, factory, true) ;
		}
		else if(this.getSelectePluginElementType().equalsIgnoreCase("Transformation")) //$NON-NLS-1$
		{
			this.addTransformationElement(this.getProviderElement(), factory, false) ;
		}
		else if (this.transformationPage != null)
		{
			this.addTransformationElement(this.getProviderElement(), factory, false) ;			
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.pde.internal.core.itemplate.PDETemplateSection#updateModel(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void updateModel(IProgressMonitor monitor) throws CoreException {
		//"Generating plugin content"
		monitor.setTaskName(AuthoringPlugin.getResourceString("transformation.msg.generating.content")); //$NON-NLS-1$
		addProviderExtension();
		monitor.subTask("");//$NON-NLS-1$
		monitor.worked(1);
	}
	
	/**
	 * determiens the plugin element type from the selected plugin object. The selected plugin object 
	 * if of type plugin extension then the extension point id is returned. Otherwise the name of the 
	 * plugin element is returned
	 * @return
	 */
	private String getSelectePluginElementType() {
		if (selectedPluginObject == null) {
			return null ;
		}
		if (selectedPluginObject instanceof IPluginExtension) {
			return ((IPluginExtension)selectedPluginObject).getPoint() ;
		}
		else {
			return selectedPluginObject.getName() ;
		}
	}
	
	
	/**
	 * add the extension when creating new transformation provider
	 * @param extension
	 * @param factory
	 * @throws CoreException
	 */
	private void addTransformationProviderElement(IPluginExtension extension, IPluginModelFactory factory) throws CoreException 
	{
			IPluginElement providerElem = factory.createElement(extension);
			providerElem.setName("TransformationProvider"); //$NON-NLS-1$
		
			String classname = new StringBuffer(String.valueOf(providerPage.getPackageName())).append(".").append(providerPage.getClassName()).toString(); //$NON-NLS-1$
			providerElem.setAttribute("class", classname); //$NON-NLS-1$
		
			//create the priority element now
			String priority = providerPage.getPriority() ;
			if (priority != null && priority.length() > 0){
				IPluginElement priorityElement = factory.createElement(providerElem);
				priorityElement.setName("Priority"); //$NON-NLS-1$
				priorityElement.setAttribute("name", priority); //$NON-NLS-1$
				providerElem.add(priorityElement);
			}
			this.createProviderClass(providerPage.getPackageName(), providerPage.getClassName()) ;
			this.addTransformationElement(providerElem, factory, true) ;
		
			extension.add(providerElem);
	}
	
	/**
	 * add the transformation, its properties and the uml2kind rules
	 * @param providerElem
	 * @param factory
	 * @param isNewTransformation
	 * @throws CoreException
	 */
	private void addTransformationElement(IPluginElement providerElem, IPluginModelFactory factory, boolean isNewTransformation) throws CoreException 
	{ 	
		TransformationData tdata = null ;
		if (this.transformationPage != null && this.transformationPage.getTransformationData() != null)
		{
			tdata = this.transformationPage.getTransformationData() ;
			IPluginElement transElem = null ;
			if (isNewTransformation) 
			{
				//create the transformation element 
				transElem = factory.createElement(providerElem);
				transElem.setName("Transformation"); //$NON-NLS-1$
				if (tdata.getId() != null) {
					transElem.setAttribute("id", tdata.getId()); //$NON-NLS-1$
				}
				if (tdata.getName() != null) {
					transElem.setAttribute("name", tdata.getName()); //$NON-NLS-1$
				}
				if (tdata.getDescription() != null) {
					transElem.setAttribute("description", tdata.getDescription()); //$NON-NLS-1$
				}
				if (tdata.getSourceModelType() != null) {
					transElem.setAttribute("sourceModelType", tdata.getSourceModelType()); //$NON-NLS-1$
				}
				if (tdata.getTargetModelType() != null) {
					transElem.setAttribute("targetModelType", tdata.getTargetModelType()); //$NON-NLS-1$
				}
				if (tdata.getAuthor() != null) {
					transElem.setAttribute("author", tdata.getAuthor()); //$NON-NLS-1$
				}
				if (tdata.getKeyWords() != null) {
					transElem.setAttribute("keywords", tdata.getKeyWords()); //$NON-NLS-1$
				}
				if (tdata.getGroupPath() != null) {
					transElem.setAttribute("groupPath", tdata.getGroupPath()); //$NON-NLS-1$
				}
				if (tdata.getProfiles() != null) {
					transElem.setAttribute("profiles", tdata.getProfiles()); //$NON-NLS-1$
				}
				if (tdata.getVersion() != null) {
					transElem.setAttribute("version", tdata.getVersion()); //$NON-NLS-1$
				}
				
				providerElem.add(transElem);
				this.createTransformationClass(this.getProviderClassPackage(), tdata.getClassName(), tdata.isSupportUMLTransformation()) ;
			
				//add the class name as configuration element
				PersistedAuthoringData persistAuthoring = new PersistedAuthoringData(transElem) ;
				persistAuthoring.setTransformationClassName(new StringBuffer(String.valueOf(this.getProviderClassPackage())).append(".").append(tdata.getClassName()).toString()) ;
				persistAuthoring.setUmlTransformation(tdata.isSupportUMLTransformation()) ;
				persistAuthoring.write() ;
			}
			else {
				transElem = this.getTransformationElement() ;
			}
				
			List listProperties = null ;
			if (tdata.getPropertyList() != null) {
				listProperties = tdata.getPropertyList().getElements() ;  
			}
			if (listProperties != null)
			{
				for (int cnt = 0 ; cnt < listProperties.size() ; cnt++) {
					PropertyData pdata = (PropertyData)listProperties.get(cnt) ;
					this.addPropertyElement(transElem, pdata, factory) ;
				}
			}
		}
		
		//add the uml2kind definitions
		List rules = null ;
		if (this.uml2kindElementPage != null) {
			rules = this.uml2kindElementPage.getUml2kindElements() ;
		}
		if (rules != null && rules.size() > 0) {
			Iterator itr = rules.iterator() ;
			while (itr.hasNext()) {
				Uml2kindElementData eleme = (Uml2kindElementData)itr.next() ;
				//create the rule class
				createRuleDefinitionClass(eleme.getPackageName(), eleme.getClassName()) ;
			}
			updateTransformationClass(tdata) ;
		}
		
		//add a transformation to provder
		if (tdata != null && isNewTransformation == true) {
			IPluginAttribute attr = providerElem.getAttribute("class") ;
			this.updateTransformationProviderClass(attr.getValue(), tdata) ;
		}
	}	
	
	/**
	 * add property element
	 * @param parent transform element
	 * @param pdata property data
	 * @param factory to create  new nodes
	 * @throws CoreException
	 */
	private void addPropertyElement(IPluginElement parent, PropertyData pdata, IPluginModelFactory factory) throws CoreException 
	{
		IPluginElement propElem = factory.createElement(parent);
		propElem.setName("Property"); //$NON-NLS-1$
		if (pdata.getID() != null && pdata.getID().length() > 0) {
			propElem.setAttribute("id", pdata.getID()) ; //$NON-NLS-1$
		}
	
		if (pdata.getPropertyName() != null && pdata.getPropertyName().length() > 0) {
			propElem.setAttribute("name", pdata.getPropertyName()) ; //$NON-NLS-1$
		}
	
		if(pdata.getPropertyValue() != null && pdata.getPropertyValue().length() > 0) {
			propElem.setAttribute("value", pdata.getPropertyValue()) ; //$NON-NLS-1$
		}
	
		propElem.setAttribute("readonly", pdata.isReadOnly() == true ? "true" : "false") ; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	
		//meta tyep
		if (pdata.getMetaType() != null && pdata.getMetaType().length() > 0) {
			propElem.setAttribute("metatype", pdata.getMetaType()) ; //$NON-NLS-1$
		}
	
		parent.add(propElem) ;
	}	
	
	/* (non-Javadoc)
	 * @see org.eclipse.pde.internal.core.itemplate.PDETemplateSection#getNewFiles()
	 */
	public String[] getNewFiles() {
		return new String[] {};
	}

	/**
	 * 
	 * @return list of dependend plugin ids 
	 */
	private List getDependenciesList() {
		List dependenciesList = new ArrayList() ;
		dependenciesList.add("org.eclipse.ui");//$NON-NLS-1$
		dependenciesList.add("com.ibm.xtools.common.core") ; //$NON-NLS-1$
		dependenciesList.add("com.ibm.xtools.transform.core") ; //$NON-NLS-1$
		if (this.transformationPage != null) {
			TransformationData data = this.transformationPage.getTransformationData() ;
			if (data != null && data.isSupportUMLTransformation()) {
				dependenciesList.add("com.ibm.xtools.transform.uml2") ; //$NON-NLS-1$ 
				dependenciesList.add("org.eclipse.uml2"); //$NON-NLS-1$
			}
		}
		return dependenciesList;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.pde.internal.core.itemplate.PDETemplateSection#getDependencies()
	 */
	public IPluginReference[] getDependencies(String schemaVersion) {
		List dependenciesList = this.getDependenciesList() ;
		
		IPluginReference[] dependencies = new IPluginReference[dependenciesList.size()];
		for(int x = 0 ; x < dependenciesList.size() ;x++) {
			dependencies[x] = new TransformationPluginReference((String)dependenciesList.get(x), null, 0);
		}
		return dependencies;
	}

	/**
	 * the package name comes from the provider page, other values from the super class
	 */
	public Object getValue(String name) {
		if (name.equalsIgnoreCase("packageName")) { //$NON-NLS-1$
			return providerPage.getPackageName();
		}
		return super.getValue(name);
	}

	/**
	 * get the Url for the sectionname 
	 * @param sectionID
	 * @return
	 */
	private URL getProviderTemplateLocation(String sectionID) 
	{
		//create the URLs
		URL installURL = getInstallURL();
		//use the template name which is the sub folder in the templates folder
		//this folder is used to keep them separate.
		String location = "" ;
		URL templateURL = null ;
		location = new StringBuffer(String.valueOf(getTemplateDirectory())).append(File.separator).append(sectionID).toString() ;
		
		try {
			templateURL = new URL(installURL, location);
		}
		catch (MalformedURLException e1) 
		{
			//we can't do any thing now
			RuntimeException re = new RuntimeException(e1.getMessage()); 
			Trace.catching(AuthoringPlugin.getDefault(), "com.ibm.xtools.transform.ui.authoring/debug/exceptions/catching", ParseCodeTemplate.class, "getProviderTemplateLocation", e1); //$NON-NLS-1$ //$NON-NLS-2$
			Log.error(AuthoringPlugin.getDefault(), ERROR_NO, "unable to to create location URL ", e1);
			Trace.throwing(AuthoringPlugin.getDefault(), "com.ibm.xtools.transform.ui.authoring/debug/exceptions/catching", ParseCodeTemplate.class, "getProviderTemplateLocation", e1); //$NON-NLS-1$ //$NON-NLS-2$
			throw re ;
		}
		if (templateURL == null) {
			return null ;
		}
		URL localURL = null ;
		try {
			// The bundle entry itself: asLocalURL extracts it from a jarred plug-in, while its
			// resolved form names the entry inside the jar, which no file reader opens.
			localURL = templateURL;
			localURL = Platform.asLocalURL(localURL);
		}
		catch(IOException ex) {
			//we can't do any thing now
			RuntimeException re = new RuntimeException(ex.getMessage()); 
			Trace.catching(AuthoringPlugin.getDefault(), "com.ibm.xtools.transform.ui.authoring/debug/exceptions/catching", ParseCodeTemplate.class, "getProviderTemplateLocation", ex); //$NON-NLS-1$ //$NON-NLS-2$
			Log.error(AuthoringPlugin.getDefault(), ERROR_NO, "unable to resolve the URL location", ex);
			Trace.throwing(AuthoringPlugin.getDefault(), "com.ibm.xtools.transform.ui.authoring/debug/exceptions/catching", ParseCodeTemplate.class, "getProviderTemplateLocation", ex); //$NON-NLS-1$ //$NON-NLS-2$
			throw re ;
		}
		if (localURL != null) {
			return localURL ;
		}
		else {
			return null ;
		}
	}
	
	/**
	 * create the method call to get the eclass for corressponding uml2kind
	 * @param umlType
	 * @return
	 */
	private String getUMLKindClassMethodName(String umlType)
	{
		String methodcall = this.PREFIX_METHOD_GET_ECLASS_UML2KIND ;
		if (umlType.equals("Class"))  { // begin Class has _ at the end //$NON-NLS-1$
			methodcall = new StringBuffer(String.valueOf(methodcall)).append("Class").append("_").toString() ; //$NON-NLS-1$  //$NON-NLS-2$
		}
		else {
			methodcall = new StringBuffer(String.valueOf(methodcall)).append(umlType).toString() ;
		}
		methodcall = new StringBuffer(String.valueOf(methodcall)).append("()").toString() ; //$NON-NLS-1$
		return methodcall ;
	}
	/**
	 * create rules and render them at the appropriate place in the addUMLRules method
	 * reason for not writing the template for this method is rule will differ per the
	 * kind of the rule being attached.
	 * @return
	 */
	protected String getRuleContents() {
		List rules = null ;
		if (this.uml2kindElementPage != null) {
			rules = this.uml2kindElementPage.getUml2kindElements() ;
		}

		String ruleString = "" ; //$NON-NLS-1$
		if (rules != null && rules.size() > 0) {
			Iterator itr = rules.iterator() ;
			//each rule is prefixed with EOL and two tabs
			String ruleInstantiate = "transform.addByKind({0}, new {1}(\"{2}\", \"{3}\"));" ; //$NON-NLS-1$
			while (itr.hasNext()) {
				Uml2kindElementData eleme = (Uml2kindElementData)itr.next() ;
				String getEClass = this.getUMLKindClassMethodName(eleme.getUml2kind()) ;
				Object[] arg = {getEClass,  eleme.getClassName(), eleme.getID(),eleme.getName()} ;
				ruleString = new StringBuffer(String.valueOf(ruleString)).append(EOL).append(TAB).append(TAB).append(MessageFormat.format( ruleInstantiate, arg)).toString() ;
			}
		}
		return ruleString ;
	}
	 
	/**
	 * create a new provider classname
	 * @param pkgName
	 * @param className
	 * @return
	 */
	private ICompilationUnit createProviderClass(String pkgName, String className)
	{
		ICompilationUnit resultUnit = null ;
		HashMap keys = new HashMap() ;
		keys.put("packageName", pkgName) ; //$NON-NLS-1$
		keys.put("className", className) ; //$NON-NLS-1$
		//add the plugin id too
		keys.put("pluginid", pluginID) ;
		URL providerLocation = this.getProviderTemplateLocation("provider") ;
		//get the template location
		String templateLocation = new StringBuffer(String.valueOf(providerLocation.getFile())).append(File.separator).append("ProviderTemplate.java").toString() ; //$NON-NLS-1$
		resultUnit = JavaFileGenUtil.createStandardTemplateJavaFile(templateLocation, keys, this.project) ;
		return resultUnit ;
	}

	/**
	 * create rule classname
	 * @param pkgName
	 * @param className
	 */
	private void createRuleDefinitionClass(String pkgName, String className)
	{
		URL ruleTemplate = this.getProviderTemplateLocation("rule") ;
		String templateLocation = new StringBuffer(String.valueOf(ruleTemplate.getFile())).append(File.separator).append("UMLRuleTemplate.java").toString() ; //$NON-NLS-1$
		HashMap keys = new HashMap() ;
		keys.put("packageName", pkgName) ; //$NON-NLS-1$
		keys.put("className", className) ; //$NON-NLS-1$
		
		JavaFileGenUtil.createStandardTemplateJavaFile(templateLocation, keys, this.project) ;
	}

	private ICompilationUnit createTransformationClass(String pkgName, String className, boolean isUML)
	{
		ICompilationUnit resultUnit = null ;
		URL providerLocation = this.getProviderTemplateLocation("provider") ;
		//get the template location
		String tname = isUML ? "UMLTransformationTemplate.java" : "TransformationTemplate.java" ;
		String templateLocation = new StringBuffer(String.valueOf(providerLocation.getFile())).append(File.separator).append(tname).toString() ; //$NON-NLS-1$
		HashMap keys = new HashMap() ;
		keys.put("packageName", pkgName) ; //$NON-NLS-1$
		keys.put("className", className) ; //$NON-NLS-1$
		resultUnit = JavaFileGenUtil.createStandardTemplateJavaFile(templateLocation, keys, this.project) ;
		return resultUnit ;
	}

	
	/**
	 * get the code for adding new transformation
	 * @param tdata new transformation
	 * @return
	 */
	private String getTransformationInstanceCode(TransformationData tdata)
	{
		String instanceCode = "" ;
		String classCode = "" ;
		{
				instanceCode = new StringBuffer(String.valueOf(this.EOL)).append(TAB).append("").append(TAB).toString() ;// for method preceding line //$NON-NLS-1$
			    instanceCode = new StringBuffer(instanceCode).append("if (descriptor.getId().equals(\"").append(tdata.getId()).append("\")) {").append(EOL).append(TAB).toString() ; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				instanceCode = new StringBuffer(instanceCode).append("").append(TAB).append(TAB).toString() ; //$NON-NLS-1$
			    instanceCode = new StringBuffer(instanceCode).append(tdata.getClassName()).append(" transform = new ").append(tdata.getClassName()).append("(descriptor);").append(EOL).append(TAB).toString() ; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				instanceCode = new StringBuffer(instanceCode).append("").append(TAB).append(TAB).toString() ; //$NON-NLS-1$
			    instanceCode = new StringBuffer(instanceCode).append("return transform;").append(EOL).append(TAB).toString() ; //$NON-NLS-1$
				instanceCode = new StringBuffer(instanceCode).append("").append(TAB).append("").toString() ; //$NON-NLS-1$
			    instanceCode = new StringBuffer(instanceCode).append("}").toString() ; //$NON-NLS-1$
			    classCode = instanceCode ;
			} 

		return classCode ;
	}

	/**
	 * 
	 * @return code for validate context for the new transformation
	 */
	private String getTransformationValidateContextCode(TransformationData tdata)
	{
		String formatOne = "if (descriptor.getId().equals(\"{0}\"))" ;
		String formatTwo = "return new Status(IStatus.OK, \"{0}\", CODE_SOURCE, \"{1}\", null);" ;
		
		Object[] formatarLineOne = {tdata.getId()} ;
		Object[] fomratArgsLineTwo = {this.pluginID, AuthoringPlugin.getResourceString("Template.provider.validcontext")} ;
			
		String validateCode = new StringBuffer(String.valueOf(EOL)).append(TAB).append(TAB).append(MessageFormat.format(formatOne, formatarLineOne)).toString() ; //$NON-NLS-1$ 
		validateCode = new StringBuffer(String.valueOf(validateCode)).append(EOL).append(TAB).append(TAB).append(TAB).append(MessageFormat.format(formatTwo, fomratArgsLineTwo)).toString() ; //$NON-NLS-1$
		return validateCode ;
	}

	
	/**
	 * update the provider class
	 * @param providerClass
	 * @param tdata
	 */
	void updateTransformationProviderClass(String providerClass, TransformationData tdata)
	{
		ICompilationUnit resultUnit = this.getCompilationUnit(providerClass) ;
		if (resultUnit == null) {
			return ;
		}
		ICompilationUnit wcopy = null ;
		try {
			wcopy = resultUnit.getWorkingCopy(null) ;
		} catch (JavaModelException e1) {
			e1.printStackTrace();
			return ;
		}
		String instanceCode = this.getTransformationInstanceCode(tdata) ;
		
		String validateContextCode = this.getTransformationValidateContextCode(tdata) ;
		try {
			JavaFileGenUtil.insertCodeInMethod(wcopy, this.TRANSFORMATION_CREATION_METHOD, instanceCode) ;
			JavaFileGenUtil.insertCodeInMethod(wcopy, this.TRANSFORMATION_VALIDATECONTEXT_METHOD, validateContextCode) ;
			wcopy.createImport(this.getProviderClassPackage()+ "." + tdata.getClassName(), null, null) ;
			
		} catch (JavaModelException e) {
			e.printStackTrace();
			discardCopy(wcopy) ;
			return ;
		}
		try {
			wcopy.reconcile(ICompilationUnit.NO_AST, false, null, null);
			wcopy.commitWorkingCopy(false, null);
		} catch (JavaModelException e) {
			e.printStackTrace();
		} finally {
			discardCopy(wcopy) ;
		}
	}
	/**
	 * add the uml2kind rules to the transformation class
	 * @param tdata
	 */
	void updateTransformationClass(TransformationData tdata)
	{
		if (!tdata.isSupportUMLTransformation()) {
			return ;
		}
		List ruleDefnitions = null ;
		if (this.uml2kindElementPage == null) {
			return ;
		}
		ruleDefnitions = this.uml2kindElementPage.getUml2kindElements() ;
		if (ruleDefnitions == null || ruleDefnitions.size() < this.ERROR_NO) {
			return ;
		}
		//class to modify is first element <package><transformation classname>
		ICompilationUnit resultUnit = this.getCompilationUnit(new StringBuffer(String.valueOf(this.getProviderClassPackage())).append(".").append(tdata.getClassName()).toString()) ; //$NON-NLS-1$
		if (resultUnit == null) {
			return ;
		}
		ICompilationUnit wcopy = null ;
		try {
			wcopy = resultUnit.getWorkingCopy(null) ;
		} catch (JavaModelException e1) {
			e1.printStackTrace();
			return ;
		}
		
		try {
			IMethod imethod = this.getAddRuleMethod(wcopy) ;
			if (imethod != null)
			{
				String instanceCode =this.getRuleContents() ;
				if (instanceCode != null && instanceCode.length() > 0) {
					JavaFileGenUtil.insertCodeInMethod(wcopy, imethod, instanceCode) ;
					//insert the imports for each of the uml kind objects
					wcopy.createImport(this.UML2PACKAGE, null, null) ;
					for (int cnt = 0  ; cnt < ruleDefnitions.size() ; cnt++) {
						Uml2kindElementData e = (Uml2kindElementData)ruleDefnitions.get(cnt) ;
						String impString = new StringBuffer(String.valueOf(e.getPackageName())).append(".").append(e.getClassName()).toString() ;
						wcopy.createImport(impString, null, null) ;
					}
				}
			}
			wcopy.createImport(this.UMLTRANSFORM, null, null) ;
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		try {
			wcopy.reconcile(ICompilationUnit.NO_AST, false, null, null);
			wcopy.commitWorkingCopy(false, null);
		} catch (JavaModelException e) {
			e.printStackTrace();
		} finally {
			discardCopy(wcopy) ;
		}
	}

	/**
	 * release the given working copy
	 */
	private void discardCopy(ICompilationUnit wcopy)
	{
		try {
			wcopy.discardWorkingCopy();
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}
	/**
	 * get compilatio unit associated with plugin class name fo ex. <package>.className
	 */
	private ICompilationUnit getCompilationUnit(String classname)
	{
		classname = new StringBuffer(String.valueOf(classname)).append(".java").toString() ; //$NON-NLS-1$
		IJavaProject jproject = (IJavaProject)JavaCore.create(this.project) ;
		Path ppath = new Path(classname) ;
		IJavaElement javaElement = null ;
		try{
			javaElement = jproject.findElement(ppath) ;
		}
		catch(JavaModelException exe) 
		{
			return null ;
		}
		if (javaElement != null && javaElement instanceof ICompilationUnit) {
			return (ICompilationUnit)javaElement ;
		}
		else {
			return null ;
		}
	}
	

	/**
	 * 
	 * @param className with thr full package - dot separated along with the package
	 * @return only the package name
	 */
	private String getOnlyPackageName(String className)
	{
		if (className != null) {
			int index = className.lastIndexOf('.') ;
			if (index > 1) {
				return className.substring(0, index) ;
			}
		}
		return className ;
	}
	
	/**
	 * 
	 * @param className with thr full package - dot separated along with the package
	 * @return only the class name
	 */
	private String getOnlyClassName(String className)
	{
		if (className != null) {
			int index = className.lastIndexOf('.') ;
			if (index > 1) {
				return className.substring(index + 1) ;
			}
		}
		return className ;
	}
	
	/**
	 * @return source of an empty addUMLRules method
	 */
	private String getEmptyAddRuleMethod()
	{
		return "\tprivate void addUMLRules(UMLKindTransform transform) {\n\n\t}\n" ; //$NON-NLS-1$
	}

	/**
	 * write the tag to annotate that the method is generated
	 * @return
	 */
	private String getGeneratedTag()
	{
		return "\n\t/**\n\t * @generated\n\t */\n" ; //$NON-NLS-1$
	}
	
	
	/**
	 * get the Method Uml2kind rule method if present, otherwise create an empty one
	 * @param unit
	 * @return
	 */
	private IMethod getAddRuleMethod(ICompilationUnit unit) throws JavaModelException
	{
		IMethod imethodResult = JavaFileGenUtil.getMethod(unit, "addUMLRules") ; //$NON-NLS-1$
		if (imethodResult != null) {
			return imethodResult ;
		}
		else {
			String code = new StringBuffer("\n").append(this.getGeneratedTag()).append(this.getEmptyAddRuleMethod()).toString() ; //$NON-NLS-1$
			IType type = (IType)unit.findPrimaryType() ;
			imethodResult = type.createMethod(code, null, false, null) ;
		}
		return imethodResult ;
	}
	
	/**
	 * 
	 * @return - transformation id for which the wizard must be made active
	 */
	public String getActiveTransformationID()
	{
		if (this.transformationPage != null) {
			TransformationData tdata = this.transformationPage.getTransformationData() ;
			if (tdata != null) {
				return tdata.getId() ;
			}
		}
		return null ;
	}
	
	/**
	 * 
	 * @return the provider classname package
	 * 		   taken from the provider page if present, otherwise from the class
	 * 		   attribute of the enclosing transformation provider element.
	 */
	public String getProviderClassPackage()
	{
		if (this.providerPage != null) {
			return providerPage.getPackageName() ;
		}
		else {
			IPluginElement providerElement = this.getProviderElement() ;
			if (providerElement != null) {
				IPluginAttribute attr = providerElement.getAttribute("class") ; //$NON-NLS-1$
				if (attr != null) {
					return this.getOnlyPackageName(attr.getValue()) ;
				}
			}
		}
		return null ;
	}
}
