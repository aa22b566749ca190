/*
 * Exposes an authoring pattern parameter to the Eclipse Properties view through nine properties:
 * name, type, multiplicity, description, client and supplier parameters, Java class name, subtypes
 * and a text-entry flag. Each localized label serves as both the property id and the display name,
 * so reads and writes dispatch by comparing the id with these strings. Reads build display values
 * from the parameter and its parent pattern. Writes first ask TeamSupport to make the pattern's
 * artifacts writeable, then change the parameter, publish change events for name and type, and
 * finally have the parent pattern update its artifacts.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.properties;

import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.core.internal.util.JavaMetatype;
import com.ibm.xtools.patterns.core.internal.util.PatternMultiplicity;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPattern;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPatternParameter;
import com.ibm.xtools.patterns.ui.authoring.internal.l10n.ResourceManager;
import com.ibm.xtools.patterns.ui.authoring.internal.service.AuthoringChangeEvent;
import com.ibm.xtools.patterns.ui.authoring.internal.service.AuthoringEventPublisher;
import com.ibm.xtools.patterns.ui.authoring.internal.service.TeamSupport;
import com.ibm.xtools.patterns.ui.authoring.internal.validators.MultiplicityValidator;
import com.ibm.xtools.patterns.ui.authoring.internal.validators.ParameterNameValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

public class ParameterPropertySource implements IPropertySource
{
	
	private AuthoringPatternParameter patternParameter;

	/**
	 * Each of these strings is both an id and a label, so each must resolve to a distinct
	 * localized text for the if-else dispatch to tell the properties apart.
	 */
	private static final String P_NAME = ResourceManager
			.getI18NString("ParameterPropertySource.Name"); //$NON-NLS-1$

	private static final String P_TYPE = ResourceManager
			.getI18NString("ParameterPropertySource.Type"); //$NON-NLS-1$

	private static final String P_MULT = ResourceManager
			.getI18NString("ParameterPropertySource.Multiplicity");//$NON-NLS-1$

	private static final String P_DESC = ResourceManager
			.getI18NString("ParameterPropertySource.Description");//$NON-NLS-1$

    private static final String P_CLIENT_PARAM = ResourceManager
            .getI18NString("PatternPropertySource.3"); //$NON-NLS-1$

    private static final String P_SUPPLIER_PARAM = ResourceManager
            .getI18NString("PatternPropertySource.0");//$NON-NLS-1$
    
    private static final String P_CLASS_NAME = ResourceManager
            .getI18NString("ParameterPropertySource.JavaClassName");//$NON-NLS-1$
    
    private static final String P_SUBTYPE = ResourceManager
            .getI18NString("ParameterPropertySource.Subtype");//$NON-NLS-1$
    
    private static final String P_TEXTENTRY = ResourceManager
            .getI18NString("ParameterPropertySource.TextEntry");//$NON-NLS-1$
	/**
	 * Built once on the first getPropertyDescriptors call and then reused; getPropertyValue
	 * reaches into slots 4 and 5 of this array.
	 */
	private IPropertyDescriptor[] descriptors;

	public ParameterPropertySource(AuthoringPatternParameter parameter)
	{
		super();
		this.patternParameter = parameter;
	}

	public Object getEditableValue()
	{
		return null;
	}

	public IPropertyDescriptor[] getPropertyDescriptors()
	{
		if (descriptors == null)
		{
			descriptors = new IPropertyDescriptor[9];
				
			TextPropertyDescriptor nameDesc = new TextPropertyDescriptor(P_NAME, P_NAME);
			AuthoringPattern parentPattern = patternParameter.getParent();
			// The validator receives the parent's parameter names together with this parameter's
			// current name.
			nameDesc.setValidator(new ParameterNameValidator(parentPattern.getParameterNames(), patternParameter.getName()));

	        PropertyDescriptor classNameDesc = new PropertyDescriptor(P_CLASS_NAME,P_CLASS_NAME);
	        
			ParameterTypePropertyDescriptor typeDesc = new ParameterTypePropertyDescriptor(P_TYPE, P_TYPE);

			TextPropertyDescriptor multDesc = new TextPropertyDescriptor(P_MULT, P_MULT);
			multDesc.setValidator(new MultiplicityValidator());

			TextPropertyDescriptor descDesc = new TextPropertyDescriptor(P_DESC, P_DESC);
            // The final flag is true for the client descriptor and false for the supplier
            // descriptor.
            PropertyDescriptor clientParamDesc = new ParameterDependencyPropertyDescriptor(P_CLIENT_PARAM, P_CLIENT_PARAM, patternParameter, true);
            PropertyDescriptor supplierParamDesc = new ParameterDependencyPropertyDescriptor(P_SUPPLIER_PARAM, P_SUPPLIER_PARAM, patternParameter, false);
            
            ParameterSubtypePropertyDescriptor subTypeDesc = new ParameterSubtypePropertyDescriptor(P_SUBTYPE, P_SUBTYPE, patternParameter);
            
            ParameterTextEntryDescriptor textEntryDesc = new ParameterTextEntryDescriptor(P_TEXTENTRY, P_TEXTENTRY);
            
			// Slot order matters: getPropertyValue casts slots 4 and 5 to
			// ParameterDependencyPropertyDescriptor.
			descriptors[0] = nameDesc;
			descriptors[1] = typeDesc;
			descriptors[2] = multDesc;
			descriptors[3] = descDesc;
			descriptors[4] = clientParamDesc;
			descriptors[5] = supplierParamDesc;
			descriptors[6] = classNameDesc;
			descriptors[7] = subTypeDesc;
			descriptors[8] = textEntryDesc;
		}
		return descriptors;
	}

	public Object getPropertyValue(Object id)
	{
		// Any Throwable raised while reading is turned into a localized message, which is shown as
		// the property value.
		try
		{
			if (id.equals(P_NAME))
				return patternParameter.getName();
			else if (id.equals(P_DESC))
				return patternParameter.getDescription();
			else if (id.equals(P_CLASS_NAME))
				return patternParameter.getClassName();
			else if (id.equals(P_MULT))
				return patternParameter.getMultiplicity().toString();
			else if (id.equals(P_TYPE))
				return new MetatypeContainer(patternParameter.getType());
			else if (id.equals(P_CLIENT_PARAM))
			{
				AuthoringPattern pattern = patternParameter.getParent();
                // Consumer parameter names are joined with "," and no space, so two consumers
                // named a and b give "a,b".
                List clientParams = pattern.getConsumerParameters(patternParameter);
	            String clientParamList = ""; //$NON-NLS-1$
				for (int i = 0; i < clientParams.size(); i++)
				{
					clientParamList += ((AuthoringPatternParameter)clientParams.get(i)).getName();
					if (i != clientParams.size() - 1)
						clientParamList += ","; //$NON-NLS-1$
				}
				// Re-points the dependency descriptor at this parameter on every read. The null
				// checks cover the case where getPropertyDescriptors has not run yet.
				if (descriptors != null && descriptors[4] != null)
					((ParameterDependencyPropertyDescriptor)descriptors[4]).setSelectedParameter(patternParameter);
				return clientParamList;
			}
			else if (id.equals(P_SUPPLIER_PARAM))
			{
				AuthoringPattern pattern = patternParameter.getParent();
				List supplierParams = pattern.getSupplierParameters(patternParameter);
                String supplierParamList = ""; //$NON-NLS-1$
				for (int i = 0; i < supplierParams.size(); i++)
				{
					supplierParamList += ((AuthoringPatternParameter)supplierParams.get(i)).getName();
					if (i != supplierParams.size() - 1)
						supplierParamList += ","; //$NON-NLS-1$
				}
				if (descriptors != null && descriptors[5] != null)
					((ParameterDependencyPropertyDescriptor)descriptors[5]).setSelectedParameter(patternParameter);
				return supplierParamList;
			}
			else if(id.equals(P_SUBTYPE)) 
			{
				IPatternMetatype metatype = patternParameter.getType();
				IPatternMetatype[] subTypes = patternParameter.getAlternateTypes();
				
				String typeNames = ""; //$NON-NLS-1$
				if(subTypes != null)
				{
					for(int i=0; i<subTypes.length; i++)
					{
						// Java metatypes are left out, as is any alternate whose id matches the
						// primary type's id, ignoring case.
						if(!(subTypes[i] instanceof JavaMetatype) && !(metatype.getId().equalsIgnoreCase(subTypes[i].getId()))) 
						{
							EClass eClass = subTypes[i].getEClass();
							typeNames += MetaModelUtil.getDisplayName(eClass);
							typeNames += ", "; //$NON-NLS-1$
						}
					}
				}
				// Every name was followed by ", ", so trim drops the final space and the last
				// comma is then cut: "Class, Interface, " becomes "Class, Interface". With no
				// names the result is "".
				typeNames = typeNames.trim();
				if(typeNames.endsWith(",")) //$NON-NLS-1$
				{
					typeNames = typeNames.substring(0, typeNames.length()-1);
				}
				return typeNames;
			} 
			else if(id.equals(P_TEXTENTRY))
			{
				// The flag reads "True" when any alternate type is a JavaMetatype and "False"
				// otherwise, including when there are no alternates.
				IPatternMetatype[] alternateTypes = patternParameter.getAlternateTypes();
				boolean supportJavaString = false;
				if(alternateTypes != null)
				{
					for(int i=0; i<alternateTypes.length; i++)
					{
						if(alternateTypes[i] instanceof JavaMetatype)
						{
							supportJavaString = true;
							break;
						}
					}
				}
				if(supportJavaString)
					return new String("True"); //$NON-NLS-1$
				else
					return new String("False"); //$NON-NLS-1$
			}
			else
				return null;
		}
		catch (Throwable e)
		{
			return ResourceManager.getI18NString("ParameterPropertySource.ExceptionThrown");  //$NON-NLS-1$
		}

	}

	public boolean isPropertySet(Object id)
	{
		return false;
	}

	public void resetPropertyValue(Object id)
	{}

	/**
	 * Guards against nested sets. setPropertyValue returns at once when isSetinProgress reports
	 * one, and each normal return after that check calls updateComplete.
	 */
	private PropertyUpdateChecker updateChecker = new PropertyUpdateChecker();

	public void setPropertyValue(Object id, Object value)
	{
		if(updateChecker.isSetinProgress(id, value))
			return;

		// The same flags go to makePatternArtifactsWriteable and to updateArtifacts. A description
		// edit passes 1, while a name or type edit passes 3.
		int flags = 1;
		if(id.equals(P_NAME) || id.equals(P_TYPE))
			flags += 2;
		IStatus status = TeamSupport.getInstance().makePatternArtifactsWriteable(patternParameter.getParent(), flags);
		// When the artifacts cannot be made writeable, an error dialog is shown and the parameter
		// is left unchanged.
		if(!status.isOK()) {
			ErrorDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 
					ResourceManager.getI18NString("ParameterPropertySource.unableToSetProperty"), null, status); //$NON-NLS-1$
			updateChecker.updateComplete();
			return;
		}
		
		if (id.equals(P_NAME))
		{
			patternParameter.setName((String) value);
			// Only name and type changes publish an AuthoringChangeEvent.
			AuthoringChangeEvent event = new AuthoringChangeEvent(patternParameter);
			AuthoringEventPublisher.getInstance().publishEvent(event);
		}
		else if (id.equals(P_DESC))
		{
			patternParameter.setDescription((String) value);
		}
		else if (id.equals(P_MULT))
		{
			// The multiplicity text is parsed by PatternMultiplicity; the descriptor's
			// MultiplicityValidator checks the input first.
			patternParameter.setMultiplicity(new PatternMultiplicity((String) value));
		}
		else if (id.equals(P_TYPE))
		{
			MetatypeContainer typeContainer = (MetatypeContainer) value;
			patternParameter.setType(typeContainer.getMetatype());
			// Setting a type drops any previous subtypes and leaves only the Java String metatype,
			// so the text-entry property then reads "True".
			IPatternMetatype[] defaultTypes = new IPatternMetatype[1];
			defaultTypes[0] = new JavaMetatype(String.class);
			patternParameter.setAlternateTypes(defaultTypes);
			AuthoringChangeEvent event = new AuthoringChangeEvent(patternParameter);
			AuthoringEventPublisher.getInstance().publishEvent(event);
		}
		else if(id.equals(P_SUBTYPE)) 
		{
			// The container's list replaces the non-Java alternates, and an existing Java String
			// entry is kept at the end. For example, old [Class, String] with new [Interface,
			// Component] gives [Interface, Component, String].
			AlternateTypeContainer container = (AlternateTypeContainer)value;
			IPatternMetatype[] oldTypes = patternParameter.getAlternateTypes();
			boolean hasJavaString = false;
			if(oldTypes != null)
			{
				for(int i=0; i<oldTypes.length; i++)
				{
					if(oldTypes[i] instanceof JavaMetatype)
					{
						hasJavaString = true;
						break;
					}
				}
			}
			List types = container.getAlternateTypes();
			int size = types.size();
			if(hasJavaString)
				size++;
			// With no chosen types and no Java entry, alternates are stored as null rather than as
			// an empty array.
			if(size == 0) 
			{
				patternParameter.setAlternateTypes(null);
			} 
			else 
			{
				IPatternMetatype[] newTypes = new IPatternMetatype[size];
				for(int i=0; i<types.size(); i++)
				{
					newTypes[i] = (IPatternMetatype)types.get(i);
				}
				if(hasJavaString) 
				{
					newTypes[size-1] = new JavaMetatype(String.class);
				}
				patternParameter.setAlternateTypes(newTypes);
			}
		} 
		else if(id.equals(P_TEXTENTRY))
		{
			String selectedValue = ((String)value).trim();
			// The value is compared with "True" ignoring case; any other text counts as false.
			boolean supportJavaString = selectedValue.equalsIgnoreCase("True"); //$NON-NLS-1$
			boolean hasJavaString = false;
			IPatternMetatype[] types = patternParameter.getAlternateTypes();
			int size = 0;
			if(types != null)
				size = types.length;
			if(types != null)
			{
				for(int i=0; i<types.length; i++)
				{
					if(types[i] instanceof JavaMetatype)
					{
						hasJavaString = true;
						break;
					}
				}
			}
			// Enabling appends a Java String metatype at the end. With null alternates, size is 0
			// and the result holds just that one entry.
			if(supportJavaString && !hasJavaString) 
			{
				IPatternMetatype[] newTypes = new IPatternMetatype[size+1];
				if(types != null)
					for(int i=0; i<types.length; i++)
					{
						newTypes[i] = types[i];
					}
				newTypes[size] = new JavaMetatype(String.class);
				patternParameter.setAlternateTypes(newTypes);
			}
			else if(!supportJavaString && hasJavaString) 
			{
				// Here hasJavaString is true, so a single entry must be the Java one. Removing it
				// leaves null, in keeping with how the subtype setter handles zero types.
				if(types.length == 1) 
				{
					patternParameter.setAlternateTypes(null);
				}
				else
				{
					// Otherwise every non-Java entry is copied over in its original order.
					List newTypeList = new ArrayList();
					for(int i=0; i<types.length; i++)
					{
						if(!(types[i] instanceof JavaMetatype)) 
						{
							newTypeList.add(types[i]);
						}
					}
					IPatternMetatype[] newTypes = new IPatternMetatype[newTypeList.size()];
					for(int i=0; i<newTypeList.size(); i++)
					{
						newTypes[i] = (IPatternMetatype)newTypeList.get(i);
					}
					patternParameter.setAlternateTypes(newTypes);
				}
			}
			
		}
		// Runs for every call that gets past the guard and the writeable check, including ids that
		// match no branch.
		patternParameter.getParent().updateArtifacts(flags);
		updateChecker.updateComplete();
	}

}
