/*
 * Draws table cells as left-aligned bold text taken from the value's toString. It uses the same
 * borders, row shading and focus highlighting as NumberRenderer, but its text color does not
 * depend on the sign. getTableCellRendererComponent sets the border and background from the
 * selection state and row parity, applies the focus rule chosen by the parent's type, and sets the
 * text last. The instance is shared by all the cells it paints, so each call resets these
 * properties.
 */
package com.ralnefen.dispTable;

import com.ralnefen.busObj.CurrConvWin;
import com.ralnefen.busObj.JournalWin;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.reconClient.TransWin;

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

public class TextRenderer extends DefaultTableCellRenderer
{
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
     * Both the selected and unselected borders enclose this padding of 5 pixels top and bottom and
     * 4 left and right, so the text stays in place when a row's selection changes.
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
	 * The parent's type selects the focus rule. TransWin joins JournalWin and CurrConvWin here,
	 * and any other type gets no focus override.
	 */
	protected Object parent;
	
	public TextRenderer(Object parent) {
		this.parent = parent;						
	}
	
	public Component getTableCellRendererComponent(JTable table, 
                                                     Object value, 
                                                     boolean isSelected, 
                                                     boolean hasFocus, 
                                                     int row, 
                                                     int column) {              
		// A null cell value is painted as empty text.
		if (value == null) value = "";
		
		// Any value type is accepted through toString, so a number or date renders as its string
		// form without a cast.
		String strVal = value.toString();
		
		// Only the font is reset here. This method never sets the foreground, so the text keeps
		// the renderer's current foreground color.
		setFont(Fonts.dialog_Bold_12);
		 		 	
		if (isSelected == false) 
	    {
			// Row 0 gets the even shade, row 1 the odd shade, and row 2 the even shade again.
			if ((row % 2) == 0) 
			{                
			
				setBorder(UN_SELECTED_BORDER);
				setBackground(UN_SELECTED_EVEN_COLOR);
				setHorizontalAlignment(SwingConstants.LEFT); 			 			
			}
			else
			{		
				// make alternating lines visible by using different
				// background colors 					
				setBorder(UN_SELECTED_BORDER);					
				setHorizontalAlignment(SwingConstants.LEFT);					
				setBackground(UN_SELECTED_ODD_COLOR);  					
			} 
	   }
		
	   else 
	   {
	   	if ((row % 2) == 0) 
		{                
			setBorder(SELECTED_BORDER);
			setBackground(SELECTED_EVEN_COLOR);
			setHorizontalAlignment(SwingConstants.LEFT);
		
		}
		else
		{
			// selected cells use the same background on even and odd lines
			setBorder(SELECTED_BORDER);						
			setBackground(SELECTED_ODD_COLOR);
			setHorizontalAlignment(SwingConstants.LEFT);
		         				
	   	}	
		
	   }
	   
	   // Unlike NumberRenderer, the TablePanel case does not check the panel's edit mode, so a
	   // focused non-editable cell turns red even while the panel is editing. Because this runs
	   // after the selection branch, it overrides the selection highlight.
	   if (parent instanceof TablePanel)
		{
		// if the caller is TablePanel creator
		
		// set the visual highlights for this cell
		// accordingly
			if (hasFocus && !table.isCellEditable(row, column)) 
			{	  		
				setBorder(SELECTED_BORDER);
				setBackground(NON_EDIT_HASFOCUS_COLOR);
			}		
		}
		else 			
			if ((parent instanceof JournalWin) || 
				(parent instanceof CurrConvWin) || 
				(parent instanceof TransWin))				
			{
			// if the caller is of either JournalWin,
			// CurrConvWin, or TransWin type
			 
				if (hasFocus && !table.getModel().isCellEditable(row, column)) 
				{	  		
					setBorder(SELECTED_BORDER);
					setBackground(NON_EDIT_HASFOCUS_COLOR);
				}				
			}
	   
	   setText(strVal);	   
	   
	   return this;
	   
	}
}
