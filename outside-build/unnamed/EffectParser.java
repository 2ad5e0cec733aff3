/*
 * Reads the effects part of a Lottie JSON object and returns at most one BlurEffect. parseEffects
 * walks the remaining names of an object the caller has already opened. It hands each element of
 * the "ef" array to parseEffectValue, which opens and closes that element itself. Any other name
 * is skipped together with its value.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class EffectParser {

  private static final JsonReader.Options EFFECTS_OPTIONS = JsonReader.Options.of("ef");
  private static final JsonReader.Options TYPE_VALUE_OPTIONS = JsonReader.Options.of("ty", "v");

  @Nullable
  private static com.airbnb.lottie.model.content.BlurEffect parseEffectValue(JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
    com.airbnb.lottie.model.content.BlurEffect effect = null;
    reader.beginObject();

    // Key order matters: a "v" that comes before any "ty" of 0 is skipped. A later "ty" overwrites
    // the flag, so "ty":0 then "ty":2 then "v" gives no effect.
    boolean hasParsedType = false;

    while (reader.hasNext()) {
      switch (reader.selectName(TYPE_VALUE_OPTIONS)) {
        case 0:
          // only type 0 takes the following value
          hasParsedType = reader.nextInt() == 0;
          break;
        case 1:
          if (hasParsedType) {
            effect = new com.airbnb.lottie.model.content.BlurEffect(ShapeParser.parseValue(reader, composition));
          } else {
            reader.skipValue();
          }
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    // Null when no "v" followed a "ty" of 0. With several such pairs the last one wins, because
    // effect is overwritten each time.
    return effect;
  }

  @Nullable
  static com.airbnb.lottie.model.content.BlurEffect parseEffects(JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
    com.airbnb.lottie.model.content.BlurEffect effect = null;

    // Never calls beginObject or endObject, so the caller must open the object first and close it
    // after this returns.
    while (reader.hasNext()) {
      switch (reader.selectName(EFFECTS_OPTIONS)) {
        case 0:
          reader.beginArray();
          while (reader.hasNext()) {
            final com.airbnb.lottie.model.content.BlurEffect innerEffect = parseEffectValue(reader, composition);
            // An element that yields null leaves an earlier result in place, so the last non-null
            // effect in the array is returned. An empty or missing "ef" gives null.
            if (innerEffect != null) effect = innerEffect;
          }
          reader.endArray();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    return effect;
  }
}
