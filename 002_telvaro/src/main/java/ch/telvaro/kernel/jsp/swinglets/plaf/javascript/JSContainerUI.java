package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

/**
 * JSContainerUI is an interface available for containers that has the
 * ability to return arbitrary java script if any event or change occures
 * on that specific container component or the components of it.
 */
public interface JSContainerUI extends JSComponentUI {

}
