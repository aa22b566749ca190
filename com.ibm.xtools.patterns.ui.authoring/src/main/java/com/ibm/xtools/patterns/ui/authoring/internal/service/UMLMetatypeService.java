package com.ibm.xtools.patterns.ui.authoring.internal.service;

import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.core.internal.util.UML2Metatype;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.UML2Package;

/**
 * This class provides a convenient API allowing UML Metatypes to be obtained and validated for
 * use in the authoring plugin.  A single instance is shared between all pages that need to lookup
 * metatype information
 */
public class UMLMetatypeService {
	private ArrayList availableTypes;
	private HashMap displayNameMap;
	private HashMap idMap;
	private String classMetatypeName;
	private String packageMetatypeName;
	private String collaborationMetatypeName;
	
	/**
	 * Private: the tables are built once, through getInstance, and shared by all callers.
	 */
	private UMLMetatypeService(){
		initMetatypeList();
		initMetatypeNames();
	}
	
	private void initMetatypeList(){
		availableTypes = new ArrayList();
		displayNameMap = new HashMap();
		idMap = new HashMap();
		// Only EClasses for which ParameterableElement isSuperTypeOf is true are kept, and that
		// includes ParameterableElement itself. Display names are keyed in upper case so lookups
		// ignore case. If two names differ only in case, the map keeps the last class, but both
		// names appear in the list.
		Iterator iterator = UML2Package.eINSTANCE.eAllContents();
		while ( iterator.hasNext() ) {
			Object object = iterator.next();
			if ( object instanceof EClass ) {
				EClass umlClass = (EClass) object;
				String displayName = MetaModelUtil.getDisplayName(umlClass);
				String idName = umlClass.getInstanceClassName();
				if ( UML2Package.eINSTANCE.getParameterableElement().isSuperTypeOf( umlClass ) ) {
					availableTypes.add( displayName );
					displayNameMap.put(displayName.toUpperCase(),object);
					// The id map is keyed by instance class name and is case-sensitive.
					idMap.put(idName, object);
				} 
			}
		}
		// Sorted in natural String order, which is case-sensitive.
		Collections.sort(availableTypes);
	}
	private void initMetatypeNames(){
		classMetatypeName = MetaModelUtil.getDisplayName(UML2Package.eINSTANCE.getClass_());
		packageMetatypeName = MetaModelUtil.getDisplayName(UML2Package.eINSTANCE.getPackage());
		collaborationMetatypeName = MetaModelUtil.getDisplayName(UML2Package.eINSTANCE.getCollaboration());
	}
	/**
	 * Returns true if the specified name is a valid UML metatype in the loaded metatype model that is
	 * a parameterable element.
	 * @param name the name
	 * @return true if the metatype name is valid
	 */
	public boolean isValidType(String name){
		// name must not be null. It is upper-cased to match the keys.
		return displayNameMap.containsKey(name.toUpperCase());	
	}
	/**
	 * Gets the metatype for the UML Metatype with the specified display name.  This returns
	 * null if there is no such metatype.  This comparison is case insensitive.
	 * @param name the name of the metatype
	 * @return the metatype
	 */
	public IPatternMetatype findTypeFromDisplayName(String name){
		Object selectedUMLType = displayNameMap.get(name.toUpperCase());
		if (selectedUMLType != null){
			EClass selectedType = (EClass)selectedUMLType;
			return createUML2Metatype(selectedType);
		}
		return null;
	}
	/**
	 * Gets the metatype for the specified instance class name, or null if there is none.
	 * @param id the instance class name
	 * @return the metatype
	 */
	public IPatternMetatype findTypeFromId(String id){
		Object selectedUMLType = idMap.get(id);
		if (selectedUMLType != null){
			EClass selectedType = (EClass)selectedUMLType;
			return createUML2Metatype(selectedType);
		}
		return null;
	}
	/**
	 * Retrieves a sorted list of the metatype names that are available for matching.
	 * @return the types available for matching
	 */
	public ArrayList getAvailableTypes(){
		// Returns the shared list itself, so a change made by one caller is seen by every page.
		return availableTypes;
	}
	
	private static UMLMetatypeService instance = null;
	/**
	 * Gets the shared instance of the UMLMetatypeService
	 * @return the shared instance of the UMLMetatypeService
	 */
	public static UMLMetatypeService getInstance(){
		if (instance == null) instance = new UMLMetatypeService();
		return instance;
	}
	/**
	 * Gets the display name for the UML Class metatype.
	 * @return the display name for the UML Class metatype
	 */
	public String getClassMetatypeName(){
		return classMetatypeName;
	}

	/**
	 * Get the display name for the UML Package metatype
	 * @return the display name for the UML Package metatype.
	 */
	public String getPackageMetatypeName(){
		return packageMetatypeName;
	}
	/**
	 * Get the display name for the UML Collaboration metatype
	 * @return the display name for the UML Collaboration metatype
	 */
	public String getCollaborationMetatypeName(){
		return collaborationMetatypeName;
	}
	/**
	 * Creates a new instance of an IPatternMetatype
	 * @param metatype the eClass
	 * @return the new instance
	 */
	public static  UML2Metatype createUML2Metatype(EClass metatype) {
		// A new wrapper is created on every call, so two lookups of the same name give distinct
		// objects.
		return new UML2Metatype(metatype, MetaModelUtil.getDisplayName(metatype));
	}
	/**
	 * Gets a List of the names of the sub-types of the specified UML Metatype.
	 * @param metatype the metatype
	 * @return a List of String containing the sub-type names
	 */
	public List getSubtypes(IPatternMetatype metatype){
		// Only strict subtypes among the available parameterable types are returned, in sorted
		// order. The metatype itself is excluded by display name, and its own EClass need not be
		// parameterable.
		List subTypes = new ArrayList();
		EClass eClass = metatype.getEClass();
		
		String metatypeName = MetaModelUtil.getDisplayName(eClass);
		List allTypes = getAvailableTypes();
		for (int i = 0; i < allTypes.size(); i++){
			String name = (String)allTypes.get(i);
			if (!(name.equals(metatypeName))){
				// type is not null here, because every name in availableTypes was also put in
				// displayNameMap.
				IPatternMetatype type = findTypeFromDisplayName(name); 
				EClass typeEClass = type.getEClass();
				if (eClass.isSuperTypeOf(typeEClass)){
					subTypes.add(name);
				}
			}
		}
		return subTypes;
	}
}
