// Stand-in for RxJava (io.reactivex, obfuscated name; RxJava is not on the class path): only the members
// that the code uses.
package vc;

import xc.Disposable;

public interface Observer<T> {
    void onSubscribe(Disposable d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
