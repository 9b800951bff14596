// Stand-in for a Firebase datatransport/Crashlytics internal (not served by any registry under this name):
// only the members that library-internal dispatcher cases use; no app job runs them.
package reports;

import android.util.JsonReader;

import java.io.IOException;

/** Crash report JSON transform: an element parser. */
public final class ReportParser {
    public interface ElementParser {
        Object parse(JsonReader reader) throws IOException;
    }

    public static Object readElement(JsonReader reader) throws IOException {
        return null;
    }
}
