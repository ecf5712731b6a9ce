package com.ralnefen.calendarObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.persistObj.PersistIF;
import com.ralnefen.tableObj.ProcessingDate;
import com.ralnefen.tableObj.ProcessingDateDefs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/***********************************************************************************************
* The JCalendar class is a month view: a month and a year drop down above a grid of day
* buttons.  The selected date is always in the month shown; picking another month or year
* keeps the day (cut to the last day of a shorter month).  Each day's text is coloured from
* its processing date record in pIF: red for a holiday, grey for a day that is not a
* processing day (or has no record), black for a processing day.
*
***********************************************************************************************/
public class JCalendar extends JPanel {

	/**
	 * Month drop down, index 0 to 11, and year drop down, Integer items from startYear to endYear.
	 * ComboBoxItemListener and ComboButtonItemListener read them directly.
	 */
	JComboBox						monthCombo = null;
	JComboBox						yearCombo = null;

	private Frame					owner = null;
	private final boolean			isAdminMode;
	private PersistIF				pIF = null;
	private final int				firstDayOfWeek;

	// The selected date; month runs from 1 to 12.
	private int						day = 0;
	private int						month = 0;
	private int						year = 0;

	private ComboBoxItemListener	comboListener = null;
	private ComboButtonItemListener	dayListener = null;
	private final JDayButton[]		dayBtns = new JDayButton[31];
	private final JLabel[]			weekdayLabels = new JLabel[7];
	private final JPanel			comboPanel = new JPanel();
	private final JPanel			dayPanel = new JPanel();
	private final DateFormatSymbols	dateSymbols = new DateFormatSymbols(Locale.US);

/***********************************************************************************************
 * Class Constructor of JCalendar.  The calendar opens on today's date.
 * 
 * @param owner  The window that holds the calendar, or null
 * @param isAdminMode  true when owner is a CalendarAdmin whose date label follows the selection
 * @param pIF  A reference to the persistent data interface
 * @param firstDayOfWeek  The day of the first grid column, as Calendar.SUNDAY (1) to SATURDAY (7)
 * @param showCombos  Whether the month and year drop downs are shown
 * @param startYear  The first year in the year drop down
 * @param endYear  The last year in the year drop down
 * 
 ***********************************************************************************************/
	public JCalendar(Frame owner, boolean isAdminMode, PersistIF pIF, int firstDayOfWeek,
			boolean showCombos, int startYear, int endYear)
	{
		this.owner = owner;
		this.isAdminMode = isAdminMode;
		this.pIF = pIF;
		this.firstDayOfWeek = firstDayOfWeek;

		setLayout(new BorderLayout());
		setBackground(Colors.StdPanelColor);
		// CalendarAdmin packs its window to this height and cannot be resized, so the calendar
		// must be tall enough for the form beside it.
		setPreferredSize(new Dimension(380, 450));

		String[] monthNames = new String[12];
		System.arraycopy(dateSymbols.getMonths(), 0, monthNames, 0, 12);
		monthCombo = new JComboBox(monthNames);
		monthCombo.setFont(Fonts.sansSerif_12);
		monthCombo.setMaximumRowCount(12);
		yearCombo = new JComboBox();
		yearCombo.setFont(Fonts.sansSerif_12);
		for (int y = startYear; y <= endYear; y++)
			{ yearCombo.addItem(Integer.valueOf(y)); }
		comboPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 6, 4));
		comboPanel.setOpaque(false);
		comboPanel.add(monthCombo);
		comboPanel.add(yearCombo);
		comboPanel.setVisible(showCombos);
		add(comboPanel, BorderLayout.NORTH);

		// Column headings, starting at firstDayOfWeek.
		String[] shortDays = dateSymbols.getShortWeekdays();
		for (int i = 0; i < 7; i++)
			{
			JLabel label = new JLabel(shortDays[(firstDayOfWeek - 1 + i) % 7 + 1], SwingConstants.CENTER);
			label.setFont(Fonts.sansSerif_Bold11);
			weekdayLabels[i] = label;
			}

		dayListener = new ComboButtonItemListener(this);
		for (int i = 0; i < 31; i++)
			{
			dayBtns[i] = new JDayButton(i + 1);
			dayBtns[i].addActionListener(dayListener);
			}
		dayPanel.setLayout(new GridLayout(7, 7, 2, 2));
		dayPanel.setOpaque(false);
		dayPanel.setBorder(BorderFactory.createEmptyBorder(4, 6, 6, 6));
		add(dayPanel, BorderLayout.CENTER);

		Calendar today = Calendar.getInstance();
		day = today.get(Calendar.DAY_OF_MONTH);
		comboListener = new ComboBoxItemListener(this);
		// showCalendarForDate also puts the listener on both drop downs.
		showCalendarForDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
		initializeCalendar();
	}

/***********************************************************************************************
 * This routine releases the listeners and references held by the calendar.
 * 
 ***********************************************************************************************/
	public void freeMemResources()
	{
		if (comboListener != null)
			{
			monthCombo.removeItemListener(comboListener);
			yearCombo.removeItemListener(comboListener);
			comboListener = null;
			}
		if (dayListener != null)
			{
			for (int i = 0; i < 31; i++)
				{ dayBtns[i].removeActionListener(dayListener); }
			dayListener.deleteObservers();
			dayListener = null;
			}
		dayPanel.removeAll();
		owner = null;
		pIF = null;
	}

/***********************************************************************************************
 * This routine makes the given month the one shown and selected, and sets the drop downs to
 * it.  The day is kept, or cut to the last day of the month.  initializeCalendar redraws the
 * days.
 * 
 * @param year  The year
 * @param month  The month, 1 to 12
 * 
 ***********************************************************************************************/
	public void showCalendarForDate(int year, int month)
	{
		this.year = year;
		this.month = month;
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month - 1, 1);
		int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		if (day > lastDay)
			{ day = lastDay; }

		// The listener is taken off so that setting the drop downs here does not come back as a
		// user selection.
		monthCombo.removeItemListener(comboListener);
		yearCombo.removeItemListener(comboListener);
		monthCombo.setSelectedIndex(month - 1);
		yearCombo.setSelectedItem(Integer.valueOf(year));
		monthCombo.addItemListener(comboListener);
		yearCombo.addItemListener(comboListener);
	}

/***********************************************************************************************
 * This routine lays out the day buttons of the month shown, colours each from its processing
 * date record, marks the selected day and updates the owner's date label.
 * 
 ***********************************************************************************************/
	public void initializeCalendar()
	{
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month - 1, 1);
		int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		int offset = (cal.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;

		dayPanel.removeAll();
		for (int i = 0; i < 7; i++)
			{ dayPanel.add(weekdayLabels[i]); }
		for (int i = 0; i < offset; i++)
			{ dayPanel.add(new JLabel()); }
		for (int d = 1; d <= lastDay; d++)
			{
			cal.set(Calendar.DAY_OF_MONTH, d);
			updateDayButton(d, BusDefs.dateDspFormatter.format(cal.getTime()));
			dayBtns[d - 1].setBackground((d == day) ? Colors.calBtnSelBkg : Colors.StdBtnColor);
			dayPanel.add(dayBtns[d - 1]);
			}
		// Six weeks of cells keep the grid the same size for every month.
		for (int i = offset + lastDay; i < 42; i++)
			{ dayPanel.add(new JLabel()); }
		dayPanel.revalidate();
		dayPanel.repaint();
		updateCurrLabelDate();
	}

/***********************************************************************************************
 * This routine colours a day button from the processing date record of dspDate.
 * 
 * @param day  The day of the month, 1 to 31
 * @param dspDate  The date in display format (MM/dd/yyyy), the key of pIF's date cache
 * 
 ***********************************************************************************************/
	public void updateDayButton(int day, String dspDate)
	{
		Color txtColor = Colors.lGray;
		ProcessingDate pDO = (pIF == null) ? null : pIF.getProcDateObj(dspDate);
		if (pDO != null)
			{
			// Field 5 is the holiday flag and field 3 the processing-day flag.
			if (pDO.getValue(ProcessingDateDefs.ISHOLIDAY).compareTo("true") == 0)
				{ txtColor = Colors.StdTitleRedColor; }
			else if (pDO.getValue(ProcessingDateDefs.ISPROCESSINGDAY).compareTo("true") == 0)
				{ txtColor = Color.black; }
			}
		dayBtns[day - 1].setForeground(txtColor);
	}

	public JDayButton getCurrDayBtn(int day)
	{
		return dayBtns[day - 1];
	}

/***********************************************************************************************
 * This routine has a CalendarAdmin owner show the selected date.
 * 
 ***********************************************************************************************/
	public void updateCurrLabelDate()
	{
		if (isAdminMode && owner instanceof CalendarAdmin)
			{ ((CalendarAdmin) owner).updateCurrDateLabel(); }
	}

	/**
	 * The listener of the day buttons; it notifies its observers when a day is picked.
	 */
	ComboButtonItemListener getDayListener()
	{
		return dayListener;
	}

	public String getDay()
	{
		return String.valueOf(day);
	}

	public void setDay(String day)
	{
		this.day = Integer.parseInt(day);
	}

	/**
	 * @return the selected month, 1 to 12
	 */
	public String getMonth()
	{
		return String.valueOf(month);
	}

	public void setMonth(String month)
	{
		this.month = Integer.parseInt(month);
	}

	public String getYear()
	{
		return String.valueOf(year);
	}

	public void setYear(String year)
	{
		this.year = Integer.parseInt(year);
	}

	/**
	 * @return the year in the year drop down
	 */
	public String getSelectedYear()
	{
		return yearCombo.getSelectedItem().toString();
	}

	/**
	 * @return the index of the month drop down, 0 to 11, as Calendar.MONTH counts
	 */
	public String getSelectedMonth()
	{
		return String.valueOf(monthCombo.getSelectedIndex());
	}

	/**
	 * @return the weekday name of the selected date, e.g. "Monday"
	 */
	public String getDayOfWeek()
	{
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month - 1, day);
		return dateSymbols.getWeekdays()[cal.get(Calendar.DAY_OF_WEEK)];
	}

	/**
	 * @return the month name of the selected date, e.g. "January"
	 */
	public String getMonthOfYear()
	{
		return dateSymbols.getMonths()[month - 1];
	}

// end JCalendar Class dec.
}
