// Stand-in for Glide's private ImageHeaderParserUtils.TypeReader (no served package exposes it).
package common.image.load.header;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface ImageTypeParser {
    ImageHeaderParser.ImageType parse(ImageHeaderParser parser) throws IOException;
}
