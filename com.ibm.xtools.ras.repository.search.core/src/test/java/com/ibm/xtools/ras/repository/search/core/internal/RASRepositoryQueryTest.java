package com.ibm.xtools.ras.repository.search.core.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.tests.PluginStarter;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Queries as a search page builds them through the search core plug-in, and the results that a
 * search engine hands back.
 */
public class RASRepositoryQueryTest
{
	@BeforeAll
	static void startPlugin()
		throws Exception
	{
		PluginStarter.start(new SearchCorePlugin(), "com.ibm.xtools.ras.repository.search.core"); //$NON-NLS-1$
	}

	@Test
	void aCompoundQueryIsBuiltShownAndCopied()
	{
		IRASRepositoryQueryFactory factory = SearchCorePlugin.getDefault().getRepositoryQueryFactory();
		IRASRepositoryQuery name = factory.createAttributeQuery("Asset", "name", "Obs*"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		IRASRepositoryQuery path = factory.createLogicalPathQuery("Patterns/*"); //$NON-NLS-1$
		path.setNOT(true);
		IRASRepositoryQuery query = factory.OR(factory.AND(name, path), factory.createAssetStorageQuery("P-1", "1.0")); //$NON-NLS-1$ //$NON-NLS-2$

		assertEquals("((profile: Asset\u0007name = Obs*) AND (NOT (repository: logicalPath = Patterns/*)))" //$NON-NLS-1$
			+ " OR (repository: storage = P-1\u00071.0)", query.toString()); //$NON-NLS-1$

		IRASRepositoryQuery copy = (IRASRepositoryQuery) query.clone();
		copy.getFirstCompoundQuery().getSecondCompoundQuery().setNOT(false);
		assertTrue(path.isNOT());
		assertFalse(copy.toString().contains("NOT")); //$NON-NLS-1$
		assertThrows(NullPointerException.class, () -> factory.AND(name, null));
	}

	@Test
	void rankingsAreKeptWithinZeroToHundred()
	{
		assertEquals(100, SearchCorePlugin.getDefault().createRASRepositoryQueryResult(null, 150).getRanking());
		assertEquals(0, SearchCorePlugin.getDefault().createRASRepositoryQueryResult(null, -5).getRanking());
	}
}
