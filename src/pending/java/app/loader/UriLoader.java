/*
 * Lets http and https Uris reach an existing loader for GlideUrl models: handles filters by
 * scheme, buildLoadData wraps the Uri's string form in a GlideUrl and delegates with size and
 * options unchanged, and the factory wires in the registry's GlideUrl-to-InputStream loader.
 */
package app.loader;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import options.RequestOptions;

public class UriLoader<Data> implements ModelLoader<Uri, Data> {

    private static final Set<String> ALLOWED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(
        Arrays.asList("http", "https")));

    private final ModelLoader<GlideUrl, Data> loader;

    public UriLoader(ModelLoader<GlideUrl, Data> loader) {
        this.loader = loader;
    }

    @Override public LoadData<Data> buildLoadData(@NonNull Uri model, int width, int height,
        @NonNull RequestOptions options) {
        GlideUrl url = new GlideUrl(model.toString());
        return loader.buildLoadData(url, width, height, options);
    }

    @Override public boolean handles(@NonNull Uri model) {
        // Scheme match is exact, so only lowercase http or https pass, and a Uri with no scheme
        // gives null, which the set does not contain.
        return ALLOWED_SCHEMES.contains(model.getScheme());
    }

    public static class UriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        @NonNull @Override public ModelLoader<Uri, InputStream> build(ModelLoaderRegistry registry) {
            return new UriLoader<>(registry.getModelLoader(GlideUrl.class, InputStream.class));
        }

        /**
         * Nothing to release; the factory holds no state.
         */
        @Override public void teardown() {

        }
    }
}
