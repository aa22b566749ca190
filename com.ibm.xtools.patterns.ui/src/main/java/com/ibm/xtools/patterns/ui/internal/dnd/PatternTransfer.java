package com.ibm.xtools.patterns.ui.internal.dnd;

import com.ibm.xtools.patterns.core.IParameterDescriptor;
import com.ibm.xtools.patterns.core.IPatternDescriptor;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;

/**
 * The transfer of a pattern, or of one of its parameters, dragged from the Pattern Explorer.
 * Drags stay inside the workbench, so the pattern and parameter are held here; the data of a
 * drop is this transfer itself.
 */
public class PatternTransfer extends ByteArrayTransfer {

	private static final String TYPE_NAME = "com.ibm.xtools.patterns.ui.PatternTransfer"; //$NON-NLS-1$

	private static final int TYPE_ID = registerType(TYPE_NAME);

	private static final PatternTransfer instance = new PatternTransfer();

	private static IPatternDescriptor pattern;

	private static IParameterDescriptor parameter;

	private PatternTransfer() {
		// one instance
	}

	/**
	 * @return the one instance
	 */
	public static PatternTransfer getInstance() {
		return instance;
	}

	/**
	 * Holds what is dragged.
	 * 
	 * @param draggedPattern the pattern
	 * @param draggedParameter the parameter, or null where the pattern itself is dragged
	 */
	public static void setDragged(IPatternDescriptor draggedPattern, IParameterDescriptor draggedParameter) {
		pattern = draggedPattern;
		parameter = draggedParameter;
	}

	/**
	 * @return the pattern dragged
	 */
	public static IPatternDescriptor getPattern() {
		return pattern;
	}

	/**
	 * @return the parameter dragged, or null
	 */
	public static IParameterDescriptor getParameter() {
		return parameter;
	}

	protected int[] getTypeIds() {
		return new int[] {TYPE_ID};
	}

	protected String[] getTypeNames() {
		return new String[] {TYPE_NAME};
	}

	protected void javaToNative(Object object, TransferData transferData) {
		super.javaToNative(TYPE_NAME.getBytes(), transferData);
	}

	protected Object nativeToJava(TransferData transferData) {
		super.nativeToJava(transferData);
		return this;
	}
}
