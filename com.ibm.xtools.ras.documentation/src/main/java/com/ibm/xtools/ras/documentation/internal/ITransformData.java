package com.ibm.xtools.ras.documentation.internal;

/**
 * The data of an XSL transformation of an asset manifest.
 */
public interface ITransformData
{
	/**
	 * @return the file path of the XSL stylesheet
	 */
	public String getXslPath();
}
