// Stand-in for mobile-ffmpeg's StatisticsCallback (not served by any registry).
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
