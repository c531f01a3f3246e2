/*
 * Supplies the converters Retrofit can use without any extra library: a request body passes
 * through as is, a response body is either streamed or buffered, and a Void response is discarded.
 * Each factory method returns null for types it does not handle so other factories can be asked,
 * and every converter is a shared stateless singleton.
 */
package retrofit2;

import retrofit2.http.Streaming;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

final class BuiltInConverters extends Converter.Factory {
    BuiltInConverters() {
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // isAssignableFrom on the raw type also accepts subclasses of RequestBody, which pass
        // through unchanged.
        if (RequestBody.class.isAssignableFrom(Utils.getRawType(type))) {
            return RequestBodyConverter.INSTANCE;
        }
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // An exact type match, so a subclass of ResponseBody is not handled here; with @Streaming
        // the body is returned open and the caller must close it, otherwise a buffered copy is
        // returned.
        if (type == ResponseBody.class) {
            return Utils.isAnnotationPresent(annotations, Streaming.class) ? StreamingResponseBodyConverter.INSTANCE : BufferedResponseBodyConverter.INSTANCE;
        }
        if (type == Void.class) {
            return VoidResponseBodyConverter.INSTANCE;
        }
        return null;
    }

    static final class VoidResponseBodyConverter implements Converter<ResponseBody, Void> {
        static final VoidResponseBodyConverter INSTANCE = new VoidResponseBodyConverter();

        VoidResponseBodyConverter() {
        }

        @Override
        public Void convert(ResponseBody value) throws IOException {
            // The body is closed before returning null, so its connection is released even though
            // nothing is read.
            value.close();
            return null;
        }
    }

    static final class RequestBodyConverter implements Converter<RequestBody, RequestBody> {
        static final RequestBodyConverter INSTANCE = new RequestBodyConverter();

        RequestBodyConverter() {
        }

        @Override
        public RequestBody convert(RequestBody value) throws IOException {
            return value;
        }
    }

    static final class StreamingResponseBodyConverter implements Converter<ResponseBody, ResponseBody> {
        static final StreamingResponseBodyConverter INSTANCE = new StreamingResponseBodyConverter();

        StreamingResponseBodyConverter() {
        }

        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            return value;
        }
    }

    static final class BufferedResponseBodyConverter implements Converter<ResponseBody, ResponseBody> {
        static final BufferedResponseBodyConverter INSTANCE = new BufferedResponseBodyConverter();

        BufferedResponseBodyConverter() {
        }

        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            // The finally block closes the original body whether or not buffering throws, and only
            // the buffered copy reaches the caller.
            try {
                return Utils.buffer(value);
            } finally {
                value.close();
            }
        }
    }

    static final class ToStringConverter implements Converter<Object, String> {
        static final ToStringConverter INSTANCE = new ToStringConverter();

        ToStringConverter() {
        }

        @Override
        public String convert(Object value) {
            // Calls toString directly, so a null value throws NullPointerException.
            return value.toString();
        }
    }
}
