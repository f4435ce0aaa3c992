/*
 * Names the shared Buffers arrays as hand and opponent counters; both fields alias them, so a
 * write through either name is seen through the other.
 */
package com.abc.pokerstats;

/**
 * The ten-slot count arrays that the ready-made paths of calculateOdds fill, one per hand type
 * from royal flush to high card. They are the shared Buffers arrays.
 */
public class OddsTables {
    public static final int[] handCounts = Buffers.ints;
    public static final long[] opponentCounts = Buffers.longs;
}
