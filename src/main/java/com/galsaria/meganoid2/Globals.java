package com.galsaria.meganoid2;

import com.badlogic.gdx.Gdx;
import com.galsaria.utils.Local;

import java.util.Random;

/**
 * Handles generic Constants, simple
 * and global functions
 */

public class Globals {
    /**
     * Last xorshift state word. fillRandomTable resets it to 1, so equal seeds rebuild the same
     * table.
     */
    static int randw = 1;
    public static boolean isIOS = false, isDesktop = false, isAndroid = false, isAndroidTV = false, isAndroidOnChrome = false;
    public static boolean DEBUGGING = true;
    public static final String gameVersion = "3.0.1";
    public static String[] consoleLog = new String[1024];
    public static int consoleLogTop = consoleLog.length - 1;
    public static double[] cosTable = new double[360];
    public static double[] sinTable = new double[360];
    public static Random randomGenerator = new Random();
    private static int[] randomTable = new int[60000];//pregenerated list of randoms, for consistent inputs
    public static int randomNextInt;//next value from randomTable
    public static boolean useSeededRandom = true;

    public final static int RIGHT = 1;
    public final static int UP = 0;
    public final static int LEFT = 3;
    public final static int DOWN = 2;

    /**
     * Writes to the platform log only while DEBUGGING, but always to the in-game console log.
     */
    public static final void debug(String _msg) {
        if (DEBUGGING){
            Gdx.app.log("opdebug", _msg);
        }
        addLog(_msg);
    }

    public static final void append(String _msg) {
        consoleLog[(consoleLog.length - 1)] = consoleLog[(consoleLog.length - 1)] + _msg;
    }

    /** preset constant values by defining sine/cosine values and createing consistent random list **/
    public static final void initGlobals() {
        // Seeds come from the unseeded generator, so the table differs per launch. A run replays
        // only if the table is refilled with the same three seeds.
        fillRandomTable(getRandomForcedUnseeded(3000), getRandomForcedUnseeded(3000), getRandomForcedUnseeded(3000));

        for (int i = 0; i < 360; i++) {
            cosTable[i] = Math.cos(Math.toRadians(i));
            sinTable[i] = Math.sin(Math.toRadians(i));
        }
    }

    /** get cosine **/
    public static final double getCos(int _i) {
        // The index must be non-negative. 360 maps back to 0, and 725 maps to 5.
        return cosTable[_i % 360];
    }

    /** get sine **/
    public static final double getSin(int _i) {
        return sinTable[_i % 360];
    }

    /**
     * fill the random table using an xorshift generator
     ***/
    public static void fillRandomTable(int sx, int sy, int sw) {
        // Resetting randw here and randomNextInt below makes both the table and the read position
        // depend only on the three seeds.
        randw = 1;

        int i = 0;
        while (i < randomTable.length) {
            int t = sx;

            t ^= t << 11;
            t ^= t >> 8;

            sx = sy;
            sy = sw;
            sw = randw;

            randw = t ^ (randw ^ (randw >> 19));

            randomTable[i] = randw;
            i++;
        }
        randomNextInt = 0;
    }

    /** return next random number from randomTable.
     * if you need consistent pseudo ramdomness, use this
     ***/
    public static int getRandomSeeded(int _max) {
        int r = (randomTable[randomNextInt] % _max);//if set to 0 for _max, error in Android
        randomNextInt++;
        if (randomNextInt == randomTable.length) randomNextInt = 0;
        return r;
    }

    /** calls getRandomSeeded, if previously enabled.
     * enables predictable pseudo random numbers
     ***/
    public static int getRandom(int _max) {
        // Seeded mode is on by default, so every caller, FX included, draws from one shared
        // sequence and the order of calls decides each value.
        if (useSeededRandom) {
            return getRandomSeeded(_max);
        } else {
            return randomGenerator.nextInt(_max);
        }
    }

    /** returns true random value **/
    public static int getRandomForcedUnseeded(int _max) {
        return randomGenerator.nextInt(_max);
    }


    public static final void addLog(String _s) {
        // The pattern is a regex, so the bar is escaped. Each segment becomes its own line, and
        // split drops trailing empty segments.
        String[] list = _s.split("\\|");

        for (int i = 0; i < list.length; i++) {
            addLogLine(list[i]);
        }
    }

    public static final void addLogLine(String _s) {
        // Shifts every entry toward index 0 and drops the oldest, so each added line copies the
        // whole 1024-entry array.
        for (int i = 1; i < consoleLog.length; i++) {
            consoleLog[i - 1] = consoleLog[i];
        }
        consoleLog[(consoleLog.length - 1)] = _s;
    }

    public static final String getLog(int _i) {
        return consoleLog[_i];
    }

    public static final void clearLog() {
        for (int i = 0; i < consoleLog.length; i++) {
            consoleLog[i] = "";
        }
    }

    public static final void fetchLocalization() {
        Local.get("variablename");
    }
}
