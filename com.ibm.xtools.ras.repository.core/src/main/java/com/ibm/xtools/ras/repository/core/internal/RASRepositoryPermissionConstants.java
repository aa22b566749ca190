package com.ibm.xtools.ras.repository.core.internal;

/**
 * The permissions that a repository grants or denies on itself, its views and its assets.
 */
public interface RASRepositoryPermissionConstants {

	/** open a closed repository */
	public static final String OPEN_REPOSITORY = "openRepository"; //$NON-NLS-1$

	/** close an open repository */
	public static final String CLOSE_REPOSITORY = "closeRepository"; //$NON-NLS-1$

	/** rename the repository or a view */
	public static final String RENAME = "rename"; //$NON-NLS-1$

	/** delete the repository or a view */
	public static final String DELETE = "delete"; //$NON-NLS-1$

	/** copy a view */
	public static final String COPY = "copy"; //$NON-NLS-1$

	/** move a view */
	public static final String MOVE = "move"; //$NON-NLS-1$

	/** create a folder view in a folder */
	public static final String CREATE_FOLDER_VIEW = "createFolderView"; //$NON-NLS-1$

	/** create an asset view in a folder */
	public static final String CREATE_ASSET_VIEW = "createAssetView"; //$NON-NLS-1$

	/** publish an asset to the repository */
	public static final String PUBLISH = "publish"; //$NON-NLS-1$

	/** retrieve an asset from the repository */
	public static final String RETRIEVE = "retrieve"; //$NON-NLS-1$

	/** view the documentation of an asset */
	public static final String VIEW_DOCUMENTATION = "viewDocumentation"; //$NON-NLS-1$

	/** view the feedback on an asset */
	public static final String VIEW_FEEDBACK = "viewFeedback"; //$NON-NLS-1$

	/** submit feedback on an asset */
	public static final String SUBMIT_FEEDBACK = "submitFeedback"; //$NON-NLS-1$

	/** delete feedback on an asset */
	public static final String DELETE_FEEDBACK = "deleteFeedback"; //$NON-NLS-1$

	/** view the metrics of the repository or an asset */
	public static final String VIEW_METRICS = "viewMetrics"; //$NON-NLS-1$

	/** submit a metric on an asset */
	public static final String SUBMIT_METRICS = "submitMetrics"; //$NON-NLS-1$
}
