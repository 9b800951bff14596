// Stand-in for firebase-database-collection internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package eb;

import java.util.Iterator;

/** ImmutableSortedSet. */
public class e_2<T> implements Iterable<T> {
    public e_2<T> e(T entry) {
        return this;
    }

    public e_2<T> h(T entry) {
        return this;
    }

    @Override
    public Iterator<T> iterator() {
        return new a_2<>();
    }

    /** Its iterator. */
    public static class a_2<T> implements Iterator<T> {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public T next() {
            throw new java.util.NoSuchElementException();
        }
    }
}
