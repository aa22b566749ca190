package com.ibm.xtools.ras.core.utils.internal;

import java.util.UUID;

/**
 * Makes ids that are unique across assets.
 */
public class UniqueIDGenerator
{
	/** Only static members. */
	private UniqueIDGenerator()
	{
		super();
	}

	/**
	 * @return a new unique id
	 */
	public static String getUniqueID()
	{
		return UUID.randomUUID().toString().toUpperCase();
	}
}
