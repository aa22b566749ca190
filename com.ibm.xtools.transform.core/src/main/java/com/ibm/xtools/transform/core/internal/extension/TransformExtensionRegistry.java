package com.ibm.xtools.transform.core.internal.extension;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.AbstractTransformElement;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.core.internal.TransformCorePlugin;
import com.ibm.xtools.transform.core.internal.l10n.ResourceManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

/**
 * Keeps the extensions of each transformation, by transformation id, as the
 * <code>transformationExtensions</code> extension point contributes them, and applies the
 * enabled ones to each transformation the service creates: in each <code>ExtendTransform</code>,
 * the rules (<code>AddRule</code>), extractors (<code>AddExtractor</code>, with the transform
 * they feed) and transforms (<code>AddTransform</code>) named by the ids of the extension's
 * <code>RuleDefinition</code>, <code>ExtractorDefinition</code> and
 * <code>TransformDefinition</code> elements are created from their classes and added to the
 * transform of the <code>targetTransform</code> id.
 */
public class TransformExtensionRegistry {

	/** The extension point, in the transform core plug-in. */
	private static final String EXTENSION_POINT = "transformationExtensions"; //$NON-NLS-1$

	private static final String ID = "id"; //$NON-NLS-1$

	private static TransformExtensionRegistry instance = null;

	/** Maps a transformation id to the list of its extensions. */
	private final Map extensions = new HashMap();

	private TransformExtensionRegistry() {
		super();
	}

	/**
	 * @return the singleton instance, which reads the extension point when first asked for
	 */
	public static synchronized TransformExtensionRegistry getInstance() {
		if (instance == null) {
			instance = new TransformExtensionRegistry();
			instance.readExtensions();
		}
		return instance;
	}

	private void readExtensions() {
		if (Platform.getExtensionRegistry() == null) {
			return;
		}
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(
				TransformCorePlugin.getPluginId(), EXTENSION_POINT);
		for (int i = 0; i < elements.length; i++) {
			if ("TransformationExtension".equals(elements[i].getName())) { //$NON-NLS-1$
				TransformExtension extension = new TransformExtension(elements[i]);
				getList(extension.getTargetTransformation()).add(extension);
			}
		}
	}

	private synchronized List getList(String transformationId) {
		List list = (List) extensions.get(transformationId);
		if (list == null) {
			list = new ArrayList();
			extensions.put(transformationId, list);
		}
		return list;
	}

	/**
	 * Registers a transformation whose extensions are to be kept.
	 */
	public synchronized void updateDescriptor(ITransformationDescriptor descriptor) {
		getList(descriptor.getId());
	}

	/**
	 * Applies the enabled extensions of the transformation's descriptor to a newly created
	 * transformation. An element whose class cannot be created, or an id that names nothing, is
	 * logged and left out.
	 */
	public void updateTransform(AbstractTransform transform) {
		ITransformationDescriptor descriptor = transform.getTransformationDescriptor();
		if (descriptor == null) {
			return;
		}
		updateDescriptor(descriptor);
		ITransformExtension[] list = getExtensions(descriptor);
		for (int i = 0; i < list.length; i++) {
			if (list[i].isEnabled() && transform instanceof Transform) {
				apply((TransformExtension) list[i], (Transform) transform);
			}
		}
	}

	private void apply(TransformExtension extension, Transform transformation) {
		IConfigurationElement element = extension.getElement();
		// the extension's own transforms, which its extractors may feed
		Map definedTransforms = new HashMap();
		IConfigurationElement[] extendTransforms = element.getChildren("ExtendTransform"); //$NON-NLS-1$
		for (int i = 0; i < extendTransforms.length; i++) {
			String targetId = extendTransforms[i].getAttribute("targetTransform"); //$NON-NLS-1$
			Transform target = transformation.findTransform(targetId);
			if (target == null) {
				target = (Transform) definedTransforms.get(targetId);
			}
			if (target == null) {
				logUndefined(extension, "ExtendTransform", targetId); //$NON-NLS-1$
				continue;
			}
			IConfigurationElement[] added = extendTransforms[i].getChildren();
			for (int j = 0; j < added.length; j++) {
				String kind = added[j].getName();
				String definition = kind.equals("AddRule") ? "RuleDefinition" //$NON-NLS-1$ //$NON-NLS-2$
					: kind.equals("AddExtractor") ? "ExtractorDefinition" : "TransformDefinition"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				AbstractTransformElement created = create(extension, definition, added[j].getAttribute(ID));
				if (created instanceof AbstractContentExtractor) {
					String feedId = added[j].getAttribute("transform"); //$NON-NLS-1$
					AbstractTransform fed = transformation.findTransform(feedId);
					if (fed == null) {
						fed = (AbstractTransform) definedTransforms.get(feedId);
					}
					if (fed == null && feedId != null) {
						fed = (AbstractTransform) create(extension, "TransformDefinition", feedId); //$NON-NLS-1$
						if (fed != null) {
							definedTransforms.put(feedId, fed);
						}
					}
					((AbstractContentExtractor) created).setTransform(fed);
				} else if (created instanceof Transform) {
					String addedId = added[j].getAttribute(ID);
					if (definedTransforms.containsKey(addedId)) {
						created = (AbstractTransformElement) definedTransforms.get(addedId);
					} else {
						definedTransforms.put(addedId, created);
					}
				}
				if (created != null) {
					target.add(created);
				}
			}
		}
	}

	/**
	 * Creates the element that the definition of the id names.
	 */
	private AbstractTransformElement create(TransformExtension extension, String definition, String id) {
		IConfigurationElement[] definitions = extension.getElement().getChildren(definition);
		for (int i = 0; i < definitions.length; i++) {
			if (definitions[i].getAttribute(ID).equals(id)) {
				try {
					return (AbstractTransformElement) definitions[i].createExecutableExtension("class"); //$NON-NLS-1$
				} catch (Exception e) {
					Log.error(TransformCorePlugin.getPlugin(), 11, MessageFormat.format(
						ResourceManager.getI18NString("TransformExtension_ERROR_classLoadFailure"), //$NON-NLS-1$
						new Object[] {extension.getId(), definitions[i].getAttribute("class"), e.getMessage()}), e); //$NON-NLS-1$
					return null;
				}
			}
		}
		logUndefined(extension, definition, id);
		return null;
	}

	private void logUndefined(TransformExtension extension, String element, String id) {
		Log.error(TransformCorePlugin.getPlugin(), 11, MessageFormat.format(
			ResourceManager.getI18NString("TransformExtension_ERROR_undefined"), //$NON-NLS-1$
			new Object[] {extension.getId(), element, id}));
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
