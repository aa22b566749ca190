/*
 * Saves two settings of a transformation element, its class name and whether it is a UML kind, as
 * one semicolon-separated string in the value attribute of a Property child whose id is
 * system.transformation.property. load scans the element's Property children and parses each
 * matching value into the fields. write serializes the current fields with toString and adds a new
 * Property child. For the two known keys, toString and parse mirror each other, for example
 * ClassName=a.B;IsUMLKind=true;.
 */
package com.ibm.xtools.transform.ui.authoring.internal.wizards.pages.transformationprovider;

import java.util.StringTokenizer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.pde.core.plugin.IPluginAttribute;
import org.eclipse.pde.core.plugin.IPluginElement;
import org.eclipse.pde.core.plugin.IPluginModelFactory;
import org.eclipse.pde.core.plugin.IPluginObject;

/**
 * Persisted data in the manifest file. Persisted data is just a name / value pair that
 * is saved in the manifest file.
 */
public class PersistedAuthoringData
{
	//Indicates that the persisted data stored into a string and persisted into plugin.xml
	private final String SYSTEM_TRANSFORMATION_PROPERTY = "system.transformation.property"; //$NON-NLS-1$
	/**
	 * Package-private; null and false remain when load finds no matching property.
	 */
	String transformationClassName = null;
	boolean umlTransformation = false;

	/**
	 * When null, both load and write return without doing anything.
	 */
	private IPluginElement transformationElement = null;
	private final String CLASS_NAME_PREFIX = "ClassName="; //$NON-NLS-1$
	private final String UMLKIND_PREFIX = "IsUMLKind="; //$NON-NLS-1$

	public PersistedAuthoringData(IPluginElement transformationElement)
	{
		this.transformationElement = transformationElement;
	}

	public void load()
	{
		if (transformationElement == null)
			return;
		// load the settings from the property
		IPluginObject transformationChildren[] = transformationElement.getChildren();
		// Every matching Property is parsed in turn, so a key in a later one replaces the value
		// from an earlier one.
		for (int g = 0; g < transformationChildren.length; g++)
		{
			if (transformationChildren[g].getName().equals("Property")) //$NON-NLS-1$
			{
				IPluginElement propertyElement = (IPluginElement) transformationChildren[g];
				IPluginAttribute propertyAttribute = propertyElement.getAttribute("id"); //$NON-NLS-1$
				if (propertyAttribute != null && SYSTEM_TRANSFORMATION_PROPERTY.equals(propertyAttribute.getValue()))
				{
					// found the persisted data
					propertyAttribute = propertyElement.getAttribute("value");
					if (propertyAttribute != null)
					{
						parse(propertyAttribute.getValue());
					}
				}
			}
		}
	}
	
	public void write()
	{
		if (transformationElement == null)
			return;
		IPluginModelFactory factory = transformationElement.getPluginModel().getPluginFactory();
	
		// Each call creates and adds a fresh Property child; Property children already on the
		// element are left in place.
		IPluginElement propertyElement = factory.createElement(transformationElement);
		try
		{
			propertyElement.setName("Property"); //$NON-NLS-1$
			propertyElement.setAttribute("id", SYSTEM_TRANSFORMATION_PROPERTY); //$NON-NLS-1$
			propertyElement.setAttribute("name", SYSTEM_TRANSFORMATION_PROPERTY); //$NON-NLS-1$	
			propertyElement.setAttribute("value", this.toString()); //$NON-NLS-1$
			propertyElement.setAttribute("readonly", "true"); //$NON-NLS-1$
			transformationElement.add(propertyElement);
		} catch (CoreException e)
		{
			// On CoreException the trace is printed and the method returns normally, possibly
			// without adding the element.
			e.printStackTrace();
		}		
	}

	private void parse(String propertyValue)
	{

		// Tokens are split on ';' and empty tokens are dropped; a key counts only when its prefix
		// starts the token, and unrecognised tokens are ignored.
		StringTokenizer tokenizer = new StringTokenizer(propertyValue, ";", false); //$NON-NLS-1$
		while (tokenizer.hasMoreTokens())
		{
			String tokenString = tokenizer.nextToken();
			int index = tokenString.indexOf(CLASS_NAME_PREFIX);
			if (index == 0)
			{
				// The class name is kept exactly as written after the prefix, without trimming.
				setTransformationClassName(tokenString.substring(CLASS_NAME_PREFIX.length()));
			} else
			{
				index = tokenString.indexOf(UMLKIND_PREFIX);
				if (index == 0)
				{
					// IsUMLKind=TRUE sets true; any other value, for example IsUMLKind=yes, sets
					// false.
					setUmlTransformation("true".equalsIgnoreCase(tokenString.substring(UMLKIND_PREFIX.length()))); //$NON-NLS-1$
				}
			}
		}
	}

	public String toString()
	{
		String tostring = ""; //$NON-NLS-1$
		// ClassName is omitted when the name is null or empty, but IsUMLKind is always written;
		// with no class name and the flag false the result is IsUMLKind=false;.
		if (getTransformationClassName() != null && getTransformationClassName().length() > 0)
			tostring = CLASS_NAME_PREFIX + getTransformationClassName() + ";"; //$NON-NLS-1$
		tostring = tostring + UMLKIND_PREFIX + (isUmlTransformation() ? "true" : "false") + ";"; //$NON-NLS-1$ //$NON-NLS-2$

		return tostring;
	}

	public String getTransformationClassName()
	{
		return transformationClassName;
	}

	public void setTransformationClassName(String transformationClassName)
	{
		this.transformationClassName = transformationClassName;
	}

	public boolean isUmlTransformation()
	{
		return umlTransformation;
	}

	public void setUmlTransformation(boolean umlTransformation)
	{
		this.umlTransformation = umlTransformation;
	}

}
