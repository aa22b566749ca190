package com.ibm.xtools.transform.ui.authoring.internal.codegen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.xtools.tests.PluginStarter;
import com.ibm.xtools.transform.ui.authoring.internal.AuthoringPlugin;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Java generation: the code templates that the provider and extension
 * templates load by name, filled in by ParseCodeTemplate, give Java that
 * compiles against the transform core API.
 */
public class CodeTemplateTest {

	@TempDir
	static Path folder;

	@BeforeAll
	static void start() throws Exception {
		PluginStarter.start(new AuthoringPlugin(), "com.ibm.xtools.transform.ui.authoring"); //$NON-NLS-1$
	}

	/** A template that takes its keys from a map, as JavaFileGenUtil's does. */
	static AbstractCodeTemplate template(String file, Map keys) {
		return new AbstractCodeTemplate(file) {
			public String getReplacementString(String key) {
				return (String) keys.get(key);
			}
		};
	}

	/** The template file as the plug-in ships it, under both template directories. */
	static String shipped(String section, String name) throws Exception {
		File file = new File(CodeTemplateTest.class.getResource("/templates_3.4/" + section + "/" + name).toURI()); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(new File(CodeTemplateTest.class.getResource("/templates/" + section + "/" + name).toURI()).isFile()); //$NON-NLS-1$ //$NON-NLS-2$
		return file.getPath();
	}

	static String generate(String section, String name, String packageName, String className) throws Exception {
		Map keys = new HashMap();
		keys.put("packageName", packageName); //$NON-NLS-1$
		keys.put("className", className); //$NON-NLS-1$
		keys.put("pluginid", "org.example.transform"); //$NON-NLS-1$ //$NON-NLS-2$
		String text = new ParseCodeTemplate(template(shipped(section, name), keys)).getContents(null);
		assertTrue(text.startsWith("package " + packageName + ";"), text); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(text.contains("public class " + className + " extends "), text); //$NON-NLS-1$ //$NON-NLS-2$
		assertFalse(text.contains("$"), text); //$NON-NLS-1$
		return text;
	}

	@Test
	void generatedProviderTransformationAndRulesCompile() throws Exception {
		Map sources = new HashMap();
		sources.put("org/example/transform/provider/MyProvider.java", //$NON-NLS-1$
			generate("provider", "ProviderTemplate.java", "org.example.transform.provider", "MyProvider")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		sources.put("org/example/transform/provider/MyTransformation.java", //$NON-NLS-1$
			generate("provider", "TransformationTemplate.java", "org.example.transform.provider", "MyTransformation")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		sources.put("org/example/transform/rules/ClassRule.java", //$NON-NLS-1$
			generate("rule", "UMLRuleTemplate.java", "org.example.transform.rules", "ClassRule")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		sources.put("org/example/transform/rules/MyRule.java", //$NON-NLS-1$
			generate("rule", "RuleTemplate.java", "org.example.transform.rules", "MyRule")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		String uml = generate("provider", "UMLTransformationTemplate.java", "org.example.transform.provider", "MyUMLTransformation"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		assertTrue(uml.contains("addUMLRules(this);") && uml.contains("private void addUMLRules(UMLKindTransform transform) {"), uml); //$NON-NLS-1$ //$NON-NLS-2$
		String extractor = generate("extractor", "ExtractorTemplate.java", "org.example.transform.extractors", "MyExtractor"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		// The extractor base class comes with the transform engine; compile it where the core has it.
		if (getClass().getClassLoader().getResource("com/ibm/xtools/transform/core/AbstractContentExtractor.class") != null) { //$NON-NLS-1$
			sources.put("org/example/transform/extractors/MyExtractor.java", extractor); //$NON-NLS-1$
		}

		List files = new ArrayList();
		for (Object path : sources.keySet()) {
			Path file = folder.resolve((String) path);
			Files.createDirectories(file.getParent());
			Files.writeString(file, (String) sources.get(path));
			files.add(file.toFile());
		}
		JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
		StandardJavaFileManager manager = compiler.getStandardFileManager(null, null, null);
		Iterable<? extends JavaFileObject> units = manager.getJavaFileObjectsFromFiles(files);
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")); //$NON-NLS-1$ //$NON-NLS-2$
		StringWriter out = new StringWriter();
		boolean compiled = compiler.getTask(out, manager, null,
			List.of("-proc:none", "-nowarn", "-classpath", classPath, "-d", folder.resolve("classes").toString()), null, units).call(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		assertTrue(compiled, out.toString());
	}

	@Test
	void keySplitBetweenTwoReadsIsReplaced() throws Exception {
		// The parser reads 1024 characters at a time; this key starts at 1020 and ends at 1030.
		Path file = folder.resolve("Split.java"); //$NON-NLS-1$
		String padding = "/".repeat(1020); //$NON-NLS-1$
		Files.writeString(file, padding + "$className$ $packageName$;"); //$NON-NLS-1$
		Map keys = new HashMap();
		keys.put("className", "Generated"); //$NON-NLS-1$ //$NON-NLS-2$
		keys.put("packageName", "a.b"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(padding + "Generated a.b;", new ParseCodeTemplate(template(file.toString(), keys)).getContents(null)); //$NON-NLS-1$
	}

	@Test
	void loneDollarStaysTextAndLeavesTheNextKeyAlone() throws Exception {
		Path file = folder.resolve("Dollar.java"); //$NON-NLS-1$
		Files.writeString(file, "// costs $5 each\nclass $className$ {}"); //$NON-NLS-1$
		Map keys = new HashMap();
		keys.put("className", "Generated"); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("// costs $5 each\nclass Generated {}", new ParseCodeTemplate(template(file.toString(), keys)).getContents(null)); //$NON-NLS-1$
	}

	@Test
	void missingTemplateFileFails() {
		AbstractCodeTemplate missing = template(folder.resolve("rule/NoSuchTemplate.java").toString(), new HashMap()); //$NON-NLS-1$
		assertThrows(RuntimeException.class, () -> new ParseCodeTemplate(missing).getContents(null));
		assertNull(new ParseCodeTemplate(null).getContents(null));
	}
}
