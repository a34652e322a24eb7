/*
 * Parses a user agent string into public flags for device class (WAP or HTML), browser family and
 * version, supported JavaScript version and operating system. getProfile is the entry point: it
 * returns the cached profile for a user agent or builds one through setupProfile.
 * DefaultBrowserLookAndFeel reads isWAP and jsVer from the result to pick a look and feel.
 */
package ch.telvaro.kernel.jsp.swinglets;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.WeakHashMap;

/**
 *
 * A BrowserProfile for the Look and Feels to use
 */
public class BrowserProfile implements Serializable
{
    /**
     * Synchronized so the shared cache and the shared DecimalFormat are used by one thread at a
     * time; setupProfile is only called from here. A null agent is cached under the key "null".
     * Weak keys let the collector drop an entry once its key string is otherwise unreferenced, and
     * a later call then rebuilds the profile.
     */
    public static synchronized BrowserProfile getProfile(String name)
    {
        if (name == null) { name = "null"; }
        if (profiles.containsKey(name))
        {
            return (BrowserProfile)profiles.get(name);
        }
        System.out.println("BrowserProfile.getProfile name="+name);
        BrowserProfile prof = new BrowserProfile();
        prof.setupProfile(name);
        profiles.put(name,prof);
        return prof;
    }

    private void setupProfile(String name)
    {
	// Convert the given user agent header value to lower case
	String agt=name.toLowerCase();

        // Device class is decided in order: an "up.browser" prefix, then "nokia", then "r320s"
        // anywhere marks a WAP device, and anything else is HTML. Exactly one of isWAP and isHTML
        // ends up true.
        isWAP = agt.startsWith("up.browser");

        if (isWAP)
        {
            isHTML = false;
            isUP = true;
            isNokia = isEricsson = false;
        }
        else if (agt.indexOf("nokia") > -1)
        {
            isWAP = true;
            isUP = false;
            isHTML = false;
            isNokia = true;
            isEricsson = false;
        }
        else if (agt.indexOf("r320s") > -1)
        {
            isWAP = true;
            isUP = false;
            isHTML = false;
            isNokia = false;
            isEricsson = true;
        }
        else
        {
            isHTML = true;
            isWAP = false;
            isUP = false;
            isNokia = false;
            isEricsson = false;
        }

	// Browser Engine name and version
	isMOZ = agt.startsWith("mozilla");

        // Reset to 0 so that a non-mozilla agent or a failed parse gives major version 0.
        mozVer = 0;
	if (isMOZ)
        {
            try {
                // Skips the 8 characters of "mozilla/" and parses the leading number with the
                // default locale's symbols. For example, "mozilla/4.7 [en]" gives 4.7 and major
                // version 4.
                String mozver = agt.substring(8);
                Number f = format.parse(mozver);
                mozVer = f.doubleValue();
            } catch (Exception ex) {}
        }
        mozVerMajor = (int)mozVer;

        // Netscape 
	isNS = ((agt.indexOf("mozilla")!=-1) && (agt.indexOf("spoofer")==-1) &&
		(agt.indexOf("compatible") == -1) && (agt.indexOf("opera")==-1)
		&& (agt.indexOf("webtv")==-1));

	isNS2 = isNS && mozVerMajor == 2;
	isNS3 = isNS && mozVerMajor == 3;
	isNS4 = isNS && mozVerMajor == 4;
	isNS4UP = isNS && mozVerMajor >= 4;
	isNS5 = isNS && mozVerMajor == 5;
	isNS5UP = isNS && mozVerMajor >= 5;

	// Internet Explorer
	isIE = agt.indexOf("msie") != -1;
	// IE versions come from the mozilla version rather than the msie token, except for 5.0. For
	// example, "mozilla/4.0 (compatible; msie 5.0; windows 98)" sets isIE5 and isIE5UP and clears
	// isIE4, while any other msie token under mozilla/4 counts as IE4.
	isIE3 = this.isIE && mozVerMajor < 4;
	isIE4 = this.isIE && mozVerMajor == 4 && (agt.indexOf("msie 5.0") == -1);
	isIE4UP = this.isIE && mozVer >= 4;
	isIE5 = this.isIE && mozVerMajor == 4 && (agt.indexOf("msie 5.0") != -1);
	isIE5UP = this.isIE && !this.isIE3 && !this.isIE4;

	// Other Browsers
	isAOL = agt.indexOf("aol") != -1;
	isAOL3 = this.isAOL && this.isIE3;
	isAOL4 = this.isAOL && this.isIE4;
	isOPERA = agt.indexOf("opera") != -1;
	isWEBTV = agt.indexOf("webtv") != -1;

	// Javascript supported
        if (isNS2 || isIE3)
        {
            jsVer = 1;
        }
	else if (isNS3 || isOPERA)
        {
            jsVer = 1.1;
        }
	else if ((isNS4 && mozVer <= 4.05) || isIE4)
        {
            jsVer = 1.2;
        }
	else if ((isNS4 && mozVer > 4.05) || isIE5)
        {
            // Netscape 4 above 4.05, e.g. "mozilla/4.7", lands here rather than in the 1.2 branch;
            // the IE5 example above also gets 1.3.
            jsVer = 1.3;
        }
	else if (isNS5)
        {
            jsVer = 1.4;
        }
	else if (isNS && mozVerMajor > 5)
        {
            jsVer = 1.4;
        }
	else if (isIE && mozVerMajor > 5)
        {
            jsVer = 1.3;
        }
        else
        {
	    // Reached when no earlier branch matched, since the first match wins. A jsVer of 0 makes
	    // DefaultBrowserLookAndFeel choose plain HTML for a non-WAP agent.
	    jsVer = 0;
        }

	// Platforms
	isWIN = ((agt.indexOf("win")!=-1) || (agt.indexOf("16bit")!=-1));
	// Platform flags are independent substring tests, so several can be true at once, and short
	// tokens such as "win" or "mac" match wherever they occur in the agent.
	isWIN95 = ((agt.indexOf("win95")!=-1) || (agt.indexOf("windows 95")!=-1));
	isWIN98 = ((agt.indexOf("win98")!=-1) || (agt.indexOf("windows 98")!=-1));
	isWINNT = ((agt.indexOf("winnt")!=-1) || (agt.indexOf("windows nt")!=-1));
	isOS2 = ((agt.indexOf("os/2")!=-1) || (agt.indexOf("ibm-webexplorer")!=-1));
	isWIN98 = ((agt.indexOf("win98")!=-1) || (agt.indexOf("windows 98")!=-1));
	isSUN = (agt.indexOf("sunos") != -1);
	isSUN4 = (agt.indexOf("sunos 4")!=-1);
	isSUN5 = (agt.indexOf("sunos 5")!=-1);
	isSUNI86 = (isSUN && (agt.indexOf("i86")!=-1));
	isIRIX = (agt.indexOf("irix") !=-1);    // SGI
	isIRIX5 = (agt.indexOf("irix 5")!=-1);
	isIRIX6 = ((agt.indexOf("irix 6")!=-1) || (agt.indexOf("irix6")!=-1));
	isHPUX = (agt.indexOf("hp-ux")!=-1);
	isHPUX9 = (isHPUX && (agt.indexOf("09.")!=-1));
	isHPUX10 = (isHPUX && (agt.indexOf("10.")!=-1));
	isAIX = (agt.indexOf("aix") != -1);      // IBM
	isAIX1 = (agt.indexOf("aix 1")!=-1);
	isAIX2 = (agt.indexOf("aix 2")!=-1);
	isAIX3 = (agt.indexOf("aix 3")!=-1);
	isAIX4 = (agt.indexOf("aix 4")!=-1);
	isLINUX =(agt.indexOf("inux")!=-1);
	isSCO = (agt.indexOf("sco")!=-1) || (agt.indexOf("unix_sv")!=-1);
	isUNIXWARE = (agt.indexOf("unix_system_v")!=-1);
	isMPRAS = (agt.indexOf("ncr")!=-1);
	isRELIANT = (agt.indexOf("reliantunix")!=-1);
	isDEC = (agt.indexOf("dec")!=-1) || (agt.indexOf("osf1")!=-1) || (agt.indexOf("dec_alpha")!=-1) || (agt.indexOf("alphaserver")!=-1) || (agt.indexOf("ultrix")!=-1) || (agt.indexOf("alphastation")!=-1);
	isSINIX = (agt.indexOf("sinix")!=-1);
	isFREEBSD = (agt.indexOf("freebsd")!=-1);
	isBSD = (agt.indexOf("bsd")!=-1);
	// Combines "x11" with every specific Unix flag set above, so this line must stay after them.
	isUNIX = ((agt.indexOf("x11")!=-1) || isSUN || isIRIX || isHPUX || isSCO ||isUNIXWARE || isMPRAS || isRELIANT || isDEC || isSINIX || isAIX || isBSD || isFREEBSD);
	isVMS = ((agt.indexOf("vax")!=-1) || (agt.indexOf("openvms")!=-1));
	isMAC = (agt.indexOf("mac")!=-1);
	isMAC68K = ((agt.indexOf("68k")!=-1) || (agt.indexOf("68000")!=-1));
	isMACPPC = ((agt.indexOf("ppc")!=-1) || (agt.indexOf("powerpc")!=-1));
    }

    // Profile cache, keyed by user agent
    private static Map profiles = new WeakHashMap();

    // DecimalFormat used for parsing browser versions
    private static DecimalFormat format = new DecimalFormat();

    // Browser
    public boolean isWAP;
    public boolean isHTML;
    /**
     * JavaScript version assumed for the browser, 0 when no branch matched;
     * DefaultBrowserLookAndFeel treats any positive value as JavaScript-capable.
     */
    public double  jsVer;
    public boolean isUP;
    public boolean isNokia;
    public boolean isEricsson;
    public boolean isNS;
    public boolean isNS2;
    public boolean isNS3;
    public boolean isNS4;
    public boolean isNS4UP;
    public boolean isNS5;
    public boolean isNS5UP;
    public boolean isIE;
    public boolean isIE3;
    public boolean isIE4;
    public boolean isIE4UP;
    public boolean isIE5;
    public boolean isIE5UP;
    public boolean isAOL;
    public boolean isAOL3;
    public boolean isAOL4;
    public boolean isOPERA;
    public boolean isWEBTV;

    // OS
    public boolean isMAC;
    public boolean isMAC68K;
    public boolean isMACPPC;
    public boolean isWIN;
    public boolean isWIN95;
    public boolean isWIN98;
    public boolean isWINNT;
    public boolean isUNIX;
    public boolean isSUN;
    public boolean isSUN4;
    public boolean isSUN5;
    public boolean isSUNI86;
    public boolean isIRIX;
    public boolean isIRIX5;
    public boolean isIRIX6;
    public boolean isHPUX;
    public boolean isHPUX9;
    public boolean isHPUX10;
    public boolean isAIX;
    public boolean isAIX1;
    public boolean isAIX2;
    public boolean isAIX3;
    public boolean isAIX4;
    public boolean isOS2;
    public boolean isLINUX;
    public boolean isSCO;
    public boolean isUNIXWARE;
    public boolean isMPRAS;
    public boolean isRELIANT;
    public boolean isDEC;
    public boolean isSINIX;
    public boolean isFREEBSD;
    public boolean isBSD;
    public boolean isVMS;

    // Misc
    public boolean isMOZ;
    /**
     * Number after "mozilla/", 0 when it is absent or unparseable; mozVerMajor holds its integer
     * part.
     */
    public double mozVer;
    public int mozVerMajor;
}
