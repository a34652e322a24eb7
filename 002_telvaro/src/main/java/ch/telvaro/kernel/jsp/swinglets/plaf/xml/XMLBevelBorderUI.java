/*
 * Renders a bevel border as a one-cell table wrapped around a component. The header opens the
 * table and sets its width, its dark and light border colours, and a background image or colour.
 * updateBorder then paints either the next border in the chain or the component itself. The footer
 * closes the cell and the table. Each step returns early unless the component's current border is
 * an SBevelBorder, so the three calls must run in header, body, footer order for the markup to
 * balance.
 */
package ch.telvaro.kernel.jsp.swinglets.plaf.xml;

import ch.telvaro.kernel.jsp.swinglets.SColor;
import ch.telvaro.kernel.jsp.swinglets.SComponent;
import ch.telvaro.kernel.jsp.swinglets.SFrame;
import ch.telvaro.kernel.jsp.swinglets.border.SBevelBorder;

import java.io.PrintWriter;

/**
 * XMLBevelBorderUI
 *
 */
public class XMLBevelBorderUI extends XMLBorderUI {

  /**
   * Paint the beginning of the border.
   */
  public void updateBorderHeader( PrintWriter out, SComponent c )
  {
    // This guard is shared by all three steps, so a component whose current border is something
    // else gets no table tags at all.
    if ( c.getBorder() == null || c.getBorder().getBorder() instanceof SBevelBorder == false ) {
      return;
    }
    SBevelBorder border = (SBevelBorder) c.getBorder().getBorder();

    //
    // Header of the bevel border
    //
    out.print( "<TABLE CELLSPACING=0 CELLPADDING=0 BORDER=" );
    // The bevel width becomes the table's BORDER attribute.
    out.print( border.getWidth() );

    //
    // Calculate the colors of the bevel border
    //
    if ( border.isRaised() ) {
      // Calculate Shadow color
      out.print( " BORDERCOLORDARK=\"#" );
      // Raised bevel: the shadow colour goes to the dark edge and the highlight to the light edge.
      // Each colour falls back from the border's own colour, to a darker or brighter shade of the
      // component background, to a theme colour.
      if ( border.getShadowColor() != null  ) {
        out.print( SColor.toHexString( border.getShadowColor() ) );
      }
      else if ( c.getBackground() != null ) {
        out.print( SColor.toDarkerHexString( c.getBackground() ) );
      }
      else {
        out.print( SColor.toHexString( this.getTheme().getPrimaryControlDarkShadow() ) );
      }
      out.print( "\"" );

      // Calculate Highlight color
      out.print( " BORDERCOLORLIGHT=\"#" );
      if ( border.getHighlightColor() != null  ) {
        out.print( SColor.toHexString( border.getHighlightColor() ) );
      }
      else if ( c.getBackground() != null ) {
        out.print( SColor.toBrighterHexString( c.getBackground() ) );
      }
      else {
        out.print( SColor.toHexString( this.getTheme().getPrimaryControlShadow() ) );
      }
      out.print( "\"" );

    }
    else {
      // Calculate Highlight color
      out.print( " BORDERCOLORDARK=\"#" );
      // Lowered bevel: the roles are swapped, so the highlight goes to the dark edge and the
      // shadow to the light edge, which inverts the bevel.
      if ( border.getHighlightColor() != null  ) {
        out.print( SColor.toHexString( border.getHighlightColor() ) );
      }
      else if ( c.getBackground() != null ) {
        out.print( SColor.toBrighterHexString( c.getBackground() ) );
      }
      else {
        out.print( SColor.toHexString( this.getTheme().getPrimaryControlShadow() ) );
      }
      out.print( "\"" );

      // Calculate Shadow color
      out.print( " BORDERCOLORLIGHT=\"#" );
      if ( border.getShadowColor() != null  ) {
        out.print( SColor.toHexString( border.getShadowColor() ) );
      }
      else if ( c.getBackground() != null ) {
        out.print( SColor.toDarkerHexString( c.getBackground() ) );
      }
      else {
        out.print( SColor.toHexString( this.getTheme().getPrimaryControlDarkShadow() ) );
      }
      out.print( "\"" );
    }

    //
    // Use background icon if it is set,
    // otherwise the background color
    //
    if ( border.getBackgroundIcon() != null ) {
      // A background icon takes precedence over any background colour.
      out.print( " BACKGROUND=\"" +
                 border.getBackgroundIcon().getUrl() + "\"" );
    }
    else {
      // Write now object
      if ( c.getTopLevelAncestor() instanceof SFrame &&
           c.isOpaque() ) {
        // A background colour is written only when the top-level ancestor is an SFrame and the
        // component is opaque. It uses the component's background, or the theme's window
        // background when that is null.
        if ( c.getBackground() != null ) {
          out.print( " BGCOLOR=\"#" +
                     SColor.toHexString( c.getBackground() ) + "\"" );
        }
        else {
          out.print( " BGCOLOR=\"#" +
                     SColor.toHexString( this.getTheme().getWindowBackground() ) + "\"" );
        }
      }
    }

    // Opens the single row and cell that updateBorder fills and updateBorderFooter closes.
    out.print( " ><TR><TD>" );
  }

  /**
   * Paint the next border or the component.
   */
  public void updateBorder( PrintWriter out, SComponent c )
  {
    if ( c.getBorder() == null || c.getBorder().getBorder() instanceof SBevelBorder == false ) {
      return;
    }

    //
    // Call the next border
    //
    if ( c.getBorder().nextBorder() ) {
      // When the border chain has a further border, painting is handed to the chain; only when
      // none is left is the component's own UI called, so the component is written inside this
      // cell.
      c.getBorder().paint( out, c );
    }
    else {
      // paint the component
      c.getUI().update( out, c );
    }
  }

  /**
   * Paint the end of the border.
   */
  public void updateBorderFooter( PrintWriter out, SComponent c )
  {
    if ( c.getBorder() == null || c.getBorder().getBorder() instanceof SBevelBorder == false ) {
      return;
    }

    //
    // Closing Row
    //
    out.print( "</TD></TR>" );

    //
    // Closing table
    //
    out.println( "</TABLE>" );
  }
}
