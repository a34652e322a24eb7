/*
 * Keeps a list's elements and the indices selected among them, and turns the values a posted page
 * sends back into that selection. setValueAsText parses the given text into indices, or every
 * value of the request parameter named after the list when the mode is not single and the current
 * manager is a ServletManager. It hands them to setSelectedIndices, which drops out-of-range and
 * repeated ones. getSelectedIndex returns the first stored index, and getSelectedIndices returns
 * all of them sorted.
 */
package ch.telvaro.kernel.jsp.swinglets;

import java.util.Vector;

/**
 * A list of elements of which one (selection mode 0) or several are selected; a page sends the
 * selected indices as the option values.
 */
public class SList extends SComponent {

	public static final int SINGLE_SELECTION = 0;
	public static final int MULTIPLE_SELECTION = 2;

	private Vector elements = new Vector();
	/**
	 * Integer indices in the order they were set, unsorted: after setSelectedIndices({2, 0}),
	 * getSelectedIndex gives 2 but getSelectedIndices gives {0, 2}.
	 */
	private Vector selected = new Vector();
	private int selectionMode = SINGLE_SELECTION;
	private int visibleRowCount = 4;

	public SList() {
	}

	public SList(Object[] items) {
		for (int i = 0; i < items.length; i++) {
			elements.addElement(items[i]);
		}
	}

	public Class getUIClass() {
		return SList.class;
	}

	public Object getElementAt(int index) {
		return elements.elementAt(index);
	}

	public int getElementCount() {
		return elements.size();
	}

	public int getSelectionMode() {
		return selectionMode;
	}

	public void setSelectionMode(int mode) {
		selectionMode = mode;
	}

	public int getVisibleRowCount() {
		return visibleRowCount;
	}

	public void setVisibleRowCount(int count) {
		visibleRowCount = count;
	}

	public int getSelectedIndex() {
		return selected.isEmpty() ? -1 : ((Integer) selected.firstElement()).intValue();
	}

	public int[] getSelectedIndices() {
		int[] indices = new int[selected.size()];
		for (int i = 0; i < indices.length; i++) {
			indices[i] = ((Integer) selected.elementAt(i)).intValue();
		}
		java.util.Arrays.sort(indices);
		return indices;
	}

	public boolean isSelectedIndex(int index) {
		return selected.contains(Integer.valueOf(index));
	}

	public void setSelectedIndex(int index) {
		selected.removeAllElements();
		// An index outside 0 to size-1, such as -1, leaves the selection empty, so it clears it.
		if (index >= 0 && index < elements.size()) {
			selected.addElement(Integer.valueOf(index));
		}
	}

	public void setSelectedIndices(int[] indices) {
		selected.removeAllElements();
		for (int i = 0; i < indices.length; i++) {
			// With three elements, {2, 2, 5, 0} stores 2 then 0: 5 is out of range and the second
			// 2 is already selected.
			if (indices[i] >= 0 && indices[i] < elements.size() && !isSelectedIndex(indices[i])) {
				selected.addElement(Integer.valueOf(indices[i]));
			}
		}
	}

	/**
	 * The selected index as the page sends it; in multiple selection every value of the current
	 * request's parameter of this name counts.
	 */
	public SComponent setValueAsText(String value) {
		SwingletManager sm = getSwingletManager();
		String[] values = null;
		// Any mode other than 0 reads the request, so the single mode uses only the given value
		// even when the parameter repeats.
		if (selectionMode != SINGLE_SELECTION && sm instanceof ServletManager) {
			values = ((ServletManager) sm).getRequest().getParameterValues(getName());
		}
		if (values == null) {
			// A null value gives an empty array, and that clears the selection.
			values = value == null ? new String[0] : new String[] { value };
		}
		int[] indices = new int[values.length];
		// setSelectedIndices runs only after every value parses, so {"1", "x"} leaves the previous
		// selection unchanged.
		try {
			for (int i = 0; i < values.length; i++) {
				indices[i] = Integer.parseInt(values[i]);
			}
			setSelectedIndices(indices);
		} catch (NumberFormatException e) {
			// not an index of this list
		}
		return this;
	}
}
