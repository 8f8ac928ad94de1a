package app.ads.listeners;

/**
 * Stateless, so the single shared instance can serve every subscriber.
 */
public final class ErrorConsumer<T> implements g.a.l.b_2 {
    public static final ErrorConsumer instance = new ErrorConsumer<>();

    @Override
    public void a(Object o) {
        // errors are ignored
        Throwable throwable = (Throwable) o;
    }
}
