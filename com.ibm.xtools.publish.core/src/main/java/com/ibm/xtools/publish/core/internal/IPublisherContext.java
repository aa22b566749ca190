package com.ibm.xtools.publish.core.internal;

/**
 * The settings of one publish run, as named values. The keys below are those the publish
 * actions and the Ant task set and the publisher reads.
 */
public interface IPublisherContext {

	/** The output folder (String). */
	String OUTPUT_PATH = "OUTPUT_PATH"; //$NON-NLS-1$

	/** The folder of the pages (String); the output folder's content folder by default. */
	String CONTENT_PATH = "CONTENT_PATH"; //$NON-NLS-1$

	/** The folder of the images (String); the output folder's images folder by default. */
	String IMAGES_PATH = "IMAGES_PATH"; //$NON-NLS-1$

	/** The content folder relative to the output folder (String), "content/" by default. */
	String CONTENT_DIR = "contentDir"; //$NON-NLS-1$

	/** The file name of the overview page (String), "index.html" by default. */
	String OVERVIEW_FILE = "OVERVIEW_FILE"; //$NON-NLS-1$

	/** Whether diagram images are published (Boolean). */
	String EXTRACTING_DIAGRAMS = "EXTRACTING_DIAGRAMS"; //$NON-NLS-1$

	/** The diagram image format (ImageFileFormat). */
	String DIAGRAM_FORMAT = "DIAGRAM_FORMAT"; //$NON-NLS-1$

	/** The detail level (PublishDetailLevel), FULL by default. */
	String DETAIL_LEVEL = "DETAIL_LEVEL"; //$NON-NLS-1$

	/** Whether the kinds are shown as icons (Boolean). */
	String USING_ICONS = "USING_ICONS"; //$NON-NLS-1$

	/** Whether the overview page is opened once published (Boolean). */
	String PREVIEW_OUTPUT = "PREVIEW_OUTPUT"; //$NON-NLS-1$

	/** The text of the external content link (String). */
	String EXTERNAL_LINK_NAME = "EXTERNAL_LINK_NAME"; //$NON-NLS-1$

	/** The target of the external content link (String). */
	String EXTERNAL_LINK_PATH = "EXTERNAL_LINK_PATH"; //$NON-NLS-1$

	/** The progress monitor of the run (IProgressMonitor). */
	String PROGRESS_MONITOR = "PROGRESS_MONITOR"; //$NON-NLS-1$

	/** The display of the run's user interface (Display). */
	String DISPLAY = "DISPLAY"; //$NON-NLS-1$

	/**
	 * Sets a value.
	 * 
	 * @param name the key
	 * @param value the value
	 */
	void setPropertyValue(String name, Object value);

	/**
	 * @param name the key
	 * @return the value, or null if it is not set
	 */
	Object getPropertyValue(String name);
}
