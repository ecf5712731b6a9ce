/*
 * Stand-in for com.wildcrest.j2printerworks.PrintingEventHandler of the J2PrinterWorks printing
 * library (not to be had): a listener a J2Printer14 tells of its printing events; subclasses
 * override the event methods.
 */
package com.wildcrest.j2printerworks;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class PrintingEventHandler implements PropertyChangeListener
{
	public PrintingEventHandler()
	{
	}

	/** Calls the event method named by the property; pageStart gets the page number. */
	public void propertyChange(PropertyChangeEvent e)
	{
		String name = e.getPropertyName();
		if ("printingStart".equals(name))
			printingStart();
		else if ("printingDone".equals(name))
			printingDone();
		else if ("pageStart".equals(name))
			pageStart(((Number) e.getNewValue()).intValue());
		else if ("printDialogOK".equals(name))
			printDialogOK();
		else if ("printDialogCanceled".equals(name))
			printDialogCanceled();
	}

	public void printingStart()
	{
	}

	public void printingDone()
	{
	}

	public void pageStart(int page)
	{
	}

	public void printDialogOK()
	{
	}

	public void printDialogCanceled()
	{
	}
}
