// Stands in for the host's model services layer core application configuration: the file types of models.
package com.ibm.xtools.msl.core.internal.services.model;

/**
 * The file extensions of the kinds of model files.
 */
public final class ApplicationConfiguration {

	private ApplicationConfiguration() {
		super();
	}

	/**
	 * @return the file extension of the type ("Model", "Profile", "Fragment"), or null
	 */
	public static String getFileExtensionForType(String type) {
		if ("Model".equals(type)) { //$NON-NLS-1$
			return "emx"; //$NON-NLS-1$
		}
		if ("Profile".equals(type)) { //$NON-NLS-1$
			return "epx"; //$NON-NLS-1$
		}
		if ("Fragment".equals(type)) { //$NON-NLS-1$
			return "efx"; //$NON-NLS-1$
		}
		return null;
	}
}
