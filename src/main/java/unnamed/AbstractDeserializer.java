/*
 * Sends fastjson's deserialze entry point to deserializeField with a null format and zero
 * features, so a subclass implements one method that serves both calls.
 */
package unnamed;

import java.lang.reflect.Type;

public abstract class AbstractDeserializer implements com.alibaba.fastjson.parser.deserializer.ObjectDeserializer {

	@Override
	public <T> T deserialze(com.alibaba.fastjson.parser.DefaultJSONParser parser, Type type, Object fieldName) {
		return this.deserializeField(parser, type, fieldName, null, 0);
	}
	
	public abstract <T> T deserializeField(com.alibaba.fastjson.parser.DefaultJSONParser parser, Type type, Object fieldName, String format, int features);
	
}
