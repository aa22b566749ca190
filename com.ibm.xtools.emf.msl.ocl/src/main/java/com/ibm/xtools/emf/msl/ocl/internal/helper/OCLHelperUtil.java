/*
 * Creates OCL helpers and provides the tracing and string routines the helpers share.
 * createOclHelper picks the implementation from the helper type. The string routines work on OCL
 * path text: they turn "::" or "." separators into another delimiter, take the segment before the
 * final "::", and join several lines into one without OCL comments. All members are static.
 */
package com.ibm.xtools.emf.msl.ocl.internal.helper;

import com.ibm.xtools.emf.msl.ocl.internal.MSLOclPlugin;

import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Utility methods for the OCL helpers of <b>com.ibm.xtools.emf.msl.ocl</b>.
 */
public class OCLHelperUtil {

	private OCLHelperUtil(){
		// No action
	}

	static final int NONE = -1;
	static final String OCL_COMMENT = "--";//$NON-NLS-1$
	static final String PATH_DELIMETER = "(=> ";	//$NON-NLS-1$
	static final String PACKAGE = "package";//$NON-NLS-1$
	static final String COLON = ":";//$NON-NLS-1$
	static final String DOUBLE_COLON = "::"; //$NON-NLS-1$
    static final String DOT = "."; //$NON-NLS-1$
	static final String ARROW = "->"; //$NON-NLS-1$
	static final String VOID = " : void";//$NON-NLS-1$
	static final String OPEN_PARENTHESE = "("; //$NON-NLS-1$
	static final String CLOSE_PARENTHESE = ")"; //$NON-NLS-1$
	static final String SEPARATOR =" : ";//$NON-NLS-1$
	static final String COMMA = ", "; //$NON-NLS-1$
	static final String SPACE = " "; //$NON-NLS-1$
	static final String HTTP = "http://"; //$NON-NLS-1$
	
	/**
	 * Only USERMODEL selects UserModelOclHelperImpl; every other value, including null, gets
	 * OclHelperImpl with that value.
	 */
	public static IOclHelper createOclHelper(OclHelperType oclHelperType){
		return oclHelperType == OclHelperType.USERMODEL ? new UserModelOclHelperImpl(oclHelperType)
			: new OclHelperImpl(oclHelperType);
	}

	static void throwException(RuntimeException e, Class clazz, String methodName) {
		MSLOclPlugin.throwing(clazz, methodName, e);
		// The same exception is rethrown after the throwing trace, so the caller still sees it.
		throw e;
	}

	static void catchException(Exception e, Class clazz, String methodName) {
		// Only traces the exception; the caller continues normally.
		MSLOclPlugin.catching(clazz, methodName, e);
	}

	/**
	 * Replaces each namespace separator "::" in the given name with the given delimiter.
	 * @param name the name to convert
	 * @param delimiter the replacement for "::"
	 * @return String
	 */
	static String replaceDoubleColon(String name, String delimiter){
		StringBuffer nameString = new StringBuffer();
		int doubeColonIndex = name.indexOf(DOUBLE_COLON);
		// Trace for "a::b::c" with ".": append "a.", name becomes "b::c"; append "b.", name
		// becomes "c"; after the loop append "c", giving "a.b.c".
		while (doubeColonIndex != -1) {
			nameString.append(name.substring(0, doubeColonIndex));
			nameString.append(delimiter);
			name = name.substring(doubeColonIndex + DOUBLE_COLON.length());
			doubeColonIndex = name.indexOf(DOUBLE_COLON);
		}
		nameString.append(name);
		return nameString.toString();
	}

	static String replaceDots(String name, String delimiter) {
		StringBuffer nameString = new StringBuffer();
		// Empty tokens are skipped, so "a..b" gives "a", delimiter, "b", and leading or trailing
		// dots disappear.
		StringTokenizer st = new StringTokenizer(name, ".");//$NON-NLS-1$
		while (st.hasMoreTokens()) {
			nameString.append(st.nextToken());
			if (st.hasMoreTokens()) {
				nameString.append(delimiter);
			}
		}
		return nameString.toString();
	}

	static String getImmediateSubPath(String txt) {
		String subpath = null;
		// Only the text after the first "::" is kept, and any further "::" become dots. "p::q::r"
		// gives "q.r", while "p::" or text without "::" gives null.
		int dcIndex = txt.indexOf(DOUBLE_COLON);
		if (dcIndex != -1) {
			subpath = txt.substring(dcIndex + DOUBLE_COLON.length());
			if (subpath.length() > 0) {
				subpath = replaceDoubleColon(subpath, ".");//$NON-NLS-1$
			} else {
				subpath = null;
			}
		}
		return subpath;
	}
	static String extractPathString(String txt)
		throws Exception {
		// Requires txt to contain "::". Without it lastIndexOf returns -1 and substring throws.
		txt = txt.substring(0, txt.lastIndexOf(DOUBLE_COLON)).trim();
		if (txt.length() == 0) {
			return ""; //$NON-NLS-1$
		}
		txt = getLogicalLine(txt);
		// Each character of PATH_DELIMETER ('(', '=', '>', space) acts as a separate delimiter.
		// "self.f(x => y::" is cut to "self.f(x => y", whose tokens are "self.f", "x", "y", so the
		// result is "y".
		StringTokenizer st = new StringTokenizer(txt.trim(), PATH_DELIMETER);
		List /*<String> */ tokens = new ArrayList();
		while (st.hasMoreTokens()) {
		  tokens.add(st.nextToken()); 
		}
		// The result is empty when the text holds only delimiter characters.
		return (tokens.isEmpty()) ? "" : (String) tokens.get(tokens.size() - 1); //$NON-NLS-1$
	}
	/**
	 * Joins the lines of the given text into one line, dropping comment lines
	 * and trailing OCL comments.
	 */
	static String getLogicalLine(String txt)
		throws Exception {
		LineNumberReader lnr = new LineNumberReader(new StringReader(txt.trim()));
		String logicalLine = ""; //$NON-NLS-1$
		String line = lnr.readLine();
		int ocINdex = -1;
		while (line != null) {
			line = line.trim();
			// Lines starting with "--" are dropped whole, and other lines lose everything from
			// "--" on. "a -- c\n-- x\nb" gives "a b ", with a trailing space after each kept line.
			if (!line.startsWith(OCL_COMMENT)) {
				ocINdex = line.indexOf(OCL_COMMENT);
				if (ocINdex != -1) {
					line = line.substring(0, ocINdex);
					line = line.trim();
				}
				logicalLine += line + ' ';
			}
			line = lnr.readLine();
		}
		return logicalLine;
	}

}
