// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.internal;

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
import com.ibm.ocl.expressions.Visitor;
import com.ibm.ocl.types.CollectionType;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Evaluates a parsed OCL expression on a value of self. Undefined values (a navigation from
 * nothing, a failed operation) are null; allInstances takes its extent from the extent map when
 * one is given, else from the model that holds self.
 */
public class OclEvaluator implements Visitor {

	private final Object self;

	private final Map extentMap;

	private final Map values = new IdentityHashMap();

	/**
	 * @param self the value of self
	 * @param extentMap the instances of each type (EClassifier to Collection), or null
	 */
	public OclEvaluator(Object self, Map extentMap) {
		this.self = self;
		this.extentMap = extentMap;
	}

	/**
	 * @return the value of the expression
	 */
	public Object evaluate(OclExpression expression) {
		return expression == null ? null : expression.accept(this);
	}

	private boolean isTrue(OclExpression expression) {
		return Boolean.TRUE.equals(evaluate(expression));
	}

	public Object visitLiteralExp(LiteralExp exp) {
		return exp.getValue();
	}

	public Object visitCollectionLiteralExp(CollectionLiteralExp exp) {
		Collection result = StandardLibrary.newCollection(((CollectionType) exp.getType()).getKind());
		for (Iterator it = exp.getParts().iterator(); it.hasNext();) {
			Object part = it.next();
			if (part instanceof OclExpression[]) {
				Object first = evaluate(((OclExpression[]) part)[0]), last = evaluate(((OclExpression[]) part)[1]);
				if (first instanceof Integer && last instanceof Integer) {
					for (int i = ((Integer) first).intValue(); i <= ((Integer) last).intValue(); i++) {
						result.add(Integer.valueOf(i));
					}
				}
			} else {
				result.add(evaluate((OclExpression) part));
			}
		}
		return result;
	}

	public Object visitEnumLiteralExp(EnumLiteralExp exp) {
		return exp.getReferredEnumLiteral().getInstance();
	}

	public Object visitVariableExp(VariableExp exp) {
		VariableDeclaration variable = exp.getReferredVariable();
		if (!values.containsKey(variable) && "self".equals(variable.getVarName())) { //$NON-NLS-1$
			return self;
		}
		return values.get(variable);
	}

	public Object visitVariableDeclaration(VariableDeclaration declaration) {
		Object value = evaluate(declaration.getInitExpression());
		values.put(declaration, value);
		return value;
	}

	private Object navigate(ModelPropertyCallExp exp, EStructuralFeature feature) {
		Object source = evaluate(exp.getSource());
		if (!(source instanceof EObject)) {
			return null;
		}
		EObject object = (EObject) source;
		if (!object.eClass().getEAllStructuralFeatures().contains(feature)) {
			// a feature of the same name where the object is of another (user model) class
			feature = object.eClass().getEStructuralFeature(feature.getName());
			if (feature == null) {
				return null;
			}
		}
		Object value = object.eGet(feature);
		if (value instanceof Collection) {
			Collection result = StandardLibrary.newCollection(exp.getType() instanceof CollectionType
				? ((CollectionType) exp.getType()).getKind() : CollectionType.SEQUENCE);
			for (Iterator it = ((Collection) value).iterator(); it.hasNext();) {
				result.add(normalize(it.next()));
			}
			return result;
		}
		return normalize(value);
	}

	private static Object normalize(Object value) {
		if (value instanceof Long || value instanceof Short || value instanceof Byte) {
			return Integer.valueOf(((Number) value).intValue());
		} else if (value instanceof Float) {
			return Double.valueOf(((Float) value).doubleValue());
		} else if (value instanceof Character) {
			return value.toString();
		}
		return value;
	}

	public Object visitAttributeCallExp(AttributeCallExp exp) {
		return navigate(exp, exp.getReferredAttribute());
	}

	public Object visitAssociationEndCallExp(AssociationEndCallExp exp) {
		return navigate(exp, exp.getReferredAssociationEnd());
	}

	public Object visitOperationCallExp(OperationCallExp exp) {
		String op = exp.getOperationName();
		if ("allInstances".equals(op) && exp.getReferredOperation() == null) { //$NON-NLS-1$
			return allInstances(exp.getSource().getType());
		}
		Object source = evaluate(exp.getSource());
		if (exp.getReferredOperation() == null && exp.getArguments().size() == 1) {
			// the boolean operators decide on the source alone where they can
			if ("and".equals(op) && Boolean.FALSE.equals(source)) { //$NON-NLS-1$
				return Boolean.FALSE;
			} else if ("or".equals(op) && Boolean.TRUE.equals(source)) { //$NON-NLS-1$
				return Boolean.TRUE;
			} else if ("implies".equals(op) && Boolean.FALSE.equals(source)) { //$NON-NLS-1$
				return Boolean.TRUE;
			}
		}
		List args = new ArrayList();
		for (Iterator it = exp.getArguments().iterator(); it.hasNext();) {
			args.add(evaluate((OclExpression) it.next()));
		}
		if (exp.getReferredOperation() != null) {
			if (!(source instanceof EObject)) {
				return null;
			}
			try {
				return normalize(((EObject) source).eInvoke(exp.getReferredOperation(), new BasicEList(args)));
			} catch (InvocationTargetException e) {
				return null;
			} catch (UnsupportedOperationException e) {
				return null;
			}
		}
		if ("and".equals(op) || "or".equals(op) || "implies".equals(op)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			Object arg = args.get(0);
			if ("and".equals(op) && Boolean.FALSE.equals(arg) || "implies".equals(op) && Boolean.TRUE.equals(arg)) { //$NON-NLS-1$ //$NON-NLS-2$
				return Boolean.valueOf(!"and".equals(op)); //$NON-NLS-1$
			} else if ("or".equals(op) && Boolean.TRUE.equals(arg)) { //$NON-NLS-1$
				return Boolean.TRUE;
			} else if (source == null || arg == null) {
				return null;
			}
			return "implies".equals(op) ? arg : arg; //$NON-NLS-1$
		}
		return StandardLibrary.invoke(op, source, args, exp.isArrow(), exp.getType());
	}

	private Collection allInstances(EClassifier type) {
		Object extent = extentMap == null ? null : extentMap.get(type);
		if (extent instanceof Collection) {
			return new LinkedHashSet((Collection) extent);
		}
		Collection result = new LinkedHashSet();
		Notifier root = self instanceof EObject ? (Notifier) EcoreUtil.getRootContainer((EObject) self) : null;
		if (root instanceof EObject && ((EObject) root).eResource() != null) {
			Resource resource = ((EObject) root).eResource();
			root = resource.getResourceSet() != null ? (Notifier) resource.getResourceSet() : resource;
		}
		if (root instanceof EObject && type.isInstance(root)) {
			result.add(root);
		}
		if (root != null) {
			for (TreeIterator it = EcoreUtil.getAllContents(Collections.singleton(root)); it.hasNext();) {
				Object next = it.next();
				if (next instanceof EObject && type instanceof EClass && ((EClass) type).isSuperTypeOf(((EObject) next).eClass())) {
					result.add(next);
				}
			}
		}
		return result;
	}

	public Object visitIteratorExp(IteratorExp exp) {
		Collection source = StandardLibrary.asCollection(evaluate(exp.getSource()));
		String name = exp.getName();
		List iterators = exp.getIterators();
		if (("forAll".equals(name) || "exists".equals(name)) && iterators.size() > 1) { //$NON-NLS-1$ //$NON-NLS-2$
			return Boolean.valueOf(product(exp, source, 0, "forAll".equals(name))); //$NON-NLS-1$
		}
		VariableDeclaration variable = (VariableDeclaration) iterators.get(0);
		Collection result = exp.getType() instanceof CollectionType
			? StandardLibrary.newCollection(((CollectionType) exp.getType()).getKind()) : null;
		final Map keys = new IdentityHashMap();
		int found = 0;
		List seen = new ArrayList();
		for (Iterator it = source.iterator(); it.hasNext();) {
			Object element = it.next();
			values.put(variable, element);
			if ("collect".equals(name)) { //$NON-NLS-1$
				Object value = evaluate(exp.getBody());
				if (value instanceof Collection) {
					result.addAll((Collection) value);
				} else {
					result.add(value);
				}
				continue;
			} else if ("sortedBy".equals(name) || "isUnique".equals(name)) { //$NON-NLS-1$ //$NON-NLS-2$
				Object key = evaluate(exp.getBody());
				if ("isUnique".equals(name)) { //$NON-NLS-1$
					for (Iterator s = seen.iterator(); s.hasNext();) {
						if (StandardLibrary.equal(s.next(), key)) {
							return Boolean.FALSE;
						}
					}
					seen.add(key);
				} else {
					keys.put(element, key);
					result.add(element);
				}
				continue;
			}
			// A body that evaluates to null or to any non-Boolean counts as false here. So forAll
			// answers false at once, exists goes on to the next element, and select and one skip
			// the element, while reject keeps it. OCL instead makes forAll and exists undefined
			// where an undefined body is met and no other element decides the result.
			boolean holds = isTrue(exp.getBody());
			if ("select".equals(name) && holds || "reject".equals(name) && !holds) { //$NON-NLS-1$ //$NON-NLS-2$
				result.add(element);
			} else if ("forAll".equals(name) && !holds) { //$NON-NLS-1$
				return Boolean.FALSE;
			} else if ("exists".equals(name) && holds) { //$NON-NLS-1$
				return Boolean.TRUE;
			} else if ("any".equals(name) && holds) { //$NON-NLS-1$
				return element;
			} else if ("one".equals(name) && holds) { //$NON-NLS-1$
				found++;
			}
		}
		if ("sortedBy".equals(name)) { //$NON-NLS-1$
			List sorted = new ArrayList(result);
			Collections.sort(sorted, new Comparator() {

				// Keys are ordered numerically only when both are Numbers. Any other pair, null
				// included, is compared by the text of String.valueOf, so 10 sorts before 9 when
				// either key is not a Number. OCL orders sortedBy keys by the < operation of their
				// type.
				public int compare(Object a, Object b) {
					Object x = keys.get(a), y = keys.get(b);
					return x instanceof Number && y instanceof Number
						? Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue())
						: String.valueOf(x).compareTo(String.valueOf(y));
				}
			});
			return sorted;
		}
		if ("forAll".equals(name) || "isUnique".equals(name)) { //$NON-NLS-1$ //$NON-NLS-2$
			return Boolean.TRUE;
		} else if ("exists".equals(name)) { //$NON-NLS-1$
			return Boolean.FALSE;
		} else if ("one".equals(name)) { //$NON-NLS-1$
			return Boolean.valueOf(found == 1);
		} else if ("any".equals(name)) { //$NON-NLS-1$
			return null;
		}
		return result;
	}

	private boolean product(IteratorExp exp, Collection source, int index, boolean forAll) {
		if (index == exp.getIterators().size()) {
			// As in the single-iterator loop, a body that is null or not Boolean counts as false,
			// which makes forAll false where OCL would make it undefined.
			return isTrue(exp.getBody());
		}
		for (Iterator it = source.iterator(); it.hasNext();) {
			values.put(exp.getIterators().get(index), it.next());
			if (product(exp, source, index + 1, forAll) != forAll) {
				return !forAll;
			}
		}
		return forAll;
	}

	public Object visitIfExp(IfExp exp) {
		Object condition = evaluate(exp.getCondition());
		if (condition == null) {
			return null;
		}
		return Boolean.TRUE.equals(condition) ? evaluate(exp.getThenExpression()) : evaluate(exp.getElseExpression());
	}

	public Object visitLetExp(LetExp exp) {
		exp.getVariable().accept(this);
		return evaluate(exp.getIn());
	}

	public Object visitUnspecifiedValueExp(UnspecifiedValueExp exp) {
		return exp.getType();
	}
}
