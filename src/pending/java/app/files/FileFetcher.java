package app.files;

import java.io.File;

import h0.ResourceFetcher;

/**
 * A resource that wraps a {@link File}.
 */
public class FileFetcher extends ResourceFetcher<File> {
    public FileFetcher(File file) {
        super(file);
    }
}
