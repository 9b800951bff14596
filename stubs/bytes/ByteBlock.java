// Stand-in for protobuf internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package bytes;

public final class ByteBlock {
    public static final ByteBlock EMPTY = new ByteBlock();
}
