/*
 * Holds an int fraction; the two-argument constructor reduces it with Euclid's gcd, and each
 * arithmetic method returns a new reduced Fraction. toFraction parses text such as "3/4" or "5".
 */
package com.galretor;

import android.util.Log;

public class Fraction
{
	private static String TAG = Fraction.class.getSimpleName();
    private int numerator;
    private int denominator;
    
    /**
     * Euclid's recursion, e.g. gcd(6,8) becomes gcd(8,6), then gcd(6,2), then gcd(2,0), which is
     * 2.
     */
    public int gcd(int m, int n) 
    {
        return n != 0 ? gcd(n, m % n) : m;
    }
    
    public Fraction (){
    	numerator = 0;
    	denominator = 1;
    }
    
    public Fraction (int value){
    	numerator = value;
    	denominator = 1;
    }
    
    
    /**
     * Fraction(6,8) becomes 3/4, and Fraction(0,5) becomes 0/1 since gcd is 5. gcd(0,0) is 0, so
     * (0,0) throws ArithmeticException.
     */
    public Fraction(int n, int d)
    {
        numerator = n / gcd(n, d);
        denominator = d / gcd(n, d);
    }

    int getNumerator()
    {
    	return numerator; 
    }

    int getDenominator()
    {
    	return denominator;
    }
    
    public Fraction div(Fraction other)
    {
         return new Fraction((numerator * other.denominator), (denominator * other.numerator));
    }

    public Fraction mult(Fraction other)
    {
        return new Fraction((numerator * other.numerator), (denominator * other.denominator));
    }

    public Fraction sub(Fraction other)
    {
        return new Fraction((numerator * other.denominator) - (denominator * other.numerator), 
        					(denominator * other.denominator));
    }

    public Fraction add(Fraction other)
    {
        return new Fraction((numerator * other.denominator) + (denominator * other.numerator), 
        					(denominator * other.denominator));
    }

    public String toString()
    {
        // A denominator of 1 prints as a whole number.
        return (denominator == 1) ? Integer.toString(numerator) :
               Integer.toString(numerator) + "/" + Integer.toString(denominator);
    }

    public boolean equals (Fraction f)
    {
    	return ((f.denominator == denominator) && (f.numerator == numerator));
    }
    
    /**
     * Splits on runs of spaces and slashes: "3/4" and "3 4" give two tokens, "5" gives one, and
     * any other count gives 0. Non-numeric tokens make Integer.valueOf throw
     * NumberFormatException.
     */
    public static Fraction toFraction (String phrase)
    {
    	Log.d (TAG, phrase);
    	Fraction f = new Fraction();

    	// Se toman el caracter '/' y el espacio como delimitadores de palabras
    	String delims = "[ /]+";

    	if (phrase.isEmpty())
    	{
    		f=new Fraction();	
    	}
    	else
    	{
    		String[] tokens = phrase.split(delims);
    		if (tokens.length == 2)
    			f = new Fraction (Integer.valueOf(tokens[0]), Integer.valueOf(tokens[1]));	
    		else if (tokens.length == 1)
    			f = new Fraction (Integer.valueOf(tokens[0]));	
    		else
    			f= new Fraction();
    		
    	}
    	Log.d (TAG, f.toString());
    	
    	return f;
    }
}
