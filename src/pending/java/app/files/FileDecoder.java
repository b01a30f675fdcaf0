package app.files;

import androidx.annotation.NonNull;

import b0.Resource;

import java.io.File;

import z.Options;
import z.ResourceDecoder;

/**
 * A simple {@link ResourceDecoder} that wraps {@link java.io.File}s in {@link FileFetcher}s.
 */
public class FileDecoder implements ResourceDecoder<File, File> {

    @Override
    public Resource<File> decode(@NonNull File source, int width, int height, @NonNull Options options) {
        return new FileFetcher(source);
    }

    @Override
    public boolean handles(@NonNull File source, @NonNull Options options) {
        return true;
    }

}
