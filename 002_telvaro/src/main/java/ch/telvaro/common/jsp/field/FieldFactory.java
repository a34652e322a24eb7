package ch.telvaro.common.jsp.field;

import ch.telvaro.common.util.SingeltonInstanceChash;

public abstract class FieldFactory {

  private Fields getBildetFields() {
    Fields result = null;
    try {
      // The cache key is the concrete subclass name, so each factory subclass has its own cached
      // Fields.
      String className  = getClass().getName();
      result = (Fields)SingeltonInstanceChash.getChashedInstance(className);
    }
    catch (Exception e) {
      result = null;
    }
    return result;
  }//end getBildetFields()

  private void setBildetFields(Fields aFields) {
    // A null result from buildFields is not cached, so the next call builds again.
    if (aFields != null) {
      String className  = getClass().getName();
      SingeltonInstanceChash.setInstance(className, aFields);
    }
  }//end setBildetFields()

  /**
  *    build the Fields in a child classes
  */
  protected abstract Fields buildFields();//end buildFields()

  /**
  *  FieldFactory.getFieldsInstance
  *	@return Fields
  */
  public Fields getFieldsInstance() {
    Fields result = null;
    result = getBildetFields();
    // There is no locking around this check and the build, so two threads may both build; the last
    // one stored wins.
    if (result == null) {
      result = buildFields();
      setBildetFields(result);
    }//end if
    return result;
  }//end getFieldsInstance()
}//end FieldFactory
