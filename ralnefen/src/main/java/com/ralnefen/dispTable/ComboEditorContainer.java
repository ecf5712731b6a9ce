/*
 * Pairs a combo box with the two IDs given at construction, all kept in public fields.
 */
package com.ralnefen.dispTable;

import javax.swing.JComboBox;

public class ComboEditorContainer
{
	public JComboBox m_comboBox = null;
	public int       m_comboID;
	public int       m_comboSubID;

	public ComboEditorContainer(JComboBox cb, int comboID, int comboSubID)
	{
		m_comboBox   = cb;
		m_comboID    = comboID;
		m_comboSubID = comboSubID;
	}
}
