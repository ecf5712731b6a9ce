/*
 * Draws numeric table cells as right-aligned bold text, and makes the text red when it contains a
 * minus sign. getTableCellRendererComponent picks the border and background from the selection
 * state and the row parity, then lets checkSignOfNum set the foreground. It may then replace the
 * border and background with the focus color, depending on the parent's type. The same instance
 * paints every cell, so each call resets all of these properties.
 */
package com.ralnefen.dispTable;

import com.ralnefen.busObj.CurrConvWin;
import com.ralnefen.busObj.JournalWin;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.Fonts;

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

public class NumberRenderer extends DefaultTableCellRenderer {
	protected final Border raisedbevel = BorderFactory.createRaisedBevelBorder();
    protected final Border erBorder = new EtchedBorder(EtchedBorder.RAISED, 
												Color.WHITE, 
												new Color(148, 145, 140)
											);
    protected final Border border1 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,
                new Color(222, 221, 213), new Color(222, 221, 216),
                new Color(103, 101, 98), new Color(148, 145, 140));
    
    protected final Border emptyBorder = new EmptyBorder(	5,
																  4,
																  5,
																  4);
    /**
     * Selected cells get an etched frame around a raised bevel, and unselected cells get a lowered
     * bevel. Both wrap the same padding of 5 pixels top and bottom and 4 left and right, so the
     * text does not shift when selection changes.
     */
    protected final Border compound1 = BorderFactory.createCompoundBorder(
											erBorder, 
											raisedbevel);
    protected final Border compound2 = BorderFactory.createCompoundBorder(
    										border1,
										 	emptyBorder);  
	protected final Border selBorder = BorderFactory.createCompoundBorder(
			compound1, 
			emptyBorder);										 	
	
	protected final Color SELECTED_EVEN_COLOR    = Colors.ygoldHighlighter;
	protected final Color SELECTED_ODD_COLOR     = Colors.ygoldHighlighter;
	protected final Color UN_SELECTED_EVEN_COLOR = Colors.StdEvenCellColor;
	protected final Color UN_SELECTED_ODD_COLOR  = Colors.StdOddCellColor;
	protected final Color NON_EDIT_HASFOCUS_COLOR = Colors.nonEditRed;
	
	protected final Border SELECTED_BORDER = selBorder;
	protected final Border UN_SELECTED_BORDER = compound2;
	/**
	 * The focus override is applied only when this is a TablePanel, JournalWin or CurrConvWin. Any
	 * other object leaves the selection colors as they are.
	 */
	protected Object parent;
	
	public NumberRenderer(Object parent) {
		this.parent = parent;
								
	}
	
	public Component getTableCellRendererComponent(JTable table, 
                                                     Object value, 
                                                     boolean isSelected, 
                                                     boolean hasFocus, 
                                                     int row, 
                                                     int column) {              
		// A null value returns null instead of this component. Every non-null value must be a
		// String, because it is cast without a check.
		if (value == null) return null;
		
		String strVal = (String)value;
		
		setFont(Fonts.dialog_Bold_12);
		 		 	
		if (isSelected == false) 
	    {
			// Row parity picks the shade: row 0 gets the even color, row 1 the odd color, and row
			// 2 the even color again.
			if ((row % 2) == 0) 
			{                
			
				setBorder(UN_SELECTED_BORDER);
				setBackground(UN_SELECTED_EVEN_COLOR);
				setHorizontalAlignment(SwingConstants.RIGHT); 			 			
			}
			else
			{		
				// make alternating lines visible by using different
				// background colors 					
				setBorder(UN_SELECTED_BORDER);					
				setHorizontalAlignment(SwingConstants.RIGHT);					
				setBackground(UN_SELECTED_ODD_COLOR);  					
			} 
	   }
		
	   else 
	   {
	   	if ((row % 2) == 0) 
		{                
			setBorder(SELECTED_BORDER);
			setBackground(SELECTED_EVEN_COLOR);
			setHorizontalAlignment(SwingConstants.RIGHT);
		
		}
		else
		{
			// selected cells use the same background on even and odd lines
			setBorder(SELECTED_BORDER);						
			setBackground(SELECTED_ODD_COLOR);
			setHorizontalAlignment(SwingConstants.RIGHT);
		         				
	   	}	
		
	   }
	   
	   checkSignOfNum(strVal);
	   setText(strVal);
	   
		// This runs after the selection branch, so on a focused, non-editable cell the red focus
		// color wins even when the row is selected. For a TablePanel it is also skipped while the
		// panel is in edit mode.
		if (parent instanceof TablePanel)
		{
		// if the caller is of TablePanel type
		
		// set the visual highlights for this cell
		// accordingly		
			if (hasFocus && !table.isCellEditable(row, column) && 
					(((TablePanel)parent).isTableEditMode() == false)) 
			{	  		
				setBorder(SELECTED_BORDER);
				setBackground(NON_EDIT_HASFOCUS_COLOR);
			}		
		}
		else 
			if ((parent instanceof JournalWin) || (parent instanceof CurrConvWin))
			{
				// Here editability is asked of the table model directly, using the row and column
				// as passed in, and edit mode is not consulted.
				if (hasFocus && !table.getModel().isCellEditable(row, column)) 
				{	  		
					setBorder(SELECTED_BORDER);
					setBackground(NON_EDIT_HASFOCUS_COLOR);
				}
			}
		
	   return this;
	   
	}
	
	/**
	 * Any '-' anywhere turns the text red: "-12.50" and "(1-2)" are red, while "12.50" and an
	 * empty string are black.
	 */
	protected void checkSignOfNum(String numStr)
	{
		// check for '-' in numStr
		int minuspos = numStr.indexOf("-");
		if (minuspos != -1)
		{
			// found negative sign
			setForeground(Color.red);
		}
		else
			setForeground(Color.black);
	}
	
}
