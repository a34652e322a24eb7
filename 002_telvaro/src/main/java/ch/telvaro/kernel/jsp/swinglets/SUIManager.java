package ch.telvaro.kernel.jsp.swinglets;

import ch.telvaro.kernel.jsp.swinglets.plaf.SLookAndFeel;

public class SUIManager
{
	/**
	 * Returns the class names of the installed look and feels.
	 * @return an array of look and feel class names
	 */
	public static synchronized String[] getInstalledLookAndFeels()
	{
		// Returns the internal array itself, so writes by the caller change the installed names.
		return installedLAFNames;
	}

	/**
	 * Replaces the installed look and feel class names with a copy of the given array.
	 *
	 * @param lookAndFeels the look and feel class names
	 */
	public static synchronized void setInstalledLookAndFeels(String[] lookAndFeels)
	{
		// A copy, so later changes to the argument have no effect. installedLAFs is rebuilt to
		// match the new names, keeping cached instances whose names are still installed.
		String[] localLookAndFeels = new String[lookAndFeels.length];
		System.arraycopy(lookAndFeels, 0, localLookAndFeels, 0, lookAndFeels.length);
		SLookAndFeel[] localLAFs = new SLookAndFeel[localLookAndFeels.length];
		for(int i = 0; i < localLookAndFeels.length; i++)
		{
			for(int j = 0; j < installedLAFNames.length && j < installedLAFs.length; j++)
			{
				if(installedLAFs[j] != null && localLookAndFeels[i] != null && localLookAndFeels[i].equals(installedLAFNames[j]))
				{
					localLAFs[i] = installedLAFs[j];
					break;
				}
			}
		}
		installedLAFs = localLAFs;
		installedLAFNames = localLookAndFeels;
	}

	/**
	 * Returns the current default LookAndFeel.
	 */
	public static synchronized SLookAndFeel getLookAndFeel(){if(lookAndFeel == null){setLookAndFeel(getCrossPlatformLookAndFeelClassName());} return lookAndFeel;}

	/**
	 * Returns a specified LookAndFeel instance.
	 * @return The LookAndFeel instance
	 */
	public static synchronized SLookAndFeel getLookAndFeel(String className)
	{
		SLookAndFeel laf = null;
		try
		{
			int index = 0;
			// Linear search; the matching index also selects the parallel cache slot in
			// installedLAFs.
			while(index < installedLAFNames.length && !installedLAFNames[index].equals(className))
			{
				index++;
			}
			// Names that are not installed get a fresh, uncached instance on every call.
			if(index >= installedLAFNames.length)
			{
				laf = (SLookAndFeel)Class.forName(className).newInstance();
			}
			else if(installedLAFs[index] == null)
			{
				// Installed look and feels are created lazily once and reused afterwards.
				laf = (SLookAndFeel)Class.forName(className).newInstance();
				installedLAFs[index] = laf;
			}
			else
			{
				laf = (SLookAndFeel)installedLAFs[index];
			}
		}
		catch(Exception e)
		{
			// Any failure, such as an unknown class, a wrong type or no public no-arg constructor,
			// is printed and null is returned.
			e.printStackTrace();
		}
		return laf;
	}

	/**
	 * Adds the specified class name to the list of installed look and feels.
	 * The current look and feel is <strong>not</strong> changed.
	 * @param className the <code>LookAndFeel</code> class name
	 */
	public static synchronized void installLookAndFeel(String className)
	{
		String[] s = installedLAFNames;
		String[] lafnames = new String[s.length + 1];
		System.arraycopy(s, 0, lafnames, 0, s.length);
		lafnames[s.length] = className;

		// The cache grows by an empty slot, so existing instances keep their indices aligned with
		// the names.
		SLookAndFeel[] laf = installedLAFs;
		SLookAndFeel[] lafs = new SLookAndFeel[laf.length + 1];
		System.arraycopy(laf, 0, lafs, 0, laf.length);
		installedLAFs = lafs;

		// Duplicates are not checked. A repeated name gets a slot that is never used, because the
		// search stops at the first match.
		setInstalledLookAndFeels(lafnames);
	}
	
	/**
	 * Sets the current default look and feel, using a <code>LookAndFeel</code> object.
	 */
	public static synchronized void setLookAndFeel(SLookAndFeel newLookAndFeel)
	{
		// Null is accepted; the next getLookAndFeel() then falls back to the cross-platform look
		// and feel.
		lookAndFeel = newLookAndFeel;
	}

	/**
	 * <p>
	 * Sets the current default look and feel using a class name.
	 * This is a convenience method that calls {@link #setLookAndFeel} 
	 * with the result of calling {@link #getLookAndFeel}, if that is not null.
	 * </p>
	 * @param className the name of the <code>LookAndFeel</code> class
	 */
	public static synchronized void setLookAndFeel(String className)
	{
		try
		{
			SLookAndFeel lf = getLookAndFeel(className);
			// On failure, the current look and feel is left unchanged.
			if(lf != null)
			{
				setLookAndFeel(lf);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns the name of the default cross platform <code>LookAndFeel</code> class.
	 */
	public static synchronized String getCrossPlatformLookAndFeelClassName(){return "ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLLookAndFeel";}

	/*==========================================================================
	 * protected fields
	 *========================================================================== */

	/**
	 * The current default look and feel.
	 */
	protected static SLookAndFeel lookAndFeel;
	
	/**
	 * The names of the installed LookAndFeel classes.
	 */
	protected static String[] installedLAFNames =
	{
		"ch.telvaro.kernel.jsp.swinglets.plaf.html.HTMLLookAndFeel",
		"ch.telvaro.kernel.jsp.swinglets.plaf.javascript.JSLookAndFeel",
		"ch.telvaro.kernel.jsp.swinglets.plaf.wml.WMLLookAndFeel",
		"ch.telvaro.kernel.jsp.swinglets.plaf.jfc.JFCLookAndFeel"
	};

	/**
	 * The installed LookAndFeels
	 */
	protected static SLookAndFeel[] installedLAFs = new SLookAndFeel[installedLAFNames.length];
}
