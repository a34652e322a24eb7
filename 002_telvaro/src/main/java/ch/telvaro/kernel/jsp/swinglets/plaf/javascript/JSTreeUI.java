package ch.telvaro.kernel.jsp.swinglets.plaf.javascript;

import ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLTreeUI;

/**
* The JavaScript tree Pluggable Look And Feel UI.<br><br>
*
* @see SComponentUI
*/
public class JSTreeUI extends HTMLTreeUI {

}
