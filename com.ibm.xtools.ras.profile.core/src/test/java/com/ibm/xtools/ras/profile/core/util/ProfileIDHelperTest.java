/*
 * Checks ProfileIDHelper on ids made of segments joined by ::, where each prefix of the id is
 * itself a profile id in a chain of derivation. It covers splitting, building the chain of
 * prefixes, finding the parent, and validity.
 */
package com.ibm.xtools.ras.profile.core.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The rules of profile ids.
 */
public class ProfileIDHelperTest
{
	@Test
	void splitsAnIdIntoItsChainOfProfiles()
	{
		assertArrayEquals(new String[] { "A", "B-1", "c" }, ProfileIDHelper.getIDSegments("A::B-1::c")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// A::B::C gives the prefix chain A, A::B, A::B::C, with the root first.
		assertArrayEquals(new String[] { "A", "A::B", "A::B::C" }, ProfileIDHelper.getProfileIDs("A::B::C")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// An empty segment gives an empty array rather than a partial chain.
		assertEquals(0, ProfileIDHelper.getProfileIDs("A::::C").length); //$NON-NLS-1$
		assertEquals("A::B", ProfileIDHelper.getParentProfileID("A::B::C", false)); //$NON-NLS-1$ //$NON-NLS-2$
		assertNull(ProfileIDHelper.getParentProfileID("A", false)); //$NON-NLS-1$
		// With the second argument true, an id that contains a blank segment gives null.
		assertNull(ProfileIDHelper.getParentProfileID("A:: ::C", true)); //$NON-NLS-1$
	}

	@Test
	void acceptsOnlyNonEmptySegmentsWithoutBlanksOrColons()
	{
		assertTrue(ProfileIDHelper.isValid("F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F")); //$NON-NLS-1$
		assertTrue(ProfileIDHelper.isValid("A")); //$NON-NLS-1$
		assertFalse(ProfileIDHelper.isValid(null));
		assertFalse(ProfileIDHelper.isValid("")); //$NON-NLS-1$
		// A trailing :: leaves an empty last segment, and ::: leaves a segment that holds a colon;
		// both are rejected, as is a blank inside a segment.
		assertFalse(ProfileIDHelper.isValid("A::")); //$NON-NLS-1$
		assertFalse(ProfileIDHelper.isValid("A:::B")); //$NON-NLS-1$
		assertFalse(ProfileIDHelper.isValid("A::B C")); //$NON-NLS-1$
	}
}
