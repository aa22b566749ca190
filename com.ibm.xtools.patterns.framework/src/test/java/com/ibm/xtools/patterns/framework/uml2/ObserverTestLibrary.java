/*
 * Defines the Observer pattern that the tests apply. Its constructor makes four parameters and one
 * dependency, handing each of them the pattern or the two parameters it links. The subject's
 * expand methods add and take away a keyword on the bound class. The dependency's update methods
 * make and delete usages between observer and subject classes. PatternInstanceTest binds values
 * through the framework and checks that the keyword and the usages follow the bindings. It also
 * reads the static expansion count kept here.
 */
package com.ibm.xtools.patterns.framework.uml2;

import com.ibm.xtools.patterns.framework.AbstractPatternDependency;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterValue;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.Usage;
import org.eclipse.uml2.UML2Package;

/**
 * The tests' pattern library: one pattern, Observer, whose subject class gets the keyword
 * "subject", each observer class a usage of the subject, and whose notification is an
 * enumeration literal; it also takes integer literals as capacities.
 */
public class ObserverTestLibrary extends AbstractPatternLibrary {

	/**
	 * Shared with PatternInstanceTest, which checks for this keyword on the classes bound as
	 * subject.
	 */
	static final String SUBJECT_KEYWORD = "subject"; //$NON-NLS-1$

	public AbstractPatternDefinition[] getAvailablePatternDefinitions() {
		return new AbstractPatternDefinition[] {new ObserverPattern(this)};
	}

	static class ObserverPattern extends AbstractPatternDefinition {

		ObserverPattern(AbstractPatternLibrary library) {
			// The id is the nested class's binary name, with a '$' before ObserverPattern. The
			// tests look the pattern up by exactly that string and version "1.0".
			super(new PatternIdentity(library, ObserverPattern.class.getName(), "1.0")); //$NON-NLS-1$
			SubjectParameter subject = new SubjectParameter(this);
			ObserverParameter observer = new ObserverParameter(this);
			new CapacityParameter(this);
			new NotificationParameter(this);
			// The observer parameter comes first and the subject second, the same order in which
			// the update methods below receive their values.
			new ObserverUsage(observer, subject);
		}
	}

	static class SubjectParameter extends AbstractPatternParameter {

		/**
		 * Counts calls of expand for a bound value, across all instances and tests. Nothing here
		 * resets it, so a test sets it to zero before the step it measures.
		 */
		static int expansions;

		SubjectParameter(ObserverPattern pattern) {
			super(pattern, new PatternParameterIdentity(SubjectParameter.class.getName()));
		}

		/**
		 * The value must be a UML class, or the cast throws. Returning true reports the expansion
		 * as done.
		 */
		public boolean expand(PatternParameterValue value) {
			expansions++;
			((org.eclipse.uml2.Class) value.getValue()).addKeyword(SUBJECT_KEYWORD);
			return true;
		}

		/**
		 * Takes the keyword away again when a subject value is unbound, which the tests see after
		 * a replace or an unapply.
		 */
		protected boolean expand(PatternParameterValue.Removed value) {
			((org.eclipse.uml2.Class) value.getValue()).removeKeyword(SUBJECT_KEYWORD);
			return true;
		}
	}

	static class ObserverParameter extends AbstractPatternParameter {

		ObserverParameter(ObserverPattern pattern) {
			super(pattern, new PatternParameterIdentity(ObserverParameter.class.getName()));
		}
	}

	static class CapacityParameter extends AbstractPatternParameter {

		CapacityParameter(ObserverPattern pattern) {
			super(pattern, new PatternParameterIdentity(CapacityParameter.class.getName()));
		}
	}

	static class NotificationParameter extends AbstractPatternParameter {

		NotificationParameter(ObserverPattern pattern) {
			super(pattern, new PatternParameterIdentity(NotificationParameter.class.getName()));
		}
	}

	/**
	 * Each observer uses the subject.
	 */
	static class ObserverUsage extends AbstractPatternDependency {

		ObserverUsage(ObserverParameter observer, SubjectParameter subject) {
			super(observer, subject);
		}

		/**
		 * Makes one usage from the observer to the subject in the observer's nearest package,
		 * which is where the tests count usages. No existing usage is looked for, so each call
		 * adds one.
		 */
		public boolean update(PatternParameterValue observer, PatternParameterValue subject) {
			org.eclipse.uml2.Class client = (org.eclipse.uml2.Class) observer.getValue();
			// The Usage metaclass is looked up by its name in the UML2 package and cast to EClass
			// before the member is created.
			Usage usage = (Usage) client.getNearestPackage().createOwnedMember(
				(EClass) UML2Package.eINSTANCE.getEClassifier("Usage")); //$NON-NLS-1$
			usage.getClients().add(client);
			usage.getSuppliers().add(subject.getValue());
			return true;
		}

		public boolean update(PatternParameterValue.Maintained observer, PatternParameterValue.Removed subject) {
			return removeUsage(observer.getValue(), subject.getValue());
		}

		public boolean update(PatternParameterValue.Removed observer, PatternParameterValue.Maintained subject) {
			return removeUsage(observer.getValue(), subject.getValue());
		}

		/**
		 * The owned members are copied first because EcoreUtil.delete removes a usage from that
		 * very list while the loop runs over it. Every usage with this client and this supplier is
		 * deleted. The result is true even when none is found.
		 */
		static boolean removeUsage(Object client, Object supplier) {
			org.eclipse.uml2.Class observer = (org.eclipse.uml2.Class) client;
			for (Iterator i = new ArrayList(observer.getNearestPackage().getOwnedMembers()).iterator(); i.hasNext();) {
				Object member = i.next();
				if (member instanceof Usage && ((Usage) member).getClients().contains(client)
					&& ((Usage) member).getSuppliers().contains(supplier))
					EcoreUtil.delete((Usage) member, true);
			}
			return true;
		}
	}
}
