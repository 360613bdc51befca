package com.prilavik.one.links;

/**
 * Converts a number to a string representation based on lower case letters, To use it you can execute
 * ColumnNames.toLetters(65), that returns 'bm'
 */
public class ColumnNames {
    /**
     * Bijective base 26 with no zero digit. Example: 27 gives "aa", and 26 gives "z". Zero or
     * negative input yields an empty string.
     */
    public static String toLetters(int number)
    {
        StringBuilder sb = new StringBuilder();
        while ( number > 0 )
        {
            // Shifting to 0-based first makes 26 map to 'z' instead of carrying into "ba".
            number--;
            int remainder = number%26;
            char digit = (char) (remainder + 97);
            sb.insert(0,digit);
            number = (number - remainder)/26;
        }
        return sb.toString();
    }
}
