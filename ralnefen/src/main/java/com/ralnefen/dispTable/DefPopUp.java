/*
 * Builds a popup menu from a list of BtnPanelActions, with one menu item per entry in list order,
 * each wired to that entry's listener and action command. The menu is filled once, by the
 * constructor.
 */
package com.ralnefen.dispTable;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.UIManager;

public class DefPopUp extends JPopupMenu {

    /**
     * 
     * Constructor
     * 
     * @throws Exception
     */
    public DefPopUp(ArrayList aL_btnActions) throws Exception{
      createPopupMenu(aL_btnActions);
    }
    public void freeMemResources() {
    }
    
    /**
     * createPopupMenu: adds one menu item per button action, separated
     * by separators.
     */
    private void createPopupMenu(ArrayList aL_btnActions) {  
        Font font = UIManager.getFont("JCIFont");
        setFont(font);
        setBackground(Color.lightGray);
        JSeparator js;
        
        // A separator goes before every item except the first, so three actions give three items
        // and two separators; an empty list leaves the menu empty.
        int size = aL_btnActions.size();
        for(int i = 0; i < size; i++) {
        	BtnPanelActions bP = (BtnPanelActions)aL_btnActions.get(i);
            JMenuItem menuItem = new JMenuItem(bP.m_btnLabel);
            if (i > 0) {
              js = new JSeparator();
              add(js);
            }
            menuItem.addActionListener(bP.m_actionListener);
            menuItem.setName(bP.m_btnLabel);
            // The label is also the item's name and the command comes from the entry, so one
            // listener shared by several entries can tell the items apart.
            menuItem.setActionCommand(bP.m_actionCmd);
            menuItem.setFont(font);
            add(menuItem);
        }
    }
    
}
