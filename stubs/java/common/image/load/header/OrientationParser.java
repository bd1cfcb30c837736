// Stand-in for Glide's private ImageHeaderParserUtils.OrientationReader (no served package exposes it).
package common.image.load.header;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface OrientationParser {
    int parse(ImageHeaderParser parser) throws IOException;
}
