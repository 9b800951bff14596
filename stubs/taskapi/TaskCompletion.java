// Stand-in for Play Services Tasks internals (not served by any registry) that R8 merged into app dispatcher
// classes: only the members those library-internal cases use. No app job runs them.
package taskapi;

public class TaskCompletion {
    public void setResult(Object result) {
    }

    public void setException(Exception e) {
    }
}
