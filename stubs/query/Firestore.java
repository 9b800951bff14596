// Stand-in for Firestore's collection query (firebase-firestore is not served by any registry;
// Firestore is a server): the documents are read from a local JSON file whose path is the system
// property "firestore.documents", shaped {"<collection>": [{field: value, ...}, ...]}. As with the
// real SDK, the listener runs on the main thread; with no file the query fails and it never runs.
package query;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import taskapi.SuccessListener;

public class Firestore {
    public static final String DOCUMENTS_FILE = "firestore.documents";
    private static final Firestore INSTANCE = new Firestore();

    public static Firestore getInstance() {
        return INSTANCE;
    }

    public void get(String collection, Class<?> type, SuccessListener listener) {
        String path = System.getProperty(DOCUMENTS_FILE);
        if (path == null || !new File(path).exists()) {
            return;
        }
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            JSONArray array = root.optJSONArray(collection);
            List<ResultDocument> documents = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                documents.add(new ResultDocument(array.getJSONObject(i), type));
            }
            QueryResult result = new QueryResult(documents);
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        } catch (Exception e) {
            // A file that cannot be read or parsed fails the query like a server error.
        }
    }
}
