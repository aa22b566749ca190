package com.ibm.xtools.ras.profile.core;

/**
 * An asset reader or writer format contributed through the reader or writer extension point.
 */
public interface IProfileFormat
{
	/**
	 * @return The id of the format
	 */
	public String getId();

	/**
	 * @return The name of the format
	 */
	public String getName();

	/**
	 * @return The file extension of the format, beginning with '.'
	 */
	public String getFileExtension();

	/**
	 * @return Whether the format provides a UI contributor
	 */
	public boolean isUiContributor();
}
