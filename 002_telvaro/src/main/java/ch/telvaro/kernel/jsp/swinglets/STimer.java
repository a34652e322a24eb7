package ch.telvaro.kernel.jsp.swinglets;

/**
 * Holds a time frame and a link on which an action is to be
 * performed once the time frame has passed.<p>
 * The actual implementation is up to the used UI.
 */
public class STimer
{
	protected SLink link;
	protected int millis;

	/**
	 * Default delay is 1000 ms; the link stays null until setLink or the two-argument constructor
	 * supplies one.
	 */
	public STimer(){this.millis = 1000;}
	public STimer(int millis, SLink link){this.millis = millis; this.link = link;}
					
	/**
	 * The time frame to wait for a button action in millis.
	 */
	public int getMillis(){return millis;}
	/**
	 * Not validated; zero or negative values are stored as given.
	 */
	public STimer setMillis(int millis){this.millis = millis; return this;}

	/**
	 * The link to perform the action on.
	 */
	public SLink getLink(){return link;}
	public STimer setLink(SLink link){this.link = link; return this;}
}
