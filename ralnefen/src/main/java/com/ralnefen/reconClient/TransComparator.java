/*
 * Orders two table rows by the value in one column, choosing how to compare from that column's
 * metadata. The column comes from the TransDataModel given at construction, and its ID is turned
 * into a 0-based index into each row's values. Lookup columns compare by the text PersistIF
 * returns for each code, numbers by magnitude, dates and date-times by parsing with several
 * patterns, booleans by their true or false text, and strings directly. Other column types, or
 * objects that are not both TransRow, compare as equal before the result is reversed for
 * descending order.
 */
package com.ralnefen.reconClient;

import com.ralnefen.commonObj.ComboDefs;
import com.ralnefen.dispTable.ColumnData;
import com.ralnefen.persistObj.PersistIF;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

import javax.swing.table.AbstractTableModel;

/**
 * Column and direction are fixed at construction; sorting by another column or direction takes a
 * new instance.
 */
class TransComparator implements Comparator {

    /**
     * Column number passed to getColumnData on the model, not an index into row values.
     */
    private int m_sortCol;
    private boolean m_sortAsc;
    PersistIF m_pIF;
    AbstractTableModel m_transModel;
    /**
     * Formatters are created once per comparator and reused for every call to compare during a
     * sort.
     */
    final SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    /**
     * Fallback for dates written in database form; dateFormatter is tried first.
     */
    final SimpleDateFormat dateDBFormatter = new SimpleDateFormat("yyyy-MM-dd");
    final SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    final SimpleDateFormat dateTimeDBFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    final SimpleDateFormat tStampFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * When sortAsc is false, every result is reversed, including the order given to unparseable
     * dates.
     */
    public TransComparator(PersistIF pIF, AbstractTableModel transModel, int sortCol, boolean sortAsc) {
        m_sortCol = sortCol;
        m_sortAsc = sortAsc;
        m_pIF = pIF;
        m_transModel = transModel;
    }

    public int compare(Object o1, Object o2) {
        int result = 0;
        String str1 = null;
        String str2 = null;
        // The cast needs the model to be a TransDataModel; any other AbstractTableModel throws
        // ClassCastException here.
        ColumnData colObj = ((TransDataModel) m_transModel).getColumnData(m_sortCol);
        // Column IDs count from 1 and row values from 0: an m_tblColID of 3 reads
        // getColumnValue(2).
        int jrIdx = (colObj.m_tblColID) - 1;

        if (o1 instanceof TransRow && o2 instanceof TransRow) {
            // m_comboType is tested before m_colType, so a lookup column sorts by its looked-up
            // text whatever its column type.
            if (colObj.m_comboType == 'D') {
                TransRow s1 = (TransRow) o1;
                TransRow s2 = (TransRow) o2;

                // For instrument lookups with sub id -1, the cell itself is parsed as an int and
                // passed as the sub id along with the same cell text as key; a cell that is not an
                // integer throws NumberFormatException out of compare.
                if (colObj.m_comboID == ComboDefs.INSTRUMENT_DATA &&
                    colObj.m_comboSubID == -1) {
                    // Get the instrument type id
                    int instrTypeID1 = Integer.parseInt(s1.getColumnValue(jrIdx));
                    int instrTypeID2 = Integer.parseInt(s2.getColumnValue(jrIdx));

                    // Since COMBO has trailing subid, get the str value.
                    str1 = getComboStrValue(colObj, s1.getColumnValue(jrIdx), instrTypeID1);

                    str2 = getComboStrValue(colObj, s2.getColumnValue(jrIdx), instrTypeID2);
                } else {
                    str1 = getComboStrValue(colObj, s1.getColumnValue(jrIdx), -1);
                    str2 = getComboStrValue(colObj, s2.getColumnValue(jrIdx), -1);
                }

                // Compares looked-up text rather than codes, using String.compareTo, which orders
                // by character codes, so upper case sorts before lower case.
                result = str1.compareTo(str2);
            } else {
                // Check for integer or numeric data type. If here, the
                // column represents non combo idx dataType
                if (colObj.m_colType == 'I' ||
                    colObj.m_colType == 'N') {
                    TransRow s1 = (TransRow) o1;
                    TransRow s2 = (TransRow) o2;
                    double d1 = Double.parseDouble(s1.getColumnValue(jrIdx));
                    double d2 = Double.parseDouble(s2.getColumnValue(jrIdx));

                    // Negative values are made positive first, so ordering is by magnitude: -7
                    // sorts after 5, and -5 ties with 5.
                    if (d1 < 0) {
                        d1 = d1 * -1;
                    }

                    if (d2 < 0) {
                        d2 = d2 * -1;
                    }

                    // Uses < and > rather than subtraction; if either value is NaN both tests are
                    // false and the pair ties.
                    result = d1 < d2 ? -1 : d1 > d2 ? 1 : 0;
                } else if (colObj.m_colType == 'D') {
                    TransRow s1 = (TransRow) o1;
                    TransRow s2 = (TransRow) o2;
                    Date date1 = null, date2 = null;
                    boolean parseFail = false;

                    // Tries MM/dd/yyyy first, then yyyy-MM-dd: 01/15/2020 parses on the first try
                    // and 2020-01-15 on the second, while a value fitting neither leaves date1
                    // null.
                    try {
                        date1 = dateFormatter.parse(s1.getColumnValue(jrIdx));
                        parseFail = false;
                    } catch (ParseException ex) {
                        date1 = null;
                        parseFail = true;
                    }

                    if (parseFail) {
                        try {
                            date1 = dateDBFormatter.parse(s1.getColumnValue(jrIdx));
                            parseFail = false;
                        } catch (ParseException ex) {
                            date1 = null;
                        }
                    }

                    // Reset so the second value's fallback depends only on its own first attempt.
                    parseFail = false;

                    try {
                        date2 = dateFormatter.parse(s2.getColumnValue(jrIdx));
                        parseFail = false;
                    } catch (ParseException ex) {
                        date2 = null;
                        parseFail = true;
                    }

                    if (parseFail) {
                        try {
                            date2 = dateDBFormatter.parse(s2.getColumnValue(jrIdx));
                            parseFail = false;
                        } catch (ParseException ex) {
                            date2 = null;
                        }
                    }

                    // A value that fits neither format sorts before a parsed date; two such
                    // values compare as equal.
                    if (date1 == null || date2 == null) {
                        result = date1 != null ? 1 : (date2 != null ? -1 : 0);
                    } else {
                        // before and after compare milliseconds, so equal instants give 0.
                        result = date1.before(date2) ? -1 : (date1.after(date2) ? 1 : 0);
                    }
                } else if (colObj.m_colType == 'T') {
                    TransRow s1 = (TransRow) o1;
                    TransRow s2 = (TransRow) o2;
                    Timestamp dt1 = null, dt2 = null;
                    Date date1 = null, date2 = null;
                    boolean parseFail = false;

                    // Date-time values get up to three attempts in turn: MM/dd/yyyy HH:mm:ss, then
                    // yyyy-MM-dd HH:mm:ss with dateTimeDBFormatter and then with tStampFormatter;
                    // a null afterwards means all three failed.
                    try {
                        date1 = dateTimeFormatter.parse(s1.getColumnValue(jrIdx));
                        parseFail = false;
                    } catch (ParseException ex) {
                        date1 = null;
                        parseFail = true;
                    }

                    if (parseFail) {
                        try {
                            date1 = dateTimeDBFormatter.parse(s1.getColumnValue(jrIdx));
                            parseFail = false;
                        } catch (ParseException ex) {
                            date1 = null;
                            parseFail = true;
                        }
                    }

                    if (parseFail) {
                        try {
                            date1 = tStampFormatter.parse(s1.getColumnValue(jrIdx));
                            parseFail = false;
                        } catch (ParseException ex) {
                            date1 = null;
                            parseFail = true;
                        }
                    }

                    parseFail = false;

                    // parseFail is already false here, so a successful first parse skips both
                    // fallbacks.
                    try {
                        date2 = dateTimeFormatter.parse(s2.getColumnValue(jrIdx));
                    } catch (ParseException ex) {
                        date2 = null;
                        parseFail = true;
                    }

                    if (parseFail) {
                        try {
                            date2 = dateTimeDBFormatter.parse(s2.getColumnValue(jrIdx));
                            parseFail = false;
                        } catch (ParseException ex) {
                            date2 = null;
                            parseFail = true;
                        }
                    }

                    if (parseFail) {
                        try {
                            date2 = tStampFormatter.parse(s2.getColumnValue(jrIdx));
                            parseFail = false;
                        } catch (ParseException ex) {
                            date2 = null;
                        }
                    }

                    parseFail = false;

                    // Same rule as for dates: an unparsed value sorts before a parsed one, and two
                    // unparsed values tie.
                    if (date1 == null || date2 == null) {
                        result = date1 != null ? 1 : (date2 != null ? -1 : 0);
                    } else {
                        // Convert to timestamp for resolution
                        dt1 = new Timestamp(date1.getTime());
                        dt2 = new Timestamp(date2.getTime());
                        result = dt1.before(dt2) ? -1 : (dt1.after(dt2) ? 1 : 0);
                    }
                } else if (colObj.m_colType == 'B') {  // boolean types
                    TransRow s1 = (TransRow) o1;
                    TransRow s2 = (TransRow) o2;
                    // new Boolean(String) is true only for the text true in any letter case, and
                    // any other text becomes false; as strings, false sorts before true.
                    Boolean b1 = new Boolean(s1.getColumnValue(jrIdx));
                    Boolean b2 = new Boolean(s2.getColumnValue(jrIdx));
                    str1 = b1.toString();
                    str2 = b2.toString();
                    result = str1.compareTo(str2);
                } else {  // string types
                    // Only 'S' is compared here; a column type outside I, N, D, T, B and S leaves
                    // result at 0, so every pair ties.
                    if (colObj.m_colType == 'S') {
                        TransRow s1 = (TransRow) o1;
                        TransRow s2 = (TransRow) o2;
                        str1 = s1.getColumnValue(jrIdx);
                        str2 = s2.getColumnValue(jrIdx);
                        // Case-sensitive comparison by character codes: Zeta sorts before alpha.
                        result = str1.compareTo(str2);
                    }
                }

            }
        }

        if (!m_sortAsc) {
            result = -result;
        }

        return result;
    }

    /**
     * Two comparators are equal when they sort the same column in the same direction; the model
     * and PersistIF are not compared.
     */
    public boolean equals(Object obj) {
        if (obj instanceof TransComparator) {
            TransComparator compObj = (TransComparator) obj;
            return (compObj.m_sortCol == m_sortCol && compObj.m_sortAsc == m_sortAsc);
        }

        return false;
    }

    /**
     * This method acquires the string value for a combo idx value.
     * @param colObj. Contains metadata for a column in a database table.
     * @param tblColID. The column value used as the key to the combo idx data.
     * @param instrTypeID. The instrument type id used as sub id for the
     * instrument combo.
     * @return String value of the combo idx data value, or null.
     */
    public final String getComboStrValue(ColumnData colObj, String tblColID, int instrTypeID) {
        // Picks the sub id by case: the column's own sub id for instrument-type lookups and other
        // 'D' columns, and the caller's instrTypeID for instrument lookups whose sub id is -1; a
        // column matching none of these returns null. Every branch passes the same constant 1 as
        // the first argument.
        String result = null;

        // Tested before the instrument case, so only an instrument-type column with sub id -1
        // takes this path, passing -1 through as the sub id.
        if (colObj.m_comboID == ComboDefs.INSTRTYPE_DATA &&
            colObj.m_comboSubID == -1) {
            result = m_pIF.getComboValue(1, colObj.m_comboID, tblColID, colObj.m_comboSubID);
        } else {
            if (colObj.m_comboID == ComboDefs.INSTRUMENT_DATA &&
                colObj.m_comboSubID == -1) {
                result = m_pIF.getComboValue(1, colObj.m_comboID, tblColID, instrTypeID);
            } else {
                // Reached for other lookup IDs or for columns with a set sub id; a column not
                // marked 'D' gets null.
                if (colObj.m_comboType == 'D') {
                    result = m_pIF.getComboValue(1, colObj.m_comboID, tblColID, colObj.m_comboSubID);
                }
            }
        }

        return result;
    }

}
