package com.ibm.xtools.ras.repository.core.internal;

/**
 * The root folder of a repository; it has no parent.
 */
public interface IRASRepositoryRootFolderView extends IRASRepositoryFolderView {
}
