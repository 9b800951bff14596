// Stand-in for Firestore's QuerySnapshot (firebase-firestore is not served by any registry): the
// documents of one collection, iterated with its own iterator class.
package query;

import java.util.Iterator;
import java.util.List;

public class QueryResult implements Iterable<ResultDocument> {
    public final List<ResultDocument> documents;

    public QueryResult(List<ResultDocument> documents) {
        this.documents = documents;
    }

    @Override
    public Iterator<ResultDocument> iterator() {
        return new ResultIterator(documents.iterator());
    }

    public class ResultIterator implements Iterator<ResultDocument> {
        public final Iterator<ResultDocument> it;

        public ResultIterator(Iterator<ResultDocument> it) {
            this.it = it;
        }

        @Override
        public boolean hasNext() {
            return it.hasNext();
        }

        @Override
        public ResultDocument next() {
            return it.next();
        }
    }
}
