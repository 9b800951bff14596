// Stand-in for a gRPC class under its obfuscated name (not served by any registry under this name): only
// the members that library-internal dispatcher cases use; no app job runs them.
package kc;

/** Managed channel. */
public abstract class j0_2 {
}
