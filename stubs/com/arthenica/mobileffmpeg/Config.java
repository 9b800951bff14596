// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.Config (not served by any registry): hands the
// command to the system's ffmpeg and reports its statistics to the enabled statistics callback.
package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Config {
    private static StatisticsCallback statisticsCallback;

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    /**
     * Unlike mobile-ffmpeg, where this native method runs FFmpeg inside the app process, this stub
     * starts an external ffmpeg process. It fills only time and speed in each Statistics.
     */
    public static int nativeFFmpegExecute(String[] arguments) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-hide_banner", "-nostats", "-progress", "pipe:1", "-y"));
        command.addAll(Arrays.asList(arguments));
        Process process = null;
        try {
            process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            int time = 0;
            double speed = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                int eq = line.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                String key = line.substring(0, eq);
                String value = line.substring(eq + 1).trim();
                try {
                    if (key.equals("out_time_us")) {
                        time = (int) (Long.parseLong(value) / 1000);
                    } else if (key.equals("speed") && value.endsWith("x")) {
                        speed = Double.parseDouble(value.substring(0, value.length() - 1));
                    }
                } catch (NumberFormatException ignored) {
                }
                if (key.equals("progress") && statisticsCallback != null) {
                    statisticsCallback.apply(new Statistics(time, speed));
                }
            }
            return process.waitFor();
        } catch (Exception e) {
            if (process != null) {
                process.destroy();
            }
            return 255;
        }
    }
}
