package com.ibm.xtools.transform.debugging.internal.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ibm.xtools.tests.PluginStarter;
import com.ibm.xtools.tests.RegistryStarter;
import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.internal.TransformCorePlugin;
import com.ibm.xtools.transform.core.internal.engine.ITransformEvent;
import com.ibm.xtools.transform.core.internal.engine.ITransformEventManager;
import com.ibm.xtools.transform.core.internal.engine.TransformEvent;
import com.ibm.xtools.transform.core.internal.services.TransformationService;
import com.ibm.xtools.transform.debugging.internal.DebuggingPlugin;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Transform logging in a plain JVM: the trace listener follows a run fired through the
 * transformation service's event manager. The log file listener needs the platform's log
 * location and the console listener a Display; both run only in the workbench.
 */
public class TransformLoggerTest {

	@BeforeAll
	static void start() throws Exception {
		RegistryStarter.start();
		PluginStarter.start(new TransformCorePlugin(), "com.ibm.xtools.transform.core");
		PluginStarter.start(new DebuggingPlugin(), "com.ibm.xtools.transform.debugging");
	}

	/** The nesting depth of a run with one rule rises and falls; at its end the next run starts afresh. */
	@Test
	void tracesTheNestingOfARun() {
		ITransformEventManager manager = TransformationService.getInstance().getTransformEventManager();
		manager.addListener(7, TraceListener.getInstance());
		AbstractTransform transform = new AbstractTransform("test.transform", "Model to Java") {
		};
		AbstractRule rule = new AbstractRule("test.rule", "Rule") {
		};
		ITransformContext context = transform.createContext(null);
		context.setPropertyValue("CONTEXT_SOURCE", "Source");

		manager.fireEvent(new TransformEvent(ITransformEvent.PRE_EXECUTE, context, transform));
		assertEquals(Integer.valueOf(1), context.getPropertyValue("traceLogLevel"));
		manager.fireEvent(new TransformEvent(ITransformEvent.PRE_EXECUTE, context, rule));
		assertEquals(Integer.valueOf(3), context.getPropertyValue("traceLogLevel"));
		manager.fireEvent(new TransformEvent(ITransformEvent.POST_EXECUTE, context, rule));
		assertEquals(Integer.valueOf(1), context.getPropertyValue("traceLogLevel"));
		manager.fireEvent(new TransformEvent(ITransformEvent.POST_EXECUTE, context, transform));
		assertNull(context.getPropertyValue("traceLogLevel"));

		manager.removeListener(7, TraceListener.getInstance());
		manager.fireEvent(new TransformEvent(ITransformEvent.PRE_EXECUTE, context, transform));
		assertNull(context.getPropertyValue("traceLogLevel"));
	}
}
