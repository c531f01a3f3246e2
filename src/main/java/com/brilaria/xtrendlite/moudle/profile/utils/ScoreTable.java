/*
 * Maps a count to a 0–100 score for either 13 or 14 questions, using two static lookup tables
 * filled once in the static initializer. lookupScore picks the table by question count and falls
 * back to 0.
 */
package com.brilaria.xtrendlite.moudle.profile.utils;

import java.util.HashMap;

public class ScoreTable {
    public static HashMap<Integer, Integer> table13 = new HashMap<>();
    public static HashMap<Integer, Integer> table14 = new HashMap<>();
    static {
        // Each entry is n*100/N rounded to the nearest integer, e.g. 7 of 13 gives 53.8, stored as
        // 54, and 4 of 14 gives 28.57, stored as 29.
        table13.put(1,8);table13.put(2,15);
        table13.put(3,23);table13.put(4,31);
        table13.put(5,38);table13.put(6,46);
        table13.put(7,54);table13.put(8,62);
        table13.put(9,69);table13.put(10,77);
        table13.put(11,85);table13.put(12,92);table13.put(13,100);
        table14.put(1,7);table14.put(2,14);
        table14.put(3,21);table14.put(4,29);
        table14.put(5,36);table14.put(6,43);
        table14.put(7,50);table14.put(8,57);
        table14.put(9,64);table14.put(10,71);
        table14.put(11,79);table14.put(12,86);
        table14.put(13,93);table14.put(14,100);
    }

    public static int lookupScore(int score, int questionNum){
        // A score of 0, a negative score or one past the table's end is absent from the map, so
        // get returns null and the method returns 0. Any question count other than 13 or 14 also
        // yields 0.
        if(questionNum == 13) return table13.get(score)==null?0:table13.get(score);
        else if(questionNum == 14) return table14.get(score)==null?0:table14.get(score);
        return 0;
    }
}
