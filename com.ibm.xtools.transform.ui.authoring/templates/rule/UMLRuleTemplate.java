package $packageName$;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;

/**
 * A rule for a kind of UML2 element
 */
public class $className$ extends AbstractRule {

	/**
	 * Creates the rule with its id and name.
	 */
	public $className$(String id, String name) {
		super(id, name);
	}

	/**
	 * Creates the target of the source element of the context.
	 */
	protected Object createTarget(ITransformContext context) {
		return null;
	}
}
