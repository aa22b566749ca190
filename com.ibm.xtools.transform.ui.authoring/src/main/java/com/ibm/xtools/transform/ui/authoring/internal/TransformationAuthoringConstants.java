package com.ibm.xtools.transform.ui.authoring.internal;

/**
 * Transformation Authoring constants
 */
public interface TransformationAuthoringConstants {
	
	/** ID of the transformation extensions extension point */
	public String TRANSFORMATIONEXTENSIONS_EXTENSION_POINT = "com.ibm.xtools.transform.core.transformationExtensions"; //$NON-NLS-1$
	/** Element name for a new TransformationExtension */
	public String TRANSFORMATION_EXTENSION_ELEMENT = "TransformationExtension"; //$NON-NLS-1$
	/**
	 * These values are element and attribute names in extension markup. XML names are
	 * case-sensitive, so "RuleDefinition" and "Priority" start upper-case while "name" and "id" do
	 * not; the spelling must stay exact.
	 */
	public String TR_ELEMENT_ENABLED="enabled"; //$NON-NLS-1$
	public String TR_ELEMENT_TARGETTRANSFORMATION="targetTransformation"; //$NON-NLS-1$
	public String TR_ELEMENT_TRANSFORM="transform"; //$NON-NLS-1$
	public String TR_ELEMENT_TARGETTRANSFORM="targetTransform"; //$NON-NLS-1$
	public String TR_ELEMENT_RULEDEFINITION="RuleDefinition"; //$NON-NLS-1$
	public String TR_ELEMENT_TRANSFORMDEFINITION="TransformDefinition"; //$NON-NLS-1$
	public String TR_ELEMENT_EXTRACTORDEFINITION="ExtractorDefinition"; //$NON-NLS-1$
	public String TR_ELEMENT_EXTENDTRANSFORM="ExtendTransform"; //$NON-NLS-1$
	public String TR_ELEMENT_ADDRULE="AddRule"; //$NON-NLS-1$
	public String TR_ELEMENT_ADDEXTRACTOR="AddExtractor"; //$NON-NLS-1$
	public String TR_ELEMENT_ADDTRANSFORM="AddTransform"; //$NON-NLS-1$
	public String TR_ELEMENT_PROPERTY="Property"; //$NON-NLS-1$
	public String TR_ELEMENT_NAME="name"; //$NON-NLS-1$
	public String TR_ELEMENT_VALUE="value"; //$NON-NLS-1$
	public String TR_ELEMENT_READONLY="readonly"; //$NON-NLS-1$
	public String TR_ELEMENT_METATYPE="metatype"; //$NON-NLS-1$
	public String TR_ELEMENT_MAXVALUES="maxValues"; //$NON-NLS-1$
	public String TR_ELEMENT_DELIMITERS="delimiters"; //$NON-NLS-1$
	public String TR_ELEMENT_ID="id"; //$NON-NLS-1$
	public String TR_ELEMENT_DESCRIPTION="description"; //$NON-NLS-1$
	public String TR_ELEMENT_SOURCEMODELTYPE="sourceModelType"; //$NON-NLS-1$
	public String TR_ELEMENT_TARGETMODELTYPE="targetModelType"; //$NON-NLS-1$
	public String TR_ELEMENT_AUTHOR="author"; //$NON-NLS-1$
	public String TR_ELEMENT_KEYWORDS="keywords"; //$NON-NLS-1$
	public String TR_ELEMENT_GROUPPATH="groupPath"; //$NON-NLS-1$
	public String TR_ELEMENT_PROFILES="profiles"; //$NON-NLS-1$
	/**
	 * Priority is an element name, while the five entries after class are its values.
	 */
	public String TR_ELEMENT_PRIORITY="Priority"; //$NON-NLS-1$
	public String TR_ELEMENT_CLASS="class"; //$NON-NLS-1$
	/**
	 * The order of these priority values is not their ranking: Lowest is declared before Low.
	 */
	public String TR_ELEMENT_HIGHEST="Highest"; //$NON-NLS-1$
	public String TR_ELEMENT_HIGH="High"; //$NON-NLS-1$
	public String TR_ELEMENT_MEDIUM="Medium"; //$NON-NLS-1$
	public String TR_ELEMENT_LOWEST="Lowest"; //$NON-NLS-1$
	public String TR_ELEMENT_LOW="Low"; //$NON-NLS-1$
	public String TR_ELEMENT_VERSION="version"; //$NON-NLS-1$
	
	//	Constant attributes
	String TRANSFORMATIONPROVIDERS_EXTENSION_POINT = "com.ibm.xtools.transform.core.transformationProviders"; //$NON-NLS-1$
	/**
	 * Provider and Transformation elements belong to the transformationProviders point, not to the
	 * transformationExtensions point above.
	 */
	String TRANSFORMATION_PROVIDER_ELEMENT = "TransformationProvider"; //$NON-NLS-1$
	String TRANSFORMATION_ELEMENT = "Transformation"; //$NON-NLS-1$

	// DEBUG header
	String DEBUG = "com.ibm.xtools.transform.ui.authoring/debug"; //$NON-NLS-1$
	// Exception debug options
	String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$
	/**
	 * Both exception options are built on DEBUG, e.g. EXCEPTIONS_THROWING is
	 * "com.ibm.xtools.transform.ui.authoring/debug/exceptions/throwing".
	 */
	String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing";//$NON-NLS-1$

	// java code general templates file names
	String RULE_TEMPLATE_NAME = "RuleTemplate.java";  //$NON-NLS-1$
	/**
	 * In these template files, a key between two '$' signs is replaced with its value when the
	 * Java source is generated.
	 */
	String EXTRACTOR_TEMPLATE_NAME = "ExtractorTemplate.java";  //$NON-NLS-1$
	String TRANSFORMATION_PROVIDER_TEMPLATE_NAME = "ProviderTemplate.java";  //$NON-NLS-1$
	// uml specific java code templates file names
	String UMLKINDRULE_TEMPLATE_NAME = "UMLRuleTemplate.java"; //$NON-NLS-1$
	String TRANSFORMATION_TEMPLATE_NAME = "TransformationTemplate.java";  //$NON-NLS-1$
	String UMLTRANSFORMATION_TEMPLATE_NAME = "UMLTransformationTemplate.java";  //$NON-NLS-1$
	
	// constants referred by the templates
	String TEMPLATE_ADDUMLRULE_METHOD = "addUMLRules"; //$NON-NLS-1$
	/**
	 * Keys of the map given to createStandardTemplateJavaFile. packageName and className must both
	 * be present or no file is made; "$className$" in a template becomes the map value.
	 */
	String TEMPLATE_KEY_PACKAGENAME = "packageName"; //$NON-NLS-1$
	String TEMPLATE_KEY_CLASSNAME = "className"; //$NON-NLS-1$
	String TEMPLATE_KEY_PLUGINID = "pluginid"; //$NON-NLS-1$
	
}
