package unnamed;

import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeConfig;

/**
 * JSON转换提供者接口，用于提供序列化器和解析器的创建
 */
public interface JsonConverterProvider {

    /**
     * 创建JSON序列化器
     *
     * @param serializeConfig 序列化配置
     * @param clazz           要序列化的类型
     * @return 创建的JSON序列化器
     */
    ObjectSerializer createSerializer(SerializeConfig serializeConfig, Class clazz);

    /**
     * 创建JSON解析器
     *
     * @param parserConfig 反序列化配置
     * @param clazz        要解析的类型
     * @return 创建的JSON解析器
     */
    com.alibaba.fastjson.parser.deserializer.ObjectDeserializer createDeserializer(ParserConfig parserConfig, Class clazz);

}
