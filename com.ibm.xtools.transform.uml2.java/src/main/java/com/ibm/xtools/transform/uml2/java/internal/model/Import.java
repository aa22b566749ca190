package com.ibm.xtools.transform.uml2.java.internal.model;

import com.ibm.xtools.transform.core.ITransformContext;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.Type;

/**
 * An import of a compilation unit: the qualified Java name of a UML type.
 */
public class Import {

	private final String qualifiedName;

	/**
	 * @param qualifiedName
	 *            the qualified Java name
	 */
	public Import(String qualifiedName) {
		this.qualifiedName = qualifiedName;
	}

	/**
	 * The import of a parameter's type.
	 * 
	 * @param parameter
	 *            a UML parameter
	 * @param context
	 *            the context of the rule that imports it
	 */
	public Import(Parameter parameter, ITransformContext context) {
		this(getQualifiedName(parameter.getType()));
	}

	/**
	 * @return the qualified Java name
	 */
	public String getQualifiedName() {
		return qualifiedName;
	}

	/**
	 * @return the simple Java name of a UML type: a UML primitive type's Java type, otherwise
	 *         the type's name ("void" for no type)
	 */
	public static String getJavaName(Type type) {
		if (type == null)
			return "void"; //$NON-NLS-1$
		String name = type.getName();
		if (type.eClass().getName().equals("PrimitiveType")) { //$NON-NLS-1$
			if ("Integer".equals(name) || "UnlimitedNatural".equals(name)) //$NON-NLS-1$ //$NON-NLS-2$
				return "int"; //$NON-NLS-1$
			if ("Boolean".equals(name)) //$NON-NLS-1$
				return "boolean"; //$NON-NLS-1$
		}
		return name;
	}

	/**
	 * @return the Java package of a UML element: the names of the packages that nest it below
	 *         its model, joined with '.'; "" in the model itself
	 */
	public static String getPackageName(EObject element) {
		StringBuffer result = new StringBuffer();
		for (EObject owner = element.eContainer(); owner != null && owner.eContainer() != null; owner = owner
			.eContainer()) {
			if (owner instanceof org.eclipse.uml2.Package) {
				if (result.length() > 0)
					result.insert(0, '.');
				result.insert(0, ((org.eclipse.uml2.Package) owner).getName());
			}
		}
		return result.toString();
	}

	/**
	 * @return the qualified Java name of a UML type: its package and Java name; a primitive type
	 *         has no package
	 */
	public static String getQualifiedName(Type type) {
		String name = getJavaName(type);
		String packageName = (type == null || type.eClass().getName().equals("PrimitiveType")) ? "" //$NON-NLS-1$ //$NON-NLS-2$
			: getPackageName(type);
		return packageName.length() == 0 ? name : packageName + '.' + name;
	}
}
