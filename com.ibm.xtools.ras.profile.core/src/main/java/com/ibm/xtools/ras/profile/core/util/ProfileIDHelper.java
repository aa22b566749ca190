package com.ibm.xtools.ras.profile.core.util;

import java.util.LinkedList;

/**
 * Rules of RAS profile ids. A profile id is its id history: the ids of the profiles it derives
 * from and its own, joined by "::", e.g. the Default profile's
 * <code>F1C842AD-CE85-4261-ACA7-178C457018A1::31E5BFBF-B16E-4253-8037-98D70D07F35F</code>.
 */
public final class ProfileIDHelper
{
	/**
	 * The separator of the segments of a profile id.
	 */
	public static final String SEPARATOR = "::"; //$NON-NLS-1$

	/**
	 * Only static members.
	 */
	private ProfileIDHelper()
	{
	}

	/**
	 * Splits a profile id into its segments.
	 * 
	 * @param theProfileID
	 *            The profile id
	 * @return The segments, or an empty array for a null id
	 */
	public static String[] getIDSegments(String theProfileID)
	{
		if (theProfileID == null)
			return new String[0];
		LinkedList segments = new LinkedList();
		int start = 0;
		int end;
		while ((end = theProfileID.indexOf(SEPARATOR, start)) >= 0)
		{
			segments.add(theProfileID.substring(start, end));
			start = end + SEPARATOR.length();
		}
		segments.add(theProfileID.substring(start));
		return (String[]) segments.toArray(new String[segments.size()]);
	}

	/**
	 * Returns the ids of the profile and of the profiles it derives from, the most basic first:
	 * for "A::B::C" these are "A", "A::B" and "A::B::C".
	 * 
	 * @param theProfileID
	 *            The profile id
	 * @return The profile ids, or an empty array for an invalid id
	 */
	public static String[] getProfileIDs(String theProfileID)
	{
		if (!isValid(theProfileID))
			return new String[0];
		String[] segments = getIDSegments(theProfileID);
		String[] ids = new String[segments.length];
		StringBuffer id = new StringBuffer();
		for (int i = 0; i < segments.length; i++)
		{
			if (i > 0)
				id.append(SEPARATOR);
			id.append(segments[i]);
			ids[i] = id.toString();
		}
		return ids;
	}

	/**
	 * Checks a profile id: it is valid if it has at least one segment and every segment is
	 * non-empty and holds no white space and no ':'.
	 * 
	 * @param theProfileID
	 *            The profile id
	 * @return True if the id is valid
	 */
	public static boolean isValid(String theProfileID)
	{
		if (theProfileID == null)
			return false;
		String[] segments = getIDSegments(theProfileID);
		for (int i = 0; i < segments.length; i++)
		{
			if (segments[i].length() == 0 || segments[i].indexOf(':') >= 0)
				return false;
			for (int j = 0; j < segments[i].length(); j++)
				if (Character.isWhitespace(segments[i].charAt(j)))
					return false;
		}
		return true;
	}

	/**
	 * Returns the id of the profile that the profile derives from: the id without its last
	 * segment.
	 * 
	 * @param theProfileID
	 *            The profile id
	 * @param validate
	 *            Whether to check the id first; an invalid id then has no parent
	 * @return The parent profile id, or null if the id has a single segment
	 */
	public static String getParentProfileID(String theProfileID, boolean validate)
	{
		if (theProfileID == null || (validate && !isValid(theProfileID)))
			return null;
		int index = theProfileID.lastIndexOf(SEPARATOR);
		return (index < 0) ? null : theProfileID.substring(0, index);
	}
}
