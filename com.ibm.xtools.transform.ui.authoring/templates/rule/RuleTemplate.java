package $packageName$;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.ITransformContext;

/**
 * A rule of a transformation extension
 */
public class $className$ extends AbstractRule {

	/**
	 * Creates the rule with its class name as id and name.
	 */
	public $className$() {
		this($className$.class.getName(), "$className$"); //$NON-NLS-1$
	}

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
