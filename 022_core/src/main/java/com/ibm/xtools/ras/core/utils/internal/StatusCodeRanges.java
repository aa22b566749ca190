package com.ibm.xtools.ras.core.utils.internal;

/**
 * The ranges of status codes of the RAS plug-ins; each plug-in's status codes start at its
 * range.
 */
public interface StatusCodeRanges
{
	/** the range of the RAS core plug-in */
	public final static int CORE = 1000;

	/** the range of the RAS profile core plug-in */
	public final static int PROFILE_CORE = 2000;
}
