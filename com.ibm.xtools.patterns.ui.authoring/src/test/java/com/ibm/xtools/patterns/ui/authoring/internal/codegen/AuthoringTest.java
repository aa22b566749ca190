package com.ibm.xtools.patterns.ui.authoring.internal.codegen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.patterns.core.internal.util.PatternMultiplicity;
import com.ibm.xtools.patterns.ui.authoring.internal.codegen.impl.AuthoringJMerger;
import com.ibm.xtools.patterns.ui.authoring.internal.codegen.impl.LibraryDataImpl;
import com.ibm.xtools.patterns.ui.authoring.internal.codegen.impl.LibraryTemplateClass;
import com.ibm.xtools.patterns.ui.authoring.internal.codegen.impl.PatternTemplateClass;
import com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.ICodeGen;
import com.ibm.xtools.patterns.ui.authoring.internal.codegen.interfaces.IPatternData;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringParameterDependency;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPattern;
import com.ibm.xtools.patterns.ui.authoring.internal.common.AuthoringPatternParameter;
import com.ibm.xtools.patterns.ui.authoring.internal.dialogs.ParameterTypeChecker;
import com.ibm.xtools.patterns.ui.authoring.internal.dialogs.PatternDefaultNames;
import com.ibm.xtools.patterns.ui.authoring.internal.validators.MultiplicityValidator;
import com.ibm.xtools.patterns.ui.authoring.internal.validators.ParameterNameValidator;
import com.ibm.xtools.patterns.ui.authoring.internal.validators.PatternNameValidator;
import com.ibm.xtools.patterns.ui.authoring.internal.validators.VersionValidator;

import java.util.Arrays;
import java.util.Collections;

import org.eclipse.emf.codegen.jmerge.JControlModel;
import org.junit.jupiter.api.Test;

/**
 * Without a workspace: the authoring model of a pattern's parameters and their
 * dependencies, the Java that the templates generate for a pattern and its library (as the
 * library's discovery reads it), and the checks of the authoring dialogs.
 */
public class AuthoringTest {

	private final ParameterTypeChecker types = new ParameterTypeChecker();

	private AuthoringPattern pattern() {
		AuthoringPattern pattern = new AuthoringPattern(null, "Observer", ""); //$NON-NLS-1$ //$NON-NLS-2$
		pattern.setPatternPackage("sample.patterns"); //$NON-NLS-1$
		return pattern;
	}

	private AuthoringPatternParameter parameter(AuthoringPattern pattern, String name) {
		return new AuthoringPatternParameter(pattern, types.findType("Class"), name, PatternMultiplicity.ONE, null, 0); //$NON-NLS-1$
	}

	@Test
	void parametersAndDependenciesOfAPattern() {
		AuthoringPattern pattern = pattern();
		AuthoringPatternParameter subject = parameter(pattern, "Subject"); //$NON-NLS-1$
		AuthoringPatternParameter observer = parameter(pattern, "Observer"); //$NON-NLS-1$
		assertEquals(Arrays.asList(subject, observer), pattern.getParametersBySequence());
		assertEquals("sample.patterns.Observer", pattern.getIdentifier()); //$NON-NLS-1$
		assertSame(observer, pattern.getParamByName("Observer")); //$NON-NLS-1$
		assertSame(subject, pattern.getParamById("Subject")); //$NON-NLS-1$
		observer.setName("Listener"); //$NON-NLS-1$
		assertSame(observer, pattern.getParamByName("Listener")); //$NON-NLS-1$
		assertNull(pattern.getParamByName("Observer")); //$NON-NLS-1$
		// a name another parameter has is refused
		observer.setName("Subject"); //$NON-NLS-1$
		assertEquals("Listener", observer.getName()); //$NON-NLS-1$
		assertEquals("Parameter1", PatternDefaultNames.generate(PatternDefaultNames.PARAMETER_NAME, pattern, //$NON-NLS-1$
			AuthoringPatternParameter.class));

		AuthoringParameterDependency uses = new AuthoringParameterDependency(observer, subject);
		// true where the dependencies are accepted, as the parameter dialog takes it
		assertTrue(pattern.checkParameterDependency(Collections.singletonList(uses)));
		pattern.modifyParameterDependency(Collections.singletonList(uses));
		assertEquals(Collections.singletonList(subject), pattern.getSupplierParameters(observer));
		assertEquals(Collections.singletonList(observer), pattern.getConsumerParameters(subject));
		// the way back would be a cycle, and so would a parameter on itself
		assertFalse(pattern.checkParameterDependency(Collections.singletonList(new AuthoringParameterDependency(subject, observer))));
		assertFalse(pattern.checkParameterDependency(Collections.singletonList(new AuthoringParameterDependency(subject, subject))));
		// moved onto the dialog's list and back off, a dependency is not kept
		pattern.modifyParameterDependency(Arrays.asList(new AuthoringParameterDependency(subject, observer, true),
			new AuthoringParameterDependency(subject, observer, false)));
		assertTrue(pattern.getConsumerParameters(observer).isEmpty());

		// moved to another pattern, the parameter leaves the first with its dependencies
		AuthoringPattern other = pattern();
		observer.setParent(other);
		assertEquals(Collections.singletonList(subject), pattern.getParametersBySequence());
		assertTrue(pattern.getConsumerParameters(subject).isEmpty());
		assertSame(observer, other.getParamByName("Listener")); //$NON-NLS-1$
	}

	@Test
	void theTemplatesWriteThePatternAndItsLibrary() {
		AuthoringPattern pattern = pattern();
		AuthoringPatternParameter subject = parameter(pattern, "Subject"); //$NON-NLS-1$
		AuthoringPatternParameter observer = parameter(pattern, "Observer"); //$NON-NLS-1$
		pattern.modifyParameterDependency(Collections.singletonList(new AuthoringParameterDependency(observer, subject)));
		IPatternData data = PatternGenerator.pattern(pattern);
		assertEquals(2, data.getParameters().length);
		assertSame(data.getParameterById("Subject"), data.getParameterById("Observer").getSuppliers()[0]); //$NON-NLS-1$ //$NON-NLS-2$

		String code = new PatternTemplateClass().generate(data);
		assertTrue(code.contains("package sample.patterns;")); //$NON-NLS-1$
		assertTrue(code.contains("public class Observer")); //$NON-NLS-1$
		assertTrue(code.contains("PATTERN_ID = \"sample.patterns.Observer\"")); //$NON-NLS-1$
		assertTrue(code.contains("new PatternIdentity(")); //$NON-NLS-1$
		assertTrue(code.contains("class Subject")); //$NON-NLS-1$

		LibraryDataImpl library = new LibraryDataImpl(null, "sample.lib.PatternLibrary"); //$NON-NLS-1$
		library.addPattern(data);
		String libraryCode = new LibraryTemplateClass().generate(library);
		assertTrue(libraryCode.contains("package sample.lib;")); //$NON-NLS-1$
		assertTrue(libraryCode.contains("public class PatternLibrary extends AbstractPatternLibrary")); //$NON-NLS-1$
		// qualified, as the discovery reads the pattern classes back
		assertTrue(libraryCode.contains("new sample.patterns.Observer(this)")); //$NON-NLS-1$
		assertNotNull(library.getPatterns()[0].getParent());
	}

	@Test
	void regeneratingKeepsTheUserDoc() {
		AuthoringPattern pattern = pattern();
		parameter(pattern, "Subject"); //$NON-NLS-1$
		IPatternData data = PatternGenerator.pattern(pattern);
		data.setCodegenDirective(ICodeGen.CODEGEN_UPDATE);
		String code = new PatternTemplateClass().generate(data);
		// merged as the generator merges a class already there, by the plug-in's rules
		AuthoringJMerger merger = new AuthoringJMerger();
		merger.setControlModel(new JControlModel(getClass().getResource("/codegen/merge.xml").toString())); //$NON-NLS-1$
		merger.setSourceCompilationUnit(merger.createCompilationUnitForContents(code));
		merger.setTargetCompilationUnit(merger.createCompilationUnitForContents(
			code.replaceFirst("<!-- begin-user-doc -->", "<!-- begin-user-doc -->\n\t * Mine."))); //$NON-NLS-1$ //$NON-NLS-2$
		merger.merge();
		assertTrue(merger.getTargetCompilationUnitContents().contains("Mine.")); //$NON-NLS-1$
	}

	@Test
	void theDialogsCheckMultiplicitiesVersionsAndNames() {
		MultiplicityValidator multiplicity = new MultiplicityValidator();
		assertNull(multiplicity.isValid("1")); //$NON-NLS-1$
		assertNull(multiplicity.isValid("0..*")); //$NON-NLS-1$
		assertNull(multiplicity.isValid("1..3")); //$NON-NLS-1$
		assertNotNull(multiplicity.isValid("3..1")); //$NON-NLS-1$
		assertNotNull(multiplicity.isValid("many")); //$NON-NLS-1$
		assertNotNull(multiplicity.isValid("1..99999999999999999999")); //$NON-NLS-1$
		VersionValidator version = new VersionValidator();
		assertNull(version.isValid("1.0.0")); //$NON-NLS-1$
		assertNotNull(version.isValid("1.x")); //$NON-NLS-1$
		ParameterNameValidator names = new ParameterNameValidator(Collections.singletonMap("Subject", null), "Subject"); //$NON-NLS-1$ //$NON-NLS-2$
		assertNull(names.isValid("Subject")); //$NON-NLS-1$
		assertNotNull(new ParameterNameValidator(Collections.singletonMap("Subject", null), null).isValid("Subject")); //$NON-NLS-1$ //$NON-NLS-2$
		assertNotNull(names.isValid(" ")); //$NON-NLS-1$
		assertEquals("A pattern's name cannot hold the character :.", new PatternNameValidator(Collections.EMPTY_MAP, null).isValid("a:b")); //$NON-NLS-1$ //$NON-NLS-2$
		assertNotNull(types.findType("java.lang.String")); //$NON-NLS-1$
		assertNull(types.findType("NoSuchType")); //$NON-NLS-1$
	}
}
