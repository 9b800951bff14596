// Stand-in for mobile-ffmpeg's Statistics (not served by any registry): time is the position reached in ms.
package com.arthenica.mobileffmpeg;

public class Statistics {
    private final int time;
    private final double speed;

    public Statistics(int time, double speed) {
        this.time = time;
        this.speed = speed;
    }

    public int getTime() {
        return time;
    }

    public double getSpeed() {
        return speed;
    }
}
