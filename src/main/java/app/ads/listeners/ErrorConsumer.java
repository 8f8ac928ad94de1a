/*
 * RxJava error consumer that discards every error it receives; one shared stateless instance is
 * exposed.
 */
package app.ads.listeners;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer {
    public static final ErrorConsumer instance = new ErrorConsumer<>();

    @Override
    public void accept(Object o) {
        // errors are ignored
    }
}
