// Stand-in for the SDK start-up call the Home screen makes last on start (its library is not
// served by any registry): no network, nothing to start.
package startup;

public final class StartupHelper {
    public static void initialize() {
    }
}
