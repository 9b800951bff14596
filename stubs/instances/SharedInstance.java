// Stand-in for the ads SDK singleton the app-open manager fetches (play-services-ads is not served
// by any registry).
package instances;

public class SharedInstance {
    private static final SharedInstance INSTANCE = new SharedInstance();

    public static SharedInstance getInstance() {
        return INSTANCE;
    }
}
