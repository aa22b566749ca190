package com.ibm.xtools.patterns.ui.internal.dnd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ibm.xtools.modeler.ui.views.internal.ModelExplorerDropAdapter;
import com.ibm.xtools.tests.RegistryStarter;

import org.junit.jupiter.api.Test;

/**
 * The Model Explorer takes patterns dragged from the Pattern Explorer, through the drop
 * listener that this plug-in contributes.
 */
public class PatternDropSupportTest {

	@Test
	void theModelExplorerReadsThePatternTransferFromTheContributedListener() throws Exception {
		RegistryStarter.start();
		ModelExplorerDropAdapter adapter = new ModelExplorerDropAdapter(null);
		assertEquals(1, adapter.getTransfers().length);
		assertSame(PatternTransfer.getInstance(), adapter.getTransfers()[0]);
	}
}
