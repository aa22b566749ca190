/*
 * A transformation rule that works on the Java field generated for a UML property of the Flyweight
 * pattern's factory. The rule applies only when the base rule accepts the context and the target
 * field is named after the concrete-flyweight role. updateTarget then changes that field's type to
 * Hashtable, renames the java.util import that matched the old type, and hands over to the base
 * update. The pattern filter ties the rule to the Flyweight pattern and the factory keyword.
 */
package com.ibm.xtools.patterns.content.gof.structural.flyweight;

import com.ibm.xtools.patterns.content.gof.GoFConstants;
import com.ibm.xtools.patterns.content.gof.framework.jdom.BasePropertyRule;
import com.ibm.xtools.patterns.content.gof.framework.uml2.PatternNavigator;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.jdt.core.jdom.IDOMField;
import org.eclipse.jdt.core.jdom.IDOMImport;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.ParameterableElement;
import org.eclipse.uml2.Property;

public class FlyweightFactoryPropertyRule extends BasePropertyRule implements FlyweightConstants {
	
	public FlyweightFactoryPropertyRule() throws ClassNotFoundException {
		super(
			FlyweightFactoryPropertyRule.class.getName(),
			FLYWEIGHT_FACTORY_PROPERTY_RULE_NAME,
			FLYWEIGHT_FACTORY_KEYWORD);
	}
	
	protected PatternNavigator.PatternFilter getPatternFilter(ITransformContext context) {
		// The cast throws ClassCastException if the context source is not a ParameterableElement.
		final ParameterableElement source = 
			(ParameterableElement) context.getSource();
		
		// Elements are matched by the Flyweight pattern class name, the default version and the
		// factory keyword.
		return new PatternNavigator.PatternFilter(
			source,
			new PatternIdentity(
				"",
				"",
				FlyweightPattern.class.getName(),
				GoFConstants.DEFAULT_VERSION),
			FLYWEIGHT_FACTORY_KEYWORD);
	}

	/**
	 * Retypes the flyweights field to Hashtable and rewrites the matching
	 * java.util import accordingly.
	 */
	protected void updateTarget(
			ITransformContext context,
			Object target) throws Exception {
		final IDOMField flyweightsField = (IDOMField) target;
		
		// The old type must be read before setType overwrites it, because it is needed to find the
		// import. For a field typed "Vector", the loop looks for "java.util.Vector" and renames it
		// to "java.util.Hashtable".
		final String fieldType = 
			flyweightsField.getType();
		flyweightsField.setType("Hashtable");
		
		final Property sourceUMLField = 
			(Property) context.getSource();
		
		// The property's eContainer is taken to be the owning class. The cast fails if the owner
		// is not a Classifier.
		final Classifier sourceUMLClass = 
			(Classifier) sourceUMLField.eContainer();
		
		// The owning class's generated DOM type is looked up in the rule's type map so that its
		// imports can be reached.
		final IDOMType containerDOMType =
			(IDOMType) getTypeMap(context).get(sourceUMLClass);
		
		final IDOMImport[] imports =
			getImports(sourceUMLClass, containerDOMType);
		
		// Only the first matching import is renamed. If no import matches, the field is still
		// retyped but the imports stay as they are.
		for (int i = 0; i < imports.length; i++) {
			IDOMImport domImport = imports[i];
			if (
				domImport.getName().equals(
					new StringBuffer(
						"java.util.").append(fieldType).toString())) {
				domImport.setName("java.util.Hashtable");
				break;
			}
		}
		
		// The base update runs after the retyping, so it sees the Hashtable type.
		super.updateTarget(context, target);
	}
	
	public boolean canAccept(ITransformContext context) {
		if (super.canAccept(context)) {
			// The target is looked up only when the base rule has already accepted the context.
			final IDOMField field = (IDOMField) findTarget(context);
			
			// The constant is the receiver, so a field with a null name gives false instead of
			// throwing.
			return CONCRETE_FLYWEIGHT_ASSOCIATION_CONCRETE_FLYWEIGHT_ROLE_NAME.equals(
				field.getName());
		}
		else{
			return false;
		}
	}	
	
	public String getPatternId(){
		return FlyweightPattern.class.getName();
	}	
}
