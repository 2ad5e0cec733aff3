package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class GzipDecompressInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 确保请求头包含 Accept-Encoding: gzip
        Request original = chain.request();
        // header() replaces any Accept-Encoding already set. Setting it explicitly stops OkHttp
        // from decompressing the body itself, so that is done here.
        Request request = original.newBuilder()
                .header("Accept-Encoding", "gzip")
                .build();

        // 执行请求
        Response response = chain.proceed(request);

        // 检查响应是否需要解压
        if (response.body() != null
                && "gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {

            // 读取 Gzip 压缩的响应体
            byte[] compressedData = response.body().bytes();

            // 解压
            String decompressedData = GzipUtils.decompressToString(compressedData, "UTF-8");

            // 创建新的 ResponseBody 替换原体
            if (decompressedData != null) {
                ResponseBody responseBody = ResponseBody.create(response.body().contentType(), decompressedData);
                // Content-Encoding is removed so nothing later tries to decompress the plain text
                // again. The original content type is kept, and the text is decoded as UTF-8.
                response = response.newBuilder()
                        .body(responseBody)
                        .removeHeader("Content-Encoding")
                        .build();
            } else {
                // Bytes that do not decompress are handed on as they came, still readable.
                response = response.newBuilder()
                        .body(ResponseBody.create(response.body().contentType(), compressedData))
                        .build();
            }

        }

        // Responses without gzip encoding pass through unchanged.
        return response;
    }

}
