package com.ibm.xtools.patterns.framework.uml2;

import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.emf.query.conditions.eobjects.EObjectTypeRelationCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.TypeRelation;
import com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures.EObjectAttributeValueCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures.EStructuralFeatureValueGetter;
import com.ibm.xtools.emf.query.conditions.strings.StringValue;
import com.ibm.xtools.emf.query.internal.statements.FROM;
import com.ibm.xtools.emf.query.internal.statements.QueryResultSet;
import com.ibm.xtools.emf.query.internal.statements.QueryStatement;
import com.ibm.xtools.emf.query.internal.statements.SELECT;
import com.ibm.xtools.emf.query.internal.statements.WHERE;
import com.ibm.xtools.patterns.core.IMultiplicity;
import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.PatternsFrameworkStatus;
import com.ibm.xtools.patterns.framework.l10n.ResourceManager;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.LiteralBoolean;
import org.eclipse.uml2.LiteralInteger;
import org.eclipse.uml2.LiteralSpecification;
import org.eclipse.uml2.LiteralString;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.PackageableElement;
import org.eclipse.uml2.UML2Package;

/**
 * An abstract implementation of a pattern arguments specification.
 * 
 */
public class AbstractPatternParameter
		extends com.ibm.xtools.patterns.framework.AbstractPatternParameter {

	/**
	 * Splits a "::"-separated name. The simple name follows the last delimiter, the container is
	 * everything before it, and the root is everything before the first one. For example,
	 * "M::P::C" gives simple "C", container "M::P" and root "M". A name without "::" is its own
	 * simple and root name, and its container stays null. A null name throws at lastIndexOf.
	 */
	private class QualifiedName {
		private final String NAME_DELIMITER = "::"; //$NON-NLS-1$

		private String qualifiedName = null;

		private boolean isSimpleName = true;

		private String containerQualifiedName = null;

		private String rootElementName = null;

		private String simpleName = null;

		public QualifiedName(String qualifiedName) {
			this.qualifiedName = qualifiedName;

			int posDelimiter = qualifiedName.lastIndexOf(NAME_DELIMITER);
			if (posDelimiter != -1) {
				isSimpleName = false;

				simpleName = qualifiedName.substring(posDelimiter
					+ NAME_DELIMITER.length());

				containerQualifiedName = qualifiedName.substring(0,
					posDelimiter);

				rootElementName = qualifiedName.substring(0,
					qualifiedName.indexOf(NAME_DELIMITER));

			} else {
				simpleName = qualifiedName;
				rootElementName = qualifiedName;
			}
		}

		public boolean isSimpleName() {

			return isSimpleName;
		}

		public String getContainerQualifiedName() {

			return containerQualifiedName;
		}

		public String getSimpleName() {

			return simpleName;
		}

		public String getRootElementName() {

			return rootElementName;
		}

		public String getQualifiedName() {

			return qualifiedName;
		}

		public QualifiedName addPrefix(String prefix) {
			// A new instance is built so all parts are recomputed. For example, prefix "M" on
			// "P::C" gives "M::P::C" with root "M".
			return new QualifiedName(prefix + NAME_DELIMITER + qualifiedName);
		}
	}

	/**
	 * The default value for LiteralBoolean arguments
	 */
	private static final Boolean LITERAL_BOOLEAN_DEFAULT_VALUE = Boolean.FALSE;

	/**
	 * The default value for LiteralInteger arguments
	 */
	private static final Integer LITERAL_INTEGER_DEFAULT_VALUE = new Integer(0);

	/**
	 * Returns true/false to answer whether name proposal leads to a distinguishable UML named element,
	 * i.e. leads to a different UML type than the one given namedElement, if the name doesn't match.
	 * 
	 * @param candidateName
	 * @param namedElementA
	 * @param namedElementB
	 * @return boolean
	 */
	protected static boolean isDistinguishable(String candidateName,
			NamedElement namedElementA, NamedElement namedElementB) {

		// Returns false only when the candidate equals B's name and the two metaclasses are
		// related by subtyping in either direction. A matching name on an unrelated metaclass
		// still counts as distinguishable, and so does any name that differs.
		if (candidateName.equals(namedElementB.getName())) {

			if ((!candidateName.equals(namedElementB.getName()))
				|| (namedElementA.eClass().isSuperTypeOf(namedElementB.eClass())
					|| namedElementB.eClass().isSuperTypeOf(
						namedElementA.eClass())))
				return false;
		}

		return true;
	}

	/**
	 * Sets a <element> as a uniquely named <scope> element
	 * 
	 * @param element
	 * @param scope
	 * @param nameHint
	 */
	private static String setUniqueName(NamedElement element,
			org.eclipse.uml2.Package scope, String nameHint) {
		// Each rename restarts the scan over all owned members, because the new name must be
		// checked against every member again. Suffixes go onto the original hint, not onto the
		// previous attempt. If "Foo" clashes, the next tries are "Foo0", then "Foo1", and so on.
		String name = nameHint;

		boolean nameUnique = false;

		int suffix = 0;

		while (!nameUnique)
			// while name is not unique
		{
			nameUnique = true;

			for (Iterator elements = scope.getOwnedMembers().iterator(); elements
				.hasNext();) {
				PackageableElement packageable = (PackageableElement) elements
					.next();

				if (!isDistinguishable(name, element, packageable)) {
					name = new StringBuffer(nameHint).append(suffix++)
						.toString();

					nameUnique = false;

					break;
				}
			}
		}

		element.setName(name);

		return name;
	}

	/**
	 * Instantiates a new pattern parameter
	 * 
	 * @param owningDefinition   the owning definition
	 * @param parameterIdentity  the pattern parameter identity (formal parameter)
	 */
	public AbstractPatternParameter(AbstractPatternDefinition owningDefinition,
			PatternParameterIdentity parameterIdentity) {
		super(owningDefinition, parameterIdentity);
	}

	/**
	 * Creates default argument/parameter meta-objects for given meta-type
	 * in the given <instance> context
	 * 
	 * @param instance
	 * @param metatype
	 * @return Object[]
	 */
	protected Object[] create(
			com.ibm.xtools.patterns.framework.AbstractPatternInstance instance,
			IPatternMetatype metatype) {

		// Returns null when this parameter cannot create the metatype or has no default value for
		// it.
		if (validToCreateArguments(instance, metatype).isOK()) {

			Object value = getDefaultValueForMetatype(metatype);

			if (value != null) {

				org.eclipse.uml2.Package scope = (org.eclipse.uml2.Package) getDerivedScope(instance);

				return doCreate(instance, metatype, scope, value);
			}
		}

		return null;
	}

	/**
	 * Returns the defaule value for the given type
	 * @param metatype
	 * @return Object
	 */
	private Object getDefaultValueForMetatype(IPatternMetatype metatype) {
		// Defaults are 0 for LiteralInteger, false for LiteralBoolean, and the parameter's name
		// for LiteralString and model elements. An enumeration takes its first literal's name, so
		// it must have at least one literal. Any other literal type gets null, and create then
		// returns null.
		Object value = null;

		// Getting concrete metatype for given metatype
		EClass type = getConcreteTypeForMetatype(metatype);

		if (isLiteral()) { // This is a literal => the value will depend on its type
			if (type == UML2Package.eINSTANCE.getLiteralInteger())
					value = LITERAL_INTEGER_DEFAULT_VALUE;

			else if (type == UML2Package.eINSTANCE.getLiteralBoolean())
					value = LITERAL_BOOLEAN_DEFAULT_VALUE;

			else if (type == UML2Package.eINSTANCE.getLiteralString())
					value = getName();
		} else {
			if (isEnumerationLiteral()) {
				value = getType().getEnumerationLiterals()[0].getName();
			} else {
				value = getName();
			}
		}

		return value;
	}

	/**
	 * This validates again because it is also reached from the qualified-name create. Literals and
	 * enumeration literals are created detached from any container. Only scope-derivable elements
	 * are added to the scope and given a unique name there.
	 */
	private Object[] doCreate(
			com.ibm.xtools.patterns.framework.AbstractPatternInstance instance,
			IPatternMetatype metatype, org.eclipse.uml2.Package scope,
			Object value) {

		if (validToCreateArguments(instance, metatype).isOK()) {

			// Getting concrete metatype for given metatype
			EClass type = getConcreteTypeForMetatype(metatype);

			if (isLiteral()) { // This is a literal => the value will depend on its type

				return createLiteral(value, type);

			} else if (isEnumerationLiteral()) {
				return createEnumerationLiteral((String) value, (String) value);

			} else if (isScopeDerivable()) {

				// The element is added to the scope before naming, so setUniqueName also scans the
				// new element itself.
				PackageableElement createdElement = (PackageableElement) scope.createOwnedMember(type);

				// Setting uniquely named value
				setUniqueName(createdElement, scope, (String) value);

				return new Object[] { createdElement };
			}
		}

		return null;
	}

	private EClass getConcreteTypeForMetatype(IPatternMetatype metatype) {

		EClass type = metatype.getEClass();

		// The factory cannot instantiate an abstract metaclass, so a concrete replacement is
		// chosen.
		if (type.isAbstract()) {
			type = getMostConcreteType();
		}

		return type;
	}

	private Object[] createEnumerationLiteral(String value, String name) {
		EnumerationLiteral enumerationLiteral;
		enumerationLiteral = ((EnumerationLiteral) UML2Package.eINSTANCE.getEFactoryInstance()
			.create(UML2Package.eINSTANCE.getEnumerationLiteral()));

		initializeEnumerationLiteral(value, name, enumerationLiteral);

		return new Object[] { enumerationLiteral };
	}

	private void initializeEnumerationLiteral(String value, String name,
			EnumerationLiteral enumerationLiteral) {
		// The literal and its LiteralString specification share the same name. The result belongs
		// to no enumeration.
		enumerationLiteral.setName(name);

		// Creating a LiteralString as "specification" for the EnumerationLiteral
		LiteralString literalString = (LiteralString) UML2Package.eINSTANCE.getEFactoryInstance()
			.create(UML2Package.eINSTANCE.getLiteralString());

		literalString.setName(name);
		literalString.setValue(value);

		// Setting literalString as enumerationLiteral's specification
		enumerationLiteral.setSpecification(literalString);
	}

	private Object[] createLiteral(Object value, EClass type) {
		LiteralSpecification specification;
		specification = ((LiteralSpecification) UML2Package.eINSTANCE.getEFactoryInstance().create(
			type));

		initializeLiteral(value, specification);

		return new Object[] { specification };
	}

	/**
	 * Creates default argument/parameter meta-objects for given meta-type
	 * in the unavoidable presumed scope (full qualified name)
	 * 
	 * @param instance
	 * @param metatype
	 * @param scopeQualifiedName:
	 *            the fully qualified name of the presumed scoping package for the meta-objects to be created
	 * @return
	 */
	protected Object[] create(
			com.ibm.xtools.patterns.framework.AbstractPatternInstance instance,
			IPatternMetatype metatype, String scopeQualifiedName) {

		// The last segment becomes the new element's name and the rest names its container. For
		// example, "M::P::C" creates "C" inside package "M::P". The name must contain "::".
		// Otherwise the container name is null, and building its QualifiedName throws.
		// resolveRetrievableValue only calls this for such names.
		if (validToCreateArguments(instance, metatype).isOK()) {

			QualifiedName qualifiedName = new QualifiedName(scopeQualifiedName);

			String value = qualifiedName.getSimpleName();

			org.eclipse.uml2.Package scope = getScopeByQualifiedName(instance,
				qualifiedName.getContainerQualifiedName());

			if (scope != null)

				return doCreate(instance, metatype, scope, value);
		}

		return null;
	}

	/**
	 * The root segment is tried first as the bound element's model, then as any loaded top-level
	 * model. Failing both, the name is read as relative to the derived scope. For example, a
	 * derived scope "M::P" and the name "Q" lead to a search for "M::P::Q". Returns null unless
	 * the element found is a Package.
	 */
	private org.eclipse.uml2.Package getScopeByQualifiedName(
			com.ibm.xtools.patterns.framework.AbstractPatternInstance instance,
			String scopeQualifiedName) {
		org.eclipse.uml2.Package container = null;

		Object searchContext = null;

		QualifiedName qName = new QualifiedName(scopeQualifiedName);

		String rootElementName = qName.getRootElementName();

		// The root element might be the bound UML2 model
		Model model = ((PackageableElement) instance.getBoundElement()).getModel();

		if (model.getName().equals(rootElementName)) // it is the bound model
		{
			searchContext = model;
		} else if (!model.getName().equals(rootElementName)) // it is not the bound model
		{
			// The root element name might be a top-level model loaded in the business model
			Model foundModel = findLoadedModelByName(rootElementName);

			if (foundModel != null) // root element is a top level model loaded in current session
			{
				searchContext = foundModel;
			} else // root element belongs to the derived scoping element
			{
				org.eclipse.uml2.Package derivedScope = (org.eclipse.uml2.Package) getDerivedScope(instance);

				if (derivedScope != null) {

					// The prefix makes the relative name absolute, so it can match the
					// qualifiedName attribute in the query.
					qName = qName.addPrefix(derivedScope.getQualifiedName());

					searchContext = derivedScope;
				}
			}
		}

		if (qName != null) {
			String qualifiedName = qName.getQualifiedName();

			EObject foundElement = findElementWithQualifiedName((EObject) searchContext, qualifiedName);

			if (foundElement instanceof org.eclipse.uml2.Package)
				container = (org.eclipse.uml2.Package) foundElement;
		}

		return container;
	}

	/**
	 * Only resources already loaded are checked, and only their first root. The first model with a
	 * matching name wins.
	 */
	private Model findLoadedModelByName(String modelName) {
		Model foundModel = null;

		ResourceSet resourceSet = ResourceUtil.getResourceSet();

		EList resList = resourceSet.getResources();

		for (Iterator iterator = resList.iterator(); iterator.hasNext();) {
			Resource res = (Resource) iterator.next();

			if (!res.isLoaded()) {
				continue;
			}

			EObject root = ResourceUtil.getFirstRoot(res);

			if (!(root instanceof Model)) {
				continue;
			}

			Model model = (Model) root;

			if (modelName.equals(model.getName())) {
				foundModel = model;

				break;
			}
		}

		return foundModel;
	}

	private EObject findElementWithQualifiedName(EObject context,
			String fullyQualifiedName) {

		// Searches under the context for any NamedElement whose qualifiedName equals the given
		// text exactly. Returns the first hit, or null.
		QueryStatement query = new SELECT(1, new FROM(context),
				new WHERE(new EObjectTypeRelationCondition(
						UML2Package.eINSTANCE.getNamedElement(),
						TypeRelation.SAMETYPE_OR_SUBTYPE_LITERAL)
					.AND(new EObjectAttributeValueCondition(
						UML2Package.eINSTANCE.getNamedElement_QualifiedName(),
						new StringValue(fullyQualifiedName), new EStructuralFeatureValueGetter()))));

		QueryResultSet resultSet = query.execute();

		for (Iterator it = resultSet.iterator(); it.hasNext();)
			return (EObject) it.next();

		return null;
	}

	/**
	 * Returns the derived parameter scope of given instance binding
	 * 
	 * @return Object
	 */
	protected Object getDerivedScope(
			com.ibm.xtools.patterns.framework.AbstractPatternInstance instance) {

		// The package nearest the bound element's container, which may be a class. It is null for
		// parameters that are not packageable elements.
		return (isScopeDerivable())

				? ((Element) ((PackageableElement) instance.getBoundElement()).eContainer()).getNearestPackage()

				: null;
	}

	/**
	 * Returns the most concrete UML metaclass
	 * 
	 * @return Metaclass
	 */
	private EClass getMostConcreteType() {

		// The substitute is kept when it appears among the alternates. Otherwise the first
		// non-abstract alternate wins, and with no alternates the substitute is used as is. For
		// example, a Classifier parameter becomes Interface; with alternates [Class, Interface] it
		// stays Interface, and with [Class, Component] it becomes Class.
		EClass concreteType = getType().getEClass();

		if (isTypeSubstitutable()) {

			concreteType = getSubstituteType();

			IPatternMetatype[] alternates = getAlternateTypes();

			if (concreteType != null && alternates != null
				&& alternates.length > 0) {

				EClass firstCandidateType = null;

				for (int i = 0; i < alternates.length; i++) {

					EClass alternateType = alternates[i].getEClass();

					if (concreteType.equals(alternateType)) {
						return concreteType;
					} else if (firstCandidateType == null && !alternateType.isAbstract())
						firstCandidateType = alternateType;
				}

				if (firstCandidateType != null)
					return firstCandidateType;
			}
		}

		return concreteType;
	}

	/**
	 * Returns preferred substitute type
	 * for cases of unavoidable substitution
	 */
	protected EClass getSubstituteType() {

		EClass type = getType().getEClass();

		// Comparisons are by identity against the package's singleton EClasses.
		if (type == UML2Package.eINSTANCE.getClassifier())

			type = UML2Package.eINSTANCE.getInterface();

		else if (type == UML2Package.eINSTANCE.getElement())

			type = UML2Package.eINSTANCE.getClass_();

		else if (type == null)

			type = UML2Package.eINSTANCE.getElement();

		return type;
	}

	/**
	 * Returns the pattern's meta-type which could be global or contextual (not applicable to UML2 models)
	 * @return IPatternMetatype
	 * @see com.ibm.xtools.patterns.framework.AbstractPatternParameter#getType()
	 */
	public IPatternMetatype getType() {
		// A new Enumeration wrapper is built on every call, so wrapped results from separate calls
		// are distinct objects.
		IPatternMetatype metatype = super.getType();

		if (metatype.isEnumeration()
			&& !(metatype instanceof PatternMetatype.Enumeration))
			return new PatternMetatype.Enumeration(metatype);

		return metatype;
	}

	/**
	 * Returns true if the parameter denotes the UML2 notion of
	 * enumeration literal
	 * 
	 * @return boolean
	 */
	private boolean isEnumerationLiteral() {
		return getType().isEnumeration();
	}

	/**
	 * Returns true if the parameter denotes a literal such as LiteralBoolean, LiteralInteger, LiteralString, EnumerationLiteral or InstanceValue
	 * 
	 * @return boolean
	 */
	private boolean isLiteral() {
		return UML2Package.eINSTANCE.getLiteralSpecification()
			.isSuperTypeOf(getMostConcreteType());
	}

	/**
	 * Returns true if the parameter is a packageable element
	 * 
	 * @return boolean
	 */
	private boolean isPackageableElement() {
		return UML2Package.eINSTANCE.getPackageableElement()
			.isSuperTypeOf(getMostConcreteType());
	}

	/**
	 * Returns true if the parameter is a relationship
	 * 
	 * @return boolean
	 */
	private boolean isRelationship() {
		return UML2Package.eINSTANCE.getRelationship()
			.isSuperTypeOf(getMostConcreteType());
	}

	/**
	 * Returns true if the parameter is retrievable in the parameter's derived
	 * scope.
	 * 
	 * @return boolean
	 */
	protected boolean isRetrievable() {
		// Relationships are excluded from lookup by name.
		return (isScopeDerivable() && isPackageableElement() && !isRelationship());
	}

	/**
	 * Returns true if the parameter scope is derivable
	 * 
	 * @return boolean
	 */
	protected boolean isScopeDerivable() {
		return isPackageableElement();
	}

	/**
	 * Returns true if the parameter type is substitutable
	 * 
	 * @return boolean
	 */
	protected boolean isTypeSubstitutable() {

		EClass type = getType().getEClass();

		// True only for an EClass of Classifier or Element, or for none at all. These are the
		// cases getSubstituteType maps.
		return !((type != UML2Package.eINSTANCE.getClassifier()) && (type != UML2Package.eINSTANCE.getElement()) && (type != null));
	}

	/**
	 * Returns true if the given unresolved argument could be
	 * resolved successfully, false otherwise
	 * 
	 * @param unresolved
	 * @return boolean
	 */
	protected boolean isValid(PatternParameterValue.Unresolved unresolved) {

		// A String is accepted if arguments can be created, and for enumerations only when it
		// names a known literal. Failing creation, it is accepted if the parameter can retrieve by
		// name. An Integer is accepted only for LiteralInteger parameters and a Boolean only for
		// LiteralBoolean. Any other value, null included, is rejected.
		Object value = unresolved.getValue();

		EClass type = getType().getEClass();

		if (value instanceof String) {

			if (validToCreateArguments(unresolved.getOwningInstance(),
				getType()).isOK())
				// parameter is able to create arguments
			{
				return getType().isEnumeration() ? isValidEnumerationLiteral((String) value)
						: true;
			}

			return isRetrievable();
		}

		if (value instanceof Integer) {

			if (type == UML2Package.eINSTANCE.getLiteralInteger())

				return true;

			return false;

		}

		if (value instanceof Boolean) {

			if (type == UML2Package.eINSTANCE.getLiteralBoolean())

				return true;

			return false;
		}

		return false;
	}

	/**
	 * Returns true if the given unresolved argument could be
	 * resolved successfully, false otherwise
	 * 
	 * @param unresolved
	 * @param directive
	 * @return boolean
	 */
	protected boolean isValid(
			PatternParameterValue.Unresolved unresolved,
			PatternParameterValue.Unresolved.Directive directive) {

		// Only DO_NOT_CREATE with a String value is accepted, and only for parameters that can
		// retrieve or that are literals.
		return ((directive == PatternParameterValue.Unresolved.Directive.DO_NOT_CREATE) && (unresolved.getValue() instanceof String))

			? (isRetrievable() || isLiteral() || isEnumerationLiteral())

			: false;
	}

	/**
	 * Returns false: no metatype is accepted as a valid argument type
	 * 
	 * @return boolean
	 */
	public boolean isValidArgumentType(IPatternMetatype metatype) {
		// No metatype is ever accepted.
		return false;
	}

	/**
	 * Returns true if the literal is a valid enumeration literal
	 */
	private boolean isValidEnumerationLiteral(String value) {

		return PatternMetatype.Enumeration.isValidEnumerationLiteral(getType(),
			value);
	}

	/**
	 * Returns a pattern argument meta-object built eventually from a given unresolved argument
	 * 
	 * @param unresolved
	 * @return Object
	 */
	protected Object resolve(PatternParameterValue.Unresolved unresolved) {

		// The order matters. Retrievable model elements are looked up or created first. Then the
		// string-metatype path runs, then literal or enumeration-literal creation. A string
		// reaching the last branches is treated as a value, not as a name to look up.
		if (isValid(unresolved)) {

			Object value = unresolved.getValue();

			EClass type = getType().getEClass();

			com.ibm.xtools.patterns.framework.AbstractPatternInstance instance = unresolved.getOwningInstance();

			if (value instanceof String) {

				String string = (String) value;

				// Do not parse strings as names iff the argument is a string representing a literal string (other than an enumeration literal)
				// before to use it as a string, regardless of parameter's metatype beyond from metatype string which is used with pattern
				// arguments of LiteralString type only. Not doing so can potentially lead to a situation where a parameter of a third party
				// type retrievable (such as a Method for example) is parsed instead of being used as a string (the name of the pattern instance
				// to be created later by the 'create' service of the parameter)
				//
				if (isRetrievable() && !isEnumerationLiteral()
					&& !isLiteral()) {

					return resolveRetrievableValue(instance, string, type);
				}

				// Literal string requested argument scenario
				if (validToCreateArguments(instance,
					PatternMetatype.STRING_METATYPE).isOK()
					&& !isLiteral() && !isEnumerationLiteral()) {

					Object[] createdValues = create(instance,
						PatternMetatype.STRING_METATYPE);

					if (createdValues != null && createdValues.length > 0) {

						EObject createdValue = (EObject) createdValues[0];

						initializeParameterValue(string, createdValue);

						return createdValue;
					}
				}

				// Literal string requested argument scenario
				if (isLiteral()) { // This is a literal => we know that at this point the
					// argument is considered as a literal => we have to create
					// a new literal of given type with name = value
					Object[] createdValues = create(instance, getType());

					if (createdValues != null && createdValues.length >= 1) {

						Object literalValue = getValueForLiteral(string, type);

						if (literalValue == null)
							return null;

						initializeLiteral(literalValue, createdValues[0]);

						return createdValues[0];
					}

					return null;
				} else if (isEnumerationLiteral()) {
					Object[] createdValues = create(instance, getType());

					if ((createdValues != null) && (createdValues.length >= 1)) {

						initializeEnumerationLiteral(string, string,
							(EnumerationLiteral) createdValues[0]);

						return createdValues[0];
					}

					return null;
				}

			} else {
				Object[] createdValues = null;

				// Boolean/Integer requested argument scenario
				if (value instanceof Integer || value instanceof Boolean) {

					createdValues = create(instance, getType());

					if (isLiteral() || isEnumerationLiteral())
						initializeLiteral(value, createdValues[0]);
				}

				if (createdValues != null && createdValues.length >= 1)
					return createdValues[0];
			}
		}

		return null;
	}

	/**
	 * Dispatch uses the parameter's concrete type, not the literal's own eClass. The literal is
	 * named after its value's text, so 42 gives the name "42".
	 */
	private void initializeLiteral(Object value, Object literal) {

		EClass type = getConcreteTypeForMetatype(getType());

		if (type == UML2Package.eINSTANCE.getLiteralInteger()) {
				LiteralInteger literalInt = (LiteralInteger) literal;

				Integer integerValue = (Integer) value;

				literalInt.setName(integerValue.toString());

				literalInt.setValue(integerValue.intValue());
			}

		else if (type == UML2Package.eINSTANCE.getLiteralBoolean()) {
				LiteralBoolean literalBool = (LiteralBoolean) literal;

				Boolean boolValue = (Boolean) value;

				literalBool.setName(boolValue.toString());

				literalBool.setValue(boolValue.booleanValue());
			}

		else if (type == UML2Package.eINSTANCE.getLiteralString()) {
				LiteralString specification = (LiteralString) literal;

				String stringValue = (String) value;

				specification.setName(stringValue);

				specification.setValue(stringValue);
			}
	}

	/**
	 * Integer.decode accepts sign, hex and octal forms. For example, "0x1F" gives 31, "#10" gives
	 * 16 and "-010" gives -8. Text that does not parse yields null. Boolean.valueOf is true only
	 * for "true" in any case, so "yes" gives false.
	 */
	private Object getValueForLiteral(String string, EClass type) {

		if (UML2Package.eINSTANCE.getLiteralInteger() == type)

			try {

				return Integer.decode(string);
			} catch (NumberFormatException e) {

				return null;
			}

		else if (UML2Package.eINSTANCE.getLiteralBoolean() == type)

			return Boolean.valueOf(string);

		else if ((UML2Package.eINSTANCE.getLiteralString() == type)
			|| isEnumerationLiteral()) {

			return string;
		}

		return null;
	}

	/**
	 * An existing element is reused only if its metaclass conforms to the parameter type.
	 * Otherwise one is created: a simple name goes into the derived scope and is then named, and a
	 * qualified name goes into the named container.
	 */
	private Object resolveRetrievableValue(
			com.ibm.xtools.patterns.framework.AbstractPatternInstance instance,
			String stringToResolve, EClass type) {

		Element resolvedValue = (Element) retrieve(instance, stringToResolve);

		if (resolvedValue != null && type.isSuperTypeOf(resolvedValue.eClass())) {
			return resolvedValue;
		} else if (validToCreateArguments(instance, getType()).isOK()) {

			Object[] createdValues = null;

			QualifiedName qualifiedName = new QualifiedName(stringToResolve);

			if (qualifiedName.isSimpleName()) {

				createdValues = create(instance, getType());

				if (createdValues != null && createdValues.length > 0) {

					EObject createdValue = (EObject) createdValues[0];

					initializeParameterValue(qualifiedName.getSimpleName(),
						createdValue);

					return createdValue;
				}
			} else {
				createdValues = create(instance, getType(), stringToResolve);

				if (createdValues != null && createdValues.length > 0)
					return createdValues[0];
			}
		}

		return null;
	}

	private void initializeParameterValue(String name,
			EObject createdParameterArgument) {
		if (isEnumerationLiteral())

			initializeEnumerationLiteral(name, name,
				(EnumerationLiteral) createdParameterArgument);

		else if (isLiteral())

			initializeLiteral(name, createdParameterArgument);
		else
			initializeModelElement(name, createdParameterArgument);
	}

	/**
	 * Initializes the name of a given model element
	 * 
	 * @param name          the model element's name
	 * @param modelElement  the model element to initialize
	 */
	private void initializeModelElement(String name, EObject modelElement) {
		// Setting parameterValue's name
		ProxyUtil.getObjectHelper().setName(modelElement, name);
	}

	/**
	 * Resolves the given unresolved value alternative with valued directive
	 * 
	 * @param unresolved
	 * @param directive
	 * @return Object
	 */
	protected Object resolve(PatternParameterValue.Unresolved unresolved,
			PatternParameterValue.Unresolved.Directive directive) {

		// Literals are still built with this directive, since they are values rather than model
		// elements to look up. Other types are only retrieved, never created.
		if (isValid(unresolved, directive)
			&& (directive == PatternParameterValue.Unresolved.Directive.DO_NOT_CREATE)) {

			Object value = unresolved.getValue();

			com.ibm.xtools.patterns.framework.AbstractPatternInstance instance = unresolved.getOwningInstance();

			if (value instanceof String) {

				if (isLiteral() || isEnumerationLiteral()) {
					return resolve(unresolved);
				} else if (isRetrievable()) {
					return retrieve(instance, (String) value);
				}
			}
		}

		return null;
	}

	/**
	 * Returns the pattern argument whose name matches the given argument name in the parameterDerived scope.
	 * 
	 * May return null if no parameter could be iterated from the parameter's binding context
	 * 
	 * @param valueName: the name of the requested unresolved value
	 */
	protected Object retrieve(
			com.ibm.xtools.patterns.framework.AbstractPatternInstance instance,
			String valueName) {

		// A simple name is looked up in the derived scope, and a qualified name in the container
		// it names. The first owned member with exactly that name and a conforming metaclass is
		// returned.
		if (isRetrievable()) // parameter able to retrieve arguments
		{
			org.eclipse.uml2.Package derivedScope = null;

			QualifiedName qualifiedName = new QualifiedName(valueName);

			String simpleName = qualifiedName.getSimpleName();

			if (!qualifiedName.isSimpleName()) {
				// Getting the derived scope as the container portion of the qualified name

				String containerQualifiedName = qualifiedName.getContainerQualifiedName();

				derivedScope = getScopeByQualifiedName(instance, containerQualifiedName);

				// derivedScope has been resolved from the name => reassigning simpleName
				// with the simpleName portion of the qualified name in order to be able to
				// lookup for it in the derived scope
				simpleName = qualifiedName.getSimpleName();

			} else {
				// The given valueName is a simple name => derive the parameter scope
				derivedScope = (org.eclipse.uml2.Package) getDerivedScope(instance);

				simpleName = valueName;
			}

			if (derivedScope != null) {

				for (Iterator members = derivedScope.getOwnedMembers()

				.iterator(); members.hasNext();) {

					PackageableElement member = (PackageableElement) members.next();

					if (simpleName.equals(member.getName())) {

						EClass type = getType().getEClass();

						if (type.isSuperTypeOf(member.eClass()))

							return member;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Returns a status telling whether the given value alternative is valid in ext of this parameter
	 */
	protected IStatus validToAddArgument(PatternParameterValue.Unresolved unresolved) {
		// The multiplicity is checked before any value. For example, an upper bound of 1 with two
		// values is an error unless the multiplicity is unlimited. Values are then checked in
		// order, stopping at the first error status or rejected value. An empty value array leaves
		// result false and returns the second error.
		IStatus status = null;
		boolean result = false;

		Object[] values = unresolved.getValues();
		EClass type = getType().getEClass();
		IMultiplicity multi = getMultiplicity();

		if ((values.length > multi.getUpperBound()) && !multi.isUnlimited()) {
			return new PatternsFrameworkStatus(IStatus.ERROR, -1,
				ResourceManager.getI18NString("AbstractPatternParameter.0")); //$NON-NLS-1$
		}

		for (int i = 0; i < values.length; i++) {
			status = null;
			result = false;
			Object value = values[i];
			if (value instanceof String) {
				status = validToCreateArguments(unresolved.getOwningInstance(), getType());
				if (status.isOK())
				// parameter is able to create arguments
				{
					result = (getType().isEnumeration()) ? isValidEnumerationLiteral((String) value)
							: true;
				} else {
					result = isRetrievable();
				}
			} else if (value instanceof Integer) {
				result = (type == UML2Package.eINSTANCE.getLiteralInteger());
			} else if (value instanceof Boolean) {
				result = (type == UML2Package.eINSTANCE.getLiteralBoolean());
			}
			if (status != null && status.getSeverity() != IStatus.OK) {
				break;
			} else if (!result) {
				break;
			}
		}
		if (status != null && status.getSeverity() != IStatus.OK) {
			return status;
		} else if (result) {
			return Status.OK_STATUS;
		}
		return new PatternsFrameworkStatus(IStatus.ERROR, -1,
			ResourceManager.getI18NString("AbstractPatternParameter.1")); //$NON-NLS-1$
	}

	/**
	 * Returns a status telling whether this parameter is able to create arguments of the given meta-type
	 * 
	 * @param instance
	 * @param metatype
	 * @return IStatus
	 */
	public IStatus validToCreateArguments(com.ibm.xtools.patterns.framework.AbstractPatternInstance instance,
			IPatternMetatype metatype) {

		// For the parameter's own metatype, creation is allowed for literals, enumeration
		// literals, and scope-derivable, non-relationship types whose concrete type is not
		// abstract. Any other metatype must appear among the alternates and be assignable to the
		// parameter's type.
		if (metatype.equals(getType()))
			// metatype requested equals to parameter's meta-type
			return
			// parameter is scope derivable and its most concrete type is not abstract
			(isScopeDerivable() && !getMostConcreteType().isAbstract() && !isRelationship())

			// The type is a literal or an enumeration literal
				|| isLiteral() || isEnumerationLiteral() ? new PatternsFrameworkStatus() : new PatternsFrameworkStatus(IStatus.ERROR,
					-1, "ERROR");

		// Alternate Types Management
		//
		IPatternMetatype[] alternates = getAlternateTypes();

		if (alternates == null) {
			return new PatternsFrameworkStatus(IStatus.ERROR, -1, "ERROR");
		} else if (alternates != null) {
			for (int i = 0; i < alternates.length; i++) {
				IPatternMetatype alternate = alternates[i];

				if (alternate.equals(metatype)) {
					EClass alternateType = alternate.getEClass();

					boolean validToCreateArguments = alternateType != null;

					if (validToCreateArguments)
						validToCreateArguments = getType().isAssignableFrom(
							metatype);

					return new PatternsFrameworkStatus(validToCreateArguments ? IStatus.OK
							: IStatus.ERROR, -1, "ERROR");
				}
			}
		}

		return new PatternsFrameworkStatus(IStatus.ERROR, -1, "ERROR");
	}

	/**
	 * Returns a status telling whether the given value could validly replace a current value specified in the range of this parameter
	 * 
	 * @param unresolved
	 * @return IStatus
	 */
	protected IStatus validToReplaceArgument(PatternParameterValue.Unresolved unresolved) {

		// Replacing follows the same rules as adding.
		return validToAddArgument(unresolved);
	}
}
