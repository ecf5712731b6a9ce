package com.ralnefen.comboBoxObj;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 *
 * Combo box model representing a collection of combo box models.
 *
 */
public class NestedComboBoxModel extends AbstractListModel implements ComboBoxModel,
                                                                      ListDataListener,
                                                                      SelectionIndexable
{
	//Internal class that represents a model row index
	private class ModelRow
	{
	    /**
	     * A null model with row -1 means not found.
	     */
	    public ComboBoxModel model;
	    public int row;
	}
	
	//Holds onto the models contained by this Model
	private Vector models;
	
	//Keeps track of the model that is selected
	private ComboBoxModel selectedModel;
	
	/* Last selected item, if not stored in the selectedModel
	   May be null if no selected item. */
	private Object selectedItem = null;
	
	// Non-zero if a combobox model change event is pending.
	private int changesPending = 0;
	
	/**
	 * Constructor: Contains the passed in ComboBoxModels.
	 *
	 * @param Collection A collection of one or more ComboBoxModels. If the collection is empty or
	 *        null the model will contain an empty vector.
	 */
	public NestedComboBoxModel(Collection models)
	{
	    super();
	    // Unlike addModel, this registers no listener on the given models and selects none of
	    // them.
	    setModels(models);
	}
	
	/**
	 * Constructor: Creates a NestedComboBoxModel from an array to of ComboBoxModels.
	 *
	 * @param models An array of ComboBoxModels. May be zero size.
	 */
	public NestedComboBoxModel(ComboBoxModel[] models)
	{
	    this(Arrays.asList(models));
	}
	
	/**
	 * Constructor: Creates a NestedComboBoxModel from a single ComboBoxModel.
	 *
	 * @param model The source ComboBoxModel used to create the NestedComboBoxModel.
	 */
	public NestedComboBoxModel(ComboBoxModel model)
	{
	    // A null model is rejected by setModels with IllegalArgumentException.
	    this(new ComboBoxModel[] { model });
	}
	
	/**
	 * Constructor: Creates an empty NestedComboBoxModel.
	 */
	public NestedComboBoxModel()
	{
	    this((Collection) null);
	}
	
	/**
	 * Returns the size of the NestedComboBoxModel.
	 *
	 * @return int The size of the ComboBoxModel.
	 */
	public int getSize()
	{
	    int size = 0;
	    if(models != null)
	    {
	        for(int i = 0; i < models.size(); i++)
	        {
	            // Rows are the submodels' rows concatenated in insertion order, recomputed on
	            // every call.
	            size += ((ComboBoxModel) models.elementAt(i)).getSize();
	        }
	    }
	    return size;
	}
	
	public Object getElementAt(int index)
	{
	    // Negative and past-the-end indexes both give null.
	    if(index < 0)
	    {
	        return null;
	    }
	    Object result = null;
	    ModelRow submodelRow = findSubmodelRow(index);
	    if((submodelRow.model != null) && (submodelRow.row >= 0))
	    {
	        result = submodelRow.model.getElementAt(submodelRow.row);
	    }
	    return result;
	}
	
	/**
	 * Sets the selected item of the selected ComboBoxModel.
	 *
	 * @param item The item that is the selected item.
	 */
	public void setSelectedItem(Object item)
	{
	    // While this model is changing a submodel's selection, that submodel's echoed calls are
	    // dropped here.
	    if(changesPending > 0)
	    {
	        return;
	    }
	    // The lookup uses equals in model order; the first match wins.
	    ModelRow mr = findItem(item);
	    if((mr.model != null) && (mr.row >= 0))
	    {
	        setSelectedModelRow(mr);
	    }
	    else if(selectedModel != null)
	    {
	        // An unknown value goes to the selected submodel, which may keep a value it does not
	        // contain. With no submodel selected, the value is kept locally.
	        selectedModel.setSelectedItem(item);
	    }
	    else
	    {
	        selectedItem = item;
	    }
	    fireContentsChanged(this, -1, -1);
	}
	
	/**
	 * Returns the selected item or null.
	 *
	 * @return Object The selected item of the selected ComboBoxModel.
	 */
	public Object getSelectedItem()
	{
	    // The local value is used only while no submodel is selected.
	    return (selectedModel != null) ? selectedModel.getSelectedItem() : selectedItem;
	}
	
	public void setSelectedIndex(int index)
	{
	    // Only the upper bound is checked; a negative index selects no submodel and clears the old
	    // one's selection.
	    if(index >= getSize())
	    {
	        throw new IllegalArgumentException("setSelectedIndex: " + index + " out of bounds");
	    }
	    setSelectedModelRow(findSubmodelRow(index));
	}
	
	//-----------------------------------------------------------
	// Returns the index of the selected item within the selected
	// ComboBoxModel, or -1 if there is none.
	//-----------------------------------------------------------
	
	public int getSelectedIndex()
	{
	    // The result is a row within the selected submodel, not a nested row.
	    int result = -1;
	    if(selectedModel != null)
	    {
	        if(selectedModel instanceof SelectionIndexable)
	        {
	            result = ((SelectionIndexable) selectedModel).getSelectedIndex();
	        }
	        else
	        {
	            Object selectedItem = selectedModel.getSelectedItem();
	            if(selectedItem != null)
	            {
	                int size = selectedModel.getSize();
	                for(int i = 0; i < size; i++)
	                {
	                    Object item = selectedModel.getElementAt(i);
	                    if(selectedItem.equals(item))
	                    {
	                        result = i;
	                        break;
	                    }
	                }
	            }
	        }
	    }
	    return result;
	}
	
	/**
	 * Forwards an intervalAdded event.
	 *
	 * @param e The event that has occured.
	 */
	public void intervalAdded(ListDataEvent e)
	{
	    /* Don't adjust the selectedModel's start index because it could
	       effect the selected item. */
	    ComboBoxModel model = (ComboBoxModel) (e.getSource());
	    fireIntervalAdded(this, findLocalRow(model, e.getIndex0()), findLocalRow(model, e.getIndex1()));
	}
	
	/**
	 * Forwards an intervalRemoved event.
	 *
	 * @param e The event that has occured.
	 */
	public void intervalRemoved(ListDataEvent e)
	{
	    /* Don't adjust the selectedModel's start index because
	       it could effect the selected item. */
	    ComboBoxModel model = (ComboBoxModel) (e.getSource());
	    fireIntervalRemoved(this, findLocalRow(model, e.getIndex0()), findLocalRow(model, e.getIndex1()));
	}
	
	/**
	 * Forwards an contentsChanged event. The IntervalEvent passed to fireContentsChanged is adjusted
	 * with the correct index.
	 *
	 * @param e The event that has occured.
	 */
	public void contentsChanged(ListDataEvent e)
	{
	    // Ignores events caused by this model's own selection changes.
	    if(changesPending > 0)
	    {
	        return;
	    }
	    ComboBoxModel model = (ComboBoxModel) (e.getSource());
	    if((model != selectedModel) && (model != null))
	    {
	        Object item = model.getSelectedItem();
	        if(item != null)
	        {
	            // The guard keeps the old model's echoed change from re-entering; afterwards only
	            // the reporting submodel holds a selection.
	            changesPending++;
	            if(selectedModel != null)
	            {
	                selectedModel.setSelectedItem(null);
	            }
	            selectedItem = null;
	            changesPending--;
	            selectedModel = model;
	        }
	    }
	    // Converts submodel rows to nested rows; -1, used for selection changes, stays -1.
	    fireContentsChanged(this, findLocalRow(model, e.getIndex0()), findLocalRow(model, e.getIndex1()));
	}
	
	/**
	 * Adds a ComboBoxModel activates a listener for that model.
	 *
	 * @param newModel A ComboBoxModel to be added. If null, IllegalArgumentException is thrown.
	 */
	public void addModel(ComboBoxModel newModel)
	{
	    if(newModel == null)
	    {
	        throw new IllegalArgumentException("addModel: illegal null model parameter");
	    }
	    models.addElement(newModel);
	    // Needed so that submodel changes are forwarded by this model.
	    newModel.addListDataListener(this);
	    // The first model added becomes the selected one. Later ones have their selection cleared,
	    // so only one submodel holds a selection.
	    if(selectedModel == null)
	    {
	        selectedModel = newModel;
	        selectedItem = null;
	    }
	    else
	    {
	        changesPending++;
	        newModel.setSelectedItem(null);
	        changesPending--;
	    }
	    // Inside another pending change, the outer call fires the event.
	    if(changesPending == 0)
	    {
	        fireContentsChanged(this, -1, -1);
	    }
	}
	
	/**
	 * Removes a ComboBoxModel and disconnects its listener.
	 *
	 * @param oldModel The ComboBoxModel to be removed.
	 */
	public void removeModel(ComboBoxModel oldModel)
	{
	    if(models != null)
	    {
	        changesPending++;
	        for(int i = 0; i < models.size(); i++)
	        {
	            // Compared by identity, and only the first occurrence is removed. An event is
	            // fired even if the model was not found.
	            if(oldModel == models.elementAt(i))
	            {
	                models.removeElementAt(i);
	                oldModel.removeListDataListener(this);
	                if(selectedModel == oldModel)
	                {
	                    selectedModel = null;
	                    selectedItem = null;
	                }
	                break;
	            }
	        }
	        changesPending--;
	    }
	    if(changesPending == 0)
	    {
	        fireContentsChanged(this, -1, -1);
	    }
	}
	
	/**
	 * Returns the selected model.
	 *
	 * @return ComboBoxModel The selected model.
	 */
	public ComboBoxModel getSelectedModel()
	{
	    return selectedModel;
	}
	
	/**
	 * Returns a model at a specified index. If the index is not between 0 and the size of the size
	 * of the model vector, null is returned.
	 *
	 * @param index The index of the returned model.
	 *
	 * @return ComboBoxModel at a specific index.
	 */
	public ComboBoxModel getModel(int index)
	{
	    if((index >= 0) && (index < models.size()))
	    {
	        return (ComboBoxModel) models.elementAt(index);
	    }
	    return null;
	}
	
	/**
	 * Returns the models as an array of ComboboxModels.
	 *
	 * @return ComboBoxModel[] The array of ComboBoxModels.
	 */
	public ComboBoxModel[] getModels()
	{
	    // Returns a new array; changing it does not change this model.
	    return (ComboBoxModel[]) models.toArray(new ComboBoxModel[0]);
	}
	
	/**
	 * Checks for and return the ModelRow for a given item.
	 *
	 * @param item The item in the model.
	 *
	 * @return ModelRow The ModelRow for the item.
	 */
	protected ModelRow findItem(Object item)
	{
	    ModelRow result = new ModelRow();
	    result.model = null;
	    result.row = -1;
	    if((item != null) && (models != null))
	    {
	        for(int i = 0; i < models.size(); i++)
	        {
	            ComboBoxModel model = (ComboBoxModel) models.elementAt(i);
	            int size = model.getSize();
	            for(int row = 0; row < size; row++)
	            {
	                // The item is on the left, so its equals decides; a null item is never found.
	                if(item.equals(model.getElementAt(row)))
	                {
	                    result.row = row;
	                    result.model = model;
	                    return result;
	                }
	            }
	        }
	    }
	    return result;
	}
	
	/**
	 * Sets the selected Model and its row.
	 *
	 * @param mr The ModelRow of the selected item.
	 */
	protected void setSelectedModelRow(ModelRow mr)
	{
	    setSelectedModelRow(mr.model, mr.row);
	}
	
	/**
	 * Sets the selected model and the row of the selected item.
	 *
	 * @param model The model passed in to be used as the selected model.
	 *
	 * @param row The row of the module that is the selected item.
	 */
	protected void setSelectedModelRow(ComboBoxModel model, int row)
	{
	    changesPending++;
	    ComboBoxModel oldSelectedModel = selectedModel;
	    // Assigned before the old model is cleared, with changesPending raised, so echoed events
	    // from either submodel are ignored.
	    selectedModel = model;
	    if((oldSelectedModel != selectedModel) && (oldSelectedModel != null))
	    {
	        oldSelectedModel.setSelectedItem(null);
	    }
	    if(selectedModel != null)
	    {
	        selectedItem = null;
	        if(selectedModel instanceof SelectionIndexable)
	        {
	            ((SelectionIndexable) selectedModel).setSelectedIndex(row);
	        }
	        else
	        {
	            selectedModel.setSelectedItem(selectedModel.getElementAt(row));
	        }
	    }
	    changesPending--;
	    // Only the outermost change fires, and only once.
	    if(changesPending == 0)
	    {
	        fireContentsChanged(this, -1, -1);
	    }
	}
	
	/**
	 * Converts a row of the given model into a row of this nested model.
	 *
	 * @param model The model in which the row is to be found.
	 *
	 * @param row The passed in row to be found.
	 *
	 * @return The nested row if the model is found, if not, -1 is returned.
	 */
	public int findLocalRow(ComboBoxModel model, int row)
	{
	    if((model != null) && (row >= 0) && (models != null))
	    {
	        for(int i = 0; i < models.size(); i++)
	        {
	            ComboBoxModel temp = (ComboBoxModel) models.elementAt(i);
	            if(model == models.elementAt(i))
	            {
	                return row;
	            }
	            // Example: with submodels of sizes 3 and 2, row 1 of the second becomes nested row
	            // 4.
	            row += temp.getSize();
	        }
	    }
	    return -1;
	}
	
	/**
	 * Finds the submodel and its row for a row of this nested model.
	 *
	 * @param row The row to be found in a model
	 *
	 * @return ModelRow with a null model and row -1 if not found, else the actual row found.
	 */
	protected ModelRow findSubmodelRow(int row)
	{
	    ModelRow result = new ModelRow();
	    result.model = null;
	    result.row = row;
	    if((result.row >= 0) && (models != null))
	    {
	        for(int i = 0; i < models.size(); i++)
	        {
	            ComboBoxModel temp = (ComboBoxModel) models.elementAt(i);
	            /* Get the size of the current model and check if its row in
	            less than the size. */
	            int modelSize = temp.getSize();
	            if(result.row < modelSize)
	            {
	                result.model = temp;
	                break;
	            }
	            // Example: with sizes 3 and 2, nested row 4 passes the first (4 - 3 = 1) and lands
	            // on row 1 of the second.
	            result.row -= modelSize;
	        }
	    }
	    if(result.model == null)
	    {
	        result.row = -1;
	    }
	    return result;
	}
	
	/**
	 * Sets the Collection of models for this NestedComboBoxModel.
	 *
	 * @param models The collection of ComboBoxModels.
	 */
	private void setModels(Collection models)
	{
	    /* If the collection is null create an empty collection.
	       NestedComboBoxModel handles adding and removing models as updates.*/
	    if(models == null)
	    {
	        models = new Vector();
	    }
	    Iterator modelIt = models.iterator();
	    while(modelIt.hasNext())
	    {
	        Object element = modelIt.next();
	        // A null or non-model element throws IllegalArgumentException before anything is
	        // stored.
	        if(!(element instanceof ComboBoxModel))
	        {
	            throw new IllegalArgumentException("Models Collection requires " + "ComboBoxModel elements");
	        }
	    }
	    // Copied, so later changes to the caller's collection do not affect this model.
	    this.models = new Vector(models);
	}

}
