/*
 * Set operations on search results held as lists of HashMaps that map Long document ids to Long[]
 * offset arrays. Each operation first sums the map sizes with totalSize and treats a zero total as
 * an empty operand. Otherwise it merges each list's maps into one by putAll into that list's first
 * map, so the caller's first map is changed in place and, on a duplicate id, the later map's
 * offsets win. Intersection and phrase intersection return a new single-map list, union returns
 * one input list collapsed to one map, and minus returns a new list holding the first operand's
 * reduced map.
 */
package app.pelrerel.lanera;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.pelrerel.FileUtils;
import app.pelrerel.Logger;

/**
 * Holds only static methods, and none of them keeps state between calls.
 */
public final class HashMapUtils {

    /** Converts contents of hashmap to a String (for debugging) */
    public static String contentsToString(HashMap hashMap) {
        Logger.log(7, "[yxHashMapUtils  --  hashMapContents]", "START");
        // A null or empty map gives the empty string instead of an exception.
        if (hashMap == null || hashMap.isEmpty()) {
            Logger.log(6, "[yxHashMapUtils  --  hashMapContents]", "END",
                       "INFO", "HASHMAP IS EMPTY");
            return "";
        }
        StringBuffer sb = new StringBuffer();
        Long[] offsets = null;
        Iterator iterator = null;
        for (iterator = hashMap.keySet().iterator(); iterator.hasNext();) {

            // Keys must be Long and values Long[], or the casts throw ClassCastException; key 7
            // with offsets {3, 9} appends [DOCID = 7][OFFSETS = [3, 9]], and entries follow
            // HashMap iteration order, which is unspecified.
            Long docId = (Long) iterator.next();
            offsets = (Long[]) hashMap.get(docId);

            sb.append("[DOCID = " + docId + "]" +
                      "[OFFSETS = " + Arrays.toString(offsets) + "]"
                     );
            docId = null;
            offsets = null;
        }
        iterator = null;
        Logger.log(7, "[yxHashMapUtils  --  hashMapContents]", "END");
        return sb.toString();
    }

    /** sums sizes of all hash maps contained in a list */
    public static int totalSize(ArrayList list) {
        // A null or empty list counts as 0, and so does a list of empty maps, which the operations
        // below treat as an empty operand.
        if (list == null || list.isEmpty()) {
            System.out.println("[yxHashMapUtils  --  yxSize] END [SIZE=0]");
            return 0;
        }
        int t = 0;
        HashMap hm = null;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Every element must be a HashMap; maps of sizes 2 and 3 give a total of 5.
            t += ((HashMap) list.get(i)).size();
        }
        hm = null;
        System.out.println("[yxHashMapUtils  --  yxSize] END " +
                           "[SIZE=" + t + "]");
        return t;
    }

    /** Computes an intersection of two lists of HashMaps */
    public static ArrayList intersection(ArrayList l1, ArrayList l2) {
        long b = FileUtils.now();
        ArrayList l = null;
        int x1 = 0;
        int x2 = 0;
        HashMap hm1 = null;
        HashMap hm2 = null;
        int s1 = totalSize(l1);
        int s2 = totalSize(l2);

        // If either operand totals zero, l stays null and null is returned, not an empty list.
        if (s1 > 0 && s2 > 0) {
            l = new ArrayList();
            l.add(new HashMap());
            HashMap hm = null;
            ArrayList rq = null;
            ArrayList bq = null;
            int i = 0;
            // The list with the smaller total drives the matching loop; on equal totals l2 does,
            // so totals 4 and 4 make l2 the rq list.
            if (s1 < s2) {
                rq = l1;
                bq = l2;
            } else {
                rq = l2;
                bq = l1;
            }
            // The first map of each list serves as the accumulator, so the caller's maps are
            // changed, and for a repeated id a later map's offsets replace an earlier one's.
            for (i = 0; i < rq.size(); i++) {
                if (hm1 == null) {
                    hm1 = (HashMap) rq.get(i);
                } else {
                    hm1.putAll((Map) rq.get(i));
                }
                hm = null;
            }
            for (i = 0; i < bq.size(); i++) {
                if (hm2 == null) {
                    hm2 = (HashMap) bq.get(i);
                } else {
                    hm2.putAll((Map) bq.get(i));
                }
                hm = null;
            }
            Long docId = null;
            Iterator iterator = null;
            // An id of the smaller merged map is kept when the other map also has it, with offsets
            // taken from the smaller side; ids {1, 2, 3} against {2, 3, 4} give {2, 3}.
            for (iterator = hm1.keySet().iterator(); iterator.hasNext();) {
                docId = (Long) iterator.next();
                if (hm2.containsKey(docId)) {
                    ((HashMap) l.get(0)).put(
                        docId, (Long[]) hm1.get(docId));
                }
                hm = null;
                hm = null;
                docId = null;
            }
            iterator = null;
        }
        l1 = l2 = null;
        hm1 = hm2 = null;
        System.out.println("[yxHashMapUtils  --  getIntersection] END " +
                           "duration=" + FileUtils.formatElapsed(b));

        return l;
    }

    /** Computes a Phrase Query Intersection */
    public static ArrayList pqIntersection(ArrayList l1, ArrayList l2, boolean ns) {
        long b = FileUtils.now();
        ArrayList l = null;
        int x1 = 0;
        int x2 = 0;
        HashMap hm1 = null;
        HashMap hm2 = null;
        int s1 = totalSize(l1);
        int s2 = totalSize(l2);

        if (s1 > 0 && s2 > 0) {
            l = new ArrayList();
            l.add(new HashMap());
            ArrayList rq = null;
            ArrayList bq = null;
            int i = 0;
            Long docId = null;
            Iterator iterator = null;

            if (s1 < s2) {
                rq = l1;
                bq = l2;
            } else {
                rq = l2;
                bq = l1;
            }
            for (i = 0; i < rq.size(); i++) {
                if (hm1 == null) {
                    hm1 = (HashMap) rq.get(i);
                } else {
                    hm1.putAll((Map) rq.get(i));
                }
            }
            for (i = 0; i < bq.size(); i++) {
                if (hm2 == null) {
                    hm2 = (HashMap) bq.get(i);
                } else {
                    hm2.putAll((Map) bq.get(i));
                }
            }
            HashMap hm = (HashMap) l.get(0);
            int t = 0;
            Long[] po = null;
            Long[] no = null;
            for (iterator = hm1.keySet().iterator(); iterator.hasNext();) {
                docId = (Long) iterator.next();
                if (hm2.containsKey(docId)) {
                    // hm1 always comes from rq, so both conditional pairs resolve to l1's offsets
                    // first and l2's second whichever list is smaller; the argument order follows
                    // the parameters, not the sizes.
                    if (AdjacentLongs.hasAdjacent(
                                (l1 == rq ? (Long[]) hm1.get(docId) : (Long[]) hm2.get(docId)),
                                (l2 == rq ? (Long[]) hm1.get(docId) : (Long[]) hm2.get(docId))
                            )
                       ) {
                        // With ns set only the matching id is recorded, with a null value;
                        // otherwise the value is what findAdjacent returns for the same two
                        // arrays, again with l1's first.
                        if (ns) {
                            hm.put(docId, null);
                        } else {
                            hm.put(docId,
                                   AdjacentLongs.findAdjacent(
                                       (l2 == rq ? (Long[]) hm2.get(docId) : (Long[]) hm1.get(docId)),
                                       (l2 == rq ? (Long[]) hm1.get(docId) : (Long[]) hm2.get(docId))
                                   )
                                  );
                        }
                        po = no = null;
                    }
                }
                docId = null;
            }
            hm = null;
            iterator = null;
        }
        l1 = l2 = null;
        hm1 = hm2 = null;
        System.out.println("[yxHashMapUtils  --  getPQIntersection] END " +
                           "duration=" + FileUtils.formatElapsed(b));

        return l;
    }

    /** Computes HashMap Complement */
    public static ArrayList minus(ArrayList l1, ArrayList l2) {
        if (FileUtils.verbose) {
            System.out.println("[yxHashMapUtils  --  getMinus] START");
        }
        long b = FileUtils.now();
        // l starts as l1, so when either total is zero l1 itself is returned unchanged, including
        // when it is null.
        ArrayList l = l1;
        int x1 = 0;
        int x2 = 0;
        HashMap hm1 = null;
        HashMap hm2 = null;
        int s1 = totalSize(l1);
        int s2 = totalSize(l2);

        if (s1 > 0 && s2 > 0) {
            l = new ArrayList();
            l.add(new HashMap());
            HashMap hm = null;
            Long docId = null;
            Integer docLen = null;
            Iterator iterator = null;
            int i = 0;

            // Merges l1's maps into l1's first map and l2's maps into l2's first map, changing
            // both callers' first maps.
            for (i = 0; i < l1.size(); i++) {
                if (i == 0) {
                    hm1 = (HashMap) l1.get(i);
                } else {
                    hm1.putAll((Map) l1.get(i));
                }
            }
            for (i = 0; i < l2.size(); i++) {
                if (i == 0) {
                    hm2 = (HashMap) l2.get(i);
                } else {
                    hm2.putAll((Map) l2.get(i));
                }
                hm = null;
            }
            // The loop walks hm2's keys while removing from hm1, so the removal does not disturb
            // the iteration; {1, 2, 3} minus {2, 5} leaves {1, 3}.
            for (iterator = hm2.keySet().iterator(); iterator.hasNext();) {
                docId = (Long) iterator.next();
                if (hm1.containsKey(docId)) {
                    hm1.remove(docId);
                }
                docId = null;
            }

            // The reduced map is appended after the empty map added at index 0, so it is the
            // second element of the returned list.
            l.add(hm1);
        }
        hm1 = hm2 = null;
        System.out.println("[yxHashMapUtils  --  getMinus] END duration=" +
                           FileUtils.formatElapsed(b));
        return l;
    }

    /** HashMap Union */
    public static ArrayList union(ArrayList l1, ArrayList l2) {
        long b = FileUtils.now();
        ArrayList l = null;
        int s1 = totalSize(l1);
        int s2 = totalSize(l2);
        HashMap hm = null;

        // When only one side is non-empty, that list is returned as it stands, uncollapsed; when
        // both are empty, l stays null.
        if (s1 > 0 && s2 == 0) {
            l = l1;
        } else if (s1 == 0 && s2 > 0) {
            l = l2;
        } else if (s1 > 0 && s2 > 0) {
            HashMap hm1 = null;

            // The smaller list's maps are merged and poured into the larger list's first map, so
            // the smaller side's offsets win on a duplicate id; on equal totals the else branch
            // pours l2 into l1, and l2's offsets win.
            if (s1 < s2) {
                for (int i = 0; i < l1.size(); i++) {
                    if (i == 0) {
                        hm1 = (HashMap) l1.get(i);
                    } else {
                        hm1.putAll((Map) l1.get(i));
                    }
                    hm = null;
                }
                hm = (HashMap) l2.get(0);
                hm.putAll(hm1);
                int size = 0;

                // merges all further maps of the list into its first one
                if ((size = l2.size()) > 1) {
                    // Each pass removes index 1 and merges it into the first map, so a list of 3
                    // maps runs twice and ends with a single map.
                    for (; size > 1; size--) {
                        hm.putAll((Map) l2.remove(1));
                    }
                }
                l = l2;
            } else {
                for (int i = 0; i < l2.size(); i++) {
                    if (i == 0) {
                        hm1 = (HashMap) l2.get(i);
                    } else {
                        hm1.putAll((Map) l2.get(i));
                    }
                    hm = null;
                }
                hm = (HashMap) l1.get(0);
                hm.putAll(hm1);
                int size = 0;

                // merges all further maps of the list into its first one
                if ((size = l1.size()) > 1) {
                    for (; size > 1; size--) {
                        hm.putAll((Map) l1.remove(1));
                    }
                }
                l = l1;
            }
            l1 = l2 = null;
            hm = hm1 = null;
        }
        // The printed count reads only the first map of the returned list, which holds every
        // result only when both operands were non-empty.
        System.out.println("[yxHashMapUtils  --  getUnion] END " +
                           "[results = " + (l == null ? 0 : ((HashMap) l.get(0)).size()) + "]" +
                           " duration=" + FileUtils.formatElapsed(b));

        return l;
    }

}
