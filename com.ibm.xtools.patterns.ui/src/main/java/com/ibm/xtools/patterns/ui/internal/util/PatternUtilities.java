package com.ibm.xtools.patterns.ui.internal.util;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.notation.Node;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.notation.View;
import com.ibm.xtools.patterns.core.AbstractParameterArgument;
import com.ibm.xtools.patterns.core.AbstractPatternInstance;
import com.ibm.xtools.patterns.core.IMultiplicity;
import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IPatternApplication;
import com.ibm.xtools.patterns.core.IPatternDescriptor;
import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.core.internal.model.IPatternApplicationSet;
import com.ibm.xtools.patterns.core.internal.services.definition.PatternService;
import com.ibm.xtools.patterns.core.internal.util.JavaMetatype;
import com.ibm.xtools.patterns.core.internal.util.ParameterArgument;
import com.ibm.xtools.patterns.core.internal.util.UML2Metatype;
import com.ibm.xtools.patterns.notation.IParameterId;
import com.ibm.xtools.patterns.notation.IPatternInstanceId;
import com.ibm.xtools.patterns.notation.PatternUINode;
import com.ibm.xtools.patterns.ui.internal.PatternsUIPlugin;
import com.ibm.xtools.patterns.ui.internal.commands.CreateNewArgumentCommand;
import com.ibm.xtools.patterns.ui.internal.commands.TemplateArgumentBindCommand;
import com.ibm.xtools.patterns.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.patterns.ui.internal.shapes.editpolicies.ParameterPairingDialog;
import com.ibm.xtools.patterns.ui.internal.shapes.views.IPatternView;
import com.ibm.xtools.presentation.internal.services.view.ViewService;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.INodeView;
import com.ibm.xtools.uml.core.internal.util.UMLType;

import java.text.BreakIterator;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Relationship;
import org.eclipse.uml2.UML2Package;

/**
 * PatternUtilities a singleton class which can be used by many different classes in the Pattern
 * domain. These are mostly small pattern related utility methods to help clients like the action
 * bar, the de nint view, the properties view, the dialogs, etc.
 */
public class PatternUtilities
{
	// static flag that is true while the user is moving an element
	private static boolean moveInProgress = false;

	private static PatternUtilities _instance = null;

	// the applications of an element whose applications cannot be read
	private static final IPatternApplicationSet EMPTY_APPLICATION_SET = new IPatternApplicationSet() {
		public int size() { return 0; }
		public boolean isEmpty() { return true; }
		public Iterator iterator() { return Collections.EMPTY_LIST.iterator(); }
	};

	/**
	 * Strings for various messages
	 */
	private static final String STR_NO_PATTERN_FOR_INSTANCE = ResourceManager
		.getI18NString("PatternUtilities.UnableToLocatePatternDescriptor"); //$NON-NLS-1$

	private static final String STR_NO_PARAMETER_FOR_INSTANCE = ResourceManager
		.getI18NString("PatternUtilities.UnableToLocateParameterDescriptor");//$NON-NLS-1$

	private static final String STR_FUNCTIONALITY_WARNING = ResourceManager
		.getI18NString("PatternUtilities.FunctionalityWillBeImpaired");//$NON-NLS-1$

	private static final String STR_POSSIBLE_REASONS_FOR_WARN = ResourceManager
		.getI18NString("PatternUtilities.MissingOrCorruptedPlugin");//$NON-NLS-1$

	private static final String STR_OPEN_PAREN = ResourceManager
		.getI18NString("ParameterPairingDialog.openParenthesis");//$NON-NLS-1$

	private static final String STR_CLOSE_PAREN = ResourceManager
		.getI18NString("ParameterPairingDialog.closeParenthesis");//$NON-NLS-1$

	/**
	 * Returns the one instance of this class
	 * 
	 * @return the instance of <em>PatternUtilities </em>
	 */
	public static PatternUtilities getInstance()
	{
		if (_instance == null)
		{
			_instance = new PatternUtilities();
		}
		return _instance;
	}

	/**
	 * Gets the first representative instance of an application in an IPatternApplicationSet.
	 * 
	 * @param semanticElement
	 *        is the EObject in question
	 * @return AbstractPatternInstance representing the actual application of a pattern to a
	 *         semanticElement. This differs from the pattern application in that the
	 *         AbstractPatternInstance will have knowledge of its parent and participant semantic
	 *         elements.
	 * @see PatternService#getAppliedPatternInstance(com.ibm.xtools.patterns.core.IPatternApplication,
	 *          Object,
	 *          com.ibm.xtools.patterns.core.internal.util.PatternStatus)
	 */
	public static AbstractPatternInstance getFirstInstance(EObject semanticElement)
	{
		com.ibm.xtools.patterns.core.internal.util.PatternStatus status = new com.ibm.xtools.patterns.core.internal.util.PatternStatus();

		try
		{
			IPatternApplicationSet instances = getApplicationSet(semanticElement);

			// get the first IPatternApplication
			Iterator iter = instances.iterator();
			// Only the first application in the set is examined. A later application bound to this
			// element is never returned.
			if (iter.hasNext())
			{
				IPatternApplication app = (IPatternApplication)iter.next();
				AbstractPatternInstance instance = PatternService.getInstance()
					.getAppliedPatternInstance(app, semanticElement, status);

				if (status.isOK())
				{
					if (instance != null)
					{
						EObject E = (EObject)instance.getBoundElement();

						// The instance is returned only if it is bound to this exact object
						// (identity), not to an equal one.
						if (E == semanticElement)
						{
							return instance;
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			// Any failure while looking up the application is reported to the caller only as null.
			return null;
		}

		return null;

	}

	/**
	 * Gets an IPatternApplicationSet from a given semantic element.
	 * 
	 * @param semanticElement
	 *        is the EObject in question
	 * @return the appliedpattern list-set for a given element.
	 */
	public static IPatternApplicationSet getApplicationSet(EObject semanticElement)
	{
		com.ibm.xtools.patterns.core.internal.util.PatternStatus status = new com.ibm.xtools.patterns.core.internal.util.PatternStatus();
		try
		{
			IPatternApplicationSet instances = PatternService.getInstance().getAppliedPatterns(
				semanticElement, status);
			// A set returned together with a non-OK status is discarded.
			if (status.isOK())
			{
				return instances;
			}
		}
		catch (Exception e)
		{
			return EMPTY_APPLICATION_SET;
		}

		return EMPTY_APPLICATION_SET;

	}

	/**
	 * Gets a {@link AbstractPatternInstance} which can be unbound and then rebound do to how 'CEM'
	 * Figure recreation works. Essentially this allows us to processCommandResults a pattern
	 * instance after PATS/CEM has unbound or even after other events have unbound the pattern from
	 * the semantic element. Also, these instances which can be get using this method have access to
	 * parent and participant elements which are 'faux' and not (necessarily) bound to the semantic
	 * element.
	 * 
	 * @param object
	 *        is the APT semantic element
	 * @param code
	 *        is the GUID for the Pattern Descriptor
	 * @param name
	 *        is the name of the pattern descriptor
	 * @return a pattern instance if it can be found
	 */
	public static AbstractPatternInstance locateInstance(EObject object, String code, String name)
	{
		com.ibm.xtools.patterns.core.internal.util.PatternStatus status = new com.ibm.xtools.patterns.core.internal.util.PatternStatus();

		// iterate over all applied patterns and match on the name of the
		// pattern template

		IPatternApplicationSet instances = PatternService.getInstance().getAppliedPatterns(object,
			status);
		Iterator iter = instances.iterator();

		while (iter.hasNext())
		{
			// get the next IPatternApplication and look at its' supporting instance,
			// if any!
			IPatternApplication app = (IPatternApplication)iter.next();
			// The first application whose pattern descriptor name equals the given name wins. The
			// status is not checked between applications.
			AbstractPatternInstance instance = PatternService.getInstance()
				.getAppliedPatternInstance(app, object, status);

			// look for the same pattern (by name)
			if (instance != null && instance.getPatternDescriptor().getName().equals(name))
			{
				return instance;
			}
		}

		return null;
	}

	/**
	 * Gets a {@link AbstractPatternInstance}which can be unbound and then rebound do to how 'CEM'
	 * figure recreation works. Essentially this allows us to processCommandResults a pattern
	 * instance after PATS/CEM has unbound or even after other events have unbound the pattern from
	 * the semantic element. Also, these instance which can be get using this method have access to
	 * parent and participant elements which are 'faux' and not (necessarily) bound to the semantic
	 * element.
	 * 
	 * @param object
	 *        is the APT semantic element
	 * @param id
	 *        the pattern id
	 * @return a pattern instance if it can be found
	 */
	public static AbstractPatternInstance locateInstance(EObject object, IPatternInstanceId id)
	{
		return locateInstance(object, id.getCode(), id.getName());
	}

	/**
	 * Gets a parameter descriptor from an abstract pattern instance.
	 * 
	 * @param instance
	 *        the abstractpattern instance
	 * @param code
	 *        is the GUID
	 * @param name
	 *        is the name of the parameter
	 * @return a parameter descriptor
	 * @see IParameterDescriptor
	 */
	public static IParameterDescriptor locateParameter(AbstractPatternInstance instance,
			String code, String name)
	{
		// get the IParameterDescriptor arrary
		IParameterDescriptor[] params = instance.getPatternDescriptor().getParameters();

		for (int i = 0; i < params.length; i++)
		{
			// match by name
			IParameterDescriptor descriptor = params[i];
			// Parameters are matched by name alone, and the first match in descriptor order is
			// returned. null means no parameter has that name.
			if (descriptor.getName().equals(name))
			{
				return descriptor;
			}
		}

		return null;
	}

	/**
	 * Gets the parameter descriptor (IParameterDescriptor) for a given IParameterID.
	 * 
	 * @param instance
	 *        is the AbstractPatternInstance (applied pattern) which has knowledge of the
	 *        ParameterDescriptor (parameter descriptor).
	 * @param id
	 *        is the parameterID interface
	 * @return an appropriate IParameterDescriptor type.
	 */
	public static IParameterDescriptor locateParameter(AbstractPatternInstance instance,
			IParameterId id)
	{
		return locateParameter(instance, id.getCode(), id.getName());
	}

	/**
	 * Answers whether the PatternUtilies believes a given element is being moved by the user.
	 * 
	 * @return boolean whether or not an element is being move by the user, true if an element is
	 *         being moved, false otherwise.
	 */
	public static boolean isMoveInProgress()
	{
		return moveInProgress;
	}

	/**
	 * Sets whether or and element is actively being moved.
	 * 
	 * @param moveInProgress
	 *        is true if the utilities believe an element is being moved.
	 *        <p>
	 * @see #isMoveInProgress()
	 * @see #setMoveInProgress(boolean)
	 */
	public static void setMoveInProgress(boolean moveInProgress)
	{
		PatternUtilities.moveInProgress = moveInProgress;
	}

	/**
	 * Answers whether a given parameter has a Java alternate type. Examples of parameter which has
	 * an alternate java type is a parameter which can be value <em>either</em>
	 * <em>LiteralString</em> or <em>java.lang.String</em>.
	 * 
	 * @param pattern
	 *        is the applied pattern
	 * @param parameter
	 *        is the parameter
	 * @return a boolean stating if the parameter has a java alternate type.
	 *         <p>
	 * @see IParameterDescriptor#getAlternateTypes()
	 * @see JavaMetatype
	 */
	public static boolean isJavaAlternateType(AbstractPatternInstance pattern,
			IParameterDescriptor parameter)
	{
		boolean isJavaType = false;

		// Enumeration-typed parameters always answer false, whatever their alternate types are.
		if (!parameter.getType().isEnumeration())
		{
			// get the types and search for 'JavaMetatype'
			IPatternMetatype[] altTypes = parameter.getAlternateTypes();
			if (parameter.getAlternateTypes() != null)
			{
				for (int i = 0; i < altTypes.length && !isJavaType; i++)
				{
					IPatternMetatype currentType = altTypes[i];
					if (currentType instanceof JavaMetatype)
					{
						isJavaType = true;
					}
				}
			}
		}

		return isJavaType;
	}

	/**
	 * Answers whether a given <em>parameter</em> allow for an extra string value be entered into a
	 * given dialog or collect client function. This method should be used to determine if there is
	 * a valid type which will accept a direct string entry that will drive some arguments
	 * Indication that the method returns true is determined by an <b>OK</b> status on one of the
	 * following metatypes:
	 * <ul>
	 * <li>java.lang.Object</li>
	 * <li>java.lang.String</li>
	 * <li>UML2 String Expression</li>
	 * <li>UML2 Literal String</li>
	 * </ul>
	 * 
	 * @param pattern
	 *        is the applied pattern
	 * @param parameter
	 *        is the parameter descriptor of type 'parameter'
	 * @return a boolean signaling if a parameter allows for a valid string value.
	 *         <p>
	 * @see AbstractPatternInstance#validToCreateArguments
	 */
	public static boolean isValidToEnterString(AbstractPatternInstance pattern,
			IParameterDescriptor parameter)
	{
		boolean validToEnterString = false;

		// test with java.lang.Object
		JavaMetatype javaType = new JavaMetatype(Object.class);
		// The types are tried in the order Object, String, string expression, literal string. The
		// first one with an OK status stops the search.
		IStatus canCreateString = pattern.validToCreateArguments(parameter, javaType);
		if (!canCreateString.isOK())
		{
			// test with java.lang.String 
			javaType = new JavaMetatype(String.class);
			canCreateString = pattern.validToCreateArguments(parameter, javaType);
			if (!canCreateString.isOK())
			{
				// UML2 String Expression
				IPatternMetatype strExpressionType = new UML2Metatype(
					UMLType.STRING_EXPRESSION.getEClass(),
					UMLType.STRING_EXPRESSION.getEClassName());
				canCreateString = pattern.validToCreateArguments(parameter, strExpressionType);

				// UML2 Literal String
				if (!canCreateString.isOK())
				{
					strExpressionType = new UML2Metatype(UMLType.LITERAL_STRING.getEClass(),
						UMLType.LITERAL_STRING.getEClassName());
					canCreateString = pattern.validToCreateArguments(parameter, strExpressionType);
				}
			}
		}

		// The result depends only on the last status tried, which is OK exactly when one of the
		// four types was accepted.
		if (canCreateString.isOK())
		{
			validToEnterString = true;
		}

		return validToEnterString;
	}

	/**
	 * Gets arguments were created by finding using the differece between two lists of arguments.
	 * 
	 * @param oldArgs
	 *        is the list of arguments before the new arguments were made
	 * @param newArgs
	 *        is the list of arguments after the new arguments have been created and bound
	 * @return a list of new arguments or an empty list
	 * @see com.ibm.xtools.patterns.core.AbstractPatternInstance#getParameterArguments()
	 */
	public static java.util.List getNewArguments(AbstractParameterArgument[] oldArgs,
			AbstractParameterArgument[] newArgs)
	{
		// test each one -- return those from newArgs not found in oldArgs
		List newArgList = new ArrayList();
		// An empty oldArgs returns every element of newArgs. A new argument that appears twice in
		// newArgs is added twice.
		for (int i = 0; i < newArgs.length; i++)
		{
			AbstractParameterArgument argument = newArgs[i];
			for (int j = 0; j < oldArgs.length; j++)
			{
				AbstractParameterArgument oldArg = oldArgs[j];
				if (oldArg == argument)
				{
					// Entries of the caller's newArgs array that also appear in oldArgs are
					// overwritten with null, so the array passed in is changed by this call.
					// Matching uses identity (==), not equals(). For example, old {a, b} and new
					// {a, b, c} returns [c] and leaves newArgs as {null, null, c}.
					newArgs[i] = null;
					break;
				}
			}

			if (newArgs[i] != null)
			{
				newArgList.add(argument);
			}
		}

		return newArgList;
	}

	/**
	 * Breaks the label up for displaying this text to the user. The label is broken up by
	 * 'sentence' boundaries if any exists in the string; a '\n' is inserted after each boundary.
	 */
	public static String insertBreakAtSentenceBoundary(String text)
	{
		StringBuffer buf = new StringBuffer(text);
		BreakIterator breakIter = BreakIterator.getSentenceInstance();
		int idx = 0;
		int boundary = 1;
		while (idx < buf.length())
		{
			// The iterator is given the text again on every pass because it does not see the
			// inserted newlines. After setText it starts at the first boundary, so next(boundary)
			// counts boundaries from the start of the current buffer.
			breakIter.setText(new java.text.StringCharacterIterator(buf.toString()));
			idx = breakIter.next(boundary++);
			// Java's BreakIterator reports the end of the text as a boundary, so a newline is also
			// appended after the last sentence. DONE (-1) ends the loop by moving idx past the
			// buffer length.
			if (idx == BreakIterator.DONE)
			{
				// set the indx to the end of the string
				idx = buf.length() + 1;
			}
			else
			{
				//insert the new line in the string we are accumulating to return
				buf.insert(idx, "\n"); //$NON-NLS-1$
			}
		}
		return buf.toString();
	}

	/**
	 * Breaks the label up for displaying this text to the user. The label is broken up by
	 * <strong>line length</strong> boundaries if any exists in the string.
	 * 
	 * @see PatternUtilities#insertBreakAtSentenceBoundary(String)
	 */
	public static String insertBreakAtLineBoundaries(String text, int lineLength)
	{
		StringBuffer buf = new StringBuffer(text);
		BreakIterator breakIter = BreakIterator.getLineInstance();
		int idx = 0;
		int boundary = 1;
		int lineCount = 1;
		while (idx < buf.length())
		{
			breakIter.setText(new java.text.StringCharacterIterator(buf.toString()));
			idx = breakIter.next(boundary++);
			// The limit grows by lineLength for each newline inserted, and it is measured in the
			// buffer that already contains those newlines. With lineLength 20, the first break is
			// placed before offset 20 and the next before offset 40.
			if (idx > lineLength * lineCount)
			{
				//back up one and get a spot where we can break
				idx = breakIter.preceding(idx - 1);
				//insert the new line in the string we are accumulating to return
				buf.insert(idx, "\n"); //$NON-NLS-1$
				lineCount++;
			}
			// DONE is -1, so it never passes the wrap test above for a non-negative lineLength.
			// This check alone ends the loop.
			if (idx == BreakIterator.DONE)
			{
				// set the idx to the end of the string
				idx = buf.length() + 1;
			}
		}
		return buf.toString();
	}

	/**
	 * Answers whether the pattern view, which was just added (to the diagram), has parameters
	 * associated with the application of its existing pattern.
	 * 
	 * @param view
	 *        is the IPatternView, which will encapsulate applications, etc.
	 * @return true if a pattern has parameters, false otherwise.
	 */
	public static boolean hasParameters(IPatternView view)
	{
		boolean result = false;

		// get all of the patterns applied and determine if any have parameters
		IPatternApplicationSet appSet = view.get_appSet();
		Iterator it = appSet.iterator();
		while (it.hasNext())
		{
			IPatternApplication patternApplication = (IPatternApplication)it.next();
			IPatternDescriptor patternDef = patternApplication.getAppliedPattern();
			IParameterDescriptor[] parameters = patternDef.getParameters();

			for (int j = 0; j < parameters.length; j++)
			{
				IParameterDescriptor parameter = parameters[j];
				if (parameter.isBindable())
				{
					result = true;
					// The break only leaves the loop over parameters. The remaining applications
					// are still iterated, but the result stays true.
					break;
				}
			}
		}

		return result;
	}

	/**
	 * 
	 * Report a failed attempt to locate a pattern instance/descriptor or parameter associated with
	 * a pattern ui node.
	 * 
	 * @param view
	 *        PatternUINode child
	 * @param element
	 *        the EObject getting this view
	 */
	public static void reportMissingPatternOrParameter(View view, EObject element,
			boolean noPattern, boolean noParam)
	{
		String msgString = ""; //$NON-NLS-1$

		String elementName = "Pattern element"; //$NON-NLS-1$

		if (element instanceof NamedElement)
			elementName = ((NamedElement)element).getName();
		msgString = elementName;

		// The view must be a PatternUINode, or this cast throws. Its instance id is used by every
		// message part below.
		IPatternInstanceId patID = ((PatternUINode)view).getPatternInstanceId();
		if (noPattern)
			msgString = msgString
				+ MessageFormat.format(STR_NO_PATTERN_FOR_INSTANCE, new Object[]
					{patID.getName()});

		if (noParam)
		{
			// The parameter id is read only when noParam is set.
			IParameterId paramID = ((PatternUINode)view).getParameterId();
			msgString = msgString + MessageFormat.format(STR_NO_PARAMETER_FOR_INSTANCE, new Object[]
				{paramID.getName(), patID.getName()});

		}
		msgString = msgString + STR_FUNCTIONALITY_WARNING;
		msgString = msgString + MessageFormat.format(STR_POSSIBLE_REASONS_FOR_WARN, new Object[]
			{patID.getName(), patID.getName()});

		// The message always starts with the element name, or the default label for unnamed
		// elements. It always ends with the functionality warning and the possible reasons,
		// whichever flags are set.
		IStatus status = new org.eclipse.core.runtime.Status(IStatus.ERROR, PatternsUIPlugin
			.getDefault().getPluginName(), 999, msgString, null);
		FeedbackToUser.ProcessCommandResults(status);

	}

	/**
	 * Reports whether a parameter on a pattern instance already has as many arguments as its
	 * upper bound allows.
	 * 
	 * @param pattern
	 *        the pattern
	 * @param param
	 *        the parameter of the pattern template
	 * @return a boolean signalling if the count check is met
	 */
	public static boolean upperBoundMet(AbstractPatternInstance pattern, IParameterDescriptor param)
	{
		// This counts only the arguments already bound to this one parameter.
		int numArgsAlreadyBound = pattern.getParameterArguments(param).length;
		IMultiplicity bounds = param.getMultiplicity();
		// An unlimited multiplicity maps to Integer.MAX_VALUE, so an unlimited parameter never
		// reports its bound as met.
		int maxArgsAllowed = bounds.isUnlimited() ? Integer.MAX_VALUE : bounds.getUpperBound();
		// For example, an upper bound of 1 with one argument already bound gives true.
		if (numArgsAlreadyBound >= maxArgsAllowed)
			return true;
		else
			return false;
	}

	/**
	 * To report on whether the arguments to a parameter on a pattern instance should be tag as
	 * invalid. This will occur if addArguments/replaceValues was going to be called with the given
	 * old and new arguments.
	 * 
	 * @param pattern
	 *        the pattern
	 * @param param
	 *        the parameter of the pattern template
	 * @param count
	 *        the number of arguments that would be added
	 * @return how much arguments need to be removed from a field
	 */
	public static int upperBoundWouldBeExceededBy(AbstractPatternInstance pattern,
			IParameterDescriptor param, int count)
	{
		int numArgsAlreadyBound = pattern.getParameterArguments(param).length;
		IMultiplicity bounds = param.getMultiplicity();
		int maxArgsAllowed = bounds.isUnlimited() ? Integer.MAX_VALUE : bounds.getUpperBound();
		// For example, 2 arguments bound, an upper bound of 3 and a count of 2 give a diff of 1,
		// meaning one argument too many. An unlimited bound makes diff negative for any realistic
		// count.
		int diff = (numArgsAlreadyBound + count) - maxArgsAllowed;

		// The result is never negative. 0 means the count still fits.
		return ((diff > 0) ? diff : 0);
	}

	/**
	 * Updates the view for the given pattern instance target. Note:
	 * <ul>
	 * <li>the diagram is refreshed by finding the diagram and deleting the old child element and
	 * then recreation the pattern notation resolve representation.</li>
	 * </ul>
	 * 
	 * @param patternInstanceTarget
	 *        is the EObject or APT element to be updated.
	 * @return true if the view(s) were updated, false otherwise.
	 */
	public static boolean updateViewElements(EObject patternInstanceTarget)
	{
		boolean openedWriteAction = false;
		// A write is opened only when an undo interval is open and writing is not already allowed.
		// openedWriteAction records that this method owns the write, so it completes only what it
		// started.
		if (!OperationUtil.isUndoIntervalOpen())
		{
			// nothing can be done outside an undo interval
			return false;
		}
		else if (!OperationUtil.canWrite())
		{
			OperationUtil.startWrite();
			openedWriteAction = true;
		}

		if (!OperationUtil.canWrite())
		{
			// still cannot do anything!
			return false;
		}

		// 
		// Recreate each diagram node view that references the target, keeping its layout,
		// and destroy the old one
		//
		EReference[] features = new EReference[]
			{NotationPackage.eINSTANCE.getView_Element()};
		Collection notationViews = EObjectUtil.getReferencers(patternInstanceTarget, features);
		for (Iterator notationIter = notationViews.iterator(); notationIter.hasNext();)
		{
			EObject ref = (EObject)notationIter.next();
			// Only Node views held directly by a Diagram are recreated. Views nested in other
			// views, and edges, are left as they are.
			if (ref.eContainer() instanceof Diagram)
			{
				if (ref instanceof Node)
				{
					Node element = (Node)ref;
					Diagram diagram = (Diagram)element.eContainer();

					int index = 0;
					EList contents = diagram.eContents();
					// The old index is passed to createNodeView so the new view takes the same
					// position among the diagram's children.
					index = contents.indexOf(element);

					IAdaptable viewModel = new EObjectAdapter(patternInstanceTarget);

					IContainerView containerView = (IContainerView)ViewService.getInstance()
						.incarnateView(diagram);
					INodeView view = ViewService.getInstance().createNodeView(viewModel,
						containerView, "", //$NON-NLS-1$
						index);
					Node newElement = (Node)(view != null ? view.getAdapter(Node.class) : null);

					if (newElement != null)
					{
						// The layout is copied before the old node is destroyed. The old node is
						// destroyed only if a replacement was created, so a failed creation leaves
						// the original view in place.
						newElement.setLayoutConstraint(element.getLayoutConstraint());
						EObjectUtil.destroy(element);
					}
				}
			}
		}

		if (openedWriteAction)
		{
			OperationUtil.complete();
		}

		// This returns true even when no view referenced the target.
		return true;
	}

	/**
	 * Runs the CEM~ES type 'parameter arguemnt' pairing dialog on a given pattern and parameter
	 * 
	 * @param progressMonitor
	 *        is the progress monitor for the progress dual
	 * @param pattern
	 *        is the AbstractPattern or PATS object which has an applied pattern
	 * @param parameter
	 *        is the applied pattern instances parameter which is going to be configured
	 * @return the command result, or null
	 * @see com.ibm.xtools.patterns.core.AbstractPatternInstance#getFirstArgumentCandidates()
	 * @see com.ibm.xtools.patterns.core.AbstractPatternInstance#getSecondArgumentCandidatesForFirstArgumentValue()
	 */
	public static CommandResult runPairingDialog(IProgressMonitor progressMonitor,
			AbstractPatternInstance pattern, IParameterDescriptor parameter, boolean fromActionBar)
	{
		return runPairingDialog(progressMonitor, pattern, parameter, fromActionBar, null);
	}

	/**
	 * Runs the CEM~ES type 'parameter arguemnt' pairing dialog on a given pattern and parameter
	 * 
	 * @param progressMonitor
	 *        is the progress monitor for the progress dual
	 * @param pattern
	 *        is the AbstractPattern or PATS object which has an applied pattern
	 * @param parameter
	 *        is the applied pattern instances parameter which is going to be configured
	 * @return the command result, or null
	 * @see com.ibm.xtools.patterns.core.AbstractPatternInstance#getFirstArgumentCandidates()
	 * @see com.ibm.xtools.patterns.core.AbstractPatternInstance#getSecondArgumentCandidatesForFirstArgumentValue()
	 */
	public static CommandResult runPairingDialog(IProgressMonitor progressMonitor,
			AbstractPatternInstance pattern, IParameterDescriptor parameter, boolean fromActionBar,
			Object oldArgument)
	{
		CommandResult result = null;
		com.ibm.xtools.patterns.core.internal.util.PatternStatus pStatus = new com.ibm.xtools.patterns.core.internal.util.PatternStatus();
		String sourceLabel = null;
		String targetLabel = null;

		// compute the 'source arguments' and labels
		AbstractParameterArgument[] sourceElements = pattern.getFirstArgumentCandidates(parameter,
			null, pStatus);
		// An INFO status carries the label for the left column. Any other status is reported to
		// the user. The same pStatus object is reused for every query that follows.
		if (pStatus.matches(IStatus.INFO))
			sourceLabel = pStatus.getMessage();
		else
			FeedbackToUser.ProcessCommandResults(pStatus);

		// compute the 'target arguments' (there will be a list of these for each 'source argument').
		AbstractParameterArgument[] targetElements = new AbstractParameterArgument[0];

		// remove any source elements which do not have a 'target' list of at least one item
		Collection goodSources = new ArrayList();
		if (sourceElements != null && sourceElements.length > 0)
		{
			for (int i = 0; i < sourceElements.length; i++)
			{
				AbstractParameterArgument source = sourceElements[i];

				// do we have some more candidate elements?
				targetElements = pattern.getSecondArgumentCandidatesForFirstArgumentValue(
					parameter, null, source, pStatus);
				// The label is taken from each source's query in turn, so the right-hand title
				// comes from the last source that returned INFO.
				if (pStatus.matches(IStatus.INFO))
					targetLabel = pStatus.getMessage();
				else
					FeedbackToUser.ProcessCommandResults(pStatus);

				// Sources without at least one target candidate are dropped. If all are dropped,
				// the branch that shows only existing relationships is used.
				if (targetElements != null && targetElements.length > 0)
					goodSources.add(source);
			}
		}

		sourceElements = new AbstractParameterArgument[goodSources.size()];
		goodSources.toArray(sourceElements);

		// initialize the pairing dialog
		ParameterPairingDialog dlg = new ParameterPairingDialog(
			Display.getCurrent().getActiveShell() != null
				? Display.getCurrent().getActiveShell()
				: PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), pattern,
			parameter);
		// The dialog is parented to the current display's active shell, falling back to the
		// workbench window's shell. Blocking on open makes getReturnCode valid as soon as open()
		// returns.
		dlg.setBlockOnOpen(true);

		// tell the dialog if we are able ot create another one of these!
		IStatus canCreate = pattern.validToCreateArguments(parameter, null);
		// The hint tells the user why new arguments cannot be created. An empty hint means
		// creation is allowed.
		if (!canCreate.isOK())
			dlg.setCreationHint(canCreate.getMessage());
		else
			dlg.setCreationHint(""); //$NON-NLS-1$

		// create and populate the pairing dislogue
		if (sourceElements.length > 0)
		{
			// setup the proper argument arrays, we should really set this onto
			// the dialog and have the dialog access the proxied abstarct
			// patterninstance for more information

			dlg.setLeftSideThings(sourceElements);

			// setup the labels for the first and second page
			if (sourceLabel != null && sourceLabel.length() > 1)
				dlg.setLeftSideTitle(sourceLabel);

			// A title of one character or less is ignored, and the dialog keeps its own title.
			if (targetLabel != null && targetLabel.length() > 1)
				dlg.setRiteSideTitle(targetLabel);

			// show the dialog 
			dlg.open();

			if (dlg.getReturnCode() == Dialog.OK)
			{
				//---------------------------------------
				// get the result of the add operation
				//---------------------------------------

				List pairings = dlg.getPairings();
				List existingRelationships = dlg.getSelectedRelationships();
				IStatus createStat = null;
				IStatus existingStat = null;
				// These two flags capture the user's choice before any change is made. The remove
				// and re-add steps below depend on them rather than on the statuses.
				boolean creatingNew = pairings != null && !pairings.isEmpty();
				boolean bindingExisting = existingRelationships != null
					&& !existingRelationships.isEmpty();

				// delete old choices if not doing multiple and choosing new ones
				// (if we are doing existings we do the deletion after adding new ones, if any)
				if (oldArgument != null && creatingNew && !bindingExisting)
				{
					// The old argument is removed first only when new pairs are being created and
					// no existing relationships were chosen. When existing relationships are
					// chosen, replaceArguments in addExistingRelationships deals with the old
					// argument instead.
					IStatus stat = pattern.removeArgument(parameter, new ParameterArgument(
						oldArgument));
					FeedbackToUser.ProcessCommandResults(stat);
				}

				// Create 'new' arguments?
				if (pairings != null && !pairings.isEmpty())
				{
					// From the action bar, creation runs as a command and its result is returned.
					// Otherwise the pattern creates the arguments directly, and only a status is
					// reported.
					if (fromActionBar)
					{
						AbstractParameterArgument.Pair[] pairArray = new AbstractParameterArgument.Pair[pairings
							.size()];
						pairings.toArray(pairArray);
						CreateNewArgumentCommand cmd = new CreateNewArgumentCommand(null, pattern,
							parameter, parameter.getType(), pairArray);
						if (cmd != null)
						{
							if (cmd.isExecutable())
							{
								cmd.execute(progressMonitor);
							}
							else
							{
								createStat = org.eclipse.core.runtime.Status.CANCEL_STATUS;
							}
						}
						// The command result is returned even when the command was not executable.
						result = cmd.getCommandResult();
						if (createStat == null && result != null)
							createStat = result.getStatus();
					}
					else
					{
						AbstractParameterArgument.Pair[] pairings_array = new AbstractParameterArgument.Pair[pairings
							.size()];
						pairings.toArray(pairings_array);
						createStat = pattern.createArgumentsUsingPairs(parameter,
							parameter.getType(), pairings_array);
						FeedbackToUser.ProcessCommandResults(createStat);
					}
				}

				// add/replace existing ones, if any
				if (existingRelationships != null && !existingRelationships.isEmpty())
				{
					if (fromActionBar)
					{
						result = bindExistingRelationshipsCmd(progressMonitor, pattern, parameter,
							existingRelationships);
					}
					else
					{
						existingStat = addExistingRelationships(pattern, parameter,
							existingRelationships, oldArgument);
					}
				}

				// re-add old choice if not doing multiple and they didn't make new choice(s)
				if (oldArgument != null)
				{
					// The old argument is restored only after creating new pairs failed or could
					// not run, and binding existing relationships was not attempted or did not
					// succeed.
					if ((!bindingExisting || (!fromActionBar && (existingStat == null || !existingStat.isOK())))
						&& (creatingNew && createStat != null && !createStat.isOK()))
					{
						IStatus stat = pattern.addArgument(parameter, new ParameterArgument(
							oldArgument));
						FeedbackToUser.ProcessCommandResults(stat);
					}
				}
			}
			else
				result = null; // user cancelled the operation
		}
		else
		{
			//---------------------------------------
			// Show an empty pairing with only the 
			// 'right-hand side' box populated
			//---------------------------------------

			dlg.open();

			if (dlg.getReturnCode() == Dialog.OK)
			{
				//---------------------------------------
				// get the result of the add operation
				//---------------------------------------

				List existingRelationships = dlg.getSelectedRelationships();
				if (existingRelationships != null && !existingRelationships.isEmpty())
				{
					if (fromActionBar)
					{
						result = bindExistingRelationshipsCmd(progressMonitor, pattern, parameter,
							existingRelationships);
					}
					else
					{
						// With no source candidates, only existing relationships can be chosen.
						// The old argument is still passed on, so it is replaced rather than added
						// to.
						addExistingRelationships(pattern, parameter, existingRelationships,
							oldArgument);
					}
				}
			}
			else
				result = null; // user cancelled the operation
		}

		//---------------------------------------------------
		// return the operation result
		//---------------------------------------------------
		return result;
	}

	/**
	 * @param pattern
	 *        Pattern being edited
	 * @param parameter
	 *        Parameter being edited
	 * @param existingRelationships
	 *        Existing relationships returned by the dialog
	 * @param oldArgument
	 *        Old argument if doing single selection, if null, then multiple selection
	 * @return Status from add/replace values
	 */
	private static IStatus addExistingRelationships(AbstractPatternInstance pattern,
			IParameterDescriptor parameter, List existingRelationships, Object oldArgument)
	{
		AbstractParameterArgument[] existing_array = new AbstractParameterArgument[existingRelationships
			.size()];
		int i = 0;
		for (Iterator iter = existingRelationships.iterator(); iter.hasNext();)
		{
			Object element = (Object)iter.next();
			// Each relationship chosen in the dialog is wrapped as an argument in the order the
			// dialog returned it.
			existing_array[i++] = new ParameterArgument(element);
		}
		IStatus stat = null;
		// A non-null oldArgument means single selection, so the old value is replaced. A null
		// oldArgument means the selections are added alongside the current arguments.
		if (oldArgument != null)
		{
			// replace is smart enough to know when to do an add
			stat = pattern.replaceArguments(parameter,
				new ParameterArgument(oldArgument), existing_array);
			FeedbackToUser.ProcessCommandResults(stat);
		}
		else
		{
			stat = pattern.addArguments(parameter, existing_array);
			FeedbackToUser.ProcessCommandResults(stat);
		}

		return stat;
	}

	private static CommandResult bindExistingRelationshipsCmd(IProgressMonitor progressMonitor,
			AbstractPatternInstance pattern, IParameterDescriptor parameter, List existingRelationships)
	{
		TemplateArgumentBindCommand cmd = new TemplateArgumentBindCommand(parameter,
			existingRelationships.toArray(), pattern, null);
		if (cmd != null)
		{
			if (cmd.isExecutable())
			{
				cmd.execute(progressMonitor);
			}
		}
		// The command result is returned whether or not the command executed.
		CommandResult result = cmd.getCommandResult();
		return result;
	}

	/**
	 * Creates an image and name for an argument if it does not already exist
	 * 
	 * @param descriptor
	 * @param argument
	 * @return Name or image for argument
	 */
	public static String createImageForArgument(IParameterDescriptor descriptor,
			AbstractParameterArgument argument)
	{
		String result = argument.getImage();
		// A generated name is built only when the image is null, empty or contains "Unnamed ". For
		// any other image, the existing text is returned unchanged.
		if (result == null || result.length() < 1 || result.indexOf("Unnamed ") >= 0) //$NON-NLS-1$
		{
			// Only relationship-typed parameters get a generated name. Other types keep the
			// original image, which may be null.
			if (UML2Package.eINSTANCE.getRelationship().isSuperTypeOf(
				descriptor.getType().getEClass()))
			{
				Relationship assoc = (Relationship)argument.getValue();
				Collection els = assoc.getRelatedElements();
				Iterator iter = els.iterator();
				// At least one related element is required here, otherwise next() throws
				// NoSuchElementException.
				NamedElement el = (NamedElement)iter.next();
				result = STR_OPEN_PAREN + el.getName();
				while (iter.hasNext())
				{
					el = (NamedElement)iter.next();
					result += el.getName();
				}
				// Names are joined with no separator between the localized parentheses.
				result += STR_CLOSE_PAREN;
			}
		}

		return result;
	}
}
