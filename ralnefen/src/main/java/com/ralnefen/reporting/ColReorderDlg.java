package com.ralnefen.reporting;

import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.logging.Debug;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Modal dialog for reordering report columns and for building the GroupBy and SortBy lists. It
 * edits the three ArrayLists it gets from the parent directly and reports the outcome through
 * getOption() and the three change flags.
 */
public class ColReorderDlg extends JDialog
                           implements ActionListener
{
    protected Frame frame        = null;
    protected ColumnBuilder parent = null;
    protected HashMap hm_rptCols = null;
    protected ArrayList  aL_colList   = null;
    protected ArrayList  aL_grpByList = null;
    protected ArrayList  aL_ordByList = null;
    
    //
    // Flags that indicate if any colList was changed.
    private boolean isColsChgd   = false;
    private boolean isGrpByChgd  = false;
    private boolean isSortByChgd = false;

    // 0 - saved, 2 - cancelled.
    private int m_option = 2;
    
    /**
     * Selectors for moveUp, moveDown, addListItem and delListItem. Any other value makes those
     * methods do nothing.
     */
    private static final int COLUMN_LIST  = 1;
    private static final int GROUPBY_LIST = 2;
    private static final int ORDERBY_LIST = 3;

    /**
     * Arguments to chgSortOrder.
     */
    private static final int ASC_SORT_ORDER  = 1;
    private static final int DESC_SORT_ORDER = 2;

    private static final String ASC_STR  = "ASC";
    private static final String DESC_STR = "DESC";
    /**
     * Display suffixes on SortBy entries, giving for example "EMP_ID ( ASC )". addListItem builds
     * entries with this exact spacing and chgSortOrder parses it.
     */
    private static final String ASC_DISP_STR  = " ( " + ASC_STR  + " )";
    private static final String DESC_DISP_STR = " ( " + DESC_STR + " )";

    // Action Commands.
    private static final String COL_UP_CMD     = "CUP";
    private static final String COL_DOWN_CMD   = "CDOWN";
    private static final String GRPBY_ADD_CMD  = "GADD";
    private static final String ORDBY_ADD_CMD  = "OADD";
    private static final String GRPBY_UP_CMD   = "GUP";
    private static final String GRPBY_DOWN_CMD = "GDOWN";
    private static final String GRPBY_DEL_CMD  = "GDEL";
    private static final String ORDBY_UP_CMD   = "OUP";
    private static final String ORDBY_DOWN_CMD = "ODOWN";
    private static final String ORDBY_DEL_CMD  = "ODEL";
    private static final String ASC_SORT_CMD   = "ASC";
    private static final String DESC_SORT_CMD  = "DESC";
    private static final String SAVE_CMD  = "SAVE";
    private static final String CANCEL_CMD = "CANCEL";

    JPanel listBoxPanel   = new JPanel();
    JScrollPane colScrollPane = new JScrollPane();
    JList colListBox = new JList();
    JScrollPane grpScrollPane = new JScrollPane();
    JList grpListBox = new JList();
    JScrollPane ordScrollPane = new JScrollPane();
    JList ordListBox = new JList();
    JButton colUpBtn = new JButton();
    JButton colDownBtn = new JButton();
    JButton grpUpBtn = new JButton();
    JButton grpDownBtn = new JButton();
    JButton ordUpBtn = new JButton();
    JButton ordDownBtn = new JButton();
    JLabel chgSortLabel = new JLabel();
    JButton ascSortBtn = new JButton();
    JButton descSortBtn = new JButton();
    JLabel colListHdr = new JLabel();
    Border border1;
    JLabel grpListHdr = new JLabel();
    Border border2;
    JLabel ordListHdr = new JLabel();
    Border border3;
    JPanel btnPanel  = new JPanel();
    JButton saveBtn = new JButton();
    JButton cancelBtn = new JButton();
    JLabel addToLabel = new JLabel();
    JButton grpAddBtn = new JButton();
    JButton ordAddBtn = new JButton();
    JButton grpDelBtn = new JButton();
    JButton ordDelBtn = new JButton();

    public ColReorderDlg(Frame    frame,
                         ColumnBuilder parent,
                         HashMap  hm_rptCols)
                  throws Exception
    {
        // true makes the dialog modal.
        super(frame, 
              "Reorder Column(s) / GroupBy / SortBy Dialog",
              true);

        this.frame      = frame;
        this.parent     = parent;
        this.hm_rptCols = hm_rptCols;
        
        try
        {
            // Initialize all
            aL_colList   = parent.getTmpColsArray();
            aL_grpByList = parent.getTmpGrpByArray();
            aL_ordByList = parent.getTmpSortByArray();

            // A null or empty list leaves its box with the initial empty model.
            if ((aL_colList != null) &&
                (! aL_colList.isEmpty()))
             colListBox.setListData(aL_colList.toArray());
            
            if ((aL_grpByList != null) &&
                (! aL_grpByList.isEmpty()))
             grpListBox.setListData(aL_grpByList.toArray());

           if ((aL_ordByList != null) &&
               (! aL_ordByList.isEmpty()))
            ordListBox.setListData(aL_ordByList.toArray());
            
            // Runs after the boxes are filled; it builds the layout, sizes the dialog and centres
            // it.
            jbInit();
        }
        catch(Exception e)
        {
            System.err.println("ColReorderDlg(): Exception = " + 
                               e.toString());
            // References are dropped before the exception is passed on, so the caller never gets a
            // dialog from a failed setup.
            freeMemResources();
            throw(e);
        }

    }  // End ColReorderDlg().

    /*-----------------------------------------------------------------------
     * freeMemResources()
     *-----------------------------------------------------------------------
     */
    public void freeMemResources()
    {
        // Drops every reference the dialog holds but does not hide or dispose it. The button
        // handlers read the list fields, so no further actions should reach the dialog after this
        // call.
        aL_colList   = null;
        aL_grpByList = null;
        aL_ordByList = null;
        hm_rptCols = null;

        parent = null;
        frame  = null;
        
    }  // End freeMemResources().

    /*-----------------------------------------------------------------------
     * getOption()
     *-----------------------------------------------------------------------
     */
    public int getOption()
    {
        // 0 after Save; 2 after Cancel or before either button is pressed.
        return(m_option);
        
    }  // End getOption().

    /*-----------------------------------------------------------------------
     * isColsChgd()
     * Returns if any colList was changed.
     *-----------------------------------------------------------------------
     */
    public boolean isColsChgd()
    {
        return(isColsChgd);
        
    }  // End isColsChgd().

    /*-----------------------------------------------------------------------
     * isGrpByChgd()
     * Returns if any grpByList was changed.
     *-----------------------------------------------------------------------
     */
    public boolean isGrpByChgd()
    {
        return(isGrpByChgd);
        
    }  // End isGrpByChgd().

    /*-----------------------------------------------------------------------
     * isSortByChgd()
     * Returns if any sortByList was changed.
     *-----------------------------------------------------------------------
     */
    public boolean isSortByChgd()
    {
        return(isSortByChgd);
        
    }  // End isSortByChgd().

    /*-------------------------------------------------------------------
     * actionPerformed()
     *-------------------------------------------------------------------
     */
    public void actionPerformed(ActionEvent e)
    {
        String cmd = e.getActionCommand();

        // Dispatch is by action command only. Each string must match a setActionCommand call in
        // jbInit and must differ from every other command. ASC_SORT_CMD and DESC_SORT_CMD have the
        // same text as ASC_STR and DESC_STR but are matched here on their own. compareTo(...) == 0
        // is plain string equality. A command that matches nothing falls through without effect.
        if (cmd.compareTo(COL_UP_CMD) == 0)
         moveUp(COLUMN_LIST);
         
        else
         if (cmd.compareTo(COL_DOWN_CMD) == 0)
          moveDown(COLUMN_LIST);
        else
         if (cmd.compareTo(GRPBY_ADD_CMD) == 0)
          addListItem(GROUPBY_LIST);
        else
         if (cmd.compareTo(ORDBY_ADD_CMD) == 0)
          addListItem(ORDERBY_LIST);
        else
         if (cmd.compareTo(ASC_SORT_CMD) == 0)
          chgSortOrder(ASC_SORT_ORDER);
        else
         if (cmd.compareTo(DESC_SORT_CMD) == 0)
          chgSortOrder(DESC_SORT_ORDER);
        else
         if (cmd.compareTo(GRPBY_UP_CMD) == 0)
          moveUp(GROUPBY_LIST);
        else
         if (cmd.compareTo(GRPBY_DOWN_CMD) == 0)
          moveDown(GROUPBY_LIST);
        else
         if (cmd.compareTo(GRPBY_DEL_CMD) == 0)
          delListItem(GROUPBY_LIST);
        else
         if (cmd.compareTo(ORDBY_UP_CMD) == 0)
          moveUp(ORDERBY_LIST);
        else
         if (cmd.compareTo(ORDBY_DOWN_CMD) == 0)
          moveDown(ORDERBY_LIST);
        else
         if (cmd.compareTo(ORDBY_DEL_CMD) == 0)
          delListItem(ORDERBY_LIST);
        else
         if (cmd.compareTo(SAVE_CMD) == 0)
         {
          // 0 marks Save. The dialog is modal, so hiding it returns control to the code that
          // showed it.
          m_option = 0;
          setVisible(false);
         }
         else
          if (cmd.compareTo(CANCEL_CMD) == 0)
          {
           // If user changes his mind about saving the changes.
           m_option     = 2;
           // Cancel resets only the option and the flags. Edits already made to the three
           // ArrayLists stay in them, so the outcome has to be read from getOption() and the
           // is...Chgd() flags, not from the list contents.
           isColsChgd   = false;
           isGrpByChgd  = false;
           isSortByChgd = false;
           setVisible(false);
          }
            
    }  // End actionPerformed().

    /*-------------------------------------------------------------------
     * chgSortOrder()
     *-------------------------------------------------------------------
     */
    private void chgSortOrder(int sortOrder)
    {
        // Get the selected index, if nothing is selected, return.
        int selIdx = ordListBox.getSelectedIndex();
        // Rewrites the selected SortBy entry with the requested direction, at the same index. When
        // nothing is selected, or the click matches the current direction, nothing changes and
        // isSortByChgd keeps its value. setListData installs a new model, which clears the
        // selection, so the edited row is selected again afterwards.
        if (selIdx == -1)
         return;

        //
        // If we are supposed to set it to asc, and it is already asc, return.
        // If we are supposed to set it to desc, and it is already the desc, return.

        // Get the value.
        String selVal = (String)ordListBox.getSelectedValue();
        if ((selVal == null) || 
            (selVal.length() == 0))
         return;  // This shoud never happen.

        // Now, 
        //  1. Grab the actual column name.
        int idx      = selVal.indexOf(" (");
        // The column name is everything before the first " (", and the direction is the text
        // between the first "( " and the first " )". This relies on every entry being built as
        // name + ASC_DISP_STR or name + DESC_DISP_STR, and on no column name containing either
        // marker.
        String colN = selVal.substring(0, idx);
        
        //  2. Get the string that tells us the current sort order.
        int begIdx = selVal.indexOf("( ");
        int endIdx = selVal.indexOf(" )");
        // For "EMP_ID ( DESC )", idx is 6, which gives "EMP_ID". begIdx is 7 and endIdx is 13,
        // which give substring(9, 13) = "DESC".
        String sortStr = selVal.substring(begIdx+2, endIdx);
        Debug.println("ColReorderDlg:chgSortOrder(): sortStr = " +
                           sortStr);
        Debug.println("ColReorderDlg:chgSortOrder(): colName = " +
                           colN);

        //  3. Now switch the sort order.
        String newVal = null;
        if (sortOrder == ASC_SORT_ORDER)
        {
         // If the sort order is already asc, do nothing.
         if (sortStr.equals(ASC_STR))
          return;

         // Otherwise, set it to asc.
         newVal = colN + ASC_DISP_STR;
        }
        else
         if (sortOrder == DESC_SORT_ORDER)
         {
          if (sortStr.equals(DESC_STR))
           return;
          newVal = colN + DESC_DISP_STR;
         }

        // Remove the old val.
        aL_ordByList.remove(selIdx);

        // Insert it at the same position with the new value.
        aL_ordByList.add(selIdx, newVal);
        
        // Set the sort by box list up.
        ordListBox.setListData(aL_ordByList.toArray());

        // Set the current selection back to the modified item.
        ordListBox.setSelectedIndex(selIdx);

        // Flag this change.
        isSortByChgd = true;
        
    }  // End chgSortOrder().

    /*-------------------------------------------------------------------
     * moveUp()
     *-------------------------------------------------------------------
     */
    private void moveUp(int whichList)
    {
        int selIdx;
        Object selVal;
        int newIdx = 0;
        
        if (whichList == COLUMN_LIST)
        {
         // The three branches follow the same steps; only the box, the list and the flag differ.
         selIdx = colListBox.getSelectedIndex();
         if ((selIdx == -1) ||
             (selIdx == 0))
          return;

         // Get the current value.
         selVal = colListBox.getSelectedValue();

         // Remove the item.
         newIdx = selIdx - 1;
         // Removing and then inserting at selIdx - 1 swaps the item with its upper neighbour. [A,
         // B, C] with C selected (2) becomes [A, B] and then [A, C, B]. The selIdx == 0 guard
         // keeps newIdx from reaching -1.
         aL_colList.remove(selIdx);

         // Add the item one off above.
         aL_colList.add(newIdx, selVal);

         // Reset the list.
         colListBox.setListData(aL_colList.toArray());

         // Reset the list item that was just selected.
         colListBox.setSelectedIndex(newIdx);

         // Flag this change.
         isColsChgd = true;

        }
        else
         if (whichList == GROUPBY_LIST)
         {
          selIdx = grpListBox.getSelectedIndex();
          if ((selIdx == -1) ||
              (selIdx == 0))
           return;

          // Get the current value.
          selVal = grpListBox.getSelectedValue();

          // Remove the item.
          newIdx = selIdx - 1;
          aL_grpByList.remove(selIdx);

          // Add the item one off above.
          aL_grpByList.add(newIdx, selVal);

          // Reset the list.
          grpListBox.setListData(aL_grpByList.toArray());

          // Reset the list item that was just selected.
          grpListBox.setSelectedIndex(newIdx);

          // Flag this change.
          isGrpByChgd = true;
          
         }
         else
          if (whichList == ORDERBY_LIST)
          {
           selIdx = ordListBox.getSelectedIndex();
           if ((selIdx == -1) ||
               (selIdx == 0))
            return;

           // Get the current value.
           selVal = ordListBox.getSelectedValue();

           // Remove the item.
           newIdx = selIdx - 1;
           aL_ordByList.remove(selIdx);

           // Add the item one off above.
           aL_ordByList.add(newIdx, selVal);

           // Reset the list.
           ordListBox.setListData(aL_ordByList.toArray());

           // Reset the list item that was just selected.
           ordListBox.setSelectedIndex(newIdx);

           // Flag this change.
           isSortByChgd = true;
          }

    }  // End moveUp().

    /*-------------------------------------------------------------------
     * moveDown()
     *-------------------------------------------------------------------
     */
    private void moveDown(int whichList)
    {
        int selIdx;
        Object selVal;
        int newIdx = 0;
        
        if (whichList == COLUMN_LIST)
        {
         // The size comes from the box's model rather than from aL_colList. This only works
         // because every edit in this class rebuilds the box from its list right after changing
         // the list.
         int totItems = colListBox.getModel().getSize();
         if (totItems == 0)
          return;
         
         selIdx = colListBox.getSelectedIndex();
         if ((selIdx == -1) ||
             (selIdx == (totItems-1)))
          return;

         // Get the current value.
         selVal = colListBox.getSelectedValue();

         // Remove the item.
         newIdx = selIdx + 1;
         // After the removal the list is one shorter, so inserting at selIdx + 1 puts the item
         // just past its old lower neighbour. [A, B, C] with A selected (0) becomes [B, C] and
         // then [B, A, C]. The last-index guard keeps newIdx no larger than the shortened list's
         // size.
         aL_colList.remove(selIdx);

         // Add the item one off below.
         aL_colList.add(newIdx, selVal);

         // Reset the list.
         colListBox.setListData(aL_colList.toArray());

         // Reset the list item that was just selected.
         colListBox.setSelectedIndex(newIdx);

         // Flag this change.
         isColsChgd = true;
         
        }
        else
         if (whichList == GROUPBY_LIST)
         {
          int totItems = grpListBox.getModel().getSize();
          if (totItems == 0)
           return;
          
          selIdx = grpListBox.getSelectedIndex();
          if ((selIdx == -1) ||
              (selIdx == (totItems-1)))
           return;
          
          // Get the current value.
          selVal = grpListBox.getSelectedValue();

          // Remove the item.
          newIdx = selIdx + 1;
          aL_grpByList.remove(selIdx);

          // Add the item one off below.
          aL_grpByList.add(newIdx, selVal);

          // Reset the list.
          grpListBox.setListData(aL_grpByList.toArray());

          // Reset the list item that was just selected.
          grpListBox.setSelectedIndex(newIdx);

          // Flag this change.
          isGrpByChgd = true;
          
         }
         else
          if (whichList == ORDERBY_LIST)
          {
           int totItems = ordListBox.getModel().getSize();
           if (totItems == 0)
            return;
           
           selIdx = ordListBox.getSelectedIndex();
           if ((selIdx == -1) ||
               (selIdx == (totItems-1)))
            return;

           // Get the current value.
           selVal = ordListBox.getSelectedValue();

           // Remove the item.
           newIdx = selIdx + 1;
           aL_ordByList.remove(selIdx);

           // Add the item one off below.
           aL_ordByList.add(newIdx, selVal);

           // Reset the list.
           ordListBox.setListData(aL_ordByList.toArray());

           // Reset the list item that was just selected.
           ordListBox.setSelectedIndex(newIdx);

           // Flag this change.
           isSortByChgd = true;
          }
        
    }  // End moveDown().

    /*-------------------------------------------------------------------
     * addListItem()
     *-------------------------------------------------------------------
     */
    private void addListItem(int whichList)
    {
        int selIdx;
        Object selVal;
        
        if (whichList == GROUPBY_LIST)
        {
         // Currently selected index in Columns List.
         selIdx = colListBox.getSelectedIndex();
         // The item comes from the Columns box, so nothing is added unless a column is selected
         // there. The GroupBy selection is left as it was.
         if (selIdx == -1)
          return;

         // Get the selected item.
         selVal = colListBox.getSelectedValue();

         // If this Item is not already in the GroupBy Clause, add it to the end.
         if (! aL_grpByList.contains(selVal))
         {
          // GroupBy holds the plain column value. contains() compares with equals, so a column
          // that is already grouped is ignored and no change is flagged.
          aL_grpByList.add(selVal);

          // Set the list to the new array.
          grpListBox.setListData(aL_grpByList.toArray());

          // Flag this change.
          isGrpByChgd = true;
         }
        }
        else
         if (whichList == ORDERBY_LIST)
         {
          // Currently selected index in Columns List
          selIdx = colListBox.getSelectedIndex();
          if (selIdx == -1)
           return;

          // Get the currently selected item.
          selVal = (String)colListBox.getSelectedValue();

          // If this Item is not already in the SortBy Clause, add it to the end.
          if ((! aL_ordByList.contains(selVal + ASC_DISP_STR)) &&
              (! aL_ordByList.contains(selVal + DESC_DISP_STR)))
          {
           // A column may appear in SortBy only once, whichever direction it has, which is why
           // both display forms are checked above. New entries always start ascending.
           aL_ordByList.add(selVal + ASC_DISP_STR);
           
           // Set the list to the new array.
           ordListBox.setListData(aL_ordByList.toArray());

           // Flag this change.
           isSortByChgd = true;
          }
         }
        
    }  // End addListItem().

    /*-------------------------------------------------------------------
     * delListItem()
     *-------------------------------------------------------------------
     */
    private void delListItem(int whichList)
    {
        int selIdx;
        
        if (whichList == GROUPBY_LIST)
        {
         // Currently selected index in GroupBy List.
         selIdx = grpListBox.getSelectedIndex();
         if (selIdx == -1)
          return;

         // Remove this item and reset the list box.
         aL_grpByList.remove(selIdx);
         // setListData clears the selection, so a second Remove click does nothing until another
         // row is selected.
         grpListBox.setListData(aL_grpByList.toArray());

         // Flag this change.
         isGrpByChgd = true;
         
        }
        else
         if (whichList == ORDERBY_LIST)
         {
          // Currently selected index in SortBy List.
          selIdx = ordListBox.getSelectedIndex();
          if (selIdx == -1)
           return;

          // Remove this item and reset the list box.
          aL_ordByList.remove(selIdx);
          ordListBox.setListData(aL_ordByList.toArray());

          // Flag this change.
          isSortByChgd = true;
         }
        
    }  // End delListItem().

    /*-------------------------------------------------------------------
     * jbInit()
     *-------------------------------------------------------------------
     */
    private void jbInit()
            throws Exception
    {
        Border emptyListBorder = new EmptyBorder(1, 2, 1, 2);
        
        // 0 is WindowConstants.DO_NOTHING_ON_CLOSE, so the window's close box is ignored and Save
        // and Cancel are the only ways out. m_option starts at 2, so the dialog reads as cancelled
        // until Save is pressed.
        setDefaultCloseOperation(0);   // 0 - DO NOTHING ON CLOSE
        
        // Set up the layout.
        getContentPane().setLayout(null);

        // Now add the layout elements to the panel.
        getContentPane().add(listBoxPanel, null);
        getContentPane().add(btnPanel, null);
        
        // Set up the listBoxPanel.
        listBoxPanel.setBounds(new Rectangle(2, 2, 701, 418));
        // The null layouts mean every component is placed by the absolute setBounds calls below,
        // so moving or resizing one means adjusting its neighbours by hand.
        listBoxPanel.setLayout(null);

        // Set up the ScrollPanes.
        colScrollPane.setBounds(new Rectangle(12, 47, 196, 197));
        grpScrollPane.setBounds(new Rectangle(222, 47, 196, 197));
        ordScrollPane.setBounds(new Rectangle(433, 47, 245, 197));

        // Add the Lists to the ScrollPanes.
        ordScrollPane.getViewport().add(ordListBox, null);
        colScrollPane.getViewport().add(colListBox, null);
        grpScrollPane.getViewport().add(grpListBox, null);

        // Set up the Lists.
        colListBox.setFont(Fonts.dialog_Bold_11);
        colListBox.setFixedCellHeight(16);
        colListBox.setBorder(emptyListBorder);
        // Single selection matters because every action reads a single getSelectedIndex() and
        // getSelectedValue() pair.
        colListBox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        grpListBox.setFont(Fonts.dialog_Bold_11);
        grpListBox.setFixedCellHeight(16);
        grpListBox.setBorder(emptyListBorder);
        grpListBox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        ordListBox.setFont(Fonts.dialog_Bold_11);
        ordListBox.setFixedCellHeight(16);
        ordListBox.setBorder(emptyListBorder);
        ordListBox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Set up the List Headers.
        colListHdr.setBackground(Colors.StdPanelColor);
        colListHdr.setFont(Fonts.dialog_Bold_11);
        colListHdr.setBorder(BorderFactory.createLoweredBevelBorder());
        colListHdr.setHorizontalAlignment(SwingConstants.CENTER);
        colListHdr.setOpaque(true);
        colListHdr.setText("Columns");
        colListHdr.setBounds(new Rectangle(12, 20, 196, 24));
        
        grpListHdr.setFont(Fonts.dialog_Bold_11);
        grpListHdr.setBorder(BorderFactory.createLoweredBevelBorder());
        grpListHdr.setHorizontalAlignment(SwingConstants.CENTER);
        grpListHdr.setText("GroupBy");
        grpListHdr.setBounds(new Rectangle(222, 20, 196, 24));

        ordListHdr.setFont(Fonts.dialog_Bold_11);
        ordListHdr.setBorder(BorderFactory.createLoweredBevelBorder());
        ordListHdr.setHorizontalAlignment(SwingConstants.CENTER);
        ordListHdr.setText("SortBy");
        ordListHdr.setBounds(new Rectangle(433, 20, 244, 24));

        // Set up the MoveUp and MoveDown buttons.
        colUpBtn.setBounds(new Rectangle(26, 252, 70, 38));
        colUpBtn.setFont(Fonts.dialog_11);
        colUpBtn.setHorizontalAlignment(SwingConstants.CENTER);
        colUpBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        colUpBtn.setText("Move Up");
        colUpBtn.setBorder(Borders.nonDefBtnBorder);
        colUpBtn.addActionListener(this);
        colUpBtn.setActionCommand(COL_UP_CMD);
        
        colDownBtn.setBounds(new Rectangle(114, 252, 79, 38));
        colDownBtn.setFont(Fonts.dialog_11);
        colDownBtn.setHorizontalAlignment(SwingConstants.CENTER);
        colDownBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        colDownBtn.setText("Move Down");
        colDownBtn.setBorder(Borders.nonDefBtnBorder);
        colDownBtn.addActionListener(this);
        colDownBtn.setActionCommand(COL_DOWN_CMD);

        // Set up the "Add To:" Button labels.
        addToLabel.setFont(Fonts.dialog_Bold_11);
        addToLabel.setText("Add Column To:");
        addToLabel.setBounds(new Rectangle(16, 343, 106, 23));
        
        grpAddBtn.setBounds(new Rectangle(24, 373, 79, 34));
        grpAddBtn.setFont(Fonts.dialog_11);
        grpAddBtn.setHorizontalAlignment(SwingConstants.CENTER);
        grpAddBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        grpAddBtn.setText("GroupBy");
        grpAddBtn.setBorder(Borders.nonDefBtnBorder);
        grpAddBtn.addActionListener(this);
        grpAddBtn.setActionCommand(GRPBY_ADD_CMD);
        
        ordAddBtn.setBounds(new Rectangle(115, 373, 79, 34));
        ordAddBtn.setFont(Fonts.dialog_11);
        ordAddBtn.setHorizontalAlignment(SwingConstants.CENTER);
        ordAddBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        ordAddBtn.setText("SortBy");
        ordAddBtn.setBorder(Borders.nonDefBtnBorder);
        ordAddBtn.addActionListener(this);
        ordAddBtn.setActionCommand(ORDBY_ADD_CMD);

        // Set up the MoveUp and MoveDown & Delete buttons.
        grpUpBtn.setBounds(new Rectangle(240, 252, 70, 38));
        grpUpBtn.setFont(Fonts.dialog_11);
        grpUpBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        grpUpBtn.setHorizontalAlignment(SwingConstants.CENTER);
        grpUpBtn.setText("Move Up");
        grpUpBtn.setBorder(Borders.nonDefBtnBorder);
        grpUpBtn.addActionListener(this);
        grpUpBtn.setActionCommand(GRPBY_UP_CMD);
        
        grpDownBtn.setBounds(new Rectangle(327, 252, 79, 38));
        grpDownBtn.setFont(Fonts.dialog_11);
        grpDownBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        grpDownBtn.setHorizontalAlignment(SwingConstants.CENTER);
        grpDownBtn.setText("Move Down");
        grpDownBtn.setBorder(Borders.nonDefBtnBorder);
        grpDownBtn.addActionListener(this);
        grpDownBtn.setActionCommand(GRPBY_DOWN_CMD);
        
        grpDelBtn.setBounds(new Rectangle(278, 298, 83, 30));
        grpDelBtn.setFont(Fonts.dialog_11);
        grpDelBtn.setHorizontalAlignment(SwingConstants.CENTER);
        grpDelBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        grpDelBtn.setText("Remove");
        grpDelBtn.setBorder(Borders.nonDefBtnBorder);
        grpDelBtn.addActionListener(this);
        grpDelBtn.setActionCommand(GRPBY_DEL_CMD);
        
        ordUpBtn.setBounds(new Rectangle(472, 252, 70, 38));
        ordUpBtn.setFont(Fonts.dialog_11);
        ordUpBtn.setHorizontalAlignment(SwingConstants.CENTER);
        ordUpBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        ordUpBtn.setText("Move Up");
        ordUpBtn.setBorder(Borders.nonDefBtnBorder);
        ordUpBtn.addActionListener(this);
        ordUpBtn.setActionCommand(ORDBY_UP_CMD);
        
        ordDownBtn.setBounds(new Rectangle(560, 252, 79, 38));
        ordDownBtn.setFont(Fonts.dialog_11);
        ordDownBtn.setHorizontalAlignment(SwingConstants.CENTER);
        ordDownBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        ordDownBtn.setText("Move Down");
        ordDownBtn.setBorder(Borders.nonDefBtnBorder);
        ordDownBtn.addActionListener(this);
        ordDownBtn.setActionCommand(ORDBY_DOWN_CMD);
        
        ordDelBtn.setBounds(new Rectangle(514, 298, 83, 30));
        ordDelBtn.setFont(Fonts.dialog_11);
        ordDelBtn.setHorizontalAlignment(SwingConstants.CENTER);
        ordDelBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        ordDelBtn.setText("Remove");
        ordDelBtn.setBorder(Borders.nonDefBtnBorder);
        ordDelBtn.addActionListener(this);
        ordDelBtn.setActionCommand(ORDBY_DEL_CMD);

        chgSortLabel.setFont(Fonts.dialog_Bold_11);
        chgSortLabel.setText("Set Sort Order To:");
        chgSortLabel.setBounds(new Rectangle(456, 343, 126, 23));
        
        ascSortBtn.setBounds(new Rectangle(473, 373, 79, 34));
        ascSortBtn.setFont(Fonts.dialog_11);
        ascSortBtn.setHorizontalAlignment(SwingConstants.CENTER);
        ascSortBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        ascSortBtn.setText("Ascending");
        ascSortBtn.setBorder(Borders.nonDefBtnBorder);
        ascSortBtn.addActionListener(this);
        ascSortBtn.setActionCommand(ASC_SORT_CMD);
        
        descSortBtn.setBounds(new Rectangle(562, 373, 79, 34));
        descSortBtn.setFont(Fonts.dialog_11);
        descSortBtn.setHorizontalAlignment(SwingConstants.CENTER);
        descSortBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        descSortBtn.setText("Descending");
        descSortBtn.setBorder(Borders.nonDefBtnBorder);
        descSortBtn.addActionListener(this);
        descSortBtn.setActionCommand(DESC_SORT_CMD);

        // Set up the button panel.
        btnPanel.setBounds(new Rectangle(0, 424, 701, 64));
        btnPanel.setLayout(null);
        btnPanel.setBorder(Borders.StdBtnPanelBorder);

        // Set up the Save and Cancel buttons.
        saveBtn.setBounds(new Rectangle(225, 16, 71, 30));
        saveBtn.setFont(Fonts.dialog_Bold_12);
        saveBtn.setText("Save");
        saveBtn.setBorder(Borders.nonDefBtnBorder);
        saveBtn.addActionListener(this);
        saveBtn.setActionCommand(SAVE_CMD);
        
        cancelBtn.setBounds(new Rectangle(330, 16, 81, 30));
        cancelBtn.setFont(Fonts.dialog_Bold_12);
        cancelBtn.setText("Cancel");
        cancelBtn.setBorder(Borders.nonDefBtnBorder);
        cancelBtn.addActionListener(this);
        cancelBtn.setActionCommand(CANCEL_CMD);
        
        // Add the Save and Cancel buttons to the Button Panel.
        btnPanel.add(cancelBtn, null);
        btnPanel.add(saveBtn, null);
        
        // Add the elements to the List Box Panel.
        listBoxPanel.add(colListHdr, null);
        listBoxPanel.add(grpScrollPane, null);
        listBoxPanel.add(colScrollPane, null);
        listBoxPanel.add(ordScrollPane, null);
        listBoxPanel.add(addToLabel, null);
        listBoxPanel.add(grpAddBtn, null);
        listBoxPanel.add(ordAddBtn, null);
        listBoxPanel.add(chgSortLabel, null);
        listBoxPanel.add(ascSortBtn, null);
        listBoxPanel.add(descSortBtn, null);
        listBoxPanel.add(ordDownBtn, null);
        listBoxPanel.add(ordUpBtn, null);
        listBoxPanel.add(ordDelBtn, null);
        listBoxPanel.add(grpUpBtn, null);
        listBoxPanel.add(grpDownBtn, null);
        listBoxPanel.add(grpDelBtn, null);
        listBoxPanel.add(colDownBtn, null);
        listBoxPanel.add(colUpBtn, null);
        listBoxPanel.add(grpListHdr, null);
        listBoxPanel.add(ordListHdr, null);

        setResizable(false);
        // pack() first; setSize then fixes the final 701x520 size, because a pack() run after it
        // would recompute the size from the null-layout panels.
        pack();
        setSize(701, 520);
        // Center the dialog on the screen.
        Dimension sdim = Toolkit.getDefaultToolkit().getScreenSize();
        int fWidth = this.getSize().width / 2;
        int fHeight = this.getSize().height / 2;
        // Centring on a 1920x1080 screen gives fWidth 350 and fHeight 260, which places the dialog
        // at (610, 280). On a screen narrower than the dialog, Math.abs flips a negative offset
        // instead of clamping it to 0: a 600-wide screen gives 300 - 350 = -50, and the dialog
        // lands at 50.
        int sWidth = Math.abs((sdim.width / 2) - fWidth);
        int sHeight = Math.abs((sdim.height / 2) - fHeight);
        this.setLocation(sWidth, sHeight);
        this.toFront();
        this.requestFocusInWindow();
        
    }  // End jbInit().

}  // End ColReorderDlg.
