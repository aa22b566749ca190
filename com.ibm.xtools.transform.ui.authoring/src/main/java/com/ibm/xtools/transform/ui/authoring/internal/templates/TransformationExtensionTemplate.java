/*
 * Contributes a PDE wizard template section that either adds a new transformation-extension entry
 * to a plug-in's manifest or adds children to an existing one. The kind of object selected in the
 * plug-in tree (none, the extension point, a TransformationExtension element, or one of its
 * descendants) decides which wizard pages addPages creates and, later, which branch of
 * addTransformationExtension writes elements. Each page field stays null unless addPages created
 * it, and the model-building methods test those fields to know what data exists. Rule and
 * extractor definitions also get Java classes generated from template files found under the
 * plug-in's install location.
 */
package com.ibm.xtools.transform.ui.authoring.internal.templates;

import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;
import com.ibm.xtools.transform.ui.authoring.internal.codegen.JavaFileGenUtil;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.TableViewList;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.addedelement.AddedElementData;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.extendtransform.ExtendTransformData;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.property.PropertyData;
import com.ibm.xtools.transform.ui.authoring.internal.viewer.transformationelement.TransformationElementData;
import com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationextension.ExtendTransformWizardPage;
import com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationextension.PropertyWizardPage;
import com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationextension.TransformationElementsWizardPage;
import com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationextension.TransformationExtensionData;
import com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationextension.TransformationExtensionWizardPage;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.Platform;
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

public class TransformationExtensionTemplate extends OptionTemplateSection {

	/**
	 * Internal codes that carry a definition's kind from addDefinitionsElement to
	 * createDefinitionClass; 0 there means the element type label matched none of the three kinds.
	 */
	private final int RULE_ELEMENT_TYPE = 1;
	private final int EXTRACTOR_ELEMENT_TYPE = 2;
	private final int TRANSFORM_ELEMENT_TYPE = 3;
	
	/**
	 * Each page is created only by addPages and only for the branches that need it, so a null page
	 * means that part of the extension has no input.
	 */
	private TransformationExtensionWizardPage extensionPage = null;
	private TransformationElementsWizardPage  elementsPage = null;
	private ExtendTransformWizardPage		  extendTransformPage = null;
	private PropertyWizardPage				  extensionPropertyPage = null;
	
	private final int TOTAL_PAGES = 1;
	
	/**
	 * The tree node the wizard was opened on, or null when a whole new extension is being created;
	 * it is fixed by the constructor and steers both addPages and addTransformationExtension.
	 */
	private IPluginObject		selectedPluginObject = null;
	/**
	 * Definitions already present under the selected TransformationExtension, filled once by
	 * setExistingElementDefinitions.
	 */
	List existingElementDefinitions = null;
	/**
	 * Pages in the order they were added; getPage and getPageCount read from this list, so it
	 * stays null until addPages runs.
	 */
	List listAddedPages = null;
	
	/**
	 * Used when there is no selection, which leads addPages down its first branch and creates all
	 * four pages.
	 */
	public TransformationExtensionTemplate() {
		super();
		setPageCount(TOTAL_PAGES);
	}
	
	/**
	 * The project is stored in the inherited field so that the Java file generator can write
	 * definition classes into it.
	 */
	public TransformationExtensionTemplate(IPluginObject objPluginObject, IProject project) {
		super();
		setPageCount(TOTAL_PAGES);
		this.selectedPluginObject = objPluginObject;
		this.project = project;
		// Must run after selectedPluginObject is set, since it searches upward from that node.
		setExistingElementDefinitions();
	}
	
	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.pde.ui.templates.OptionTemplateSection#getPluginResourceBundle()
	 */
	protected ResourceBundle getPluginResourceBundle() {
		return AuthoringPlugin.getDefault().getResourceBundle();
	}
	
	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.pde.ui.templates.OptionTemplateSection#getInstallURL()
	 */
	protected URL getInstallURL() {
		return AuthoringPlugin.getInstallURL();
	}
	
	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.pde.ui.templates.OptionTemplateSection#getNumberOfWorkUnits()
	 */
	public int getNumberOfWorkUnits() {
		// Adds the single unit that updateModel reports with monitor.worked(1).
		return super.getNumberOfWorkUnits() + 1;
	}
	
	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.pde.ui.templates.OptionTemplateSection#addPages(org.eclipse.jface.wizard.Wizard)
	 */
	public void addPages(Wizard wizard) {
		
		//Create the list that will contain all of the pages that get added
		listAddedPages = new ArrayList();
		// The selection type is read through getSelectePluginElementType, which returns the
		// extension point id for an IPluginExtension and the element name otherwise; the null test
		// comes first so that a null type is never dereferenced.
		if(selectedPluginObject == null || getSelectePluginElementType().equalsIgnoreCase("com.ibm.xtools.transform.core.transformationExtensions")){ //A Transformation Extension extension is being added
			//Creation the pages and added them to the wizard.
			extensionPage = new TransformationExtensionWizardPage(this, null);
			wizard.addPage(extensionPage);
			listAddedPages.add(extensionPage);
			
			elementsPage = new TransformationElementsWizardPage(this, null);
			wizard.addPage(elementsPage);
			listAddedPages.add(elementsPage);
			
			extendTransformPage  = new ExtendTransformWizardPage(this, null);
			wizard.addPage(extendTransformPage);
			listAddedPages.add(extendTransformPage);
			
			extensionPropertyPage = new PropertyWizardPage(this, null);
			wizard.addPage(extensionPropertyPage);
			listAddedPages.add(extensionPropertyPage);
		}
		else if(getSelectePluginElementType().equalsIgnoreCase("TransformationExtension")){ //the selected plugin object is a Transformation Extension possible children: property, definition, extend transformation
			elementsPage  = new TransformationElementsWizardPage(this, null);
			wizard.addPage(elementsPage);
			listAddedPages.add(elementsPage);
			
			extendTransformPage = new ExtendTransformWizardPage(this, null);
			wizard.addPage(extendTransformPage);
			listAddedPages.add(extendTransformPage);
			
			extensionPropertyPage = new PropertyWizardPage(this, null);
			wizard.addPage(extensionPropertyPage);
			listAddedPages.add(extensionPropertyPage);
		}
		else if(getSelectePluginElementType().equalsIgnoreCase("RuleDefinition")
			|| getSelectePluginElementType().equalsIgnoreCase("TransformDefinition")
			|| getSelectePluginElementType().equalsIgnoreCase("ExtractorDefinition")){ //the selected plugin object is a definition - Add a Definition page
			
			elementsPage  = new TransformationElementsWizardPage(this, null);
			wizard.addPage(elementsPage);
			listAddedPages.add(elementsPage);
		}
		else if(getSelectePluginElementType().equalsIgnoreCase("ExtendTransform")
				|| getSelectePluginElementType().equalsIgnoreCase("AddRule")
				|| getSelectePluginElementType().equalsIgnoreCase("AddExtractor")
				|| getSelectePluginElementType().equalsIgnoreCase("AddTransform")	
		){ //Extend Transformation related element - Add an Extend Transform page
			extendTransformPage = new ExtendTransformWizardPage(this, null);
			wizard.addPage(extendTransformPage);
			listAddedPages.add(extendTransformPage);
		}
		else if(getSelectePluginElementType().equalsIgnoreCase("Property")){
			extensionPropertyPage = new PropertyWizardPage(this, null);
			wizard.addPage(extensionPropertyPage);
			listAddedPages.add(extensionPropertyPage);
		}
		
		// Runs even when no branch matched, in which case the list is empty and the wizard shows
		// no pages from this section.
		markPagesAdded();
	}
	
	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.pde.ui.templates.OptionTemplateSection#getPageCount()
	 */
	public int getPageCount() {
		// Overrides the fixed count given to setPageCount, so the page count follows the branch
		// addPages took.
		if(listAddedPages != null){ //return the number of pages that should be displayed on the wizard
			return listAddedPages.size();
		}
		return 0;
	}
	
	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.pde.ui.templates.OptionTemplateSection#getPage(int)
	 */
	public WizardPage getPage(int pageIndex) {
		if(listAddedPages != null && listAddedPages.size() > 0){
			// An index past the last added page yields null rather than an exception.
			if (pageIndex >= listAddedPages.size()) {
				return null;
			}
			
			return (WizardPage) listAddedPages.get(pageIndex);
		}
		
		return null;
	}
	
	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.pde.ui.templates.OptionTemplateSection#isDependentOnParentWizard()
	 */
	public boolean isDependentOnParentWizard() {
		// Returning true makes PDE call initializeFields with the parent wizard's field data or
		// plug-in model instead of this section building its own.
		return true;
	}
	
	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.pde.ui.templates.OptionTemplateSection#initializeFields(org.eclipse.pde.ui.IFieldData)
	 */
	protected void initializeFields(IFieldData data) {
		// Only the extension and element pages take the plug-in id; the other pages are left
		// untouched.
		if(extensionPage != null){
			extensionPage.initializeFields(data.getId());
		}
		if(elementsPage != null){
			elementsPage.initializeFields(data.getId());
		}
	}
	
	/**
	 * Called with an existing plug-in model; the extend-transform page is not passed the model.
	 */
	public void initializeFields(IPluginModelBase model) {
		if(extensionPage != null){
			extensionPage.setPluginModel(model);
		}
		if(elementsPage != null){
			elementsPage.setPluginModel(model);
		}
		if(extensionPropertyPage != null){
			extensionPropertyPage.setPluginModel(model);
		}
	}
	
	public String getUsedExtensionPoint() {
		return "com.ibm.xtools.transform.core.transformationExtensions";
	}
	
	private void addTransformationExtension() throws CoreException{
		IPluginBase plugin = model.getPluginBase();
		// With reuse set to true, PDE may return an extension for this point that already exists
		// in the model, which is why the add below is guarded by isInTheModel.
		IPluginExtension extension = createExtension("com.ibm.xtools.transform.core.transformationExtensions", true);
		IPluginModelFactory factory = model.getPluginFactory();
		
		// Only this branch adds the newly created extension to the plug-in. The other branches
		// attach children to the selected extension or to the TransformationExtension enclosing
		// the selected element. The isInTheModel test keeps the extension from being added twice.
		if(selectedPluginObject == null){ 
			if(extensionPage != null){
				addTransformationExtensionElement(extension, factory);	
			}
			
			if (!extension.isInTheModel())
			plugin.add(extension);
		}
		else if(getSelectePluginElementType().equalsIgnoreCase("com.ibm.xtools.transform.core.transformationExtensions")){
			//Add a transformation extension element
			addTransformationExtensionElement((IPluginExtension)selectedPluginObject, factory);
		}
		else if(getSelectePluginElementType().equalsIgnoreCase("TransformationExtension")){
			//Add all the transformation extension related elements
			addTransformationExtensionRelatedElements((IPluginElement)selectedPluginObject,factory);
		}
		else if(getSelectePluginElementType().equalsIgnoreCase("RuleDefinition")
				|| getSelectePluginElementType().equalsIgnoreCase("TransformDefinition")
				|| getSelectePluginElementType().equalsIgnoreCase("ExtractorDefinition")){
			//obtain the elements that we are trying to define
			List elementsDefnitions = null;
			// The selection here is a definition element, so new definitions become siblings under
			// its enclosing TransformationExtension, found once per loop pass.
			if(elementsPage != null){
			 	elementsDefnitions = elementsPage.getTransformationElements();
			}
			//Add each of the elements
			if(elementsDefnitions != null){
				// Each new definition is attached to the TransformationExtension enclosing the selected element.
				for(int cnt = 0; cnt < elementsDefnitions.size(); cnt++){
					TransformationElementData elementData = (TransformationElementData)elementsDefnitions.get(cnt);
						addDefinitionsElement(getSelectedElementTransformationExtension(), elementData, factory);	
				}
			}
			
		}
		else if(getSelectePluginElementType().equalsIgnoreCase("ExtendTransform")
				|| getSelectePluginElementType().equalsIgnoreCase("AddRule")
				|| getSelectePluginElementType().equalsIgnoreCase("AddExtractor")
				|| getSelectePluginElementType().equalsIgnoreCase("AddTransform")	
		){
			// Same pattern as the definition branch: each new ExtendTransform is attached to the
			// TransformationExtension above the selected element.
			List extendTransforms = null;
			if(extendTransformPage != null){
				extendTransforms  = extendTransformPage.getExtendTransforms();
			}
			//Add each of the elements
			if(extendTransforms != null){
				for(int cnt = 0; cnt < extendTransforms.size(); cnt++){
					ExtendTransformData extendTransformData = (ExtendTransformData)extendTransforms.get(cnt);
						addExtendTransformElement(getSelectedElementTransformationExtension(), extendTransformData, factory);	
				}
			}
		}
		else if(getSelectePluginElementType().equalsIgnoreCase("Property")){
			// Properties typed on the property page become Property children of the enclosing
			// TransformationExtension.
			List properties = null;
			if(extensionPropertyPage != null){
				properties  = extensionPropertyPage.getProperties();
			}
			//Add each of the elements
			if(properties != null){
				for(int cnt = 0; cnt < properties.size(); cnt++){
					PropertyData propData = (PropertyData)properties.get(cnt);
					addPropertyElement(getSelectedElementTransformationExtension(), propData, factory);	
				}
			}
		}
		
	}
	
	/**
	 * PDE calls this once the wizard finishes; all manifest edits and Java generation happen
	 * inside addTransformationExtension, and a CoreException from a failed class generation
	 * propagates out of here.
	 */
	protected void updateModel(IProgressMonitor monitor) throws CoreException {
		monitor.setTaskName(AuthoringPlugin.getResourceString("transformation.msg.generating.content"));
		addTransformationExtension();
		monitor.subTask("");
		monitor.worked(1);
	}
	
	private void addTransformationExtensionElement(IPluginExtension extension, IPluginModelFactory factory) throws CoreException{
		
		// Without the extension page there is no id, name or target to write, so no
		// TransformationExtension element is created.
		if(extensionPage == null){
			return;
		}
			
		// The element is built fully, children included, and only then attached to the extension
		// at the end of the method.
		IPluginElement transformationExtensionElement = factory.createElement(extension);
		transformationExtensionElement.setName("TransformationExtension");
		
		TransformationExtensionData data = extensionPage.getTransformationExtensionData();
		if(data != null){
			// Each text attribute is written only when non-null and non-empty, so blank page
			// fields leave the attribute out of the manifest.
			if(data.getId() != null && data.getId().length() > 0){
				transformationExtensionElement.setAttribute("id", data.getId());
			}
			if(data.getName() != null && data.getName().length() > 0){
				transformationExtensionElement.setAttribute("name", data.getName());
			}
			if(data.getTargetTrasnformID() != null && data.getTargetTrasnformID().length() > 0){
				transformationExtensionElement.setAttribute("targetTransformation", data.getTargetTrasnformID());
			}
			if(data.getAuthor() != null && data.getAuthor().length() > 0){
				transformationExtensionElement.setAttribute("author", data.getAuthor());
			}
			if(data.getDesc() != null && data.getDesc().length() > 0){
				transformationExtensionElement.setAttribute("description", data.getDesc());
			}
			// Only the non-default value is written; an enabled extension gets no enabled
			// attribute.
			if(!data.isEnabled()){
				transformationExtensionElement.setAttribute("enabled", "false");
			}
			if(data.getVersion() != null && data.getVersion().length() > 0){
				transformationExtensionElement.setAttribute("version", data.getVersion());
			}
		}
		
		// Children are added before the element joins the extension, so a definition whose class
		// generation fails throws before anything is attached here.
		addTransformationExtensionRelatedElements(transformationExtensionElement,  factory);
		
		extension.add(transformationExtensionElement);
	}
	
	/**
	 * Adds children in a fixed order, properties first, then definitions, then extend-transforms,
	 * reading each list from its page when that page exists.
	 */
	private void addTransformationExtensionRelatedElements(IPluginElement transformationExtensionElement, IPluginModelFactory factory) throws CoreException{
		//Add the properties
		List properties = null;
		if(extensionPropertyPage != null){
			properties  = extensionPropertyPage.getProperties();
		}
		//Add each of the elements
		if(properties != null){
			for(int cnt = 0; cnt < properties.size(); cnt++){
				PropertyData propData = (PropertyData)properties.get(cnt);
				addPropertyElement(transformationExtensionElement, propData, factory);	
			}
		}
		
		//Add the definitions
		List elementsDefnitions = null;
		if(elementsPage != null){
		 	elementsDefnitions = elementsPage.getTransformationElements();
		}
		//Add each of the elements
		if(elementsDefnitions != null){
			for(int cnt = 0; cnt < elementsDefnitions.size(); cnt++){
				TransformationElementData elementData = (TransformationElementData)elementsDefnitions.get(cnt);
					addDefinitionsElement(transformationExtensionElement, elementData, factory);	
			}
		}
		
		//Add the extend transformations
		List extendTransforms = null;
		if(extendTransformPage != null){
			extendTransforms  = extendTransformPage.getExtendTransforms();
		}
		//Add each of the elements
		if(extendTransforms != null){
			for(int cnt = 0; cnt < extendTransforms.size(); cnt++){
				ExtendTransformData extendTransformData = (ExtendTransformData)extendTransforms.get(cnt);
					addExtendTransformElement(transformationExtensionElement, extendTransformData, factory);	
			}
		}
	}
	
	/**
	 * Writes id, name, value and metatype only when non-empty, but always writes readonly as
	 * "true" or "false".
	 */
	private void addPropertyElement(IPluginElement transformationExtensionElement, PropertyData propData, IPluginModelFactory factory) throws CoreException{
		IPluginElement propertyElement = factory.createElement(transformationExtensionElement);
		propertyElement.setName("Property");
		
		if(propData.getID() != null && propData.getID().length() > 0){
			propertyElement.setAttribute("id", propData.getID());
		}
		
		if(propData.getPropertyName() != null && propData.getPropertyName().length() > 0){
			propertyElement.setAttribute("name", propData.getPropertyName());
		}
		
		if(propData.getPropertyValue() != null && propData.getPropertyValue().length() > 0){
			propertyElement.setAttribute("value", propData.getPropertyValue());
		}
		
		//ReadOnly
		propertyElement.setAttribute("readonly", (propData.isReadOnly()) ? "true" : "false");
		
		if(propData.getMetaType() != null && propData.getMetaType().length() > 0){
			propertyElement.setAttribute("metatype", propData.getMetaType());
		}
		
		transformationExtensionElement.add(propertyElement);
	}
	
	/**
	 * Maps the localized element type label to an element name and kind code, writes the manifest
	 * entry, then generates the Java class for rules and extractors.
	 */
	private void addDefinitionsElement(IPluginElement transformationExtensionElement, TransformationElementData elementData, IPluginModelFactory factory) throws CoreException{
		int elementType = 0;
		IPluginElement definitionElement = factory.createElement(transformationExtensionElement);
		
		// Labels are compared with the strings from the plug-in's resource bundle, so the page
		// must store exactly those localized labels for a kind to be recognised.
		if(elementData.getElementType().equals(AuthoringPlugin.getResourceString("authoring.ui.labels.elementrule"))){
			//Rule
			elementType = RULE_ELEMENT_TYPE;
			definitionElement.setName("RuleDefinition");
		}
		if(elementData.getElementType().equals(AuthoringPlugin.getResourceString("authoring.ui.labels.elementextractor"))){
			//Extractor
			elementType = EXTRACTOR_ELEMENT_TYPE;
			definitionElement.setName("ExtractorDefinition");
		}
		if(elementData.getElementType().equals(AuthoringPlugin.getResourceString("authoring.ui.labels.elementtransform"))){
			//Transform
			elementType = TRANSFORM_ELEMENT_TYPE;
			definitionElement.setName("TransformDefinition");
		}
				
		// The id is written unconditionally; when the name is blank the id doubles as the name, so
		// an entry with id "r1" and no name gets name "r1".
		definitionElement.setAttribute("id", elementData.getID());
		if(elementData.getName() != null && elementData.getName().length() > 0){
			definitionElement.setAttribute("name", elementData.getName());
		}
		else{//Set the name = to the ID
			definitionElement.setAttribute("name", elementData.getID());
		}
		
		// Transform definitions carry no class; for others the class attribute joins package and
		// class name, so package "a.b" and class "MyRule" give "a.b.MyRule".
		if(elementType != TRANSFORM_ELEMENT_TYPE){
			definitionElement.setAttribute("class", elementData.getPackageName() + "." + elementData.getClassName());
		}
		
		// The element is added before the Java file is generated. If generation throws
		// IOException, the plugin.xml entry is removed again and the error is reported.
		transformationExtensionElement.add(definitionElement);
	
		//Generate the Java class for the definition
		try{
			// Writes a class only for rule and extractor kinds; a transform kind generates nothing
			// and cannot fail here.
			createDefinitionClass(elementData.getPackageName(), elementData.getClassName(), elementType);
		}
		catch(IOException e){
			e.printStackTrace();			
			// Removing the entry keeps the manifest from naming a class that was never written
			// before the failure is wrapped in a CoreException with the plug-in's symbolic name.
			transformationExtensionElement.remove(definitionElement);
			throw new CoreException(new Status(IStatus.ERROR, AuthoringPlugin.getDefault().getBundle().getSymbolicName(), 0, e.toString(), e));
		}
	}
	
	/**
	 * Builds one ExtendTransform element with its AddRule, AddExtractor or AddTransform children
	 * and attaches it to the given TransformationExtension last.
	 */
	private void addExtendTransformElement(IPluginElement transformationExtensionElement, ExtendTransformData extendTransformData, IPluginModelFactory factory) throws CoreException{
		IPluginElement extendTransformElement = factory.createElement(transformationExtensionElement);
		extendTransformElement.setName("ExtendTransform");
		
		if(extendTransformData.getID() != null && extendTransformData.getID().length() > 0){
			extendTransformElement.setAttribute("id", extendTransformData.getID());
		}
		
		if(extendTransformData.getName() != null && extendTransformData.getName().length() > 0){
			extendTransformElement.setAttribute("name", extendTransformData.getName());
		}
		
		// Unlike id and name, the target transform is written without an emptiness check.
		extendTransformElement.setAttribute("targetTransform", extendTransformData.getTargetTransform());
		
		//Now get the added Elements and add them
		TableViewList addedList = extendTransformData.getAddedElementList();		
		// Null entries in the added-element list are skipped rather than written.
		if(addedList != null && addedList.getElements() != null){
			List addedElements = addedList.getElements();
			for(int i = 0; i < addedElements.size(); i++){
				AddedElementData addedElementData = (AddedElementData)addedElements.get(i);
				if(addedElementData != null){
					addAddedElement(extendTransformElement, addedElementData, factory);	
				}
			}
			
		}
		
		transformationExtensionElement.add(extendTransformElement);
	}
	
	/**
	 * Each added element gets its id; the element type label picks the element name.
	 */
	private void addAddedElement(IPluginElement extendTransformElement, AddedElementData addedElementData, IPluginModelFactory factory) throws CoreException{
		IPluginElement transformElement = factory.createElement(extendTransformElement);
		
		transformElement.setAttribute("id", addedElementData.getID());
		
		// Any label other than the rule or extractor label becomes AddTransform, and only
		// AddExtractor records the transform id it belongs to.
		if(addedElementData.getElementType().equals(AuthoringPlugin.getResourceString("authoring.ui.labels.elementrule"))){
			transformElement.setName("AddRule");
		}
		else if(addedElementData.getElementType().equals(AuthoringPlugin.getResourceString("authoring.ui.labels.elementextractor"))){
			transformElement.setName("AddExtractor");
			transformElement.setAttribute("transform", addedElementData.getTransformID());
		}
		else {
			//Transform
			transformElement.setName("AddTransform");
		}
		
		extendTransformElement.add(transformElement);
	}
	
	/**
	 * No files are copied by the template mechanism; definition classes come from JavaFileGenUtil
	 * instead.
	 */
	public String[] getNewFiles() {
		return new String[0];
	}
	
	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.pde.ui.templates.OptionTemplateSection#getDependencies()
	 */
	public IPluginReference[] getDependencies(String schemaVersion) {
			
		// These plug-ins are added to the generated manifest's dependencies.
		return new IPluginReference[] {
			new TransformationPluginReference("org.eclipse.ui", null, 0),
			new TransformationPluginReference("com.ibm.xtools.transform.core", null, 0),
			new TransformationPluginReference("com.ibm.xtools.common.core", null, 0)
		};
	}
	
	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.pde.ui.templates.OptionTemplateSection#getSectionId()
	 */
	public String getSectionId() {
		// Identifies this section to PDE.
		return "transformationextension"; //$NON-NLS-1$
	}
	
	public void validateOptions(TemplateOption changed) {
		
	}

	/**
	 * Resolves a template subfolder such as "rule" against the install URL and the inherited
	 * template directory, then converts it to a local file URL so its path can be read with
	 * getFile.
	 */
	private URL getTemplateLocation(String sectionID) throws IOException {
		URL url = getInstallURL();
		try {
			String location = getTemplateDirectory() + File.separator + sectionID;
			URL url2 = new URL(url, location);			
			if (url2 == null)
				return null;
			// the bundle entry itself, which asLocalURL extracts from a jarred plug-in
			url2 = Platform.asLocalURL(url2);
			// Both a failed conversion and a malformed URL end in a null return.
			if (url2 != null)
				return url2;
		} catch (MalformedURLException e) {
		}
		return null;
	}
	
	/**
	 * Dispatches on the kind code set in addDefinitionsElement.
	 */
	private void createDefinitionClass(String packageName, String className, int elementType) throws IOException{
		if(elementType == RULE_ELEMENT_TYPE){
			createRuleDefinitionClass(packageName, className);
		}
		else if(elementType == EXTRACTOR_ELEMENT_TYPE){
			createExtractorDefinitionClass(packageName, className);
		}
		//Else it is a transform which does not need a class created
	}
	
	private void createRuleDefinitionClass(String packageName, String className) throws IOException{
		// The template path is the local folder for "rule" plus RuleTemplate.java; the generator
		// fills the packageName and className keys and writes the result into the project.
		String fileName = getTemplateLocation("rule").getFile() + File.separator + "RuleTemplate.java";		
		HashMap templateKeys = new HashMap();
		templateKeys.put("packageName", packageName);
		templateKeys.put("className", className);
		JavaFileGenUtil.createStandardTemplateJavaFile(fileName, templateKeys, project);
	}

	private void createExtractorDefinitionClass(String packageName, String className) throws IOException{
		// Same as the rule case but reads ExtractorTemplate.java from the "extractor" folder.
		String fileName = getTemplateLocation("extractor").getFile() + File.separator + "ExtractorTemplate.java";		
		HashMap templateKeys = new HashMap();
		templateKeys.put("packageName", packageName);
		templateKeys.put("className", className);
		JavaFileGenUtil.createStandardTemplateJavaFile(fileName, templateKeys, project);
	}

	/**
	 * Returns null when the elements page was not created for this selection.
	 */
	public List getTransformationElements(){
		if(elementsPage != null){
			return elementsPage.getTransformationElements();
		}
		return null;
	}
	
	/**
	 * For an extension the extension point id is returned, which is how addPages and
	 * addTransformationExtension tell the extension point apart from element names.
	 */
	private String getSelectePluginElementType(){
		if(selectedPluginObject == null){
			return null;
		}
		if(selectedPluginObject instanceof IPluginExtension){
			return ((IPluginExtension)selectedPluginObject).getPoint();				
		}
		
		return selectedPluginObject.getName();
	}
	
	/**
	 * Prefers the id typed on the extension page and falls back to the id of the
	 * TransformationExtension enclosing the selection; it may return null when neither exists.
	 */
	public String getActiveExtensionID(){
		if(extensionPage != null){
			TransformationExtensionData data = extensionPage.getTransformationExtensionData();
			if(data != null){
				return data.getId();
			}
		}
		
		return getSelectedExtensionID();
	}
	
	/**
	 * Returns the selection itself when it is a TransformationExtension element, otherwise the
	 * nearest such ancestor; an IPluginExtension selection yields null.
	 */
	private IPluginElement getSelectedElementTransformationExtension() {
		
		//search the selected group of nodes for a transformation extension.
		if (selectedPluginObject == null) {
			return null;
		}
		if (selectedPluginObject instanceof IPluginElement){
			if(selectedPluginObject.getName().equals("TransformationExtension")){
				return ((IPluginElement)selectedPluginObject);
			}
			else{
				IPluginObject currrentObject = selectedPluginObject;
				// For an AddRule node under ExtendTransform under TransformationExtension, the
				// walk checks AddRule, then ExtendTransform, then returns the
				// TransformationExtension two levels up; it stops with null at the root.
				while(currrentObject != null){
					if((currrentObject instanceof IPluginElement) && currrentObject.getName().equals("TransformationExtension")){
						return ((IPluginElement)currrentObject);
					}
					currrentObject = currrentObject.getParent();
				}
			}
		}
		return null;
	}
	
	/**
	 * Reads the id attribute of the enclosing TransformationExtension, or null when there is none
	 * or it has no id.
	 */
	private String getSelectedExtensionID(){
		
		IPluginElement extensionElement =  getSelectedElementTransformationExtension();
		if(extensionElement == null)
			return null;
		
		IPluginAttribute att = extensionElement.getAttribute("id");
		if(att != null){
			return att.getValue();
		}
		
		return null;
	}
		
	public List getExistingElementDefinitions(){
		return existingElementDefinitions;
	}
	
	/**
	 * Builds the list once; with no enclosing TransformationExtension it stays empty rather than
	 * null, so getExistingElementDefinitions returns null only if the no-argument constructor was
	 * used.
	 */
	private void setExistingElementDefinitions(){
		//If the existing TE definitions have not been set, do so
		
		if(existingElementDefinitions != null){
			return;
		}
		
		existingElementDefinitions = new ArrayList();
		
		IPluginElement extensionElement =  getSelectedElementTransformationExtension();
		if(extensionElement == null)
			return;
		
		//Now obtain the definitions - Rules, Transforms, etc
		IPluginObject[] elementDefinitions = extensionElement.getChildren();
		// Only the direct children are examined; Property and ExtendTransform children match none
		// of the three names and are skipped.
		for(int g = 0; g < elementDefinitions.length; g++){
			TransformationElementData data = null;
			
			if (elementDefinitions[g].getName().equals("RuleDefinition")){
				data = new TransformationElementData();
				data.setElementType(AuthoringPlugin.getResourceString("authoring.ui.labels.elementrule"));
			}
			else if (elementDefinitions[g].getName().equals("TransformDefinition")){
				data = new TransformationElementData();
				data.setElementType(AuthoringPlugin.getResourceString("authoring.ui.labels.elementtransform"));
			}
			else if (elementDefinitions[g].getName().equals("ExtractorDefinition")){
				data = new TransformationElementData();
				data.setElementType(AuthoringPlugin.getResourceString("authoring.ui.labels.elementextractor"));
			}
			
			if(data != null){
				// A definition without an id attribute is left out of the list, so only
				// identifiable definitions are reported.
				IPluginAttribute att = ((IPluginElement)elementDefinitions[g]).getAttribute("id");
				if(att != null){
					data.setID(att.getValue());
					existingElementDefinitions.add(data);
				}
			}
		}	
	}
	
}
