/*
 * Retrofit converter factory that sends and receives bodies as plain strings. Every declared type
 * gets the same two converters: request values are encoded as UTF-8 bodies with a JSON media type,
 * and response bodies are read whole into a String.
 */
package app.json2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {
    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                Annotation[] methodAnnotations, Retrofit retrofit) {
        // The type is not checked, so each body parameter must be a String or the cast into
        // convert fails.
        return new JsonRequestBodyConverter();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                 Retrofit retrofit) {
        return new JsonResponseBodyConverter();
    }


    public class JsonResponseBodyConverter implements Converter<ResponseBody,String>{
        @Override
        public String convert(ResponseBody value) throws IOException {
            try {
                return value.string();
            } finally {
                // The body is closed in finally, so its connection is released even when reading
                // fails.
                value.close();
            }
        }
    }

    public class JsonRequestBodyConverter implements Converter<String,RequestBody>{

        public final MediaType MEDIA_TYPE =
                MediaType.parse("application/json; charset=UTF-8");
        public final Charset UTF_8 = Charset.forName("UTF-8");
        @Override
        public RequestBody convert(String value) throws IOException {
            Buffer buffer = new Buffer();
            OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            writer.write(value);
            // Closing the writer flushes its buffered chars into the buffer before the bytes are
            // read.
            writer.close();
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }

}
