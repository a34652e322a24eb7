package ch.telvaro.kernel.jsp.swinglets;

import ch.telvaro.kernel.jsp.swinglets.event.FormEvent;
import ch.telvaro.kernel.jsp.swinglets.event.TreeActionEvent;
import ch.telvaro.kernel.jsp.swinglets.tree.STreeCellRenderer;

import java.awt.AWTEvent;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * A control that displays a set of hierarchical data as an outline.
 * <p>
 * The root node can be hidden by setting <code>rootVisible</code> to <code>false</code>.
 * By default, the tree's root node is visible.
 */

public class STree extends SComponent implements Serializable
{
	/**
	 * NODE and LABEL are parameter values. A row parameter with value LABEL selects that row,
	 * while NODE toggles its expansion.
	 */
	public static final String NODE = "_N";
	public static final int NODE_EXPANDED = 1002;
	public static final int NODE_COLLAPSED = 1003;
	public static final String LABEL = "_L";
	public static final int LABEL_SELECTED = 1004;
	/**
	 * When this parameter is "true", selecting a label discards all expansion state.
	 */
	public static final String VIRTUAL_TREE = "V";

	protected String dummy;

	
	/**
	 * A stack of past stores used to save old expanded state when
	 * setExpandedState is called.
	 */
	protected Stack expandedStack = new Stack();
	
	/**
	 * Maximum number of stacks kept for reuse in expandedStack.
	 */
	protected static int TEMP_STACK_SIZE = 11;
	
	/** Keys are TreePaths, values are Booleans. */
	protected Hashtable expandedState = new Hashtable();

	/**
	 * An image to use as the background of the tree.
	 */
	protected SIcon backgroundIcon;
	
	/**
	 * Determines if the root node is visible.
	 */
	protected boolean rootVisible = true;
	
	/**
	 * Determines if the tree handles are displayed at root nodes.
	 */
	protected boolean showsRootHandles = true;
	
	/**
	 * Number of rows displayed.
	 */
	protected int rowCount = 100;
	
	/**
	 * The model that provides the data of the tree.
	 */

	protected TreeModel model;
	
	/**
	 * Keyed by look-and-feel class name, so each look and feel keeps its own renderer.
	 */
	protected Hashtable treeCellRenderers = new Hashtable();

	/**
	 * The current path in the tree.
	 */
	protected TreePath selectedPath;

	static Class uiClass = null;
	public Class getUIClass()
	{
		if(uiClass == null)
		{
			uiClass = classForName("ch.telvaro.kernel.jsp.swinglets.STree");
		}
		return uiClass;
	}

	public STree setTreeCellRenderer(STreeCellRenderer treeCellRenderer)
	{
		treeCellRenderers.put(getLookAndFeel().getClass().getName(), treeCellRenderer);
		return this;
	}
	
	public STree setTreeCellRenderer(String name, STreeCellRenderer treeCellRenderer)
	{
		treeCellRenderers.put(name, treeCellRenderer);
		return this;
	}

	public STreeCellRenderer getTreeCellRenderer()
	{
		return getTreeCellRenderer(getLookAndFeel().getClass().getName());
	}

	public STreeCellRenderer getTreeCellRenderer(String lookAndFeelName)
	{
		// With none registered, the class the UI defaults hold under "_TREE_DCR" is instantiated
		// and cached. Instantiation failures are swallowed and null is returned, so the next call
		// tries again.
		STreeCellRenderer tcr = (STreeCellRenderer)treeCellRenderers.get(lookAndFeelName);
		if(tcr == null)
		{
			Class c = getLookAndFeel().getUIDefaults().getTreeCellRenderer("_TREE_DCR");
			if(c != null)
			{
				try
				{
					tcr = (STreeCellRenderer)c.newInstance();
				}
				catch(Exception e)
				{
				}
			}
			if(tcr != null)
			{
				treeCellRenderers.put(lookAndFeelName, tcr);
			}
		}
		return tcr;
	}		

	/**
	 * Sets the model that represents the node of the tree. 
	 * Fires a property change event (with the name "model")
	 * when a new model has been set.
	 */
	public STree setModel(TreeModel model)
	{
		TreeModel oldModel = this.model;
		this.model = model;
		firePropertyChange("model", oldModel, model);
		return this;
	}

	/**
	 * Returns the model that represents the node of the tree
	 */
	public TreeModel getModel(){return model;}

	/**
	 * Returns this tree if the name matches its own, otherwise null.
	 */
	public SComponent getComponent(String name)
	{
		// The tree has no children to search; only its own name matches.
		if(getName().equals(name))
		{
			return this;
		}
		return null;
	}

	/**
	 * Returns whether the root node is displayed
	 */
	public boolean isRootVisible(){return rootVisible;}
	public STree setRootVisible(boolean rootVisible)
	{
		boolean oldRootVisible = this.rootVisible;
		this.rootVisible = rootVisible;
		firePropertyChange("rootVisible", oldRootVisible, rootVisible);
		return this;
	}
	
	/**
	 * Returns whether the handles such as expand/collapse controls are
	 * provided for child nodes of the root node.
	 */
	public boolean getShowsRootHandles(){return showsRootHandles;}
	public STree setShowsRootHandles(boolean newValue)
	{
		boolean oldValue = showsRootHandles;
		showsRootHandles = newValue;
		firePropertyChange("showsRootHandles", oldValue, showsRootHandles);
		return this;
	}

	/**
	 * An image to use as the background of the tree.
	 */
	public STree setBackgroundIcon(SIcon backgroundIcon)
	{
		SIcon oldBackgroundIcon = this.backgroundIcon;
		this.backgroundIcon = backgroundIcon;
		firePropertyChange("backgroundIcon", oldBackgroundIcon, backgroundIcon);
		return this;
	}
	public SIcon getBackgroundIcon(){return backgroundIcon;}

	/**
	 * Returns the numberof rows displayed
	 * @return the number of rows visible in this tree
	 */
	public int getRowCount(){return rowCount;}
	public STree setRowCount(int rowCount)
	{
		int oldRowCount = this.rowCount;
		this.rowCount = rowCount;
		firePropertyChange("rowCount", oldRowCount, rowCount);
		return this;
	}

	/**
	 * Returns an <code>Enumeration</code> of the given path followed by
	 * the paths of its descendants that are visible, descending into
	 * expanded children.
	 */
	public Enumeration getExpandedDescendants(TreePath path)
	{
		// The order is depth-first and defines row numbers, with the root always at row 0. For
		// example, root, expanded A with child a1, then collapsed B gives root=0, A=1, a1=2, B=3.
		return getExpandedDescendants(new Vector(), path).elements();
	}

	protected Vector getExpandedDescendants(Vector result, TreePath path)
	{
		result.addElement(path);
		TreeNode tn = (TreeNode)path.getLastPathComponent();
		int i = 0;
		while(i < tn.getChildCount())
		{
			// Children must be DefaultMutableTreeNode, or the cast throws; getPath gives the full
			// path from the root.
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)(tn.getChildAt(i));
			TreePath cPath = new TreePath(node.getPath());
			// A collapsed child is listed, but its descendants are not.
			if(isExpanded(cPath))
			{
				getExpandedDescendants(result, cPath);
			}
			else
			{
				result.addElement(cPath);
			}
			i++;
		}
		return result;
	}

	/**
	 * Returns true if the node identified by the path is currently expanded
	 */
	public boolean isExpanded(TreePath path)
	{
		if(path == null)
		{
			return false;
		}
		// Is this node expanded?
		Object value = expandedState.get(path);
		// Node hasn't been expanded.
		if(value == null || !((Boolean)value).booleanValue())
		{
			return false;
		}
		// get the parent.  As the user could have collapsed the parent,
		// messing with the treemodel, we can not assume expanded nodes
		// have parents that are expanded, and must check.
		TreePath parentPath = path.getParentPath();
		if(parentPath != null)
		{
			return isExpanded(parentPath);
		}
		return true;
	}

	/**
	 * Returns true if the value identified by row is currently expanded.
	 */
	public boolean isExpanded(int row)
	{
		return isExpanded(getPathForRow(row));
	}
		
	/**
	 * Returns <code>!isExpanded(TreePath)</code>.
	 */
	public boolean isCollapsed(TreePath path)
	{
		return !isExpanded(path);
	}
	
	/**
	 * Returns <code>!isExpanded(int)</code>.
	 */
	public boolean isCollapsed(int row)
	{
		return !isExpanded(row);
	}

	/**
	 * Returns true if the path is viewable.  A path is vieable if every ancestor
	 * is expanded.
	 */
	public boolean isVisible(TreePath path)
	{
		if(path != null)
		{
			TreePath parentPath = path.getParentPath();
			if(parentPath != null)
			{
				// isExpanded already checks every ancestor, so testing the parent covers the whole
				// chain.
				return isExpanded(parentPath);
			}
			return true;
		}
		return false;
	}

	/**
	 * Ensures that the node identified by path is expanded and viewable.
	 */
	public void expandPath(TreePath path)
	{
		TreeModel model = getModel();
		if(model == null)
		{
			return;
		}
		// Leaves are never marked expanded, and a null path does nothing.
		if(path != null)
			if(model != null && !model.isLeaf(path.getLastPathComponent()))
			{
				setExpandedState(path, true);
			}
	}

	/**
	 * Ensures that the node in the specified row is currently viewable.
	 */
	public void expandRow(int row)
	{
		expandPath(getPathForRow(row));
	}
	
	/**
	 * Ensures that the node identified by the specified path is collapsed and viewable.
	 */
	public void collapsePath(TreePath path)
	{
		// This still marks all ancestors expanded, so collapsing a hidden node makes it viewable.
		setExpandedState(path, false);
	}

	/**
	 * Ensures that the node in the specified row is collapsed.
	 */
	public void collapseRow(int row)
	{
		collapsePath(getPathForRow(row));
	}

	/**
	 * Returns the path for the specified row. If row is not visible, null is returned.
	 */
	public TreePath getPathForRow(int row)
	{
		// Rebuilds the row list on every call and requires a model. Rows past the end give null; a
		// negative row gives the root, because the loop body runs once.
		int currentRow = -1;
		TreePath path = null;
		TreePath rootPath = new TreePath(getModel().getRoot());
		Enumeration e = getExpandedDescendants(rootPath);
		do
		{
			if(!e.hasMoreElements())
			{
				return null;
			}
			path = (TreePath)e.nextElement();
		}
		while(++currentRow < row);
		return path;
	}
	
	/**
	 * Returns the row for the specified path.
	 */
	public int getRowForPath(TreePath path)
	{
		// Nodes are compared by identity, not equals. -1 means the node is not in the visible
		// rows.
		int currentRow = -1;
		TreePath rowPath = new TreePath(getModel().getRoot());
		Enumeration e = getExpandedDescendants(rowPath);
		do
		{
			if(!e.hasMoreElements())
			{
				return -1;
			}
			rowPath = (TreePath)e.nextElement();
			currentRow++;
		}
		while(rowPath.getLastPathComponent() != path.getLastPathComponent());
		return currentRow;
	}

	/**
	 * Returns true if the path is currently selected.
	 */
	public boolean isPathSelected(TreePath path)
	{
		if(selectedPath != null && path != null)
		{
			return selectedPath.equals(path);
		}
		return false;
	}

	/**
	 * Returns the selected path
	 */
	public TreePath getSelectedPath(){return selectedPath;}

	/**
	 * Handles form events; other events are passed to the superclass.
	 */
	protected void processEvent(AWTEvent evt)
	{
		if(evt instanceof FormEvent)
		{
			processFormEvent((FormEvent)evt);
		}
		else
		{
			super.processEvent(evt);
		}
	}

	public void processFormEvent(FormEvent evt)
	{
		boolean virtualTree = evt.getParameter(VIRTUAL_TREE) != null && evt.getParameter(VIRTUAL_TREE).equals("true");
		int row = 0;
		boolean selected = false;
		String name = null;
		for(Enumeration names = evt.getParameterNames(); names.hasMoreElements();)
		{
			name = (String)names.nextElement();
			// Only parameters whose name starts with a digit carry a row, as "row" or
			// "row.suffix": "5.x" gives row 5.
			if(!Character.isDigit(name.charAt(0)))
			{
				continue;
			}
			try
			{
				int k = name.indexOf('.');
				row = k >= 0 ? Integer.parseInt(name.substring(0, k)) : Integer.parseInt(name.substring(0));
				// A parse failure leaves row at 0 and selected false.
				selected = evt.getParameter(name).equals(LABEL);
			}
			catch(Exception e)
			{
			}
			// Only the first row parameter is handled.
			break;
		}
		// When no parameter starts with a digit, row stays 0 and the root path becomes selected.
		if(name != null && Character.isDigit(name.charAt(0)))
		{
			try
			{
				int k = name.indexOf('.');
				row = k >= 0 ? Integer.parseInt(name.substring(0, k)) : Integer.parseInt(name.substring(0));
			}
			catch(Exception e)
			{
			}
		}
		// The selection is replaced on every form event, before any listener is notified.
		selectedPath = getPathForRow(row);
		if(selected)
		{
			if(actionListener != null)
			{
				processActionEvent(new TreeActionEvent(this, LABEL_SELECTED, selectedPath, row));
			}
			// All expansion state and pooled stacks are dropped, so every node reads as collapsed
			// afterwards.
			if(virtualTree)
			{
				expandedState.clear();
				expandedStack.removeAllElements();
			}
		}
		else if(NODE.equals(evt.getParameter(name)))
		{
			if(this.isExpanded(selectedPath))
			{
				collapsePath(selectedPath);
				if(actionListener != null)
				{
					// Fired after the state change, so listeners see the collapsed node.
					processActionEvent(new TreeActionEvent(this, NODE_COLLAPSED, selectedPath, row));
				}
				// In a virtual tree, the selection moves up to the parent of the collapsed node,
				// except at the root.
				if(virtualTree && selectedPath.getPathCount() > 1)
				{
					selectedPath = selectedPath.getParentPath();
				}
			}
			else
			{
				expandPath(selectedPath);
				if(actionListener != null)
				{
					processActionEvent(new TreeActionEvent(this, NODE_EXPANDED, selectedPath, row));
				}
			}
		}
	}
	
	/**
	 * Sets the expanded state of this path. If state is true, all parents
	 * and path are marked as expanded.  If state is false, all parents are
	 * marked expanded, but path is marked as collapsed.
	 */
	protected void setExpandedState(TreePath path, boolean state)
	{
		if(path == null)
		{
			return;
		}
		// Make sure all parents of path are expanded.  If any parent is
		// collapsed, we'll have to mark all the path from there to the
		// last parent as expanded.
		TreePath parentPath = path.getParentPath();
		// Scratch stacks are pooled in expandedStack, so repeated calls reuse them instead of
		// allocating.
		Stack values;
		if(expandedStack.size() == 0)
		{
			values = new Stack();
		}
		else
		{
			values = (Stack)expandedStack.pop();
		}
		try
		{
			// Collapsed ancestors are collected nearest first. Popping them then marks them
			// expanded from the top down.
			while(parentPath != null && !isExpanded(parentPath))
			{
				values.push(parentPath);
				parentPath = parentPath.getParentPath();
			}
			for(int counter = values.size() - 1; counter >= 0; counter--)
			{
				parentPath = (TreePath)values.pop();
				expandedState.put(parentPath, Boolean.TRUE);
			}
		}
		finally
		{
			// Runs even on an exception. The stack is cleared before it is pooled, and at most
			// TEMP_STACK_SIZE (11) stacks are kept.
			if(expandedStack.size() < TEMP_STACK_SIZE)
			{
				values.removeAllElements();
				expandedStack.push(values);
			}
		}
		// FALSE is written only over TRUE; an absent entry already reads as collapsed.
		if(!state)
		{
			// Collapse the last path.
			Object cValue = expandedState.get(path);
			if(cValue != null && ((Boolean)cValue).booleanValue())
			{
				expandedState.put(path, Boolean.FALSE);
			}
		}
		else
		{
			// Mark last path expanded.
			Object cValue = expandedState.get(path);
			if(cValue == null || !((Boolean)cValue).booleanValue())
			{
				expandedState.put(path, Boolean.TRUE);
			}
		}
	}

	/**
	 * The root is expanded at once unless it is a leaf.
	 */
	public STree(TreeModel model){this.model = model; expandPath(new TreePath(model.getRoot()));}
	public STree(TreeNode root){this(root, false);}
	/**
	 * The flag is passed to DefaultTreeModel, which then decides leaves by getAllowsChildren.
	 */
	public STree(TreeNode root, boolean asksAllowsChildren){this(new DefaultTreeModel(root, asksAllowsChildren));}
	/**
	 * Leaves the model null; setModel must be called before any row lookup.
	 */
	public STree(){}

	public void setDummy(String identity){dummy = identity;}
	public String getDummy(){return dummy;}

	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch(ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
