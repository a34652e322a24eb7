package ch.telvaro.kernel.jsp.swinglets.event;

import java.awt.event.ActionEvent;

import javax.swing.tree.TreePath;

/**
 * A semantic event which indicates that a component tree was altered.
 */
public class TreeActionEvent extends ActionEvent {
    protected TreePath treePath;

    /**
     * Constructs an ActionEvent object.
     *
     * @param source the Object that originated the event
     * @param id an integer that identifies the event
     * @param treePath the tre tree
     * @param modifiers the modifier keys down during event (shift, ctrl, alt,
     * meta)
     */
    public TreeActionEvent(Object source, int id, TreePath treePath, int modifiers) {
        // ActionEvent gets a null command string, so getActionCommand() returns null and the tree
        // path is the only payload.
        super(source, id, null, modifiers);

        // The path is kept as given; a null path is accepted and getTreePath() then returns null.
        this.treePath = treePath;
    }

    /**
     * Returns the tree path
     */
    public TreePath getTreePath() {
        return treePath;
    }
}
