/*
 * Checks the model rules that other profiles and pages depend on. Reflective feature ids must
 * match the typed accessors, checked through ModelRules. Visitors must walk artifacts and
 * activities depth first and stop when asked. The DOM navigator must skip related-asset references
 * that resolve to no artifact.
 */
package com.ibm.xtools.ras.profile.defauld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ibm.xtools.ras.profile.defauld.defaultprofile.Activity;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofileFactory;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofilePackage;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.navigation.VisitorStatus;
import com.ibm.xtools.ras.profile.defauld.navigation.internal.DOMAssetNavigator;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The rules of the default profile model that the other profiles and pages rest on.
 */
public class ModelRulesTest
{
	@BeforeAll
	static void startPlatform()
		throws Exception
	{
		// Needed because ModelRules reads the plugin.xml registration from the extension registry.
		TestPlatform.start();
	}

	/**
	 * Each feature read and written reflectively, by its id, is the one that the typed accessor of
	 * its name reads: the hand-numbered implementations follow the package's feature order.
	 */
	@Test
	void featureIdsMatchTheTypedAccessors()
		throws Exception
	{
		ModelRules.assertFeatureIdsMatchTheTypedAccessors(DefaultprofilePackage.eINSTANCE);
	}

	@Test
	void visitorsGoDepthFirstAndStopWhenAsked()
	{
		DefaultprofileFactory factory = DefaultprofileFactory.eINSTANCE;
		Solution solution = factory.createSolution();
		Artifact models = artifact(solution.getArtifact(), "models"); //$NON-NLS-1$
		artifact(models.getArtifact(), "a.emx"); //$NON-NLS-1$
		artifact(models.getArtifact(), "b.emx"); //$NON-NLS-1$
		artifact(solution.getArtifact(), "readme"); //$NON-NLS-1$

		List visited = new ArrayList();
		// The tree is models(a.emx, b.emx) then readme, so a depth-first visit, parent before
		// children, yields models, a.emx, b.emx, readme.
		assertEquals(VisitorStatus.VISIT_CHILDREN, solution.accept(a -> {
			visited.add(a.getName());
			return VisitorStatus.VISIT_CHILDREN;
		}));
		assertEquals(List.of("models", "a.emx", "b.emx", "readme"), visited); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		visited.clear();
		// Stopping at a.emx skips b.emx and readme, and STOP_VISITING is passed up as the result
		// of the solution's accept.
		assertEquals(VisitorStatus.STOP_VISITING, solution.accept(a -> {
			visited.add(a.getName());
			return "a.emx".equals(a.getName()) ? VisitorStatus.STOP_VISITING : VisitorStatus.VISIT_CHILDREN; //$NON-NLS-1$
		}));
		assertEquals(List.of("models", "a.emx"), visited); //$NON-NLS-1$ //$NON-NLS-2$

		Activity activity = factory.createActivity();
		Activity inner = factory.createActivity();
		activity.getActivity().add(inner);
		visited.clear();
		// Activities nest the same way: the outer activity is visited before the inner one.
		assertEquals(VisitorStatus.VISIT_CHILDREN, activity.accept(a -> {
			visited.add(a);
			return VisitorStatus.VISIT_CHILDREN;
		}));
		assertEquals(List.of(activity, inner), visited);

		IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> models.accept(null));
		// A null visitor is refused at the first accept with this exact message.
		assertEquals("The parameter visitor must not be null.", e.getMessage()); //$NON-NLS-1$
	}

	/**
	 * Appends a named artifact to any artifact list and returns it, so children can be added under
	 * it.
	 */
	private static Artifact artifact(List list, String name)
	{
		Artifact artifact = DefaultprofileFactory.eINSTANCE.createArtifact();
		artifact.setName(name);
		list.add(artifact);
		return artifact;
	}

	@Test
	void relatedAssetThatLeadsNowhereIsSkipped()
		throws Exception
	{
		// Adds two related assets around the existing one: one before it, pointing at the nested
		// bank.emx, and one after it, pointing at @artifact.7, which the two-artifact solution
		// lacks. Only the references that resolve remain, in document order.
		String manifest = DefaultProfileTest.MANIFEST.replace("@artifact.1\"", "@artifact.1\"/><relatedAsset reference=\"//@solution/@artifact.7\"") //$NON-NLS-1$ //$NON-NLS-2$
			.replace("<relatedAsset name", "<relatedAsset reference=\"//@solution/@artifact.0/@artifact.0\"/><relatedAsset name"); //$NON-NLS-1$ //$NON-NLS-2$
		// Parsed by a plain DocumentBuilderFactory, with no model loaded, so the navigator
		// resolves the fragments on the DOM alone.
		String[] references = DOMAssetNavigator.getResolvedRelatedAssetReferences(DocumentBuilderFactory.newInstance()
			.newDocumentBuilder().parse(new ByteArrayInputStream(manifest.getBytes(StandardCharsets.UTF_8))));
		assertEquals(List.of("models/bank.emx", "core/core.rmd"), List.of(references)); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
