// Stand-in for Firestore internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package ub;

import java.util.concurrent.Semaphore;

/** ThrottledForwardingExecutor. */
public class m_2 {
    public Semaphore r;
}
