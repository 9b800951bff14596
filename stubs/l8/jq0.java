// Stand-in for a Firestore internal (obfuscated name, not served by any registry): only the members that
// library-internal dispatcher cases use; no app job runs them.
package l8;

/** Reference set: its two sorted sets. */
public final class jq0 {
    public Object r;
    public Object s;
}
