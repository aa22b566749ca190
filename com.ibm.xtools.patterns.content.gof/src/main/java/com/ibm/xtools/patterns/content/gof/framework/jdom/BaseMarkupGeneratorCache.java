package com.ibm.xtools.patterns.content.gof.framework.jdom;

import com.ibm.xtools.transform.merge.internal.java.IGeneratorIdentifier;
import com.ibm.xtools.transform.merge.internal.java.MarkupGenerator;

import java.util.Hashtable;

/**
 * Caches those MarkupGenerators that are needed to tag and remember content
 * generated from GoF rules.
 *
 */
public class BaseMarkupGeneratorCache {

	/**
	 * Entries are never removed, so each generator lives as long as this class and is shared by
	 * every rule with the same id and name.
	 */
	private static Hashtable gofGenerators = new Hashtable();

	/**
	 * Returns a MarkupGenerator for the given pattern id stored as part of the
	 * MarkupGenerator.  If one hasn't been instantiated yet, do so and return
	 * it to the caller.
	 * 
	 * @param id The pattern id.
	 * @param name The pattern name.
	 * @return the cached MarkupGenerator for the id and name
	 */
	public static MarkupGenerator getMarkupGenerator(String id, String name) {
		// String.valueOf and StringBuffer.append both turn null into the text "null", so null id
		// or name still yields a usable key.
		String key = new StringBuffer(String.valueOf(id)).append(name).toString(); 
		if (!gofGenerators.containsKey(key)) {
			IGeneratorIdentifier newGeneratorIdentifier =
				new PatternMarkupGeneratorIdentifier(id, name);
				gofGenerators.put(key, new MarkupGenerator(newGeneratorIdentifier));
		}
		return (MarkupGenerator) gofGenerators.get(key);
	}
}
