package com.ibm.xtools.ras.documentation.internal;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * The stylesheets registered for each profile id; the one registered last is the current one.
 */
public class ProfileTransformMap
{
	/** the single instance */
	private static ProfileTransformMap instance = null;

	/** the stylesheet paths, in the order registered, by profile id */
	private Map<String, LinkedList<String>> paths = new HashMap<String, LinkedList<String>>();

	private ProfileTransformMap()
	{
	}

	/**
	 * @return the single instance
	 */
	public static synchronized ProfileTransformMap getInstance()
	{
		if (instance == null)
			instance = new ProfileTransformMap();
		return instance;
	}

	/**
	 * Forgets all stylesheets.
	 */
	public synchronized void clear()
	{
		paths.clear();
	}

	/**
	 * Registers a stylesheet for a profile; it becomes the current one.
	 * 
	 * @param profileId the profile id
	 * @param xslPath the path of the stylesheet
	 */
	public synchronized void addPath(String profileId, String xslPath)
	{
		LinkedList<String> thePaths = paths.get(profileId);
		if (thePaths == null)
		{
			thePaths = new LinkedList<String>();
			paths.put(profileId, thePaths);
		}
		thePaths.add(xslPath);
	}

	/**
	 * @param profileId the profile id
	 * @return the current stylesheet of the profile, or null if it has none
	 */
	public synchronized String getCurrentPath(String profileId)
	{
		LinkedList<String> thePaths = paths.get(profileId);
		return (thePaths == null) ? null : thePaths.getLast();
	}
}
