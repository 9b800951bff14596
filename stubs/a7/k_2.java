// Stand-in for an ExoPlayer internal (obfuscated name, not served by any registry): only the members
// that library-internal dispatcher cases use; no app job runs them.
package a7;

import com.google.android.exoplayer2.util.MimeTypes;

/** MimeTypes, under its obfuscated name. */
public final class k_2 {
    public static boolean f(String mimeType) {
        return MimeTypes.isAudio(mimeType);
    }

    public static boolean g(String mimeType) {
        return MimeTypes.isVideo(mimeType);
    }
}
