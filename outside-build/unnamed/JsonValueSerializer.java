/*
 * Serializes a springfox Json object for fastjson by writing its value() text straight to the
 * output, unquoted, so the stored JSON is embedded as-is. The shared INSTANCE can be reused
 * because the class has no state.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;

import com.alibaba.fastjson.serializer.SerializeWriter;

import springfox.documentation.spring.web.json.Json;

public class JsonValueSerializer implements com.alibaba.fastjson.serializer.ObjectSerializer {
	
	public static final JsonValueSerializer INSTANCE = new JsonValueSerializer();
	
	@Override
	public void write(com.alibaba.fastjson.serializer.JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
		SerializeWriter out = serializer.getWriter();
		// The cast means any object other than Json fails with ClassCastException.
		out.write(((Json)object).value());
	}

}
