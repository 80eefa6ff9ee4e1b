package com.selmevo.daimokupro;

/**
 * Data binding property ids that the code names, with the numbers the bindings compare against
 * (CounterBinding watches the counter view model's properties under these ids).
 */
public class BR {
    public static final int count = 24;
    public static final int date = 27;
    public static final int hours = 40;
    public static final int minutes = 56;
    public static final int seconds = 76;
    public static final int withinLimit = 9;
}
