/*
 * Declares fixed lookup keys for the authoring plug-in's user-facing text and has no logic of its
 * own. Each constant holds a key, not the text shown to the user. The text comes from a message
 * bundle, such as the one ResourceManager exposes through getResourceBundle, and
 * ResourceManager.getI18NString(key) returns the entry for a given key. The keys fall into three
 * families by prefix: "transformation." for status and error messages, "authoring.ui.labels." for
 * widget labels, and "Template." for wizard page titles, descriptions and default values. Renaming
 * a constant affects only the Java code that uses it, but changing a key string means the matching
 * bundle entry has to change with it.
 */
package com.ibm.xtools.transform.ui.authoring.internal.l10n;

/**
 * Fields declared in an interface are implicitly public, static and final, so the explicit
 * modifiers below change nothing, and any class that implements this interface can use the names
 * unqualified.
 */
public interface LocalizedStrings {

	/*
	 * Transformation localized strings.
	 */
	public static final String KEY_MUST_BE_SET = "transformation.key.must.beset"; //$NON-NLS-1$
	/**
	 * The trailing NON-NLS markers tell Eclipse's string externalization checks that the literal
	 * on that line is a key and not text to translate; the number in each marker is the position
	 * of that literal on its line.
	 */
	public static final String MSG_ERROR_FILE_EXISTS = "transformation.msg.error.fileexist"; //$NON-NLS-1$
	public static final String MSG_ERROR_ID_USED = "transformation.msg.error.idused"; //$NON-NLS-1$
	public static final String MSG_GENERATING_CONTENT = "transformation.msg.generating.content"; //$NON-NLS-1$
	public static final String MSG_ERROR_PKG_NOTCREATED = "transformation.msg.error.pkgnotcreated"; //$NON-NLS-1$
	
	/**
	 * Button labels come in plain and "2"-suffixed forms, such as INSERT and INSERT2 or DELETE and
	 * DELETE2; these are distinct keys, so each variant needs its own bundle entry and can carry
	 * different wording.
	 */
	public static final String INSERT_BTN_LABEL = "authoring.ui.labels.insert"; //$NON-NLS-1$
	public static final String DELETE_BTN_LABEL = "authoring.ui.labels.delete"; //$NON-NLS-1$
	public static final String INSERT2_BTN_LABEL = "authoring.ui.labels.insert2"; //$NON-NLS-1$
	public static final String DELETE2_BTN_LABEL = "authoring.ui.labels.delete2"; //$NON-NLS-1$
	public static final String ADD_BTN_LABEL = "authoring.ui.labels.add"; //$NON-NLS-1$
	public static final String EDIT_BTN_LABEL = "authoring.ui.labels.edit"; //$NON-NLS-1$
	public static final String MOVEDOWN_BTN_LABEL = "authoring.ui.labels.movedown"; //$NON-NLS-1$
	public static final String MOVEUP_BTN_LABEL = "authoring.ui.labels.moveup"; //$NON-NLS-1$
	/**
	 * Labels for the element type choice and its rule, transform and extractor variants, all under
	 * the same "authoring.ui.labels." prefix as the buttons.
	 */
	public static final String ELEMENTTYPE_LABEL = "authoring.ui.labels.elementtype"; //$NON-NLS-1$
	public static final String UML2KIND_TYPE_LABEL = "authoring.ui.labels.uml2kindtype"; //$NON-NLS-1$
	public static final String ID_LABEL = "authoring.ui.labels.id"; //$NON-NLS-1$
	public static final String ID_LABEL2 = "authoring.ui.labels.id2"; //$NON-NLS-1$
	public static final String ELEMENTTYPE_RULE_LABEL = "authoring.ui.labels.elementrule"; //$NON-NLS-1$
	public static final String ELEMENTTYPE_TRANSFORM_LABEL = "authoring.ui.labels.elementtransform"; //$NON-NLS-1$
	public static final String ELEMENTTYPE_EXTRACTOR_LABEL = "authoring.ui.labels.elementextractor"; //$NON-NLS-1$
	public static final String PACKAGE_LABEL = "authoring.ui.labels.package"; //$NON-NLS-1$
	public static final String PACKAGE_LABEL2 = "authoring.ui.labels.package2"; //$NON-NLS-1$
	public static final String CLASS_NAME_LABEL = "authoring.ui.labels.classname"; //$NON-NLS-1$
	public static final String CLASS_NAME_LABEL2 = "authoring.ui.labels.classname2"; //$NON-NLS-1$
	public static final String PRIORITY_LABEL = "authoring.ui.labels.priority"; //$NON-NLS-1$
	
	/**
	 * Here too the "2" variants, such as NAME_LABEL2 and DESCRIPTION_LABEL2, are separate keys and
	 * not aliases of the unsuffixed ones.
	 */
	public static final String NAME_LABEL = "authoring.ui.labels.name"; //$NON-NLS-1$
	public static final String NAME_LABEL2 = "authoring.ui.labels.name2"; //$NON-NLS-1$
	public static final String PROPERTIES_LABEL = "authoring.ui.labels.properties"; //$NON-NLS-1$
	public static final String DESCRIPTION_LABEL = "authoring.ui.labels.description"; //$NON-NLS-1$
	public static final String DESCRIPTION_LABEL2 = "authoring.ui.labels.description2"; //$NON-NLS-1$
	public static final String SOURCE_MODEL_TYPE_LABEL = "authoring.ui.labels.sourcemodeltype"; //$NON-NLS-1$
	public static final String SOURCE_MODEL_TYPE_LABEL2 = "authoring.ui.labels.sourcemodeltype2"; //$NON-NLS-1$
	public static final String TARGET_MODEL_TYPE_LABEL = "authoring.ui.labels.targetmodeltype"; //$NON-NLS-1$
	public static final String TARGET_MODEL_TYPE_LABEL2 = "authoring.ui.labels.targetmodeltype2"; //$NON-NLS-1$
	public static final String GROUP_PATH_LABEL_LABEL = "authoring.ui.labels.grouppath"; //$NON-NLS-1$
	public static final String GROUP_PATH_LABEL_LABEL2 = "authoring.ui.labels.grouppath2"; //$NON-NLS-1$
	public static final String AUTHOR_LABEL = "authoring.ui.labels.author"; //$NON-NLS-1$
	public static final String KEYWORDS_LABEL = "authoring.ui.labels.keywords"; //$NON-NLS-1$
	public static final String PROFILES_LABEL = "authoring.ui.labels.profiles"; //$NON-NLS-1$

	public static final String VALUE_LABEL = "authoring.ui.labels.value"; //$NON-NLS-1$
	public static final String METATYPE_LABEL = "authoring.ui.labels.metatype"; //$NON-NLS-1$
	public static final String MAXIMUM_VALUE_LABEL = "authoring.ui.labels.maximumvalue"; //$NON-NLS-1$	
	public static final String DELIMITER_LABEL = "authoring.ui.labels.delimiter"; //$NON-NLS-1$
	public static final String READONLY_LABEL = "authoring.ui.labels.readonly"; //$NON-NLS-1$
	

	/**
	 * TARGET_TRANSFORMATION_ID_LABEL uses the key ending in targettransformationid, while
	 * TARGET_TRANSFORM_ID_LABEL below uses targettransformid; they are separate bundle entries, so
	 * swapping one constant for the other changes the text shown.
	 */
	public static final String TARGET_TRANSFORMATION_ID_LABEL = "authoring.ui.labels.targettransformationid"; //$NON-NLS-1$
	public static final String TARGET_TRANSFORMATION_ID_LABEL2 = "authoring.ui.labels.targettransformationid2"; //$NON-NLS-1$
	public static final String VERSION_LABEL = "authoring.ui.labels.version"; //$NON-NLS-1$
	public static final String VERSION_LABEL2 = "authoring.ui.labels.version2"; //$NON-NLS-1$
	public static final String ENABLED_LABEL = "authoring.ui.labels.enabled"; //$NON-NLS-1$
	public static final String TARGET_TRANSFORM_ID_LABEL = "authoring.ui.labels.targettransformid"; //$NON-NLS-1$
	public static final String TRANSFORM_ID_LABEL = "authoring.ui.labels.transformid"; //$NON-NLS-1$
	
	public static final String TRANSFORMATIONS_LABEL = "authoring.ui.labels.transformations"; //$NON-NLS-1$

	/**
	 * Five priority level labels declared from highest to lowest; the declaration order carries no
	 * numeric priority, which must come from whatever code maps a level to one of these keys.
	 */
	public static final String PRIORITY_HIGHEST_LABEL = "authoring.ui.labels.priority_highest"; //$NON-NLS-1$
	public static final String PRIORITY_HIGH_LABEL = "authoring.ui.labels.priority_high"; //$NON-NLS-1$
	public static final String PRIORITY_MEDIUM_LABEL = "authoring.ui.labels.priority_medium"; //$NON-NLS-1$
	public static final String PRIORITY_LOW_LABEL = "authoring.ui.labels.priority_low"; //$NON-NLS-1$
	public static final String PRIORITY_LOWEST_LABEL = "authoring.ui.labels.priority_lowest"; //$NON-NLS-1$

	public static final String GENERATE_UMLKIND_LABEL = "authoring.ui.labels.uml2_transformation_framework"; //$NON-NLS-1$

	public static final String EXTENSION_POINT_LABEL = "authoring.ui.lables.extensionpoint"; //$NON-NLS-1$
	
	/**
	 * Keys from here on leave the "authoring.ui.labels." family; this one starts with
	 * "transformation.authoring." and the rest start with a capitalised "Template.", and
	 * ResourceBundle key lookup is case-sensitive, so the bundle must match that capital exactly.
	 */
	public static final String PROJECT_WIZARD_TITLE = "transformation.authoring.project.title";
	
	
	/*
	 * Template transformation localized strings.
	 */
	
	public static final String TRANSFORMATION_EDIT_WIZARD_TITLE = "Template.transformation.authoring.edit.wizard.title";
	public static final String PROPERTY_DLG_TITLE = "Template.page.property.dlgTitle";
	/**
	 * PROPERTY_PAGE_TITLE and EXTENSION_PAGE_TITLE hold the same key string, so both resolve to
	 * one bundle entry, and editing that entry changes both titles at once.
	 */
	public static final String PROPERTY_PAGE_TITLE = "Template.page.transformatinextension.pageTitle";
	public static final String PROPERTY_PAGE_DESC = "Template.page.property.pageDescription";
	public static final String PROPERTY_DLG_DESC = "Template.page.property.dlgdescripton";
	/**
	 * Provider and transformation wizard pages each take a title key and a description key, which
	 * are kept as separate entries.
	 */
	public static final String PROVIDER_PAGE_TITLE = "Template.page.provider.title";
	public static final String TRANSFORMATION_PAGE_TITLE = "Template.page.transformation.title";
	public static final String PROVIDER_PAGE_DESC = "Template.page.provider.desc";
	public static final String TRANSFORMATION_PAGE_DESC = "Template.page.transformation.desc";
	public static final String EXTENSION_PAGE_TITLE = "Template.page.transformatinextension.pageTitle";
	public static final String EXTENSION_PAGE_DESC = "Template.page.transformatinextension.pageDesc";
	/**
	 * Title and description keys for the rule definition, transformation element and
	 * extend-transform pages; the extend-transform page has two list title keys, one for each of
	 * its lists.
	 */
	public static final String RULE_DEFINITION_PAGE_TITLE = "Template.page.ruledefinition.title";
	public static final String RULE_DEFINITION_PAGE_DESC = "Template.page.ruledefinition.desc";
	public static final String TRANSFORMATIONELEMENT_DEFINITION_PAGE_DESC = "Template.page.transformationelement.pageDescription";
	public static final String EXTENDTRANSFORM_PAGE_DESC = "Template.page.extendtransform.desc";
	public static final String EXTENDTRANSFORM_PAGE_LIST1_TITLE = "Template.page.extendtransform.list1.title";
	public static final String EXTENDTRANSFORM_PAGE_LIST2_TITLE = "Template.page.extendtransform.list2.title";
	/**
	 * Default values used by the wizard cover package names for transforms, rules and extractors,
	 * a transformation name and class name, and names and ids for the extension and the provider.
	 * Because they come from the bundle, these defaults can differ by locale.
	 */
	public static final String DEFAULT_VALUE_TRANSFORM_PACKAGE = "Template.page.default.values.transforms";
	public static final String DEFAULT_VALUE_RULE_PACKAGE = "Template.page.default.values.rules";
	public static final String DEFAULT_VALUE_EXTRACTOR_PACKAGE = "Template.page.default.values.extractors";
	public static final String DEFAULT_VALUE_TRANSFORMATION = "Template.page.default.values.transformation";
	public static final String DEFAULT_VALUE_TRANSFORMATION_CLASSNAME = "Template.page.default.values.transformation.classname";
	public static final String DEFAULT_NAME_TRANSFORMATIONEXTENSION = "Template.page.default.name.transformationextension";
	public static final String DEFAULT_ID_TRANSFORMATIONEXTENSION = "Template.page.default.id.transformationextension";
	public static final String DEFAULT_NAME_TRANSFORMATIONPROVIDER = "Template.page.default.name.transformationprovider";
	public static final String DEFAULT_ID_TRANSFORMATIONPROVIDER = "Template.page.default.id.transformationprovider";
	/**
	 * Key for the message used when validating a provider's context; only the key is fixed here,
	 * and the wording lives in the bundle.
	 */
	public static final String VALIDATE_CONTEXT_MESSAGE = "Template.provider.validcontext";
	
}
