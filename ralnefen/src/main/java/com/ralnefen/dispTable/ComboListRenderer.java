package com.ralnefen.dispTable;

import com.ralnefen.commonObj.ComboEnableIF;
import com.ralnefen.graphicsObj.Colors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * List renderer for combo entries. Every cell gets a fixed size and a raised bevel, and entries
 * that report themselves disabled are drawn greyed out.
 */
public class ComboListRenderer extends DefaultListCellRenderer
{ 
	private Border border1 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,new Color(222,221,213),new Color(222,221,216), 
                                                            new Color(103,101,98), new Color(148,145,140));
	private Border erBorder = new EtchedBorder(EtchedBorder.RAISED, Color.WHITE, new Color(148,145,140));
	protected Border emptyBorder = new EmptyBorder(2,2,2,2);
	private Border raisedbevel = BorderFactory.createRaisedBevelBorder();
    private Border loweredbevel = BorderFactory.createLoweredBevelBorder();
	protected Border compound = BorderFactory.createCompoundBorder(erBorder, raisedbevel);

    private Color SELECTED_EVEN_COLOR =  com.ralnefen.graphicsObj.Colors.ygoldHighlighter ;
    protected Color SELECTED_ODD_COLOR = com.ralnefen.graphicsObj.Colors.ygoldHighlighter;
    protected Color UN_SELECTED_EVEN_COLOR = com.ralnefen.graphicsObj.Colors.StdEvenCellColor;
    protected Color UN_SELECTED_ODD_COLOR = com.ralnefen.graphicsObj.Colors.StdOddCellColor;
    
    protected Border SELECTED_BORDER = loweredbevel;
    protected Border UN_SELECTED_BORDER = border1;
    protected Border underlineBorder;
    /**
     * One shared size, 65 wide and 22 high, because the renderer reuses itself for every cell.
     */
    private final Dimension labelSiz = new Dimension(65, 22);
	
	public ComboListRenderer() 
	{
		setMinimumSize(labelSiz);
		setPreferredSize(labelSiz);
    }
	
	/*
    *  This method sets up a combobox, uses the superclass method then sets up certain properties
    * @param list - list control
    * @param value - data
    * @param index - list position
    * @param isSelected - is control selected
    * @param cellHasFocus - does control have focus
    * @return - JLabel
    *
    */
	@Override
	public Component getListCellRendererComponent( JList list, Object value, int index,
            								       boolean isSelected, boolean cellHasFocus) 
    {
		// A null value is passed to the superclass only, which shows it as an empty entry.
		if (value == null)
		{
			return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		}
    	
        final JLabel label = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        
        // Enabled entries get the list colour when unselected and the highlight when selected. The
        // even colour is used for every row.
        if (! isSelected) 
        {
        	// Only values implementing ComboEnableIF can appear disabled. Any other value is
        	// always drawn as enabled.
        	if (value instanceof ComboEnableIF)
        	{
	        	// Disabled entries get the list background and the look-and-feel disabled text
	        	// colour whether selected or not, so selection does not show on them. No border is
	        	// set, so they keep the superclass border.
	        	if (! ((ComboEnableIF) value).isEnabled()) 
	             {
	        		 label.setBackground(list.getBackground());
	                 label.setForeground(UIManager.getColor("Label.disabledForeground"));
	             }
	        	else
	        	{
	        	   label.setBackground(Colors.StdListColor); 
		           label.setBorder(raisedbevel);
	        	}
        	}
        	else
        	{
		        label.setBackground(Colors.StdListColor); 
		        label.setBorder(raisedbevel);
        	}
        }
        else
        {
        	if (value instanceof ComboEnableIF)
        	{
	        	if (! ((ComboEnableIF) value).isEnabled()) 
	             {
	        		 label.setBackground(list.getBackground());
	                 label.setForeground(UIManager.getColor("Label.disabledForeground"));
	             }
	        	else
	        	{
	        		label.setBackground(SELECTED_EVEN_COLOR);
			        label.setBorder(raisedbevel);
	        	}
        	}
        	else
        	{
		        label.setBackground(SELECTED_EVEN_COLOR);
		        label.setBorder(raisedbevel);
        	}
        }
        
      return label;
    }
    
    /**
     * Three lines of thickness 1, white, black and white, giving a bottom inset of 3 pixels.
     */
    protected Border createUnderlineBorder()
    {
        return( new UnderlineBorder(new Color[] {Color.white,Color.black,Color.white}, 1) );
    }    
	
	 /**
	  * Border drawn only along the bottom: one horizontal line per colour, each thickness pixels
	  * high, with zero top, left and right insets.
	  */
	 public static class UnderlineBorder extends AbstractBorder
	 {
	     private int thickness;
	     private Color[] colors;
	                             
	     /** Construct an UnderlineBorder using black as the underline color and 1 as the underline height. */   
	     public UnderlineBorder()
	     { 
	    	 this(Color.black, 1);     
	     }
	     
	     /** Construct an UnderlineBorder using the given underline color and an underline height of 1. */
	     public UnderlineBorder(Color aLineColor)
	     { 
	    	 this(aLineColor, 1);     
	     }
	     
	     /** Construct an UnderlineBorder using the given underline color and height. */
	     public UnderlineBorder(Color aLineColor, int aThickness)
	     { 
	    	 this(new Color[] {aLineColor}, aThickness);
	     }
	     /**  * Construct an UnderlineBorder using the colors and height in the given parameters. * aLineColorArray - an array of colors for the underline color, * one color per line so the first  color in the array * is the top line and the last color is the bottom line     * aThickness         - the width of each underline line.   */
	     public UnderlineBorder(Color[] aLineColorArray, int aThickness)
	     {        
	    	 colors = aLineColorArray;        
	    	 thickness = aThickness;    
	     }     
	     
	     	/** Returns thickness of each line */     
		     public int getLineThickness()
		     {        
		    	 return thickness;    
		     }      
		
	     	/** Returns how many different colors make up the underline */     
		     public int getNumColors()
		     {        
		    	 // A null colour array counts as zero lines, so the border then takes no space and
		    	 // paints nothing.
		    	 return colors != null ? colors.length : 0;    
		     }          
		     
	     	/** Reimplemented. Returns the number of different colors, times the height of each line.*/    
		     @Override
		     public Insets getBorderInsets(Component c) 
		     {        
		    	 return new Insets(0, 0, getLineThickness() * getNumColors(), 0);     
		     }      
		
		     /** Reimplemented. Returns the number of different colors, times the height of each line.*/    
			 @Override
			 public Insets getBorderInsets(Component c, Insets insets) 
			 {        
				 insets.right = 0;        
				 insets.top = 0;        
				 insets.left = 0;        
				 // Same result as the other getBorderInsets, but written into the given Insets
				 // instead of a new object.
				 insets.bottom = getLineThickness() * getNumColors();        
				 return insets;    
			 }      
		
		/** Reimplemented. Paints the underline borders around the component in the appropriate colors and size. */    
			@Override
			public void paintBorder(Component aComponent, Graphics aGraphics, int anX, int aY, int aWidth, int aHeight)
			{   
				Color               oldColor;  
				oldColor = aGraphics.getColor();
				for(int i=0; i<getNumColors(); i++)
				{ 
					Color               color;
					color = colors[i];
					aGraphics.setColor(color);  
					// Lines are placed up from the bottom edge. With 3 colours, thickness 1 and
					// height 20, they start at y+17, y+18 and y+19, so the first colour is the top
					// line.
					aGraphics.fillRect(anX, aY + aHeight - getLineThickness() * (getNumColors() - i), aWidth,  getLineThickness());         
				}  
				// Restores the caller's colour, so later painting with the same Graphics is
				// unaffected.
				aGraphics.setColor(oldColor);    
			} 
	 }   
	
}
