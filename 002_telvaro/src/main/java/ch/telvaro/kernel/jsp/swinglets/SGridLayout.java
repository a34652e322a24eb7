package ch.telvaro.kernel.jsp.swinglets;

import java.io.Serializable;

/** Components in a grid of rows and columns; 0 rows or columns follow from the component count. */
public class SGridLayout extends SLayoutManager implements Serializable {

	private int rows;
	private int columns;
	private int gap;

	public SGridLayout(int rows, int columns) {
		this(rows, columns, 0);
	}

	public SGridLayout(int rows, int columns, int gap) {
		this.rows = rows;
		this.columns = columns;
		this.gap = gap;
	}

	/**
	 * The layout class itself is the key for its UI.
	 */
	public Class getUIClass() {
		return SGridLayout.class;
	}

	/**
	 * Keeps no per-component state and ignores the constraint.
	 */
	public void addComponent(SComponent comp, Object constraint) {
	}

	public void removeComponent(SComponent comp) {
	}

	public int getRows() {
		return rows;
	}

	public int getColumns() {
		return columns;
	}

	public int getGap() {
		return gap;
	}
}
