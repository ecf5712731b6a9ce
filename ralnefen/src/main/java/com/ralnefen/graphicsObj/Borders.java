/*
 * Holds shared Swing borders as static final fields, built once when the class loads, so
 * components across the application can reuse the same border objects. Plain etched, bevel and
 * empty padding borders are declared first and then layered with createCompoundBorder, where the
 * first argument is painted outside the second. Several bevels take StdBtnColor from Colors, so
 * loading this class also initialises Colors.
 */
package com.ralnefen.graphicsObj;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Title: Borders Description: Contains all border types for Swing Components
 * including buttons that can be used by all classes in Ralnefen
 * 
 */
public class Borders {

  /**
   * Raised etch with a white highlight and a grey-brown shadow; the same (148,145,140) is the
   * inner shadow of the panel bevels below.
   */
  public final static Border nonDefEtchBorder = new EtchedBorder(EtchedBorder.RAISED, Color.WHITE, new Color(148, 145,
      140));

  public final static Border defEtchBorder = new EtchedBorder(EtchedBorder.RAISED, Color.GRAY, new Color(92, 92, 92));

  public final static Border defBevelBorder = new BevelBorder(BevelBorder.RAISED, Color.GRAY, new Color(92, 92, 92));

  public final static Border btnBevelBorder = BorderFactory.createRaisedBevelBorder();

  /**
   * Padding only: 2 pixels top and bottom and 6 left and right, so a button with
   * nonDefSysBtnBorder gets this gap between its bevel and its text.
   */
  public final static Border emptyBtnBorder = new EmptyBorder(2, 6, 2, 6);

  public final static Border nonDefSysBtnBorder = BorderFactory.createCompoundBorder(btnBevelBorder, emptyBtnBorder);

  /**
   * Etch outside and raised bevel inside; defBtnBorder is assembled from the same two parts.
   */
  public final static Border defSysBorder = BorderFactory.createCompoundBorder(defEtchBorder, btnBevelBorder);

  /**
   * Three layers: etch outermost, then bevel, then the 2/6 padding. Each compound must stay below
   * the fields it uses, because a forward reference by simple name in a static initializer does
   * not compile.
   */
  public final static Border defSysBtnBorder = BorderFactory.createCompoundBorder(defSysBorder, emptyBtnBorder);

  public final static Border nonDefBtnBorder = BorderFactory.createCompoundBorder(nonDefEtchBorder, btnBevelBorder);

  public final static Border defBtnBorder = BorderFactory.createCompoundBorder(defEtchBorder, btnBevelBorder);

  /**
   * The next 3 border definitions define the standard Border for a panel
   */
  protected final static Border btnPanelRaisedBorder = BorderFactory.createBevelBorder(
      BevelBorder.RAISED,
      new Color(222,221,195), Colors.StdBtnColor, new Color(103,101,98), new Color(148,145,140));

  protected final static Border etchLBorder = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);

  public final static Border StdBtnPanelBorder = BorderFactory.createCompoundBorder(etchLBorder,
                                                                                    btnPanelRaisedBorder);

  /**
   * Lowered bevel with outer highlight (222,221,195), inner highlight StdBtnColor and shadows
   * (103,101,98) and (148,145,140); panelBorder1 takes the same arguments.
   */
  protected final static Border memTransBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED,
                                                                                 new Color(222,221,195),
                                                                                 Colors.StdBtnColor, new Color(103,
                                                                                                               101,
                                                                                                               98),
                                                                                 new Color(148,145,140));

  /**
   * Padding of 4 top and bottom, 10 left and 2 right.
   */
  public final static Border emptyMemTransBorder = new EmptyBorder(4, 10, 4, 2);

  public final static Border StdMemTransBorder = BorderFactory.createCompoundBorder(memTransBorder,
                                                                                    emptyMemTransBorder);

  public final static Border StdMidPanelBorder = BorderFactory.createCompoundBorder(memTransBorder,
                                                                                    emptyMemTransBorder);

  protected final static Border panelBorder1 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,
                                                                               new Color(222,221,195),
                                                                               Colors.StdBtnColor, new Color(103,
                                                                                                             101,
                                                                                                             98),
                                                                               new Color(148,145,140));

  /**
   * No top padding: 0 top, 8 left, 8 bottom and 1 right inside the lowered bevel.
   */
  public final static Border emptyPanelBorder1 = new EmptyBorder(0, 8, 8, 1);

  public final static Border CustomPanelBorder1 = BorderFactory.createCompoundBorder(panelBorder1, emptyPanelBorder1);
}
