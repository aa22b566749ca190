package com.ibm.xtools.modeler.ui.editors.internal.providers;

import com.ibm.xtools.presentation.internal.services.layout.LayoutType;
import com.ibm.xtools.topic.TopicFactory;
import com.ibm.xtools.topic.TopicQuery;

import java.util.List;

import org.eclipse.emf.common.util.EMap;

/**
 * The "show related elements" topic: its queries show the elements related to their context
 * elements, up to a number of levels (or all), in a layout, by name or by alias.
 */
public class ShowRelatedTopicProvider {

	/** The id of the topic. */
	public static final String TOPIC_ID = "com.ibm.xtools.modeler.ui.editors.ShowRelatedTopic"; //$NON-NLS-1$

	private static final String EXPAND_LEVELS = "expandLevels"; //$NON-NLS-1$

	private static final String EXPAND_INDEFINITELY = "expandIndefinitely"; //$NON-NLS-1$

	private static final String USE_ALIAS_NAME = "useAliasName"; //$NON-NLS-1$

	private static final String LAYOUT_TYPE = "layoutType"; //$NON-NLS-1$

	/**
	 * @return a new query of the topic on the context elements, with the default settings (one
	 *         level, the default layout, by name)
	 */
	public static TopicQuery createQuery(String name, List context) {
		TopicQuery query = TopicFactory.eINSTANCE.createTopicQuery();
		query.setName(name);
		query.setTopicId(TOPIC_ID);
		query.getContext().addAll(context);
		return query;
	}

	/**
	 * The settings of a query of the topic, kept in the query's details.
	 */
	public static class QueryWrapper {

		/** The query. */
		public final TopicQuery query;

		public QueryWrapper(TopicQuery query) {
			this.query = query;
		}

		/**
		 * @return the context elements
		 */
		public List getContext() {
			return query.getContext();
		}

		/**
		 * @return the levels expanded, 1 where unset
		 */
		public int getExpandLevels() {
			String value = (String) details().get(EXPAND_LEVELS);
			try {
				return value == null ? 1 : Integer.parseInt(value);
			} catch (NumberFormatException e) {
				return 1;
			}
		}

		public void setExpandLevels(int levels) {
			details().put(EXPAND_LEVELS, String.valueOf(levels));
		}

		/**
		 * @return whether all levels are expanded
		 */
		public boolean getExpandIndefinitely() {
			return Boolean.valueOf((String) details().get(EXPAND_INDEFINITELY)).booleanValue();
		}

		public void setExpandIndefinitely(boolean indefinitely) {
			details().put(EXPAND_INDEFINITELY, String.valueOf(indefinitely));
		}

		/**
		 * @return whether aliases are shown instead of names
		 */
		public boolean getUseAliasName() {
			return Boolean.valueOf((String) details().get(USE_ALIAS_NAME)).booleanValue();
		}

		public void setUseAliasName(boolean useAliasName) {
			details().put(USE_ALIAS_NAME, String.valueOf(useAliasName));
		}

		/**
		 * @return the layout ({@link LayoutType}), the default where unset
		 */
		public String getLayoutType() {
			String value = (String) details().get(LAYOUT_TYPE);
			return value == null ? LayoutType.DEFAULT : value;
		}

		public void setLayoutType(String layoutType) {
			details().put(LAYOUT_TYPE, layoutType);
		}

		private EMap details() {
			return query.getDetails();
		}
	}
}
