// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.internal;

import com.ibm.ocl.types.CollectionType;
import com.ibm.ocl.types.impl.TypesPackageImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;

/**
 * The operations of the OCL library: their result types (for the parser) and their values (for
 * the evaluator).
 */
public final class StandardLibrary {

	/** The operations of every type, called with ".". */
	public static final String[] ANY_OPERATIONS = {"oclIsKindOf(T) : Boolean", "oclIsTypeOf(T) : Boolean", //$NON-NLS-1$ //$NON-NLS-2$
		"oclAsType(T) : T", "oclIsUndefined() : Boolean"}; //$NON-NLS-1$ //$NON-NLS-2$

	/** The operations of Integer and Real, called with ".". */
	public static final String[] NUMBER_OPERATIONS = {"abs() : Integer", "div(Integer) : Integer", "mod(Integer) : Integer", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"max(Integer) : Integer", "min(Integer) : Integer", "floor() : Integer", "round() : Integer"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	/** The operations of String, called with ".". */
	public static final String[] STRING_OPERATIONS = {"size() : Integer", "concat(String) : String", //$NON-NLS-1$ //$NON-NLS-2$
		"substring(Integer, Integer) : String", "toUpper() : String", "toLower() : String", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"toInteger() : Integer", "toReal() : Real"}; //$NON-NLS-1$ //$NON-NLS-2$

	/** The operations and iterators of collections, called with "->". */
	public static final String[] COLLECTION_OPERATIONS = {"size() : Integer", "isEmpty() : Boolean", "notEmpty() : Boolean", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"includes(T) : Boolean", "excludes(T) : Boolean", "includesAll(Collection) : Boolean", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"excludesAll(Collection) : Boolean", "count(T) : Integer", "sum() : T", "first() : T", "last() : T", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		"at(Integer) : T", "asSet() : Set", "asSequence() : Sequence", "asBag() : Bag", "asOrderedSet() : OrderedSet", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		"union(Collection) : Collection", "intersection(Collection) : Collection", "including(T) : Collection", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"excluding(T) : Collection", "select(expr) : Collection", "reject(expr) : Collection", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		"collect(expr) : Collection", "forAll(expr) : Boolean", "exists(expr) : Boolean", "any(expr) : T", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		"one(expr) : Boolean", "isUnique(expr) : Boolean", "sortedBy(expr) : Sequence"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/** The iterators, whose argument is a body over iterator variables. */
	public static final List ITERATORS = Arrays.asList(new String[] {"select", "reject", "collect", "forAll", "exists", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		"any", "one", "isUnique", "sortedBy"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private StandardLibrary() {
		super();
	}

	private static EClassifier T(String name) {
		return Types.getLibraryType(name);
	}

	/**
	 * @return the type of the result of a library operation, or null where the source type has
	 *         no such operation with arguments of these types
	 */
	public static EClassifier resultType(String op, EClassifier source, List args, boolean arrow) {
		int n = args.size();
		EClassifier a0 = n > 0 ? (EClassifier) args.get(0) : null;
		EClassifier bool = TypesPackageImpl.BOOLEAN, integer = TypesPackageImpl.INTEGER, real = TypesPackageImpl.REAL;
		if (arrow) {
			CollectionType c = (CollectionType) source;
			EClassifier e = c.getElementType();
			if (n == 0 && ("size".equals(op))) { //$NON-NLS-1$
				return integer;
			} else if (n == 0 && ("isEmpty".equals(op) || "notEmpty".equals(op))) { //$NON-NLS-1$ //$NON-NLS-2$
				return bool;
			} else if (n == 1 && ("includes".equals(op) || "excludes".equals(op) || "includesAll".equals(op) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				|| "excludesAll".equals(op))) { //$NON-NLS-1$
				return bool;
			} else if (n == 1 && "count".equals(op)) { //$NON-NLS-1$
				return integer;
			} else if (n == 0 && "sum".equals(op) && Types.isNumeric(e)) { //$NON-NLS-1$
				return e;
			} else if ((n == 0 && ("first".equals(op) || "last".equals(op))) || (n == 1 && "at".equals(op) && a0 == integer)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return e;
			} else if (n == 0 && op.startsWith("as")) { //$NON-NLS-1$
				String kind = op.substring(2);
				if (Arrays.asList(new String[] {CollectionType.SET, CollectionType.SEQUENCE, CollectionType.BAG,
					CollectionType.ORDERED_SET}).contains(kind)) {
					return new CollectionType(kind, e);
				}
			} else if (n == 1 && ("union".equals(op) || "intersection".equals(op)) && a0 instanceof CollectionType) { //$NON-NLS-1$ //$NON-NLS-2$
				return new CollectionType(c.getKind(), common(e, ((CollectionType) a0).getElementType()));
			} else if (n == 1 && ("including".equals(op) || "excluding".equals(op))) { //$NON-NLS-1$ //$NON-NLS-2$
				return new CollectionType(c.getKind(), common(e, a0));
			}
			return null;
		}
		if (n == 0 && "oclIsUndefined".equals(op)) { //$NON-NLS-1$
			return bool;
		}
		if (n == 1 && ("=".equals(op) || "<>".equals(op))) { //$NON-NLS-1$ //$NON-NLS-2$
			return bool;
		}
		if (Types.isNumeric(source)) {
			boolean realResult = source == real || a0 == real;
			if (n == 1 && Types.isNumeric(a0) && ("+".equals(op) || "-".equals(op) || "*".equals(op) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				|| "max".equals(op) || "min".equals(op))) { //$NON-NLS-1$ //$NON-NLS-2$
				return realResult ? real : integer;
			} else if (n == 1 && Types.isNumeric(a0) && "/".equals(op)) { //$NON-NLS-1$
				return real;
			} else if (n == 1 && a0 == integer && source == integer && ("div".equals(op) || "mod".equals(op))) { //$NON-NLS-1$ //$NON-NLS-2$
				return integer;
			} else if (n == 1 && Types.isNumeric(a0) && isComparison(op)) {
				return bool;
			} else if (n == 0 && ("-".equals(op) || "abs".equals(op))) { //$NON-NLS-1$ //$NON-NLS-2$
				return source;
			} else if (n == 0 && ("floor".equals(op) || "round".equals(op))) { //$NON-NLS-1$ //$NON-NLS-2$
				return integer;
			}
		} else if (source == TypesPackageImpl.STRING) {
			if (n == 0 && "size".equals(op)) { //$NON-NLS-1$
				return integer;
			} else if ((n == 1 && a0 == source && ("concat".equals(op) || "+".equals(op))) //$NON-NLS-1$ //$NON-NLS-2$
				|| (n == 2 && "substring".equals(op)) || (n == 0 && ("toUpper".equals(op) || "toLower".equals(op)))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return source;
			} else if (n == 0 && "toInteger".equals(op)) { //$NON-NLS-1$
				return integer;
			} else if (n == 0 && "toReal".equals(op)) { //$NON-NLS-1$
				return real;
			} else if (n == 1 && a0 == source && isComparison(op)) {
				return bool;
			}
		} else if (source == bool || source == TypesPackageImpl.OCL_VOID) {
			if ((n == 1 && ("and".equals(op) || "or".equals(op) || "xor".equals(op) || "implies".equals(op)) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				&& (a0 == bool || a0 == TypesPackageImpl.OCL_VOID)) || (n == 0 && "not".equals(op))) { //$NON-NLS-1$
				return bool;
			}
		}
		return null;
	}

	private static boolean isComparison(String op) {
		return "<".equals(op) || ">".equals(op) || "<=".equals(op) || ">=".equals(op); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	private static EClassifier common(EClassifier a, EClassifier b) {
		if (Types.conforms(a, b)) {
			return b;
		} else if (Types.conforms(b, a)) {
			return a;
		}
		return TypesPackageImpl.OCL_ANY;
	}

	/**
	 * @return whether the value is an instance of the type (or of a subtype where kind is true)
	 */
	public static boolean isKindOf(Object value, EClassifier type, boolean kind) {
		if (value == null) {
			return type == TypesPackageImpl.OCL_VOID;
		}
		if (type == TypesPackageImpl.OCL_ANY) {
			return kind;
		}
		if (value instanceof EObject && type instanceof EClass) {
			EClass eClass = ((EObject) value).eClass();
			return kind ? ((EClass) type).isSuperTypeOf(eClass) : eClass == type;
		}
		if (type == TypesPackageImpl.REAL) {
			return value instanceof Double || (kind && value instanceof Integer);
		}
		if (type instanceof EDataType && type.getInstanceClass() != null) {
			return type.isInstance(value);
		}
		return false;
	}

	/**
	 * @return whether two values are equal in OCL: numbers by value, enumeration literals by
	 *         name, others by equals
	 */
	public static boolean equal(Object a, Object b) {
		if (a instanceof Number && b instanceof Number) {
			return ((Number) a).doubleValue() == ((Number) b).doubleValue();
		}
		if ((a instanceof Enumerator || a instanceof EEnumLiteral) && (b instanceof Enumerator || b instanceof EEnumLiteral)) {
			return literal(a).equals(literal(b));
		}
		return a == null ? b == null : a.equals(b);
	}

	private static String literal(Object value) {
		return value instanceof EEnumLiteral ? ((EEnumLiteral) value).getLiteral() : ((Enumerator) value).getLiteral();
	}

	/**
	 * @return the value as a collection: itself, or a set of it (empty for null)
	 */
	public static Collection asCollection(Object value) {
		if (value instanceof Collection) {
			return (Collection) value;
		}
		Collection result = new LinkedHashSet();
		if (value != null) {
			result.add(value);
		}
		return result;
	}

	/**
	 * @return an empty collection of the kind: a set for Set and OrderedSet, a list otherwise
	 */
	public static Collection newCollection(String kind) {
		return CollectionType.SET.equals(kind) || CollectionType.ORDERED_SET.equals(kind) ? (Collection) new LinkedHashSet()
			: new ArrayList();
	}

	/**
	 * Computes a library operation; a value of the wrong kind (an undefined source, say) gives
	 * the undefined value null.
	 */
	public static Object invoke(String op, Object source, List args, boolean arrow, EClassifier resultType) {
		try {
			return doInvoke(op, source, args, arrow, resultType);
		} catch (ClassCastException e) {
			return null;
		} catch (ArithmeticException e) {
			return null;
		} catch (IndexOutOfBoundsException e) {
			return null;
		} catch (NullPointerException e) {
			return null;
		}
	}

	private static Object doInvoke(String op, Object source, List args, boolean arrow, EClassifier resultType) {
		Object a0 = args.isEmpty() ? null : args.get(0);
		if (arrow) {
			Collection c = asCollection(source);
			if ("size".equals(op)) { //$NON-NLS-1$
				return Integer.valueOf(c.size());
			} else if ("isEmpty".equals(op)) { //$NON-NLS-1$
				return Boolean.valueOf(c.isEmpty());
			} else if ("notEmpty".equals(op)) { //$NON-NLS-1$
				return Boolean.valueOf(!c.isEmpty());
			} else if ("includes".equals(op) || "excludes".equals(op)) { //$NON-NLS-1$ //$NON-NLS-2$
				return Boolean.valueOf(count(c, a0) > 0 == "includes".equals(op)); //$NON-NLS-1$
			} else if ("includesAll".equals(op) || "excludesAll".equals(op)) { //$NON-NLS-1$ //$NON-NLS-2$
				boolean all = "includesAll".equals(op); //$NON-NLS-1$
				for (Iterator it = asCollection(a0).iterator(); it.hasNext();) {
					if ((count(c, it.next()) > 0) != all) {
						return Boolean.FALSE;
					}
				}
				return Boolean.TRUE;
			} else if ("count".equals(op)) { //$NON-NLS-1$
				return Integer.valueOf(count(c, a0));
			} else if ("sum".equals(op)) { //$NON-NLS-1$
				Object sum = Integer.valueOf(0);
				for (Iterator it = c.iterator(); it.hasNext();) {
					sum = arithmetic("+", sum, it.next()); //$NON-NLS-1$
				}
				return sum;
			} else if ("first".equals(op)) { //$NON-NLS-1$
				return c.isEmpty() ? null : c.iterator().next();
			} else if ("last".equals(op)) { //$NON-NLS-1$
				return c.isEmpty() ? null : new ArrayList(c).get(c.size() - 1);
			} else if ("at".equals(op)) { //$NON-NLS-1$
				return new ArrayList(c).get(((Integer) a0).intValue() - 1);
			}
			Collection result = newCollection(((CollectionType) resultType).getKind());
			if ("excluding".equals(op)) { //$NON-NLS-1$
				for (Iterator it = c.iterator(); it.hasNext();) {
					Object next = it.next();
					if (!equal(next, a0)) {
						result.add(next);
					}
				}
				return result;
			}
			if (!"intersection".equals(op)) { //$NON-NLS-1$
				result.addAll(c);
			}
			if ("union".equals(op)) { //$NON-NLS-1$
				result.addAll(asCollection(a0));
			} else if ("including".equals(op)) { //$NON-NLS-1$
				result.add(a0);
			} else if ("intersection".equals(op)) { //$NON-NLS-1$
				for (Iterator it = c.iterator(); it.hasNext();) {
					Object next = it.next();
					if (count(asCollection(a0), next) > 0) {
						result.add(next);
					}
				}
			}
			return result;
		}
		if ("=".equals(op)) { //$NON-NLS-1$
			return Boolean.valueOf(equal(source, a0));
		} else if ("<>".equals(op)) { //$NON-NLS-1$
			return Boolean.valueOf(!equal(source, a0));
		} else if ("oclIsUndefined".equals(op)) { //$NON-NLS-1$
			return Boolean.valueOf(source == null);
		} else if ("oclIsKindOf".equals(op) || "oclIsTypeOf".equals(op)) { //$NON-NLS-1$ //$NON-NLS-2$
			return Boolean.valueOf(isKindOf(source, (EClassifier) a0, "oclIsKindOf".equals(op))); //$NON-NLS-1$
		} else if ("oclAsType".equals(op)) { //$NON-NLS-1$
			return isKindOf(source, (EClassifier) a0, true) ? source : null;
		} else if (source == null) {
			return null;
		} else if (source instanceof Boolean) {
			boolean b = ((Boolean) source).booleanValue();
			if ("not".equals(op)) { //$NON-NLS-1$
				return Boolean.valueOf(!b);
			} else if ("xor".equals(op)) { //$NON-NLS-1$
				return a0 == null ? null : Boolean.valueOf(b != ((Boolean) a0).booleanValue());
			}
		} else if (source instanceof String) {
			String s = (String) source;
			if ("size".equals(op)) { //$NON-NLS-1$
				return Integer.valueOf(s.length());
			} else if ("concat".equals(op) || "+".equals(op)) { //$NON-NLS-1$ //$NON-NLS-2$
				return s + a0;
			} else if ("substring".equals(op)) { //$NON-NLS-1$
				return s.substring(((Integer) a0).intValue() - 1, ((Integer) args.get(1)).intValue());
			} else if ("toUpper".equals(op)) { //$NON-NLS-1$
				return s.toUpperCase();
			} else if ("toLower".equals(op)) { //$NON-NLS-1$
				return s.toLowerCase();
			} else if ("toInteger".equals(op)) { //$NON-NLS-1$
				return Integer.valueOf(s.trim());
			} else if ("toReal".equals(op)) { //$NON-NLS-1$
				return Double.valueOf(s.trim());
			}
			return Boolean.valueOf(compare(op, s.compareTo((String) a0)));
		} else if (source instanceof Number) {
			if (args.isEmpty()) {
				double d = ((Number) source).doubleValue();
				if ("-".equals(op)) { //$NON-NLS-1$
					return source instanceof Integer ? (Object) Integer.valueOf(-((Integer) source).intValue()) : Double.valueOf(-d);
				} else if ("abs".equals(op)) { //$NON-NLS-1$
					return source instanceof Integer ? (Object) Integer.valueOf(Math.abs(((Integer) source).intValue()))
						: Double.valueOf(Math.abs(d));
				} else if ("floor".equals(op)) { //$NON-NLS-1$
					return Integer.valueOf((int) Math.floor(d));
				} else if ("round".equals(op)) { //$NON-NLS-1$
					return Integer.valueOf((int) Math.round(d));
				}
			} else if ("<".equals(op) || ">".equals(op) || "<=".equals(op) || ">=".equals(op)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				return Boolean.valueOf(compare(op, Double.compare(((Number) source).doubleValue(), ((Number) a0).doubleValue())));
			} else {
				return arithmetic(op, source, a0);
			}
		}
		return null;
	}

	private static boolean compare(String op, int c) {
		return "<".equals(op) ? c < 0 : ">".equals(op) ? c > 0 : "<=".equals(op) ? c <= 0 : c >= 0; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	private static int count(Collection c, Object value) {
		int result = 0;
		for (Iterator it = c.iterator(); it.hasNext();) {
			if (equal(it.next(), value)) {
				result++;
			}
		}
		return result;
	}

	private static Object arithmetic(String op, Object a, Object b) {
		if (a instanceof Integer && b instanceof Integer && !"/".equals(op)) { //$NON-NLS-1$
			int x = ((Integer) a).intValue(), y = ((Integer) b).intValue();
			int r = "+".equals(op) ? x + y : "-".equals(op) ? x - y : "*".equals(op) ? x * y //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				: "div".equals(op) ? x / y : "mod".equals(op) ? x % y : "max".equals(op) ? Math.max(x, y) : Math.min(x, y); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return Integer.valueOf(r);
		}
		double x = ((Number) a).doubleValue(), y = ((Number) b).doubleValue();
		double r = "+".equals(op) ? x + y : "-".equals(op) ? x - y : "*".equals(op) ? x * y : "/".equals(op) ? x / y //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			: "max".equals(op) ? Math.max(x, y) : Math.min(x, y); //$NON-NLS-1$
		return Double.valueOf(r);
	}
}
