// Stand-in for the ads SDK's flag reader (play-services-ads is not served by any registry): every
// flag reads false.
package flags;

public class FlagHolder {
    public static final FlagHolder current = new FlagHolder();
    public final FlagHolder flagReader = this;

    public Object read(Object flag) {
        return Boolean.FALSE;
    }
}
