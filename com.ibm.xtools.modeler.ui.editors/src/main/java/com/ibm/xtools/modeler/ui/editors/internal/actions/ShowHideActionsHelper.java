package com.ibm.xtools.modeler.ui.editors.internal.actions;

import com.ibm.xtools.common.ui.internal.dialogs.ExpansionType;
import com.ibm.xtools.common.ui.internal.dialogs.SelectableElement;
import com.ibm.xtools.common.ui.internal.dialogs.SelectedType;
import com.ibm.xtools.common.ui.internal.dialogs.ShowRelatedElementsPreset;
import com.ibm.xtools.modeler.internal.utils.StoppingConditionType;
import com.ibm.xtools.uml.core.internal.l10n.ResourceManager;
import com.ibm.xtools.uml.core.internal.util.IUMLType;
import com.ibm.xtools.uml.core.internal.util.NonEClassType;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.ui.internal.utils.ElementTypeImageDescriptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;

/**
 * Static-only holder for the relationship type lists, the cached show/hide tree and the cached
 * preset queries. The private constructor blocks instantiation.
 */
public class ShowHideActionsHelper {

	private static SelectableElement rootElement = null;

	private static List queriesList = null;

	private static List traceabilityIdList = null;

	private static String ALL_RELATIONSHIPS_ID = "Relationships.Modeler.AllRelationships"; //$NON-NLS-1$

	private static String ASSOCIATIONS_ID = "Relationships.Modeler.Associations"; //$NON-NLS-1$

	private static String DEPENDENCIES_ID = "Relationships.Modeler.Dependencies"; //$NON-NLS-1$

	private static List associationTypeInfos = new ArrayList();

	private static List dependencyTypeInfos = new ArrayList();

	private static List generalizationTypeInfos = new ArrayList();

	private static List realizationTypeInfos = new ArrayList();

	private static List traceTypeInfos = new ArrayList();

	private static List otherTypeInfos = new ArrayList();

	private static List nonEClassTypeInfos = new ArrayList();

	private ShowHideActionsHelper() {
	}

	/**
	 * Builds the tree of Relationship elements that represents the possible
	 * relationship elements or singular combinations of relationship elements.
	 * 
	 * @return the root node of the tree
	 */
	public static SelectableElement getInitialInput() {
		// The tree is built once and kept for the life of the class. Later calls return the same
		// nodes.
		if (rootElement == null) {
			// The root has an empty id and label and no image or type. It only groups the children
			// below it.
			rootElement = new SelectableElement("", "", null, null); //$NON-NLS-1$ //$NON-NLS-2$
			ImageDescriptor unknownElementsImage = ResourceManager.getInstance()
					.createImageDescriptor(
							"UMLLabelProvider/UMLIconUnknownElements.gif"); //$NON-NLS-1$			

			SelectableElement allElements = new SelectableElement(
					ALL_RELATIONSHIPS_ID, com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager
							.getI18NString("RelatedElementsName.AllElements"), //$NON-NLS-1$
					unknownElementsImage, null);

			SelectableElement associations = new SelectableElement(
					ASSOCIATIONS_ID, com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager
							.getI18NString("RelatedElementsName.Associations"), //$NON-NLS-1$
					new ElementTypeImageDescriptor(
							UMLType.BIDIRECTIONAL_ASSOCIATION), null);

			ImageDescriptor dependencyImage = new ElementTypeImageDescriptor(
					UMLType.DEPENDENCY);
			SelectableElement dependencies = new SelectableElement(
					DEPENDENCIES_ID, com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager
							.getI18NString("RelatedElementsName.Dependencies"), //$NON-NLS-1$
					dependencyImage, null);

			rootElement.addChild(allElements);
			allElements.addChild(associations);
			
			// Association nodes are keyed by getEClassName(), as the dependency and other UMLType
			// nodes below and the ids of the traceability presets are.
			Iterator iterator = associationTypeInfos.iterator();
			while (iterator.hasNext()) {
				UMLType type = (UMLType)iterator.next();
						
				associations.addChild(new SelectableElement(
						type.getEClassName(), type.getDisplayName(),
						new ElementTypeImageDescriptor(type), type));
			}
			
			// The addChild order sets the child order under allElements: Associations,
			// Dependencies, the other types, then the non-EClass types.
			allElements.addChild(dependencies);
			
			iterator = dependencyTypeInfos.iterator();
			while (iterator.hasNext()) {
				UMLType type = (UMLType)iterator.next();
				dependencies.addChild(new SelectableElement(type.getEClassName(), type
						.getDisplayName(), new ElementTypeImageDescriptor(
						type), type));
			}

			// Add the rest of the nodes
			iterator = otherTypeInfos.iterator();
			while (iterator.hasNext()) {
				UMLType type = (UMLType)iterator.next();
				allElements.addChild(new SelectableElement(type.getEClassName(), type
						.getDisplayName(), new ElementTypeImageDescriptor(
						type), type));
			}
			
			// NonEClassType entries are keyed by getName(), as they have no EClass.
			iterator = nonEClassTypeInfos.iterator();
			while (iterator.hasNext()) {
				NonEClassType type = (NonEClassType)iterator.next();
				allElements.addChild(new SelectableElement(type.getName(), type
						.getDisplayName(), new ElementTypeImageDescriptor(
						type), type));
			}
		}
		
		// Set the default selection
		SelectableElement.setSelectedTypeForSelecteableElementAndChildren(
				rootElement, SelectedType.SELECTED);

		// Every node has been reset to SELECTED here, on new and cached trees alike. Choices made
		// on an earlier use of the shared tree do not carry over.
		return rootElement;
	}

	/**
	 * Returns a flat list of relationship objects of type IUMLType based on
	 * the list of IUMLType objects and relationship lists passed in as a
	 * parameter.
	 * 
	 * For example, if the list passed in contains the following:
	 * 
	 * "ABC", "XYZ", List(1234, ID_DEF, ID2345), "HIJK"
	 * 
	 * The results would be:
	 * 
	 * "ABC" "XYZ" ID_1234, ID_DEF, ID_2345, "HIJK"
	 * 
	 * @param masterList
	 *            List containing a mixture of dependency IUMLType objects and
	 *            lists of dependency objects.
	 * @return a flattened list that contains IUMLType objects
	 */
	public static List getCollapsedRelationshipTypesList(List masterList) {
		// Nested lists are flattened to any depth and order is kept. For example, [A, [B, [C]], D]
		// gives [A, B, C, D], and an empty list gives an empty list. Any non-list element must be
		// an IUMLType or NonEClassType, or the assert fails.
		List relationshipTypes = new ArrayList();

		Iterator iter = masterList.iterator();
		while (iter.hasNext()) {
			Object element = iter.next();
			if (element instanceof List) {
				relationshipTypes
						.addAll(getCollapsedRelationshipTypesList((List) element));
			} else {
				Assert.isTrue(element instanceof IUMLType || element instanceof NonEClassType);
				relationshipTypes.add(element);
			}
		}
		return relationshipTypes;
	}

	/**
	 * Get a list of the association types represented as IUMLType objects.
	 * 
	 * @see UMLType
	 * 
	 * @return
	 */
	public static List getAssociationTypeInfos() {
		// This is the live static list, not a copy. Entries added before the first getInitialInput
		// call appear in the tree, but not in traceTypeInfos, which copied its entries during
		// class initialization.
		return associationTypeInfos;
	}

	/**
	 * Get a list of the dependency types represented as IUMLType objects.
	 * 
	 * @see UMLType
	 * 
	 * @return
	 */
	public static List getDependencyTypeInfos() {
		return dependencyTypeInfos;
	}

	/**
	 * Get a list of the generalization types represented as IUMLType objects.
	 * 
	 * @see UMLType
	 * 
	 * @return
	 */
	public static List getGeneralizationTypeInfos() {
		return generalizationTypeInfos;
	}

	/**
	 * Get a list of the realization types represented as IUMLType objects.
	 * 
	 * @see UMLType
	 * 
	 * @return
	 */
	public static List getRealizationTypeInfos() {
		return realizationTypeInfos;
	}

	/**
	 * Get a list of the trace types represented as IUMLType objects.
	 * 
	 * @see UMLType
	 * 
	 * @return
	 */
	public static List getTraceTypeInfos() {
		return traceTypeInfos;
	}
	
	/**
	 * Get a list of preset queries
	 * 
	 * @return
	 */
	public static List getPredefinedQueries() {
		// The presets are built once and the same list is returned on every later call.
		if (queriesList == null) {
		
			queriesList = new ArrayList();
			
			List ids = new ArrayList();
			// The all-relationships preset names only the top tree node id.
			ids.add(ALL_RELATIONSHIPS_ID);
			
			queriesList.add(new ShowRelatedElementsPreset(
				com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager.getI18NString("RelatedElementsName.AllRelationshipsQuery"),	//$NON-NLS-1$
				"Modeler.Presets.AllRelationshipsQuery",	//$NON-NLS-1$
				false,
				ExpansionType.BOTH.getOrdinal(),
				1, 
				ids,
				new Integer(StoppingConditionType.NONE.getOrdinal())));
			
			List list;
			
			list = new ArrayList();
			list.add(UMLType.ARTIFACT);
			// All three traceability presets use traceabilityIdList as their id list. They differ
			// in expansion direction and stopping condition.
			queriesList.add(new ShowRelatedElementsPreset(
				com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager.getI18NString("RelatedElementsName.ImplementationQuery"),	//$NON-NLS-1$
				"Modeler.Presets.ImplementationQuery",	//$NON-NLS-1$
				false,
				ExpansionType.INCOMING.getOrdinal(), 
				-1, 
				traceabilityIdList,
				new Integer(StoppingConditionType.IMPLEMENTATION.getOrdinal())));
			
			list = new ArrayList();
			list.add(UMLType.USE_CASE);
			queriesList.add(new ShowRelatedElementsPreset(
				com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager.getI18NString("RelatedElementsName.RequirementQuery"),	//$NON-NLS-1$
				"Modeler.Presets.RequirementQuery",	//$NON-NLS-1$
				false,
				ExpansionType.OUTGOING.getOrdinal(), 
				-1, 
				traceabilityIdList,
				new Integer(StoppingConditionType.SPECIFICATIONS.getOrdinal())));
			
			list = new ArrayList();
			list.add(UMLType.USE_CASE);
			list.add(UMLType.ARTIFACT);
			queriesList.add(new ShowRelatedElementsPreset(
				com.ibm.xtools.modeler.ui.editors.internal.l10n.ResourceManager.getI18NString("RelatedElementsName.ImplementationAndRequirementsQuery"),	//$NON-NLS-1$
				"Modeler.Presets.ImplementationAndRequirementsQuery",	//$NON-NLS-1$
				false,
				ExpansionType.ALL.getOrdinal(), 
				-1, 
				traceabilityIdList,
				new Integer(StoppingConditionType.IMPLEMENTATION_AND_SPECIFICATIONS.getOrdinal())));
		}
		return queriesList;
	}	

	// Fill the relationship type lists and the list of
	// traceability EClass names
	static {
		// This block fills every list before any method of the class can run. getInitialInput and
		// getPredefinedQueries depend on that.
		associationTypeInfos.add(UMLType.BIDIRECTIONAL_ASSOCIATION);
		associationTypeInfos.add(UMLType.COMPOSITION_ASSOCIATION);
		associationTypeInfos.add(UMLType.UNINAVIGABLE_ASSOCIATION);
		associationTypeInfos.add(UMLType.SHARED_ASSOCIATION);
		associationTypeInfos.add(UMLType.ASSOCIATION_CLASS);
		associationTypeInfos.add(UMLType.COMMUNICATION_PATH);
		
		realizationTypeInfos.add(UMLType.REALIZATION);
		realizationTypeInfos.add(UMLType.IMPLEMENT);
		realizationTypeInfos.add(UMLType.SUBSTITUTION);
		
		// IMPLEMENT, REALIZATION and SUBSTITUTION are in both this list and realizationTypeInfos.
		// A type may belong to more than one list.
		dependencyTypeInfos.add(UMLType.ABSTRACTION);
		dependencyTypeInfos.add(UMLType.USAGE_CALL);
		dependencyTypeInfos.add(UMLType.USAGE_CREATE);
		dependencyTypeInfos.add(UMLType.DEPENDENCY);
		dependencyTypeInfos.add(UMLType.DEPLOY);
		dependencyTypeInfos.add(UMLType.DERIVED_ABSTRACTION);
		dependencyTypeInfos.add(UMLType.IMPLEMENT);
		dependencyTypeInfos.add(UMLType.INSTANTIATE);
		dependencyTypeInfos.add(UMLType.MANIFESTATION);
		dependencyTypeInfos.add(UMLType.PERMISSION);
		dependencyTypeInfos.add(UMLType.REALIZATION);
		dependencyTypeInfos.add(UMLType.ABSTRACTION_REFINE);
		dependencyTypeInfos.add(UMLType.USAGE_SEND);
		dependencyTypeInfos.add(UMLType.SUBSTITUTION);
		dependencyTypeInfos.add(UMLType.ABSTRACTION_TRACE);
		dependencyTypeInfos.add(UMLType.USAGE);
		
		generalizationTypeInfos.add(UMLType.GENERALIZATION);
		
		traceTypeInfos.add(UMLType.BINDING);
		traceTypeInfos.add(UMLType.EXTEND);
		traceTypeInfos.add(UMLType.INCLUDE);
		traceTypeInfos.add(UMLType.USAGE_RESPONSIBILITY);
		// addAll copies the entries present at this point, so these lines must stay after the
		// generalization, association and dependency lists are filled. The result has 4 + 1 + 6 +
		// 16 = 27 entries.
		traceTypeInfos.addAll(generalizationTypeInfos);
		traceTypeInfos.addAll(associationTypeInfos);
		traceTypeInfos.addAll(dependencyTypeInfos);
		
		otherTypeInfos.add(UMLType.BINDING);
		otherTypeInfos.add(UMLType.ELEMENT_IMPORT);
		otherTypeInfos.add(UMLType.EXTEND);
		otherTypeInfos.add(UMLType.GENERALIZATION);
		otherTypeInfos.add(UMLType.INCLUDE);
		otherTypeInfos.add(UMLType.PACKAGE_IMPORT);

		nonEClassTypeInfos.add(NonEClassType.OwnedElement);
		nonEClassTypeInfos.add(NonEClassType.Reference);
		
		// This is assigned only once traceTypeInfos is complete. The traceability presets pass
		// this list and expect it to be non-null.
		traceabilityIdList = new ArrayList();
		Iterator it = ShowHideActionsHelper.getTraceTypeInfos().iterator();
		while (it.hasNext()) {
			Object obj = it.next();
			// Only UMLType provides getEClassName, so the assert guards the cast. NonEClassType
			// entries must never reach traceTypeInfos.
			Assert.isTrue(obj instanceof UMLType);
			traceabilityIdList.add(((UMLType)obj).getEClassName());
		}
	}
}
