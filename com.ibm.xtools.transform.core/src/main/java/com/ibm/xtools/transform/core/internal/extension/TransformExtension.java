package com.ibm.xtools.transform.core.internal.extension;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * A <code>TransformationExtension</code> element of the <code>transformationExtensions</code>
 * extension point: its id, name, the transformation it extends, whether it is enabled (unless
 * <code>enabled="false"</code>), and the element itself, whose definitions and
 * <code>ExtendTransform</code> children the registry applies.
 */
public class TransformExtension implements ITransformExtension {

	private final IConfigurationElement element;

	/**
	 * @param element the <code>TransformationExtension</code> element
	 */
	public TransformExtension(IConfigurationElement element) {
		this.element = element;
	}

	/**
	 * @return the id of the extension
	 */
	public String getId() {
		return element.getAttribute("id"); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.xtools.transform.core.internal.extension.ITransformExtension#getName()
	 */
	public String getName() {
		String name = element.getAttribute("name"); //$NON-NLS-1$
		return (name == null) ? getId() : name;
	}

	/**
	 * @return the id of the transformation extended
	 */
	public String getTargetTransformation() {
		return element.getAttribute("targetTransformation"); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.xtools.transform.core.internal.extension.ITransformExtension#isEnabled()
	 */
	public boolean isEnabled() {
		return !"false".equalsIgnoreCase(element.getAttribute("enabled")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @return the <code>TransformationExtension</code> element
	 */
	public IConfigurationElement getElement() {
		return element;
	}
}
