package $packageName$;

import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.ITransformContext;

import java.util.Collection;
import java.util.Collections;

/**
 * A content extractor of a transformation extension
 */
public class $className$ extends AbstractContentExtractor {

	/**
	 * Extracts the elements of the source of the context that the transform
	 * runs on.
	 */
	public Collection execute(ITransformContext context) {
		return Collections.EMPTY_LIST;
	}
}
