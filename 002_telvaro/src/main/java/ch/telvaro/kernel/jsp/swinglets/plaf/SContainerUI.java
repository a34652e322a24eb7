package ch.telvaro.kernel.jsp.swinglets.plaf;

/**
 * A pluggable look and feel interface for container. Any implementation of this
 * interface is shared among all containers that use the SContainer object and
 * renders it. SContainerUI delegates are used as a plug-in model for pluggable
 * component UI. Subclasses can define specialized behavior.
 *
 * @see SComponentUI
 * @see ch.telvaro.kernel.jsp.swinglets.SContainer
 */
public interface SContainerUI extends SComponentUI {
}
