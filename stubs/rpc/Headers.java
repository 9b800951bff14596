// Stand-in for gRPC internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package rpc;

public class Headers {
    public static final Object STRING_MARSHALLER = new Object();
    public int size;

    public byte[] keyBytes(int index) {
        return new byte[0];
    }

    public Object get(Key<?> key) {
        return null;
    }

    public static class Key<T> {
        public Key(String name, Object marshaller) {
        }
    }
}
