// Stands in for the host's model services layer core composite of model action commands.
package com.ibm.xtools.msl.core.internal.command;

/**
 * Model action commands run one after the other in one undo interval.
 */
public class CompositeModelActionCommand extends CompositeModelCommand {

	/**
	 * Creates an empty composite with the label.
	 */
	public CompositeModelActionCommand(String label) {
		super(label);
	}
}
