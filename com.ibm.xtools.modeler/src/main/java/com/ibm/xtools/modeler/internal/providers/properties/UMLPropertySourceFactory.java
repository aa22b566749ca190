package com.ibm.xtools.modeler.internal.providers.properties;

import com.ibm.xtools.common.ui.services.properties.descriptors.CompositePropertySource;
import com.ibm.xtools.common.ui.services.properties.internal.extended.ExtendedPropertyDescriptor;
import com.ibm.xtools.common.ui.services.properties.internal.extended.IExtendedPropertySource;
import com.ibm.xtools.common.ui.services.properties.internal.extended.PropertySource;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.ui.preferences.PropertiesViewPreferenceGetter;
import com.ibm.xtools.modeler.internal.ui.properties.ModelPropertyPagePropertyDescriptor;
import com.ibm.xtools.modeler.internal.ui.properties.StereotypeBooleanPropertyHelper;
import com.ibm.xtools.modeler.internal.ui.properties.stereotype.AppliedStereotypesCollection;
import com.ibm.xtools.modeler.internal.ui.properties.stereotype.AppliedStereotypesPage;
import com.ibm.xtools.msl.ui.internal.views.properties.BooleanPropertyHelper;
import com.ibm.xtools.uml.core.internal.util.ProfileUtil;
import com.ibm.xtools.uml2.msl.internal.operations.NamedElementOperations;
import com.ibm.xtools.uml2.msl.internal.operations.PropertyOperations;
import com.ibm.xtools.uml2.msl.internal.operations.StereotypeOperations;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.MultiplicityElement;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Stereotype;

/**
 * Builds the property source for a model element. Properties with a stored value go into the main
 * source. Modeler descriptors go into a composite source that is attached only if it ended up
 * non-empty.
 */
public class UMLPropertySourceFactory {
	private static final String CATEGORY_UML = ResourceManager.getI18NString(
			"SlotPropertySourceFactory.categoryUML"); //$NON-NLS-1$
	private static final String CATEGORY_PRESENTATION = ResourceManager.getI18NString(
			"SlotPropertySourceFactory.categoryPresentation"); //$NON-NLS-1$
    /**
     * Shown instead of the image data whenever a stereotype stores a non-empty image.
     */
    private static final String IMAGE_DEFINED = 
        ResourceManager.getI18NString("SlotPropertySourceFactory.imageDefined"); //$NON-NLS-1$

	/**
	 * Don't let clients change this.
	 */
	public static final String UNDO_PROPERTY = 
		ResourceManager.getI18NString("SlotPropertySourceFactory.Property"); //$NON-NLS-1$
		
   /**
	 * Creates an IExtendedPropertySource for the given element.
	 *
	 * @param element the MSL object.
	 * @return the IExtendedPropertySource
	 */
	public static IExtendedPropertySource createPropertySource(EObject element) {
		
		// The collection property comes first and is added for every element, whatever its type.
		IExtendedPropertySource propertySource = new PropertySource(element);

		// Add a property for a collection of all element properties
		addCollectionProperty(propertySource, element, CATEGORY_UML);
		
		// Keyword, alias, multiplicity, association kind and suppressed descriptors collect here
		// under the UML category.
		CompositePropertySource modelerSource = new CompositePropertySource(element, CATEGORY_UML);

		// These checks are not exclusive. An element gets the properties of every type it matches,
		// so a Stereotype is also an Element and a NamedElement and also gets keyword, stereotype
		// and alias entries.
		if (element instanceof Stereotype) {
			
			addShapeImageProperty(propertySource, (Stereotype)element, CATEGORY_PRESENTATION);	
			addMeIconProperty(propertySource, (Stereotype)element, CATEGORY_PRESENTATION);
			addStereotypeBooleanProperties(modelerSource, (Stereotype) element);
			addCategoryNameProperty(propertySource, (Stereotype)element, CATEGORY_UML);
		}
		if (element instanceof Property) {
			Property propertyInstance = (Property) element;
			// only properties owned by stereotypes can be suppressed.
			if (propertyInstance.getOwner() instanceof Stereotype) 
				addSuppressedProperty(modelerSource,propertyInstance);
		}

		if (element instanceof Element) {
			addKeywordProperty(modelerSource, (Element) element);
			// Applied stereotypes are not listed for elements of a profile model.
			if (!ProfileUtil.isProfileModel(element))
				addStereotypeProperty(propertySource, (Element) element);
		}
		
		if (element instanceof NamedElement) {
			addAliasProperty(modelerSource, (NamedElement) element);
		}

		if (element instanceof MultiplicityElement)
		{	
			addMultiplicityProperty(modelerSource, (MultiplicityElement) element);
		}
		
		if (element instanceof Association) {
			addAssociationKindProperty(modelerSource, (Association)element);
		}

		// The type of a typed element and the signature of a message, chosen among the model's
		// elements (the Lifeline and Message sections of the Properties view edit them).
		if (element instanceof org.eclipse.uml2.TypedElement || element instanceof org.eclipse.uml2.Message) {
			EStructuralFeature feature = element instanceof org.eclipse.uml2.Message
				? org.eclipse.uml2.UML2Package.eINSTANCE.getMessage_Signature()
				: org.eclipse.uml2.UML2Package.eINSTANCE.getTypedElement_Type();
			modelerSource.addPropertyDescriptor(new com.ibm.xtools.emf.ui.properties.internal.descriptors.EMFCompositeSourcePropertyDescriptor(
				element, feature, feature.getName()));
		}

		// An empty composite is not attached to the property source.
		if (modelerSource.getPropertyDescriptors().length > 0) {
			propertySource.addPropertySource(modelerSource);
		}

		return propertySource;
	}

	private static void addAssociationKindProperty(CompositePropertySource propertySource, Element element) {
		propertySource.addPropertyDescriptor(new AssociationKindPropertyDescriptor(element));
	}
	
	/**
	 * Adds a property to the property source for the image stored in a stereotype, if any.
	 * 
	 * @param propertySource  the property source
	 * @param stereotype      the stereotype whose stored image is being searched for
	 * @param category        the category that the property will be filed under
	 */
    private static void addShapeImageProperty(IExtendedPropertySource propertySource,
    		Stereotype stereotype, String category) {
    	
		ExtendedPropertyDescriptor propertyDescriptor = new ShapeImagePropertyDescriptor(
    		ModelerProperty.SHAPE_IMAGE, ModelerProperty.SHAPE_IMAGE.getDisplayName(), 
            false, stereotype);
        // Only whether an image is present is shown. Null or zero-length data gives an empty
        // string, anything else gives IMAGE_DEFINED.
        String strValue = ""; //$NON-NLS-1$
        byte tmpArray[] = StereotypeOperations.getShapeImageData(stereotype);
        if (tmpArray != null && tmpArray.length > 0)
            strValue = IMAGE_DEFINED;
		addProperty(strValue, propertySource, propertyDescriptor, category);
	}

	/**
	 * Adds a property to the property source for a collection of all other properties of the
	 * specified element.
	 * 
	 * @param propertySource  the property source
	 * @param category        the category that the property will be filed under
	 */
    private static void addCollectionProperty(IExtendedPropertySource propertySource, EObject element, String category) {
    	
		ExtendedPropertyDescriptor propertyDescriptor = new CollectionPropertyDescriptor(
        		ModelerProperty.COLLECTIONS, ModelerProperty.COLLECTIONS.getDisplayName(), 
        		false, element);
        // The value is an empty string. The descriptor holds the element itself.
        String strValue = ""; //$NON-NLS-1$
		addProperty(strValue, propertySource, propertyDescriptor, category);
	}

	/**
	 * Adds the given property descriptor to the given property source, and sets the property category.
	 * 
	 * @param object
	 * @param propertySource
	 * @param propertyDescriptor
	 * @param category
	 */
	private static void addProperty(Object object,
			IExtendedPropertySource propertySource,
			ExtendedPropertyDescriptor propertyDescriptor, 
			String category) {
		
		// Source and descriptor must be non-null. The value may be anything and is registered
		// under the descriptor's id before the descriptor itself is added.
		Assert.isNotNull(propertySource);
		Assert.isNotNull(propertyDescriptor);
		propertyDescriptor.setCategory(category);
		propertySource.addProperty(propertyDescriptor.getId(), object);
		propertySource.addPropertyDescriptor(propertyDescriptor);
	
	}

	private static void addMultiplicityProperty(
			CompositePropertySource propertySource, Element element) {
		propertySource.addPropertyDescriptor(new MultiplicityPropertyDescriptor(element));
	}

	/**
	 * Adds a property to the property source for the explorer icon stored in a stereotype, if any.
	 * 
	 * @param propertySource the property source
	 * @param stereotype     the stereotype whose stored image is being searched for
	 * @param category       the category that the property will be filed under
	 */
    private static void addMeIconProperty(IExtendedPropertySource propertySource,
    		Stereotype stereotype, String category) {
    	
		ExtendedPropertyDescriptor propertyDescriptor = new IconPropertyDescriptor(
        		ModelerProperty.ICON, ModelerProperty.ICON.getDisplayName(), 
        		false, stereotype);
        String strValue = ""; //$NON-NLS-1$
        byte tmpArray[] = StereotypeOperations.getExplorerImageData(stereotype);
        if (tmpArray != null && tmpArray.length > 0)
            strValue = IMAGE_DEFINED;
		addProperty(strValue, propertySource, propertyDescriptor, category);
	}

	/**
	 * Adds the 'suppressed' property
	 * 
	 * @param propertySource
	 * @param stereotype
	 */
	private static void addStereotypeBooleanProperties(
			CompositePropertySource propertySource, Stereotype stereotype) {
				
				StereotypeBooleanPropertyHelper booleanProperty = new StereotypeBooleanPropertyHelper(stereotype) {
					protected void setBooleanValue(boolean value) {
						StereotypeOperations.setSuppressed(getStereotype(), value);
					}

					protected boolean getBooleanValue() {
						return StereotypeOperations.isSuppressed(getStereotype());
					}
				};
				
				// Same label and category as the suppressed flag of stereotype-owned properties in
				// addSuppressedProperty.
				addBooleanProperty(propertySource, stereotype, booleanProperty, 
								ModelerProperty.STEREOTYPES_SUPPRESSED, CATEGORY_UML);
	}

	/**
	 * Adds the 'category name' property
	 * 
	 * @param propertySource
	 * @param stereotype
	 * @param category
	 */
	private static void addCategoryNameProperty(
			IExtendedPropertySource propertySource, Stereotype stereotype, String category) {
		
		ExtendedPropertyDescriptor propertyDescriptor = new CategoryNamePropertyDescriptor(
            		ModelerProperty.CATEGORY_NAME, ModelerProperty.CATEGORY_NAME.getDisplayName(), stereotype); 
		
		String categoryName = StereotypeOperations.getCategoryName(stereotype);
		// A null category name becomes an empty string, so the property always has a string value.
		if (categoryName == null)
			categoryName=""; //$NON-NLS-1$
			
        addProperty(categoryName, propertySource, propertyDescriptor, category);
	}
    
	/**
	 * Adds the Keyword property
	 * 
	 * @param propertySource
	 * @param element
	 */
	private static void addKeywordProperty(CompositePropertySource propertySource, Element element) {
		propertySource.addPropertyDescriptor(new KeywordsPropertyDescriptor(element));
	}

	private static void addAliasProperty(CompositePropertySource propertySource, NamedElement element) {
		propertySource.addPropertyDescriptor(new AliasPropertyDescriptor(element));
	}

    /**
     * Adds a boolean property to the specified property source of the property source's element.
     * 
     * @param propertySource the boolean property source
     * @param booleanHelper helper implementation that can provide the property's value
     */
	private static void addBooleanProperty(CompositePropertySource propertySource,
			Element element, BooleanPropertyHelper booleanHelper, ModelerProperty property,
			String category) {

		ModelerBooleanPropertyDescriptor descriptor = 
			new ModelerBooleanPropertyDescriptor(element, property, booleanHelper);
		descriptor.setCategory(category);
		propertySource.addPropertyDescriptor(descriptor);
	}

	/**
	 * Adds the 'is suppressed' property to the given property source.
	 * 
	 * @param propertySource
	 * @param propertyInstance
	 */
	private static void addSuppressedProperty(CompositePropertySource propertySource,
			Property propertyInstance) {
		
		BooleanPropertyHelper booleanProperty = new BooleanPropertyHelper(propertyInstance) {
			protected void setBooleanValue(boolean value) {
				PropertyOperations.setSuppressed((Property)getElement(), value);
			}

			protected boolean getBooleanValue() {
				return PropertyOperations.isSuppressed((Property)getElement());
			}

		};
		
		addBooleanProperty(propertySource, propertyInstance, booleanProperty, 
							ModelerProperty.STEREOTYPES_SUPPRESSED, CATEGORY_UML);
	}

	private static void addStereotypeProperty(IExtendedPropertySource propertySource, Element element) {
		// The preference is read once, when the source is built. Changing it later does not alter
		// this list.
		boolean showSuppressed = PropertiesViewPreferenceGetter.getInstance().getShowSuppressedElements();
		
		// Final so the anonymous descriptor can use it. Its pages show the list filtered here, not
		// a fresh query.
		final List displayableStereotypes = new ArrayList();
		Set stereotypes = element.getAppliedStereotypes();
		for (Iterator i = stereotypes.iterator(); i.hasNext();) {
			Stereotype nextStereotype = (Stereotype) i.next();
			// Suppressed stereotypes are left out unless the preference asks to show them.
			if (!showSuppressed) {
				if (StereotypeOperations.isSuppressed(nextStereotype))
					continue;
			}
			displayableStereotypes.add(nextStereotype);
		}
		// Final copy so the anonymous descriptor below can refer to the element.
		final Element element2 = element;
		ModelPropertyPagePropertyDescriptor propertyDescriptor = new ModelPropertyPagePropertyDescriptor(
				ModelerProperty.STEREOTYPE, ModelerProperty.STEREOTYPE.getDisplayName(), false) {
			
            public List createPropertyPages() {
            	AppliedStereotypesCollection collection = new AppliedStereotypesCollection(element2, 
            			                       displayableStereotypes,
            			                       ModelerProperty.STEREOTYPE.getDisplayName());
            	AppliedStereotypesPage page = new AppliedStereotypesPage(element2, collection);
            	// The descriptor always offers exactly one page.
            	return Arrays.asList(new Object[] { page });
            }

            // Setting a value through this descriptor has no effect. Its value is only the list of
            // names.
            public void setPropertyValue(Object value) {
				// overridden to do nothing
			}
		};
		// The value is the comma-separated display names of the stereotypes kept above.
		addProperty(getAppliedStereotypeNames(displayableStereotypes), propertySource, propertyDescriptor, CATEGORY_UML);
	}

	/**
	 * Convenience method for getting the comma separated list of stereotype names from a list of stereotypes.
	 * 
	 * @param displayableStereotypes list of stereotypes to get display names for
	 * @return comma separated list
	 */
	private static String getAppliedStereotypeNames(List displayableStereotypes) {
		StringBuffer result = new StringBuffer();
		int size = displayableStereotypes.size();
		for (int i = 0; i < size; i++) {
			// Separator goes before every name but the first. For example, A, B, C gives "A, B, C"
			// and an empty list gives "".
			if (i > 0)
				result.append(", "); //$NON-NLS-1$
			result.append(NamedElementOperations.getDisplayName((Stereotype) displayableStereotypes.get(i)));
		}
		return result.toString();
	}

}
