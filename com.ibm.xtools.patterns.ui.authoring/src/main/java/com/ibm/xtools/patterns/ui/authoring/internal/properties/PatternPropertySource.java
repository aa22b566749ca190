/*
 * Exposes an authoring pattern's properties to the Eclipse properties view and writes edits back
 * to the pattern. getPropertyDescriptors builds an eleven-entry descriptor array on its first call
 * and caches it. getPropertyValue reads pattern fields by property id, wrapping array-valued ones
 * in container objects for their cell editors. setPropertyValue unwraps those containers, first
 * asking team support to make the affected artifacts writeable and afterwards calling
 * updateArtifacts with the same flags. An update checker brackets each set: every path that passes
 * the check, including the error path, ends by calling updateComplete.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.properties;

import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPattern;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringProject;
import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;
import com.ibm.xtools.patterns.ui.authoring.internal.service.AuthoringChangeEvent;
import com.ibm.xtools.patterns.ui.authoring.internal.service.AuthoringEventPublisher;
import com.ibm.xtools.patterns.ui.authoring.internal.service.TeamSupport;
import com.ibm.xtools.patterns.ui.authoring.internal.service.UMLMetatypeService;
import com.ibm.xtools.patterns.ui.authoring.internal.validators.PatternNameValidator;
import com.ibm.xtools.patterns.ui.authoring.internal.validators.VersionValidator;
import com.ibm.xtools.patterns.ui.authoring.internal.views.AuthoringViewUtilities;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;
import org.eclipse.uml2.UML2Package;

/**
 * Property source for patterns.  Each of authoring pattern's properties is exposed
 * here by mapping the property name to a property descriptor and defining how the 
 * value is returned.
 */
public class PatternPropertySource implements IPropertySource {

	private AuthoringPattern pattern;

	/**
	 * Holds the given pattern for the life of this source; every getter, setter and descriptor
	 * below reads or edits this one instance.
	 */
	public PatternPropertySource(AuthoringPattern pattern) {

		this.pattern = pattern;
	}

	// names for pattern's properties
	public static final String P_NAME = ResourceManager
			.getI18NString("PatternPropertySource.13");
	/**
	 * Each of these localized strings is both a property id and its display name in the
	 * descriptors below; most lookups compare ids with equals, but isPropertySet and
	 * resetPropertyValue compare by reference.
	 */
	public static final String P_CLASS = ResourceManager
			.getI18NString("PatternPropertySource.14");
	public static final String P_DESC = ResourceManager
			.getI18NString("PatternPropertySource.15");
	public static final String P_GROUPS = ResourceManager
			.getI18NString("PatternPropertySource.16");
	public static final String P_KEYWORDS = ResourceManager
			.getI18NString("PatternPropertySource.17");
	public static final String P_PACKAGE = ResourceManager
			.getI18NString("PatternPropertySource.18");
	public static final String P_TYPE = ResourceManager
			.getI18NString("PatternPropertySource.19");
	public static final String P_VERSION = ResourceManager
			.getI18NString("PatternPropertySource.20");
	public static final String P_AUTHOR = ResourceManager
			.getI18NString("PatternPropertySource.22");
	public static final String P_OVERVIEW = ResourceManager
			.getI18NString("PatternPropertySource.21");
	public static final String P_DOCUMENTATION = ResourceManager
			.getI18NString("PatternPropertySource.24");
	public static final String P_TARGET_TYPES = ResourceManager
			.getI18NString("PatternPropertySource.23");

	// the descriptors
	protected IPropertyDescriptor[] descriptors;

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {

		// The array is built only once, so descriptors, and any state captured while building
		// them, are reused on every later call.
		if (descriptors == null) {
			descriptors = new IPropertyDescriptor[11];

			// to validate changes to pattern names
			AuthoringProject project = pattern.getProject();

			// pattern name descriptor
			TextPropertyDescriptor nameDesc = new TextPropertyDescriptor(P_NAME,
					P_NAME);
			// The validator receives the project's pattern names and this pattern's name as they
			// are at the first call, because the descriptor array is cached afterwards.
			PatternNameValidator nameValidator = new PatternNameValidator(
					project.getPatternNames(), pattern.getName());
			nameDesc.setValidator(nameValidator);

			// pattern class descriptor (read-only)
			PropertyDescriptor classDesc = new PropertyDescriptor(P_CLASS,
					P_CLASS);

			// description descriptor
			TextPropertyDescriptor descDesc = new TextPropertyDescriptor(P_DESC,
					P_DESC);

			// groups descriptor
			GroupsPropertyDescriptor groupsDesc = new GroupsPropertyDescriptor(
					P_GROUPS, P_GROUPS, project);

			// keywords descriptor
			KeywordsPropertyDescriptor keysDesc = new KeywordsPropertyDescriptor(
					P_KEYWORDS, P_KEYWORDS);

			// pattern package descriptor (read-only)
			PropertyDescriptor packageDesc = new PropertyDescriptor(P_PACKAGE,
					P_PACKAGE);

			// pattern version descriptor
			TextPropertyDescriptor versionDesc = new TextPropertyDescriptor(
					P_VERSION, P_VERSION);
			// Version edits pass through VersionValidator before they reach setPropertyValue.
			versionDesc.setValidator(new VersionValidator());

			// pattern author descriptor
			TextPropertyDescriptor authorDesc = new TextPropertyDescriptor(
					P_AUTHOR, P_AUTHOR);

			// overview diagram descriptor
			IPath rootDirectory = project.getProjectResource().getLocation();
			// Receives the file system location of the project resource as its root directory.
			PropertyDescriptor overviewDesc = new OverviewDiagramPropertyDescriptor(
					P_OVERVIEW, P_OVERVIEW, rootDirectory);

			// target types descriptor
			PropertyDescriptor targetTypesDesc = new TargetTypesPropertyDescriptor(
					P_TARGET_TYPES, P_TARGET_TYPES, pattern);
		
			// pattern type descriptor
			PatternTypePropertyDescriptor typeDesc = new PatternTypePropertyDescriptor(
					P_TYPE, P_TYPE);

			// put these together in the descriptors collection
			descriptors[0] = nameDesc;
			// The slot order here is the order of the returned array; the type descriptor sits
			// second, before the read-only class descriptor.
			descriptors[1] = typeDesc; 
			descriptors[2] = classDesc;
			descriptors[3] = descDesc;
			descriptors[4] = groupsDesc;
			descriptors[5] = keysDesc;
			descriptors[6] = packageDesc;
			descriptors[7] = versionDesc;
			descriptors[8] = targetTypesDesc; 
		
			descriptors[9] = authorDesc;
			descriptors[10] = overviewDesc;
		}

		return descriptors;
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#getEditableValue()
	 */
	public Object getEditableValue() {

		return this;
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue(java.lang.Object)
	 */
	public Object getPropertyValue(Object id) {

		// Each id maps to one pattern getter; an id not listed falls through to null.
		try {
			if (id.equals(P_CLASS)) {
				return pattern.getPatternClass();
			}

			else if (id.equals(P_NAME)) {
				return pattern.getName();
			}

			else if (id.equals(P_DESC)) {
				return pattern.getDescription();
			}

			else if (id.equals(P_TYPE)) {
				// Type, groups, keywords and target types are wrapped in containers so that their
				// custom cell editors get an object they can cast and unwrap.
				return new MetatypeContainer(pattern.getPatternType());
			}

			else if (id.equals(P_GROUPS)) {
				return new StringArrayContainer(pattern.getGroupNames());
			}

			else if (id.equals(P_KEYWORDS)) {
				return new StringArrayContainer(pattern.getKeywords());
			}

			else if (id.equals(P_PACKAGE)) {
				return pattern.getPatternPackage();
			}

			else if (id.equals(P_VERSION)) {
				return pattern.getVersion();
			}

			else if (id.equals(P_AUTHOR)) {
				return pattern.getPatternAuthor();
			}

			else if (id.equals(P_OVERVIEW)) {
				return pattern.getOverviewDiagram();
			}
			else if (id.equals(P_TARGET_TYPES)) {
				return new MetatypeArrayContainer(pattern.getPatternTargetType());
			}

			else {
				return null;
			}
		}
		catch (Throwable e) {
			// Any Throwable from a pattern getter is turned into this literal string rather than
			// being propagated to the view.
			return "Exception thrown"; //$NON-NLS-1$
		}
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#isPropertySet(java.lang.Object)
	 */
	public boolean isPropertySet(Object id) {

		// overview diagram can be reset to no value
		if (id == P_OVERVIEW)
			return true;

		// Every id other than the overview constant, compared by reference, is reported as not
		// set, so only the overview diagram offers a reset.
		return false;
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#resetPropertyValue(java.lang.Object)
	 */
	public void resetPropertyValue(Object id) {

		// only called for overview diagram, which can be reset to no value
		if (id == P_OVERVIEW) {
			// Resetting stores an empty string as the diagram value.
			pattern.setOverviewDiagram(""); //$NON-NLS-1$
		}
	}

	// guards against the same value being set again while a set is still
	// in progress
	private PropertyUpdateChecker updateChecker = new PropertyUpdateChecker();

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#setPropertyValue(java.lang.Object,
	 *      java.lang.Object)
	 */
	public void setPropertyValue(Object id, Object value) {

		// check if this updating is needed
		if (updateChecker.isSetinProgress(id, value))
			return;

		// team support must make the affected pattern artifacts writeable
		// before the set; the flags select which artifacts
		int flags = 1;
		// The flags accumulate by property: description gives 1, name or type gives 1+2=3, and
		// version gives 1+2+4=7. The same value is later passed to updateArtifacts.
		if (id.equals(P_NAME) || id.equals(P_TYPE) || id.equals(P_VERSION)) {
			flags += 2;
		}

		if (id.equals(P_VERSION)) {
			flags += 4;
		}

		// Nothing is written to the pattern unless this call returns an OK status.
		IStatus status = TeamSupport.getInstance().makePatternArtifactsWriteable(
				pattern, flags);
		if (!status.isOK()) {
			ErrorDialog.openError(PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getShell(), ResourceManager
					.getI18NString("PatternPropertySource.UnableToSetProperty"), //$NON-NLS-1$
					null, status);
			// Releases the checker before returning, so a later set is not skipped because this
			// one was still marked as in progress.
			updateChecker.updateComplete();
			return;
		}

		// set the changed value on the pattern
		if (id.equals(P_NAME)) {
			pattern.setName((String) value);
			// Name changes are published so the authoring tree shows the new name.
			refreshViewer();
		}

		else if (id.equals(P_DESC)) {
			pattern.setDescription((String) value);
		}

		else if (id.equals(P_VERSION)) {
			pattern.setVersion((String) value);
			// A version change also brings the properties view forward.
			AuthoringViewUtilities.showPropertiesView();
		}

		else if (id.equals(P_AUTHOR)) {
			pattern.setPatternAuthor((String) value);
		}

		else if (id.equals(P_OVERVIEW)) {
			pattern.setOverviewDiagram((String) value);
		}

		else if (id.equals(P_KEYWORDS)) {
			StringArrayContainer keywordContainer = (StringArrayContainer) value;
			pattern.setKeywords(keywordContainer.getValue());
		}

		else if (id.equals(P_GROUPS)) {
			StringArrayContainer groupContainer = (StringArrayContainer) value;
			pattern.setGroups(groupContainer.getValue());
		}

		else if (id.equals(P_TYPE)) {
			MetatypeContainer typeContainer = (MetatypeContainer) value;
			pattern.setPatternType(typeContainer.getMetatype());
			// Changing the pattern type replaces any existing target types with the defaults for
			// the new type name.
			IPatternMetatype[] targetTypes = constructDefaultTargetType(typeContainer.getMetatype().getName());
			pattern.setPatternTargetType(targetTypes);
			refreshViewer();
		}	
		else if (id.equals(P_TARGET_TYPES)) {
			MetatypeArrayContainer metatypesContainer = (MetatypeArrayContainer) value;
			pattern.setPatternTargetType(metatypesContainer.getMetatypes());
		}

		// Runs for every id that passed the checks, including ids that none of the branches above
		// handle.
		pattern.updateArtifacts(flags);
		updateChecker.updateComplete();
	}

	/**
	 * Maps a pattern type name to its default target metatypes: the package type gives Package;
	 * the collaboration type gives Package, Collaboration and Class; any other name gives Package
	 * and Class.
	 */
	private IPatternMetatype[] constructDefaultTargetType(String patternTypeName) {
		IPatternMetatype[] defaultTargetTypes;
		
		// The type name is compared with the names supplied by the metatype service, so only an
		// exact match selects a special case.
		if (patternTypeName
				.equals(UMLMetatypeService.getInstance().getPackageMetatypeName())) {
			defaultTargetTypes = new IPatternMetatype[1];
			defaultTargetTypes[0] =  UMLMetatypeService
					.createUML2Metatype(UML2Package.eINSTANCE.getPackage());
		}
		else if (patternTypeName
				.equals(UMLMetatypeService.getInstance().getCollaborationMetatypeName())) {
			defaultTargetTypes = new IPatternMetatype[3];
			defaultTargetTypes[0] =  UMLMetatypeService
					.createUML2Metatype(UML2Package.eINSTANCE.getPackage());
			defaultTargetTypes[1] =  UMLMetatypeService
					.createUML2Metatype(UML2Package.eINSTANCE.getCollaboration());
			defaultTargetTypes[2] =  UMLMetatypeService
					.createUML2Metatype(UML2Package.eINSTANCE.getClass_());
			
		} else {
			defaultTargetTypes = new IPatternMetatype[2];
			defaultTargetTypes[0] =  UMLMetatypeService
					.createUML2Metatype(UML2Package.eINSTANCE.getPackage());
			defaultTargetTypes[1] =  UMLMetatypeService
					.createUML2Metatype(UML2Package.eINSTANCE.getClass_());	
		}
		return defaultTargetTypes;
	}
	protected void refreshViewer() {

		// need to reflect the property change in the authoring tree
		AuthoringChangeEvent event = new AuthoringChangeEvent(pattern);
		// Publishes a change event for this pattern so listeners such as the authoring tree can
		// refresh it.
		AuthoringEventPublisher.getInstance().publishEvent(event);

	}
}
