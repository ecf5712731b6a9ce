package com.ralnefen.comboBoxObj;

import java.util.EventObject;

/**
 *
 * Change event class for FavoritesComboBoxModel. Note, we add a type property
 * to the classical event. This allows for forwarding of this event to multiple
 * models with the model configuration using the type to determine if the update
 * applies.
 *
 */
public class FavoritesModelChangeEvent extends EventObject
{
	//Event type (model type used to filter events in multiple model configuration).
	private String type;
	private Object selectedItem; //Selected item

	/**
	 * Constructor: initializes event source; type and selectedItem are set to null.
	 */
	public FavoritesModelChangeEvent(Object aSource)
	{
	    // A null type is still matched: the recent model compares types null-safely, so null-typed
	    // models sync with each other.
	    this(aSource, null, null);
	}
	
	/**
	 * Constructor: initializes internal parameters.
	*/
	public FavoritesModelChangeEvent(Object aSource, String aType, Object aSelectedItem)
	{
	    // The source is the sending recent model; receivers ignore events they sent themselves.
	    super(aSource);
	    type = aType;
	    selectedItem = aSelectedItem;
	}
	
	/**
	 * Get the model type
	 */
	public String getType()
	{
	    return(type);
	}
	
	/**
	 * Get the selected item
	 */
	public Object getSelectedItem()
	{
	    return(selectedItem);
	}

}
