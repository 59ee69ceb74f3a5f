/*
 * Turns ISO yyyy-MM-dd strings and Date values into display text of day, month name and year, with
 * the month name either in the device's default language or in Indonesian. It also turns a decimal
 * hour count into Indonesian hours-and-minutes text. parseDate and formatDate wrap one static ISO
 * formatter; they print any exception and return null instead of throwing. formatDateString and
 * formatDateStringIndonesian build on parseDate and return their input unchanged when it cannot be
 * parsed.
 */
package com.evrivik.ui;

import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    /**
     * Shared by parseDate, formatDate and getCurrentDate; Locale.US keeps the digits and
     * separators fixed whatever the device language is.
     */
    private static SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private static SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
    /**
     * Indonesian-locale month formatter used by getIndonesianMonthName. It is public, so callers
     * can also format with it directly.
     */
    public static SimpleDateFormat monthNameFormat = new SimpleDateFormat("MMMM",new Locale("id", "IDN"));
    private static String selectedDate;
    private static int defaultDays = 7;

    /**
     * The day comes from String.valueOf, so it has no leading zero, and the month name follows the
     * device's default locale.
     */
    public static void showDateOnView(Calendar calendar, TextView txtView) {

        String currentDateStr = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))
                + " " +
                getMonthName(calendar.getTime()) +
                " " +
                String.valueOf(calendar.get(Calendar.YEAR));

        txtView.setText(currentDateStr);
    }

    /**
     * Re-renders an ISO date as day, month name and year, with an unpadded day.
     */
    public static String formatDateString(String date) {
        Date parsedDate = parseDate(date);
        Calendar calendar = Calendar.getInstance();
        System.out.println("Date: "+date+" "+parsedDate);
        // An unparseable string leaves parsedDate null, and is then shown as it came.
        if (parsedDate == null) return date;
        calendar.setTime(parsedDate);

        return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))
                + " " +
                getMonthName(calendar.getTime())+
                " " +
                String.valueOf(calendar.get(Calendar.YEAR));
    }
    /**
     * Same steps as formatDateString, but the month name comes from the Indonesian formatter.
     */
    public static String formatDateStringIndonesian(String date){
        Date parsedDate = parseDate(date);
        Calendar calendar = Calendar.getInstance();
        System.out.println("Date: "+date+" "+parsedDate);
        if (parsedDate == null) return date;
        calendar.setTime(parsedDate);

        return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))
                + " " +
                getIndonesianMonthName(calendar.getTime())+
                " " +
                String.valueOf(calendar.get(Calendar.YEAR));
    }
    public static String getMonthName(Date date) {
        // A new formatter with no locale argument, so the month name follows the device's current
        // default locale.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("MMMM");
        return simpleDateformat.format(date);
    }
    public static String getIndonesianMonthName(Date date){
        String monthName = "";
        monthName = monthNameFormat.format(date);
        return monthName;
    }

    /**
     * Any failure, including a null argument, is printed and turned into a null result.
     * DateFormat.parse ignores text after a valid leading date.
     */
    public static Date parseDate(String date) {

        Date dateRet = null;
        try {
            dateRet = isoDateFormat.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateRet;
    }

    /**
     * Returns null rather than throwing when formatting fails, for example on a null date.
     */
    public static String formatDate(Date date) {

        String dateStr = null;

        try {
            dateStr = isoDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateStr;
    }

    public static void setSelectedDate(String date) {
        selectedDate = date;
    }

    /**
     * Today's date in ISO yyyy-MM-dd form, read from the shared ISO formatter.
     */
    public static String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        return formatDate(calendar.getTime());
    }
    /**
     * Input must match "yyyy-MM-dd HH:mm:ss". The output is a two-digit day, the Indonesian month
     * name, then the year and HH:mm. On a parse error all three parts stay null, and the text
     * becomes "null null null".
     */
    public static String formatDayMonthTime(String date){
        String result = "";
        SimpleDateFormat inputPattern = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat day = new SimpleDateFormat("dd");
        SimpleDateFormat month = new SimpleDateFormat("yyyy HH:mm");
        String dayPart = null,monthName = null,monthPart = null;
        try {
            Date parseDate = inputPattern.parse(date);
            dayPart = day.format(parseDate);
            monthName = getIndonesianMonthName(parseDate);
            monthPart = month.format(parseDate);
        }catch (ParseException e){
            e.printStackTrace();
        }
        result = dayPart+" "+monthName+" "+monthPart;
        return result;
    }
    /**
     * Like formatDayMonthTime but for plain yyyy-MM-dd input, giving only the two-digit day and
     * Indonesian month name; a parse error gives "null null".
     */
    public static String formatDayMonth(String date){
        String result = "";
        SimpleDateFormat inputPattern = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat day = new SimpleDateFormat("dd");
        String dayPart = null,monthName = null;
        try {
            Date parseDate = inputPattern.parse(date);
            dayPart = day.format(parseDate);
            monthName = getIndonesianMonthName(parseDate);
        }catch (ParseException e){
            e.printStackTrace();
        }
        result = dayPart+" "+monthName;
        return result;
    }
    /**
     * Hours are converted to whole minutes by truncation, so "1.5" gives 90, which is "1 jam 30
     * menit", "2" gives "2 jam", and "0.75" gives "45 menit". Float.parseFloat runs outside the
     * try, so non-numeric text throws to the caller.
     */
    public static String formatHoursMinutes(String laborHours){
        String labourHoursString = "";
        float laborHoursFloat = Float.parseFloat(laborHours);
        int laborHoursInt = (int)(60*laborHoursFloat);
        int hours = laborHoursInt / 60; //since both are ints, you get an int
        int minutes = laborHoursInt % 60;
            try {
                if (laborHoursInt < 60){
                    labourHoursString = laborHoursInt+" menit";
                }else if (laborHoursInt%60 == 0 ){
                    labourHoursString = hours+" jam";
                }else{
                    labourHoursString = hours+" jam "+minutes+" menit";
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        return labourHoursString;
    }

}
