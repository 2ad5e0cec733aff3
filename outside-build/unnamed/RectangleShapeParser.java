/*
 * Reads one rectangle shape's members from a JSON object and builds the shape; the caller opens
 * and closes that object, since parse only walks its members.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class RectangleShapeParser {

  private static JsonReader.Options NAMES =
      JsonReader.Options.of("nm", "p", "s", "r", "hd");

  static com.airbnb.lottie.model.content.RectangleShape parse(JsonReader reader,
      com.airbnb.lottie.LottieComposition composition) throws IOException {
    String name = null;
    PointAnimatableValue<PointF, PointF> position = null;
    ShapeAnimatableValue size = null;
    RotationAnimatableValue rotation = null;
    boolean hidden = false;

    while (reader.hasNext()) {
      // Keys match by their index in NAMES and unknown keys are skipped; a key that never appears
      // leaves its value null, or hidden false.
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          position = PositionParser.parsePosition(reader, composition);
          break;
        case 2:
          size = ShapeParser.parseShapeValue(reader, composition);
          break;
        case 3:
          rotation = ShapeParser.parseRotationValue(reader, composition);
          break;
        case 4:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }

    return new com.airbnb.lottie.model.content.RectangleShape(name, position, size, rotation, hidden);
  }
}
