/*
 * Exercises the property store DataModelImpl through its public calls: set, typed get, remove,
 * listener events, per-property validators and argument checks. Each test builds a fresh model, so
 * no state passes between tests; the only thing shared is the core plug-in, which startPlugin
 * starts once. Recorder captures listener events as strings, so a whole sequence is checked with
 * one equality.
 */
package com.ibm.xtools.ras.core.data.internal;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.xtools.ras.core.data.IDataModelListener;
import com.ibm.xtools.ras.core.internal.CorePlugin;
import com.ibm.xtools.tests.PluginStarter;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DataModelImplTest
{
	@BeforeAll
	static void startPlugin()
		throws Exception
	{
		// Starts the plug-in only when no instance exists, so it is started at most once even if
		// another test class in the same run already did.
		if (CorePlugin.getDefault() == null)
			PluginStarter.start(new CorePlugin(), CorePlugin.getPluginId());
	}

	/** Records the events a listener hears. */
	static class Recorder
		implements IDataModelListener
	{
		final List<String> events = new ArrayList<>();

		public void propertyChanged(String theName, Object theOldValue, Object theNewValue)
		{
			// Values are joined by plain concatenation, so a null old value reads "null" and an
			// empty string adds nothing, e.g. "changed name Asset->".
			events.add("changed " + theName + " " + theOldValue + "->" + theNewValue);
		}

		public void propertyRemoved(String theName, Object theValue)
		{
			events.add("removed " + theName + " " + theValue);
		}
	}

	@Test
	void propertiesAreStoredValidatedAndHeard()
	{
		DataModelImpl model = new DataModelImpl();
		Recorder recorder = new Recorder();
		model.addDataModelListener(recorder);
		// Only an empty string fails; "Asset" passes, and count and flag have no validator at all.
		model.registerValidator("name", (name, value, monitor) -> "".equals(value)
			? new Status(IStatus.ERROR, "test", "empty name") : Status.OK_STATUS);

		model.setProperty("name", "Asset");
		model.setProperty("count", 3);
		// Setting the equal value 3 again must fire no event: the expected list holds a single
		// "changed count" entry.
		model.setProperty("count", 3);
		model.setProperty("flag", true);

		assertEquals("Asset", model.getPropertyAsString("name"));
		assertEquals(Integer.valueOf(3), model.getPropertyAsInteger("count"));
		assertEquals(Boolean.TRUE, model.getPropertyAsBoolean("flag"));
		// A null monitor is accepted here.
		assertTrue(model.validateAll(null).isOK());

		model.setProperty("name", "");
		IStatus status = model.validateAll(new NullProgressMonitor());
		assertEquals(IStatus.ERROR, status.getSeverity());
		// The error comes back as the first child of the returned status, whose own severity
		// follows that child.
		assertEquals("empty name", status.getChildren()[0].getMessage());

		model.removeProperty("name");
		// Removing a property that is already gone fires nothing; one "removed name" event is
		// expected, ending in a space for the empty value.
		model.removeProperty("name");
		assertFalse(model.containsProperty("name"));
		assertEquals(List.of("changed name null->Asset", "changed count null->3",
			"changed flag null->true", "changed name Asset->", "removed name "), recorder.events);
	}

	@Test
	void aFailingListenerDoesNotStopTheOthers()
	{
		DataModelImpl model = new DataModelImpl();
		model.addDataModelListener(new IDataModelListener()
		{
			public void propertyChanged(String n, Object o, Object v)
			{
				// Throws from both callbacks; the recorder added after it must still hear each
				// event.
				throw new IllegalStateException("listener failed");
			}

			public void propertyRemoved(String n, Object v)
			{
				throw new IllegalStateException("listener failed");
			}
		});
		Recorder recorder = new Recorder();
		model.addDataModelListener(recorder);
		// Adding the same listener twice must not double its events: each one appears once in the
		// expected list.
		model.addDataModelListener(recorder);

		model.setProperty("a", "1");
		model.removeProperty("a");

		assertEquals(List.of("changed a null->1", "removed a 1"), recorder.events);
	}

	@Test
	void validationRulesAndCancellation()
	{
		DataModelImpl model = new DataModelImpl();
		List<Object> seen = new ArrayList<>();
		// Records the value it is handed, to tell a direct validateProperty call, which passes
		// null, from validateAll, which skips properties never set.
		model.registerValidator("unset", (n, v, m) -> {
			seen.add(v);
			return new Status(IStatus.WARNING, "test", "unset");
		});
		// validateAll checks only the properties that are set; a direct call hands null
		assertTrue(model.validateAll(null).isOK());
		assertEquals(IStatus.WARNING, model.validateProperty("unset", null).getSeverity());
		assertEquals(1, seen.size());
		assertNull(seen.get(0));

		// a second registration replaces the first; unregistering lets the property pass
		model.registerValidator("unset", (n, v, m) -> new Status(IStatus.INFO, "test", "again"));
		assertEquals(IStatus.INFO, model.validateProperty("unset", null).getSeverity());
		model.unregisterValidator("unset");
		assertTrue(model.validateProperty("unset", null).isOK());

		model.setProperty("x", "y");
		NullProgressMonitor cancelled = new NullProgressMonitor();
		cancelled.setCanceled(true);
		// With the monitor cancelled beforehand and one property set, validateAll answers with
		// severity CANCEL instead of an OK result.
		assertEquals(IStatus.CANCEL, model.validateAll(cancelled).getSeverity());
	}

	@Test
	void nullNamesAndValuesAreRefusedWithTheLocalizedMessage()
	{
		DataModelImpl model = new DataModelImpl();
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
			() -> model.setProperty("a", (Object) null));
		// The exact localized text is compared, so a change to that message resource breaks this
		// assertion.
		assertEquals("The parameter theValue must not be null.", e.getMessage());
		assertThrows(IllegalArgumentException.class, () -> model.getProperty(null));
		model.setProperty("n", "12.5");
		// A typed read parses the stored string; "12.5" is no integer, so NumberFormatException
		// reaches the caller.
		assertThrows(NumberFormatException.class, () -> model.getPropertyAsInteger("n"));
	}
}
