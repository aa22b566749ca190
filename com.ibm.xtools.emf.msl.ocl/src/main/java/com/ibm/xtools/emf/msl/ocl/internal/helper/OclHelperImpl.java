package com.ibm.xtools.emf.msl.ocl.internal.helper;

import antlr.ANTLRException;

import com.ibm.ocl.expressions.OclExpression;
import com.ibm.ocl.expressions.util.ExpressionsUtil;
import com.ibm.ocl.query.OclQueryImpl;
import com.ibm.ocl.query.Query;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.ocl.helper.IUserModelOclUtil;
import com.ibm.xtools.emf.msl.internal.services.IMetaModel;
import com.ibm.xtools.emf.msl.internal.util.MSLUtil;
import com.ibm.xtools.emf.msl.ocl.internal.MSLOclDebugOptions;
import com.ibm.xtools.emf.msl.ocl.internal.MSLOclPlugin;
import com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures.EStructuralFeatureValueGetter;
import com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures.IEStructuralFeatureValueGetter;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EOperation;

/**
 * Provides common functionality for obtaining syntax help from OCL. The helper
 * can be given a context type and then used to obtain syntax help for the OCL
 * editor. Furthermore, OCL expressions can be created and OCL queries can be
 * evaluated - all relative to the supplied context.
 */

class OclHelperImpl implements IOclHelper {

	protected EClass contextEClass;
	protected EObject contextElement;
	protected IMetaModel metamodel;
	protected IUserModelOclUtil userModelOclUtil;
	private IEStructuralFeatureValueGetter eStructuralFeatureValueGetter;
	private OclHelperType oclHelperType;
	private OclSyntaxHelper oclSyntaxHelper;

	/**
	 * Releases the cached util before clearing it, so the next getUserModelOclUtil builds one for
	 * the new context.
	 */
	protected void reset() {
		releaseUserModelOclUtil();
		userModelOclUtil = null;
		metamodel = null;
		oclSyntaxHelper = null;
	}

	OclHelperImpl(OclHelperType oclHelperType) {
		this.oclHelperType = oclHelperType;
		eStructuralFeatureValueGetter = new EStructuralFeatureValueGetter();
	}

	public void setContext(EClass eContextClass) {
		this.contextEClass = eContextClass;
		reset();
	}

	public void setContext(EObject eObject) {
		this.contextEClass = eObject.eClass();
		this.contextElement = eObject;
		// Switching to an element discards the util and metamodel tied to the previous context.
		reset();
	}

	/**
	 * @param txt
	 * 
	 * @return java.util.List that contains zero or more <code>CompletionProposal</code>s,
	 *         if any exist, otherwise {@link java.util.Collections#EMPTY_LIST
	 *         Collections.EMPTY_LIST}
	 */
	public List getSyntaxHelp(String txt) {
		return getSyntaxHelp(txt, getContextEClass());
	}

	/**
	 * @param eOp
	 * @param txt
	 * 
	 * @return java.util.List that contains zero or more <code>CompletionProposal</code>s,
	 *         if any exist, otherwise {@link java.util.Collections#EMPTY_LIST
	 *         Collections.EMPTY_LIST}
	 */
	public List getSyntaxHelp(EObject eOp, String txt) {
		return getSyntaxHelp(txt, getEOperation(eOp));
	}

	protected Set getExtraPathOclNameSpaces() {
		return Collections.EMPTY_SET;
	}

	/**
	 * Return a list of code completion proposals for the given path attached to the given
	 * EClass.
	 * 
	 * @param txt
	 *            the path expression
	 * @param eClass the type on which the path expression resides
	 * @return a List of CompletionProposal instances
	 */
	private List getSyntaxHelp(String txt, EClass eClass) {
		try {
			// Any failure, including a null txt, is traced and turned into an empty list.
			return getOclSyntaxHelper().getSyntaxHelp(txt.trim(), eClass, getExtraPathOclNameSpaces());
		} catch (Exception e) {
			OCLHelperUtil.catchException(e, getClass(), "getSyntaxHelp"); //$NON-NLS-1$
			return Collections.EMPTY_LIST;
		}
	}

	/**
	 * Return a list of code completion proposals for the given path attached to the given
	 * EOperation.
	 * 
	 * @param txt
	 *            the path expression
	 * @param eOp the operation to which the path expression is attached
	 * @return a List of CompletionProposal instances
	 */
	private List getSyntaxHelp(String txt, EOperation eOp) {
		try {
			return getOclSyntaxHelper().getSyntaxHelp(txt.trim(), eOp, getExtraPathOclNameSpaces());
		} catch (Exception e) {
			OCLHelperUtil.catchException(e, getClass(), "getSyntaxHelp"); //$NON-NLS-1$
			return Collections.EMPTY_LIST;
		}
	}

	protected OclSyntaxHelper getOclSyntaxHelper() {
		if (oclSyntaxHelper == null) {
			// Created on first use after a reset and kept, so it holds the util current at that time.
			oclSyntaxHelper = new OclSyntaxHelper(getUserModelOclUtil());
		}
		return oclSyntaxHelper;
	}

	/**
	 * @return contextEClass
	 */
	protected EClass getContextEClass() {
		return contextEClass;
	}

	protected IEStructuralFeatureValueGetter getEStructuralFeatureValueGetter() {
		return eStructuralFeatureValueGetter;
	}

	protected EObject getContextElement() {
		return contextElement;
	}

	protected IUserModelOclUtil getUserModelOclUtil() {
		if (userModelOclUtil == null) {
			// An adaptable context class supplies its own util; that result is returned on every
			// call without caching, so reset and release never touch it.
			if (getContextEClass() instanceof IAdaptable) {
				IAdaptable adaptable = (IAdaptable)getContextEClass();
				Class userModelOclUtilClass = OclHelperImpl.userModelOclUtilClass;
				if(userModelOclUtilClass == null) {
					try {
						userModelOclUtilClass = Class.forName(
							"com.ibm.xtools.emf.msl.internal.ocl.helper.IUserModelOclUtil"); //$NON-NLS-1$
					} catch (ClassNotFoundException e) {
						// The adapter type cannot be loaded, so the failure is surfaced as a
						// linkage error rather than returning null.
						throw new NoClassDefFoundError(e.getMessage());
					}
					OclHelperImpl.userModelOclUtilClass = userModelOclUtilClass;
				}
				IUserModelOclUtil result = (IUserModelOclUtil) adaptable.getAdapter(userModelOclUtilClass);
				if (result != null) {
					return result;
				}
			}
			// Only a util obtained from the metamodel is cached and later released.
			IMetaModel mm = getMetamodel();
			if (mm != null) {
				userModelOclUtil = 	mm.getUserModelOclUtil();
			}			
		}
		return userModelOclUtil;
	}

	protected IMetaModel getMetamodel() {
		if (metamodel == null) {
			// Looked up once per context; reset() clears it.
			metamodel = MSLUtil.getMetaModel(getContextEClass());
		}
		return metamodel;
	}

	protected void releaseUserModelOclUtil() {
		if (userModelOclUtil != null) {
			userModelOclUtil.release();
		}
	}

	public OclExpression createInvariant(String expression) {
		OclExpression result = null;
		try {
			// Only ANTLR parse errors are converted; other runtime exceptions pass through, and
			// finally still releases the util.
			result = ExpressionsUtil.createInvariant(getContextEClass(), expression, true);
		} catch (ANTLRException e) {
			propagate(e, "createInvariant"); //$NON-NLS-1$
		} finally {
			// Runs after success and failure alike; the field is not cleared here.
			releaseUserModelOclUtil();
		}

		return result;
	}

	public OclExpression createPrecondition(EObject eOp, String expression) {
		OclExpression result = null;
		try {
			result = ExpressionsUtil.createPrecondition(getContextEClass(), getEOperation(eOp), expression, true);
		} catch (ANTLRException e) {
			propagate(e, "createPrecondition"); //$NON-NLS-1$
		} finally {
			releaseUserModelOclUtil();
		}

		return result;
	}

	public OclExpression createPostcondition(EObject eOp, String expression) {
		OclExpression result = null;
		try {
			result = ExpressionsUtil.createPostcondition(getContextEClass(), getEOperation(eOp), expression, true);
		} catch (ANTLRException e) {
			propagate(e, "createPostcondition"); //$NON-NLS-1$
		} finally {
			releaseUserModelOclUtil();
		}

		return result;
	}

	public OclExpression createBodyCondition(EObject eOp, String expression) {
		OclExpression result = null;
		try {
			result = ExpressionsUtil.createBodyCondition(getContextEClass(), getEOperation(eOp), expression, true);
		} catch (ANTLRException e) {
			propagate(e, "createBodyCondition"); //$NON-NLS-1$
		} finally {
			releaseUserModelOclUtil();
		}

		return result;
	}

	public Object evaluate(EObject context, String expression) {
		Object result = null;
		try {
			// The expression is parsed against the context type, not context.eClass(), then
			// evaluated with context as self.
			OclExpression ocl = ExpressionsUtil.createInvariant(getContextEClass(), expression, true);
			Query query = new OclQueryImpl(ocl);
			// Extents are supplied lazily from the context's metamodel instead of being collected
			// up front.
			query.setExtentMap(createExtentMap(context));
			result = query.evaluate(context);
		} catch (ANTLRException e) {
			propagate(e, "evaluate"); //$NON-NLS-1$
		} finally {
			releaseUserModelOclUtil();
		}

		return result;
	}

	protected Map createExtentMap(EObject context) {
		return new MetamodelLazyExtentMap(context);
	}

	protected EOperation getEOperation(EObject eObject) {
		// Callers must pass an EOperation; anything else fails with ClassCastException.
		return (EOperation) eObject;
	}

	/**
	 * Always throws: the checked parse error is traced as caught, wrapped with its message and
	 * cause, traced as thrown, then rethrown.
	 */
	private void propagate(ANTLRException e, String method) {
		Trace.catching(
			MSLOclPlugin.getPlugin(),
			MSLOclDebugOptions.EXCEPTIONS_CATCHING,
			getClass(),
			method,
			e);

		RuntimeException re = new RuntimeException(e.getLocalizedMessage(), e);
		Trace.throwing(
			MSLOclPlugin.getPlugin(),
			MSLOclDebugOptions.EXCEPTIONS_THROWING,
			getClass(),
			method,
			re);
		throw re;
	}

	/**
	 * Return the OCL expression type indicating the type of expression the helper
	 * supports.
	 * 
	 * @return One of the enums values specified by the {@link OclHelperType OclHelperType}
	 *         class.
	 */
	public OclHelperType getOclHelperType() {
		return oclHelperType;
	}

	// Cached IUserModelOclUtil class used as the adapter type
	static Class userModelOclUtilClass = null;
}
