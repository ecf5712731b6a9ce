/*
 * Bundles a column's editor text field with its one-letter data type code and an editability flag.
 */
package com.ralnefen.dispTable;

import javax.swing.JTextField;

public class TextFieldContainer {

	public JTextField m_textField = null;
	public char m_colDataType;
	public boolean m_isEditable;
		
	public TextFieldContainer(	JTextField jtf,
								char colDataType,
								boolean isEditable
	)
	{
		this.m_textField = jtf;
		this.m_colDataType = colDataType;
		this.m_isEditable = isEditable;
	}
}
