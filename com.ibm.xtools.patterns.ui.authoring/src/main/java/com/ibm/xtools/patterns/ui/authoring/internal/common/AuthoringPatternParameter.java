package com.ibm.xtools.patterns.ui.authoring.internal.common;

import com.ibm.xtools.patterns.core.IMultiplicity;
import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.ui.authoring.internal.properties.ParameterPropertySource;
import com.ibm.xtools.patterns.ui.authoring.internal.service.AuthoringService;

import java.util.HashSet;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Description of a parameter of a pattern being authored.
 */
public class AuthoringPatternParameter implements AuthoringTreeItem, IAdaptable {

	/** The pattern that owns this parameter. */
	private AuthoringPattern parent;
	/** The type for this parameter. */
	private IPatternMetatype type;
	/** The name of this parameter. */
	private String name;
	/** The default identifier; may differ from name. */
	private String identifier;
	/** The multiplicity for this parameter. */
	private IMultiplicity multiplicity;
	/** The default value for this parameter, if any. */
	private String defaultValue;
	/** A custom description for this parameter, if any. */
	private String description;
	/** A custom class name for this parameter, if any. */
	private String className;
	/** Alternate types supported for this parameter, if any. */
	private IPatternMetatype[] alternateTypes;
	
	/**
	 * Shared by notifyClients and renotifyClients. It is cleared only at the start of a new
	 * change, so the renotify after a veto gets the set the first round left.
	 */
	private HashSet clientSet = new HashSet(); //Temp instance used for notification
	
	/**
	 * Lazily resolved IPropertySource class, looked up by name on first use.
	 */
	static Class iPropertySourceClass;
	
	/**
	 * Creates a new parameter with the given name and type.
	 * 
	 * @param parent	
	 * 			The pattern that owns this parameter.
	 * @param type 
	 *   		The type of this parameter.
	 * @param name
	 *  		The name of this parameter.
	 */
	public AuthoringPatternParameter (AuthoringPattern parent, IPatternMetatype type, String name) {
		this.type = type;
		this.name = name;
		// Called after the fields are set. It registers this parameter with the pattern through
		// addParameter.
		setParent(parent); 
	}
	
	/**
	 * Creates a new parameter with the given name, type and multiplicity.
	 * 
	 * @param parent	
	 * 			The pattern that owns this parameter.
	 * @param type 
	 *   		The type of this parameter.
	 * @param name
	 *  		The name of this parameter.
	 * @param multiplicity
	 * 			The multiplicity of this parameter.
	 * @param defaultValue
	 * 			The default value of this parameter.
	 */
	public AuthoringPatternParameter (AuthoringPattern parent, IPatternMetatype type, String name, IMultiplicity multiplicity,
									  String defaultValue, int position) {
		this.type = type;
		this.name = name;
		this.multiplicity = multiplicity;
		this.defaultValue = defaultValue;
		setParent(parent);
	}
	
	/**
	 * Returns the multiplicity of this parameter.
	 * @return the multiplicity, or <code>null</code> if none was set
	 */
	public IMultiplicity getMultiplicity() {
		return multiplicity;
	}
	
	/**
	 * Returns the name of this parameter.
	 * 
	 * @return the name 
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Returns the type of this parameter.
	 * 
	 * @return the type
	 */
	public IPatternMetatype getType() {
		return type;
	}
	
	/**
	 * Returns the alternate types supported for this parameter.
	 * @return alternate types for this parameter; may be <code>null</code>, if none
	 */
	public IPatternMetatype[] getAlternateTypes() {
		if (alternateTypes == null)
			return null;
		IPatternMetatype [] copyOfAlternateTypes = new IPatternMetatype[alternateTypes.length];
		for (int i = 0; i < alternateTypes.length; i++) {
			copyOfAlternateTypes[i] = alternateTypes[i];	
		}
		return copyOfAlternateTypes;
	}
	
	/**
	 * Sets the multiplicity of this parameter. 
	 * 
	 * @param multiplicity - the new multiplicity for this parameter
	 */
	public void setMultiplicity(IMultiplicity multiplicity) {
		// Each setter follows the same pattern: store the new value and notify. If any client
		// rejects the change, restore the old value and renotify so clients see it.
		IMultiplicity old = this.multiplicity;
		this.multiplicity = multiplicity;
		if (notifyClients("Multiplicity") == false) {
			this.multiplicity= old;
			renotifyClients("Multiplicity");
		}
	}
	
	/**
	 * Sets the name of this parameter. If there is not already an parameter
	 * with the same name, this change the parameter name. Otherwise there is no 
	 * effect
	 * 
	 * @param newName the new name for this parameter
	 */
	public void setName(String newName) {
		//Only change the name if parent is not set or if we don't have a conflict
		if( (parent == null) || (parent.getParamByName(newName) == null) ) {
			// Reached only when there is no parent or no sibling already named newName. A
			// conflicting name is ignored without any notice.
			String oldName = name;
			name = newName;
			if (notifyClients("Name") == false){
				name = oldName;
				renotifyClients("Name");
			} else if (parent != null) {
				// The parent's name index is updated only after clients accept, so a rejected name
				// is never indexed.
				parent.reindexParameterByName(oldName, newName);
			}
		}
	}
	
	/**
	 * Sets the type of this parameter. 
	 * 
	 * @param newType the new type for this parameter
	 */
	public void setType(IPatternMetatype newType) {
		// With a parent set, oldType and newType must be non-null, since getId is called on both.
		// The type cache is swapped before notifying, and the swap is undone on rejection.
		IPatternMetatype oldType = type;
		type = newType;
		if (parent != null) {
			parent.removeTypeFromCache(oldType.getId());
			parent.addTypeToCache(newType.getId());
		}
		if (notifyClients("Type") == false) {
			type = oldType;
			if (parent != null) {
				parent.removeTypeFromCache(newType.getId());
				parent.addTypeToCache(oldType.getId());
			}
			renotifyClients("Type");
		}
	}
	
	/**
	 * Sets a new list of alternate types for this parameter. 
	 * 
	 * @param types the new alternate type list for this parameter
	 */
	public void setAlternateTypes(IPatternMetatype [] types){
		// A null array means no alternate types. Old ids leave the type cache and new ids join it
		// before clients are notified.
		IPatternMetatype[] oldTypes = alternateTypes;
		alternateTypes = types;
		if (parent != null) {
			if (oldTypes != null) {
				for (int i = 0; i < oldTypes.length; i++) {
					parent.removeTypeFromCache(oldTypes[i].getId());
				}
			}
			if (alternateTypes != null) {
				for (int i = 0; i < alternateTypes.length; i++) {
					parent.addTypeToCache(alternateTypes[i].getId());
				}
			}
		}
		if (notifyClients("AlternateType") == false) {
			alternateTypes = oldTypes;
			if (parent != null) {
				// types is the rejected array and alternateTypes has already been restored to
				// oldTypes. This swaps the cache entries back.
				if (types != null) {
					for (int i = 0; i < types.length; i++) {
						parent.removeTypeFromCache(types[i].getId());
					}
				}
				if (alternateTypes != null) {
					for (int i = 0; i < alternateTypes.length; i++) {
						parent.addTypeToCache(alternateTypes[i].getId());
					}
				}
			}
			renotifyClients("AlternateType");
		}
	}

	/**
	 * Gets the class name of this parameter.
	 * 
	 * @return the class name
	 */
	public String getClassName(){
		// Derived from name on first read and then kept. A later rename does not change it, but
		// setClassName(null) makes the next call derive it again.
		if (this.className == null) {
			this.className = AuthoringService.defaultClassName(name);
		}
		return className;
	}
	/**
	 * Sets the class name of this parameter.
	 * 
	 * @param className
	 * 			The new class name.
	 */
	public void setClassName(String className){
		this.className = className;
	}
	
	/**
	 * Gets the default value of this parameter.
	 * 
	 * @return the default value, or <code>null</code> if none
	 */
	public String getDefaultValue() {
		return defaultValue;
	}
	
	/**
	 * Gets the description of this parameter.
	 * 
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	
	/**
	 * Sets the description of this parameter.
	 * 
	 * @param description
	 * 			The new description. 
	 */
	public void setDescription(String description) {
		String old = this.description;
		this.description = description;
		if (notifyClients("Description") == false) {
			this.description = old;
			renotifyClients("Description");
		}
	}
	
	public AuthoringPattern getParent() {
		return parent;
	}

	/**
	 * Detaches from the current pattern first, so the parameter is listed by one pattern at a
	 * time. Passing null leaves it with no parent.
	 */
	public void setParent(AuthoringPattern parent) {
		if (this.parent != null) {
			this.parent.unlinkParameter(this);
			
		}
		this.parent = parent;
		if (this.parent != null) {
			parent.addParameter(this);
		}
	}
	
	/**
	 * Gets the identifier of this parameter.
	 * 
	 * @return the identifier
	 */
	public String getIdentifier() {
		// Defaults to the class name, fixed at the first read.
		if (identifier == null) {
			this.identifier = getClassName();
		}
		return identifier;
	}
	
	public void setIdentifier(String identifier) {
		//Only change the identifier if parent is not set or if we don't have a conflict
		if( (parent == null) || (parent.getParamById(identifier) == null) ) {
			// oldId is null if the identifier was never read or set, and that null is what reaches
			// reindexParameterByIdentifier.
			String oldId = this.identifier;
			this.identifier = identifier;
			if (notifyClients("id") == false){
				this.identifier = oldId;
				renotifyClients("id");
			} else if (parent != null) {
				parent.reindexParameterByIdentifier(oldId, identifier);
			}
		}
	}
	
	/**
	 * Regenerates the source code for this parameter class 
	 * 
	 * @return a status indicating the status of the operation
	 */
	public IStatus generateSourceCode() {
		IStatus status;
		// Code is generated only when the owning pattern's source exists. Otherwise this returns
		// OK without doing anything.
		if (parent != null && parent.isSourceExists()) {
			status = AuthoringService.getInstance().generateCode(this);
		} else {
			status = Status.OK_STATUS;
		}
		return status;
	}
	
	/**
	 * Clears the set of already notified clients and notifies the clients
	 * of the owning project that a property has changed.
	 *
	 * @param propertyName the name of the property that has changed
	 * @return true if the change can continue to be made
	 */
	private boolean notifyClients(String propertyName) {
		clientSet.clear();
		return renotifyClients(propertyName);
	}


	/**
	 * Same processing as in <code>#notifyClients</code> but this is used when
	 * processing is repeated after the first time in as part of an unwind
	 * operation.
	 * 
	 * @param propertyName the name of the property that has changed
	 * @return true if the change can continue to be made
	 */
	private boolean renotifyClients(String propertyName) {
		// With no parent or no project, nobody can reject the change, so it is accepted.
		boolean result = true;
		if (parent != null) {
			if (parent.getProject() != null) {
				result = parent.getProject().notifyClients(this, propertyName, clientSet);
			}
		}
		return result;
	}


	public boolean hasChildren() {
		return false;
	}

	public Object[] getChildren() {
		return null;
	}

	public Object getTreeParent() {
		return getParent();
	}
	
	public String toString() {
		return getName();	
	}

	/**
	 * Return this element adapted to the specified class if possible.
	 * Currently only supports PropertySource.
	 */
	public Object getAdapter(Class key) {
		//Load the IPropertySource class by name on first use
		Class propertySourceClass = iPropertySourceClass;
		// The class is looked up on the first call and cached in a static field for later calls.
		if (propertySourceClass == null) {
			try {
				propertySourceClass = Class.forName("org.eclipse.ui.views.properties.IPropertySource");
			} catch (ClassNotFoundException e) {
				// A missing class is thrown as an Error, not as a checked exception.
				throw new NoClassDefFoundError(e.getMessage());
			}
			iPropertySourceClass = propertySourceClass;
		}
		// IPropertySource is the only supported key, and each call builds a new
		// ParameterPropertySource. Any other key gives null.
		if (key == propertySourceClass) {
			 return new ParameterPropertySource(this);
		}
		return null;
    }
}
