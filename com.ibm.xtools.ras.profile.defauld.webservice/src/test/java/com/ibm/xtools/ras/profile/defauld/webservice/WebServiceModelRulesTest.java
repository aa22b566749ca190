package com.ibm.xtools.ras.profile.defauld.webservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ibm.xtools.ras.profile.defauld.ModelRules;
import com.ibm.xtools.ras.profile.core.IRASVersionUpdateService;
import com.ibm.xtools.ras.profile.core.internal.RASProfileInformationReader;
import com.ibm.xtools.ras.profile.core.internal.RASVersionUpdateService;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.DefaultwebserviceprofileFactory;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.DefaultwebserviceprofilePackage;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Design;
import com.ibm.xtools.ras.profile.defauld.webservice.defaultwebserviceprofile.Solution;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.Artifact;
import com.ibm.xtools.ras.profile.defauld.defaultprofile.DefaultprofileFactory;
import com.ibm.xtools.ras.profile.defauld.navigation.VisitorStatus;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

/**
 * The rules of the Web Service profile that its jobs rest on: the package's feature order against
 * the hand-numbered implementations, the walk of the artifacts, and which manifests are raised.
 */
public class WebServiceModelRulesTest
{
	@BeforeAll
	static void startPlatform()
		throws Exception
	{
		WebServiceProfileTest.startPlatform();
	}

	/**
	 * Each feature read and written reflectively, by its id, is the one that the typed accessor of
	 * its name reads; the package is the one that the plugin.xml registers for its namespace.
	 */
	@Test
	void featureIdsMatchTheTypedAccessors()
		throws Exception
	{
		ModelRules.assertFeatureIdsMatchTheTypedAccessors(DefaultwebserviceprofilePackage.eINSTANCE);
	}

	@Test
	void solutionWalkVisitsItsPartsAndStopsWhenAsked()
	{
		DefaultwebserviceprofileFactory factory = DefaultwebserviceprofileFactory.eINSTANCE;
		Solution solution = factory.createSolution();
		solution.getArtifact().add(artifact(DefaultprofileFactory.eINSTANCE.createArtifact(), "readme")); //$NON-NLS-1$
		Design design = factory.createDesign();
		design.getModel().add(artifact(factory.createModel(), "model")); //$NON-NLS-1$
		design.getDiagram().add(artifact(factory.createDiagram(), "diagram")); //$NON-NLS-1$
		design.getArtifact().add(artifact(DefaultprofileFactory.eINSTANCE.createArtifact(), "design")); //$NON-NLS-1$
		design.getInterfaceSpec().add(factory.createInterfaceSpec());
		solution.setDesign(design);
		solution.setTest(factory.createTest());
		solution.getTest().getArtifact().add(artifact(DefaultprofileFactory.eINSTANCE.createArtifact(), "test")); //$NON-NLS-1$
		solution.setRequirements(factory.createRequirements());
		solution.getRequirements().getUseCase().add(artifact(factory.createUseCase(), "use case")); //$NON-NLS-1$
		solution.getRequirements().getArtifact().add(artifact(DefaultprofileFactory.eINSTANCE.createArtifact(), "spec")); //$NON-NLS-1$

		List visited = new ArrayList();
		assertEquals(VisitorStatus.VISIT_CHILDREN, solution.accept(a -> {
			visited.add(a.getName());
			return VisitorStatus.VISIT_CHILDREN;
		}));
		assertEquals(List.of("readme", "design", "diagram", "model", "spec", "use case", "test"), visited); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
		visited.clear();
		assertEquals(VisitorStatus.STOP_VISITING, solution.accept(a -> {
			visited.add(a.getName());
			return "diagram".equals(a.getName()) ? VisitorStatus.STOP_VISITING : VisitorStatus.VISIT_CHILDREN; //$NON-NLS-1$
		}));
		assertEquals(List.of("readme", "design", "diagram"), visited); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> design.accept(null));
		assertEquals("The parameter visitor must not be null.", e.getMessage()); //$NON-NLS-1$
	}

	private static Artifact artifact(Artifact artifact, String name)
	{
		artifact.setName(name);
		return artifact;
	}

	/**
	 * Only a manifest of version 1.11 under the id of that version is raised; one of another
	 * version, or under the present id, is left as it is.
	 */
	@Test
	void onlyVersion1dot11IsRaised()
		throws Exception
	{
		IRASVersionUpdateService service = RASVersionUpdateService.getInstance();
		Document older = parse(WebServiceProfileTest.MANIFEST.replace(WebServiceProfileTest.PROFILE_ID, WebServiceProfileTest.PROFILE_ID_1DOT11)
			.replace("versionMinor=\"12\"", "versionMinor=\"10\"")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals(1, service.getUpdaters(older).length);
		RASProfileInformationReader reader = new RASProfileInformationReader(service.update(older));
		assertEquals(10, reader.getMinorVersion());
		assertEquals(WebServiceProfileTest.PROFILE_ID_1DOT11, reader.getProfileId());
		assertEquals(0, service.getUpdaters(parse(WebServiceProfileTest.MANIFEST)).length);
		Document rasXml = parse("<asset name=\"a\"><profile id-history=\"" + WebServiceProfileTest.PROFILE_ID_1DOT11 //$NON-NLS-1$
			+ "\" version-major=\"1\" version-minor=\"10\"/></asset>"); //$NON-NLS-1$
		assertSame(rasXml, service.update(rasXml));
		Document present = parse(WebServiceProfileTest.MANIFEST.replace("versionMinor=\"12\"", "versionMinor=\"11\"")); //$NON-NLS-1$ //$NON-NLS-2$
		assertSame(present, service.update(present));
		assertEquals(11, new RASProfileInformationReader(present).getMinorVersion());
	}

	private static Document parse(String text)
		throws Exception
	{
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
	}
}
