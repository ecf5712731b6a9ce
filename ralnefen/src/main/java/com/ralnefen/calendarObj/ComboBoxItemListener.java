/*
 * Redraws the calendar for the year and month chosen in its two combo boxes, falling back to the
 * calendar's stored value when a combo has no selection.
 */
package com.ralnefen.calendarObj;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class ComboBoxItemListener implements ItemListener {
	JCalendar calendar= null;

	ComboBoxItemListener(JCalendar calendar) {
		this.calendar= calendar; }
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			// The month index is zero-based, so one is added before it is passed on; with no
			// selection, the stored one-based month is turned back into an index.
			int month = calendar.monthCombo.getSelectedIndex();
			if (month == -1) {
				month = Integer.parseInt(calendar.getMonth()) - 1; }
			int year = calendar.yearCombo.getSelectedIndex();
			if (year == -1) { 
				year = Integer.parseInt(calendar.getYear());						
			}
			else {
				Integer yearInt = null;
				// The year combo holds Integer items, so the year is read from the item itself,
				// not from its index.
				yearInt = (Integer)calendar.yearCombo.getSelectedItem();
				year = yearInt;
			}
			calendar.showCalendarForDate(year, month + 1);
			calendar.initializeCalendar();
			calendar.updateUI(); }
	}
}
