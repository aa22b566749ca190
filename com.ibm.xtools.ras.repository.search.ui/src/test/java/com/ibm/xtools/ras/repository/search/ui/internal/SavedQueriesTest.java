/*
 * Checks that the search page's static query map survives a save to XML and a load back, and how
 * the XML reader and writer handle damaged or unsupported queries. The plug-ins start once for the
 * class. The shared map is emptied before each test. The tree helper renders a whole query tree as
 * one string, so a single assertEquals compares every nested operator, negation and condition.
 */
package com.ibm.xtools.ras.repository.search.ui.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQueryFactory;
import com.ibm.xtools.ras.repository.search.core.internal.SearchCorePlugin;
import com.ibm.xtools.ras.repository.search.ui.utils.internal.QueryDocumentReader;
import com.ibm.xtools.ras.repository.search.ui.utils.internal.QueryDocumentWriter;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The search page's named queries, made with the search core's query factory, saved as XML
 * and read back; and the queries that the XML reader and writer refuse.
 */
class SavedQueriesTest
{
	/**
	 * JUnit makes a fresh folder for each test and deletes it afterwards, so each test writes its
	 * own queries.xml.
	 */
	@TempDir
	Path folder;

	IRASRepositoryQueryFactory factory;

	@BeforeAll
	static void startPlatform()
		throws Exception
	{
		SearchUITestPlatform.start();
	}

	@BeforeEach
	void clear()
	{
		factory = SearchCorePlugin.getDefault().getRepositoryQueryFactory();
		// queryMap is static and shared by every test, so clearing it keeps one test's queries out
		// of another's assertions.
		RASSearchPage.queryMap.clear();
	}

	/** The query as text: NOT as "!" or "N", operators, element.attribute=value. */
	static String tree(IRASRepositoryQuery query)
	{
		// A negated query of compound type 0 is prefixed "!" and any other negated query "N". A
		// negated OR therefore reads "NOR(", matching the writer's query_nested value.
		String not = query.isNOT() ? (query.getCompoundType() == 0 ? "!" : "N") : ""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (query.getCompoundType() == IRASRepositoryQuery.COMPOUND_TYPE_NONE)
			return not + query.getQueryName().replace(IRASRepositoryQuery.QUERY_FIELD_SEPERATOR, '.') + "=" + query.getQueryValue(); //$NON-NLS-1$
		// Both branches of a compound are rendered recursively, so the string shows the full depth
		// of the tree.
		return not + (query.getCompoundType() == IRASRepositoryQuery.COMPOUND_TYPE_AND ? "AND(" : "OR(") //$NON-NLS-1$ //$NON-NLS-2$
			+ tree(query.getFirstCompoundQuery()) + ", " + tree(query.getSecondCompoundQuery()) + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	void queriesAreSavedAsXmlAndReadBack()
		throws Exception
	{
		IRASRepositoryQuery otherName = factory.createAttributeQuery("Asset", "name", "Obs*"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		otherName.setNOT(true);
		// The OR is negated while one of its branches is already negated, so both forms of NOT get
		// saved and read back.
		IRASRepositoryQuery neither = factory.OR(factory.createAttributeQuery("Artifact", "#TEXT", "*.emx"), otherName); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		neither.setNOT(true);
		// "Banking" nests the negated OR inside an AND, giving three levels; "artifacts" is a
		// single condition whose value holds a space.
		RASSearchPage.queryMap.put("Banking", factory.AND(factory.createAttributeQuery("*", "*", "bank?"), neither)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		RASSearchPage.queryMap.put("artifacts", factory.createAttributeQuery("Artifact", "name", "a b")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		File file = folder.resolve("queries.xml").toFile(); //$NON-NLS-1$

		assertTrue(RASSearchPage.saveQueries(file).isOK());
		String xml = Files.readString(file.toPath());
		// The whole document is the failure message, so a failed check shows what the writer
		// produced.
		assertTrue(xml.contains("<ras-queries version=\"2\">") && xml.contains("query_nested=\"NOR\""), xml); //$NON-NLS-1$ //$NON-NLS-2$

		// The map is emptied before loading, so the entries checked next can only come from the
		// file.
		RASSearchPage.queryMap.clear();
		assertTrue(RASSearchPage.loadQueries(file).isOK());
		assertEquals(Set.of("Banking", "artifacts"), RASSearchPage.queryMap.keySet()); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("AND(*.*=bank?, NOR(Artifact.#TEXT=*.emx, !Asset.name=Obs*))", //$NON-NLS-1$
			tree((IRASRepositoryQuery) RASSearchPage.queryMap.get("Banking"))); //$NON-NLS-1$
		assertEquals("Artifact.name=a b", tree((IRASRepositoryQuery) RASSearchPage.queryMap.get("artifacts"))); //$NON-NLS-1$ //$NON-NLS-2$

		QueryDocumentReader reader = new QueryDocumentReader();
		reader.initialize(xml);
		// Pins the order in which the reader lists names, which differs from the order they were
		// put into the map.
		assertEquals(List.of("artifacts", "Banking"), List.of(reader.getQueryNames())); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	void damagedQueriesAreReportedAndTheOthersRead()
		throws Exception
	{
		QueryDocumentReader reader = new QueryDocumentReader();
		// Empty text is rejected with an exception rather than reported in a status.
		assertThrows(IllegalArgumentException.class, () -> reader.initialize("")); //$NON-NLS-1$
		// "Lost" has no nested condition and "Kept" has one; query_contains="FALSE" comes back as
		// a negated leaf, as checked below.
		IStatus status = reader.initialize("<ras-queries version=\"2\"><ras-query query_name=\"Lost\"/>" //$NON-NLS-1$
			+ "<ras-query query_name=\"Kept\"><ras-nested-query query_property=\"Asset\" query_attribute=\"name\"" //$NON-NLS-1$
			+ " query_value=\"x\" query_contains=\"FALSE\"/></ras-query></ras-queries>"); //$NON-NLS-1$
		// One damaged query makes the whole status an error, and its first child carries the
		// reading code, yet the good query is still read.
		assertEquals(IStatus.ERROR, status.getSeverity());
		assertEquals(SearchUIStatusCodes.ERROR_READING_QUERY, status.getChildren()[0].getCode());
		assertEquals(List.of("Kept"), List.of(reader.getQueryNames())); //$NON-NLS-1$
		assertEquals("!Asset.name=x", tree(reader.getQuery("Kept"))); //$NON-NLS-1$ //$NON-NLS-2$

		// The file holds cut-off XML, so loading fails with the reading code and leaves the map
		// empty.
		File file = Files.writeString(folder.resolve("queries.xml"), "<ras-queries><ras-query").toFile(); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(SearchUIStatusCodes.ERROR_READING_QUERY, RASSearchPage.loadQueries(file).getCode());
		assertTrue(RASSearchPage.queryMap.isEmpty());

		// The XML form holds conditions on attributes of profile elements, not keywords
		QueryDocumentWriter writer = new QueryDocumentWriter();
		writer.initialize();
		// A null query is an argument error, whereas a keyword query is refused through the
		// returned status.
		assertThrows(IllegalArgumentException.class, () -> writer.writeQuery(null, "None")); //$NON-NLS-1$
		assertEquals(SearchUIStatusCodes.ERROR_WRITING_QUERY, writer.writeQuery(factory.createKeyWordQuery("bank"), "Words").getCode()); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
