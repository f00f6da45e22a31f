/*
 * Four score slots in a static array shared program-wide.
 */
package com.britevo.game;

public class Score {
	public static int[] score = new int[4];
}
