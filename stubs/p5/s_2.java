// Stand-in for an ExoPlayer internal (obfuscated name, not served by any registry): only the members
// that library-internal dispatcher cases use; no app job runs them.
package p5;

/** Format: only the fields that are read, and the 29-value constructor. */
public class s_2 {
    public Object q;
    public Object r;
    public Object s;
    public Object t;
    public int u;
    public Object v;
    public f6.a_2 w;
    public Object x;
    public String y;
    public Object z;
    public Object A;
    public Object B;
    public Object C;
    public Object D;
    public Object E;
    public Object F;
    public Object G;
    public Object H;
    public Object I;
    public Object J;
    public Object K;
    public Object L;
    public Object M;
    public Object N;
    public Object O;
    public Object P;
    public Object Q;
    public Object R;
    public Object S;
    public s_2(Object q, Object r, Object s, Object t, int u, Object v, f6.a_2 w, Object x, String y, Object z, Object A, Object B, Object C, Object D, Object E, Object F, Object G, Object H, Object J, Object I, Object K, Object L, Object M, Object N, Object O, Object P, Object Q, Object R, Object S) {
    }

    public s_2 a(Object drmInitData, f6.a_2 metadata) {
        return this;
    }
}
