/*
 * Reads a single value from the response's character stream with the given TypeAdapter, rejects
 * leftover content after it, and closes the body whether reading succeeds or fails.
 */
package gson.converter;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public T convert(ResponseBody value) throws IOException {
    Gson gson = this.gson;
    // The body's reader decodes with the declared charset (UTF-8 by default)
    Reader reader = value.charStream();
    JsonReader jsonReader = gson.newJsonReader(reader);
    try {
      T result = adapter.read(jsonReader);
        // Any token left after the value makes the call fail, so trailing data is never silently
        // ignored.
        if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
          throw new JsonIOException("JSON document was not fully consumed.");
        }
      return result;
    } finally {
      // Runs on success and on every exception, so the response body and its connection are always
      // released.
      value.close();
    }
  }
}
