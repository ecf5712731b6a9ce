/*
 * Gathers shared AWT Font constants in plain, bold and bold-italic styles at 11, 12, 14 and 18
 * points across several families, plus three HTML font-tag strings. Every member is a static final
 * field created once at class load, so any component can call setFont with the same instance.
 */
package com.ralnefen.graphicsObj;

import java.awt.Font;

public final class Fonts 
{
  /**
   * SansSerif is a Java logical font name that the runtime maps to an installed face, so these
   * fonts render on every platform; only this family has an 18-point size.
   */
  public static final Font sansSerif_11 = new Font("SansSerif",Font.PLAIN,11);
  public static final Font sansSerif_Bold11 = new Font("SansSerif",Font.BOLD,11);
  public static final Font sansSerif_12 = new Font("SansSerif",Font.PLAIN,12);
  public static final Font sansSerif_Bold12 = new Font("SansSerif",Font.BOLD,12);
  public static final Font sansSerif_14 = new Font("SansSerif",Font.PLAIN,14);
  public static final Font sansSerif_Bold14 = new Font("SansSerif",Font.BOLD,14);
  public static final Font sansSerif_18 = new Font("SansSerif",Font.PLAIN,18);
  
  /**
   * TimesRoman is an older name that the JDK still accepts and maps to the Serif logical font.
   */
  public static final Font tmsR_11 = new Font("TimesRoman",Font.PLAIN,11);
  public static final Font tmsR_Bold_11 = new Font("TimesRoman",Font.BOLD,11);
  public static final Font tmsR_12 = new Font("TimesRoman",Font.PLAIN,12);
  public static final Font tmsR_Bold_12 = new Font("TimesRoman",Font.BOLD,12);
  public static final Font tmsR_14 = new Font("TimesRoman",Font.PLAIN,14);
  public static final Font tmsR_Bold_14 = new Font("TimesRoman",Font.BOLD,14);

  public static final Font dialog_11 = new Font("Dialog",Font.PLAIN,11);
  public static final Font dialog_12 = new Font("Dialog",Font.PLAIN,12);
  public static final Font dialog_Bold_11 = new Font("Dialog",Font.BOLD,11);
  /**
   * Style flags are bits, so BOLD | ITALIC gives style 3, a font that is both bold and italic;
   * Dialog is also a logical font name.
   */
  public static final Font dialog_Bold_Italic_12 = new Font("Dialog",Font.BOLD | Font.ITALIC,12);
  public static final Font dialog_Bold_12 = new Font("Dialog",Font.BOLD,12);
  public static final Font dialog_Bold_14 = new Font("Dialog",Font.BOLD,14);
  public static final Font dialog_Italic_14 = new Font("Dialog",Font.ITALIC,14);
  public static final Font dialog_Bold_Italic_14 = new Font("Dialog",Font.BOLD | Font.ITALIC,14);
  
  /**
   * From here on the names are physical font families. When a family is not installed, the Font
   * constructor falls back to the Dialog logical font, so text still draws but with different
   * glyphs and widths.
   */
  public static final Font ms_11 = new Font("Microsoft Sans Serif",Font.PLAIN,11);
  public static final Font ms_12 = new Font("Microsoft Sans Serif",Font.PLAIN,12);
  public static final Font ms_14 = new Font("Microsoft Sans Serif",Font.PLAIN,14);
  public static final Font ms_Bold_11 = new Font("Microsoft Sans Serif",Font.BOLD,11);
  public static final Font ms_Bold_12 = new Font("Microsoft Sans Serif",Font.BOLD,12);
  public static final Font ms_Bold_14 = new Font("Microsoft Sans Serif",Font.BOLD,14);

  public static final Font arial_11 = new Font("Arial",Font.PLAIN,11);
  public static final Font arial_12 = new Font("Arial",Font.PLAIN,12);
  public static final Font arial_Bold_11 = new Font("Arial",Font.BOLD,11);
  public static final Font arial_Bold_12 = new Font("Arial",Font.BOLD,12);
  
  public static final Font trebuchet_11 = new Font("Trebuchet MS",Font.PLAIN,11);
  public static final Font trebuchet_12 = new Font("Trebuchet MS",Font.PLAIN,12);
  public static final Font trebuchet_Bold_11 = new Font("Trebuchet MS",Font.BOLD,11);
  public static final Font trebuchet_Bold_12 = new Font("Trebuchet MS",Font.BOLD,12);
  
  public static final Font tahoma_11 = new Font("Tahoma",Font.PLAIN,11);
  public static final Font tahoma_12 = new Font("Tahoma",Font.PLAIN,12);
  public static final Font tahoma_Bold_11 = new Font("Tahoma",Font.BOLD,11);
  public static final Font tahoma_Bold_Italic_11 = new Font("Tahoma",Font.BOLD | Font.ITALIC,11);
  public static final Font tahoma_Bold_12 = new Font("Tahoma",Font.BOLD,12);
  public static final Font tahoma_Bold_Italic_12 = new Font("Tahoma",Font.BOLD | Font.ITALIC,12);
  
  /**
   * These two opening tags differ only in their COLOR value and both pair with HTML_FONT_END_TAG;
   * they take effect only in text that Swing renders as HTML, such as a string starting with
   * <html>.
   */
  public static final String HTML_ENABLE_FONT_TAG = "<FONT COLOR='#000000'>";
  public static final String HTML_DISABLE_FONT_TAG = "<FONT COLOR='#A9A9A9'>";
  public static final String HTML_FONT_END_TAG = "</FONT>";
  
}
