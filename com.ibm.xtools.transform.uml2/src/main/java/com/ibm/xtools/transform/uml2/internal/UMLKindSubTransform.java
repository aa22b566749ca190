package com.ibm.xtools.transform.uml2.internal;

import com.ibm.xtools.transform.core.AbstractContentExtractor;
import com.ibm.xtools.transform.core.AbstractTransformElement;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.Transform;

import java.util.Iterator;

/**
 * This is a utility class used for automatically adding default UML element
 * extractors to sub transforms of a UML-aware transform
 */
public class UMLKindSubTransform extends Transform {

	/**
	 * Stays null until setExtractAll is called; until then add appends every element at the end.
	 */
	AbstractContentExtractor extractAll = null;

	/**
	 * Constructor
	 * 
	 * @param id
	 */
	public UMLKindSubTransform(String id) {
		super(id);
	}

	/*
	 * Reuses the parent context when there is one.
	 */
	@Override
	public ITransformContext createContext(ITransformContext parentContext) {
		// A nested sub transform shares its parent's context instead of creating its own; only a
		// top-level call gets a new one.
		if (parentContext != null) {
			return parentContext;
		}
		return super.createContext(parentContext);
	}

	/*
	 * Inserts the element before the extract-all extractor, or at the end when
	 * that extractor is not among the elements.
	 */
	@Override
	public void add(AbstractTransformElement transformElement) {
		Iterator<?> iterator = getElements().iterator();
		int insertPos = 0;
		boolean found = false;
		// Stops at the first match, so insertPos is that extractor's index, or the list size when
		// none matches. With [A, B, extractAll], insertPos is 2 and extractAll stays last.
		while (iterator.hasNext() && !found) {
			AbstractTransformElement element = (AbstractTransformElement) iterator.next();
			if (element == extractAll) {
				found = true;
			}
			else {
				insertPos++;
			}
		}
		add(insertPos, transformElement);
	}

	/**
	 * Sets the extract-all extractor and adds it to this transform.
	 * 
	 * @param extractor
	 */
	public void setExtractAll(AbstractContentExtractor extractor) {
		// Must be set before add: the extractor is not in the list yet, so it is appended last.
		this.extractAll = extractor;
		add(extractor);
	}

}
