/*
 * Holds fixed byte arrays kept in encoded form, one of them empty. Nothing in this class decodes
 * them, and its public constructor does nothing.
 */
package com.zentafen.chaping.SeptemberOne.ui;

public final class EncodedBytes
{

    public static final byte[] encodedA = {8, 41, - 102, - 2, 37, - 116};
    public static final byte[] encodedB = {79, 127, - 41, - 87, 125, - 123, - 87};
    public static final byte[] encodedEmpty = new byte[0];
    public static final byte[] encodedD = {14, 37, - 128, - 80, 63, - 112, - 10, - 35, - 106, 99, 9, 42, - 113, - 22, 32, - 108, - 73, - 39, - 89, 96};
    public static final byte[] encodedE = {14, 37, - 128, - 80, 63, - 112, - 10, - 35, - 106, 107, 5, 43, - 122, - 21, 98, - 112, - 9, - 50};
    public static final byte[] encodedF = {31, 60, - 127, - 21, 19, - 124, - 4, - 49, - 88, 114, 0, 56};

    public EncodedBytes()
    {
    
    }
    
}
