/*
 * Converts a positive int to lower-case roman numerals by greedy recursion over a sorted value
 * table.
 */
package com.prilavik.one.links;

import java.util.TreeMap;

/**
 * Converts a number to lower case roman numerals, To use it you can execute
 * RomanNumerals.toRoman(65), that returns 'lxv'
 */
public class RomanNumerals {
    /**
     * The subtractive pairs (900, 400, 90, 40, 9, 4) are separate entries, so the greedy pick
     * yields "cm" rather than "dcccc".
     */
    final static TreeMap<Integer, String> ROMAN_VALUES = new TreeMap<>();

    static {
        ROMAN_VALUES.put(1000, "m");
        ROMAN_VALUES.put(900, "cm");
        ROMAN_VALUES.put(500, "d");
        ROMAN_VALUES.put(400, "cd");
        ROMAN_VALUES.put(100, "c");
        ROMAN_VALUES.put(90, "xc");
        ROMAN_VALUES.put(50, "l");
        ROMAN_VALUES.put(40, "xl");
        ROMAN_VALUES.put(10, "x");
        ROMAN_VALUES.put(9, "ix");
        ROMAN_VALUES.put(5, "v");
        ROMAN_VALUES.put(4, "iv");
        ROMAN_VALUES.put(1, "i");
    }

    public static String toRoman(int number)
    {
        // For 65, the floor is 50, giving "l"; 15 then takes 10, giving "x"; and 5 matches "v"
        // exactly, so the result is "lxv". Below 1, floorKey returns null and the unboxing throws.
        int floor = ROMAN_VALUES.floorKey(number);
        if ( number == floor ) {
            return ROMAN_VALUES.get(number);
        }
        return ROMAN_VALUES.get(floor) + toRoman(number - floor);
    }

}
