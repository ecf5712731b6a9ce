package com.ralnefen.comboBoxObj;

import java.util.EventListener;

/**
 * Recent models register through a weak wrapper on one static list shared by all of them.
 */
public interface FavoritesModelChangeListener extends EventListener
{
	//
	// Interface for FavoritesModelChangeEvent listeners
	//

	/**
	 * Called when a change (e.g. a newly recently used item) has occured to the model.
	 */
	public void favoritesModelChanged(FavoritesModelChangeEvent anEvent);
}
