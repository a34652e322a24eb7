package ch.telvaro.kernel.jsp.swinglets.plaf.html;

/**
 * UI for panels; all rendering is inherited from HTMLContainerUI.
 */		  
public class HTMLPanelUI extends HTMLContainerUI {
}
