/*
 * Holds two shared static scratch arrays of ten ints and ten longs.
 */
package com.abc.pokerstats;

public class Buffers {
	public final static int[] ints = new int[10];
	public final static long[] longs = new long[10];
}
