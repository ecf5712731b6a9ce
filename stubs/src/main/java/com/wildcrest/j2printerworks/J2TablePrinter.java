/*
 * Stand-in for com.wildcrest.j2printerworks.J2TablePrinter of the J2PrinterWorks printing library
 * (not to be had): lays out a JTable on pages for a J2Printer14. The print area is cut into pages
 * by whole columns and rows, down first and then across. A page draws its cells with the table's
 * own renderers (unselected), the table's grid lines and, as set, the column header. Row headers
 * are not drawn: the tables printed have none.
 */
package com.wildcrest.j2printerworks;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;
import javax.swing.CellRendererPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class J2TablePrinter
{
	JTable table;
	int maxPagesAcross;		// 0: no limit
	int maxPagesDown;
	int startCol;
	int startRow;
	int numCols;			// 0 or less: to the last column
	int numRows;
	boolean outsideLines = true;
	int horizontalAlignment = -1;
	int verticalAlignment = -1;
	int columnHeaderPrinting = 2;	// 2: every page, 1: the top pages, 0: none
	// Renderers that leave their colours and font unset take them from the table, as on screen.
	private final CellRendererPane pane = new CellRendererPane()
	{
		public Color getForeground()
		{
			return table.getForeground();
		}

		public Color getBackground()
		{
			return table.getBackground();
		}

		public Font getFont()
		{
			return table.getFont();
		}
	};

	public J2TablePrinter()
	{
	}

	public void setTable(JTable table)
	{
		this.table = table;
	}

	/** Drops the table. */
	public void removeAll()
	{
		table = null;
	}

	public void setMaximumPages(int across, int down)
	{
		maxPagesAcross = across;
		maxPagesDown = down;
	}

	public void setPrintArea(int startCol, int startRow, int numCols, int numRows)
	{
		this.startCol = startCol;
		this.startRow = startRow;
		this.numCols = numCols;
		this.numRows = numRows;
	}

	public void setOutsideLines(boolean on)
	{
		outsideLines = on;
	}

	public void setHorizontalAlignment(int alignment)
	{
		horizontalAlignment = alignment;
	}

	public void setVerticalAlignment(int alignment)
	{
		verticalAlignment = alignment;
	}

	public void setColumnHeaderPrinting(int mode)
	{
		columnHeaderPrinting = mode;
	}

	public void setRowHeaderPrinting(int mode)
	{
	}

	/**
	 * Cuts the print area into pages of w x h points at the given scale, made smaller where the
	 * maximum pages across or down ask for it. Each page is {firstRow, endRow, firstCol, endCol,
	 * 1 if it shows the column header}; there is always at least one. Returns the scale used.
	 */
	double layout(double w, double h, double scale, List<int[]> pages)
	{
		int c0 = Math.max(0, startCol), r0 = Math.max(0, startRow);
		int c1 = numCols > 0 ? Math.min(table.getColumnCount(), c0 + numCols) : table.getColumnCount();
		int r1 = numRows > 0 ? Math.min(table.getRowCount(), r0 + numRows) : table.getRowCount();
		int hdrH = headerHeight();
		double s = scale > 0 ? scale : 1.0;
		if (maxPagesAcross > 0 && width(c0, c1) > 0)
			s = Math.min(s, w * maxPagesAcross / width(c0, c1));
		if (maxPagesDown > 0 && height(r0, r1) + hdrH > 0)
			s = Math.min(s, h * maxPagesDown / (height(r0, r1) + hdrH));
		List<int[]> colChunks = new ArrayList<int[]>();
		for (int c = c0, e; c < c1; c = e)
		{
			double x = 0;
			for (e = c; e < c1 && (e == c || x + colWidth(e) <= w / s); e++)
				x += colWidth(e);
			colChunks.add(new int[] { c, e });
		}
		if (colChunks.isEmpty())
			colChunks.add(new int[] { c0, c0 });
		for (int[] cc : colChunks)
		{
			int r = r0;
			do
			{
				boolean hdr = hdrH > 0 && (columnHeaderPrinting == 2 || (columnHeaderPrinting == 1 && r == r0));
				double y = hdr ? hdrH : 0;
				int e;
				for (e = r; e < r1 && (e == r || y + table.getRowHeight(e) <= h / s); e++)
					y += table.getRowHeight(e);
				pages.add(new int[] { r, e, cc[0], cc[1], hdr ? 1 : 0 });
				r = e;
			} while (r < r1);
		}
		return s;
	}

	/** Draws page p in the area (0,0,w,h) of g at scale s. */
	void paintPage(Graphics2D g, int[] p, double w, double h, double s)
	{
		int hdrH = p[4] == 1 ? headerHeight() : 0;
		int tw = width(p[2], p[3]), th = hdrH + height(p[0], p[1]);
		g.translate(horizontalAlignment == SwingConstants.CENTER ? (w - tw * s) / 2 : 0,
				verticalAlignment == SwingConstants.CENTER ? (h - th * s) / 2 : 0);
		g.scale(s, s);
		int x = 0;
		for (int c = p[2]; c < p[3]; x += colWidth(c++))
			if (hdrH > 0)
				pane.paintComponent(g, headerComponent(c), null, x, 0, colWidth(c), hdrH, true);
		int y = hdrH;
		for (int r = p[0]; r < p[1]; y += table.getRowHeight(r++))
		{
			x = 0;
			for (int c = p[2]; c < p[3]; x += colWidth(c++))
			{
				TableCellRenderer rr = table.getCellRenderer(r, c);
				Component comp = rr.getTableCellRendererComponent(table, table.getValueAt(r, c), false, false, r, c);
				pane.paintComponent(g, comp, null, x, y, colWidth(c), table.getRowHeight(r), true);
			}
			g.setColor(table.getGridColor());
			if (table.getShowHorizontalLines())
				g.drawLine(0, y + table.getRowHeight(r) - 1, tw - 1, y + table.getRowHeight(r) - 1);
		}
		g.setColor(table.getGridColor());
		x = 0;
		for (int c = p[2]; c < p[3] && table.getShowVerticalLines(); c++)
			g.drawLine(x += colWidth(c), hdrH, x, th - 1);
		if (outsideLines)
			g.drawRect(0, 0, tw - 1, th - 1);
		pane.removeAll();
	}

	private int colWidth(int c)
	{
		return table.getColumnModel().getColumn(c).getWidth();
	}

	private int width(int c0, int c1)
	{
		int w = 0;
		for (int c = c0; c < c1; c++)
			w += colWidth(c);
		return w;
	}

	private int height(int r0, int r1)
	{
		int h = 0;
		for (int r = r0; r < r1; r++)
			h += table.getRowHeight(r);
		return h;
	}

	private Component headerComponent(int c)
	{
		TableColumn col = table.getColumnModel().getColumn(c);
		TableCellRenderer hr = col.getHeaderRenderer() != null ? col.getHeaderRenderer() : table.getTableHeader().getDefaultRenderer();
		return hr.getTableCellRendererComponent(table, col.getHeaderValue(), false, false, -1, c);
	}

	/** The height of the column header, or 0 when none is printed. */
	private int headerHeight()
	{
		int h = 0;
		for (int c = 0; columnHeaderPrinting != 0 && table.getTableHeader() != null && c < table.getColumnCount(); c++)
			h = Math.max(h, headerComponent(c).getPreferredSize().height);
		return h;
	}
}
