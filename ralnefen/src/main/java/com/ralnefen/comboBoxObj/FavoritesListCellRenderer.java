package com.ralnefen.comboBoxObj;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

/**
 * @brief Renders history ListCellRenderer object
 * 
 * This class renders the history from the underlying history model
 * 
 * @dependencies FavoritesComboBoxModel
 * 
 */
public class FavoritesListCellRenderer extends DefaultListCellRenderer
{
	//
	// Private members:
	//
	
	private Font recentListFont;
	/**
	 * Built during field initialization, so an override of createUnderlineBorder runs before
	 * subclass fields are set.
	 */
	private Border underlineBorder = createUnderlineBorder();
	
	/**
	 * Accessor: getRecentListFont()
	 * 
	 * Returns the recentListFont.
	 * 
	 * The font is null until set or until the first cell is rendered, which
	 * derives it from the font of the list component.
	 * 
	 * @return Font
	 */
	public Font getRecentListFont()
	{
	    return(recentListFont);
	}
	
	/**
	 * Accessor: setRecentFontList()
	 * 
	 * Setter for the recentListFont property.
	 * 
	 * @param Font
	 */
	public void setRecentFontList(Font aFont)
	{
	    recentListFont = aFont;
	}
	
	/**
	 * Method: getListCellRendererComponent()
	 * 
	 * Overrides method as defined in DefaultListCellRenderer.
	 * 
	 * @param	JList
	 * @param	Object
	 * @param	int
	 * @param	boolean
	 * @param	boolean
	 * 
	 * @return	Component
	 */
	public Component getListCellRendererComponent(JList aList, Object aValue, int anIndex,
	                                              boolean aSelectedFlag, boolean aFocusFlag)
	{
	    JLabel renderCell = null;
	    
	    // Derived once, from the first list rendered: italic, same name and size. Later changes to
	    // the list font are not picked up.
	    if(recentListFont == null)
	    {
	        recentListFont =
	            new Font(aList.getFont().getName(), Font.ITALIC, aList.getFont().getSize());
	    }
	    // The list must be backed by a FavoritesComboBoxModel, or this cast throws
	    // ClassCastException.
	    FavoritesComboBoxModel model = (FavoritesComboBoxModel) aList.getModel();
	    FavoritesRecentComboBoxModel recentModel = model.getRecentModel();
	    int size = recentModel.getSize();
	    recentModel.getElementAt(size - 1);
	    // The superclass resets font and border on every call, so the changes below apply only to
	    // this cell.
	    renderCell = (JLabel) super.getListCellRendererComponent(aList, aValue, anIndex,
	                                                             aSelectedFlag, aFocusFlag);
	    // Recent rows come first in the nested model. The combo box's own display cell has index
	    // -1, which is below any size, so it is italic too.
	    if(anIndex < recentModel.getSize())
	    {
	        renderCell.setFont(recentListFont);
	    }
	    // The index check keeps the underline off the display cell; with an empty recent model
	    // size - 1 is -1, so no row is underlined.
	    if((anIndex >= 0) && (anIndex == (recentModel.getSize() - 1)))
	    {
	        renderCell.setBorder(underlineBorder);
	    }
	
	    return(renderCell);
	}
	
	//-------------------------------------------------------------------------
	
	/**
	 * Method: createUnderlineBorder()
	 * 
	 * Creates single three lines, White, Black, White, for the last element
	 * in the Recently Used group of the Favorites drop down.
	 * 
	 * @return Border
	 */
	protected Border createUnderlineBorder()
	{
	    // Three 1-pixel lines give a 3-pixel bottom inset.
	    return(new UnderlineBorder(new Color[] { Color.white, Color.black, Color.white }, 1));
	}
	
	//=========================================================================
	
	/**
	 * Internal helper class for the Favorites drop down. A border thats rendered
	 * under the last element in the "Recently Used" group.
	 */
	public static class UnderlineBorder extends AbstractBorder
	{
	    private int thickness;
	    private Color[] colors;
	    
	    /**
	     * UnderlineBorder
	     */
	    public UnderlineBorder()
	    {
	        this(Color.black, 1);
	    }
	    
	    //------------------------------------------------------------------------
	    
	    /**
	     * UnderlineBorder
	     */
	    public UnderlineBorder(Color aLineColor)
	    {
	        this(aLineColor, 1);
	    }
	    
	    //------------------------------------------------------------------------
	    
	    /**
	     * UnderlineBorder
	     */
	    public UnderlineBorder(Color aLineColor, int aThickness)
	    {
	        this(new Color[] { aLineColor }, aThickness);
	    }
	    
	    //------------------------------------------------------------------------
	    
	    /**
	     * UnderlineBorder
	     */
	    public UnderlineBorder(Color[] aLineColorArray, int aThickness)
	    {
	        colors = aLineColorArray;
	        thickness = aThickness;
	    }
	    
	    //------------------------------------------------------------------------
	    
	    /**
	     * Method: getLineThickness()
	     * 
	     * Returns thickness.
	     * 
	     * @return int
	     */
	    public int getLineThickness()
	    {
	        return(thickness);
	    }
	    
	    //------------------------------------------------------------------------
	    
	    /**
	     * Method: getNumColors()
	     * 
	     * Returns the number of colors set for rendering.
	     * 
	     * @return int
	     */
	    public int getNumColors()
	    {
	        return(colors != null ? colors.length : 0);
	    }
	    
	    //------------------------------------------------------------------------
	    
	    /**
	     * Method: getBorderInsets()
	     * 
	     * Override of method defined in AbstractBorder. The Insets defined
	     * by the return value of this method are used for content layout
	     * by Swing components; the return value doesn't signify the area that this
	     * border can draw in.
	     * 
	     * @return Insets
	     */
	    public Insets getBorderInsets(Component c)
	    {
	        // The bottom inset covers all lines, e.g. thickness 2 with 3 colors reserves 6 pixels;
	        // with null colors it is 0.
	        return(new Insets(0, 0, (getLineThickness() * getNumColors()), 0));
	    }
	    
	    //------------------------------------------------------------------------
	    
	    public Insets getBorderInsets(Component c, Insets insets)
	    {
	        // Fills the caller's Insets in place instead of allocating new ones.
	        insets.right = insets.top = insets.left = 0;
	        insets.bottom = getLineThickness() * getNumColors();
	        
	        return(insets);
	    }
	    
	    //------------------------------------------------------------------------
	    
	    public void paintBorder(Component aComponent, Graphics aGraphics, int anX, int aY, int aWidth,
	                            int aHeight)
	    {
	        // Saved so the shared Graphics keeps its color for later painting.
	        Color oldColor = aGraphics.getColor();
	        
	        for(int i = 0; i < getNumColors(); i++)
	        {
	            Color color = colors[i];
	            aGraphics.setColor(color);
	            // Line i starts thickness * (n - i) above the bottom edge, so the first color is
	            // topmost: n=3, thickness 1, y 0, height 20 draws at 17, 18 and 19.
	            aGraphics.fillRect(anX, aY + aHeight - getLineThickness() * (getNumColors() - i),
	                               aWidth, getLineThickness());
	        }
	        // reset the color to the original value
	        aGraphics.setColor(oldColor);
	    }
	}
}
