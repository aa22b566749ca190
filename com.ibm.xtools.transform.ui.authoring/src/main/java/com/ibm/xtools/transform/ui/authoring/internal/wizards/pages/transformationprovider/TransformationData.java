/*
 * Holds a transformation's descriptive values as strings, plus a UML-support flag and a
 * TableViewList of properties. Every string getter passes its field through getValidString, so
 * callers receive trimmed text or null, never an empty or blank string. Setters store the raw
 * value unchanged, including surrounding spaces or null.
 */
package com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationprovider;

import com.ibm.xtools.transform.ui.authoring.internal.viewer.TableViewList;

public class TransformationData
{
	/**
	 * String fields start empty, so their getters return null until a non-blank value is set.
	 */
	private String id = "";
	private String name = "";
	private String description = "";
	private String sourceModelType = "";
	private String targetModelType = "";
	private String groupPath = "";
	private String author = "";
	private String keyWords = "";//$NON-NLS-1$
	private String profiles = "";
	private String version = "";
	private String className = "";
	/**
	 * Starts true, unlike the string fields, which start with no usable value.
	 */
	private boolean supportUMLTransformation = true;

	/**
	 * Package-private and null until setPropertyList is called; the getter returns it as stored.
	 */
	TableViewList propertyList = null;

	public String getAuthor()
	{
		return getValidString(author);
	}

	public void setAuthor(String author)
	{
		this.author = author;
	}

	public String getDescription()
	{
		return getValidString(description);
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getGroupPath()
	{
		return getValidString(groupPath);
	}

	public void setGroupPath(String groupPath)
	{
		this.groupPath = groupPath;
	}

	public String getId()
	{
		return getValidString(id);
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getKeyWords()
	{
		return getValidString(keyWords);
	}

	public void setKeyWords(String keyWords)
	{
		this.keyWords = keyWords;
	}

	public String getName()
	{
		return getValidString(name);
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getProfiles()
	{
		return getValidString(profiles);
	}

	public void setProfiles(String profiles)
	{
		this.profiles = profiles;
	}

	public String getSourceModelType()
	{
		return getValidString(sourceModelType);
	}

	public void setSourceModelType(String sourceModelType)
	{
		this.sourceModelType = sourceModelType;
	}

	public String getTargetModelType()
	{
		return getValidString(targetModelType);
	}

	public void setTargetModelType(String targetModelType)
	{
		this.targetModelType = targetModelType;
	}

	public TableViewList getPropertyList()
	{
		return propertyList;
	}

	public void setPropertyList(TableViewList propertyList)
	{
		this.propertyList = propertyList;
	}

	public boolean isSupportUMLTransformation()
	{
		return supportUMLTransformation;
	}

	public void setSupportUMLTransformation(boolean supportUMLTransformation)
	{
		this.supportUMLTransformation = supportUMLTransformation;
	}

	public String getVersion()
	{
		return getValidString(version);
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	/**
	 * Null stays null and blank text becomes null; otherwise the trimmed text is returned, so "
	 * a.b  " gives "a.b" and "   " gives null.
	 */
	private String getValidString(String string)
	{
		if (string == null)
			return null;
		String validString = string.trim();
		if (validString.length() > 0)
			return validString;
		return null;
	}

	public String getClassName()
	{
		return getValidString(className);
	}

	public void setClassName(String className)
	{
		this.className = className;
	}

}
