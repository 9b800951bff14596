/*
 * Gathers small static helpers that build strings, combine a hash and map small int codes to
 * names, plus short implementations of several listener and factory interfaces. The class has no
 * fields, so the static helpers depend only on their arguments. Each instance method answers a
 * single callback from whatever framework holds a HomeUtils. The one piece of shared state is
 * LibraryRegistry.instance, which create fills on first use and then reuses.
 */
package app.tasks;

import app.coroutines.context.ContextElement;
import app.handler.HandlerElement;

import components.ComponentFactory;
import components.Container;

import events.EventData;
import events.EventSource;

import extract.Parser;
import extract.ParserFactory;

import formats.ContainerParser;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import listener.StateListener;

import platform.LibraryInfo;
import platform.LibraryRegistry;
import platform.VersionReporter;

import taskapi.FailureListener;

import util.EventDispatcher;

public final class HomeUtils implements FailureListener, EventDispatcher.Event, ParserFactory, EventSource.Listener, ComponentFactory {
    /**
     * Appends the five strings in argument order and returns the builder, so the caller can keep
     * appending. A null argument is appended as the text "null".
     */
    public static StringBuilder concatAll(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder().append(str).append(str2).append(str3).append(str4).append(str5);
    }

    public static String concatWithLong(String str, long j) {
        return str + j;
    }

    /**
     * Adds i to the string's hash, then multiplies by i2, with int overflow wrapping silently. For
     * example, "a" has hash 97, so with i = 1 and i2 = 31 the result is (97 + 1) * 31 = 3038.
     */
    public static int hashCombine(String str, int i, int i2) {
        return (str.hashCode() + i) * i2;
    }

    /**
     * Accepts only the codes 1 to 4 and returns each one unchanged.
     */
    public static int checkCode(int i) {
        if (i == 1) {
            return 1;
        }
        if (i == 2) {
            return 2;
        }
        if (i == 3) {
            return 3;
        }
        if (i == 4) {
            return 4;
        }
        // Throwing null raises a NullPointerException, so any code outside 1 to 4 fails here.
        throw null;
    }

    public static String statusName(int i) {
        if (i == 1) {
            return "OK";
        }
        // Any code other than 1 or 2 yields the four-letter text "null", not a null reference.
        if (i != 2) {
            return "null";
        }
        return "BAD_CONFIG";
    }

    public static String limitTypeName(int i) {
        if (i == 1) {
            return "LIMIT_TO_FIRST";
        }
        if (i != 2) {
            // Any code other than 1 or 2 ends in a NullPointerException, because null is thrown.
            throw null;
        }
        return "LIMIT_TO_LAST";
    }

    /**
     * Returns an iterator over exactly one HandlerElement. If building that element throws
     * anything, the throwable is rewrapped as a ServiceConfigurationError that keeps the original
     * message and cause.
     */
    public static Iterator loadServices() {
        try {
            return Arrays.asList(new ContextElement[]{new HandlerElement()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    @Override // events.EventSource.Listener
    public void onEvent(EventData eventData) {
    }

    @Override // taskapi.FailureListener
    public void onFailure(Exception exc) {
        Intrinsics.f(exc, "exception");
    }

    /**
     * The argument must be a StateListener; any other type fails the cast with a
     * ClassCastException.
     */
    @Override // util.EventDispatcher.Event
    public void invoke(Object obj) {
        ((StateListener) obj).onStateChanged();
    }

    @Override // extract.ParserFactory
    public Parser[] createParsers() {
        return new Parser[]{new ContainerParser()};
    }

    // Lazily creates the shared registry with double-checked locking.
    @Override // components.ComponentFactory
    public Object create(Container container) {
        // Collects every LibraryInfo the container offers, so the reporter sees the whole set
        // rather than a single entry.
        Set set = container.getAll(LibraryInfo.class);
        LibraryRegistry registry = LibraryRegistry.instance;
        if (registry == null) {
            synchronized (LibraryRegistry.class) {
                registry = LibraryRegistry.instance;
                if (registry == null) {
                    registry = new LibraryRegistry();
                    LibraryRegistry.instance = registry;
                }
            }
        }
        // Each call builds a new reporter, but all reporters share the single registry created
        // above.
        return new VersionReporter(set, registry);
    }
}
