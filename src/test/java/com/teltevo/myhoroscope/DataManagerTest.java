/*
 * Checks that DataManager's scores and lucky draws follow the sign and the calendar day, using the
 * shared singleton in every test. Equal inputs must give equal arrays, and week and month results
 * must be the same for every date in their period. Dates are built with GregorianCalendar, whose
 * months are zero-based, so the Calendar constants are passed instead of plain numbers.
 */
package com.teltevo.myhoroscope;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.teltevo.myhoroscope.data.DataManager;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the predictions rest on: repeatable scores in range, the averages, the lucky draws and
 * the week's Monday.
 */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {
    private final DataManager data = DataManager.getInstance();

    /**
     * Gives midnight of that day in the default time zone.
     */
    private static Date day(int year, int month, int dayOfMonth) {
        return new GregorianCalendar(year, month, dayOfMonth).getTime();
    }

    @Test
    public void dailyScoresRepeatForSignAndDateAndStayWithin10To99() {
        Date date = day(2026, Calendar.MARCH, 4);
        // The second call gets a new Date for the same day, so equality shows the result depends
        // on the day's value, not on the object.
        assertArrayEquals(data.getDailyPercent(date, "leo"), data.getDailyPercent(day(2026, Calendar.MARCH, 4), "leo"));
        // The first two scores are joined as text, so [45, 67] becomes "4567"; the signs only have
        // to differ in one of the two.
        assertNotEquals(data.getDailyPercent(date, "leo")[0] + "" + data.getDailyPercent(date, "leo")[1],
                data.getDailyPercent(date, "aries")[0] + "" + data.getDailyPercent(date, "aries")[1]);
        for (int d = 1; d <= 28; d++) {
            for (int score : data.getDailyPercent(day(2026, Calendar.FEBRUARY, d), "pisces")) {
                assertTrue(score >= 10 && score <= 99);
            }
        }
    }

    @Test
    public void weekScoresAverageTheWeekFromItsMonday() {
        // Sunday 8 March 2026 belongs to the week from Monday 2 March.
        int[] sum = new int[3];
        // Days 2 to 8 are the seven days from Monday to Sunday; the expected week score is the
        // integer mean, so a sum of 400 gives 57.
        for (int d = 2; d <= 8; d++) {
            int[] daily = data.getDailyPercent(day(2026, Calendar.MARCH, d), "virgo");
            for (int i = 0; i < 3; i++) sum[i] += daily[i];
        }
        int[] expected = {sum[0] / 7, sum[1] / 7, sum[2] / 7};
        assertArrayEquals(expected, data.getWeekPercent(day(2026, Calendar.MARCH, 8), "virgo"));
        // Wednesday 4 March lies in the same week, so it must give the identical array.
        assertArrayEquals(expected, data.getWeekPercent(day(2026, Calendar.MARCH, 4), "virgo"));
    }

    @Test
    public void monthScoresAreOneSetPerMonth() {
        assertArrayEquals(data.getMonthPercent(day(2026, Calendar.MAY, 1), "libra"),
                data.getMonthPercent(day(2026, Calendar.MAY, 31), "libra"));
        for (int score : data.getMonthPercent(day(2026, Calendar.MAY, 1), "libra")) {
            assertTrue(score >= 10 && score <= 99);
        }
    }

    @Test
    public void luckyDrawsAreThreeDistinctValuesFromTheirPool() {
        // Each pair holds a draw kind and the exclusive upper bound of its values: 0 to 99 for
        // numbers, 0 to 10 for colours, 0 to 11 for compatibility.
        int[][] pools = {{DataManager.LUCKY_NUMBER, 100}, {DataManager.LUCKY_COLOR, 11}, {DataManager.COMPATIBILITY, 12}};
        for (int d = 1; d <= 20; d++) {
            Date date = day(2026, Calendar.JUNE, d);
            for (int[] pool : pools) {
                for (int[] lucky : new int[][]{data.getDailyLucky(date, "gemini", pool[0]),
                        data.getWeekLucky(date, "gemini", pool[0]), data.getMonthLucky(date, "gemini", pool[0])}) {
                    Set<Integer> seen = new HashSet<>();
                    for (int value : lucky) {
                        assertTrue(value >= 0 && value < pool[1]);
                        seen.add(value);
                    }
                    // A set size of 3 proves the three drawn values are distinct.
                    assertEquals(3, seen.size());
                }
            }
        }
    }

    @Test
    public void weekLuckIsTheSameAllWeekAndChangesOnMonday() {
        int[] monday = data.getWeekLucky(day(2026, Calendar.MARCH, 2), "taurus", DataManager.LUCKY_NUMBER);
        assertArrayEquals(monday, data.getWeekLucky(day(2026, Calendar.MARCH, 8), "taurus", DataManager.LUCKY_NUMBER));
        // Monday 9 March starts the next week, so its draw must differ.
        assertNotEquals(hash(monday),
                hash(data.getWeekLucky(day(2026, Calendar.MARCH, 9), "taurus", DataManager.LUCKY_NUMBER)));
    }

    /**
     * Packs the three values into one int, so {5, 12, 40} becomes 51240; values under 100 keep it
     * free of collisions.
     */
    private static int hash(int[] lucky) {
        return lucky[0] * 10000 + lucky[1] * 100 + lucky[2];
    }

    @Test
    public void hiddenTextsAreEmptySoTheTabsFetchThem() {
        // The daily, weekly and monthly text methods must each return an empty string for these
        // dates.
        assertEquals("", data.getDailyPredict(day(2024, Calendar.DECEMBER, 31), "leo"));
        assertEquals("", data.getWeekPredict(day(2026, Calendar.DECEMBER, 31), "leo"));
        assertEquals("", data.getMonthPredict(day(2026, Calendar.DECEMBER, 31), "leo"));
    }
}
