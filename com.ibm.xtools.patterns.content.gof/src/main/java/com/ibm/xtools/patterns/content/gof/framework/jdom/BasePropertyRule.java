package com.ibm.xtools.patterns.content.gof.framework.jdom;

import com.ibm.xtools.patterns.content.gof.GoFPatternsLibrary;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.rules.PropertyRule;

import java.util.ArrayList;
import java.util.Enumeration;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.jdom.IDOMField;
import org.eclipse.jdt.core.jdom.IDOMImport;
import org.eclipse.jdt.core.jdom.IDOMNode;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Property;

/**
 * Common support for the pattern rules that deal with UML properties
 * mapped to Java fields.
 * 
 */

public abstract class BasePropertyRule
		extends PropertyRule
		implements IBaseGoFRule {

	/**
	 * The keyword is looked for on the classifier that owns the property.
	 */
	private String keyword;

	/**
	 * Constructs a base property rule set up with given source id and
	 * name.
	 * @param id
	 * @param name
	 * @param keyword The keyword on the containing class required by this rule
	 * in order to classify it as a GoF class.
	 */
	public BasePropertyRule(String id, String name, String keyword) {
		super(id, name);
		this.keyword = keyword;
	}
	
	/**
	 * This base assumes target is there, so no create.
	 */
	protected Object createTarget(ITransformContext ruleContext) {
		// This check fails on every call; this rule works only on fields that findTarget locates.
		Assert.isLegal(false, FrameworkConstants.BASE_PROPERTY_RULE_ERROR_CREATE_TARGET_WAS_CALLED);
		return null;
	}
	
	/**
	 * Figure out what the resulting DOM field is for a given UML property.
	 * 
	 * @param context the transformation context
	 * @return Object the DOM field for this property.
	 */
	protected Object findTarget(ITransformContext context) {
		Property sourceUMLField = (Property) context.getSource();
		Classifier sourceUMLClass = (Classifier) sourceUMLField.eContainer();

		// The owning classifier must already be in the type map, or the DOM type is null and the
		// lookup below throws.
		IDOMType containerDOMType = (IDOMType) getTypeMap(context).get(sourceUMLClass);		
		// The field is found by name alone; the child with that name must be a field, or the cast
		// throws.
		IDOMField field = (IDOMField) containerDOMType.getChild(sourceUMLField.getName());
		return field;
	}
	
	/**
	 * Helper method to retrieve the document import nodes defined on the
	 * given class type.
	 * @param sourceUMLClass
	 * @param domClassType
	 * @return the import nodes, empty if the type has no parent
	 */
	public IDOMImport[] getImports(
			Classifier sourceUMLClass,
			IDOMType domClassType) {

		// Imports sit beside the type under its parent node rather than inside the type itself.
		IDOMNode parentNode = domClassType.getParent();
		
		if (parentNode == null) {
			return new IDOMImport[0];
		}

		// Examine each of the parent sibling nodes to search for imports.
		ArrayList importList = new ArrayList();
		// Imports are returned in document order; all other sibling nodes, including the type
		// itself, are skipped.
		for (Enumeration e = parentNode.getChildren(); e.hasMoreElements(); ) {
			IDOMNode sibling = (IDOMNode) e.nextElement();
			if (sibling.getNodeType() == IDOMNode.IMPORT) {
				importList.add(sibling);
			}
		}		

		IDOMImport[] importArray = new IDOMImport[importList.size()];
		importList.toArray(importArray);
		
		return importArray;	
	}
	
	public boolean canAccept(ITransformContext context) {
		// The source's container must be a Classifier. The keyword check comes first, so the
		// superclass is consulted only for classes carrying it.
		Classifier basicClass = (Classifier) ((EObject)context.getSource()).eContainer();	
		if (basicClass.hasKeyword(keyword) && super.canAccept(context)) {
			return true;
		}		
		return false;
	}
	
	public String getPatternName() {
		return GoFPatternsLibrary.getPatternDefinition(getPatternId()).getName();
	}
}
