/*
 * Builds the FFmpeg argument arrays for exporting a video slideshow from the editor's bundle, in
 * up to two passes. build scales and pads every clip to one frame size and chains its effect
 * filter. It then concatenates the clips and lays sticker images over them for given time ranges.
 * Its output always carries one audio stream, either the clips' own sound or a silent source.
 * buildMusicMix then mixes the looped music over that first pass's audio and copies its video
 * unchanged. totalDuration reads the same clip list that build uses.
 */
package apps.maxx.multimedia.photovideomaker.ui.process_video;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.StickerData;
import model.VideoSlideItem;

/**
 * The FFmpeg command of the video slideshow's export, from the editor's bundle (keys of
 * app.video.ProcessVideoTask): "VideoInSlideData" (the clips in order with their effects),
 * "stickerDataList" (images over time ranges), "musicPath"/"musicVolume", "videoVolume",
 * "videoQuality" (the short side in px, or 0/1/2 for 480/720/1080) and "videoSlideOutRatio"
 * (0 landscape 16:9, 1 square, 2 portrait 9:16).
 */
public final class VideoSlideCommand {
    /**
     * Output short side in pixels for the quality indices 0, 1 and 2.
     */
    private static final int[] QUALITIES = {480, 720, 1080};

    /**
     * Sum of the clip lengths in milliseconds as durationOf reports them; build divides the same
     * values by 1000 to get seconds. A missing clip list gives 0.
     */
    public static int totalDuration(Bundle bundle) {
        int total = 0;
        for (VideoSlideItem item : clips(bundle)) {
            total += ProcessVideoActivity.durationOf(item.getPath());
        }
        return total;
    }

    @SuppressWarnings("unchecked")
    private static List<VideoSlideItem> clips(Bundle bundle) {
        // A missing key yields an empty list, so callers can loop over the result without a null
        // check.
        Object clips = bundle.getSerializable("VideoInSlideData");
        return clips == null ? new ArrayList<>() : (List<VideoSlideItem>) clips;
    }

    /** FFmpeg's filter for the editor's effect; empty for none. */
    public static String effectFilter(Object effectType) {
        // String.valueOf turns a null effect into "null", which falls to the default. Each filter
        // starts with a comma so it can be appended straight after the format step of a clip's
        // chain.
        switch (String.valueOf(effectType)) {
            case "GRAYSCALE":
                return ",hue=s=0";
            case "SEPIA":
                return ",colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131";
            case "INVERT":
                return ",negate";
            default:
                return "";
        }
    }

    /**
     * The first pass: the clips end to end with their effects and the stickers, and the clips'
     * sound at videoVolume; withClipSound false gives a silent track instead (for clips that have
     * no sound of their own).
     */
    @SuppressWarnings("unchecked")
    public static String[] build(Bundle bundle, String out, boolean withClipSound) {
        List<VideoSlideItem> clips = clips(bundle);
        ArrayList<StickerData> stickers = (ArrayList<StickerData>) bundle.getSerializable("stickerDataList");
        if (stickers == null) {
            stickers = new ArrayList<>();
        }
        // Values below 3 are read as an index into QUALITIES, and negative values are clamped to
        // index 0; larger values are taken as pixels. For example, 1 gives 720 and 1080 stays
        // 1080.
        int quality = bundle.getInt("videoQuality", 720);
        if (quality < QUALITIES.length) {
            quality = QUALITIES[Math.max(0, quality)];
        }
        int ratio = bundle.getInt("videoSlideOutRatio", 0);
        // Rounded down to an even number for yuv420p: 720 gives 1280, 480 gives 853 and then 852,
        // and 1080 gives 1920. With a 720 short side, ratio 0 makes 1280x720, ratio 2 makes
        // 720x1280 and any other ratio makes 720x720.
        int longSide = (quality * 16 / 9) / 2 * 2;
        int width = ratio == 0 ? longSide : quality;
        int height = ratio == 2 ? longSide : quality;

        ArrayList<String> command = new ArrayList<>();
        StringBuilder filter = new StringBuilder();
        StringBuilder concat = new StringBuilder();
        for (int i = 0; i < clips.size(); i++) {
            VideoSlideItem clip = clips.get(i);
            command.add("-i");
            command.add(clip.getPath());
            // Each clip is fitted inside the frame with its aspect kept, padded centred to the
            // exact size, and set to square pixels and 30 fps, so concat receives matching streams
            // labelled [vi].
            filter.append("[").append(i).append(":v]scale=").append(width).append(':').append(height)
                    .append(":force_original_aspect_ratio=decrease,pad=").append(width).append(':').append(height)
                    .append(":(ow-iw)/2:(oh-ih)/2,setsar=1,fps=30,format=yuv420p").append(effectFilter(clip.getGsEffectType()))
                    .append("[v").append(i).append("];");
            // concat takes each segment's labels in turn, [v0][a0][v1][a1], so a clip's audio
            // label must follow its own video label.
            concat.append("[v").append(i).append(']');
            // For a silent clip the anullsrc length is its duration in seconds; for example, 4500
            // ms gives atrim=duration=4.5.
            if (withClipSound) {
                // A clip without sound of its own gets a silent track of its length.
                filter.append(hasAudio(clip.getPath()) ? "[" + i + ":a]aformat=sample_rates=44100:channel_layouts=stereo"
                        : "anullsrc=channel_layout=stereo:sample_rate=44100,atrim=duration=" + ProcessVideoActivity.durationOf(clip.getPath()) / 1000.0)
                        .append("[a").append(i).append("];");
                concat.append("[a").append(i).append(']');
            }
        }
        // With two clips and sound this appends "[v0][a0][v1][a1]concat=n=2:v=1:a=1[vc][ac];".
        // Without sound only [vc] is produced.
        filter.append(concat).append("concat=n=").append(clips.size()).append(":v=1:a=").append(withClipSound ? 1 : 0)
                .append(withClipSound ? "[vc][ac];" : "[vc];");
        // Sticker inputs are numbered after the clip inputs, so with 3 clips the first sticker is
        // input 3.
        int input = clips.size();
        String video = "vc";
        for (int i = 0; i < stickers.size(); i++, input++) {
            StickerData sticker = stickers.get(i);
            // -loop 1 turns the still image into an endless stream; overlay's shortest=1 ends it
            // together with the main video.
            command.add("-loop");
            command.add("1");
            command.add("-i");
            command.add(sticker.getStickerPath());
            // Each sticker is scaled to the whole frame and laid at 0:0 only while t lies between
            // its offsets in seconds. For example, offsets of 2000 and 5500 ms give
            // between(t,2.0,5.5).
            filter.append("[").append(input).append(":v]scale=").append(width).append(':').append(height).append("[s").append(i).append("];")
                    .append('[').append(video).append("][s").append(i).append("]overlay=0:0:shortest=1:enable='between(t,")
                    .append(sticker.getStartOffset() / 1000.0).append(',').append(sticker.getEndOffset() / 1000.0).append(")'[o").append(i).append("];");
            // The next sticker is laid over this result, so later stickers sit on top of earlier
            // ones.
            video = "o" + i;
        }
        String audio;
        if (withClipSound) {
            // This last step scales the concatenated sound by videoVolume and ends without a
            // semicolon.
            filter.append("[ac]volume=").append(bundle.getFloat("videoVolume", 1f)).append("[av]");
            audio = "[av]";
        } else {
            // The silent lavfi source becomes the input after the last sticker. Its audio is
            // mapped as "N:a" without brackets because it is an input stream, not a filter label.
            command.add("-f");
            command.add("lavfi");
            command.add("-i");
            command.add("anullsrc=channel_layout=stereo:sample_rate=44100");
            // Drops the semicolon left by the last video step, because no filter follows it in
            // this case.
            filter.setLength(filter.length() - 1);
            audio = input + ":a";
        }
        // -shortest ends the file with its shortest stream, so the endless silent source cannot
        // run past the video.
        command.addAll(Arrays.asList("-filter_complex", filter.toString(), "-map", "[" + video + "]", "-map", audio,
                "-c:v", "libx264", "-preset", "veryfast", "-c:a", "aac", "-shortest", out));
        return command.toArray(new String[0]);
    }

    /** The second pass, when there is music: the music, looped, at musicVolume over the first pass's sound. */
    public static String[] buildMusicMix(Bundle bundle, String video, String out) {
        // -stream_loop -1 repeats the music without end. amix with duration=first stops at the
        // first pass's audio length, and normalize=0 leaves both volumes unscaled. The video is
        // copied without re-encoding. [0:a] exists because build always writes an audio stream.
        return new String[]{"-i", video, "-stream_loop", "-1", "-i", bundle.getString("musicPath"), "-filter_complex",
                "[1:a]aformat=sample_rates=44100:channel_layouts=stereo,volume=" + bundle.getFloat("musicVolume", 1f)
                        + "[am];[0:a][am]amix=inputs=2:duration=first:dropout_transition=0:normalize=0[a]",
                "-map", "0:v", "-map", "[a]", "-c:v", "copy", "-c:a", "aac", out};
    }

    /**
     * True only when the retriever reports "yes" for the audio-track key.
     */
    private static boolean hasAudio(String path) {
        return "yes".equals(ProcessVideoActivity.metadataOf(path, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
    }

    public static boolean hasMusic(Bundle bundle) {
        String musicPath = bundle.getString("musicPath", "");
        return musicPath != null && !musicPath.isEmpty();
    }
}
