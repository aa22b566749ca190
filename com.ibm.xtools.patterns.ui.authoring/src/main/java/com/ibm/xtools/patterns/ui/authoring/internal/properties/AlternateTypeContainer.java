/*
 * Holds the list of pattern metatypes chosen as a parameter's alternate types. It shows them as a
 * comma-separated string of metamodel display names. Equality and hashing depend only on metatype
 * ids, not on list order.
 */
package com.ibm.xtools.patterns.ui.authoring.internal.properties;

import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.patterns.core.IPatternMetatype;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A data object that holds a list of metatypes for alternate types
 */
public class AlternateTypeContainer
{
	/**
	 * Elements are cast to IPatternMetatype by every method. equals tolerates a null list, and
	 * hashCode returns 0 for it.
	 */
	private List metatypes;

	public AlternateTypeContainer(List metatypes)
	{
		this.metatypes = metatypes;
	}

	public List getAlternateTypes()
	{
		return metatypes;
	}

	public String toString()
	{
		String metatypeNames = ""; //$NON-NLS-1$
		// Joins the display names with ", " and adds no trailing separator, so two types give "A,
		// B".
		for (int i = 0; i < metatypes.size(); i++)
		{
			metatypeNames += MetaModelUtil
					.getDisplayName(((IPatternMetatype) metatypes.get(i)).getEClass());
			if (i != metatypes.size() - 1)
				metatypeNames += ", "; //$NON-NLS-1$
		}
		return metatypeNames;
	}

	public boolean equals(Object obj)
	{
		if(obj == null || (!(obj instanceof AlternateTypeContainer)))
			return false;
		List value1 = this.getAlternateTypes();
		List value2 = ((AlternateTypeContainer)obj).getAlternateTypes();
		// Covers the same list instance, and also both lists being null.
		if(value1 == value2)
			return true;
		if((value1 == null && value2 != null) || ((value1 != null && value2 == null)))
			return false;
		// Only the key set is used: each id in this list becomes a key with a null value.
		Map map = new HashMap();
		int i;
		for(i = 0; i < value1.size(); i++)
			map.put(((IPatternMetatype)value1.get(i)).getId(), null);
		// Each id in the other list must match a key that has not yet been removed, so order is
		// ignored and each key can be matched once.
		for(i = 0; i < value2.size(); i++)
		{
			if(!map.containsKey(((IPatternMetatype)value2.get(i)).getId()))
				return false;
			else
				map.remove(((IPatternMetatype)value2.get(i)).getId());
		}
		// Any keys left over are ids in this list that the other list lacks.
		return map.isEmpty();
	}

	public int hashCode()
	{
	    int hashValue = 0;
	    if (metatypes != null) {
	        for (int i = 0; i < metatypes.size(); i++) {
	            // XOR does not depend on element order, which keeps it in line with the
	            // order-insensitive equals.
	            hashValue = hashValue^(((IPatternMetatype)metatypes.get(i)).getId().hashCode());
	        }
	        return hashValue;
	    }
	    
	    return hashValue;
	        
	}	
}
