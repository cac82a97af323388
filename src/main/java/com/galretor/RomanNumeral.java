/*
 * Writes a positive int as a Roman numeral by greedy subtraction over a descending table of values
 * and their letters.
 */
package com.galretor;

/**
 * A positive int written as a standard Roman numeral, such as 14 as XIV.
 */
public class RomanNumeral
{
    /**
     * VALUES and LETTERS are parallel; subtractive pairs such as 900 and 4 are entries of their
     * own, so greed yields CM and IV.
     */
    private static final int[] VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] LETTERS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
    private int value;

    public RomanNumeral(int value)
    {
        this.value = value;
    }

    public String toString()
    {
        StringBuilder roman = new StringBuilder();
        int rest = value;
        for (int i = 0; i < VALUES.length; i++) {
            // For 14, X leaves 4 and IV leaves 0, giving XIV; zero or a negative value gives "".
            while (rest >= VALUES[i]) {
                roman.append(LETTERS[i]);
                rest -= VALUES[i];
            }
        }
        return roman.toString();
    }
}
