/*
 * Checks Utils' day/month/year date text, its date validation, today's midnight date and the
 * whole-day interval between two dates.
 */
package com.example.felipe.professorapp.utils;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UtilsTest {

    /**
     * Gives the moment that lies the given number of days before now, keeping the current time of
     * day; a negative count gives a future day.
     */
    private static Date diasAtras(int dias) {
        Calendar dia = Calendar.getInstance();
        dia.add(Calendar.DATE, -dias);
        return dia.getTime();
    }

    @Test
    public void datesAreWrittenAndReadAsDayMonthYear() {
        Calendar dia = Calendar.getInstance();
        // Clearing zeroes the time fields, so the millisecond value matches the midnight date that
        // parsing gives.
        dia.clear();
        dia.set(2026, Calendar.MARCH, 5);
        assertEquals("05/03/2026", Utils.getDataFormatada(dia.getTime()));
        assertEquals("", Utils.getDataFormatada(null));
        assertEquals(dia.getTimeInMillis(), Utils.setStringToDate("05/03/2026").getTime());
        // Impossible days such as 31 February give null instead of rolling into March.
        assertNull(Utils.setStringToDate("31/02/2026"));
        assertNull(Utils.setStringToDate("ontem"));
        assertNull(Utils.setStringToDate(null));
    }

    @Test
    public void onlyARealCalendarDateInFullFormIsValid() {
        // 2024 is a leap year and 2026 is not, so only the first 29 February is valid.
        // Single-digit parts and dates without slashes are rejected.
        assertTrue(Utils.dataValida("29/02/2024"));
        assertFalse(Utils.dataValida("29/02/2026"));
        assertFalse(Utils.dataValida("32/01/2026"));
        assertFalse(Utils.dataValida("5/3/2026"));
        assertFalse(Utils.dataValida("05032026"));
        assertFalse(Utils.dataValida(""));
        assertFalse(Utils.dataValida(null));
    }

    @Test
    public void todayIsAtMidnightAndTheIntervalCountsWholeDaysUpToIt() {
        Calendar hoje = Calendar.getInstance();
        hoje.setTime(Utils.getToday());
        // The sum is zero only when hour, minute, second and millisecond are all zero.
        assertEquals(0, hoje.get(Calendar.HOUR_OF_DAY) + hoje.get(Calendar.MINUTE) + hoje.get(Calendar.SECOND) + hoje.get(Calendar.MILLISECOND));
        assertEquals(Utils.getDataFormatada(new Date()), Utils.getDataFormatada(Utils.getToday()));
        for (int dias : new int[]{0, 1, 3, 4, 5, 40, 200}) {
            // Formatting and then parsing drops the time of day, so a lesson three days ago at
            // midnight counts as exactly 3 days.
            Date aula = Utils.setStringToDate(Utils.getDataFormatada(diasAtras(dias)));
            assertEquals(dias, Utils.getDaysInterval(aula, Utils.getToday()));
        }
        // A day two days ahead gives -2, so the interval is signed.
        assertEquals(-2, Utils.getDaysInterval(Utils.setStringToDate(Utils.getDataFormatada(diasAtras(-2))), Utils.getToday()));
    }
}
