package auth3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Source of the current access token.
 */
public interface TokenSource {
    /**
     * Listener that can be registered with {@link #addListener(TokenListener)}.
     */
    public interface TokenListener {
    }

    @Nullable
    public String getToken();

    /**
     * @param listener the listener to register
     */
    public void addListener(TokenListener listener);

    @NonNull
    public com.google.android.gms.tasks.Task<String> observeToken();
}
