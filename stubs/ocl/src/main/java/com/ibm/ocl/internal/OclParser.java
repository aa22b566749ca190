// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.internal;

import antlr.RecognitionException;
import antlr.SemanticException;

import com.ibm.ocl.expressions.AssociationEndCallExp;
import com.ibm.ocl.expressions.AttributeCallExp;
import com.ibm.ocl.expressions.CollectionLiteralExp;
import com.ibm.ocl.expressions.EnumLiteralExp;
import com.ibm.ocl.expressions.IfExp;
import com.ibm.ocl.expressions.IteratorExp;
import com.ibm.ocl.expressions.LetExp;
import com.ibm.ocl.expressions.LiteralExp;
import com.ibm.ocl.expressions.ModelPropertyCallExp;
import com.ibm.ocl.expressions.OclExpression;
import com.ibm.ocl.expressions.OperationCallExp;
import com.ibm.ocl.expressions.UnspecifiedValueExp;
import com.ibm.ocl.expressions.VariableDeclaration;
import com.ibm.ocl.expressions.VariableExp;
import com.ibm.ocl.types.CollectionType;
import com.ibm.ocl.types.impl.TypesPackageImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * A recursive-descent parser of OCL expressions that resolves names and types as it goes: the
 * expression is parsed in a context (the type of self, the parameters of an operation and its
 * result), and an unknown name, feature, operation or type is a SemanticException, a text that is
 * not OCL a RecognitionException, each with the line and column where it was found.
 */
public class OclParser {

	private static final int IDENT = 0, NUMBER = 1, STRING = 2, SYMBOL = 3, END = 4;

	private static final List KEYWORDS = Arrays.asList(new String[] {"and", "or", "xor", "not", "implies", "if", "then", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
		"else", "endif", "let", "in", "true", "false", "null", "context", "inv", "pre", "post", "body", "package", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$
		"endpackage"}); //$NON-NLS-1$

	private static final List COLLECTION_KINDS = Arrays.asList(new String[] {CollectionType.SET, CollectionType.ORDERED_SET,
		CollectionType.BAG, CollectionType.SEQUENCE, CollectionType.COLLECTION});

	private static final String[] SYMBOLS = {"->", "::", "<=", ">=", "<>", "..", ".", ",", "(", ")", "|", ":", "=", "<", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$
		">", "+", "-", "*", "/", "{", "}", "@"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

	private static final class Token {

		final int kind;

		final String text;

		final int start;

		final int end;

		Token(int kind, String text, int start, int end) {
			this.kind = kind;
			this.text = text;
			this.start = start;
			this.end = end;
		}
	}

	private final String text;

	private final List tokens = new ArrayList();

	private int pos;

	private final List variables = new ArrayList();

	private final List implicitSources = new ArrayList();

	private EClassifier contextType;

	private int tempCount;

	/**
	 * Reads the text into tokens.
	 * 
	 * @throws RecognitionException where the text holds a character that is not OCL or an
	 *             unterminated string
	 */
	public OclParser(String text) throws RecognitionException {
		this.text = text;
		tokenize();
	}

	/**
	 * Declares self of the given type as the context.
	 */
	public void setContext(EClassifier type) {
		this.contextType = type;
		variables.add(new VariableDeclaration("self", type)); //$NON-NLS-1$
	}

	/**
	 * Declares the parameters of the operation (and, where withResult, its result) as variables.
	 */
	public void setOperation(EOperation operation, boolean withResult) {
		for (Iterator it = operation.getEParameters().iterator(); it.hasNext();) {
			EParameter parameter = (EParameter) it.next();
			variables.add(new VariableDeclaration(parameter.getName(), Types.typeOf(parameter)));
		}
		if (withResult && operation.getEType() != null) {
			variables.add(new VariableDeclaration("result", Types.typeOf(operation))); //$NON-NLS-1$
		}
	}

	/**
	 * Parses the whole text as one expression.
	 */
	public OclExpression parseExpressionText() throws RecognitionException {
		OclExpression result = parseExpression();
		if (peek().kind != END) {
			throw unexpected(peek());
		}
		return result;
	}

	/**
	 * Parses a constraint document, "package a::b context X inv: expression endpackage" (the
	 * package is optional), and takes its first invariant.
	 * 
	 * @return the invariant, its context type as the context of self
	 */
	public OclExpression parseDocument() throws RecognitionException {
		boolean inPackage = accept("package"); //$NON-NLS-1$
		List packagePath = inPackage ? pathName() : new ArrayList();
		expect("context"); //$NON-NLS-1$
		Token at = peek();
		List path = pathName();
		List full = new ArrayList(packagePath);
		full.addAll(path);
		EClassifier type = Types.findType(full, null);
		if (type == null && !packagePath.isEmpty() && path.size() == 1) {
			// several models may register packages under one prefix: take the one with the class
			String prefix = join(packagePath, "."); //$NON-NLS-1$
			for (Iterator it = Types.findPackages(prefix).iterator(); type == null && it.hasNext();) {
				type = ((EPackage) it.next()).getEClassifier((String) path.get(0));
			}
		}
		if (type == null) {
			throw semantic("Unknown type: " + join(full, "::"), at); //$NON-NLS-1$ //$NON-NLS-2$
		}
		setContext(type);
		expect("inv"); //$NON-NLS-1$
		if (peek().kind == IDENT && !":".equals(peek().text)) { //$NON-NLS-1$
			next();
		}
		expect(":"); //$NON-NLS-1$
		OclExpression result = parseExpression();
		if (inPackage) {
			expect("endpackage"); //$NON-NLS-1$
		}
		if (peek().kind != END) {
			throw unexpected(peek());
		}
		return result;
	}

	// ---- lexer

	private void tokenize() throws RecognitionException {
		int i = 0, n = text.length();
		while (i < n) {
			char c = text.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '-' && i + 1 < n && text.charAt(i + 1) == '-') {
				while (i < n && text.charAt(i) != '\n') {
					i++;
				}
			} else if (Character.isJavaIdentifierStart(c)) {
				int s = i;
				while (i < n && Character.isJavaIdentifierPart(text.charAt(i))) {
					i++;
				}
				tokens.add(new Token(IDENT, text.substring(s, i), s, i));
			} else if (Character.isDigit(c)) {
				int s = i;
				while (i < n && Character.isDigit(text.charAt(i))) {
					i++;
				}
				if (i + 1 < n && text.charAt(i) == '.' && Character.isDigit(text.charAt(i + 1))) {
					i++;
					while (i < n && Character.isDigit(text.charAt(i))) {
						i++;
					}
				}
				if (i < n && (text.charAt(i) == 'e' || text.charAt(i) == 'E')) {
					int e = i + 1;
					if (e < n && (text.charAt(e) == '+' || text.charAt(e) == '-')) {
						e++;
					}
					if (e < n && Character.isDigit(text.charAt(e))) {
						i = e;
						while (i < n && Character.isDigit(text.charAt(i))) {
							i++;
						}
					}
				}
				tokens.add(new Token(NUMBER, text.substring(s, i), s, i));
			} else if (c == '\'') {
				int s = i++;
				StringBuffer value = new StringBuffer();
				while (i < n && text.charAt(i) != '\'') {
					char d = text.charAt(i++);
					if (d == '\\' && i < n) {
						d = text.charAt(i++);
						d = d == 'n' ? '\n' : d == 't' ? '\t' : d == 'r' ? '\r' : d;
					}
					value.append(d);
				}
				if (i >= n) {
					throw error(RecognitionException.class, "expecting ''', found '<EOF>'", n); //$NON-NLS-1$
				}
				i++;
				tokens.add(new Token(STRING, value.toString(), s, i));
			} else {
				String symbol = null;
				for (int k = 0; symbol == null && k < SYMBOLS.length; k++) {
					if (text.startsWith(SYMBOLS[k], i)) {
						symbol = SYMBOLS[k];
					}
				}
				if (symbol == null) {
					throw error(RecognitionException.class, "unexpected char: '" + c + "'", i); //$NON-NLS-1$ //$NON-NLS-2$
				}
				tokens.add(new Token(SYMBOL, symbol, i, i + symbol.length()));
				i += symbol.length();
			}
		}
		tokens.add(new Token(END, "<EOF>", n, n)); //$NON-NLS-1$
	}

	// ---- token helpers

	private Token peek() {
		return (Token) tokens.get(pos);
	}

	private Token peek(int ahead) {
		return (Token) tokens.get(Math.min(pos + ahead, tokens.size() - 1));
	}

	private Token next() {
		Token result = peek();
		if (result.kind != END) {
			pos++;
		}
		return result;
	}

	private boolean is(String s) {
		Token t = peek();
		return t.kind != STRING && t.kind != END && t.text.equals(s);
	}

	private boolean accept(String s) {
		if (is(s)) {
			next();
			return true;
		}
		return false;
	}

	private Token expect(String s) throws RecognitionException {
		if (!is(s)) {
			Token t = peek();
			throw error(RecognitionException.class, "expecting \"" + s + "\", found '" + t.text + "'", t.start); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return next();
	}

	private Token identifier() throws RecognitionException {
		Token t = peek();
		if (t.kind != IDENT || KEYWORDS.contains(t.text)) {
			throw unexpected(t);
		}
		return next();
	}

	private Token propertyName() throws RecognitionException {
		// after "." and "->" a keyword may name a feature, as body or package do
		if (peek().kind != IDENT) {
			throw unexpected(peek());
		}
		return next();
	}

	private List pathName() throws RecognitionException {
		List result = new ArrayList();
		result.add(identifier().text);
		while (is("::") && peek(1).kind == IDENT) { //$NON-NLS-1$
			next();
			result.add(next().text);
		}
		return result;
	}

	private static String join(List path, String separator) {
		StringBuffer result = new StringBuffer();
		for (Iterator it = path.iterator(); it.hasNext();) {
			result.append(it.next());
			if (it.hasNext()) {
				result.append(separator);
			}
		}
		return result.toString();
	}

	// ---- errors

	private RecognitionException unexpected(Token t) {
		return error(RecognitionException.class, "unexpected token: " + t.text, t.start); //$NON-NLS-1$
	}

	private RecognitionException semantic(String message, Token t) {
		return error(SemanticException.class, message, t.start);
	}

	private RecognitionException error(Class kind, String message, int offset) {
		int line = 1, column = 1;
		for (int i = 0; i < offset && i < text.length(); i++) {
			if (text.charAt(i) == '\n') {
				line++;
				column = 1;
			} else {
				column++;
			}
		}
		// the localized message tells the position; toString tells it as antlr's own, in front of
		// the bare message
		final String located = line + ":" + column + ": " + message; //$NON-NLS-1$ //$NON-NLS-2$
		return kind == SemanticException.class ? new SemanticException(message, null, line, column) {

			public String getLocalizedMessage() {
				return located;
			}
		} : new RecognitionException(message, null, line, column) {

			public String getLocalizedMessage() {
				return located;
			}
		};
	}

	// ---- expressions

	private OclExpression parseExpression() throws RecognitionException {
		if (is("let")) { //$NON-NLS-1$
			Token let = next();
			List declared = new ArrayList();
			do {
				VariableDeclaration variable = declaration(false);
				expect("="); //$NON-NLS-1$
				OclExpression init = parseExpression();
				if (variable.getType() == null) {
					variable.setType(init.getType());
				} else if (!Types.conforms(init.getType(), variable.getType())) {
					throw semantic("Type mismatch in let: " + init.getType().getName() + " does not conform to " //$NON-NLS-1$ //$NON-NLS-2$
						+ variable.getType().getName(), let);
				}
				variable.setInitExpression(init);
				variables.add(variable);
				declared.add(variable);
			} while (accept(",")); //$NON-NLS-1$
			expect("in"); //$NON-NLS-1$
			OclExpression in = parseExpression();
			for (int i = declared.size() - 1; i >= 0; i--) {
				VariableDeclaration variable = (VariableDeclaration) declared.get(i);
				variables.remove(variable);
				LetExp exp = new LetExp(variable);
				exp.setIn(in);
				exp.setType(in.getType());
				exp.setPositions(let.start, in.getEndPosition());
				in = exp;
			}
			return in;
		}
		return binary(0);
	}

	/**
	 * The levels are ordered from loosest to tightest binding. "and" binds tighter than "or" and
	 * "xor" here, so a or b and c parses as a or (b and c). The OCL specification puts and, or and
	 * xor on one level, which groups that text as (a or b) and c.
	 */
	private static final String[][] LEVELS = {{"implies"}, {"or", "xor"}, {"and"}, {"=", "<>"}, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		{"<", ">", "<=", ">="}, {"+", "-"}, {"*", "/"}}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

	private OclExpression binary(int level) throws RecognitionException {
		if (level == LEVELS.length) {
			return unary();
		}
		OclExpression left = binary(level + 1);
		while (true) {
			Token op = null;
			for (int i = 0; op == null && i < LEVELS[level].length; i++) {
				if (is(LEVELS[level][i])) {
					op = next();
				}
			}
			if (op == null) {
				return left;
			}
			OclExpression right = binary(level + 1);
			left = libraryCall(op, left, Arrays.asList(new OclExpression[] {right}), false, left.getStartPosition(),
				right.getEndPosition());
		}
	}

	private OclExpression unary() throws RecognitionException {
		if (is("not") || is("-")) { //$NON-NLS-1$ //$NON-NLS-2$
			Token op = next();
			OclExpression operand = unary();
			return libraryCall(op, operand, new ArrayList(), false, op.start, operand.getEndPosition());
		}
		return postfix(primary());
	}

	private OclExpression libraryCall(Token op, OclExpression source, List args, boolean arrow, int start, int end)
			throws RecognitionException {
		List argTypes = new ArrayList();
		for (Iterator it = args.iterator(); it.hasNext();) {
			argTypes.add(((OclExpression) it.next()).getType());
		}
		EClassifier sourceType = source.getType();
		EClassifier type;
		if (!arrow && ("oclIsKindOf".equals(op.text) || "oclIsTypeOf".equals(op.text) || "oclAsType".equals(op.text))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (args.size() != 1 || !(args.get(0) instanceof UnspecifiedValueExp)) {
				throw semantic(op.text + " expects a type", op); //$NON-NLS-1$
			}
			type = "oclAsType".equals(op.text) ? ((OclExpression) args.get(0)).getType() : TypesPackageImpl.BOOLEAN; //$NON-NLS-1$
		} else {
			type = StandardLibrary.resultType(op.text, sourceType, argTypes, arrow);
		}
		if (type == null) {
			throw semantic("Cannot find operation (" + op.text + signature(argTypes) + ") for the type (" //$NON-NLS-1$ //$NON-NLS-2$
				+ name(sourceType) + ")", op); //$NON-NLS-1$
		}
		OperationCallExp exp = new OperationCallExp(op.text, null, arrow);
		return call(exp, source, args, type, op, start, end);
	}

	private static OclExpression call(OperationCallExp exp, OclExpression source, List args, EClassifier type, Token op,
			int start, int end) {
		exp.setSource(source);
		exp.getArguments().addAll(args);
		exp.setType(type);
		exp.setPropertyPositions(op.start, op.end);
		exp.setPositions(start, end);
		return exp;
	}

	private static String signature(List types) {
		StringBuffer result = new StringBuffer("("); //$NON-NLS-1$
		for (Iterator it = types.iterator(); it.hasNext();) {
			result.append(name((EClassifier) it.next()));
			if (it.hasNext()) {
				result.append(", "); //$NON-NLS-1$
			}
		}
		return result.append(')').toString();
	}

	private static String name(EClassifier type) {
		return type == null ? "OclVoid" : type.getName(); //$NON-NLS-1$
	}

	private List arguments() throws RecognitionException {
		List args = new ArrayList();
		expect("("); //$NON-NLS-1$
		if (!is(")")) { //$NON-NLS-1$
			do {
				args.add(parseExpression());
			} while (accept(",")); //$NON-NLS-1$
		}
		expect(")"); //$NON-NLS-1$
		return args;
	}

	private int previousEnd() {
		return ((Token) tokens.get(pos - 1)).end;
	}

	private OclExpression postfix(OclExpression source) throws RecognitionException {
		while (true) {
			if (accept(".")) { //$NON-NLS-1$
				Token name = propertyName();
				source = featureCall(source, name, source.getStartPosition());
			} else if (accept("->")) { //$NON-NLS-1$
				Token name = propertyName();
				source = collectionCall(source, name);
			} else {
				return source;
			}
		}
	}

	private OclExpression collectionCall(OclExpression source, Token name) throws RecognitionException {
		if (!(source.getType() instanceof CollectionType)) {
			// a single value used as a collection is a set of it
			OclExpression single = source;
			source = new CollectionTypeCast(single);
		}
		if (StandardLibrary.ITERATORS.contains(name.text)) {
			return iterator(source, name);
		}
		List args = arguments();
		return libraryCall(name, source instanceof CollectionTypeCast ? ((CollectionTypeCast) source).single : source, args,
			true, source.getStartPosition(), previousEnd(), (CollectionType) source.getType());
	}

	private OclExpression libraryCall(Token op, OclExpression source, List args, boolean arrow, int start, int end,
			CollectionType asType) throws RecognitionException {
		List argTypes = new ArrayList();
		for (Iterator it = args.iterator(); it.hasNext();) {
			argTypes.add(((OclExpression) it.next()).getType());
		}
		EClassifier type = StandardLibrary.resultType(op.text, asType, argTypes, arrow);
		if (type == null) {
			throw semantic("Cannot find operation (" + op.text + signature(argTypes) + ") for the type (" //$NON-NLS-1$ //$NON-NLS-2$
				+ name(asType) + ")", op); //$NON-NLS-1$
		}
		return call(new OperationCallExp(op.text, null, arrow), source, args, type, op, start, end);
	}

	/**
	 * Stands, during parsing only, for a single value used as a collection.
	 */
	private static final class CollectionTypeCast extends OclExpression {

		final OclExpression single;

		CollectionTypeCast(OclExpression single) {
			this.single = single;
			setType(new CollectionType(CollectionType.SET, single.getType()));
			setPositions(single.getStartPosition(), single.getEndPosition());
		}

		public Object accept(com.ibm.ocl.expressions.Visitor visitor) {
			return single.accept(visitor);
		}
	}

	private OclExpression iterator(OclExpression source, Token name) throws RecognitionException {
		OclExpression realSource = source instanceof CollectionTypeCast ? ((CollectionTypeCast) source).single : source;
		CollectionType sourceType = (CollectionType) source.getType();
		EClassifier elementType = sourceType.getElementType();
		expect("("); //$NON-NLS-1$
		IteratorExp exp = new IteratorExp(name.text);
		exp.setSource(realSource);
		int mark = pos;
		List declared = new ArrayList();
		try {
			do {
				Token var = identifier();
				declared.add(var);
			} while (accept(",")); //$NON-NLS-1$
			EClassifier type = null;
			int typeEnd = -1;
			if (accept(":")) { //$NON-NLS-1$
				type = typeSpec();
				typeEnd = previousEnd();
			}
			expect("|"); //$NON-NLS-1$
			for (Iterator it = declared.iterator(); it.hasNext();) {
				Token var = (Token) it.next();
				VariableDeclaration variable = new VariableDeclaration(var.text, type == null ? elementType : type);
				if (type != null) {
					variable.setPositions(var.start, typeEnd);
				}
				exp.getIterators().add(variable);
			}
		} catch (RecognitionException e) {
			pos = mark;
			exp.getIterators().clear();
		}
		boolean implicit = exp.getIterators().isEmpty();
		if (implicit) {
			exp.getIterators().add(new VariableDeclaration("temp" + (++tempCount), elementType)); //$NON-NLS-1$
			implicitSources.add(exp.getIterators().get(0));
		}
		variables.addAll(exp.getIterators());
		OclExpression body;
		try {
			body = parseExpression();
		} finally {
			variables.removeAll(exp.getIterators());
			if (implicit) {
				implicitSources.remove(exp.getIterators().get(0));
			}
		}
		expect(")"); //$NON-NLS-1$
		exp.setBody(body);
		exp.setPositions(source.getStartPosition(), previousEnd());
		String n = name.text;
		if ("forAll".equals(n) || "exists".equals(n) || "one".equals(n) || "isUnique".equals(n)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			exp.setType(TypesPackageImpl.BOOLEAN);
		} else if ("any".equals(n)) { //$NON-NLS-1$
			exp.setType(elementType);
		} else if ("collect".equals(n)) { //$NON-NLS-1$
			exp.setType(collectType(sourceType, body.getType()));
		} else if ("sortedBy".equals(n)) { //$NON-NLS-1$
			exp.setType(new CollectionType(CollectionType.SEQUENCE, elementType));
		} else {
			exp.setType(sourceType);
		}
		if (("select".equals(n) || "reject".equals(n) || "forAll".equals(n) || "exists".equals(n) || "any".equals(n) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			|| "one".equals(n)) && !Types.conforms(body.getType(), TypesPackageImpl.BOOLEAN)) { //$NON-NLS-1$
			throw semantic("The body of " + n + " must be Boolean, not " + name(body.getType()), name); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return exp;
	}

	private static CollectionType collectType(CollectionType sourceType, EClassifier bodyType) {
		String kind = CollectionType.SET.equals(sourceType.getKind()) || CollectionType.BAG.equals(sourceType.getKind())
			? CollectionType.BAG : CollectionType.SEQUENCE;
		EClassifier element = bodyType instanceof CollectionType ? ((CollectionType) bodyType).getElementType() : bodyType;
		return new CollectionType(kind, element);
	}

	private VariableDeclaration declaration(boolean typeRequired) throws RecognitionException {
		Token name = identifier();
		VariableDeclaration result = new VariableDeclaration(name.text, null);
		if (typeRequired || is(":")) { //$NON-NLS-1$
			expect(":"); //$NON-NLS-1$
			result.setType(typeSpec());
			result.setPositions(name.start, previousEnd());
		}
		return result;
	}

	private EClassifier typeSpec() throws RecognitionException {
		Token at = peek();
		if (at.kind == IDENT && COLLECTION_KINDS.contains(at.text) && "(".equals(peek(1).text)) { //$NON-NLS-1$
			next();
			next();
			int start = peek().start;
			EClassifier element = typeSpec();
			int end = previousEnd();
			expect(")"); //$NON-NLS-1$
			CollectionType result = new CollectionType(at.text, element);
			result.setElementTypePositions(start, end);
			return result;
		}
		List path = pathName();
		EClassifier result = Types.findType(path, contextType);
		if (result == null) {
			throw semantic("Unknown type: " + join(path, "::"), at); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return result;
	}

	private OclExpression featureCall(OclExpression source, Token name, int start) throws RecognitionException {
		EClassifier type = source.getType();
		if (is("(")) { //$NON-NLS-1$
			List args = arguments();
			int end = previousEnd();
			if (type instanceof CollectionType && !"oclIsUndefined".equals(name.text)) { //$NON-NLS-1$
				return implicitCollect(source, name, start);
			}
			if ("allInstances".equals(name.text) && source instanceof UnspecifiedValueExp && args.isEmpty()) { //$NON-NLS-1$
				return call(new OperationCallExp(name.text, null, false), source, args, new CollectionType(CollectionType.SET,
					source.getType()), name, start, end);
			}
			EOperation operation = findOperation(type, name.text, args);
			if (operation != null) {
				OperationCallExp exp = new OperationCallExp(name.text, operation, false);
				return call(exp, source, args, Types.typeOf(operation), name, start, end);
			}
			return libraryCall(name, source, args, false, start, end);
		}
		if (type instanceof CollectionType) {
			return implicitCollect(source, name, start);
		}
		EStructuralFeature feature = type instanceof EClass ? ((EClass) type).getEStructuralFeature(name.text) : null;
		if (feature == null) {
			throw semantic("Unrecognized variable: (" + name.text + ") in type " + name(type), name); //$NON-NLS-1$ //$NON-NLS-2$
		}
		ModelPropertyCallExp exp = feature instanceof EAttribute ? (ModelPropertyCallExp) new AttributeCallExp((EAttribute) feature)
			: new AssociationEndCallExp((EReference) feature);
		exp.setSource(source);
		exp.setType(Types.typeOf(feature));
		exp.setPropertyPositions(name.start, name.end);
		// @pre is taken after any attribute or reference navigation, whatever kind of constraint
		// is being parsed, and never after an operation call. OCL allows @pre only in
		// postconditions, and allows it on operation calls too.
		if (is("@") && "pre".equals(peek(1).text)) { //$NON-NLS-1$ //$NON-NLS-2$
			next();
			next();
			exp.setMarkedPre(true);
		}
		exp.setPositions(start < 0 ? name.start : start, previousEnd());
		return exp;
	}

	private OclExpression implicitCollect(OclExpression source, Token name, int start) throws RecognitionException {
		// source.name is short for source->collect(name): rewind to the name and parse it on an
		// implicit iterator variable
		while (((Token) tokens.get(pos)).start > name.start) {
			pos--;
		}
		next();
		CollectionType sourceType = (CollectionType) source.getType();
		IteratorExp exp = new IteratorExp("collect"); //$NON-NLS-1$
		exp.setSource(source);
		VariableDeclaration variable = new VariableDeclaration("temp" + (++tempCount), sourceType.getElementType()); //$NON-NLS-1$
		exp.getIterators().add(variable);
		VariableExp ref = new VariableExp(variable);
		OclExpression body = featureCall(ref, name, name.start);
		exp.setBody(body);
		exp.setType(collectType(sourceType, body.getType()));
		exp.setPositions(start, previousEnd());
		return exp;
	}

	private static EOperation findOperation(EClassifier type, String name, List args) {
		if (type instanceof EClass) {
			for (Iterator it = ((EClass) type).getEAllOperations().iterator(); it.hasNext();) {
				EOperation operation = (EOperation) it.next();
				// An operation is chosen by name and number of parameters only, as the first match
				// in getEAllOperations order; argument types play no part. OCL resolves overloaded
				// operations by the types of the arguments.
				if (name.equals(operation.getName()) && operation.getEParameters().size() == args.size()) {
					return operation;
				}
			}
		}
		return null;
	}

	private VariableDeclaration findVariable(String name) {
		for (int i = variables.size() - 1; i >= 0; i--) {
			VariableDeclaration variable = (VariableDeclaration) variables.get(i);
			if (name.equals(variable.getVarName())) {
				return variable;
			}
		}
		return null;
	}

	private OclExpression primary() throws RecognitionException {
		Token t = peek();
		if (t.kind == NUMBER) {
			next();
			Object value = t.text.indexOf('.') >= 0 || t.text.indexOf('e') >= 0 || t.text.indexOf('E') >= 0
				? (Object) Double.valueOf(t.text) : (Object) Integer.valueOf(t.text);
			return literal(value, value instanceof Integer ? TypesPackageImpl.INTEGER : TypesPackageImpl.REAL, t);
		} else if (t.kind == STRING) {
			next();
			return literal(t.text, TypesPackageImpl.STRING, t);
		} else if (accept("true") || accept("false")) { //$NON-NLS-1$ //$NON-NLS-2$
			return literal(Boolean.valueOf(t.text), TypesPackageImpl.BOOLEAN, t);
		} else if (accept("null") || (t.kind == IDENT && "OclUndefined".equals(t.text) && next() == t)) { //$NON-NLS-1$ //$NON-NLS-2$
			return literal(null, TypesPackageImpl.OCL_VOID, t);
		} else if (accept("(")) { //$NON-NLS-1$
			OclExpression result = parseExpression();
			expect(")"); //$NON-NLS-1$
			return result;
		} else if (accept("if")) { //$NON-NLS-1$
			OclExpression condition = parseExpression();
			if (!Types.conforms(condition.getType(), TypesPackageImpl.BOOLEAN)) {
				throw semantic("The condition of if must be Boolean, not " + name(condition.getType()), t); //$NON-NLS-1$
			}
			expect("then"); //$NON-NLS-1$
			OclExpression thenExp = parseExpression();
			expect("else"); //$NON-NLS-1$
			OclExpression elseExp = parseExpression();
			expect("endif"); //$NON-NLS-1$
			IfExp exp = new IfExp(condition, thenExp, elseExp);
			EClassifier type = thenExp.getType();
			// Where neither branch type conforms to the other, the type is OclAny, not the nearest
			// common supertype that OCL gives an if expression.
			exp.setType(Types.conforms(elseExp.getType(), type) ? type : Types.conforms(type, elseExp.getType()) ? elseExp.getType()
				: TypesPackageImpl.OCL_ANY);
			exp.setPositions(t.start, previousEnd());
			return exp;
		} else if (t.kind == IDENT && COLLECTION_KINDS.contains(t.text) && "{".equals(peek(1).text)) { //$NON-NLS-1$
			return collectionLiteral();
		}
		Token first = identifier();
		if (!is("::")) { //$NON-NLS-1$
			VariableDeclaration variable = findVariable(first.text);
			if (variable != null) {
				VariableExp exp = new VariableExp(variable);
				exp.setPositions(first.start, first.end);
				return exp;
			}
			// a feature of the innermost implicit iterator variable that has it, else of self
			List sources = new ArrayList(implicitSources);
			VariableDeclaration self = findVariable("self"); //$NON-NLS-1$
			if (self != null) {
				sources.add(0, self);
			}
			for (int i = sources.size() - 1; i >= 0; i--) {
				VariableDeclaration source = (VariableDeclaration) sources.get(i);
				if (hasFeature(source.getType(), first.text, is("("))) { //$NON-NLS-1$
					return featureCall(new VariableExp(source), first, first.start);
				}
			}
		}
		pos--;
		List path = pathName();
		EClassifier type = Types.findType(path, contextType);
		if (type != null) {
			UnspecifiedValueExp exp = new UnspecifiedValueExp();
			exp.setType(type);
			exp.setPositions(first.start, previousEnd());
			return exp;
		}
		if (path.size() > 1) {
			EClassifier owner = Types.findType(path.subList(0, path.size() - 1), contextType);
			if (owner instanceof EEnum) {
				EEnumLiteral literal = ((EEnum) owner).getEEnumLiteral((String) path.get(path.size() - 1));
				if (literal != null) {
					EnumLiteralExp exp = new EnumLiteralExp(literal);
					exp.setType(owner);
					exp.setPositions(first.start, previousEnd());
					return exp;
				}
			}
			throw semantic("Unknown type or enumeration literal: " + join(path, "::"), first); //$NON-NLS-1$ //$NON-NLS-2$
		}
		throw semantic("Unrecognized variable: (" + first.text + ")", first); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static boolean hasFeature(EClassifier type, String name, boolean operation) {
		if (!(type instanceof EClass)) {
			return false;
		}
		if (!operation) {
			return ((EClass) type).getEStructuralFeature(name) != null;
		}
		for (Iterator it = ((EClass) type).getEAllOperations().iterator(); it.hasNext();) {
			if (name.equals(((EOperation) it.next()).getName())) {
				return true;
			}
		}
		return false;
	}

	private static OclExpression literal(Object value, EClassifier type, Token t) {
		LiteralExp exp = new LiteralExp(value);
		exp.setType(type);
		exp.setPositions(t.start, t.end);
		return exp;
	}

	private OclExpression collectionLiteral() throws RecognitionException {
		Token kind = next();
		expect("{"); //$NON-NLS-1$
		CollectionLiteralExp exp = new CollectionLiteralExp();
		EClassifier element = null;
		if (!is("}")) { //$NON-NLS-1$
			do {
				OclExpression part = parseExpression();
				if (accept("..")) { //$NON-NLS-1$
					OclExpression last = parseExpression();
					exp.getParts().add(new OclExpression[] {part, last});
				} else {
					exp.getParts().add(part);
				}
				EClassifier partType = part.getType();
				// As with if, parts whose types do not conform either way give an element type of
				// OclAny, not their nearest common supertype as in OCL; an empty literal has
				// element type OclVoid.
				element = element == null || Types.conforms(element, partType) ? partType
					: Types.conforms(partType, element) ? element : TypesPackageImpl.OCL_ANY;
			} while (accept(",")); //$NON-NLS-1$
		}
		expect("}"); //$NON-NLS-1$
		exp.setType(new CollectionType(kind.text, element == null ? TypesPackageImpl.OCL_VOID : element));
		exp.setPositions(kind.start, previousEnd());
		return exp;
	}
}
