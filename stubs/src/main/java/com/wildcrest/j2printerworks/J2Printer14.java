/*
 * Stand-in for com.wildcrest.j2printerworks.J2Printer14 of the J2PrinterWorks printing library
 * (not to be had): prints a J2TablePrinter's pages through java.awt.print, shows them in a preview
 * dialog, or writes them to a PDF file through OpenPDF. A page is letter paper in the orientation
 * set; inside the margins it holds the header labels, the table at the scale set, and the footer
 * labels. In a label's text "|||###|||" becomes the page number and "|||fmt|||" today's date in
 * the SimpleDateFormat fmt. Header and footer style 1 draws a line between band and table, 2 a
 * box round the band. Printing runs on the caller's thread; pages per sheet, monochrome images
 * and the separate print thread are ignored. The licence key is taken and not checked; printer
 * names are those java.awt.print finds.
 */
package com.wildcrest.j2printerworks;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.CellRendererPane;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class J2Printer14 extends J2Printer
{
	final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
	J2TablePrinter pageable;
	String printerName;
	boolean printDialogUsed = true;
	int printPreviewCloseOnPrint;
	JDialog printPreviewPageSetupDialog;
	double printPreviewScale = 1.0;
	// left, center, right
	final JLabel[] headers = new JLabel[3];
	final JLabel[] footers = new JLabel[3];
	int headerStyle;
	int footerStyle;
	double gapBelowHeader;
	double gapAboveFooter;
	double leftMargin;
	double rightMargin;
	double topMargin;
	double bottomMargin;
	int orientation;
	double scale = 1.0;
	int numberOfCopies = 1;
	private Runnable previewRefresh;	// set while a preview is shown

	public J2Printer14(String licenseKey)
	{
	}

	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		listeners.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		listeners.removePropertyChangeListener(l);
	}

	/** Drops the pageable and the headers and footers. */
	public void removeAll()
	{
		clearPageable();
		clearHeaders();
		clearFooters();
	}

	/** Lays out and redraws the preview being shown, if any, with the current settings. */
	public void repaint()
	{
		if (previewRefresh != null)
			previewRefresh.run();
	}

	public void clearPageable()
	{
		pageable = null;
	}

	public void setPageable(J2TablePrinter p)
	{
		pageable = p;
	}

	/** Prints p's pages on the printer set (else the default one), after the print dialog if used. */
	public void print(J2TablePrinter p) throws PrinterException
	{
		Pages pages = new Pages(p);
		PrinterJob job = PrinterJob.getPrinterJob();
		for (PrintService ps : PrinterJob.lookupPrintServices())
			if (ps.getName().equals(printerName))
				job.setPrintService(ps);
		job.setCopies(numberOfCopies);
		job.setPrintable(pages, pages.format);
		if (printDialogUsed)
		{
			boolean ok = job.printDialog();
			fire(ok ? "printDialogOK" : "printDialogCanceled", null);
			if (!ok)
				return;
		}
		fire("printingStart", null);
		try
		{
			job.print();
		}
		finally
		{
			fire("printingDone", null);
		}
	}

	/** Writes the pageable's pages to the PDF file fileName; the pages are drawn on the event thread. */
	public void printToPDF(final String fileName) throws Exception
	{
		if (!SwingUtilities.isEventDispatchThread())
		{
			final Exception[] failure = new Exception[1];
			SwingUtilities.invokeAndWait(() -> {
				try { printToPDF(fileName); }
				catch (Exception e) { failure[0] = e; }
			});
			if (failure[0] != null)
				throw failure[0];
			return;
		}
		Pages pages = new Pages(pageable);
		float w = (float) pages.format.getWidth(), h = (float) pages.format.getHeight();
		Document doc = new Document(new Rectangle(w, h));
		fire("printingStart", null);
		try (FileOutputStream out = new FileOutputStream(fileName))
		{
			PdfWriter writer = PdfWriter.getInstance(doc, out);
			doc.open();
			for (int i = 0; i < pages.list.size(); i++)
			{
				if (i > 0)
					doc.newPage();
				Graphics2D g = writer.getDirectContent().createGraphics(w, h);
				pages.print(g, pages.format, i);
				g.dispose();
			}
			doc.close();
		}
		finally
		{
			fire("printingDone", null);
		}
	}

	/** Shows p's pages in a modal dialog: page by page, with Print, Page Setup (if set) and Close. */
	public void showPrintPreviewDialog(Frame owner, final J2TablePrinter p)
	{
		final JDialog dlg = new JDialog(owner, "Print Preview", true);
		final Pages[] pages = { new Pages(p) };
		final int[] cur = { 0 };
		final JLabel pageLabel = new JLabel();
		final JPanel sheet = new JPanel()
		{
			public Dimension getPreferredSize()
			{
				return new Dimension((int) (pages[0].format.getWidth() * printPreviewScale) + 1,
						(int) (pages[0].format.getHeight() * printPreviewScale) + 1);
			}

			protected void paintComponent(Graphics g)
			{
				super.paintComponent(g);
				Graphics2D g2 = (Graphics2D) g.create();
				g2.scale(printPreviewScale, printPreviewScale);
				pages[0].print(g2, pages[0].format, cur[0]);
				g2.dispose();
			}
		};
		sheet.setBackground(Color.white);
		previewRefresh = () -> {
			pages[0] = new Pages(p);
			cur[0] = Math.min(cur[0], pages[0].list.size() - 1);
			pageLabel.setText("  Page " + (cur[0] + 1) + " of " + pages[0].list.size() + "  ");
			sheet.revalidate();
			sheet.repaint();
		};
		JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JButton printBtn = new JButton("Print...");
		printBtn.addActionListener(e -> {
			try
			{
				print(p);
				if (printPreviewCloseOnPrint != 0)
					dlg.dispose();
			}
			catch (Exception ex)
			{
				JOptionPane.showMessageDialog(dlg, "Print failed: " + ex.getMessage());
			}
		});
		bar.add(printBtn);
		if (printPreviewPageSetupDialog != null)
		{
			JButton setupBtn = new JButton("Page Setup...");
			setupBtn.addActionListener(e -> {
				printPreviewPageSetupDialog.setVisible(true);
				repaint();
			});
			bar.add(setupBtn);
		}
		JButton prevBtn = new JButton("<");
		prevBtn.addActionListener(e -> {
			cur[0] = Math.max(0, cur[0] - 1);
			repaint();
		});
		JButton nextBtn = new JButton(">");
		nextBtn.addActionListener(e -> {
			cur[0] = Math.min(pages[0].list.size() - 1, cur[0] + 1);
			repaint();
		});
		JButton closeBtn = new JButton("Close");
		closeBtn.addActionListener(e -> dlg.dispose());
		bar.add(prevBtn);
		bar.add(pageLabel);
		bar.add(nextBtn);
		bar.add(closeBtn);
		JPanel back = new JPanel();
		back.setBackground(Color.gray);
		back.add(sheet);
		dlg.getContentPane().add(bar, BorderLayout.NORTH);
		dlg.getContentPane().add(new JScrollPane(back), BorderLayout.CENTER);
		repaint();
		dlg.pack();
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		dlg.setSize(Math.min(dlg.getWidth(), screen.width), Math.min(dlg.getHeight(), screen.height - 40));
		dlg.setLocationRelativeTo(null);
		fire("printingStart", null);
		try
		{
			dlg.setVisible(true);
		}
		finally
		{
			previewRefresh = null;
			fire("printingDone", null);
		}
	}

	public void setPrintDialogUsed(boolean used)
	{
		printDialogUsed = used;
	}

	public void setPrintPreviewCloseOnPrint(int mode)
	{
		printPreviewCloseOnPrint = mode;
	}

	public void setPrintPreviewPageSetupDialog(JDialog dialog)
	{
		printPreviewPageSetupDialog = dialog;
	}

	public void setPrintPreviewScale(double s)
	{
		printPreviewScale = s;
	}

	/** The name of the system's default print service, or null when there is none. */
	public String getDefaultPrinterName()
	{
		PrintService ps = PrintServiceLookup.lookupDefaultPrintService();
		return ps == null ? null : ps.getName();
	}

	public String[] getAllPrinterNames()
	{
		PrintService[] all = PrinterJob.lookupPrintServices();
		String[] names = new String[all.length];
		for (int i = 0; i < all.length; i++)
			names[i] = all[i].getName();
		return names;
	}

	public void setPrinter(String name)
	{
		printerName = name;
	}

	public void clearHeaders()
	{
		java.util.Arrays.fill(headers, null);
	}

	public void clearFooters()
	{
		java.util.Arrays.fill(footers, null);
	}

	public void setLeftHeader(JLabel l)
	{
		headers[0] = l;
	}

	public void setCenterHeader(JLabel l)
	{
		headers[1] = l;
	}

	public void setRightHeader(JLabel l)
	{
		headers[2] = l;
	}

	public void setLeftFooter(JLabel l)
	{
		footers[0] = l;
	}

	public void setCenterFooter(JLabel l)
	{
		footers[1] = l;
	}

	public void setRightFooter(JLabel l)
	{
		footers[2] = l;
	}

	public void setHeaderStyle(int style)
	{
		headerStyle = style;
	}

	public void setFooterStyle(int style)
	{
		footerStyle = style;
	}

	public void setGapBelowHeader(double inches)
	{
		gapBelowHeader = inches;
	}

	public void setGapAboveFooter(double inches)
	{
		gapAboveFooter = inches;
	}

	public void setLeftMargin(double inches)
	{
		leftMargin = inches;
	}

	public void setRightMargin(double inches)
	{
		rightMargin = inches;
	}

	public void setTopMargin(double inches)
	{
		topMargin = inches;
	}

	public void setBottomMargin(double inches)
	{
		bottomMargin = inches;
	}

	public void setOrientation(int o)
	{
		orientation = o;
	}

	public void setScale(double s)
	{
		scale = s;
	}

	public void setNumberOfCopies(int n)
	{
		numberOfCopies = n;
	}

	public void setNup(int n)
	{
	}

	public void setSeparatePrintThread(boolean on)
	{
	}

	public void setPageImagesMonochrome(boolean on)
	{
	}

	private void fire(String event, Object value)
	{
		listeners.firePropertyChange(new PropertyChangeEvent(this, event, null, value));
	}

	/** A J2TablePrinter laid out on pages with the current settings; prints page i of them. */
	private class Pages implements Printable
	{
		final PageFormat format = new PageFormat();
		final List<int[]> list = new ArrayList<int[]>();
		final J2TablePrinter tp;
		final double x0, y0, w, h, hdrH, ftrH, bodyY, bodyH, tableScale;
		final CellRendererPane pane = new CellRendererPane();

		Pages(J2TablePrinter tp)
		{
			this.tp = tp;
			Paper paper = new Paper();
			paper.setImageableArea(0, 0, paper.getWidth(), paper.getHeight());
			format.setPaper(paper);
			format.setOrientation(orientation);
			x0 = leftMargin * 72;
			y0 = topMargin * 72;
			w = format.getWidth() - (leftMargin + rightMargin) * 72;
			h = format.getHeight() - (topMargin + bottomMargin) * 72;
			hdrH = bandHeight(headers);
			ftrH = bandHeight(footers);
			bodyY = y0 + hdrH + (hdrH > 0 ? gapBelowHeader * 72 : 0);
			bodyH = y0 + h - ftrH - (ftrH > 0 ? gapAboveFooter * 72 : 0) - bodyY;
			tableScale = tp.layout(w, bodyH, scale, list);
		}

		public int print(Graphics g, PageFormat pf, int i)
		{
			if (i >= list.size())
				return NO_SUCH_PAGE;
			fire("pageStart", Integer.valueOf(i + 1));
			Graphics2D g2 = (Graphics2D) g.create();
			Graphics2D body = (Graphics2D) g2.create();
			body.translate(x0, bodyY);
			body.clip(new java.awt.geom.Rectangle2D.Double(0, 0, w, bodyH));
			tp.paintPage(body, list.get(i), w, bodyH, tableScale);
			body.dispose();
			g2.setColor(Color.black);
			band(g2, headers, headerStyle, y0, hdrH, y0 + hdrH, i + 1);
			band(g2, footers, footerStyle, y0 + h - ftrH, ftrH, y0 + h - ftrH, i + 1);
			g2.dispose();
			return PAGE_EXISTS;
		}

		/** Draws the left, center and right labels of a band; style 1 a line at lineY, 2 a box. */
		private void band(Graphics2D g, JLabel[] labels, int style, double y, double bh, double lineY, int page)
		{
			if (bh <= 0)
				return;
			for (int k = 0; k < 3; k++)
			{
				JLabel l = label(labels[k], page);
				if (l == null)
					continue;
				// A little spare width, so scaled text never wraps out of its line.
				Dimension d = l.getPreferredSize();
				int lw = d.width * 5 / 4;
				double x = k == 0 ? x0 : k == 1 ? x0 + (w - lw) / 2 : x0 + w - d.width;
				pane.paintComponent(g, l, null, (int) x, (int) y, lw, d.height, true);
			}
			pane.removeAll();
			if (style == 1)
				g.drawLine((int) x0, (int) lineY, (int) (x0 + w), (int) lineY);
			else if (style == 2)
				g.drawRect((int) x0, (int) y, (int) w, (int) bh);
		}

		private double bandHeight(JLabel[] labels)
		{
			double bh = 0;
			for (JLabel l : labels)
				if (label(l, 1) != null)
					bh = Math.max(bh, label(l, 1).getPreferredSize().height);
			return bh;
		}
	}

	private static final Pattern FIELD = Pattern.compile("\\|\\|\\|(.*?)\\|\\|\\|");

	/** A copy of l with its fields filled in for the page, or null when l shows no text. */
	private static JLabel label(JLabel l, int page)
	{
		if (l == null || l.getText() == null || l.getText().replaceAll("<[^>]*>|&nbsp;", "").trim().isEmpty())
			return null;
		Matcher m = FIELD.matcher(l.getText());
		StringBuffer text = new StringBuffer();
		while (m.find())
			m.appendReplacement(text, Matcher.quoteReplacement(m.group(1).equals("###") ? String.valueOf(page)
					: new SimpleDateFormat(m.group(1)).format(new Date())));
		m.appendTail(text);
		JLabel copy = new JLabel(text.toString());
		copy.setFont(l.getFont());
		copy.setForeground(l.getForeground());
		return copy;
	}
}
