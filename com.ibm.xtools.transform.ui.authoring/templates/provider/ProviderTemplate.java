package $packageName$;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.AbstractTransformationProvider;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The transformation provider of the plug-in $pluginid$
 */
public class $className$ extends AbstractTransformationProvider {

	/**
	 * The code of the statuses that the provider returns
	 */
	public static final int CODE_SOURCE = 1;

	/**
	 * Creates the transformation that the descriptor describes.
	 */
	public AbstractTransform createTransformation(ITransformationDescriptor descriptor) {
		return null;
	}

	/**
	 * Validates the context of a transformation of this provider; null when
	 * the transformation is not one of this provider's.
	 */
	public IStatus validateContext(ITransformationDescriptor descriptor, ITransformContext context) {
		return null;
	}
}
