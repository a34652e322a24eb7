/*
 * Swing tree node with a fixed label and two exclusive marks: checking clears the fault mark and
 * fault-marking clears the check, while unchecking or unfault-marking clears only its own mark.
 */
package ch.telvaro.kernel.jsp.swinglets;

import java.io.Serializable;

import javax.swing.tree.DefaultMutableTreeNode;

public class ExtendedTreeNode extends DefaultMutableTreeNode implements Serializable
{
    public ExtendedTreeNode(Object userObject) 
    {
        super(userObject);
        // The label is taken once and does not follow later user-object changes; a null user
        // object throws NullPointerException here.
        label = userObject.toString();
    }
    
    public boolean isChecked() { return checked; }
    public void check() { checked = true; faultmarked = false; }
    public void uncheck() { checked = false; }
    
    public boolean isFaultMarked() { return faultmarked; }
    public void faultMark() { faultmarked = true; checked = false;}
    public void unfaultMark() { faultmarked = false; }
    
    public String getNodeLabel() { return label; }
    
    protected boolean checked = false;
    protected boolean faultmarked = false;
    String label;
}
