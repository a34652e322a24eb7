package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

/**
 * UI for panels; all rendering is inherited from XMLContainerUI.
 */		  
public class XMLPanelUI extends XMLContainerUI {
}
