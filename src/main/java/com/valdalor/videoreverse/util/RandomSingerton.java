package com.valdalor.videoreverse.util;

import java.util.Random;

/**
 * Holds one random number from 1 to 10, drawn on first use and kept for the whole process, so
 * every screen of one run picks the cross-promotion list the same way.
 */
public class RandomSingerton {
    private static Integer randomInstance;

    public static synchronized int getRandomInstance() {
        if (randomInstance == null) {
            randomInstance = new Random().nextInt(10) + 1;
        }
        return randomInstance;
    }
}
