package com.ralnefen.calendarObj;

import com.ralnefen.graphicsObj.Borders;
import com.ralnefen.graphicsObj.Colors;

import java.awt.Insets;

import javax.swing.JButton;

/**
 * One day of the month view. The text is PREFIX followed by the day padded to two places, so
 * ComboButtonItemListener reads the day back with getText().substring(51,53).
 */
public class JDayButton extends JButton {

	/**
	 * Exactly 51 characters long; the day follows at index 51.
	 */
	static final String PREFIX = "<html><body style='text-align:center'><font size=4>";

	public JDayButton(int day) {
		super(PREFIX + String.format("%2d", day) + "</font></body></html>");
		setMargin(new Insets(0, 0, 0, 0));
		setBorder(Borders.nonDefBtnBorder);
		setBackground(Colors.StdBtnColor);
		setFocusPainted(false);
	}
}
