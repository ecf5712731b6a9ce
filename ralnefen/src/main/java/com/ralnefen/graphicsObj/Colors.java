/*
 * Defines shared colour constants as RGB and some RGBA values, created once when the class loads;
 * Borders and the check cell renderer and editor read them directly.
 */
package com.ralnefen.graphicsObj;

import java.awt.Color;

/**
 * Title: Colors Description: Contains all color types used for Swing Components
 * including buttons that can be used by all classes in Ralnefen
 * 
 */
public final class Colors {

  public final static Color mRed = new Color(102,0,51);

  public final static Color mRed2 = new Color(232,61,75);

  public final static Color mRed3 = new Color(235,68,68);

  public final static Color mRed4 = new Color(245,71,71);

  public final static Color mRed5 = new Color(205,43,64);

  public final static Color mRed6 = new Color(219,83,83);

  public final static Color mRed7 = new Color(230,90,90);

  public final static Color lBlue = new Color(0,150,250);

  /**
   * The fourth argument is alpha, 80 of 255, so this blue is mostly transparent; aGold and aGreen
   * use the same alpha over the RGB of mGold and lGreen.
   */
  public final static Color aBlue = new Color(24,35,87,80);

  public final static Color mBlue = new Color(24,35,87);

  public final static Color aGold = new Color(204,180,0,80);

  public final static Color mGold = new Color(204,180,0);

  public final static Color aGreen = new Color(102,153,153,80);

  public final static Color lGreen = new Color(102,153,153);

  public final static Color mGreen = new Color(0,250,150);

  public final static Color mGreen2 = new Color(115,204,122);

  public final static Color Tablewhite = new Color(205,220,240);

  public final static Color lGray = new Color(105,120,141);

  public final static Color mPurple = new Color(200,188,212);

  public final static Color lTan = new Color(189,185,166);

  public final static Color lTan2 = new Color(187,183,154);

  public final static Color lRose = new Color(254,215,206);

  /**
   * Background that CheckCellRenderer gives a focused cell whose model cell is not editable.
   */
  public final static Color nonEditRed = new Color(245,96,96);

  public final static Color calBtnSelBkg = new Color(162,162,162);

  /**
   * Unselected background for even view rows in the check cell renderer and editor;
   * StdOddCellColor fills the odd rows.
   */
  public final static Color StdEvenCellColor = new Color(222,224,203);

  public final static Color StdOddCellColor = new Color(255,237,218);

  /**
   * Also used as the inner highlight of the panel bevels in Borders.
   */
  public final static Color StdBtnColor = new Color(209,210,198);

  public final static Color StdPanelColor = new Color(205,202,187);

  public final static Color StdListColor = new Color(210,208,193);

  public final static Color StdTitleRedColor = new Color(190, 0, 0);

  public final static Color StdTxtFldBkgColor = new Color(236,235,213);

  public final static Color StdBkgColor = new Color(232,228,216);

  /**
   * Same RGB as StdBkgColor, but kept as a separate constant.
   */
  public final static Color StdHtmlPaneBkgColor = new Color(232,228,216);

  /**
   * Gold fill for selected rows in CheckCellRenderer.
   */
  public final static Color ygoldHighlighter = new Color(238, 210, 130);

  public final static Color maroonHighlighter = new Color(169, 31, 93);
  
  public final static Color goldHighlighter = new Color(204, 215, 108);
}
