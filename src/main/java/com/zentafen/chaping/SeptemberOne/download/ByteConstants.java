/*
 * Holds byte arrays that the download code passes to StringLookup.decode to get header names,
 * separators and log text.
 */
package com.zentafen.chaping.SeptemberOne.download;

public final class ByteConstants {
	/**
	 * Decoded into the response header name whose value writeStream parses for the resume offset.
	 */
	public static final byte[] keyPrimary = new byte[] {47, 35, -128, -21, 41, -114, -19, -124, -101, 102, 2, 43, -117};
	/**
	 * Decoded into the separator that splits that header value; the first piece is the offset.
	 */
	public static final byte[] keySecondary = new byte[] {55, 97, -63, -62};
	public static final byte[] tableLarge = new byte[] {-118, -48, 99, 122, -58, 65, 124, 48, 97, -29, -44, -31, 8, 9, -53, 4, 34, 31, -84, 83, 13, 43, 11, 16, -35, 7, 13, 54, 44, -120, -12, -87, 98, 9, -93, 92, 21, 64, 78, -118, -118, -38, 94, 123, -12, 107, 113, 20, 116, 38};
	public static final byte[] tableMedium = new byte[] {30, 41, -50, -5, 35, -105, -9, -59, -90, 102, 8, 108, -102, -9, 37, -109, -71, -56, -71, 119, 76, 109, -49, -66, 108};
	public static final byte[] emptyBytes = new byte[]{};
	public static final byte[] keyTertiary = new byte[] {41, 24, -113, -8};
}
