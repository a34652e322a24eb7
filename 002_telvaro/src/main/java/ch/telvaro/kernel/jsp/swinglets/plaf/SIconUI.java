package ch.telvaro.kernel.jsp.swinglets.plaf;

/**
 * A pluggable look and feel interface for icon. Any implementation of this
 * interface is shared among all icons that use the SIcon object and renders it.
 * Subclasses can define specialized renderers.
 *
 * @see SComponentUI
 * @see ch.telvaro.kernel.jsp.swinglets.SIcon
 */
public interface SIconUI {
}
