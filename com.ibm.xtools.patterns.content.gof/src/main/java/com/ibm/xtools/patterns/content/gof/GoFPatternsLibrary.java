package com.ibm.xtools.patterns.content.gof;

import com.ibm.xtools.patterns.content.gof.behavioral.chainOfResponsibility.ChainOfResponsibilityPattern;
import com.ibm.xtools.patterns.content.gof.behavioral.command.CommandPattern;
import com.ibm.xtools.patterns.content.gof.behavioral.interpreter.InterpreterPattern;
import com.ibm.xtools.patterns.content.gof.behavioral.iterator.IteratorPattern;
import com.ibm.xtools.patterns.content.gof.behavioral.mediator.MediatorPattern;
import com.ibm.xtools.patterns.content.gof.behavioral.memento.MementoPattern;
import com.ibm.xtools.patterns.content.gof.behavioral.observer.ObserverPattern;
import com.ibm.xtools.patterns.content.gof.behavioral.state.StatePattern;
import com.ibm.xtools.patterns.content.gof.behavioral.strategy.StrategyPattern;
import com.ibm.xtools.patterns.content.gof.behavioral.templateMethod.TemplateMethodPattern;
import com.ibm.xtools.patterns.content.gof.behavioral.visitor.VisitorPattern;
import com.ibm.xtools.patterns.content.gof.creational.abstractfactory.AbstractFactoryPattern;
import com.ibm.xtools.patterns.content.gof.creational.builder.BuilderPattern;
import com.ibm.xtools.patterns.content.gof.creational.factorymethod.FactoryMethodPattern;
import com.ibm.xtools.patterns.content.gof.creational.prototype.PrototypePattern;
import com.ibm.xtools.patterns.content.gof.creational.singleton.SingletonPattern;
import com.ibm.xtools.patterns.content.gof.structural.adapter.AdapterPattern;
import com.ibm.xtools.patterns.content.gof.structural.bridge.BridgePattern;
import com.ibm.xtools.patterns.content.gof.structural.composite.CompositePattern;
import com.ibm.xtools.patterns.content.gof.structural.decorator.DecoratorPattern;
import com.ibm.xtools.patterns.content.gof.structural.facade.FacadePattern;
import com.ibm.xtools.patterns.content.gof.structural.flyweight.FlyweightPattern;
import com.ibm.xtools.patterns.content.gof.structural.proxy.ProxyPattern;
import com.ibm.xtools.patterns.core.AbstractPatternInstanceProvider;
import com.ibm.xtools.patterns.core.internal.services.definition.PatternService;
import com.ibm.xtools.patterns.framework.AbstractPatternDefinition;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;

import java.util.HashMap;
import java.util.Map;

/**
 * The library of the 23 Gang of Four design patterns, contributed to the pattern service; the
 * contribution catalogues them in the creational, structural and behavioral groups.
 */
public class GoFPatternsLibrary extends AbstractPatternLibrary {

	/** The definitions of the library made last, by pattern id. */
	private static final Map definitions = new HashMap();

	/**
	 * The constructor the extension registry calls.
	 */
	public GoFPatternsLibrary() {
		super();
	}

	/**
	 * Makes the 23 pattern definitions: the creational, then the structural, then the behavioral
	 * ones.
	 */
	public AbstractPatternDefinition[] getAvailablePatternDefinitions() {
		AbstractPatternDefinition[] result = new AbstractPatternDefinition[] {new AbstractFactoryPattern(this),
			new BuilderPattern(this), new FactoryMethodPattern(this), new PrototypePattern(this),
			new SingletonPattern(this), new AdapterPattern(this), new BridgePattern(this), new CompositePattern(this),
			new DecoratorPattern(this), new FacadePattern(this), new FlyweightPattern(this), new ProxyPattern(this),
			new ChainOfResponsibilityPattern(this), new CommandPattern(this), new InterpreterPattern(this),
			new IteratorPattern(this), new MediatorPattern(this), new MementoPattern(this), new ObserverPattern(this),
			new StatePattern(this), new StrategyPattern(this), new TemplateMethodPattern(this), new VisitorPattern(this)};
		synchronized (definitions) {
			for (int i = 0; i < result.length; i++)
				definitions.put(result[i].getIdentity().getId(), result[i]);
		}
		return result;
	}

	/**
	 * Finds a GoF pattern's definition, making the library through the pattern service when no
	 * one has yet.
	 * 
	 * @param id
	 *            the pattern's id (the class name of its definition)
	 * @return the definition, or null when the library has no pattern of the id
	 */
	public static AbstractPatternDefinition getPatternDefinition(String id) {
		synchronized (definitions) {
			if (definitions.containsKey(id))
				return (AbstractPatternDefinition) definitions.get(id);
		}
		AbstractPatternInstanceProvider[] providers = PatternService.getInstance().getPatternInstanceProviders();
		for (int i = 0; i < providers.length; i++)
			if (providers[i] instanceof GoFPatternsLibrary)
				((GoFPatternsLibrary) providers[i]).getPatternDefinitions();
		synchronized (definitions) {
			return (AbstractPatternDefinition) definitions.get(id);
		}
	}
}
