// Stand-in for firebase-common internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package versions;

import android.content.Context;

public final class VersionComponent {
    public interface Extractor {
        String extract(Context context);
    }
}
