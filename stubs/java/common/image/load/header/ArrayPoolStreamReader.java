// Stand-in for the anonymous OrientationReader in Glide's ImageHeaderParserUtils.getOrientation.
package common.image.load.header;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;

public final class ArrayPoolStreamReader implements OrientationParser {
    private final InputStream is;
    private final ArrayPool byteArrayPool;

    public ArrayPoolStreamReader(InputStream is, ArrayPool byteArrayPool) {
        this.is = is;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public int parse(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getOrientation(is, byteArrayPool);
        } finally {
            is.reset();
        }
    }
}
