package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

import ch.telvaro.kernel.jsp.swinglets.SButton;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SConstants;
import ch.telvaro.kernel.jsp.swinglets.SContainer;
import ch.telvaro.kernel.jsp.swinglets.SFont;
import ch.telvaro.kernel.jsp.swinglets.SFrame;
import ch.telvaro.kernel.jsp.swinglets.SIcon;
import ch.telvaro.kernel.jsp.swinglets.SLabel;
import ch.telvaro.kernel.jsp.swinglets.SLink;
import ch.telvaro.kernel.jsp.swinglets.SPanel;
import ch.telvaro.kernel.jsp.swinglets.STree;
import ch.telvaro.kernel.jsp.swinglets.theme.STheme;
import ch.telvaro.kernel.jsp.swinglets.tree.STreeCellRenderer;

import javax.swing.tree.DefaultMutableTreeNode;

public class WMLDefaultTreeCellRenderer extends SPanel implements STreeCellRenderer {
	
	/**
	 * Constructor.
	 */
	public WMLDefaultTreeCellRenderer() {
		super();
		super.add(button);
		super.add(label);
	}

	/**
	 * Get a customized SComponent which renders a tree cell. 
	 * The icon used depends on the value and whether the tree is expanded, collapsed or a leaf.
	 *
	 * @param tree The tree to get the component for.
	 * @param value Value associated with the cell.
	 * @param expanded True if the cell is expanded.
	 * @param leaf True if the cell is a leaf.
	 * @param row The row number the cell is in.
	 * @param isSelected True if the cell is selected.
	 */
	public SComponent getTreeCellRendererComponent(STree tree, Object value,  boolean expanded, boolean leaf, int row, boolean isSelected) {
		
		// The three icons are reloaded only when the manager's theme object changes, compared by
		// identity.
		if (theme == null || theme != tree.getSwingletManager().getTheme()) {
			theme = tree.getSwingletManager().getTheme();
			open = theme.getIcon("TREE_OPEN");
			closed = theme.getIcon("TREE_CLOSED");
			doc = theme.getIcon("TREE_LEAF");
		}
		
		// The button is named after the row index so a submit can be traced back to the clicked
		// row.
		button.setName(row+""); 
		if (leaf ) {
			button.setIcon(doc); 
		} else {
			if (expanded)
				button.setIcon(open);
			else
				button.setIcon(closed);
		}
		
		// Selected rows get the bold font and others the plain one; both are size 8 despite the
		// field names.
		if (isSelected)
			label.setFont(bold10);
		else
			label.setFont(plain10);

		
		// Use the component associated with the included value
		if (value != null) {
			
			// A tree node whose user object is a component is rendered by that component,
			// bypassing the button, the icon and the label.
			if ( (value instanceof DefaultMutableTreeNode) && (((DefaultMutableTreeNode)value).getUserObject() != null) && (((DefaultMutableTreeNode)value).getUserObject() instanceof SComponent)) {
				return (SComponent)( (DefaultMutableTreeNode)value).getUserObject();
			} else {	
				
				label.setText(value.toString());
				
			}
			

		} else {
			// The label is shared across rows, so a null value must clear the text left by the
			// previous row.
			label.setText("");	
		}	

		
		// The same panel instance is returned for every row; it must be painted before the next
		// row is rendered.
		return this;
	}
	
	/**
	 * Construct a link to the tree 
	 * @param tree the tree parent
	 * @param row the row that is clicked
	 * @return a link
	 */
	protected SLink getLink(STree tree, int row) {
		
		SContainer container = null;
		
		// The prefix is rebuilt whenever the container or tree name differs from the names it
		// was last built with.
		container = tree.getTopLevelAncestor();
		// Throws NullPointerException if the tree has no top-level ancestor or if either name
		// is null.
		if (!container.getName().equals(containerName) || !tree.getName().equals(treeName)) {
			
			containerName = container.getName();
			treeName = tree.getName();
			
			linkBuffer = new StringBuffer(60);
			
			linkBuffer.append("?"+SConstants.SOURCE_CONTAINER+"="+container.getName()+"&");
			// A frame with a parent frame targets that parent instead of itself.
			if ((container instanceof SFrame) && (((SFrame) container).getParentFrame() != null)) {
				linkBuffer.append(SConstants.TARGET_COMPONENT+"="+((SFrame) container).getParentFrame().getName()+"&");
			} else {
				linkBuffer.append(SConstants.TARGET_COMPONENT+"="+container.getName()+"&");
			}
			linkBuffer.append(SConstants.SOURCE_COMPONENT+"="+tree.getName()+"&");
			// remember the length of the fixed prefix so the row part can be replaced
			linkLength = linkBuffer.length();
			
		}
		// Cutting back to the prefix length drops the previous row's suffix, so the buffer is
		// reused without reallocation. For example, a 40 character prefix and row 7 give 40
		// characters followed by "7=_L".
		linkBuffer.setLength(linkLength);
		linkBuffer.append(row);
		linkBuffer.append("=");
		linkBuffer.append("_L");
			
		// The same SLink is returned on every call, so a caller keeping it sees its URL change on
		// the next call.
		link.setUrl(linkBuffer.toString());
		return link;
		
	}
	
	
	protected SButton button = new SButton("Submit");
	protected SLabel label = new SLabel();
	protected STheme theme;
	protected SIcon open;
	protected SIcon closed;
	protected SIcon doc;
	
	protected SLink link = new SLink(null,"_top");

	private StringBuffer linkBuffer;
	private int linkLength;
	private String treeName;
	private String containerName;
	
	private SFont plain10 = SFont.getFont("Arial,Helvetica",0,8);
	private SFont bold10 = SFont.getFont("Arial,Helvetica",1,8);

	
}
