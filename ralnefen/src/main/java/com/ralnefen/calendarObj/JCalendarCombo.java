package com.ralnefen.calendarObj;

import com.ralnefen.graphicsObj.Colors;
import com.ralnefen.graphicsObj.Fonts;
import com.ralnefen.persistObj.PersistIF;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicArrowButton;

/***********************************************************************************************
* The JCalendarCombo class is a date field with a drop button that opens a JCalendar below
* it.  Picking a day closes the calendar and shows the date in the field, in the format set
* with setDateFormat (MM/dd/yyyy until then).
*
***********************************************************************************************/
public class JCalendarCombo extends JPanel implements ActionListener, Observer, PopupMenuListener {

	// Date part codes for setDateFormat.
	public static final int DAY = 1001;
	public static final int MONTH = 1002;
	public static final int YEAR4 = 1004;

	private JCalendar				calendar = null;
	private final JTextField		dateField = new JTextField(10);
	private final BasicArrowButton	dropBtn = new BasicArrowButton(SwingConstants.SOUTH);
	private final JPopupMenu		calPopup = new CalPopup();
	/**
	 * True while the list of the calendar's month or year drop down is open.
	 */
	private boolean					isComboListOpen = false;
	private SimpleDateFormat		dateFormatter = new SimpleDateFormat("MM/dd/yyyy");

/***********************************************************************************************
 * Class Constructor of JCalendarCombo.  The field starts on today's date.
 * 
 * @param pIF  A reference to the persistent data interface
 * @param firstDayOfWeek  The day of the first calendar column, as Calendar.SUNDAY (1) to SATURDAY (7)
 * @param showCombos  Whether the calendar shows its month and year drop downs
 * @param startYear  The first year the calendar offers
 * @param endYear  The last year the calendar offers
 * @param isAdminMode  Passed on to the JCalendar; without a CalendarAdmin owner it has no effect
 * 
 ***********************************************************************************************/
	public JCalendarCombo(PersistIF pIF, int firstDayOfWeek, boolean showCombos,
			int startYear, int endYear, boolean isAdminMode)
	{
		calendar = new JCalendar(null, isAdminMode, pIF, firstDayOfWeek, showCombos, startYear, endYear);
		calendar.getDayListener().addObserver(this);
		calendar.monthCombo.addPopupMenuListener(this);
		calendar.yearCombo.addPopupMenuListener(this);

		setLayout(new BorderLayout());
		setOpaque(false);
		dateField.setEditable(false);
		dateField.setFont(Fonts.sansSerif_12);
		dateField.setBackground(Colors.StdTxtFldBkgColor);
		dropBtn.setPreferredSize(new Dimension(20, 20));
		dropBtn.addActionListener(this);
		// A drop-down needs less room than the CalendarAdmin month view.
		calendar.setPreferredSize(new Dimension(300, 280));
		calPopup.add(calendar);
		add(dateField, BorderLayout.CENTER);
		add(dropBtn, BorderLayout.EAST);
		setMinimumSize(getPreferredSize());
		dateField.setText(getSelectedDate());
	}

/***********************************************************************************************
 * This routine releases the calendar and the listeners.
 * 
 ***********************************************************************************************/
	public void freeMemResources()
	{
		calPopup.setVisible(false);
		dropBtn.removeActionListener(this);
		if (calendar != null)
			{
			calendar.monthCombo.removePopupMenuListener(this);
			calendar.yearCombo.removePopupMenuListener(this);
			calendar.freeMemResources();
			calPopup.remove(calendar);
			calendar = null;
			}
	}

/***********************************************************************************************
 * This routine sets the order of the date parts and the delimiter between them, e.g.
 * (MONTH, DAY, YEAR4, '-') gives MM-dd-yyyy.
 * 
 ***********************************************************************************************/
	public void setDateFormat(int first, int second, int third, char delimiter)
	{
		String pattern = getPartPattern(first) + delimiter + getPartPattern(second) + delimiter + getPartPattern(third);
		dateFormatter = new SimpleDateFormat(pattern);
		dateField.setText(getSelectedDate());
	}

	private String getPartPattern(int part)
	{
		switch (part)
			{
			case DAY:
				return "dd";
			case MONTH:
				return "MM";
			default:
				return "yyyy";
			}
	}

/***********************************************************************************************
 * @return the picked date in the format set with setDateFormat
 ***********************************************************************************************/
	public String getSelectedDate()
	{
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(Integer.parseInt(calendar.getYear()), Integer.parseInt(calendar.getMonth()) - 1,
				Integer.parseInt(calendar.getDay()));
		return dateFormatter.format(cal.getTime());
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		dateField.setEnabled(enabled);
		dropBtn.setEnabled(enabled);
		if (!enabled)
			{ calPopup.setVisible(false); }
	}

	/**
	 * The drop button opens the calendar below the field.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		calPopup.show(this, 0, getHeight());
	}

	/**
	 * A day was picked in the calendar.
	 */
	@Override
	public void update(Observable o, Object arg)
	{
		dateField.setText(getSelectedDate());
		calPopup.setVisible(false);
	}

	/**
	 * The list of a drop down in the calendar opens: the calendar must stay open with it.
	 */
	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
		isComboListOpen = true;
	}

	/**
	 * The list closed, which also dropped the calendar from the open menu path. Putting it back
	 * lets a click outside close the calendar again.
	 */
	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
	{
		isComboListOpen = false;
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				if (calPopup.isVisible())
					{ MenuSelectionManager.defaultManager().setSelectedPath(new MenuElement[] { calPopup }); }
			}
		});
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e)
	{
	}

	/**
	 * A drop-down list is a popup menu too, and opening it would close this one; while such a
	 * list is open, the calendar stays.
	 */
	private class CalPopup extends JPopupMenu {
		@Override
		public void menuSelectionChanged(boolean isIncluded)
		{
			if (!isIncluded && isComboListOpen)
				{ return; }
			super.menuSelectionChanged(isIncluded);
		}
	}

// end JCalendarCombo Class dec.
}
