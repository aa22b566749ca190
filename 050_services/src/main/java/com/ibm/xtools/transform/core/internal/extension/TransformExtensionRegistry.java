package com.ibm.xtools.transform.core.internal.extension;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformationDescriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the extensions of each transformation, by transformation id.
 */
public class TransformExtensionRegistry {

	private static final TransformExtensionRegistry instance = new TransformExtensionRegistry();

	/** Maps a transformation id to the list of its extensions. */
	private final Map extensions = new HashMap();

	private TransformExtensionRegistry() {
		super();
	}

	/**
	 * @return the singleton instance
	 */
	public static TransformExtensionRegistry getInstance() {
		return instance;
	}

	/**
	 * Registers a transformation whose extensions are to be kept.
	 */
	public synchronized void updateDescriptor(ITransformationDescriptor descriptor) {
		if (!extensions.containsKey(descriptor.getId())) {
			extensions.put(descriptor.getId(), new ArrayList());
		}
	}

	/**
	 * Readies a newly created transformation for the extensions of its descriptor.
	 */
	public void updateTransform(AbstractTransform transform) {
		ITransformationDescriptor descriptor = transform.getTransformationDescriptor();
		if (descriptor != null) {
			updateDescriptor(descriptor);
		}
	}

	/**
	 * @return the extensions of the described transformation, none if it has none
	 */
	public synchronized ITransformExtension[] getExtensions(ITransformationDescriptor descriptor) {
		List list = (descriptor == null) ? null : (List) extensions.get(descriptor.getId());
		return (list == null) ? new ITransformExtension[0]
				: (ITransformExtension[]) list.toArray(new ITransformExtension[0]);
	}
}
