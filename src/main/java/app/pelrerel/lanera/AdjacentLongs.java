/*
 * Finds values in one sorted Long array that are exactly one greater than a value in another. Both
 * methods walk the shorter array and binary-search the longer one from a lower bound that only
 * moves forward, so both inputs must be sorted ascending for the searches to hold.
 */
package app.pelrerel.lanera;

import java.util.Arrays;

public final class AdjacentLongs {

	/**
	 * Returns the right-array values equal to some left value plus one, or null when either input
	 * is empty or nothing matches.
	 */
	public static Long[] findAdjacent(final Long[] left, final Long[] right) {
		if (left == null || left.length == 0)
			return null;
		if (right == null || right.length == 0)
			return null;
		Long[] larger;
		final Long[] adjacent = new Long[Math.min(left.length, right.length)];
		Long[] smaller;
		int j, q;
		boolean L2RIsSmaller = true;
		q = 0;
		int i, y = 0;
		// The shorter array drives the loop; with equal lengths left does, so left + 1 is searched
		// in right, otherwise right - 1 is searched in left.
		if (right.length < left.length) {
			smaller = right;
			larger = left;
			L2RIsSmaller = false;
		} else {
			smaller = left;
			larger = right;
		}
		final int length2 = smaller.length;
		final int length3 = larger.length;
		for (j = 0; j < length2; j++) {
			i = Arrays.binarySearch(larger, q, length3,
					L2RIsSmaller ? smaller[j].longValue() + 1 : smaller[j].longValue() - 1);
			if (i < 0) {
				// A miss returns -(insertion point) - 1, so abs(i + 1) is the insertion point.
				// Example: left {3,7}, right {4,9}: 4 hits index 0, q = 1; 8 misses with -2, q =
				// 1; result {4}.
				q = Math.abs(i + 1);
			} else {
				q = i + 1;
				// Both branches store the right-array value of the pair: smaller + 1 when left is
				// smaller, the element itself when right is.
				adjacent[y] = new Long(L2RIsSmaller ? smaller[j].longValue() + 1 : smaller[j].longValue());
				y++;
			}
			if (q >= length3)
				break;
		}
		if (y < 1)
			return null;
		else
			return Arrays.copyOf(adjacent, y);
	}

	/**
	 * Same search as findAdjacent, but returns true at the first pair found instead of collecting
	 * them.
	 */
	public static boolean hasAdjacent(final Long[] left, final Long[] right) {
		if (left == null || left.length == 0)
			return false;
		if (right == null || right.length == 0)
			return false;
		final int length1 = left.length;
		final int length2 = right.length;
		int i;
		int p = 0;
		int q = 0;
		if (length1 < length2) {
			for (i = 0; i < length1; i++) {
				p = Arrays.binarySearch(right, q, length2, left[i].longValue() + 1);
				if (p > -1)
					return true;
				// Adding one to a negative miss result and taking abs gives the insertion point,
				// where the next search starts.
				p++;
				q = Math.abs(p);
				if (q >= length2)
					break;
			}
		} else {
			for (i = 0; i < length2; i++) {
				p = Arrays.binarySearch(left, q, length1, right[i].longValue() - 1);
				if (p > -1)
					return true;
				p++;
				q = Math.abs(p);
				if (q >= length1)
					break;
			}
		}
		return false;
	}
}
