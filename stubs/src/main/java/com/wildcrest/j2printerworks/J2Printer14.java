/*
 * Stand-in for com.wildcrest.j2printerworks.J2Printer14 of the J2PrinterWorks printing library
 * (not to be had): the printer that prints, previews or exports a J2TablePrinter with headers,
 * footers and page settings. For now it keeps what it is given and lists the system's printers;
 * print, printToPDF and showPrintPreviewDialog do not print yet.
 */
package com.wildcrest.j2printerworks;

import java.awt.Frame;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class J2Printer14 extends J2Printer
{
	final String licenseKey;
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
	int nup = 1;
	boolean separatePrintThread = true;
	boolean pageImagesMonochrome;

	public J2Printer14(String licenseKey)
	{
		this.licenseKey = licenseKey;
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

	public void repaint()
	{
	}

	public void clearPageable()
	{
		pageable = null;
	}

	public void setPageable(J2TablePrinter p)
	{
		pageable = p;
	}

	public void print(J2TablePrinter p)
	{
	}

	public void printToPDF(String fileName)
	{
	}

	public void showPrintPreviewDialog(Frame owner, J2TablePrinter p)
	{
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
		PrintService[] all = PrintServiceLookup.lookupPrintServices(null, null);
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
		nup = n;
	}

	public void setSeparatePrintThread(boolean on)
	{
		separatePrintThread = on;
	}

	public void setPageImagesMonochrome(boolean on)
	{
		pageImagesMonochrome = on;
	}
}
