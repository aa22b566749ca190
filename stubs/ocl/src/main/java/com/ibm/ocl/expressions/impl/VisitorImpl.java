// Stands in for the OCL engine (com.ibm.ocl), which no registry serves.
package com.ibm.ocl.expressions.impl;

import com.ibm.ocl.expressions.AssociationEndCallExp;
import com.ibm.ocl.expressions.AttributeCallExp;
import com.ibm.ocl.expressions.CollectionLiteralExp;
import com.ibm.ocl.expressions.EnumLiteralExp;
import com.ibm.ocl.expressions.IfExp;
import com.ibm.ocl.expressions.IteratorExp;
import com.ibm.ocl.expressions.LetExp;
import com.ibm.ocl.expressions.LiteralExp;
import com.ibm.ocl.expressions.OclExpression;
import com.ibm.ocl.expressions.OperationCallExp;
import com.ibm.ocl.expressions.UnspecifiedValueExp;
import com.ibm.ocl.expressions.VariableDeclaration;
import com.ibm.ocl.expressions.VariableExp;
import com.ibm.ocl.expressions.Visitor;

import java.util.Iterator;

/**
 * A visitor that walks the whole tree, sources and arguments first; subclasses override the visit
 * methods of the nodes they look for and call super to go on walking.
 */
public class VisitorImpl implements Visitor {

	private Object visit(OclExpression exp) {
		return exp == null ? null : exp.accept(this);
	}

	public Object visitLiteralExp(LiteralExp exp) {
		return null;
	}

	public Object visitCollectionLiteralExp(CollectionLiteralExp exp) {
		for (Iterator it = exp.getParts().iterator(); it.hasNext();) {
			Object part = it.next();
			if (part instanceof OclExpression[]) {
				visit(((OclExpression[]) part)[0]);
				visit(((OclExpression[]) part)[1]);
			} else {
				visit((OclExpression) part);
			}
		}
		return null;
	}

	public Object visitEnumLiteralExp(EnumLiteralExp exp) {
		return null;
	}

	public Object visitVariableExp(VariableExp exp) {
		return null;
	}

	public Object visitVariableDeclaration(VariableDeclaration declaration) {
		return visit(declaration.getInitExpression());
	}

	public Object visitAttributeCallExp(AttributeCallExp exp) {
		return visit(exp.getSource());
	}

	public Object visitAssociationEndCallExp(AssociationEndCallExp exp) {
		return visit(exp.getSource());
	}

	public Object visitOperationCallExp(OperationCallExp exp) {
		visit(exp.getSource());
		for (Iterator it = exp.getArguments().iterator(); it.hasNext();) {
			visit((OclExpression) it.next());
		}
		return null;
	}

	public Object visitIteratorExp(IteratorExp exp) {
		visit(exp.getSource());
		for (Iterator it = exp.getIterators().iterator(); it.hasNext();) {
			((VariableDeclaration) it.next()).accept(this);
		}
		return visit(exp.getBody());
	}

	public Object visitIfExp(IfExp exp) {
		visit(exp.getCondition());
		visit(exp.getThenExpression());
		return visit(exp.getElseExpression());
	}

	public Object visitLetExp(LetExp exp) {
		exp.getVariable().accept(this);
		return visit(exp.getIn());
	}

	public Object visitUnspecifiedValueExp(UnspecifiedValueExp exp) {
		return null;
	}
}
