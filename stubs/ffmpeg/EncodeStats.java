// Stand-in for mobile-ffmpeg's Statistics (not served by any registry): time is the position reached in ms.
package ffmpeg;

public class EncodeStats {
    public int time;
    public double speed;
}
