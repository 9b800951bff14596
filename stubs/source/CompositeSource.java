// Stand-in for an ExoPlayer internal (made-up name, not served by any registry): only the members that
// library-internal dispatcher cases use; no app job runs them.
package source;

/** Composite media source: a child entry and the caller that prepares it. */
public abstract class CompositeSource {
    public static final class ChildEntry {
        public Object id;
        public Object source;
    }

    public interface SourceCaller {
    }

    public void prepareChild(Object id, Object source, SourceCaller caller) {
    }
}
