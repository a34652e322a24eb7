package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

/**
 * JSComponentUI is an interface available for components that has
 * the ability to return arbitrary java script if any event or change
 * occures on that specific component.
 */
public interface JSComponentUI {

}
