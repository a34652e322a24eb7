package ch.telvaro.kernel.jsp.swinglets;

import java.awt.event.TextListener;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.MutableComboBoxModel;

/**
 * Selection is kept in the Swing ComboBoxModel, not in this component. Every read and change goes
 * through model.
 */
public class SComboBox extends SComponent {

  protected ComboBoxModel           model;

  static private Class              uiClass;

  /**
   * Creates a <code>SComboBox</code> that takes its items from an
   * existing <code>ComboBoxModel</code>.  Since the
   * <code>ComboBoxModel</code> is provided, a combo box created using
   * this constructor does not create a default combo box model and
   * may impact how the insert, remove and add methods behave.
   *
   * @param aModel     the <code>ComboBoxModel</code> that provides the
   *                   displayed list of items
   * @see DefaultComboBoxModel
   */
  public SComboBox(final ComboBoxModel aModel) {
    super();
    // With a null model, setModel is not called and no event fires. Methods that read model then
    // throw NullPointerException.
    if (aModel != null) setModel( aModel );
  }

  /**
   * Creates a <code>SComboBox</code> that contains the elements
   * in the specified array.  By default the first item in the array
   * (and therefore the data model) becomes selected.
   *
   * @param items  an array of objects to insert into the combo box
   * @see DefaultComboBoxModel
   */
  public SComboBox(final Object items[]) {
    this( new DefaultComboBoxModel( items ) );
  }

  /**
   * Creates a <code>SComboBox</code> that contains the elements
   * in the specified Vector.  By default the first item in the vector
   * (and therefore the data model) becomes selected.
   *
   * @param items  a vector of objects to insert into the combo box
   * @see DefaultComboBoxModel
   */
  public SComboBox(final Vector items) {
    this( new DefaultComboBoxModel( items ) );
  }

  /**
   * Creates a <code>SComboBox</code> with a default data model.
   * The default data model is an empty list of objects.
   * Use <code>addItem</code> to add items.  By default the first item
   * in the data model becomes selected.
   *
   * @see DefaultComboBoxModel
   */
  public SComboBox() {
    this( new DefaultComboBoxModel() );
  }

  public Class getUIClass() {
    return uiClass == null ? (uiClass = loadClassByName("ch.telvaro.kernel.jsp.swinglets.SComboBox")) : uiClass;
  }

  /**
     * Sets the data model that the <code>SComboBox</code> uses to
     * obtain the list of items.
     *
     * @param aModel   the <code>ComboBoxModel</code> that provides the
     *                 displayed list of items
     * @see DefaultComboBoxModel
     */
  public SComboBox setModel(ComboBoxModel aModel) {
    ComboBoxModel oldValue = this.model;
    this.model = aModel;
    firePropertyChange("model", oldValue, aModel);
    return this;
  }

  /**
   * Returns the data model currently used by the
   * <code>SComboBox</code>.
   *
   * @return the <code>ComboBoxModel</code> that provides the
   *        list of items for display
   * @see DefaultComboBoxModel
   */
  public ComboBoxModel getModel() {
    return this.model;
  }

  /**
   * Sets the selected item in the SComboBox.
   *
   * @param anObject   the list object to select
   */
  public SComboBox setSelectedItem(Object anObject) {
    model.setSelectedItem(anObject);
    return this;
  }

  /**
   * Returns the current selected item.
   *
   * @return  the <code>Object</code> of the current selected item
   *           from the combo box
   */
  public Object getSelectedItem() {
    return model.getSelectedItem();
  }

  /**
   * Sets the selected index in the combo box.
   *
   * @param anIndex   an integer specifying the list item to select,
   *             where 0 specifies the first item in the list and so on
   * @exception IllegalArgumentException  if <code>anIndex</code> &lt; -1 or
   *                   <code>anIndex</code> is greater than or equal to
  *                   size
   */
  public SComboBox setSelectedIndex(int anIndex) {
    int size = model.getSize();
    // -1 clears the selection. The valid range is -1 to size-1, so with 3 items, 3 throws.
    if(anIndex == -1){
      setSelectedItem(null);
    } else if (anIndex < size && anIndex >= -1) {
      setSelectedItem(model.getElementAt(anIndex));
    } else {
      throw new IllegalArgumentException("setSelectedIndex: " + anIndex + " out of bounds");
    }
    return this;
  }

  /**
  * Returns the index of the first item in the list that equals the
  * currently selected item.
  *
  * @return an integer indicating the index in the list of the selected
  *         item, where 0 indicates the first item in the list and so
  *         on, or -1 if the item is not found
  */
  public int getSelectedIndex() {
    // Linear scan with equals. With duplicate items, the earliest index wins.
    Object sObject = model.getSelectedItem();
    int i,c;
    Object obj;

    for (i=0,c=model.getSize();i<c;i++) {
      obj = model.getElementAt(i);
      if (obj.equals(sObject) ) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Returns the number of items in the list.
   *
   * @return an integer equal to the number of items in the list
   */
  public int getItemCount() {
    return model.getSize();
  }

  /**
   * Returns the list item at the specified index.
   *
   * @param index   an integer indicating the list position, where
 *       the first item starts at zero
   * @return the <code>Object</code> at that list position
   */
  public Object getItemAt(int index) {
    return model.getElementAt(index);
  }

  /**
   * Adds an item to the item list.
   * This method works only if the <code>SComboBox</code>
   * uses a mutable data model.
   *
   * @param anObject the <code>Object</code> to add to the list
   * @exception RuntimeException  if the combo box uses an immutable
   *                              data model
   */
  public void addItem(final Object anObject) {
    // Checked before the cast, so an immutable model gets the RuntimeException message instead of
    // a ClassCastException.
    checkMutableComboBoxModel();
    ((MutableComboBoxModel)model).addElement(anObject);
  }

  /**
   * Inserts an item into the item list at a given index.
   * This method works only if the <code>SComboBox</code>
   * uses a mutable data model.
   *
   * @param anObject the <code>Object</code> to add to the list
   * @param index an integer specifying the position at which to add
   *                the item
   * @exception RuntimeException  if the combo box uses an immutable
   *                              data model
   */
  public void insertItemAt(Object anObject, int index) {
    checkMutableComboBoxModel();
    ((MutableComboBoxModel)model).insertElementAt(anObject, index);
  }

  /**
   * Removes an item from the item list.
   * This method works only if the <code>SComboBox</code>
   * uses a mutable data model.
   *
   * @param anObject the <code>Object</code> to remove from the list
   * @exception RuntimeException  if the combo box uses an immutable
   *                              data model
   */
  public void removeItem(Object anObject) {
    checkMutableComboBoxModel();
    ((MutableComboBoxModel)model).removeElement(anObject);
  }

  /**
   * Removes the item at <code>anIndex</code>.
   * This method works only if the <code>SComboBox</code>
   * uses a mutable data model.
   *
   * @param anIndex the index specifying the list item to
   *                be removed, where 0 indicates the
   *                first item in the list
   * @exception RuntimeException  if the combo box uses an immutable
   *                              data model
   */
  public void removeItemAt(int anIndex) {
    checkMutableComboBoxModel();
    ((MutableComboBoxModel)model).removeElementAt(anIndex);
  }

  /**
   * Removes all items from the item list.
   */
  public void removeAllItems() {
    checkMutableComboBoxModel();
    // The size is read once because the model shrinks on every pass.
    MutableComboBoxModel mm = (MutableComboBoxModel)model;
    int size = mm.getSize();

    // DefaultComboBoxModel empties itself in one call.
    if ( mm instanceof DefaultComboBoxModel ) {
        ((DefaultComboBoxModel)mm).removeAllElements();
    } else {
        for ( int i = 0; i < size; ++i ) {
            // Always takes the item at index 0, because each removal shifts the rest up. With 3
            // items, three passes empty the list.
            Object element = mm.getElementAt( 0 );
            mm.removeElement( element );
        }
    }
  }

  /**
   * The value is the index as decimal text, and "-1" clears the selection. Non-numbers and
   * out-of-range indexes are ignored, and the selection stays.
   */
  public SComponent setValueAsText(String value) {
    try {
      this.setSelectedIndex(Integer.parseInt(value));
    } catch (Exception e) {
    }
    return this;
  }

  /**
   * Adds the specified text listener to the UI of this combo box.
   *
   * @param l                 the text listener
   * @see #removeTextListener
   */
  public SComboBox addTextListener(TextListener l) {
    // The listener goes to the UI delegate, not to the model, so replacing the model with setModel
    // does not move it.
    getUI().addListener(l);
    return this;
  }

  /**
   * Removes the specified text listener from the UI of this combo box.
   *
   * @param l       the text listener
   * @see           #addTextListener
   */
  public SComboBox removeTextListener(TextListener l) {
    getUI().removeListener(l);
    return this;
  }

  /**
   * Every mutating method calls this before casting model to MutableComboBoxModel.
   */
  protected void checkMutableComboBoxModel() {
    if ( !( model instanceof MutableComboBoxModel ) ) {
      throw new RuntimeException("Cannot use this method with a non-Mutable data model.");
    }
  }

  static Class loadClassByName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
