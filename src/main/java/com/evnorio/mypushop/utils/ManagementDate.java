package com.evnorio.mypushop.utils;

import android.content.Context;

import com.evnorio.mypushop.R;
import com.evnorio.mypushop.views.activities.BaseActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Date helpers shared through one lazily created instance. The public SimpleDateFormat fields keep
 * mutable state, so each one should be used from one thread at a time.
 */
public class ManagementDate {

    private static ManagementDate managmentDate = null;

    //string dall'oggetto server
    public SimpleDateFormat dateTimeFormatServer = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    /**
     * Has no time zone set, so it parses and formats in the device's default zone.
     */
    public SimpleDateFormat dateFormatServer = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    //formato fino ai minuti da visualizzare nellapp
    public SimpleDateFormat dateFormatUntilMinutes = new SimpleDateFormat("dd MMMM yyyy - HH:mm");
    //...fino agli anni
    public SimpleDateFormat dateFormatUntilYears = new SimpleDateFormat("dd MMMM yyyy");
    // da visualizzare nellApp
    public SimpleDateFormat HourFormat = new SimpleDateFormat("HH:mm");

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static ManagementDate getIstance(){
        if(managmentDate==null)
            managmentDate = new ManagementDate();

        return managmentDate;
    }

    /**
     * The array always has 120 slots, filled from index 0. For example, startYear 2000 in 2024
     * fills indexes 0..24 with "2000".."2024" and leaves the rest null. startYear must be within
     * 119 years of now; a later startYear leaves every slot null.
     */
    public String[] getAllYears(int startYear){
        String[] years = new String[120];
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = startYear; i<=currentYear; i++) {
            years[i - startYear] = Integer.toString(i);
        }
        return years;
    }
    public Date getDateNow(){
        return new Date();
    }
    /**
     * Index i holds the localized name of month i+1, read from the last BaseActivity's resources.
     */
    public String[] getAllMonths(){
        String[] months = {
                BaseActivity.getLastInstance().getString(R.string.january),
                BaseActivity.getLastInstance().getString(R.string.february),
                BaseActivity.getLastInstance().getString(R.string.march),
                BaseActivity.getLastInstance().getString(R.string.april),
                BaseActivity.getLastInstance().getString(R.string.may),
                BaseActivity.getLastInstance().getString(R.string.june),
                BaseActivity.getLastInstance().getString(R.string.july),
                BaseActivity.getLastInstance().getString(R.string.august),
                BaseActivity.getLastInstance().getString(R.string.september),
                BaseActivity.getLastInstance().getString(R.string.october),
                BaseActivity.getLastInstance().getString(R.string.november),
                BaseActivity.getLastInstance().getString(R.string.december),
        };
        return months;
    }

    // fromDay > 0
    // toDay < 32
    public String[] getAllDayOfMonth(int fromDay, int toDay){
        // Indexed by day number, so index 0 and any day outside fromDay..toDay stay null. toDay
        // above 31 would run past the array.
        String[] days = new String[32];
        for (int i = fromDay; i<=toDay; i++) {
            days[i] = Integer.toString(i);
        }

        return days;
    }

    /**
     * Converte la stringa datetime del server (in GMT) in secondi unix
     */
    public int stringServerDateToIntLocalDate(String serverDateTime){

        int secondsToLocal;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US);

        //Setting the timeZone of the String
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        //Parsing the String
        try {
            // SimpleDateFormat reads the six-digit fraction as milliseconds, so it is cut to millis.
            Date mydate = simpleDateFormat.parse(serverDateTime.replaceFirst("(\\.\\d{3})\\d*Z$", "$1Z"));
            // The int holds seconds only up to 2^31-1 after the epoch.
            secondsToLocal = (int)(mydate.getTime()/1000);
        } catch (ParseException e) {
            // Unparseable input returns 0, the same value as the epoch itself.
            return 0;
        }

        return secondsToLocal;
    }

    public int stringServerMiniDateToIntLocalDate(String dateTime){

        int localTimeStamp;
        // Expects the full ISO form with milliseconds and an offset; the offset in the string
        // decides the instant.
        DateTimeFormatter dtf = ISODateTimeFormat.dateTime();

        try {
            DateTime dt = dtf.parseDateTime(dateTime);
            localTimeStamp = (int)(dt.getMillis()/1000);
        } catch (Exception e) {
            return 0;
        }
        return localTimeStamp;
    }

    /**
     * Array di 3 elementi che contiene anno e poi mese in intero e successivament giorno
     */
    public int[] stringDateToInt(String date) throws ParseException {

        // Parsing and the calendar below both use the default zone, so the fields match the text.
        // "1999-03-05" gives {1999, 3, 5}. Parsing is lenient, so month 13 rolls into the next
        // year.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        Date parsedDate = format.parse(date);

        int[] dateByYearMonthDay = new int[3];

        GregorianCalendar cal = new GregorianCalendar();

        cal.setTime(parsedDate);

        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so this yields 1..12.
        int month = cal.get(Calendar.MONTH)+1;
        int day = cal.get(Calendar.DAY_OF_MONTH);

        dateByYearMonthDay[0] = year;
        dateByYearMonthDay[1] = month;
        dateByYearMonthDay[2] = day;

        return dateByYearMonthDay;
    }


    /**
     * @param stringDate data nel formato yyyy-MM-dd, interpretata in UTC
     * @return secondi unix
     */
    public long stringDateToTimeStamp(String stringDate){
        // UTC keeps the result at UTC midnight whatever the device zone is. "1970-01-02" gives
        // 86400.
        SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd", Locale.ITALIAN);
        dff.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // Parsa la stringa in una data
            Date date = dff.parse(stringDate);
            // Ottieni il timestamp in millisecondi dall'oggetto Date
            long timestamp = date.getTime();
            // Converti il timestamp in secondi
            timestamp = timestamp / 1000;
            return timestamp;
        } catch (ParseException e) {
            // Gestisci eventuali errori di parsing
            e.printStackTrace();
        }
        // Parse failures also return 0.
        return 0;
    }

    /**
     * formatta la stringr della data con i mesi
     * @param date
     * @return la stringa formatta ad essempio 15 gennaio ecc..
     */
    public String dateTopicPastWithGMT(Date date){

        // Uses the default time zone. Month names are always Italian, whatever the locale.
        SimpleDateFormat formatter = new SimpleDateFormat("dd");
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");

        String day = formatter.format(date);
        String month = monthFormat.format(date);
        // The month text already starts with a space, so "05" and "03" give "05 marzo".
        String dateString = day + stringMonth(month);

        return dateString;
    }

    /**
     *
     * @param date nel formato locale di default, se non è quello passare il timezone
     * @return la data formattata nel formato HH:mm
     */
    public String dateTopicTodayWithGMT(Date date){

        // 24-hour clock in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(date);
    }


    /**
     * determina il nome del mese partendo dalla stringa nel formato numerico da "01" a "12"
     * @param month stringa nel formato numerico
     * @return stringa con nome del mese
     */
    private String stringMonth(String month){
        // Input outside "01".."12" returns an empty string.
        String stringMonth = "";
        switch (month) {
            case "01": stringMonth +=  "" + " gennaio";
                break;
            case "02": stringMonth +=  "" + " febbraio";
                break;
            case "03": stringMonth +=  "" + " marzo";
                break;
            case "04": stringMonth +=  "" + " aprile";
                break;
            case "05": stringMonth +=  "" + " maggio";
                break;
            case "06": stringMonth +=  "" + " giugno";
                break;
            case "07": stringMonth +=  "" + " luglio";
                break;
            case "08": stringMonth +=  "" + " agosto";
                break;
            case "09": stringMonth +=  "" + " settembre";
                break;
            case "10": stringMonth +=  "" + " ottobre";
                break;
            case "11": stringMonth +=  "" + " novembre";
                break;
            case "12": stringMonth +=  "" + " dicembre";
                break;

        }

        return stringMonth;
    }


    public int intDateToTimeStamp(int day,int month,int year){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The parts are not zero-padded, so 5, 3, 2024 builds "2024-3-5", which the non-strict
        // parser accepts. The result is midnight in the default zone.
        String stringDate = String.valueOf(year)+"-"+month+"-"+day;
        Date date = null;
        try {
            date = sdf.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long timeStamp = date.getTime();
        timeStamp = timeStamp/1000;
        return (int)timeStamp;
    }

    /**
     * Inverse of stringDateToTimeStamp: takes seconds and formats the date in UTC. 86400 gives
     * "1970-01-02".
     */
    public static String intDateToStringDate(long timeStamp) {

        Calendar c = Calendar.getInstance(Locale.ITALIAN);
        c.setTimeZone(TimeZone.getTimeZone("UTC"));

        c.setTimeInMillis(timeStamp*1000);

        CharSequence dateString = android.text.format.DateFormat.format("yyyy-MM-dd", c);

        return dateString.toString();
    }


    /**
     * splitta una stringa separando i vari numeri
     */
    public int[] splitStringDate(String s){
        String[] splitDate;

        // Using split() method
        splitDate = s.split("[/:.\\-\\s]+");

        int[] integer = new int[splitDate.length];

        for (int i = 0; i < splitDate.length; i++) {
            integer[i] = Integer.parseInt(splitDate[i]);
        }
        return integer;
    }

    /**
     * @param birthTimeStamp data di nascita in secondi unix
     * @param myAge età di riferimento
     * @return true se l'età calcolata è minore di myAge
     */
    public boolean isMinorOf(long birthTimeStamp, int myAge){

        String s = timeStampToStringTimeStamp(birthTimeStamp);
        splitStringDate(s);

        // The birth fields are read in GMT, while the current fields below use the default zone.
        final TimeZone UTC = TimeZone.getTimeZone("GMT");
        Calendar bCalendar = new GregorianCalendar(UTC);

        Calendar mCalendar = new GregorianCalendar();

        bCalendar.setTimeInMillis(birthTimeStamp*1000); //in milliseonds

        // Difference of calendar years only. Birth year 2006 and current year 2024 give 18.
        int iDiff = mCalendar.get(Calendar.YEAR) - bCalendar.get(Calendar.YEAR);

        if(iDiff < myAge){
            return true;
        }

        if(iDiff == myAge){
            if(mCalendar.get(Calendar.MONTH)+1 <= bCalendar.get(Calendar.MONTH)+1){
                if(mCalendar.get(Calendar.MONTH) < bCalendar.get(Calendar.MONTH) || mCalendar.get(Calendar.DAY_OF_MONTH) < bCalendar.get(Calendar.DAY_OF_MONTH)){
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * localTimeStamp is read as milliseconds; a null value throws when it is unboxed.
     */
    public Date timeStampToDateDate(String serverDate, Long localTimeStamp){
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTimeInMillis(localTimeStamp);
        return cal.getTime();
    }

    /**
     * Converte un timestamp locale in millisecondi in testo: "Ieri", l'ora se è oggi, altrimenti tipo "03 aprile"
     */
    public String timeStampToStringDateAngelo(long timeStampSeconds) {

        // Converti il timestamp in una data
        Date messageDate = new Date(timeStampSeconds);

        // Ottieni il tempo attuale
        Calendar currentCalendar = Calendar.getInstance();
        // The argument is treated as milliseconds throughout: by Date above and in every
        // comparison below.
        currentCalendar.set(Calendar.DATE,currentCalendar.get(Calendar.DAY_OF_MONTH));

        currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.SECOND, 0);
        currentCalendar.set(Calendar.MILLISECOND, 0);
        Date midnightDate = currentCalendar.getTime();
        long midnightTimeStamp = midnightDate.getTime();

        Calendar yesterdayCalendar = Calendar.getInstance();

        // On day 1 this sets day 0, which the lenient Calendar rolls back to the last day of the
        // previous month.
        yesterdayCalendar.set(Calendar.DAY_OF_MONTH,yesterdayCalendar.get(Calendar.DAY_OF_MONTH)-1);

        yesterdayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        yesterdayCalendar.set(Calendar.MINUTE, 0);
        yesterdayCalendar.set(Calendar.SECOND, 0);
        // Calcola il giorno precedente
        Date yesterdayDate = yesterdayCalendar.getTime();
        long yesterdayTimeStamp = yesterdayDate.getTime();

        // Confronta le date per determinare la data del messaggio
        if (timeStampSeconds >= yesterdayTimeStamp && timeStampSeconds < midnightTimeStamp) {
            // Covers yesterday 00:00 up to, but not including, today 00:00.
            return "Ieri";
        } else if (timeStampSeconds >= midnightTimeStamp){
            return dateTopicTodayWithGMT(messageDate);
        }else {
            return  dateTopicPastWithGMT(messageDate);
        }

    }

    /**
     * stringa di data a stringa particolare formattata, prende localmente il timeZone, se lo devi modificare
     * farlo prima di chiamare la funzione
     */
    public String timeStampToStringTimeStamp(long locTimeStampSeconds) {
        Context mContext = BaseActivity.getLastInstance().getApplicationContext();

        // Follows the device's short date setting, so the output layout differs by locale.
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(mContext);

        // variable of long type
        long localTimeStampMilliseconds = locTimeStampSeconds * 1000;

        // Creating the date instance of Date class
        Date date = new Date(localTimeStampMilliseconds);

        // Converting to String type
        String stringDate = String.valueOf(dateFormat.format(date));

        return stringDate;
    }

    /**
     * Returns a 0-based index using an exact, case-sensitive match on localized names. No match
     * also returns 0, the same as January.
     */
    public int getMonthToIntFromString(String searchedMonth) {

        String[] months=getAllMonths();
        int index=0;
        for(int i=0; i<months.length;i++) {
            if(searchedMonth.equals(months[i])) {
                index=i;
                break;
            }
        }
        return index;
    }
}
