package com.ibm.xtools.transform.uml2.java.internal;

import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;
import com.ibm.xtools.transform.core.Transform;
import com.ibm.xtools.transform.uml2.IsSubtypeOfKindCondition;
import com.ibm.xtools.transform.uml2.UMLTransform;
import com.ibm.xtools.transform.uml2.java.internal.model.CompilationUnitProxy;
import com.ibm.xtools.transform.uml2.java.internal.rules.ClassRule;
import com.ibm.xtools.transform.uml2.java.internal.rules.ImplementationRule;
import com.ibm.xtools.transform.uml2.java.internal.rules.InterfaceRule;
import com.ibm.xtools.transform.uml2.java.internal.rules.JavaTransformRule;
import com.ibm.xtools.transform.uml2.java.internal.rules.OperationRule;
import com.ibm.xtools.transform.uml2.java.internal.rules.PropertyRule;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.UML2Package;

/**
 * The UML to Java transformation: one Java compilation unit (JDOM) per UML class and interface
 * of the source (a model, package, classifier, or a list of them), written into the target
 * container (a Java project's first source folder, a workspace folder or other project, or a folder
 * of the file system) when the run is over.
 * <p>
 * It runs three passes, each over all the classifiers: {@link #TYPE_TRANSFORM} (the class and
 * interface rules make the types, into the type map of the run), {@link #MEMBER_TRANSFORM}
 * (fed with each classifier's attributes, operations and implementations, each to the transform
 * of its kind: {@link #PROPERTY_TRANSFORM}, {@link #OPERATION_TRANSFORM},
 * {@link #IMPLEMENTATION_TRANSFORM}; an implementation runs with the type of its class as the
 * target container) and {@link #CLASSIFIER_TRANSFORM} (empty
 * here: the rules that transformation extensions add for classifiers whose members are made).
 * Extensions add rules to these transforms by their ids.
 */
public class UML2JavaTransform extends UMLTransform {

	/** The id of the transformation. */
	public static final String TRANSFORMATION_ID = "com.ibm.xtools.transform.uml2.java.transformation"; //$NON-NLS-1$

	/** The id of the transform that makes the types of the classifiers. */
	public static final String TYPE_TRANSFORM = "com.ibm.xtools.transform.uml2.java.TypeTransform"; //$NON-NLS-1$

	/** The id of the transform of the classifiers whose members are made. */
	public static final String CLASSIFIER_TRANSFORM = "com.ibm.xtools.transform.uml2.java.ClassifierTransform"; //$NON-NLS-1$

	/** The id of the transform of the members of the classifiers. */
	public static final String MEMBER_TRANSFORM = "com.ibm.xtools.transform.uml2.java.MemberTransform"; //$NON-NLS-1$

	/** The id of the transform of the attributes, in the member transform. */
	public static final String PROPERTY_TRANSFORM = "com.ibm.xtools.transform.uml2.java.PropertyTransform"; //$NON-NLS-1$

	/** The id of the transform of the operations, in the member transform. */
	public static final String OPERATION_TRANSFORM = "com.ibm.xtools.transform.uml2.java.OperationTransform"; //$NON-NLS-1$

	/** The id of the transform of the implementations, in the member transform. */
	public static final String IMPLEMENTATION_TRANSFORM = "com.ibm.xtools.transform.uml2.java.ImplementationTransform"; //$NON-NLS-1$

	private static final String SOURCE = "CONTEXT_SOURCE"; //$NON-NLS-1$

	private static final String TARGET_CONTAINER = "CONTEXT_TARGET_CONTAINER"; //$NON-NLS-1$

	/**
	 * @param descriptor
	 *            the transformation's descriptor
	 */
	public UML2JavaTransform(ITransformationDescriptor descriptor) {
		super(descriptor);
		Transform types = new Transform(TYPE_TRANSFORM);
		types.add(new ClassRule());
		types.add(new InterfaceRule());
		add(types);
		Transform members = new Transform(MEMBER_TRANSFORM) {

			public ITransformContext createContext(ITransformContext parentContext) {
				ITransformContext context = super.createContext(parentContext);
				Object source = parentContext.getSource();
				if (source instanceof org.eclipse.uml2.Implementation)
					context.setPropertyValue(TARGET_CONTAINER, JavaTransformRule.getTypeMap(parentContext).get(
						((org.eclipse.uml2.Implementation) source).getImplementingClassifier()));
				return context;
			}
		};
		members.add(kindTransform(PROPERTY_TRANSFORM, UML2Package.eINSTANCE.getProperty(), new PropertyRule()));
		members.add(kindTransform(OPERATION_TRANSFORM, UML2Package.eINSTANCE.getOperation(), new OperationRule()));
		members.add(kindTransform(IMPLEMENTATION_TRANSFORM, UML2Package.eINSTANCE.getImplementation(),
			new ImplementationRule()));
		registerTransform(members);
		Transform memberPass = new Transform(MEMBER_TRANSFORM + ".pass"); //$NON-NLS-1$
		memberPass.add(new MemberExtractor(members));
		add(memberPass);
		add(new Transform(CLASSIFIER_TRANSFORM));
	}

	/**
	 * @return a transform of the elements of a kind (and its subtypes), holding the rule
	 */
	private static Transform kindTransform(String id, EClass kind, JavaTransformRule rule) {
		Transform transform = new Transform(id);
		transform.setAcceptCondition(new IsSubtypeOfKindCondition(kind));
		transform.add(rule);
		return transform;
	}

	/**
	 * Runs the passes on the classifiers of the source, then writes the compilation units. The
	 * list of the classifiers is the one item of the source, so that each pass runs on all of them
	 * before the next.
	 */
	public void execute(ITransformContext context) throws Exception {
		Object source = context.getSource();
		List classifiers = new ArrayList();
		collectClassifiers(source, classifiers);
		context.setPropertyValue(SOURCE, Collections.singletonList(classifiers));
		try {
			super.execute(context);
		} finally {
			context.setPropertyValue(SOURCE, source);
		}
		write(context);
	}

	private static void collectClassifiers(Object source, List classifiers) {
		if (source instanceof Collection) {
			for (Iterator i = ((Collection) source).iterator(); i.hasNext();)
				collectClassifiers(i.next(), classifiers);
		} else if (source instanceof EObject && isJavaType((EObject) source)) {
			if (!classifiers.contains(source))
				classifiers.add(source);
		} else if (source instanceof org.eclipse.uml2.Package) {
			collectClassifiers(((org.eclipse.uml2.Package) source).getOwnedMembers(), classifiers);
		}
	}

	private static boolean isJavaType(EObject element) {
		return element.eClass() == UML2Package.eINSTANCE.getClass_() || element instanceof Interface;
	}

	/**
	 * Writes each compilation unit of the run into its package's folder of the target container.
	 */
	protected void write(ITransformContext context) throws IOException, CoreException {
		Object target = context.getTargetContainer();
		if (target instanceof IProject && ((IProject) target).hasNature(JavaCore.NATURE_ID))
			target = JavaCore.create((IProject) target);
		if (target instanceof IJavaProject)
			target = getSourceFolder((IJavaProject) target);
		for (Iterator i = JavaTransformRule.getUnitMap(context).entrySet().iterator(); i.hasNext();) {
			java.util.Map.Entry entry = (java.util.Map.Entry) i.next();
			CompilationUnitProxy unit = (CompilationUnitProxy) entry.getValue();
			String folder = unit.getPackageName().replace('.', '/');
			String fileName = ((Classifier) entry.getKey()).getName() + ".java"; //$NON-NLS-1$
			byte[] contents = unit.getContents().getBytes(StandardCharsets.UTF_8);
			if (target instanceof File) {
				File file = new File(new File((File) target, folder), fileName);
				file.getParentFile().mkdirs();
				Files.write(file.toPath(), contents);
			} else if (target instanceof IContainer) {
				IContainer container = (IContainer) target;
				if (folder.length() > 0) {
					String[] segments = folder.split("/"); //$NON-NLS-1$
					for (int s = 0; s < segments.length; s++) {
						IFolder next = container.getFolder(new Path(segments[s]));
						if (!next.exists())
							next.create(true, true, null);
						container = next;
					}
				}
				IFile file = container.getFile(new Path(fileName));
				if (file.exists())
					file.setContents(new ByteArrayInputStream(contents), true, true, null);
				else
					file.create(new ByteArrayInputStream(contents), true, null);
			}
		}
	}

	private static IContainer getSourceFolder(IJavaProject project) throws CoreException {
		IPackageFragmentRoot[] roots = project.getPackageFragmentRoots();
		for (int i = 0; i < roots.length; i++)
			if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE && roots[i].getResource() instanceof IContainer)
				return (IContainer) roots[i].getResource();
		return project.getProject();
	}

	/**
	 * Gives the attributes, operations and implementations of a classifier.
	 */
	private static class MemberExtractor extends AbstractContentExtractor {

		MemberExtractor(Transform members) {
			super("com.ibm.xtools.transform.uml2.java.MemberExtractor", members); //$NON-NLS-1$
		}

		public Collection execute(ITransformContext context) {
			List result = new ArrayList();
			Object source = context.getSource();
			if (source instanceof org.eclipse.uml2.Class) {
				result.addAll(((org.eclipse.uml2.Class) source).getOwnedAttributes());
				result.addAll(((org.eclipse.uml2.Class) source).getOwnedOperations());
				result.addAll(((org.eclipse.uml2.Class) source).getImplementations());
			} else if (source instanceof Interface) {
				result.addAll(((Interface) source).getOwnedAttributes());
				result.addAll(((Interface) source).getOwnedOperations());
			}
			return result;
		}
	}
}
