package com.ibm.xtools.patterns.core.internal.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.junit.jupiter.api.Test;

/**
 * A pattern status tells of its first child's message where its own is empty or "OK", once a
 * problem makes it non-OK.
 */
public class PatternStatusTest {

	@Test
	void aProblemStatusTellsOfItsFirstChildMessage() {
		PatternStatus status = new PatternStatus();
		assertEquals("", status.getMessage()); //$NON-NLS-1$
		status.add(new Status(IStatus.ERROR, "test", "")); //$NON-NLS-1$ //$NON-NLS-2$
		status.add(new Status(IStatus.ERROR, "test", "The subject takes no more arguments.")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("The subject takes no more arguments.", status.getMessage()); //$NON-NLS-1$

		PatternStatus ok = new PatternStatus(IStatus.WARNING, 0, "OK"); //$NON-NLS-1$
		ok.add(new Status(IStatus.INFO, "test", "nothing bound")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("nothing bound", ok.getMessage()); //$NON-NLS-1$
		assertEquals("Own message", new PatternStatus(IStatus.ERROR, 0, "Own message").getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
