// Stand-in for a gRPC class under its obfuscated name (not served by any registry under this name): only
// the members that library-internal dispatcher cases use; no app job runs them.
package kc;

/** Status; {@code e} is OK. */
public final class z0_2 {
    public static final z0_2 e = new z0_2();
}
