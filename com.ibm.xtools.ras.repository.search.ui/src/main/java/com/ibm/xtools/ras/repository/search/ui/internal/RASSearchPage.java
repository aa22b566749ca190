package com.ibm.xtools.ras.repository.search.ui.internal;

import com.ibm.xtools.ras.core.utils.internal.Log;
import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQuery;
import com.ibm.xtools.ras.repository.search.ui.l10n.internal.ResourceManager;
import com.ibm.xtools.ras.repository.search.ui.utils.internal.QueryDocumentReader;
import com.ibm.xtools.ras.repository.search.ui.utils.internal.QueryDocumentWriter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.window.Window;
import org.eclipse.search.ui.ISearchPage;
import org.eclipse.search.ui.ISearchPageContainer;
import org.eclipse.search.ui.NewSearchUI;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * The RAS asset page of the Search dialog. It keeps the named queries that the query builder
 * dialog makes and edits, saved as XML in the plug-in's state location, and searches the
 * repositories of the repository service with the query chosen; the Search view shows the assets
 * found.
 */
public class RASSearchPage extends DialogPage implements ISearchPage {

	/**
	 * The named queries: the name of each to its IRASRepositoryQuery. The query builder dialog
	 * puts the query it makes here.
	 */
	public static Map queryMap = new HashMap();

	/**
	 * The name of the query that the query builder dialog made or edited last.
	 */
	public static String queryName = null;

	/** The file of the saved queries, in the plug-in's state location */
	private static final String QUERIES_FILE = "queries.xml"; //$NON-NLS-1$

	/** True once the saved queries are read */
	private static boolean queriesLoaded = false;

	private ISearchPageContainer container;

	private Combo queryCombo;

	private Button editButton;

	private Button removeButton;

	/**
	 * Reads the saved queries into the query map; queries that cannot be read are logged and left
	 * out.
	 * 
	 * @param file the file of the saved queries; nothing is read if there is none
	 * @return the status of the reading
	 */
	public static IStatus loadQueries(File file) {
		if (!file.isFile()) {
			return Status.OK_STATUS;
		}
		QueryDocumentReader reader = new QueryDocumentReader();
		IStatus status;
		try {
			status = reader.initialize(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		} catch (Exception e) {
			status = new Status(IStatus.ERROR, SearchUIPlugin.getPluginId(), SearchUIStatusCodes.ERROR_READING_QUERY,
				ResourceManager.getInstance().getString("_EXC_RASSearchPage.ReadConfiguration"), e); //$NON-NLS-1$
		}
		String[] names = reader.getQueryNames();
		for (int i = 0; i < names.length; i++) {
			queryMap.put(names[i], reader.getQuery(names[i]));
		}
		if (!status.isOK()) {
			Log.log(SearchUIPlugin.getDefault(), status);
		}
		return status;
	}

	/**
	 * Saves the queries of the query map as XML; a failure is logged.
	 * 
	 * @param file the file of the saved queries
	 * @return the status of the saving
	 */
	public static IStatus saveQueries(File file) {
		QueryDocumentWriter writer = new QueryDocumentWriter();
		IStatus status = writer.initialize();
		String[] names = (String[]) queryMap.keySet().toArray(new String[0]);
		Arrays.sort(names);
		for (int i = 0; i < names.length && status.isOK(); i++) {
			status = writer.writeQuery((IRASRepositoryQuery) queryMap.get(names[i]), names[i]);
		}
		if (status.isOK()) {
			try {
				Files.write(file.toPath(), writer.getDocumentString().getBytes(StandardCharsets.UTF_8));
			} catch (Exception e) {
				status = new Status(IStatus.ERROR, SearchUIPlugin.getPluginId(), SearchUIStatusCodes.ERROR_WRITING_QUERY,
					ResourceManager.getInstance().getString("_EXC_RASSearchPage.WriteNewQueryConfiguration"), e); //$NON-NLS-1$
			}
		}
		if (!status.isOK()) {
			Log.log(SearchUIPlugin.getDefault(), status);
		}
		return status;
	}

	/**
	 * @return the file of the saved queries
	 */
	private static File getQueriesFile() {
		return SearchUIPlugin.getDefault().getStateLocation().append(QUERIES_FILE).toFile();
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		if (!queriesLoaded) {
			queriesLoaded = true;
			loadQueries(getQueriesFile());
		}
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(5, false));
		new Label(composite, SWT.NONE).setText(ResourceManager.getInstance().getString("RASSearchPage.QueryLabel")); //$NON-NLS-1$
		queryCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY);
		queryCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		queryCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updateState();
			}
		});
		createButton(composite, "RASSearchPage.NewLabel").addSelectionListener(new SelectionAdapter() { //$NON-NLS-1$
			public void widgetSelected(SelectionEvent e) {
				editQuery(null);
			}
		});
		editButton = createButton(composite, "RASSearchPage.EditLabel"); //$NON-NLS-1$
		editButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				editQuery(queryCombo.getText());
			}
		});
		removeButton = createButton(composite, "RASSearchPage.RemoveLabel"); //$NON-NLS-1$
		removeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				removeQuery(queryCombo.getText());
			}
		});
		Label repositories = new Label(composite, SWT.WRAP);
		repositories.setText(ResourceManager.getInstance().getString("RASSearchPage.RepositoriesLabel")); //$NON-NLS-1$
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 5;
		repositories.setLayoutData(data);
		fillQueryCombo(queryName);
		setControl(composite);
	}

	/**
	 * Creates a push button with the message of the key as its text.
	 */
	private Button createButton(Composite parent, String key) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(ResourceManager.getInstance().getString(key));
		return button;
	}

	/**
	 * Opens the query builder dialog on a copy of the named query, or on a new query, and saves
	 * the queries when it is closed with OK. A query renamed in the dialog replaces the old one.
	 * 
	 * @param name the name of the query to edit, or null for a new one
	 */
	void editQuery(String name) {
		QueryBuilderDialog dialog = name == null ? new QueryBuilderDialog(getShell())
			: new QueryBuilderDialog(getShell(), name, (IRASRepositoryQuery) ((IRASRepositoryQuery) queryMap.get(name)).clone());
		if (dialog.open() == Window.OK) {
			if (name != null && !name.equals(queryName)) {
				queryMap.remove(name);
			}
			saveQueries(getQueriesFile());
			fillQueryCombo(queryName);
		}
	}

	/**
	 * Removes the named query and saves the queries.
	 */
	void removeQuery(String name) {
		queryMap.remove(name);
		saveQueries(getQueriesFile());
		fillQueryCombo(null);
	}

	/**
	 * Lists the names of the queries, sorted, and selects one.
	 * 
	 * @param selected the name to select; the first is selected if it is not listed
	 */
	private void fillQueryCombo(String selected) {
		String[] names = (String[]) queryMap.keySet().toArray(new String[0]);
		Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
		queryCombo.setItems(names);
		int index = Arrays.asList(names).indexOf(selected);
		if (names.length > 0) {
			queryCombo.select(index < 0 ? 0 : index);
		}
		updateState();
	}

	/**
	 * Enables editing, removing and searching while a query is chosen.
	 */
	private void updateState() {
		boolean chosen = queryCombo.getSelectionIndex() >= 0;
		editButton.setEnabled(chosen);
		removeButton.setEnabled(chosen);
		if (container != null) {
			container.setPerformActionEnabled(chosen);
		}
	}

	/**
	 * @see org.eclipse.jface.dialogs.DialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			updateState();
		}
	}

	/**
	 * Searches the repositories with the chosen query in the background.
	 * 
	 * @see org.eclipse.search.ui.ISearchPage#performAction()
	 */
	public boolean performAction() {
		String name = queryCombo.getText();
		IRASRepositoryQuery query = (IRASRepositoryQuery) queryMap.get(name);
		if (query == null) {
			return false;
		}
		queryName = name;
		NewSearchUI.runQueryInBackground(new RASSearchQuery(name, query));
		return true;
	}

	/**
	 * @see org.eclipse.search.ui.ISearchPage#setContainer(org.eclipse.search.ui.ISearchPageContainer)
	 */
	public void setContainer(ISearchPageContainer theContainer) {
		container = theContainer;
	}
}
