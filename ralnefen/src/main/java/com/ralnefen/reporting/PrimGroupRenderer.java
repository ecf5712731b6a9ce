package com.ralnefen.reporting;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Declared by DisplayFormatter and BatchFormatter; no report column uses it.
 */
public class PrimGroupRenderer extends DefaultTableCellRenderer
{
}
