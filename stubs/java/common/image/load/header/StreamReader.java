// Stand-in for the anonymous TypeReader over an InputStream in Glide's ImageHeaderParserUtils.getType.
package common.image.load.header;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;

public final class StreamReader implements ImageTypeParser {
    private final InputStream is;

    public StreamReader(InputStream is) {
        this.is = is;
    }

    @Override
    public ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getType(is);
        } finally {
            is.reset();
        }
    }
}
