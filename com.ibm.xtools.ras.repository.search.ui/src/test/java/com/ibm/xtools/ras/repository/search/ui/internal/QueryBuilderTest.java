/*
 * Tests the query builder's parts on a started platform. A ProfileFeatureLoader built on the
 * default profile must map display names to property and attribute names. A QueryCellModifier and
 * a QueryLabelProvider must edit and show a compound query. The second test builds an AND of a
 * negated attribute query and a wildcard query, and hangs it on a TreeItem because modify is given
 * the item, not the query. It then switches the operator to NOR and reads each label column back.
 */
package com.ibm.xtools.ras.repository.search.ui.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.ras.profile.defauld.DefaultProfilePlugin;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQueryFactory;
import com.ibm.xtools.ras.repository.search.core.internal.SearchCorePlugin;
import com.ibm.xtools.ras.repository.search.ui.utils.internal.ProfileFeatureLoader;

import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The parts of the query builder dialog: the vocabulary it offers for a profile, and the
 * tree of conditions whose operators are edited in place and whose columns show the conditions
 * by their display names.
 */
class QueryBuilderTest
{
	@BeforeAll
	static void startPlatform()
		throws Exception
	{
		SearchUITestPlatform.start();
	}

	@Test
	void theDefaultProfileOffersItsClassesAndTheirAttributes()
	{
		ProfileFeatureLoader loader = new ProfileFeatureLoader(DefaultProfilePlugin.getProfile());
		// initialize runs before any map is read. The maps are keyed by display name, so the
		// checked values are the underlying names. "*" maps to itself in both maps.
		loader.initialize();

		Map properties = loader.getPropertyNamesMap();
		assertEquals("Asset", properties.get("Asset")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("Artifact", properties.get("Artifact")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("*", properties.get("*")); //$NON-NLS-1$ //$NON-NLS-2$
		Map attributes = loader.getAttributeNamesMap("Asset"); //$NON-NLS-1$
		assertEquals("name", attributes.get("Name")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("*", attributes.get("*")); //$NON-NLS-1$ //$NON-NLS-2$
		// References to other elements are not attributes to search
		assertFalse(attributes.containsValue("profile")); //$NON-NLS-1$
		// The wildcard class still offers attributes; here Name is among them.
		assertTrue(loader.getAttributeNamesMap("*").containsKey("Name")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	void operatorsAreEditedInTheTreeAndConditionsShown()
	{
		Shell shell = new Shell(SearchUITestPlatform.display());
		IRASRepositoryQueryFactory factory = SearchCorePlugin.getDefault().getRepositoryQueryFactory();
		IRASRepositoryQuery name = factory.createAttributeQuery("Asset", "name", "Bank*"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		name.setNOT(true);
		IRASRepositoryQuery and = factory.AND(name, factory.createAttributeQuery("*", "*", "x")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		TreeItem item = new TreeItem(new Tree(shell, SWT.NONE), SWT.NONE);
		item.setData(and);
		QueryCellModifier modifier = new QueryCellModifier();
		// Column 0 holds the operator. Only the compound query may change it, and column 4 stays
		// read-only for it.
		String operator = QueryBuilderDialog.TABLE_COLUMNS[0];

		assertTrue(modifier.canModify(and, operator));
		assertFalse(modifier.canModify(name, operator));
		assertFalse(modifier.canModify(and, QueryBuilderDialog.TABLE_COLUMNS[4]));
		// NOR is stored as compound type OR with NOT set, and getValue maps that pair back to the
		// NOR index.
		modifier.modify(item, operator, Integer.valueOf(QueryBuilderDialog.NOR_INDEX));
		assertEquals(IRASRepositoryQuery.COMPOUND_TYPE_OR, and.getCompoundType());
		assertTrue(and.isNOT());
		assertEquals(Integer.valueOf(QueryBuilderDialog.NOR_INDEX), modifier.getValue(and, operator));

		QueryLabelProvider labels = new QueryLabelProvider();
		// This map gives the text that column 2 shows. Column 1 shows the class and is empty for
		// the compound query.
		labels.setAttributeName2DisplayNameMap(Map.of("name", "Name")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(QueryLabelProvider.QUERY_NOR, labels.getColumnText(and, 0));
		assertEquals("", labels.getColumnText(and, 1)); //$NON-NLS-1$
		assertEquals("Asset", labels.getColumnText(name, 1)); //$NON-NLS-1$
		assertEquals("Name", labels.getColumnText(name, 2)); //$NON-NLS-1$
		// The negated attribute query shows its operator as the localized "does not contain" text.
		assertEquals(labels.getColumnText(name, 3), com.ibm.xtools.ras.repository.search.ui.l10n.internal.ResourceManager.getInstance()
			.getString("QueryBuilderDialog.QueryDoesnotContain")); //$NON-NLS-1$
		assertEquals("Bank*", labels.getColumnText(name, 4)); //$NON-NLS-1$
		shell.dispose();
	}
}
