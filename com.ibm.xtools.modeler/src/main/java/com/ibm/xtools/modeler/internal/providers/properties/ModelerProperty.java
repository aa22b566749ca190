/*
 * Pairs a localized display name with a description to identify one Modeler-specific property for
 * the property descriptors. The constants fetch both strings through ResourceManager when the
 * class is initialized. The fields are set only in the constructor and equals is not overridden,
 * so each constant acts as a fixed key compared by reference.
 */
package com.ibm.xtools.modeler.internal.providers.properties;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

public class ModelerProperty {

	public static final ModelerProperty KEYWORDS = new ModelerProperty(ResourceManager
		.getI18NString("ModelerProperty.propertyKeywordName"), //$NON-NLS-1$
		ResourceManager.getI18NString("ModelerProperty.propertyKeywordDescription")); //$NON-NLS-1$

	public static final ModelerProperty ALIAS = new ModelerProperty(ResourceManager
		.getI18NString("ModelerProperty.propertyAliasName"), //$NON-NLS-1$
		ResourceManager.getI18NString("ModelerProperty.propertyAliasDescription")); //$NON-NLS-1$

	public static final ModelerProperty MULTIPLICITY = new ModelerProperty(ResourceManager
		.getI18NString("ModelerProperty.propertyMultiplicityName"), //$NON-NLS-1$
		ResourceManager.getI18NString("ModelerProperty.propertyMultiplicityDecription")); //$NON-NLS-1$

	public static final ModelerProperty ASSOCIATION_KIND = new ModelerProperty(ResourceManager
		.getI18NString("ModelerProperty.associationKindName"), //$NON-NLS-1$
		ResourceManager.getI18NString("ModelerProperty.associationKindDecription")); //$NON-NLS-1$

	/**
	 * The factory uses this for both the stereotype suppressed flag and the suppressed flag of
	 * properties owned by stereotypes.
	 */
	public static final ModelerProperty STEREOTYPES_SUPPRESSED = new ModelerProperty(ResourceManager
		.getI18NString("ModelerProperty.propertySuppressedName"), //$NON-NLS-1$
		ResourceManager.getI18NString("ModelerProperty.propertySuppressedDescription")); //$NON-NLS-1$

	public static final ModelerProperty CATEGORY_NAME = new ModelerProperty(ResourceManager
		.getI18NString("ModelerProperty.propertyCategoryName"), //$NON-NLS-1$
		ResourceManager.getI18NString("ModelerProperty.propertyCategoryNameDescription")); //$NON-NLS-1$

	/**
	 * Labels the stereotype shape image entry. Its shown value is the image-defined text only when
	 * the stored bytes are non-empty.
	 */
	public static final ModelerProperty SHAPE_IMAGE = new ModelerProperty(ResourceManager
		.getI18NString("ModelerProperty.propertyShapeImage"), //$NON-NLS-1$
		ResourceManager.getI18NString("ModelerProperty.propertyShapeImageDescription")); //$NON-NLS-1$

	public static final ModelerProperty ICON = new ModelerProperty(ResourceManager
		.getI18NString("ModelerProperty.propertyIcon"), //$NON-NLS-1$
		ResourceManager.getI18NString("ModelerProperty.propertyIconDescription")); //$NON-NLS-1$

	/**
	 * Its display name labels both the descriptor and the applied-stereotypes collection built
	 * from it.
	 */
	public static final ModelerProperty STEREOTYPE = new ModelerProperty(ResourceManager
		.getI18NString("ModelerProperty.StereotypeProperty.Name"), //$NON-NLS-1$
		ResourceManager.getI18NString("ModelerProperty.StereotypeProperty.Description")); //$NON-NLS-1$

    /**
     * Backs the descriptor that gathers all other properties of an element, which the factory adds
     * to every property source it creates.
     */
    public static final ModelerProperty COLLECTIONS = new ModelerProperty(
    		ResourceManager.getI18NString("ModelerProperty.propertyCollections"),  //$NON-NLS-1$
    		ResourceManager.getI18NString("ModelerProperty.propertyCollections.Description"));  //$NON-NLS-1$

    private String displayName;

	private String description;

	/**
	 * Constructs a new property with the specified description and
	 * name.
	 * 
	 * @param displayName
	 *            the property display name
	 * @param description
	 *            the property description
	 */

	public ModelerProperty(String displayName, String description) {
		// No null check is made, so the getters return exactly what was passed.
		this.displayName = displayName;
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

	public String getDisplayName() {
		return this.displayName;
	}
}
