/*
 * Handles a click on a calendar day button by moving the highlight from the previous day to the
 * clicked one. It then stores the day, year and month in the calendar and notifies observers.
 */
package com.ralnefen.calendarObj;

import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.persistObj.PersistMgr;
import com.xona.situate.log.Log;
import com.xona.situate.log.LogFactory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;

import javax.swing.JButton;

public class ComboButtonItemListener extends Observable implements ActionListener {
	
    private static final Log log = LogFactory.getLog(PersistMgr.class);
	JCalendar calendar = null;

	ComboButtonItemListener(JCalendar calendar)
		{
		this.calendar= calendar;
		}

	@Override
	public void actionPerformed(ActionEvent e)
		{
		// The previous day must be read before setDay below replaces it, or the old button would
		// keep its highlight.
		int prevDay =  Integer.parseInt(calendar.getDay());
		JDayButton prevDayBtn = calendar.getCurrDayBtn(prevDay);
		prevDayBtn.setBackground(Colors.StdBtnColor);

		JButton button = (JButton) e.getSource();
		button.setBackground(Colors.calBtnSelBkg);
		// The day number is cut from a fixed position in the button text, and trim drops any
		// whitespace around it.
		calendar.setDay(button.getText().substring(51,53).trim());
				
		// store the selected year and month in the calendar
		Integer temp = (Integer)calendar.yearCombo.getSelectedItem();
		calendar.setYear(temp.toString());
		// The month is stored one-based, so index 0 becomes "1".
		calendar.setMonth(String.valueOf(calendar.monthCombo.getSelectedIndex() + 1));

		calendar.updateCurrLabelDate();

		// notify observers of the new selection
		setChanged();
		notifyObservers();
		}
	}
