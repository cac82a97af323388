package com.galretor;

/**
 * Complex number with int parts, as MathActivity asks about them.
 */
public class Complex
{
    private int re;
    private int im;

    public Complex(int re, int im)
    {
        this.re = re;
        this.im = im;
    }

    public int getRe()
    {
        return re;
    }

    public int getIm()
    {
        return im;
    }

    public Complex add(Complex other)
    {
        return new Complex(re + other.re, im + other.im);
    }

    public Complex sub(Complex other)
    {
        return new Complex(re - other.re, im - other.im);
    }

    public Complex mul(Complex other)
    {
        return new Complex(re * other.re - im * other.im, re * other.im + im * other.re);
    }

    public Complex getConjugate()
    {
        return new Complex(re, -im);
    }

    /**
     * Like Fraction, this overloads rather than overrides equals(Object).
     */
    public boolean equals(Complex c)
    {
        return (c.re == re) && (c.im == im);
    }

    /**
     * "3 + 2i", "3 - 2i": every value reads differently.
     */
    public String toString()
    {
        return (im < 0) ? re + " - " + (-im) + "i" : re + " + " + im + "i";
    }
}
