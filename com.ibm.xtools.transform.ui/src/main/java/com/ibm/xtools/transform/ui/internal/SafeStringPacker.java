package com.ibm.xtools.transform.ui.internal;

/**
 * Utility class to pack a set of tag/value pairs into a single string. 
 * This is necessary because some values may be null or contain delimiters. 
 * 
 * There are two substitutable tokens applied by the functions of this class.
 * They are "<semi>" and "<equals>". Both are interpreted correctly when this
 * class is used, but if you try to write your own code to handle the packed strings
 * in provided from this class, make sure you properly account for them. Null and
 * empty values are written as the markers "--NULL--" and "--EMPTY STRING--". 
 * 
 */

public class SafeStringPacker {

	
	/**
	 * These delimiters are passed to String.split and replaceAll, which take regular expressions.
	 * ";", "=" and ":" have no special meaning there, but a delimiter such as "|" would need
	 * escaping.
	 */
	private final String valDelim = "=";
	private final String valRepl = "<equals>";	
	
	private final String tagDelim = ";";
	private final String tagRepl = "<semi>";
	
	//value is a null String
	private final String TRUE_NULL = "--NULL--";
	
	//value is an empty String
	private final String EMPTY_STRING = "--EMPTY STRING--";
	
	//a set of tag/value pairs
	private String packedString;
	private String[] tags;
	private String[] values;
    
	/*
	 * A convenience method to turn a pair of possibly null/delimited strings into a pair of unambigous string values.
	 * There is no check to make sure the arguments do not include
	 * one or more of the replacement tokens. The delimiter and replacement token
	 * are provided by the caller. 
	 * 
	 * 
	 * @return A marked-up string joining tag/value pair, suitable for concatenating
	 * to a single string of property/value pairs for storage. 
	 * 
	 */
	public static String safeJoin(String tag, String value, String delim, String replToken){
		// A null tag or value becomes the literal "null" and reads back as that string, unlike
		// safe(), which uses a marker.
		if (tag == null) tag = "null";
		if (value == null) value = "null";
		
		// Only delim is escaped. For example, with ":" and "<colon>", "a:b" becomes "a<colon>b".
		// Text already containing replToken turns into delim on safeSplit.
		tag = tag.replaceAll(delim, replToken);
		value = value.replaceAll(delim, replToken);
		
		return tag + delim + value;
	}// join()
	
	//splits a pair joined by safeJoin(); returns null unless there are exactly two parts
	public static String[] safeSplit(String tagValPair, String delim, String replToken){
		String[] result;
		
		// The limit -1 keeps a trailing empty value, so "id:" splits into "id" and "".
		result = tagValPair.split(delim, -1);
		if (result.length != 2) return null;
		
		result[0] = result[0].replaceAll(replToken, delim);
		result[1] = result[1].replaceAll(replToken, delim);
		return result;
		
	}
	
	//call this one if setting up a property/value set and you don't
	//already have it in a marked-up String 
	public SafeStringPacker(String[] tags, String[] values){
		this.tags = tags;
		this.values = values; 
		pack();		
	}// SafeStringPacker()
	
	//call this one if you have a marked-up String and will set up individual Strings
	public SafeStringPacker(String packedString){
		this.packedString = packedString;
		unpack();
	}// SafeStringPacker()
		
	//take a set of property/value pairs and write it out as a single String
	//This method may be called more than once. 
	private void pack(){		
		packedString = "";
		
		// Null arrays or arrays of different lengths give a null packed string.
		if ( (tags == null || values == null) || (tags.length != values.length) ){
			packedString = null;
			return;
		}
		
		for (int i = 0; i < tags.length; i++){
			// The separator goes only between pairs. For example, tags {"a","b"} and values
			// {null,"x=1"} pack to "a=--NULL--;b=x<equals>1".
			if (packedString.length() > 0) packedString += tagDelim;
			packedString += safe(tags[i]) + valDelim + safe(values[i]);
		}// for i	
	}// pack()
	
	/*
	 * The String
	 * that is returned does not have the same concatenation that the original strings did; it has been suitably
	 * mangled to avoid problems writing out null values along with delimiters that might interfere
	 * with the read-back process. (in particular, if we wrote "null" we could not tell it apart from
	 * an actual String.) 
	 */
	private String safe(String nonsafe){
		
		// Markers keep null and "" distinct from real text and from each other.
		if (nonsafe == null) return TRUE_NULL;
		if (nonsafe.length() == 0) return EMPTY_STRING;
		
		String result = nonsafe.replaceAll(tagDelim, tagRepl);
		result = result.replaceAll(valDelim, valRepl); 
		
		return result; 
	}// safe()
	
	//take a safe packed string and turn it into an array of strings, with mangle-free values
	private void unpack(){
		String[] tagValPair;
		int i;
		
		if (packedString == null) { tags = null; values = null; return; }
		
		// Splitting on ";" is unambiguous because safe() escaped every ";" inside tags and values.
		tagValPair = packedString.split(tagDelim);
		if (tagValPair.length == 0){ tags = null; values = null; }
		
		tags = new String[tagValPair.length];
		values = new String[tagValPair.length];
		
		//now convert them to non-safe strings
		for (i = 0; i < tagValPair.length; i++){
			String[] TVPair = tagValPair[i].split(valDelim);
			// Tags are not checked for markers, so a null tag reads back as "--NULL--".
			tags[i] = unsafe(TVPair[0]);
			
			String valueString = unsafe(TVPair[1]);
			
			// The marker check runs after unsafe(). This works because the markers contain neither
			// replacement token.
			if (valueString.equals(TRUE_NULL))
				values[i] = null;
			else if (valueString.equals(EMPTY_STRING))
				values[i] = "";
			else
				values[i] = valueString;
		}
		return;
	}// unpack()
		
	
	//return the unsafe form of a pre-marked-up string. 
	private String unsafe(String safeString){
		String unsafeString = safeString.replaceAll(tagRepl, tagDelim);
		unsafeString = unsafeString.replaceAll(valRepl, valDelim);
		return unsafeString;
	}
	
	public String getPackedString(){return packedString;}
	public String[] getTags(){return tags;}
	public String[] getValues(){return values;}
	
}// SafeStringPacker<>
