/*
 * Checks that the repository service creates a local repository instance from its type and
 * initialize data, lists it, keeps it across a restart of the repository client plug-in, and
 * forgets it once it is deleted. The second session is simulated by nextSession, which builds a
 * fresh service that loads the saved instances, while the first session's service goes on being
 * used for deleting. The platform must be started before the plug-in's shared instance is asked
 * for its service.
 */
package com.ibm.xtools.ras.repository.client.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.repository.client.local.internal.ILocalRepositoryClient;
import com.ibm.xtools.ras.repository.client.local.internal.LocalRepositoryClient;
import com.ibm.xtools.ras.repository.client.local.internal.LocalRepositoryClientInitializeData;
import com.ibm.xtools.ras.repository.client.local.internal.RepositoryTestPlatform;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The repository service: repository instances created through their client provider, listed,
 * saved at the plug-in's stop and created again in the next session, and deleted.
 */
public class RASRepositoryServiceTest
{
	/**
	 * JUnit makes a new directory for each test, which becomes the repository's path.
	 */
	@TempDir
	Path folder;

	@BeforeAll
	static void startPlatform()
		throws Exception
	{
		// start returns at once if the client plug-in is already running, so test classes sharing
		// a JVM start it only once.
		RepositoryTestPlatform.start();
	}

	/**
	 * @return the instance of that id that a service of the next session creates, or null
	 */
	static IRASRepositoryClient nextSession(String id)
	{
		// A new service only sees what an earlier stop saved, not the running service's instances.
		RASRepositoryServiceImpl service = new RASRepositoryServiceImpl();
		service.loadRepositoryInstances();
		IRASRepositoryClient[] clients = service.getRepositoryInstances();
		for (int i = 0; i < clients.length; i++)
			if (clients[i].getId().equals(id))
				return clients[i];
		// No instance of that id was saved, as after a delete.
		return null;
	}

	@Test
	void repositoriesAreCreatedListedKeptAndDeleted()
		throws Exception
	{
		IRASRepositoryService service = RepositoryClientPlugin.getDefault().getRASRepositoryService();
		IRASRepositoryClient client = service.createRepositoryInstance(LocalRepositoryClient.LOCAL_REPOSITORY_TYPE, "Team", //$NON-NLS-1$
			new LocalRepositoryClientInitializeData(folder.toString()));

		// Creating an instance also registers it, so the service contains it and lists it.
		assertTrue(service.containsRepositoryInstance(client.getId()));
		assertTrue(Arrays.asList(service.getRepositoryInstances()).contains(client));
		// The instance is closed and renamed before the stop, so the saved state must hold the
		// closed state and the new name; the next session expects both.
		client.close();
		client.setName("Team assets"); //$NON-NLS-1$
		RepositoryClientPlugin.getDefault().stop(null);

		// The id stays the same across sessions, so it finds the saved instance.
		IRASRepositoryClient again = nextSession(client.getId());
		assertEquals("Team assets", again.getName()); //$NON-NLS-1$
		assertEquals(LocalRepositoryClient.LOCAL_REPOSITORY_TYPE, again.getRepositoryType());
		assertEquals(folder.toString(), ((ILocalRepositoryClient) again).getPath());
		assertFalse(again.isOpen());

		client.delete();
		assertFalse(service.containsRepositoryInstance(client.getId()));
		// A delete also removes the instance from the saved state, not just from the running
		// service.
		assertNull(nextSession(client.getId()));
		// An unknown provider type yields null, not an exception.
		assertNull(service.createRepositoryInstance("no.such.provider", "None", null)); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
