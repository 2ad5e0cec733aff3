package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the "k" member of an animated property into a linked list of keyframes.
 */
class KeyframeParser {
  static JsonReader.Options keyName = JsonReader.Options.of("k");

  static <T> List<Keyframe<T>> parseKeyframes(
      JsonReader reader,
      com.airbnb.lottie.LottieComposition composition,
      float scale,
      ValueParser<T> valueParser,
      boolean multiDimension)
      throws IOException {
    List<Keyframe<T>> keyframes = new ArrayList<>();

    // A string in place of a value is an expression; it yields an empty list and a warning.
    if (reader.peek() == JsonReader.Token.STRING) {
      composition.addWarning("Lottie doesn't support expressions.");
      return keyframes;
    }

    reader.beginObject();
    while (reader.hasNext()) {
      // Any member other than "k" is skipped.
      if (reader.selectName(keyName) != 0) {
        reader.skipValue();
      } else if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
        reader.beginArray();
        // An array whose first item is a number is one static value, not a list of keyframes.
        if (reader.peek() == JsonReader.Token.NUMBER) {
          // For properties in which the static value is an array of numbers.
          keyframes.add(KeyframeReader.read(
              reader, composition, scale, valueParser, false, multiDimension));
        } else {
          while (reader.hasNext()) {
            keyframes.add(KeyframeReader.read(reader, composition, scale, valueParser, true, multiDimension));
          }
        }
        reader.endArray();
      } else {
        // A value that is not an array is one static keyframe.
        keyframes.add(KeyframeReader.read(reader, composition, scale, valueParser, false, multiDimension));
      }
    }
    reader.endObject();

    // Links the keyframes so each one ends where the next starts.
    linkKeyframes(keyframes);

    return keyframes;
  }

  /**
   * Make sure that each keyframes' end frame is equal to the next
   * keyframes' start frame.
   */
  public static <T> void linkKeyframes(List<? extends Keyframe<T>> keyframes) {
    // Expects at least one keyframe; the last one is read with index size - 1.
    int size = keyframes.size();
    for (int i = 0; i < size - 1; i++) {
      // In the case of a keyframe with no end value, we can use the the start value
      // of the next keyframe to interpolate.
      Keyframe<T> keyframe = keyframes.get(i);
      Keyframe<T> nextKeyframe = keyframes.get(i + 1);
      // Frames [0,10] then [10,…]: the first gets endFrame 10.
      keyframe.endFrame = nextKeyframe.startFrame;
      if (keyframe.endValue == null && nextKeyframe.startValue != null) {
        // A missing end value borrows the next start value so interpolation has both ends; a path
        // keyframe then rebuilds its path.
        keyframe.endValue = nextKeyframe.startValue;
        if (keyframe instanceof PathKeyframe) {
          ((PathKeyframe) keyframe).initPath();
        }
      }
    }
    Keyframe<T> lastKeyframe = keyframes.get(size - 1);
    // A trailing keyframe without both values only marks the end frame and is dropped, unless it
    // is the only one.
    if ((lastKeyframe.startValue == null || lastKeyframe.endValue == null) && keyframes.size() > 1) {
      keyframes.remove(lastKeyframe);
    }
  }
}
