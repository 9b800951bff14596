// Stand-in for an ExoPlayer internal (made-up name, not served by any registry): only the members that
// library-internal dispatcher cases use; no app job runs them.
package formats;

/** A concrete extractor. */
public final class DefaultContainerParser implements parsing.ContainerParser {
}
