/*
 * Reads the next JSON number as a float and multiplies it by the scale; one shared instance serves
 * every caller.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class FloatParser implements ValueParser<Float> {

    public final static FloatParser INSTANCE = new FloatParser();

    private FloatParser() { }

    @Override
    public Float parseValue(JsonReader reader, float scale) throws IOException {
        return JsonUtils.nextFloat(reader) * scale;
    }
}
