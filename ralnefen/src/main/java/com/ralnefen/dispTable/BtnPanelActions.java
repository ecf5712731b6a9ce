/*
 * Holds the label, action command, action name and listener for one button, all set by the
 * constructor. clear nulls all four fields, so the holder no longer references the listener.
 */
package com.ralnefen.dispTable;

import java.awt.event.ActionListener;

public class BtnPanelActions
{
	public String m_btnLabel = null;
	public String m_actionCmd = null;
	public String m_actionName = null;
	public ActionListener m_actionListener = null;

	public BtnPanelActions(String btnLabel, String actionCmd, String actionName, ActionListener actionListener)
	{
		m_btnLabel = btnLabel;
		m_actionCmd = actionCmd;
		m_actionName = actionName;
		m_actionListener = actionListener;
	}

	public void clear()
	{
		m_btnLabel = null;
		m_actionCmd = null;
		m_actionName = null;
		m_actionListener = null;
	}
}
