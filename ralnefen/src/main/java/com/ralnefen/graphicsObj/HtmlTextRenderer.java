/*
 * Renders JTable cells from the value's text, returning null for a null or empty value and
 * otherwise choosing alignment, font and border from keywords found anywhere in that text. One
 * label instance serves every cell, so each call sets alignment, font and border again. The
 * superclass method is never called, so foreground and background colors are not changed per cell.
 */
package com.ralnefen.graphicsObj;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class HtmlTextRenderer extends DefaultTableCellRenderer 
{ 
  /**
   * SELECTED_BORDER nests an etched edge around a raised bevel with 2 px of padding inside it;
   * UN_SELECTED_BORDER is a lowered bevel with the same padding, so the text keeps clear of the
   * edge in both states.
   */
  protected final Border raisedbevel=BorderFactory.createRaisedBevelBorder();
  protected final Border erBorder=new EtchedBorder(EtchedBorder.RAISED,Color.WHITE,new Color(148,145,140));
  protected final Border border1=BorderFactory.createBevelBorder(BevelBorder.LOWERED,new Color(222,221,213),new Color(222,221,216),new Color(103,101,98),new Color(148,145,140));
  protected final Border emptyBorder=new EmptyBorder(2,2,2,2);
  protected final Border compound1=BorderFactory.createCompoundBorder(erBorder,raisedbevel);
  protected final Border compound2=BorderFactory.createCompoundBorder(border1,emptyBorder);
  protected final Border selBorder=BorderFactory.createCompoundBorder(compound1,emptyBorder);
  protected final Border SELECTED_BORDER=selBorder;
  protected final Border UN_SELECTED_BORDER=compound2;
  
  public Component getTableCellRendererComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 boolean hasFocus,
                                                 int row,
                                                 int column)
  {

    if (value==null)
    {
      return null;
    }

    String strVal=value.toString();
    if (strVal.length()==0)
    {
      return null;
    }
    
    int alignText=SwingConstants.CENTER;
    boolean isHeaderVal=false;
    int dataTypeIdx=strVal.indexOf("hdr");
    if (dataTypeIdx!=-1)
    {
      isHeaderVal=true;
    }

    int alignIdx=strVal.indexOf("left");
    if (alignIdx!=-1)
    {
      alignText=SwingConstants.LEFT;
    }
    else
    {
      alignIdx=strVal.indexOf("right");
      if (alignIdx!=-1)
      {
        alignText=SwingConstants.RIGHT;
      }
      else
      {
        alignText=SwingConstants.CENTER;
      }
    }

    setHorizontalAlignment(alignText);

    if (isSelected==false)
    {
      if (isHeaderVal==true)
      {
        setBorder(UN_SELECTED_BORDER);
        setFont(Fonts.dialog_Bold_12);
      }
      else
      {
        setBorder(UN_SELECTED_BORDER);
        setFont(Fonts.arial_Bold_12);
      }
    }
    else
    {
      if (isHeaderVal==true)
      {
        setBorder(SELECTED_BORDER);
        setFont(Fonts.dialog_Bold_12);
      }
      else
      {
        setBorder(SELECTED_BORDER);
        setFont(Fonts.arial_Bold_12);
      }
    }
   
    setText(strVal);

    return (this);
  }
}
