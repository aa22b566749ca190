package com.ibm.xtools.emf.msl.ocl.internal.helper;

import com.ibm.ocl.expressions.OclExpression;
import com.ibm.ocl.expressions.util.ExpressionsUtil;
import com.ibm.ocl.internal.StandardLibrary;
import com.ibm.ocl.internal.Types;
import com.ibm.ocl.types.CollectionType;
import com.ibm.ocl.types.impl.TypesPackageImpl;
import com.ibm.xtools.emf.msl.internal.ocl.helper.IUserModelOclUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.ETypedElement;

/**
 * Works out the syntax help for an OCL text typed so far: after "." the features and operations
 * of the type of the expression before it (of its elements, for a collection), after "->" the
 * collection operations and iterators, after "::" the classifiers and packages of a package path
 * or the literals of an enumeration; with no such operator, the features of the context.
 */
class OclSyntaxHelper {

	/** An iterator whose variable is declared and whose parenthesis may be open: ->select(v : T | */
	private static final Pattern ITERATOR = Pattern
		.compile("->\\s*\\w+\\s*\\(\\s*(\\w+)\\s*(?::\\s*([\\w:]+(?:\\s*\\(\\s*[\\w:]+\\s*\\))?))?\\s*\\|"); //$NON-NLS-1$

	private final IUserModelOclUtil userModelOclUtil;

	OclSyntaxHelper(IUserModelOclUtil userModelOclUtil) {
		this.userModelOclUtil = userModelOclUtil;
	}

	/**
	 * @param txt the text typed so far
	 * @param eClass the context classifier
	 * @param nameSpaces the namespaces of the packages registered for the user model's paths
	 * @return the OclChoices that may follow the text
	 */
	List getSyntaxHelp(String txt, EClass eClass, Set nameSpaces) throws Exception {
		return getSyntaxHelp(txt, eClass, null, nameSpaces);
	}

	/**
	 * @param txt the text typed so far
	 * @param eOp the operation whose parameters (and result) the text may use
	 * @param nameSpaces the namespaces of the packages registered for the user model's paths
	 * @return the OclChoices that may follow the text
	 */
	List getSyntaxHelp(String txt, EOperation eOp, Set nameSpaces) throws Exception {
		return getSyntaxHelp(txt, eOp.getEContainingClass(), eOp, nameSpaces);
	}

	private List getSyntaxHelp(String txt, EClass context, EOperation operation, Set nameSpaces) throws Exception {
		String line = OCLHelperUtil.getLogicalLine(txt).trim();
		int end = line.length();
		while (end > 0 && Character.isJavaIdentifierPart(line.charAt(end - 1))) {
			end--;
		}
		String prefix = line.substring(0, end);
		List choices = new ArrayList();
		if (prefix.endsWith(OCLHelperUtil.DOUBLE_COLON)) {
			addPathChoices(OCLHelperUtil.extractPathString(prefix), nameSpaces, choices);
		} else if (prefix.endsWith(OCLHelperUtil.ARROW)) {
			prefix = prefix.substring(0, prefix.length() - OCLHelperUtil.ARROW.length());
			if (typeOf(prefix, context, operation) != null) {
				addOperations(StandardLibrary.COLLECTION_OPERATIONS, choices);
			}
		} else if (prefix.endsWith(OCLHelperUtil.DOT)) {
			EClassifier type = typeOf(prefix.substring(0, prefix.length() - OCLHelperUtil.DOT.length()), context, operation);
			if (type instanceof CollectionType) {
				type = ((CollectionType) type).getElementType();
			}
			addTypeChoices(type, choices);
		} else {
			addTypeChoices(context, choices);
			for (Iterator it = operation == null ? Collections.EMPTY_LIST.iterator() : operation.getEParameters().iterator(); it
				.hasNext();) {
				EParameter parameter = (EParameter) it.next();
				choices.add(new OclChoice(parameter.getName(), typeName(parameter), OclChoiceKind.STRUCTURAL_FEATURE));
			}
		}
		return choices;
	}

	/**
	 * @return the type of the last expression of the text (the postfix chain it ends with), or null
	 *         where it does not parse
	 */
	private EClassifier typeOf(String text, EClass context, EOperation operation) {
		int start = chainStart(text);
		String expression = text.substring(start).trim();
		if (expression.length() == 0) {
			return null;
		}
		// iterator variables of the enclosing, still open iterators are declared by lets
		StringBuffer lets = new StringBuffer();
		Matcher matcher = ITERATOR.matcher(text.substring(0, start));
		while (matcher.find()) {
			if (isOpen(text, matcher.end(), start)) {
				String source = text.substring(chainStart(text.substring(0, matcher.start())), matcher.start()).trim();
				lets.append("let ").append(matcher.group(1)); //$NON-NLS-1$
				if (matcher.group(2) != null) {
					lets.append(" : ").append(matcher.group(2)).append(" = null in "); //$NON-NLS-1$ //$NON-NLS-2$
				} else {
					lets.append(" = (").append(source).append(")->any(true) in "); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		try {
			OclExpression parsed = operation == null ? ExpressionsUtil.createInvariant(context, lets + expression, true)
				: ExpressionsUtil.createPostcondition(context, operation, lets + expression, true);
			return parsed.getType();
		} catch (Exception e) {
			OCLHelperUtil.catchException(e, getClass(), "typeOf"); //$NON-NLS-1$
			return null;
		}
	}

	private static boolean isOpen(String text, int from, int to) {
		int depth = 0;
		for (int i = from; i < to; i++) {
			char c = text.charAt(i);
			depth += c == '(' ? 1 : c == ')' ? -1 : 0;
			if (depth < 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @return where the postfix chain (names, ".", "->", "::", bracketed arguments) that ends the
	 *         text starts
	 */
	private static int chainStart(String text) {
		int i = text.length();
		int depth = 0;
		while (i > 0) {
			char c = text.charAt(i - 1);
			if (c == ')' || c == '}') {
				depth++;
			} else if (c == '(' || c == '{') {
				if (depth == 0) {
					break;
				}
				depth--;
			} else if (depth == 0) {
				if (c == '>' && i >= 2 && text.charAt(i - 2) == '-') {
					i--;
				} else if (!Character.isJavaIdentifierPart(c) && c != '.' && c != ':' && c != '@') {
					break;
				}
			}
			i--;
		}
		return i;
	}

	private static void addTypeChoices(EClassifier type, List choices) {
		if (type instanceof EClass) {
			for (Iterator it = ((EClass) type).getEAllStructuralFeatures().iterator(); it.hasNext();) {
				EStructuralFeature feature = (EStructuralFeature) it.next();
				choices.add(new OclChoice(feature.getName(), typeName(feature), OclChoiceKind.STRUCTURAL_FEATURE));
			}
			for (Iterator it = ((EClass) type).getEAllOperations().iterator(); it.hasNext();) {
				EOperation operation = (EOperation) it.next();
				choices.add(new OclChoice(operation.getName(), signature(operation), OclChoiceKind.BEHAVIORAL_FEATURE));
			}
		} else if (Types.isNumeric(type)) {
			addOperations(StandardLibrary.NUMBER_OPERATIONS, choices);
		} else if (type == TypesPackageImpl.STRING) {
			addOperations(StandardLibrary.STRING_OPERATIONS, choices);
		}
		if (type != null) {
			addOperations(StandardLibrary.ANY_OPERATIONS, choices);
		}
	}

	private static void addOperations(String[] signatures, List choices) {
		for (int i = 0; i < signatures.length; i++) {
			String name = signatures[i].substring(0, signatures[i].indexOf(OCLHelperUtil.OPEN_PARENTHESE));
			choices.add(new OclChoice(name, signatures[i], OclChoiceKind.BEHAVIORAL_FEATURE));
		}
	}

	private static String typeName(ETypedElement element) {
		EClassifier type = Types.typeOf(element);
		return type == null ? "OclVoid" : type.getName(); //$NON-NLS-1$
	}

	private static String signature(EOperation operation) {
		StringBuffer result = new StringBuffer(operation.getName()).append(OCLHelperUtil.OPEN_PARENTHESE);
		for (Iterator it = operation.getEParameters().iterator(); it.hasNext();) {
			EParameter parameter = (EParameter) it.next();
			result.append(parameter.getName()).append(OCLHelperUtil.SEPARATOR).append(typeName(parameter));
			if (it.hasNext()) {
				result.append(OCLHelperUtil.COMMA);
			}
		}
		result.append(OCLHelperUtil.CLOSE_PARENTHESE);
		return operation.getEType() == null ? result.append(OCLHelperUtil.VOID).toString()
			: result.append(OCLHelperUtil.SEPARATOR).append(typeName(operation)).toString();
	}

	/**
	 * Adds the classifiers and subpackages of the packages of the path, or the literals of the
	 * enumeration it names.
	 */
	private static void addPathChoices(String path, Set nameSpaces, List choices) {
		if (path.length() == 0) {
			return;
		}
		List segments = Arrays.asList(path.split(OCLHelperUtil.DOUBLE_COLON));
		EClassifier named = Types.findType(segments, null);
		if (named instanceof EEnum) {
			for (Iterator it = ((EEnum) named).getELiterals().iterator(); it.hasNext();) {
				EEnumLiteral literal = (EEnumLiteral) it.next();
				choices.add(new OclChoice(literal.getName(), named.getName(), OclChoiceKind.ENUMERATION_LITERAL));
			}
			return;
		}
		String dotted = OCLHelperUtil.replaceDoubleColon(path, OCLHelperUtil.DOT);
		Set packages = new LinkedHashSet(Types.findPackages(dotted));
		Set names = new LinkedHashSet();
		for (Iterator it = nameSpaces.iterator(); it.hasNext();) {
			Object registered = EPackage.Registry.INSTANCE.get(it.next());
			if (registered instanceof EPackage) {
				String nsPrefix = ((EPackage) registered).getNsPrefix();
				if (dotted.equals(nsPrefix)) {
					packages.add(registered);
				} else if (nsPrefix != null && nsPrefix.startsWith(dotted + OCLHelperUtil.DOT)
					&& nsPrefix.indexOf('.', dotted.length() + 1) < 0) {
					names.add(nsPrefix.substring(dotted.length() + 1));
				}
			}
		}
		for (Iterator it = packages.iterator(); it.hasNext();) {
			EPackage ePackage = (EPackage) it.next();
			for (Iterator c = ePackage.getEClassifiers().iterator(); c.hasNext();) {
				EClassifier classifier = (EClassifier) c.next();
				choices.add(new OclChoice(classifier.getName(), classifier.getName(), OclChoiceKind.CLASSIFIER));
			}
			for (Iterator p = ePackage.getESubpackages().iterator(); p.hasNext();) {
				names.add(((EPackage) p.next()).getName());
			}
		}
		for (Iterator it = names.iterator(); it.hasNext();) {
			String name = (String) it.next();
			choices.add(new OclChoice(name, name, OclChoiceKind.PACKAGE));
		}
	}
}
