package com.ibm.xtools.transform.uml2.java.internal.rules;

import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.uml2.java.internal.model.Import;

import org.eclipse.jdt.core.jdom.IDOMField;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Property;

/**
 * Makes the Java field of a UML attribute (an association end owned by the class included) in
 * the type of its class: of the attribute's type, or a java.util List (ordered) or Collection
 * when it holds more than one value.
 */
public class PropertyRule extends JavaTransformRule {

	/**
	 * The constructor the transformation calls.
	 */
	public PropertyRule() {
		this(PropertyRule.class.getName(), "Property Rule"); //$NON-NLS-1$
	}

	/**
	 * @param id
	 *            the rule's id
	 * @param name
	 *            the rule's name
	 */
	public PropertyRule(String id, String name) {
		super(id, name);
	}

	public boolean canAccept(ITransformContext context) {
		return context.getSource() instanceof Property && ((Property) context.getSource()).getName() != null
			&& getTypeMap(context).get(((Property) context.getSource()).eContainer()) != null
			&& super.canAccept(context);
	}

	/**
	 * @return the field of the attribute's name in its class's type, or null
	 */
	protected Object findTarget(ITransformContext context) {
		Property property = (Property) context.getSource();
		IDOMType type = (IDOMType) getTypeMap(context).get(property.eContainer());
		return type.getChild(property.getName());
	}

	protected Object createTarget(ITransformContext context) {
		Property property = (Property) context.getSource();
		IDOMType type = (IDOMType) getTypeMap(context).get(property.eContainer());
		IDOMField field = getFactory().createField();
		field.setName(property.getName());
		String javaType = (property.getType() == null) ? "java.lang.Object" : Import.getQualifiedName(property.getType()); //$NON-NLS-1$
		if (property.upperBound() < 0 || property.upperBound() > 1)
			javaType = property.isOrdered() ? "java.util.List" : "java.util.Collection"; //$NON-NLS-1$ //$NON-NLS-2$
		getUnitProxy(context).addImport(javaType);
		field.setType(javaType.substring(javaType.lastIndexOf('.') + 1));
		field.setFlags(getFlags(property.getVisibility()) | (property.isStatic() ? 0x8 : 0));
		type.addChild(field);
		return field;
	}
}
