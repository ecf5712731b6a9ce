package com.ralnefen.persistObj;

import com.ralnefen.commonObj.BusDefs;
import com.ralnefen.commonObj.ProcDateContainer;
import com.ralnefen.logging.Debug;
import com.ralnefen.msgObj.JMSMessage;
import com.ralnefen.tableObj.ProcessingDate;
import com.xona.situate.log.LogFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;

// ***************************************************************************************
// *** CLASS: CalendarMgr
// ***************************************************************************************
// *** This class is responsible for managing Business Process Date information.
// ***************************************************************************************
// *** NOTE: Processing dates are kept in memory and retrieved as needed.
// *** Access to the processing date information is done through table service.

public final class CalendarMgr
{   
    private static final Log log = LogFactory.getLog(CalendarMgr.class);

    // Class Reference Variables
    PersistIF pIF = null;

    // ArrayLists
    private final ArrayList             aL_dateStrRecs;
    /**
     * Kept index-aligned with aL_dateStrRecs; see loadProcessDateYrs and addDateToCache.
     */
    private final ArrayList             aL_procDateObjs;
    
    // Reusable Containers
    private final ProcDateContainer     sendPC;

    // FORMAT SPECIFIERS FOR DATE/TIME
    private static final SimpleDateFormat  currYearFormatter = new SimpleDateFormat("yyyy");
    
    // StringBuffer for Message Formatting
    private static final StringBuffer      formatBuf = new StringBuffer(20);

    // Message Containers used during event processing
    private final JMSMessage            sendMsg;
    /**
     * Reused as the detail message for every loadProcessDateYrs call and cleared before each send.
     */
    private final JMSMessage            detailMsg;

    // **********************************************************************
    // Class Constructor
    // **********************************************************************
    public CalendarMgr(PersistIF pIF) throws Exception
    {
        super();
        
        // Allocate Local Objects
        aL_dateStrRecs = new ArrayList(50);
        // 50 is only an initial capacity; the lists grow as needed.
        aL_procDateObjs = new ArrayList(50);
        sendPC = new ProcDateContainer();
        sendMsg = new JMSMessage();
        detailMsg = new JMSMessage();

        // Assign Inputs
        this.pIF = pIF;
    }   

    // **********************************************************************
    // Class Destructor
    // **********************************************************************
    public final void freeMemResources()
    {
        // Free Class Reference Variables
        pIF = null;
        
        // ArrayLists
        if (aL_dateStrRecs != null)
        {
            // The lists are final, so they are emptied rather than released. With pIF null, later
            // calls that reach the table service throw.
            aL_dateStrRecs.clear();
        }

        // ArrayLists
        if (aL_procDateObjs != null)
        {
            aL_procDateObjs.clear();
        }

        // Clear Reusable Objects
        if (sendPC != null)
        {
            sendPC.freeMemResources();
        }

        // Clear Messages
        if (sendMsg != null)
        {
            sendMsg.clearMsg();
        }
        if (detailMsg != null)
        {
            detailMsg.clearMsg();
        }

        // Clear String Buffers
        formatBuf.setLength(0);
    }


    // **********************************************************************
    // *** METHOD: loadProcessDateYrs()
    // **********************************************************************
    // *** Builds the arraylists containing processing date and processing
    // *** date strings count.
    // **********************************************************************

    public final int loadProcessDateYrs(int startYear, int endYear) throws Exception
    {
        try
        {
            // Validate input year
            if (startYear <= 0 || endYear <= 0) return -1;
            // Only years above zero reach this point. Zero or negative years have already returned
            // -1 before the shared container or messages are touched.
            String startStr = Integer.toString(startYear);
            String endStr = Integer.toString(endYear);

            // Initialize the Send Container
            sendPC.resetMemResources();
            // sendPC and sendMsg are reused for every call, so the container is reset first to
            // keep values from an earlier request out of this one.
            sendPC.setObjectType(ProcDateContainer.INIT_YEARS);
            sendPC.setStartAndEndYear(startStr, endStr);
            sendMsg.setAction(BusDefs.PROCESSDATE_ACTION);
            sendMsg.setSubAction(BusDefs.LOAD_YEARS_SUBACTION);
            sendMsg.setObjLoad(sendPC);
            detailMsg.clearMsg();

            // Make Sure We Are Processing On A Container Validated Database!
            short retCode = pIF.updTblSrvCondVars(PersistIF.SET_RECVBLOCK);
            // Any return other than 5000 stops the load before a request is sent, leaving the
            // cache unchanged.
            if (retCode != PersistIF.SET_RECVBLOCK_SUCCESS) return -1;

            // Send a message to the table service for processing
            JMSMessage retMsg = pIF.tblSrv_SendRecv(sendMsg, detailMsg);

            // Get the return and process accordingly
            if((retMsg == null) || (retMsg.getErrorCode() != 1)) 
                 return -1;
            else
            {
                // Get the returned container and parse
                ProcDateContainer retPDC = (ProcDateContainer)retMsg.getObjLoad();
                // The lists are cleared only after a successful reply, so a failed load leaves the
                // previous cache in place. A successful load replaces everything, including
                // entries added through addDateToCache.
                aL_dateStrRecs.clear();
                aL_procDateObjs.clear();
                Object[] yearStrVal = retPDC.getYearStrsArry();
                Object[] procDateVal = retPDC.getYearProcDateArry();
                // The two lists are parallel: the date string at index i belongs to the
                // ProcessingDate at index i. Both are filled from the same reply in the same
                // order, which requires the two returned arrays to have equal length and matching
                // order.
                aL_dateStrRecs.addAll(Arrays.asList(yearStrVal));
                aL_procDateObjs.addAll(Arrays.asList(procDateVal));
                retPDC = null ;  
            }
            return 1;
        }
        catch (Exception e)
        {
            // The exception is logged and rethrown, so callers see it. The cache keeps whatever
            // state it had when the exception was raised.
            log.error("CalendarMgr:loadProcessDateYrs(): Exception = " + e.toString());
            throw e;
        }
    }

    // **********************************************************************
    // Cache the supplied date string and its processing date object.
    // **********************************************************************
    public final int addDateToCache(String dateStr, ProcessingDate pDO)
    {
        try
        {
            if (dateStr != null && pDO != null)
            {
                // Both entries are added or neither is, so the lists stay aligned. A null argument
                // is skipped without notice and the call still reports 1.
                aL_dateStrRecs.add(dateStr);
                aL_procDateObjs.add(pDO);
            }
            return 1;
        }
        catch (Exception e)
        {
            return -1;
        }      
    }

    // **********************************************************************
    // Retrieve the processing date object for the date supplied.
    // **********************************************************************
    public final ProcessingDate getProcDateObj(String dateStr)
    {
        if (aL_dateStrRecs.contains(dateStr))
        {
            // indexOf returns the first match, so if a date string was cached twice, the earliest
            // pair wins.
            int index = aL_dateStrRecs.indexOf(dateStr);
            return (ProcessingDate)aL_procDateObjs.get(index);
        }
        else
            return null;
    }

    // **********************************************************************
    // Validate Processing Date
    // **********************************************************************
    // *** If the date does not exist in the arraylist, then check to see if
    // *** it is the current date.  If it is not, the processing dates around
    // *** the current year are reloaded and the arraylist is checked again.

    public final boolean isValidProcDate(String dateStr)
    {
        // contains compares with String.equals, so the date must be in exactly the form the cache
        // holds. Other spellings of the same day fall through to the checks below.
        try
        {
            // Date already cached as a processing date
            if (aL_dateStrRecs.contains(dateStr))
            {
                return true;
            }

            // Check if date is current date
            Date curDate = getCurrDate();
            Date usrDate = null;
            try
            {
                // A date that cannot be converted or parsed is logged and reported as not valid,
                // without any reload.
                String tmpStr = pIF.convertToDBDate(dateStr, 'D');
                usrDate = BusDefs.dateDBFormatter.parse(tmpStr);
            }
            catch (Exception e)
            {
                log.error("CalendarMgr:isValidProcDate(): " + e.toString());
                return false;
            }
            // Both dates have been through a format-then-parse round trip, so any part of the time
            // their patterns leave out is dropped before the comparison. A null curDate makes this
            // line throw, which the outer catch turns into false.
            if (curDate.equals(usrDate))
            {
                return true;
            }

            // Reload ProcessingDates CTable and Check Again
            // Modify the start and end years to a default range
            Calendar calendar = Calendar.getInstance();
            calendar.set(calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH));
            // The reload window is one year either side of the year read from calendar: for year Y
            // it asks for Y-1 through Y+1.
            int startYear = calendar.get(Calendar.YEAR) - 1;
            int endYear = calendar.get(Calendar.YEAR) + 1;

            // Load a range of processing dates from the TableService
            int ret = pIF.loadProcessDateYrs(startYear, endYear);
            // Only -1 is treated as a failed reload.
            if (ret == -1)
            {
                return false;
            }
            else
            {
                // Only a match in this instance's aL_dateStrRecs after the reload counts as valid.
                if (aL_dateStrRecs.contains(dateStr))
                    return true;
                else
                    return false;
            }
        }
        catch (Exception e)
        {
            log.error("CalendarMgr:isValidProcDate(): " + e.toString());
            return false;
        }
    }


    // **********************************************************************
    // *** METHOD: getPrevProcDate()
    // **********************************************************************
    // *** Returns the Previous Date Relative to the User Current Sel Date
    // **********************************************************************

    // NOTE: Getter Requires Use Of Locally Allocated Members!
    public final ProcDateContainer getPrevProcDate(String userSelDate) throws Exception
    {
        // Locally Allocate Needed Objects
        JMSMessage          reqMsg = new JMSMessage();
        // Each call builds its own request objects instead of using sendMsg, detailMsg and sendPC.
        // These getters therefore neither disturb nor depend on the shared containers used by
        // loadProcessDateYrs.
        JMSMessage          reqDetailMsg = new JMSMessage(); 
        ProcDateContainer   reqPC = new ProcDateContainer();

        // Process request as required
        try
        {
            // Initialize the Request Container
            reqPC.setObjectType(ProcDateContainer.PREV_PROC_DATE_TYPE);
            reqPC.setUserSelDate(userSelDate);
            reqMsg.setAction(BusDefs.PROCESSDATE_ACTION);
            reqMsg.setSubAction(BusDefs.GET_PREVPROC_DATE_SUBACTION);
            reqMsg.setObjLoad(reqPC);

            // Make Sure We Are Processing On A Container Validated Database!
            short retCode = pIF.updTblSrvCondVars(PersistIF.SET_RECVBLOCK);
            // Null stands for every failure here: a condition check other than 5000, a null reply,
            // an error code other than 1, or a payload that is not a ProcDateContainer. Exceptions
            // are logged and rethrown instead.
            if (retCode != PersistIF.SET_RECVBLOCK_SUCCESS) return null;

            // Send a message to the table service for processing
            JMSMessage retMsg = pIF.tblSrv_SendRecv(reqMsg, reqDetailMsg);

            // Get the return and process accordingly
            if((retMsg == null) || (retMsg.getErrorCode() != 1)) 
                 return null;
            else
            {
                Object retObj = retMsg.getObjLoad();
                // instanceof is false for a null payload, so a reply without a container also
                // yields null.
                if (retObj instanceof ProcDateContainer)
                {
                    Debug.println("CalendarMgr:getPrevProcDate(): Date Container Returned!");
                    return (ProcDateContainer)retObj;
                }
                else
                {
                    Debug.println("CalendarMgr:getPrevProcDate(): Returned Date Container NULL!");
                    return null;
                }
            }
        }
        catch (Exception e)
        {
            log.error("CalendarMgr:getPrevProcDate(): Exception = " + e.toString());
            throw e;
        }
        finally
        {
            // Release objects and set local references to null
            if (reqMsg != null)
            {
                // The finally block runs on every path, including early returns and the rethrow,
                // so the request objects are always cleared.
                reqMsg.clearMsg();
                reqMsg = null;
            }
            if (reqDetailMsg != null)
            {
                reqDetailMsg.clearMsg();
                reqDetailMsg = null;
            }
            if (reqPC != null)
            {
                reqPC.resetMemResources();
                reqPC = null;
            }
        }
    }


    // **********************************************************************
    // *** METHOD: getBeforeAfterDates()
    // **********************************************************************
    // *** Returns the Before/After Date Relative to the Current User PROC-DATE
    // **********************************************************************

    // NOTE: Getter Requires Use Of Locally Allocated Members!    
    public final ProcDateContainer getBeforeAfterDates(String userSelDate) throws Exception
    {
        // Locally Allocate Needed Objects
        JMSMessage          reqMsg = new JMSMessage();
        JMSMessage          reqDetailMsg = new JMSMessage(); 
        ProcDateContainer   reqPC = new ProcDateContainer();

        // Process request as required
        try
        {
            // A null date returns null without contacting the table service. The finally block
            // still clears the local objects.
            if (userSelDate != null)
            {
                // Initialize the Request Container
                reqPC.setObjectType(ProcDateContainer.DATE_BEFOREAFTER_TYPE);
                reqPC.setUserSelDate(userSelDate);
                reqMsg.setAction(BusDefs.PROCESSDATE_ACTION);
                reqMsg.setSubAction(BusDefs.GET_BEFOREAFTER_DATES_SUBACTION);
                reqMsg.setObjLoad(reqPC);

                // Make Sure We Are Processing On A Container Validated Database!
                short retCode = pIF.updTblSrvCondVars(PersistIF.SET_RECVBLOCK);
                if (retCode != PersistIF.SET_RECVBLOCK_SUCCESS) return null;

                // Send a message to the table service for processing
                JMSMessage retMsg = pIF.tblSrv_SendRecv(reqMsg, reqDetailMsg);

                // Get the return and process accordingly
                if((retMsg == null) || (retMsg.getErrorCode() != 1)) 
                     return null;
                else
                {
                    Object retObj = retMsg.getObjLoad();
                    if (retObj instanceof ProcDateContainer)
                    {
                        Debug.println("CalendarMgr:getBeforeAfterDates(): Date Container Returned!");
                        return (ProcDateContainer)retObj;
                    }
                    else
                    {
                        Debug.println("CalendarMgr:getBeforeAfterDates(): Returned Date Container NULL!");
                        return null;
                    }
                }
            }
            else
                return null;
        }
        catch (Exception e)
        {
            log.error("CalendarMgr:getBeforeAfterDates(): Exception = " + e.toString());
            throw e;
        }
        finally
        {
            // Release objects and set local references to null
            if (reqMsg != null)
            {
                reqMsg.clearMsg();
                reqMsg = null;
            }
            if (reqDetailMsg != null)
            {
                reqDetailMsg.clearMsg();
                reqDetailMsg = null;
            }
            if (reqPC != null)
            {
                reqPC.resetMemResources();
                reqPC = null;
            }
        }
    }


    // **********************************************************************
    // *** METHOD: getProcDateRange()
    // **********************************************************************
    // *** Returns the minimum and maximum processing dates for the system
    // **********************************************************************

    // NOTE: Getter Requires Use Of Locally Allocated Members!
    public final ProcDateContainer getProcDateRange(String userSelDate) throws Exception
    {
        // Locally Allocate Needed Objects
        JMSMessage          reqMsg = new JMSMessage();
        JMSMessage          reqDetailMsg = new JMSMessage(); 
        ProcDateContainer   reqPC = new ProcDateContainer();

        // Process request as required
        try
        {
            // A null date returns null without a table-service call.
            if (userSelDate != null)
            {
                // Initialize the Request Container
                reqPC.setObjectType(ProcDateContainer.DATE_RANGE_TYPE);
                reqPC.setUserSelDate(userSelDate);
                reqMsg.setAction(BusDefs.PROCESSDATE_ACTION);
                reqMsg.setSubAction(BusDefs.GET_RANGE_OF_DATES_SUBACTION);
                reqMsg.setObjLoad(reqPC);

                // Make Sure We Are Processing On A Container Validated Database!
                short retCode = pIF.updTblSrvCondVars(PersistIF.SET_RECVBLOCK);
                if (retCode != PersistIF.SET_RECVBLOCK_SUCCESS) return null;

                // Send a message to the table service for processing
                JMSMessage retMsg = pIF.tblSrv_SendRecv(reqMsg, reqDetailMsg);

                // Get the return and process accordingly
                if((retMsg == null) || (retMsg.getErrorCode() != 1)) 
                     return null;
                else
                {
                    Object retObj = retMsg.getObjLoad();
                    if (retObj instanceof ProcDateContainer)
                    {
                        Debug.println("CalendarMgr:getProcDateRange(): Date Container Returned!");
                        return (ProcDateContainer)retObj;
                    }
                    else
                    {
                        Debug.println("CalendarMgr:getProcDateRange(): Returned Date Container NULL!");
                        return null;
                    }
                }
            }
            else
                return null;
        }
        catch (Exception e)
        {
            log.error("CalendarMgr:getProcDateRange(): Exception = " + e.toString());
            throw e;
        }
        finally
        {
            // Release objects and set local references to null
            if (reqMsg != null)
            {
                reqMsg.clearMsg();
                reqMsg = null;
            }
            if (reqDetailMsg != null)
            {
                reqDetailMsg.clearMsg();
                reqDetailMsg = null;
            }
            if (reqPC != null)
            {
                reqPC.resetMemResources();
                reqPC = null;
            }
        }
    }



    // **********************************************************************
    //*  Local Programming Utility Functions
    //**********************************************************************

    // **********************************************************************
    // Get the current date (display format precision only).
    // **********************************************************************
    public final Date getCurrDate()
    {
        try
        {
            // Formatting and reparsing drops whatever the display pattern omits. Null is returned
            // only if that reparse fails, and it is logged at info level.
            return BusDefs.dateDspFormatter.parse(getCurrDateStr());
        }
        catch (ParseException ex)
        {
            log.info("CalendarMgr:getCurrDate(): Date Format Exception: " + ex.toString());
            return null;
        }
    }

    // **********************************************************************
    // Get the current date - as String object
    // **********************************************************************
    public final String getCurrDateStr()
    {
        Date curDate = new Date();
        String curDateStr = BusDefs.dateDspFormatter.format(curDate);
        return curDateStr;
    }


    // **********************************************************************
    // Convert the given DB date string to a String with no delimiters
    // **********************************************************************
    public final String getNoDelimCurrDateStr(String dateStr)
    {
        Date curProcDate = null;
        try
        {
            // Input must be in the DB pattern; anything else returns null.
            curProcDate = BusDefs.dateDBFormatter.parse(dateStr);
        }
        catch (Exception e)
        {
            return null;
        }
        return BusDefs.tradeNumFormatter.format(curProcDate);
    }


    // **********************************************************************
    // Get the current date/time
    // **********************************************************************
    public final String getCurrDateTimeStr()
    {
        try
        {
            Date curDate = new Date();
            String curDateStr = BusDefs.dateDspTimeFormatter.format(curDate);
            return curDateStr;
        }
        catch (Exception e)
        {
            return null;
        }
    }


    // **********************************************************************
    // *** Returns the current year in String format (yyyy)
    // **********************************************************************
    public static final String getCurrYearStr()
    {
        Date curDate = new Date();
        String curDateStr = currYearFormatter.format(curDate);
        return curDateStr;
    }


    // **********************************************************************
    // Format date into a string
    // **********************************************************************
    public final String convertDateToStr(Date aValue)
    {
        return BusDefs.dateDspFormatter.format(aValue);
    }

    // **********************************************************************
    // Evaluate passed date strings for validity for MM/DD/YYYY
    // **********************************************************************
    public final boolean checkForValidDate(String aValue)
    {
        // "00/00/0000" is the unset value and is rejected before parsing. A null argument throws
        // NullPointerException here.
        if (aValue.equals("00/00/0000")) return false;
        if (convertToDBDate(aValue) != null)
            return true;
        else
            return false;
    }


    // **********************************************************************
    // Evaluate passed date strings for validity for 'D', 'T'
    // **********************************************************************
    public final boolean checkForValidDate(String aValue, char dateType)
    {
        // Any dateType other than 'D' or 'T' yields null from the conversion and so returns false.
        if (aValue.equals("00/00/0000")) return false;
        if (convertToDBDate(aValue, dateType) != null)
            return true;
        else
            return false;
    }


    // **********************************************************************
    // Converts the given String Object into a DB Date
    // **********************************************************************
    public final String convertToDBDate(String aValue)
    {
        // The one-argument form always parses as a date ('D').
        if (aValue.equals("00/00/0000")) return null;

        // Tries to parse the Passed Value
        return parseInToDBDate(aValue, 'D');
    }


    // **********************************************************************
    // Converts the given String Object into a DB Date
    // **********************************************************************
    public final String convertToDBDate(String aValue, char dateType)
    {
        if (aValue.equals("00/00/0000")) return null;

        // Tries to parse the Passed Value
        return parseInToDBDate(aValue, dateType);
    }



    // **********************************************************************
    // Increments the given String Date by one day and returns in String Format
    // **********************************************************************
    public final String incrementDate(String aValue, int incVal)
    {
        // Parsed Date
        Date curDate = null;

        // Check for initial unset date
        if (aValue.equals("00/00/0000")) return null;

        // Change Date String To DB Format
        String dateStr = parseInToDBDate(aValue, 'D');
        // parseInToDBDate returns text in the DB pattern, so dateDBFormatter is the matching
        // parser here.
        if (dateStr != null)
        {
            try
            {
                curDate = BusDefs.dateDBFormatter.parse(dateStr);
            }
            catch (ParseException ex)
            {
                curDate = null;
                return null;
            }
        }

        if (curDate == null) return null;

        // Get a 64-bit time count as long value
        long tmpTime = curDate.getTime();

        // Increment value by one day
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(tmpTime);
        cal.add(Calendar.DAY_OF_MONTH, 1);
        tmpTime = cal.getTimeInMillis();

        // Change time to String variable
        return BusDefs.dateDBFormatter.format(new Date(tmpTime));
    }


    // **********************************************************************
    // Decrements the given String Date by one day and returns in String Format
    // **********************************************************************
    public final String decrementDate(String aValue, int decVal)
    {
        // Parsed Date
        Date curDate = null;
        boolean parseFail = false;

        // Check for initial unset date
        if (aValue.equals("00/00/0000")) return null;

        // Change Date String To DB Format
        String dateStr = parseInToDBDate(aValue, 'D');
        if (dateStr != null)
        {
            try
            {
                curDate = BusDefs.dateDBFormatter.parse(dateStr);
            }
            catch (ParseException ex)
            {
                curDate = null;
                return null;
            }
        }

        if (curDate == null) return null;

        // Get a 64-bit time count as long value
        long tmpTime = curDate.getTime();

        // Decrement value by one day
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(tmpTime);
        cal.add(Calendar.DAY_OF_MONTH, -1);
        tmpTime = cal.getTimeInMillis();

        // Change time to String variable
        return BusDefs.dateDBFormatter.format(new Date(tmpTime));
    }


    // **********************************************************************
    // *** METHOD: isDateLessThan30()
    // **********************************************************************
    // *** Determines if the Passed Date is over 30 Days Ago
    // *** Returns true If Date Is More Than 30 Days Ago, unset or unparseable
    // *** Returns false otherwise
    // **********************************************************************
    public final boolean isDateLessThan30( String aValue )
    {
        try
        {
            // Current Date
            String curDateStr = BusDefs.dateDBFormatter.format(new Date());
            Date curDate = null;
            Date usrDate = null;
            
            // Check for initial unset date
            if (aValue.equals("00/00/0000")) return true;

            // Change Date String To DB Format
            String dateStr = parseInToDBDate(aValue, 'D');
            if (dateStr != null)
            {
                try
                {
                    // Today's date is formatted and reparsed with the same DB pattern as the user
                    // date, so both carry the same precision before the comparison.
                    usrDate = BusDefs.dateDBFormatter.parse(dateStr);
                    curDate = BusDefs.dateDBFormatter.parse(curDateStr);
                }
                catch (ParseException ex)
                {
                    curDate = null;
                    usrDate = null;
                    curDateStr = null;
                    return true;
                }
            }

            // Get a 64-bit time count as long value
            long tmpTime = curDate.getTime();
            // Thirty calendar days back, so a daylight-saving change in between moves no day.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(tmpTime);
            cal.add(Calendar.DAY_OF_MONTH, -30);
            long lessTime = cal.getTimeInMillis();
            // The cut-off is the current day minus thirty days. Only a date strictly before it
            // returns true, so a date exactly thirty days back returns false.
            Date lessDate = new Date(lessTime);
            
            // Now Compare The Two For Determination
            if (usrDate.before(lessDate) == true)
                return true;
            else
                return false;
        }
        catch (Exception e)
        {
            // Any other failure also reports true, matching the unparseable case in the header.
            log.error("PersistMgr:isDateLessThan30(): " + e.toString());
            return true;
        }
    }


    // **********************************************************************
    // *** METHOD: checkForDefYear()
    // **********************************************************************
    // *** Appends the Current Year When No Year Is Given (Static)
    // *** Should Be Called From parseInToDBDate
    // **********************************************************************

    public static final String checkForDefYear( String txtVal )
    {
        // Local Use Variables
        final String SLASH_SEPARATOR = "/";
        final String DASH_SEPARATOR = "-";
        String separatorChar = null;
        
        // Find the separator character
        int sepPos = txtVal.indexOf(SLASH_SEPARATOR);
        // A slash takes precedence. Without one the dash is assumed, and if neither appears the
        // whole text becomes a single field.
        if (sepPos == -1)
            separatorChar = DASH_SEPARATOR;
        else
            separatorChar = SLASH_SEPARATOR;

        // Parse out first and second field        
        String fld1 = null;
        String fld2 = null;
        String fld3 = null;
        try
        {
            // Split up the date string using the StringTokenizer functionality
            StringTokenizer st = new StringTokenizer(txtVal, separatorChar);
            // An empty string makes nextToken throw NoSuchElementException, which is swallowed,
            // leaving fld1 null. fld1 and fld2 are trimmed but fld3 is not.
            fld1 = st.nextToken().trim();
            if (st.hasMoreTokens())
            {
                fld2 = st.nextToken().trim();
            }
            if (st.hasMoreTokens())
            {
                fld3 = st.nextToken();
            }
        }
        catch (Exception ignore) {}

        if (fld1 != null)
        {
            // Year detection rests only on field length: "2024/03/15" and "03/15/2024" come back
            // unchanged, while "03/15" becomes "03/15/" plus the current year. A third field that
            // is not four characters long, such as the "24" in "03/15/24", is dropped and replaced
            // by the current year.
            if (fld1.length() == 4)
            {
                // Year given first, e.g. YYYY/MM/DD
                return txtVal.toString();
            }
        }            
        if (fld3 != null)
        {
            if (fld3.length() == 4)
            {
                // Year given last, e.g. MM/DD/YYYY
                return txtVal.toString();
            }
        }

        // formatBuf is static and shared, so it is emptied first to keep text from an earlier call
        // out of this result.
        formatBuf.setLength(0);
        // StringBuffer.append of a null String writes the text "null", so a missing first or
        // second field shows up as that text in the result.
        formatBuf.append(fld1);
        formatBuf.append(separatorChar);
        formatBuf.append(fld2);
        formatBuf.append(separatorChar);
        formatBuf.append(CalendarMgr.getCurrYearStr());
        return formatBuf.toString();
    }



    // **********************************************************************
    // Parses accepted user input data and converts to the DB format
    // **********************************************************************
    public static final String parseInToDBDate(String aValue, char dateType)
    {
        // Local Use Variables
        boolean parseFail = false;
        
        // *******************************************************************************
        // Try to parse the Date Passed In
        // *******************************************************************************
        // *** NOTE: View the following formats in desending order of preference.
        // *******************************************************************************

        if (dateType == 'D')
        {
            parseFail = false;
            String tmpVal = aValue;
            // The default year is filled in before any pattern is tried, so a month-and-day entry
            // can match the full-date patterns below.
            aValue = CalendarMgr.checkForDefYear(tmpVal);
            try
            {
                // The patterns are tried in order and the first that parses wins.
                // DateFormat.parse(String) accepts a match at the start of the text and ignores
                // anything after it, so moving a pattern earlier can let it claim input that a
                // later pattern was meant to handle.
                Date date = BusDefs.dateDspSSFormatter.parse(aValue);
                return BusDefs.dateDBFormatter.format(date);
            }
            catch (ParseException ex)
            {
                parseFail = true;
            }
            if (parseFail)
            {
                try
                {
                    Date date = BusDefs.dateDspSDFormatter.parse(aValue);
                    return BusDefs.dateDBFormatter.format(date);
                }
                catch (ParseException ex)
                {
                    parseFail = true;
                }
            }
            if (parseFail)
            {
                try
                {
                    Date date = BusDefs.dateDspSMFormatter.parse(aValue);
                    return BusDefs.dateDBFormatter.format(date);
                }
                catch (ParseException ex)
                {
                    parseFail = true;
                }
            }
            if (parseFail)
            {
                try
                {
                    Date date = BusDefs.dateDspFormatter.parse(aValue);
                    return BusDefs.dateDBFormatter.format(date);
                }
                catch (ParseException ex)
                {
                    parseFail = true;
                }
            }
            // Every successful parse returns at once, so reaching this point means every earlier
            // pattern has failed.
            try
            {
                Date date = BusDefs.dateRevDspSSFormatter.parse(aValue);
                return BusDefs.dateDBFormatter.format(date);
            }
            catch (ParseException ex)
            {
                parseFail = true;
            }
            if (parseFail)
            {
                try
                {
                    Date date = BusDefs.dateRevDspSDFormatter.parse(aValue);
                    return BusDefs.dateDBFormatter.format(date);
                }
                catch (ParseException ex)
                {
                    parseFail = true;
                }
            }
            if (parseFail)
            {
                try
                {
                    Date date = BusDefs.dateRevDspSMFormatter.parse(aValue);
                    return BusDefs.dateDBFormatter.format(date);
                }
                catch (ParseException ex)
                {
                    parseFail = true;
                }
            }
            if (parseFail)
            {
                try
                {
                    Date date = BusDefs.dateRevDspFormatter.parse(aValue);
                    return BusDefs.dateDBFormatter.format(date);
                }
                catch (ParseException ex)
                {
                    parseFail = true;
                }
            }
            try
            {
                Date date = BusDefs.dateDBSSFormatter.parse(aValue);
                return BusDefs.dateDBFormatter.format(date);
            }
            catch (ParseException ex)
            {
                parseFail = true;
            }
            if (parseFail)
            {
                try
                {
                    Date date = BusDefs.dateDBSDFormatter.parse(aValue);
                    return BusDefs.dateDBFormatter.format(date);
                }
                catch (ParseException ex)
                {
                    parseFail = true;
                }
            }
            if (parseFail)
            {
                try
                {
                    Date date = BusDefs.dateDBSMFormatter.parse(aValue);
                    return BusDefs.dateDBFormatter.format(date);
                }
                catch (ParseException ex)
                {
                    parseFail = true;
                }
            }
            if (parseFail)
            {
                try
                {
                    Date date = BusDefs.dateDBFormatter.parse(aValue);
                    return BusDefs.dateDBFormatter.format(date);
                }
                catch (ParseException ex)
                {
                    parseFail = true;
                }
            }
            try
            {
                Date date = BusDefs.dateRevDBSSFormatter.parse(aValue);
                return BusDefs.dateDBFormatter.format(date);
            }
            catch (ParseException ex)
            {
                parseFail = true;
            }
            if (parseFail)
            {
                try
                {
                    Date date = BusDefs.dateRevDBSDFormatter.parse(aValue);
                    return BusDefs.dateDBFormatter.format(date);
                }
                catch (ParseException ex)
                {
                    parseFail = true;
                }
            }
            if (parseFail)
            {
                try
                {
                    Date date = BusDefs.dateRevDBSMFormatter.parse(aValue);
                    return BusDefs.dateDBFormatter.format(date);
                }
                catch (ParseException ex)
                {
                    parseFail = true;
                }
            }
            if (parseFail)
            {
                try
                {
                    Date date = BusDefs.dateRevDBFormatter.parse(aValue);
                    return BusDefs.dateDBFormatter.format(date);
                }
                catch (ParseException ex)
                {
                    parseFail = true;
                }
            }
        }

        // Testing parsing of Date-Time Passed In
        if (dateType == 'T')
        {
            parseFail = false;
            try
            {
                // Parse the date
                Date date = BusDefs.dateDspTimeFormatter.parse(aValue);
                // Date-time input is returned in the timestamp pattern, not the DB date pattern.
                return BusDefs.tStampFormatter.format(new Date(date.getTime()));
            }
            catch (ParseException ex)
            {
                parseFail = true;
            }
            if (parseFail)
            {
                try
                {
                    // Parse the date
                    Date date = BusDefs.dateDspDashTimeFormatter.parse(aValue);
                    return BusDefs.tStampFormatter.format(new Date(date.getTime()));
                }
                catch (ParseException ex)
                {
                    parseFail = true;
                }
            }
            if (parseFail)
            {
                try
                {
                    // Parse the date
                    Date date = BusDefs.tStampFormatter.parse(aValue);
                    // Parsing and reformatting with the same pattern normalizes a value already in
                    // timestamp form.
                    return BusDefs.tStampFormatter.format(new Date(date.getTime()));
                }
                catch (ParseException ex)
                {
                    parseFail = true;
                }
            }
        }
        // Null is returned when no pattern matches or when dateType is neither 'D' nor 'T'. The
        // convertToDBDate and checkForValidDate callers treat that as an invalid date.
        return null;
    }


}
