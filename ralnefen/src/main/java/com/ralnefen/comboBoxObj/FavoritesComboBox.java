package com.ralnefen.comboBoxObj;

import com.ralnefen.dispTable.ComboListRenderer;

import javax.swing.JComboBox;
import javax.swing.ListCellRenderer;

/**
 * Combo box with Firefox type labeled history items, e.g, "Favorites" and "Recently used". This
 * combo box is typically backed by a FavoritesComboBoxModel model.
 *
 */
public class FavoritesComboBox extends JComboBox
{
	
	/**
	 * Constructor: installs the renderer, the focus handling and the given model.
	 */
	public FavoritesComboBox(FavoritesComboBoxModel aModel)
	{
	    setRenderer(createFavoritesComboBoxRenderer());
	    addFocusListener(new FavoritesComboBoxFocusAdapter(aModel));
	    // Must come before setMaximumNumberOfFavorites, which casts getModel() to
	    // FavoritesComboBoxModel and would fail on the default model JComboBox creates.
	    setModel(aModel);
	    // The limit is static in the recent model, so this resets it to 5 for every favorites box.
	    setMaximumNumberOfFavorites(5);
	}
	
	/**
	 * Set the maximum number of favorite values
	 */
	public void setMaximumNumberOfFavorites(int aMaximumNumber)
	{
	    ((FavoritesComboBoxModel) getModel()).setMaximumNumberOfFavorites(aMaximumNumber);
	}
	
	/**
	 * Get the maximum number of favorite values
	 */
	public int getMaximumNumberOfFavorites()
	{
	    return ((FavoritesComboBoxModel) getModel()).getMaximumNumberOfFavorites();
	}
	
	/**
	 *
	 * Override of JComboBox.getSelectedItem() to return the current
	 * selection of the model, unwrapped if it is a recently used item.
	 */
	public Object getSelectedItem()
	{
	    // Unwraps recent entries so callers get the plain value, not the wrapper.
	    return ((FavoritesComboBoxModel) getModel()).getCurrentSelection();
	}
	
	
	protected ListCellRenderer createFavoritesComboBoxRenderer()
	{
	    return new ComboListRenderer();
	}

}
