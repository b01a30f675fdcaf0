package app.util;

/** Holds a request created after the listener that needs it, so the listener can reach it later. */
public final class RequestHolder<T> {
    private T value;

    public void set(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public boolean isSet() {
        return value != null;
    }
}
