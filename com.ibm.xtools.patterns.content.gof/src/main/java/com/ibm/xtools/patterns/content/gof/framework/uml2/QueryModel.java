/*
 * Answers model queries for the pattern rules. Each method starts from a UML classifier and a
 * pattern parameter name, walks the classifier's association properties, usage dependencies,
 * implementations or generalizations, and keeps only elements the PatternNavigator finds among
 * that parameter's bound actuals. The plural queries collect every match into an array, and their
 * singular forms assert that at most one match exists. The client lookups go the other way: they
 * scan the bound actuals and return the first one linked to the given supplier. All methods are
 * static and share no state.
 */
package com.ibm.xtools.patterns.content.gof.framework.uml2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.Implementation;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.ParameterableElement;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Usage;

public class QueryModel {


    /**
     * Returns the single supplier associated with the client that is bound to the
     * given pattern parameter, or null if there is none.
     */
	public static Classifier getSupplierInAssociationRelationship(
		Classifier client, String supplierParameterName, PatternNavigator navigator)
	{
		Classifier[] suppliers = getSuppliersInAssociationRelationships(client, supplierParameterName, navigator);
		if(suppliers.length == 1) return suppliers[0];
		// With two or more matches this assertion always fails, so an ambiguous model raises an
		// assertion failure instead of yielding an arbitrary pick; zero matches fall through to
		// null.
		if(suppliers.length > 1) Assert.isTrue(suppliers.length == 1);
		return null;
	}
	/**
	 * Returns all suppliers reached through association-typed properties of the client
	 * that are bound to the given pattern parameter.
	 */
	public static Classifier[] getSuppliersInAssociationRelationships(
		Classifier client, String supplierParameterName, PatternNavigator navigator)
	{
		// The bound actuals are fetched once and reused as the membership list for every property
		// checked below.
		ParameterableElement [] supplierActuals = navigator.retrieveActualTemplateParameterList(supplierParameterName);		
		ArrayList returnSuppliers = new ArrayList();
		List ownedAttributes = client.getOwnedElements();		
		for (Iterator i = ownedAttributes.iterator(); i.hasNext();)
		{
			Object aPropertyObject = i.next();
			if(aPropertyObject instanceof Property)
			{
				Property aProperty = (Property)aPropertyObject;
				Association association = aProperty.getAssociation();
				// Only properties that are association ends count; plain attributes are ignored.
				if(association != null)
				{
					// The property's type is cast to Classifier, so a property typed by a
					// non-classifier throws ClassCastException here.
					Classifier aSupplier = (Classifier)aProperty.getType();
					if(navigator.elementIsInTheList(aSupplier, supplierActuals))
						returnSuppliers.add(aSupplier);
				}
			}
		}
		// An empty array, not null, comes back when nothing matches.
		return (Classifier[])returnSuppliers.toArray(new Classifier[returnSuppliers.size()]);
	}


	
	/**
	 * Returns the first client bound to the given pattern parameter that has an
	 * association-typed property of the supplier's type, or null.
	 */
	public static Classifier getClientInAssociationRelationship(
			Classifier supplier, String clientParameterName, PatternNavigator navigator)
	{
		ParameterableElement [] clientActuals = navigator.retrieveActualTemplateParameterList(clientParameterName);		
		// Actuals are tried in list order, and the first client with a matching association-typed
		// property wins.
		for(int i = 0; i < clientActuals.length; i++)
		{
			Classifier aClient = (Classifier)clientActuals[i];
			List ownedMembers = aClient.getOwnedMembers();
			for (Iterator j = ownedMembers.iterator(); j.hasNext();)
			{
				Object aPropertyObject = j.next();
				if(aPropertyObject instanceof Property)
				{
					Property aProperty = (Property)aPropertyObject;
					// since we're essentially navigating along an outbound edge
					// we will simply query for the property that has an association.
					Association association = aProperty.getAssociation();
					if(association != null)
					{
						Classifier aSupplier = (Classifier)aProperty.getType();
						if(aSupplier.equals(supplier))
							return aClient;
					}
				}
			}
		}
		return null;
	}


	/**
	 * Returns null when no usage supplier matches and the single supplier when one does; several
	 * matches fail the assertion.
	 */
	public static Classifier getSupplierInUsageRelationship(Classifier client,
			String supplierParamaterName, PatternNavigator navigator)
	 {
		Classifier[] result = getSuppliersInUsageRelationships(
				client, supplierParamaterName, navigator);
		if( result == null || result.length == 0) return null;
		Assert.isTrue(result.length == 1);
		return result[0];
	}

	/**
	 * Each Usage among the client's dependencies contributes only its supplier at index 0, and
	 * only when that supplier is bound to the named parameter; other dependency kinds are skipped.
	 */
	public static Classifier[] getSuppliersInUsageRelationships(Classifier client,
			String supplierParamaterName, PatternNavigator navigator)
	 {
		ParameterableElement [] actuals = navigator.retrieveActualTemplateParameterList(supplierParamaterName);		
		ArrayList returnUsageSuppliers = new ArrayList();
		List dependencies = client.getClientDependencies();
		for(Iterator i = dependencies.iterator();i.hasNext();)
		{
			EObject eo = (EObject)i.next();
			if(eo instanceof Usage)
			{
				Usage u = (Usage)eo;
				// Both ends must be non-empty before get(0) is called.
				if(u.getSuppliers().size() > 0 && u.getClients().size() > 0)
				{
					Classifier supplier = (Classifier)u.getSuppliers().get(0);
					if(navigator.elementIsInTheList(supplier, actuals))
						returnUsageSuppliers.add(supplier);
				}
			}
		}
		return (Classifier[])returnUsageSuppliers.toArray(new Classifier[returnUsageSuppliers.size()]);
	}
	
	
	/**
	 * Returns the first bound actual that is a Classifier and has a Usage whose first supplier
	 * equals the given classifier, or null; non-classifier actuals are skipped.
	 */
	public static Classifier getClientInUsageRelationship(
		Classifier supplierClassifier, String clientParamaterName, PatternNavigator navigator)
	{
		ParameterableElement [] actualArguments = navigator.retrieveActualTemplateParameterList(clientParamaterName);
		for(int i = 0; i < actualArguments.length; i++)
		{
			ParameterableElement pe = actualArguments[i];
			if(pe instanceof Classifier)
			{
				Classifier argumentClassifier = (Classifier)pe;
				List dependencies = argumentClassifier.getClientDependencies();
				for (Iterator j = dependencies.iterator(); j.hasNext();)
				{
					EObject eo = (EObject)j.next();
					if(eo instanceof Usage)
					{
						Usage u = (Usage)eo;
						if(u.getSuppliers().size() > 0 )
						{
							Classifier supplier = (Classifier) u.getSuppliers().get(0);
							if(supplier != null && supplierClassifier.equals(supplier))
								return argumentClassifier;
						}
					}
				}
			}
		}
		return null;
	}	

	/**
	 * Returns the first interface realized through the class's implementations that is bound to
	 * the parameter; with no actuals bound the implementations are not scanned.
	 */
	public static Interface getImplementedInterface(
		org.eclipse.uml2.Class a_class, String a_targetParameterID, PatternNavigator a_navigator)
	{
		Interface return_value = null;		
		ParameterableElement [] actuals = a_navigator.retrieveActualTemplateParameterList(a_targetParameterID);
		if( actuals.length == 0) return null;
		List implementations = a_class.getImplementations();
		for(Iterator i = implementations.iterator(); i.hasNext(); )
		{
			Implementation implementation = (Implementation)i.next();
			Interface iface = implementation.getContract();
			// A null contract fails this assertion instead of being skipped.
			Assert.isNotNull(iface);
			if(a_navigator.elementIsInTheList(iface, actuals))
			{
				return_value = iface;		
				break;
			}
		}
		return return_value;
	}
	
	public static org.eclipse.uml2.Class getBaseClass(
		org.eclipse.uml2.Class a_class, String a_targetParameterID, PatternNavigator a_navigator)
	{
		org.eclipse.uml2.Class return_value = null;		
		ParameterableElement [] actuals = a_navigator.retrieveActualTemplateParameterList(a_targetParameterID);
		if( actuals.length == 0) return null;
		List generalizations = a_class.getGeneralizations();
		// The return_value == null condition stops the loop at the first match.
		for(Iterator i = generalizations.iterator(); i.hasNext() && return_value == null; )
		{
			Generalization generalization = (Generalization)i.next();
			org.eclipse.uml2.Class theBase = (org.eclipse.uml2.Class)generalization.getGeneral();
			if(a_navigator.elementIsInTheList(theBase, actuals))
				return_value = theBase;		
		}
		return return_value;
	}


	
	/**
	 * Derives a variable name from the element name so that it does not clash with
	 * the type name: a name starting in lower case gets a leading underscore,
	 * otherwise its first character is decapitalized.
	 */
	public static String getVariableName(NamedElement umlElement)
	{
		String umlElementName = umlElement.getName();
		// Example: Account becomes account, while account becomes _account; an empty name makes
		// charAt(0) throw StringIndexOutOfBoundsException.
		if(Character.isLowerCase(umlElementName.charAt(0)))
			return new StringBuffer("_").append(umlElementName).toString();  
		
		return new StringBuffer(String.valueOf(Character.toLowerCase(
				umlElementName.charAt(0)))).append(umlElementName.substring(1,
				umlElementName.length())).toString();
	}

}
