// Stand-in for an ExoPlayer internal (obfuscated name, not served by any registry): only the members
// that library-internal dispatcher cases use; no app job runs them.
package p5;

/** Player message: target {@code a}, type {@code c}, payload {@code d}. */
public class d0_2 {
    public interface Target {
        void l(int type, Object payload) throws k_2;
    }

    public Target a;
    public int c;
    public Object d;

    public synchronized void a(boolean processed) {
    }
}
