package com.ralnefen.comboBoxObj;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import javax.swing.DefaultComboBoxModel;
import javax.swing.event.EventListenerList;

/**
 *
 * Model used to provide recently used items in the Favorites combo box. This model listens on a
 * listener list shared by all instances in order to keep models of the same type in sync. The
 * type is used to filter recently used entries for the given type. Note, this model has no UI
 * dependencies so it could be used in a non-UI (batch) context.
 *
 */
public class FavoritesRecentComboBoxModel extends DefaultComboBoxModel implements Serializable, FavoritesModelChangeListener
{
	//Set defaults for max number of items in recently used section.
	private static final int MAX_NUM_FAVORITES = 5;
	
	//
	// Private members:
	//
	private int maximumNumberOfFavorites;
	private String type; //The type filter for recently used items
	
	//Event listener list provides generic support for event forwarding to other listeners, e.g.
	//another UI.
	private static EventListenerList listenerList = new EventListenerList();
	
	//Nested class implementation for weak ref listener handling - this reduce memory problems by
	//preventing shared listener list memory from growing without bounds.
	
	/**
	 * Private helper class for weak reference listeners (shared event dispatching). Prevents memory
	 * retention problems for a listener to an event object that may not outlive the listener. This
	 * allows for the event dispatcher object to be shared and yet prevent the listener list from
	 * consuming memory if the listener goes out of scope.
	 *
	 */
	protected static class WeakFavoritesModelChangeListener implements FavoritesModelChangeListener
	{
	    /**
	     * Weak, so the static listener list does not keep a model alive.
	     */
	    private WeakReference listenerRef;
	    
	    public WeakFavoritesModelChangeListener(FavoritesModelChangeListener l)
	    {
	        listenerRef = new WeakReference(l);
	    }
	    
	    public void favoritesModelChanged(FavoritesModelChangeEvent anEvent)
	    {
	        FavoritesModelChangeListener listener = (FavoritesModelChangeListener) listenerRef.get();
	        if(listener != null)
	        {
	            listener.favoritesModelChanged(anEvent);
	        }
	        else
	        {
	            // Once the model is collected, the wrapper drops itself on the next event.
	            // Dispatch loops over a copied array, so removing here does not disturb it.
	            listenerList.remove(FavoritesModelChangeListener.class, this);
	        }
	    }
	}
	
	/**
	 * Transparent wrapper for most recently used items; it delegates toString to
	 * the wrapped object and provides a method to test extended equality. The referent is
	 * available via getReferrent() for unwrapping and using in contexts, where
	 * extended equality doesn't apply, e.g., in lookups.
	 */
	protected static class Wrapper implements Serializable
	{
	    private Object wrappee;
	    
	    public Wrapper(Object aWrappee)
	    {
	        wrappee = aWrappee;
	    }
	    
	    public boolean extendedEquals(Object o)
	    {
	        // Wrapper keeps identity equals, so plain equals lookups such as
	        // NestedComboBoxModel.findItem match only the wrapper itself. This matches the same
	        // wrapper, the plain value, or a wrapper of an equal value.
	        return ((this.equals(o)) || (wrappee.equals(o))
	                || ((o instanceof Wrapper) && (wrappee.equals(((Wrapper) o).wrappee))));
	    }
	    
	    public String toString()
	    {
	        // The combo box shows the wrapped value's text.
	        return (wrappee.toString());
	    }
	}
	
	/**
	 * Constructor: initializes the type model property to filter most recent items for the given
	 * type. This constructor also registers this model (through a weak reference) on the shared
	 * listener list such that events from other models are passed on to this most recent manager.
	 */
	public FavoritesRecentComboBoxModel(String aType)
	{
	    type = aType;
	    // Each model starts with its own limit of 5; other models keep their own values.
	    setMaximumNumberOfFavorites(MAX_NUM_FAVORITES);
	
	    FavoritesModelChangeListener listener = new WeakFavoritesModelChangeListener(this);
	    // Never removed explicitly; the registration ends once this model is collected.
	    addFavoritesModelChangeListener(listener);
	}
	
	/**
	 * Listener method for FavoritesModelChangeEvent. Allows for interaction between this and other
	 * FavoritesRecentComboBoxModel objects (via some proxy object) supporting multiple views for
	 * the same data; avoids providing such information directly so separation of concerns is
	 * enforced.
	 */
	public void favoritesModelChanged(FavoritesModelChangeEvent anEvent)
	{
	    // Own events are skipped because updateRecentModel already applied them. updateModel does
	    // not fire again, so events cannot bounce between models.
	    if((same(anEvent.getType(), type)) && (anEvent.getSource() != this))
	    {
	        updateModel(anEvent.getSelectedItem());
	    }
	}
	
	/**
	 * Add a FavoritesModelChangeListener.
	 */
	public void addFavoritesModelChangeListener(FavoritesModelChangeListener aListener)
	{
	    listenerList.add(FavoritesModelChangeListener.class, aListener);
	}
	
	/**
	 * Remove a FavoritesModelChangeListener.
	 */
	public void removeFavoritesModelChangeListener(FavoritesModelChangeListener aListener)
	{
	    listenerList.remove(FavoritesModelChangeListener.class, aListener);
	}
	
	/**
	 * Event dispatch method.
	 */
	protected void fireFavoritesRecentModelChangeEvent(Object aSelectedItem)
	{
	    // Guaranteed to return a non-null array
	    Object[] listeners = listenerList.getListeners(FavoritesModelChangeListener.class);
	
	    // Create the event:
	    FavoritesModelChangeEvent e = new FavoritesModelChangeEvent(this, type, aSelectedItem);
	
	    // Fire the event to all registered listeners, first to last
	    for(int i = 0; i < listeners.length; i++)
	    {
	        ((FavoritesModelChangeListener) listeners[i]).favoritesModelChanged(e);
	    }
	}
	
	/**
	* Set the maximum number of favorites
	*/
	public void setMaximumNumberOfFavorites(int aMaximumNumber)
	{
	    maximumNumberOfFavorites = aMaximumNumber;
	}
	
	/**
	* Get the maximum number of favorites
	*/
	public int getMaximumNumberOfFavorites()
	{
	    return(maximumNumberOfFavorites);
	}
	
	/**
	 *
	 * Overriden to wrap the object in a Wrapper
	 * object prior to insertion.
	 */
	public void insertElementAt(Object anObject, int anIndex)
	{
	    //Only add a non-null wrapper....
	    Object wrapper = makeWrappperObject(anObject);
	    
	    // An override of makeWrappperObject may return null to keep an item out.
	    if(wrapper != null)
	    {
	        super.insertElementAt(wrapper, anIndex);
	    }
	}
	
	/**
	 *
	 * Extended equals method for wrapper objects. This provides for equality
	 * between wrapped and non-wrapped objects in the least recently used
	 * combo box model.
	 */
	public static boolean extendedEquals(Object o1, Object o2)
	{
	    // Either argument may be the wrapper; with neither wrapped, a null first argument gives
	    // false.
	    if(o1 instanceof Wrapper)
	    {
	        return ((Wrapper) o1).extendedEquals(o2);
	    }
	    else if(o2 instanceof Wrapper)
	    {
	        return ((Wrapper) o2).extendedEquals(o1);
	    }
	    return ((o1 != null) && (o1.equals(o2)));
	}
	
	/**
	 *
	 * Returns the referrent of the Wrapper object.
	 */
	public static Object getReferrent(Object o)
	{
	    // Anything that is not a wrapper, including null, comes back unchanged.
	    if(o instanceof Wrapper)
	    {
	        o = ((Wrapper) o).wrappee;
	    }
	    return (o);
	}
	
	/**
	 *
	 * Creates a new Wrapper for a given object.
	 */
	protected Object makeWrappperObject(Object aWrappee)
	{
	    return new Wrapper(aWrappee);
	}
	
	//--------------------------------------------------------------------------------------------------
	
	/**
	 * Adds the item to this model and notifies the other recently used models.
	 */
	protected void updateRecentModel(Object aSelectedItem)
	{
	    // The local update happens first; the event then brings the other models of the same type
	    // in line.
	    updateModel(aSelectedItem);
	    //Notify listeners (if any)
	    fireFavoritesRecentModelChangeEvent(aSelectedItem);
	}
	
	/**
	 * Method for updating the lru model:
	 * <p>
	 * This method requires that only one copy 'or one type' of an item (defined by the
	 * extendedEquals() method) appear in the lru model at any one time. This method also assumes
	 * that the item is wrapped in some fashion.
	 * <p>
	 */
	private void updateModel(Object aSelectedItem)
	{
	    int oldPos = -1;
	
	    //Dont insert duplicates - other than wrapped duplicates
	    for(int i = 0; i < getSize(); i++)
	    {
	        Object o = getElementAt(i);
	        // A value already present is moved to the front.
	        if(extendedEquals(o, aSelectedItem))
	        {
	            //If found, remember its position so it can be removed after the insert.
	            oldPos = i;
	            break;
	        }
	    }
	
	    //Add item (in wrapped form) to the beginning of the list
	    insertElementAt(aSelectedItem, 0);
	
	    if(oldPos >= 0)
	    {
	        //Remove pre-existing copy in the list
	        removeElementAt(oldPos + 1);
	    }
	
	    //Remove oldest from list once the limit is exceeded
	    if(getSize() > getMaximumNumberOfFavorites())
	    {
	        removeOldestFromRecentModel();
	    }
	}
	
	/**
	 *
	 * Method to remove the oldest item from
	 * the most recently used model.
	 */
	protected void removeOldestFromRecentModel()
	{
	    // New items go in at index 0, so the last index holds the oldest. This is only called
	    // after an insert, so the model is not empty here.
	    removeElementAt(getSize() - 1);
	}
	
	/**
	 * Equality test (handles null values).
	 */
	private static boolean same(Object o1, Object o2)
	{
	    // Two nulls count as equal.
	    return ((o1 == o2) || ((o1 != null) && o1.equals(o2)));
	}

}
