package com.teltevo.myhoroscope.model;

/**
 * Holds the text fields that describe one zodiac sign.
 */
public class Characteristic {

    /**
     * The sign.
     */
    private String sign;

    /**
     * The date.
     */
    private String date;

    /**
     * The element.
     */
    private String element;

    /**
     * The property.
     */
    private String property;

    /**
     * The color.
     */
    private String color;

    /**
     * The precious.
     */
    private String precious;

}
