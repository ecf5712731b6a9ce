package com.ralnefen.comboBoxObj;

import com.ralnefen.logging.Debug;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComboBox;

public class FavoritesComboBoxFocusAdapter extends FocusAdapter
{
	private FavoritesComboBoxModel favoritesModel;
	
	public FavoritesComboBoxFocusAdapter(FavoritesComboBoxModel aModel)
	{
	    favoritesModel = aModel;
	}
	
	/**
	 * On permanent focus loss, adds the selected item to the recently used model
	 * and reselects the matching model item.
	 */
	public void focusLost(FocusEvent aFocusEvent)
	{
		JComboBox source = null;
	    Object selectionValue = null;
	
	    Debug.println("FavoritesComboBoxFocusAdapter:focusLost():");
	    // Temporary losses, such as switching windows, are ignored; source then stays null, so
	    // nothing below runs.
	    if(!aFocusEvent.isTemporary())
	    {
	        source = (JComboBox)aFocusEvent.getSource();
	        selectionValue = source.getSelectedItem();
	        if(selectionValue != null)
	        {
	            //Only add to lru model if its not null
	            favoritesModel.getRecentModel().updateRecentModel(selectionValue);
	        }
	    }
	    if(source != null)
	    {
	        // After the update the value may also sit in the recent model; this reselects the
	        // first matching row, recent entries first.
	        favoritesModel.ensureRecentSelectedOnFocusGained(source.getSelectedItem());
	    }
	}
	
	/**
	 * Logs the focus gain.
	 */
	public void focusGained(FocusEvent aFocusEvent)
	{
	    JComboBox source = (JComboBox)aFocusEvent.getSource();
	
	    if(source == null)
	    {
	        return;
	    }
	    Debug.println("FavoritesComboBoxFocusAdapter:focusGained():");
	}
}
