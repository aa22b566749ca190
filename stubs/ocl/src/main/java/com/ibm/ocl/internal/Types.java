// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.internal;

import com.ibm.ocl.types.CollectionType;
import com.ibm.ocl.types.impl.TypesPackageImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.ETypedElement;

/**
 * The engine's type rules: Ecore types seen as OCL types, conformance, and the lookup of types by
 * (qualified) name in the packages of the context and of the package registry.
 */
public final class Types {

	private Types() {
		super();
	}

	/**
	 * @return the OCL type of an Ecore classifier: the primitive data types become the OCL
	 *         primitive types, the others stay as they are
	 */
	public static EClassifier toOclType(EClassifier type) {
		if (type == null) {
			return TypesPackageImpl.OCL_VOID;
		}
		if (type instanceof EDataType && !(type instanceof CollectionType) && type.getEPackage() != TypesPackageImpl.init()
				&& !(type instanceof org.eclipse.emf.ecore.EEnum)) {
			Class c = type.getInstanceClass();
			if (c == String.class || c == char.class || c == Character.class) {
				return TypesPackageImpl.STRING;
			} else if (c == int.class || c == Integer.class || c == long.class || c == Long.class || c == short.class
					|| c == Short.class || c == byte.class || c == Byte.class || c == java.math.BigInteger.class) {
				return TypesPackageImpl.INTEGER;
			} else if (c == double.class || c == Double.class || c == float.class || c == Float.class
					|| c == java.math.BigDecimal.class) {
				return TypesPackageImpl.REAL;
			} else if (c == boolean.class || c == Boolean.class) {
				return TypesPackageImpl.BOOLEAN;
			}
		}
		return type;
	}

	/**
	 * @return the OCL type of a typed element's values: a collection type where it has many
	 */
	public static EClassifier typeOf(ETypedElement element) {
		EClassifier type = toOclType(element.getEType());
		if (element.isMany()) {
			String kind = element.isOrdered() ? (element.isUnique() ? CollectionType.ORDERED_SET : CollectionType.SEQUENCE)
				: (element.isUnique() ? CollectionType.SET : CollectionType.BAG);
			return new CollectionType(kind, type);
		}
		return type;
	}

	/**
	 * @return whether a value of the first type may stand where the second is expected
	 */
	public static boolean conforms(EClassifier type, EClassifier expected) {
		if (expected == null || expected == TypesPackageImpl.OCL_ANY || type == TypesPackageImpl.OCL_VOID || type == expected) {
			return true;
		}
		if (type == TypesPackageImpl.INTEGER && expected == TypesPackageImpl.REAL) {
			return true;
		}
		if (type instanceof EClass && expected instanceof EClass) {
			return ((EClass) expected).isSuperTypeOf((EClass) type) || "EObject".equals(expected.getName()); //$NON-NLS-1$
		}
		if (type instanceof CollectionType && expected instanceof CollectionType) {
			CollectionType t = (CollectionType) type, e = (CollectionType) expected;
			return (e.getKind().equals(CollectionType.COLLECTION) || e.getKind().equals(t.getKind()))
				&& conforms(t.getElementType(), e.getElementType());
		}
		return false;
	}

	/**
	 * @return whether the type is Integer or Real
	 */
	public static boolean isNumeric(EClassifier type) {
		return type == TypesPackageImpl.INTEGER || type == TypesPackageImpl.REAL;
	}

	/**
	 * @return the OCL library type of the given name, or null
	 */
	public static EClassifier getLibraryType(String name) {
		EClassifier result = TypesPackageImpl.init().getEClassifier(name);
		return result == TypesPackageImpl.OCL_TYPE ? null : result;
	}

	/**
	 * Looks a type up by its name or qualified name (segments of a "::" path): a library type, a
	 * classifier of the context's package or of its enclosing packages, or of a registered package
	 * whose namespace prefix (dotted) or qualified name is the path before the last segment.
	 * 
	 * @return the classifier, or null
	 */
	public static EClassifier findType(List path, EClassifier context) {
		String name = (String) path.get(path.size() - 1);
		if (path.size() == 1) {
			EClassifier result = getLibraryType(name);
			for (EPackage p = context == null ? null : context.getEPackage(); result == null && p != null; p = p.getESuperPackage()) {
				result = p.getEClassifier(name);
			}
			for (Iterator it = allPackages().iterator(); result == null && it.hasNext();) {
				result = ((EPackage) it.next()).getEClassifier(name);
			}
			return result;
		}
		EPackage p = findPackage(path.subList(0, path.size() - 1));
		return p == null ? null : p.getEClassifier(name);
	}

	/**
	 * @return the package whose namespace prefix is the path joined by dots, or whose qualified
	 *         name is the path; packages that hold no classifier of that kind are passed over
	 *         by the caller's lookup
	 */
	public static EPackage findPackage(List path) {
		StringBuffer dotted = new StringBuffer();
		for (Iterator it = path.iterator(); it.hasNext();) {
			dotted.append(it.next());
			if (it.hasNext()) {
				dotted.append('.');
			}
		}
		String prefix = dotted.toString();
		EPackage byName = null;
		for (Iterator it = allPackages().iterator(); it.hasNext();) {
			EPackage p = (EPackage) it.next();
			if (prefix.equals(p.getNsPrefix())) {
				return p;
			}
			if (byName == null && prefix.equals(qualifiedName(p))) {
				byName = p;
			}
		}
		return byName;
	}

	/**
	 * @return the packages of the given path's namespace prefix, all of them (several models may
	 *         register packages of one prefix)
	 */
	public static List findPackages(String nsPrefix) {
		List result = new ArrayList();
		for (Iterator it = allPackages().iterator(); it.hasNext();) {
			EPackage p = (EPackage) it.next();
			if (nsPrefix.equals(p.getNsPrefix()) || nsPrefix.equals(qualifiedName(p))) {
				result.add(p);
			}
		}
		return result;
	}

	private static String qualifiedName(EPackage p) {
		String result = p.getName();
		for (EPackage s = p.getESuperPackage(); s != null; s = s.getESuperPackage()) {
			result = s.getName() + '.' + result;
		}
		return result;
	}

	/**
	 * @return the packages of the package registry that are loaded, with their subpackages
	 */
	public static List allPackages() {
		List result = new ArrayList();
		Object[] values;
		synchronized (EPackage.Registry.INSTANCE) {
			values = EPackage.Registry.INSTANCE.values().toArray();
		}
		for (int i = 0; i < values.length; i++) {
			if (values[i] instanceof EPackage) {
				addWithSubpackages((EPackage) values[i], result);
			}
		}
		return result;
	}

	private static void addWithSubpackages(EPackage p, List result) {
		if (!result.contains(p)) {
			result.add(p);
			for (Iterator it = p.getESubpackages().iterator(); it.hasNext();) {
				addWithSubpackages((EPackage) it.next(), result);
			}
		}
	}
}
