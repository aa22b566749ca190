package com.ibm.xtools.ras.repository.client.internal;

/**
 * Marks a repository client built on {@link AbstractRepositoryClient}, whose instances the
 * repository service creates, keeps and saves.
 */
public interface IAbstractRepositoryClient {
}
