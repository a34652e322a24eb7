package ch.telvaro.kernel.jsp.swinglets.plaf;

/**
 * A pluggable look and feel interface for container. Any implementation of this
 * interface is shared among all containers that use the SFrame object and
 * renders it. SFrameUI delegates are used as a plug-in model for pluggable
 * component UI. Subclasses can define specialized behavior.
 *
 * @see SContainerUI
 * @see ch.telvaro.kernel.jsp.swinglets.SFrame
 */
public interface SFrameUI extends SContainerUI {
}
