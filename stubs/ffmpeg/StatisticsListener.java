// Stand-in for mobile-ffmpeg's StatisticsCallback (not served by any registry), under the name the code uses.
package ffmpeg;

public interface StatisticsListener {
    void onStats(EncodeStats stats);
}
