// Stand-in for an ExoPlayer internal (obfuscated name, not served by any registry): only the members
// that library-internal dispatcher cases use; no app job runs them.
package l6;

/** Progressive media period: the fields its prepare step reads and writes. */
public class p_2 {
    public u5.q_2 G;
    public boolean b0, L, K, N, V;
    public s_2[] I;
    public a7.d_2 B;
    public long T, U;
    public i6.b_2 H;
    public c_2[] J;
    public int O;
    public d_2 M;
    public Object v;
    public g_2.a_2 F;

    public static final class c_2 {
        public boolean b;
    }

    public static final class d_2 {
        public d_2(u5.q_2 seekMap, x_2 tracks, boolean[] trackFlags) {
        }
    }
}
