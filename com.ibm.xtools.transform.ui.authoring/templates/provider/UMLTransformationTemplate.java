package $packageName$;

import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.uml2.UMLKindTransform;

/**
 * A transformation of UML2 models that runs a rule for each kind of element
 */
public class $className$ extends UMLKindTransform {

	/**
	 * Creates the transformation for its descriptor and adds its rules.
	 */
	public $className$(ITransformationDescriptor descriptor) {
		super(descriptor);
		addUMLRules(this);
	}

	/**
	 * Adds a rule for each kind of UML2 element.
	 */
	private void addUMLRules(UMLKindTransform transform) {
	}
}
