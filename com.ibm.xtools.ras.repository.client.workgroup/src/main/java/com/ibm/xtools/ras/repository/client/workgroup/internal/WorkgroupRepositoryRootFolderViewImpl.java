package com.ibm.xtools.ras.repository.client.workgroup.internal;

import com.ibm.xtools.ras.repository.client.workgroup.proxies.internal.RepositoryFolderView;
import com.ibm.xtools.ras.repository.core.internal.IRASRepositoryRootFolderView;

/**
 * The root folder of a Workgroup repository: the server's folder that has no parent.
 */
public class WorkgroupRepositoryRootFolderViewImpl extends WorkgroupRepositoryFolderViewImpl implements IRASRepositoryRootFolderView {

	public WorkgroupRepositoryRootFolderViewImpl(WorkgroupProxyWrapperFactory theFactory, RepositoryFolderView theProxy) throws NullPointerException {
		super(theFactory, theProxy);
	}
}
