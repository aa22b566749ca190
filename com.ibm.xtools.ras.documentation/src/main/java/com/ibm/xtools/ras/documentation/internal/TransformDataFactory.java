package com.ibm.xtools.ras.documentation.internal;

/**
 * Makes transform data.
 */
public class TransformDataFactory
{
	/** Only static members. */
	private TransformDataFactory()
	{
	}

	/**
	 * @param xslPath the file path of the XSL stylesheet
	 * @return the transform data of the stylesheet
	 */
	public static ITransformData createTransformData(final String xslPath)
	{
		return new ITransformData()
		{
			public String getXslPath()
			{
				return xslPath;
			}
		};
	}
}
