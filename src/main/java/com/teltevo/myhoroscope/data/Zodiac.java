/*
 * Holds the twelve lowercase sign names. DataManager switches on these exact values to pick each
 * sign's seed code, and any other string falls back to aquarius's code, so changing a value
 * changes every seeded result.
 */
package com.teltevo.myhoroscope.data;

/*
 * horoscope
 * */
public class Zodiac {
    public static final String ARIES = "aries";
    public static final String TAURUS = "taurus";
    public static final String GEMINI = "gemini";
    public static final String CANCER = "cancer";
    public static final String LEO = "leo";
    public static final String VIRGO = "virgo";
    public static final String LIBRA = "libra";
    public static final String SCORPIO = "scorpio";
    public static final String SAGITTARIUS = "sagittarius";
    public static final String CAPRICORN = "capricorn";
    public static final String AQUARIUS = "aquarius";
    public static final String PISCES = "pisces";
}
