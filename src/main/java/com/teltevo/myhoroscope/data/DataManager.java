/*
 * Builds horoscope text, percentage scores and lucky picks from a sign name and a date, and stores
 * nothing. Each result comes from a java.util.Random seeded with a number made by joining a
 * per-method prefix, the sign's code from getTypeZodiac and parts of the date. The same inputs
 * therefore always give the same output. Text entries come from the arrays loaded by init, which
 * must run before any predict method. They are shuffled per sign and year, picked by day, week or
 * month, and passed to SecLib.decode. Week and month averages are built from the daily scores.
 */
package com.teltevo.myhoroscope.data;

import android.content.Context;

import com.teltevo.myhoroscope.R;
import com.teltevo.myhoroscope.sec.SecLib;
import com.teltevo.myhoroscope.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class DataManager {
    private final String TAG = getClass().getSimpleName();
    private static DataManager instance = null;
    private String[] daily;
    private String[] week;
    private String[] month;
    /**
     * Gives eight digits, which are joined into the numeric seeds of the daily and weekly methods.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    /**
     * Selectors for the lucky-pick methods. Besides choosing the pool size, the value is joined
     * into the seed, and any other int, COMPATIBILITY included, draws from a pool of 12.
     */
    public static final int LUCKY_NUMBER = 1;
    public static final int LUCKY_COLOR = 2;
    public static final int COMPATIBILITY = 3;

    private DataManager() {
    }

    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /**
     * Until this runs, daily, week and month are null, and every predict method throws
     * NullPointerException.
     */
    public void init(Context context) {
        daily = context.getResources().getStringArray(R.array.daily);
        week = context.getResources().getStringArray(R.array.week);
        month = context.getResources().getStringArray(R.array.month);
    }

    public String getDailyPredict(Date date, String type) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        // The sign code followed by the four-digit year forms the seed, so the shuffled order
        // stays fixed for a whole year and each day of that year picks a different slot.
        long seed = Long.parseLong(getTypeZodiac(type) + "" + year);
        List<String> list = new ArrayList<>();
        for (String str : daily) {
            list.add(str);
        }
        Collections.shuffle(list, new Random(seed));
        // DAY_OF_YEAR runs from 1 to 366, so the daily array needs at least 367 entries or get
        // throws IndexOutOfBoundsException.
        return SecLib.decode(list.get(cal.get(Calendar.DAY_OF_YEAR)));
    }

    public String getWeekPredict(Date date, String type) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int day = cal.get(Calendar.DAY_OF_WEEK);
        // Moves back to the Monday of the week. Sunday (1) goes back six days, and any other day
        // goes back (day - MONDAY) days; for example, Wednesday (4) goes back 2.
        if (day == Calendar.SUNDAY) {
            cal.add(Calendar.DAY_OF_WEEK, -6);
        } else {
            day = day - Calendar.MONDAY;
            cal.add(Calendar.DAY_OF_WEEK, -day);
        }
        LogUtil.i(TAG, "Date_ " + cal.getTime());
        // The year is taken from the Monday, so a week that spans New Year uses the previous
        // year's shuffle.
        int year = cal.get(Calendar.YEAR);
        long seed = Long.parseLong(getTypeZodiac(type) + "" + year);
        List<String> list = new ArrayList<>();
        for (String str : week) {
            list.add(str);
        }
        Collections.shuffle(list, new Random(seed));
        // The Monday's day of year divided by 7 gives 0 to 52, so the week array needs at least 53
        // entries.
        return SecLib.decode(list.get(cal.get(Calendar.DAY_OF_YEAR) / 7));
    }

    public String getMonthPredict(Date date, String type) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        // MONTH is zero-based (0 to 11), so the month array needs at least 12 entries.
        int month = cal.get(Calendar.MONTH);
        long seed = Long.parseLong(getTypeZodiac(type) + "" + year);
        List<String> list = new ArrayList<>();
        // this.month refers to the field, because the local int month shadows it.
        for (String str : this.month) {
            list.add(str);
        }
        Collections.shuffle(list, new Random(seed));
        return SecLib.decode(list.get(month));
    }


    public int[] getDailyPercent(Date date, String type) {

        int[] result = new int[3];

        int zodiacCode = getTypeZodiac(type);

        // The seed is "4", the sign code, eight date digits and a suffix of 1, 2 or 3. The
        // suffixes give love, money and health separate seeds. With code 11 the seed has twelve
        // digits, which fits in a long. nextInt(90) + 10 keeps each score between 10 and 99.
        long seed = Long.parseLong("4" + zodiacCode + sdf.format(date) + "1");
        Random rand = new Random(seed);
        int love = rand.nextInt(90) + 10;
        result[0] = love;

        seed = Long.parseLong("4" + zodiacCode + "" + sdf.format(date) + "2");
        rand = new Random(seed);
        int money = rand.nextInt(90) + 10;
        result[1] = money;

        seed = Long.parseLong("4" + zodiacCode + "" + sdf.format(date) + "3");
        rand = new Random(seed);
        int health = rand.nextInt(90) + 10;
        result[2] = health;
        return result;
    }

    public int[] getWeekPercent(Date date, String type) {
        Calendar cal = Calendar.getInstance();
        int[] scores = new int[3];
        cal.setTime(date);
        int day = cal.get(Calendar.DAY_OF_WEEK);
        if (day == Calendar.SUNDAY) {
            cal.add(Calendar.DAY_OF_WEEK, -6);
        } else {
            // Same shift back to Monday as in getWeekPredict, so the seven days summed are Monday
            // to Sunday.
            cal.add(Calendar.DAY_OF_WEEK, -(day - Calendar.MONDAY));
        }
        int love = 0, money = 0, health = 0;
        for (int i = 0; i < 7; i++) {
            int[] dayScores = getDailyPercent(cal.getTime(), type);
            love += dayScores[0];
            money += dayScores[1];
            health += dayScores[2];
            cal.add(Calendar.DATE, 1);
        }
        // Integer division truncates, so the average of seven daily scores stays between 10 and
        // 99.
        scores[0] = love / 7;
        scores[1] = money / 7;
        scores[2] = health / 7;
        return scores;
    }

    public int[] getMonthAveragePercent(Date date, String type) {
        Calendar cal = Calendar.getInstance();
        int[] scores = new int[3];
        cal.setTime(date);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Steps back to day 1. lastDay, taken before the move, is the month's real length (28 to
        // 31), so the loop covers each day of the month exactly once.
        cal.add(Calendar.DATE, -(day - 1));
        LogUtil.i(TAG, "getMonthPercent_: " + cal.getTime());
        int love = 0, money = 0, health = 0;
        for (int i = 0; i < lastDay; i++) {
            int[] dayScores = getDailyPercent(cal.getTime(), type);
            love += dayScores[0];
            money += dayScores[1];
            health += dayScores[2];
            cal.add(Calendar.DATE, 1);
        }
        scores[0] = love / lastDay;
        scores[1] = money / lastDay;
        scores[2] = health / lastDay;
        return scores;
    }

    public int[] getMonthPercent(Date date, String name) {

        int[] result = new int[3];
        int zodiacCode = getTypeZodiac(name);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);

        // Scores come straight from a seed of "6", the sign code, the year, the zero-based month
        // and a suffix, with no daily averaging, so they can differ from getMonthAveragePercent
        // for the same month.
        long seed = Long.parseLong("6" + zodiacCode + year + "" + month + "1");
        Random rand = new Random(seed);
        int love = rand.nextInt(90) + 10;
        result[0] = love;

        seed = Long.parseLong("6" + zodiacCode + year + "" + month + "2");
        rand = new Random(seed);
        int money = rand.nextInt(90) + 10;
        result[1] = money;

        seed = Long.parseLong("6" + zodiacCode + year + "" + month + "3");
        rand = new Random(seed);
        int health = rand.nextInt(90) + 10;
        result[2] = health;
        return result;
    }

    public int[] getDailyLucky(Date date, String name, int type) {
        int count = 12;
        // The pool is 0 to 99 for numbers, 0 to 10 for colors and 0 to 11 for any other type.
        // Taking the first three after the shuffle always yields three distinct values.
        if (type == LUCKY_NUMBER) count = 100;
        else if (type == LUCKY_COLOR) count = 11;

        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(i);
        }
        int zodiacCode = getTypeZodiac(name);
        // The prefix "1" here, "2" in the weekly method and "3" in the monthly method keep seeds
        // for the same sign and type apart across periods.
        long seed = Long.parseLong("1" + type + "" + zodiacCode + sdf.format(date));
        Collections.shuffle(list, new Random(seed));
        int[] result = {list.get(0), list.get(1), list.get(2)};

        return result;
    }


    public int[] getWeekLucky(Date date, String name, int type) {
        int count = 12;
        if (type == LUCKY_NUMBER) count = 100;
        else if (type == LUCKY_COLOR) count = 11;

        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(i);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int day = cal.get(Calendar.DAY_OF_WEEK);
        if (day == Calendar.SUNDAY) {
            cal.add(Calendar.DAY_OF_WEEK, -6);
        } else {
            day = day - Calendar.MONDAY;
            cal.add(Calendar.DAY_OF_WEEK, -day);
        }
        LogUtil.i(TAG, "Date_ " + cal.getTime());
        int zodiacCode = getTypeZodiac(name);
        // The seed uses the Monday's date, so every day from Monday to Sunday gets the same three
        // picks.
        long seed = Long.parseLong("2" + type + "" + zodiacCode + sdf.format(cal.getTime()));
        Collections.shuffle(list, new Random(seed));
        int[] result = {list.get(0), list.get(1), list.get(2)};
        return result;
    }

    public int[] getMonthLucky(Date date, String name, int type) {
        int count = 12;
        if (type == LUCKY_NUMBER) count = 100;
        else if (type == LUCKY_COLOR) count = 11;
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(i);
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int zodiacCode = getTypeZodiac(name);
        // The month is zero-based, so the seed has one or two month digits, and the picks stay the
        // same for every day of that month.
        long seed = Long.parseLong("3" + type + "" + zodiacCode + year + "" + month);
        Collections.shuffle(list, new Random(seed));
        int[] result = {list.get(0), list.get(1), list.get(2)};
        return result;
    }

    /*
     * @return [1,2...12]
     * */
    private int getTypeZodiac(String type) {
        // Each of the twelve signs maps to a distinct code from 1 to 12. An unknown name falls
        // back to 1, the same code as aquarius. A null name throws NullPointerException from the
        // string switch.
        switch (type) {
            case Zodiac.ARIES:
                return 2;
            case Zodiac.TAURUS:
                return 11;
            case Zodiac.GEMINI:
                return 5;
            case Zodiac.CANCER:
                return 3;
            case Zodiac.LEO:
                return 6;
            case Zodiac.VIRGO:
                return 12;
            case Zodiac.LIBRA:
                return 7;
            case Zodiac.SCORPIO:
                return 10;
            case Zodiac.SAGITTARIUS:
                return 9;
            case Zodiac.CAPRICORN:
                return 4;
            case Zodiac.AQUARIUS:
                return 1;
            case Zodiac.PISCES:
                return 8;
        }
        return 1;
    }
}
