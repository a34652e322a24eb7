package ch.telvaro.kernel.jsp.swinglets.plaf.wml;

/**
 * WMLTextComponentUI
 *
 */
public class WMLTextComponentUI
    extends WMLComponentUI
{
}
