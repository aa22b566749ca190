package com.ibm.xtools.ras.repository.search.ui.internal;

import com.ibm.xtools.ras.repository.search.core.internal.IRASRepositoryQueryResult;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.search.ui.text.AbstractTextSearchResult;
import org.eclipse.search.ui.text.AbstractTextSearchViewPage;

/**
 * The page of the Search view that lists the assets a RAS asset search found, best ranked first,
 * labelled by the RAS search label provider.
 */
public class RASSearchResultPage extends AbstractTextSearchViewPage {

	/**
	 * The results are a flat list.
	 */
	public RASSearchResultPage() {
		super(FLAG_LAYOUT_FLAT);
	}

	/**
	 * @see org.eclipse.search.ui.text.AbstractTextSearchViewPage#configureTableViewer(org.eclipse.jface.viewers.TableViewer)
	 */
	protected void configureTableViewer(TableViewer viewer) {
		viewer.setContentProvider(new IStructuredContentProvider() {
			public Object[] getElements(Object input) {
				return input instanceof AbstractTextSearchResult ? ((AbstractTextSearchResult) input).getElements() : new Object[0];
			}
		});
		viewer.setLabelProvider(new RASSearchLabelProvider());
		viewer.setComparator(new ViewerComparator() {
			public int compare(Viewer theViewer, Object first, Object second) {
				return ((IRASRepositoryQueryResult) second).getRanking() - ((IRASRepositoryQueryResult) first).getRanking();
			}
		});
	}

	/**
	 * Only the flat layout is offered, so no tree viewer is made.
	 * 
	 * @see org.eclipse.search.ui.text.AbstractTextSearchViewPage#configureTreeViewer(org.eclipse.jface.viewers.TreeViewer)
	 */
	protected void configureTreeViewer(TreeViewer viewer) {
	}

	/**
	 * @see org.eclipse.search.ui.text.AbstractTextSearchViewPage#elementsChanged(java.lang.Object[])
	 */
	protected void elementsChanged(Object[] objects) {
		getViewer().refresh();
	}

	/**
	 * @see org.eclipse.search.ui.text.AbstractTextSearchViewPage#clear()
	 */
	protected void clear() {
		getViewer().refresh();
	}
}
