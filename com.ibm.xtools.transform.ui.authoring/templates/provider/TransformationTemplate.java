package $packageName$;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformationDescriptor;

/**
 * A transformation
 */
public class $className$ extends AbstractTransform {

	/**
	 * Creates the transformation for its descriptor.
	 */
	public $className$(ITransformationDescriptor descriptor) {
		super(descriptor);
	}
}
