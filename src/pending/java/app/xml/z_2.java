/*
 * Decodes a Bitmap from an InputStream by handing a wrapped stream to the decoder held in field a.
 * Method b makes sure the source is an x_2, wrapping it with the array pool if needed. It layers a
 * v0.d_2 and then a v0.i_2 over it and passes a callback of type a_2 along. The callback can reach
 * the x_2 and the v0.d_2 during decoding. The finally block always calls e() on the v0.d_2, but
 * calls e() on the x_2 only when this method created it. Method a answers whether a source can be
 * handled by asking the decoder directly.
 */
package app.xml;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes {@link Bitmap Bitmaps} from {@link InputStream InputStreams}.
 *
 */
public class z_2 implements z.j_2<InputStream, Bitmap> {
    /**
     * Does the decoding. Both b and a delegate to it, so this class never reads pixels itself.
     */
    private final n_2  a;
    /**
     * Only used when b has to build its own x_2 around a source that is not one already.
     */
    private final c0.b b;

    public z_2(n_2 downsampler, c0.b arrayPool) {
        this.a = downsampler;
        this.b = arrayPool;
    }

    @Override
    public b0.v_2<Bitmap> b(@NonNull InputStream source, int width, int height,
                            @NonNull z.h_2 options
    ) throws IOException {
        final x_2 bufferedStream;
        boolean bufferedStreamIsInternal;
        // A source that is already an x_2 is reused without another wrapper. The flag records that
        // this method did not create it.
        if (source instanceof x_2) {
            bufferedStream = (x_2) source;
            bufferedStreamIsInternal = false;
        } else {
            bufferedStream = new x_2(source, b);
            bufferedStreamIsInternal = true;
        }

        // The v0.d_2 sits between the x_2 and the stream the decoder reads. The callback later
        // asks it, through a(), for an IOException caught while reading.
        v0.d_2 exceptionStream =
                v0.d_2.b(bufferedStream);
        v0.i_2 invalidatingStream = new v0.i_2(exceptionStream);
        a_2 bitmapCallback = new a_2(bufferedStream, exceptionStream);
        try {
            // The callback shares the same x_2 and v0.d_2 that the decoder reads through. What the
            // callback sees therefore reflects this exact decode.
            return a.f(invalidatingStream, width, height, options,
                       bitmapCallback);
        } finally {
            // Runs on success and on exception. It is called on the v0.d_2 every time, but on the
            // x_2 only when this method created it. A caller-supplied x_2 is left alone.
            exceptionStream.e();
            if (bufferedStreamIsInternal) {
                bufferedStream.e();
            }
        }
    }

    @Override
    public boolean a(@NonNull InputStream source, @NonNull z.h_2 options) {
        // Receives the raw source, not the wrapped stream that b uses, and ignores options.
        return a.p(source);
    }

    /**
     * Callback given to the decoder. It keeps the two objects that b created or reused so the
     * decoder can act on them partway through decoding.
     */
    static class a_2 implements n_2.b {

        private final x_2    a;
        private final v0.d_2 b;

        a_2(x_2 inputStream,
            v0.d_2 reader
        ) {
            this.a = inputStream;
            this.b = reader;
        }

        // Rethrows an exception caught while reading, returning the decoded bitmap to the pool first.
        @Override
        public void a(c0.d_2 bitmapPool, Bitmap dataSource
        ) throws IOException {
            // a() returns null when no read error was recorded. Only a non-null result stops the
            // decode.
            IOException e = b.a();
            if (e != null) {
                // The null check covers the case where the failure came before a Bitmap existed,
                // so there is nothing to hand back.
                if (dataSource != null) {
                    bitmapPool.put(dataSource);
                }
                throw e;
            }
        }

        @Override
        public void b() {
            // Forwards straight to b() on the same x_2 the decoder reads from.
            a.b();
        }
    }
}
