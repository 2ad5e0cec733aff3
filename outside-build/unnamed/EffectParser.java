package unnamed;

import androidx.annotation.Nullable;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class EffectParser {

  /**
   * Key options matched by index: 0 means "ef".
   */
  private static final JsonReader.uba4 EFFECTS_OPTIONS = JsonReader.uba4.த("ef");
  private static final JsonReader.uba4 TYPE_VALUE_OPTIONS = JsonReader.uba4.த("ty", "v");

  @Nullable
  private static com.airbnb.lottie.model.content.uba4 parseEffectValue(JsonReader reader, com.airbnb.lottie.u11e4 composition) throws IOException {
    com.airbnb.lottie.model.content.uba4 effect = null;
    reader.ᖒ();

    boolean hasParsedType = false;

    while (reader.န()) {
      switch (reader.ᤋ(TYPE_VALUE_OPTIONS)) {
        case 0:
          // only type 0 takes the following value
          hasParsedType = reader.ᐑ() == 0;
          break;
        case 1:
          if (hasParsedType) {
            effect = new com.airbnb.lottie.model.content.uba4(ShapeParser.parseValue(reader, composition));
          } else {
            reader.ᄂ();
          }
          break;
        // Unknown keys are skipped by name and value so the reader stays in step.
        default:
          reader.ឰ();
          reader.ᄂ();
      }
    }
    reader.ᆹ();

    return effect;
  }

  @Nullable
  static com.airbnb.lottie.model.content.uba4 parseEffects(JsonReader reader, com.airbnb.lottie.u11e4 composition) throws IOException {
    com.airbnb.lottie.model.content.uba4 effect = null;

    while (reader.န()) {
      switch (reader.ᤋ(EFFECTS_OPTIONS)) {
        case 0:
          reader.ᇤ();
          while (reader.န()) {
            final com.airbnb.lottie.model.content.uba4 opacity = parseEffectValue(reader, composition);
            if (opacity != null) effect = opacity;
          }
          reader.ႀ();
          break;
        default:
          reader.ឰ();
          reader.ᄂ();
      }
    }
    return effect;
  }
}
