// Stand-in for Firestore's QueryDocumentSnapshot (firebase-firestore is not served by any
// registry): one document read from the stand-in's JSON file; toObject() fills a new object of the
// queried class from the document's fields of the same names.
package query;

import org.json.JSONObject;

import java.lang.reflect.Field;

public class ResultDocument {
    public final JSONObject data;
    public final Class<?> type;

    public ResultDocument(JSONObject data, Class<?> type) {
        this.data = data;
        this.type = type;
    }

    public Object toObject() {
        try {
            Object object = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getDeclaredFields()) {
                if (data.has(field.getName())) {
                    field.setAccessible(true);
                    field.set(object, data.get(field.getName()));
                }
            }
            return object;
        } catch (ReflectiveOperationException | org.json.JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
