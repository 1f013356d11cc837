package com.quateren.webfort.issuance.api;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Represents a date used for credential validity and disable periods.
 * <p>
 * The {@link Type} tells how the date is read: the current date, a date
 * that never comes, a specific date, or a date relative to the current date.
 * The month is 1-based (January is 1).
 * 
 * <b><dl><dt>API Usage: </dt><dd>{@link CredentialInput}</dd></dl></b> 
 */
public class QuaterenDate implements Serializable {

	private static final long serialVersionUID = 2755012840612683659L;

    /**
     * Kind of a {@link QuaterenDate}.
     */
    public static class Type implements Serializable {

    	private static final long serialVersionUID = -3049172815662490213L;
    	private int type;

        /**
         * Private, so only the four constants below are built here. A deserialized Type is a new
         * instance, so compare getIntValue rather than identity.
         */
        private Type(int type) {
            this.type = type;
        }

        public static final Type CURRENT_DATE  = new Type(1);
        public static final Type FOR_EVER_DATE = new Type(2);
        public static final Type SPECIFIC_DATE = new Type(3);
        public static final Type RELATIVE_DATE = new Type(4);

        public int getIntValue() {
            return type;
        }
    }

    /**
     * The no-argument constructor leaves type null and every number 0.
     */
    Type type;
    int year;
    int month;
    int day;
    int hour;
    int minute;
    int second;

    /**
     * Creates a new <code>QuaterenDate</code> object.
     */
    public QuaterenDate() {
    }

    /**
     * Creates a {@link Type#SPECIFIC_DATE} with the date and time of the calendar.
     * @param cal date and time
     */
    public QuaterenDate(Calendar cal) {
        // The fields are copied once. Later changes to cal do not reach this object.
        this.type = Type.SPECIFIC_DATE;
        this.year = cal.get(Calendar.YEAR);
        // Calendar.MONTH starts at 0. For example, March is 2 in Calendar and is stored as 3.
        this.month = cal.get(Calendar.MONTH) + 1;
        this.day = cal.get(Calendar.DAY_OF_MONTH);
        // 24-hour clock. For example, 3 PM is stored as 15.
        this.hour = cal.get(Calendar.HOUR_OF_DAY);
        this.minute = cal.get(Calendar.MINUTE);
        this.second = cal.get(Calendar.SECOND);
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * @return month, 1-based
     */
    public int getMonth() {
        return month;
    }

    /**
     * @param month month, 1-based
     */
    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
