// Stand-in for an ExoPlayer internal (obfuscated name, not served by any registry): only the members
// that library-internal dispatcher cases use; no app job runs them.
package l8;

/** Decoder counters (used only as a monitor). */
public final class zv1 {
}
