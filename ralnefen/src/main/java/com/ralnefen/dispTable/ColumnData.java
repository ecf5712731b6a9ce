/*
 * Plain public holder for the display, editing, combo-box and search settings of one table column.
 * The constructor copies each argument straight into its field with no checks. The fields stay
 * public, so other code can read or change them directly.
 */
package com.ralnefen.dispTable;

public class ColumnData
{
    public String  m_colTitle;
    public int     m_tblColID;
    public char    m_colType;
    public char    m_comboType;
    public int     m_comboID;
    public int     m_comboSubID;
    public boolean m_isEditable;
    public int     m_dispColWidth;
    public int     m_alignment;
    public int     m_colWidth;
	public boolean m_isSrchCrit;
	public boolean m_isShowInSrch;

    public ColumnData(String colTitle, int tblColID, char colType, char comboType,
                      int comboID, int comboSubID, boolean isEdit, int dspColWidth, 
                      int alignment, int colWidth, boolean isSrchCrit, boolean isShowInSrch)
    {
        m_colTitle         = colTitle;
        m_tblColID         = tblColID;
        m_colType          = colType;
        m_comboType        = comboType;
        m_comboID          = comboID;
        m_comboSubID       = comboSubID;
        m_isEditable       = isEdit;
        m_dispColWidth     = dspColWidth;
        m_alignment        = alignment;
        m_colWidth         = colWidth;
        m_isSrchCrit       = isSrchCrit;
        m_isShowInSrch     = isShowInSrch;
    }
}
