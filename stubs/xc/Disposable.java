// Stand-in for RxJava (io.reactivex, obfuscated name; RxJava is not on the class path): only the members
// that the code uses.
package xc;

public interface Disposable {
}
