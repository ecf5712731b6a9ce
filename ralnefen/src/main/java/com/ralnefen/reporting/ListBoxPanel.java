/*
 * Builds a fixed-size panel holding a titled, scrollable list of items plus an Apply Filter check
 * box and three buttons. The panel does no loading itself: the set*Action methods register a
 * ViewMgr as listener with a command string, so clicks and check box changes are handled there.
 * Public fields and their accessors carry per-panel state such as join strings and filter flags
 * that other code sets and reads. enableListBox and disableListBox switch all controls together,
 * with noApplyFilter keeping the check box disabled.
 */
package com.ralnefen.reporting;

import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.Fonts;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class ListBoxPanel extends JPanel
{
  /**
   * Per-panel state kept public; isDisplayed follows enableListBox and disableListBox, while
   * applyFilter and noApplyFilter change through their setters.
   */
  public String viewColName = null;
  public boolean isDisplayed = false;
  public boolean hasBeenAdded = false;
  public boolean applyFilter = true;
  public boolean noApplyFilter = false;
  public String masterJoin = null;
  public String filterJoin = null;

  /**
   * Shared empty array used when setListBoxData receives null, so the list is cleared rather than
   * left unchanged.
   */
  private static final Object[] EMPTY_LIST = new Object[0];

  /**
   * Arguments for setApplyFilter: enable or disable the check box.
   */
  public static final boolean ENABLE_FILTER = true;
  public static final boolean DISABLE_FILTER = false;

  /**
   * Arguments for setNoApplyFilter(boolean); the true value marks the panel so its check box stays
   * disabled.
   */
  public static final boolean NO_APPLY_FILTER = true;
  public static final boolean APPLY_FILTER = false;

  JPanel listPanel = new JPanel();
  JPanel listBtnPanel = new JPanel();
  JButton loadListBtn = new JButton();
  JScrollPane listScrollPane = new JScrollPane();
  JList itemsListBox = new JList();
  JLabel colHeader = new JLabel();
  Border raisedbevel = BorderFactory.createRaisedBevelBorder();
  JLabel listColHeader = new JLabel();
  JCheckBox applyFilterCB = new JCheckBox();
  JButton clrSelectionBtn = new JButton();
  JButton clrEntryBtn = new JButton();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();

  public ListBoxPanel() throws Exception
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      System.err.println("ListBoxPanel: Create Failed: " + e.toString());
      throw e;
    }
  }

  public void setListHeader(String aValue)
  {
    listColHeader.setText(aValue);
  }

  public String getListHeader()
  {
    return( listColHeader.getText() );
  }

  /**
   * Wires Load Items to parent with cmd as the action command, so parent tells panels apart by
   * command string; each call adds another listener.
   */
  public void setLoadAction(ViewMgr parent,String cmd)
  {
    loadListBtn.setActionCommand(cmd);
    loadListBtn.addActionListener(parent);
  }

  public void setClearItemsAction(ViewMgr parent,String cmd)
  {
    clrEntryBtn.setActionCommand(cmd);
    clrEntryBtn.addActionListener(parent);
  }

  public void setClearSelAction(ViewMgr parent,String cmd)
  {
    clrSelectionBtn.setActionCommand(cmd);
    clrSelectionBtn.addActionListener(parent);
  }

  /**
   * Registers parent for selection changes of the Apply Filter check box.
   */
  public void setItemCmd(ViewMgr parent)
  {
    applyFilterCB.addItemListener(parent);
  }

  public JCheckBox getFilterCB()
  {
    return(applyFilterCB);
  }

  /**
   * Reads the check box's ticked state, which is separate from the applyFilter field.
   */
  public boolean isApplyFilter()
  {
    return(applyFilterCB.isSelected());
  }

  /**
   * Stores the flag and enables or disables the check box; it does not tick or untick it.
   */
  public void setApplyFilter(boolean filterFlg)
  {
    applyFilter = filterFlg;
    setApplyFilterCB(filterFlg);
  }

  public void setApplyFilterCB(boolean filterFlg)
  {
    applyFilterCB.setEnabled(filterFlg);
  }

  /**
   * Disables the check box and sets the flag, so later enableListBox calls leave it disabled.
   */
  public void setNoApplyFilter()
  {
    applyFilterCB.setEnabled(false);
    noApplyFilter = true;
  }

  /**
   * Sets only the flag; the check box's enabled state changes at the next enableListBox or
   * disableListBox call.
   */
  public void setNoApplyFilter(boolean filterFlg)
  {
    noApplyFilter = filterFlg;
  }

  public boolean isNoApplyFilter()
  {
    return(noApplyFilter);
  }

  public String getMasterJoin()
  {
    return(masterJoin);
  }

  public void setMasterJoin(String aValue)
  {
    masterJoin = aValue;
  }

  public String getFilterJoin()
  {

    return(filterJoin);

  }

  public void setFilterJoin(String aValue)
  {

    filterJoin = aValue;

  }

  /**
   * Replaces the list contents with the elements in their list order; null clears the list.
   */
  public void setListBoxData(ArrayList aL_items)
  {

    if(aL_items == null) itemsListBox.setListData(EMPTY_LIST);
    else itemsListBox.setListData(aL_items.toArray());

  }

  /**
   * Returns the selected values, or null instead of an empty array when nothing is selected.
   */
  public Object[] getListBoxData()
  {
    Object[] selVals = itemsListBox.getSelectedValues();

    if(selVals.length > 0) return(selVals);
    else return(null);

  }

  public void clearAllSelects()
  {
    itemsListBox.clearSelection();
  }

  /**
   * Clears, then selects indexes 0 through size-1; with 5 items that is 0 to 4.
   */
  public void selectAllItems()
  {
    itemsListBox.clearSelection();
    itemsListBox.setSelectionInterval(0,itemsListBox.getModel().getSize() -1);
  }

  public void enableListBox()
  {

    // The check box is re-enabled only if setNoApplyFilter has not marked this panel.
    if(!noApplyFilter) applyFilterCB.setEnabled(true);

    loadListBtn.setEnabled(true);
    itemsListBox.setEnabled(true);
    clrSelectionBtn.setEnabled(true);
    clrEntryBtn.setEnabled(true);

    isDisplayed = true;
  }

  public void disableListBox()
  {

    applyFilterCB.setEnabled(false);
    loadListBtn.setEnabled(false);
    itemsListBox.setEnabled(false);
    clrSelectionBtn.setEnabled(false);
    clrEntryBtn.setEnabled(false);

    isDisplayed = false;
  }

  /**
   * Judges emptiness by visible cells rather than by the model size: getLastVisibleIndex returns
   * -1 when no cell is shown.
   */
  public boolean isListBoxEmpty()
  {
    if(itemsListBox.getLastVisibleIndex() != -1) return(false);
    else return(true);
  }

  /**
   * Fixes the panel at 170x210 by giving minimum, preferred and maximum the same size. The list
   * and its header fill the center and the controls sit below in a two-row grid: check box and
   * Clear Selections on top, Load Items and Clear Items beneath.
   */
  private void jbInit() throws Exception
  {
    setLayout(borderLayout2);
    setAlignmentY(0.5F);
    Dimension panelDim = new Dimension(170,210);
    setMinimumSize(panelDim);
    setPreferredSize(panelDim);
    setMaximumSize(panelDim);
    listPanel.setLayout(borderLayout1);
    listBtnPanel.setLayout(gridBagLayout1);
    listColHeader.setBackground(Colors.StdPanelColor);
    listColHeader.setFont(Fonts.sansSerif_Bold11);
    listColHeader.setBorder(BorderFactory.createRaisedBevelBorder());
    listColHeader.setOpaque(true);
    listColHeader.setHorizontalAlignment(SwingConstants.CENTER);
    listColHeader.setText("ListHeader");
    applyFilterCB.setFont(Fonts.sansSerif_11);
    applyFilterCB.setOpaque(false);
    applyFilterCB.setText("Apply Filter");
    listBtnPanel.setBackground(Colors.StdPanelColor);
    listBtnPanel.setBorder(BorderFactory.createRaisedBevelBorder());
    Dimension clrSelDim = new Dimension(100,34);
    clrSelectionBtn.setBackground(Colors.StdBtnColor);
    clrSelectionBtn.setFont(Fonts.sansSerif_11);
    clrSelectionBtn.setMinimumSize(clrSelDim);
    clrSelectionBtn.setPreferredSize(clrSelDim);
    clrSelectionBtn.setBorder(Borders.nonDefBtnBorder);
    clrSelectionBtn.setHorizontalAlignment(SwingConstants.CENTER);
    clrSelectionBtn.setHorizontalTextPosition(SwingConstants.CENTER);
    clrSelectionBtn.setText("Clear Selections");
    clrSelectionBtn.setVerticalAlignment(SwingConstants.CENTER);
    clrSelectionBtn.setVerticalTextPosition(SwingConstants.CENTER);
    Dimension loadDim = new Dimension(80,23);
    loadListBtn.setBackground(Colors.StdBtnColor);
    loadListBtn.setBorder(Borders.nonDefBtnBorder);
    loadListBtn.setFont(Fonts.sansSerif_11);
    loadListBtn.setHorizontalAlignment(SwingConstants.CENTER);
    loadListBtn.setHorizontalTextPosition(SwingConstants.CENTER);
    loadListBtn.setText("Load Items");
    loadListBtn.setMinimumSize(loadDim);
    loadListBtn.setPreferredSize(loadDim);
    loadListBtn.setVerticalAlignment(SwingConstants.CENTER);
    loadListBtn.setVerticalTextPosition(SwingConstants.CENTER);
    Dimension clrEntryDim = new Dimension(83, 23);
    clrEntryBtn.setBackground(Colors.StdBtnColor);
    clrEntryBtn.setFont(Fonts.sansSerif_11);
    clrEntryBtn.setMinimumSize(clrEntryDim);
    clrEntryBtn.setPreferredSize(clrEntryDim);
    clrEntryBtn.setBorder(Borders.nonDefBtnBorder);
    clrEntryBtn.setHorizontalAlignment(SwingConstants.CENTER);
    clrEntryBtn.setHorizontalTextPosition(SwingConstants.CENTER);
    clrEntryBtn.setText("Clear Items");
    clrEntryBtn.setVerticalAlignment(SwingConstants.CENTER);
    clrEntryBtn.setVerticalTextPosition(SwingConstants.CENTER);
    listPanel.add(listScrollPane, BorderLayout.CENTER);
    listPanel.add(listColHeader, BorderLayout.NORTH);
    this.add(listBtnPanel, BorderLayout.SOUTH);
    listScrollPane.getViewport().add(itemsListBox, null);
    listBtnPanel.add(applyFilterCB,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
    // Spans two columns and uses negative internal padding, shrinking the button 9 by 13 pixels
    // below its 100x34 size.
    listBtnPanel.add(clrSelectionBtn,   new GridBagConstraints(1, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 3, 0, 4), -9, -13));
    listBtnPanel.add(clrEntryBtn,   new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(7, 5, 13, 6), 0, 1));
    listBtnPanel.add(loadListBtn,   new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 8, 13, 5), 0, 0));
    this.add(listPanel, BorderLayout.CENTER);
    setVisible(true);
  }

}
