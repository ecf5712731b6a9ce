package com.ralnefen.comboBoxObj;

/*Interface to be implemented by combo box models which are indexable via a setSelectedIndex()
 * method.
 */
public interface SelectionIndexable
{
    //Method to set the index of the selected element in the model
    void setSelectedIndex(int index);
    
    //Method to return the index of the selected element in the model
    int getSelectedIndex();

}
