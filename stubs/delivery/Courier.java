// Stand-in for an ExoPlayer internal (made-up name, not served by any registry): only the members that
// library-internal dispatcher cases use; no app job runs them.
package delivery;

/** Event dispatcher: a parcel (handler and listener) and the event sent to it. */
public final class Courier {
    public static final class Parcel {
        public boolean cancelled;
        public Object payload;
    }

    public interface Receiver {
        void receive(Object payload);
    }
}
