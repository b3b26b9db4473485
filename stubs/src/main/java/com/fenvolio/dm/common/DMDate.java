package com.fenvolio.dm.common;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Stand-in for the framework the client was written on: a calendar date without time, written
 * and parsed as yyyy-MM-dd.
 */
public class DMDate implements Serializable, Comparable
{
    private static final long serialVersionUID = 1L;

    private final LocalDate date;

    /**
     * @param text the date as yyyy-MM-dd
     */
    public DMDate(String text)
    {
        this.date = LocalDate.parse(text);
    }

    /**
     * @param year the year
     * @param month the month, 1 to 12
     * @param day the day of the month
     */
    public DMDate(int year, int month, int day)
    {
        this.date = LocalDate.of(year, month, day);
    }

    /**
     * @return the date at midnight in the default time zone
     */
    public Calendar toCalendar()
    {
        return new GregorianCalendar(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
    }

    /**
     * @return -1, 0 or 1 as this date is before, on or after the other
     */
    public int compareTo(Object other)
    {
        return Integer.signum(date.compareTo(((DMDate) other).date));
    }

    public boolean equals(Object other)
    {
        return other instanceof DMDate && date.equals(((DMDate) other).date);
    }

    public int hashCode()
    {
        return date.hashCode();
    }

    /**
     * @return the date as yyyy-MM-dd
     */
    public String toString()
    {
        return date.toString();
    }
}
