/*
 * Converts media playback positions between milliseconds, clock-style text and a 0 to 100 progress
 * value. The last two methods are rough inverses of each other, and both round down to whole
 * seconds.
 */
package com.britenia.hollyquran.HellperClass;

public class Utilities {

    public Utilities() {
    }

    /**
     * Hours appear only when nonzero, and only seconds are padded; for example, 65,000 ms gives
     * "1:05" and 3,725,000 ms gives "1:2:05".
     */
    public String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString;

        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        if (hours > 0) {
            finalTimerString = hours + ":";
        }

        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        finalTimerString = finalTimerString + minutes + ":" + secondsString;

        return finalTimerString;
    }


    /**
     * Both durations are cut to whole seconds before dividing, so 30,500 of 120,000 ms gives
     * 30/120, which is 25. A zero total yields NaN or infinity as a double, which intValue turns
     * into 0 or Integer.MAX_VALUE.
     */
    public  int getProgressPercentage(long currentDuration, long totalDuration) {
        Double percentage = (double) 0;

        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);

        percentage = (((double) currentSeconds) / totalSeconds) * 100;

        return percentage.intValue();
    }

    /**
     * Reverses getProgressPercentage: progress 25 of 120,500 ms becomes 120 s, then 30 s, returned
     * as 30,000 ms.
     */
    public int progressToTimer(int progress, int totalDuration) {
        int currentDuration;
        totalDuration = totalDuration / 1000;
        currentDuration = (int) ((((double) progress) / 100) * totalDuration);

        return currentDuration * 1000;
    }
}
