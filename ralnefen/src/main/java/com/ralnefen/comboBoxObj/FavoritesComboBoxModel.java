package com.ralnefen.comboBoxObj;

import java.io.Serializable;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Model for FavoritesComboBox. It combines a FavoritesRecentComboBoxModel (for recently used stuff)
 * with another model which holds user favorites.
 * <p>
 *
 */
public class FavoritesComboBoxModel extends NestedComboBoxModel implements Serializable
{
	private FavoritesRecentComboBoxModel recentModel;
	private String type; //The type identifier, can be used by model listeners. Not used internally.
	
	/**
	 * Constructor: creates a recently used model with a default combo box model for the favorites.
	 */
	public FavoritesComboBoxModel()
	{
	    this(new DefaultComboBoxModel());
	}
	
	/**
	 * Constructor: creates a recently used model with the specified combo box model for the favorites.
	 */
	public FavoritesComboBoxModel(ComboBoxModel aModel)
	{
	    this(aModel, null);
	}
	
	/**
	 * Constructor: creates a recently used model with the specified combo box model for the favorites.
	 */
	public FavoritesComboBoxModel(ComboBoxModel aModel, String aType)
	{
	    type = aType;
	    // Must exist before initModel, which adds it first so recent rows come before the
	    // favorites rows; the renderer relies on that order.
	    recentModel = new FavoritesRecentComboBoxModel(aType);
	    initModel(aModel);
	}
	
	
	/**
	* Get the type identifier
	*/
	public String getType()
	{
	    return(type);
	}
	
	/**
	* Set the type identifier
	*/
	public void setType(String aType)
	{
	    type = aType;
	}
	
	
	/**
	 * Get the current selected item, unwrapped if it comes from the lru model.
	 * Selected values are not guaranteed to be in the lru or favorites model.
	 */
	public Object getCurrentSelection()
	{
	    return FavoritesRecentComboBoxModel.getReferrent(getSelectedItem());
	}
	
	/**
	 * Searches the models, the lru model first, for an item that extended-equals
	 * aSelectedItem. If one is found, it is explicitly set as the new selected item.
	 */
	public void ensureRecentSelectedOnFocusGained(Object aSelectedItem)
	{
	    // Scans in nested order, so a value in both models selects the recent entry;
	    // extendedEquals lets a plain value match its wrapper.
	    for(int i = 0; i < getSize(); i++)
	    {
	        Object modelItem = getElementAt(i);
	        if(FavoritesRecentComboBoxModel.extendedEquals(modelItem, aSelectedItem))
	        {
	            setSelectedItem(modelItem);
	            break;
	    	}
	    }
	}
	
	/**
	 * Set the maximum number of favorites: delegates to recently used model component
	 */
	public void setMaximumNumberOfFavorites(int aMaximumNumber)
	{
	    if(recentModel != null)
	    {
	        recentModel.setMaximumNumberOfFavorites(aMaximumNumber);
	    }
	}
	
	/**
	 * Get the maximum number of favorites: delegates to recently used model component
	 */
	public int getMaximumNumberOfFavorites()
	{
	    // -1 means there is no recent model.
	    return recentModel != null ? recentModel.getMaximumNumberOfFavorites() : -1;
	}
	
	/**
	 * Initialize this model to include the recently used model and the
	 * specified favorites model component.
	 */
	private void initModel(ComboBoxModel aModel)
	{
	    if(recentModel != null)
	    {
	        addModel(recentModel);
	    }
	    if(aModel != null)
	    {
	        addModel(aModel);
	    }
	}
	
	/**
	 * Returns the overall index of the first item that extended-equals anObject,
	 * or 0 if none is found or a null value is met.
	 */
	public int getIndexOf(Object anObject)
	{
	    // counter grows only for non-matching items. A null item or argument ends the search with
	    // 0, and a match in the first row also gives 0.
	    int counter = 0;
	    ComboBoxModel[] models = getModels();
	    for(int i = 0; i < models.length; i++)
	    {
	        ComboBoxModel model = models[i];
	        for(int j = 0; j < model.getSize(); j++)
	        {
	            Object modelItem = model.getElementAt(j);
	            if((anObject == null) || (modelItem == null))
	            {
	                return (0);
	            }
	            else
	            {
	                if(FavoritesRecentComboBoxModel.extendedEquals(anObject, modelItem))
	                {
	                    return (counter);
	                }
	                else
	                {
	                    counter++;
	                }
	            }
	        }
	    }
	    return (0);
	}
	
	
	public FavoritesRecentComboBoxModel getRecentModel()
	{
	    return (recentModel);
	}

}
