package gson.converter;

import a0.h;

import com.google.gson.JsonIOException;

import e.d.g.k;
import e.d.g.x_2;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import x.k0;
import x.y_2;

/**
 * Reads exactly one JSON document from a response body. The body is closed whether parsing
 * succeeds or throws.
 */
public final class GsonResponseBodyConverter<T> implements h<k0, T> {
  public final k gson;
  public final x_2<T> adapter;

  public GsonResponseBodyConverter(k gson, x_2<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public T convert(k0 value) throws IOException {
    k gson = this.gson;
    // Reuse the cached reader of the body, or create one using the declared charset (UTF-8 by default)
    Reader reader = value.a;
    if (reader == null) {
      y.h source = value.o();
      y_2 contentType = value.j();
      Charset charset = StandardCharsets.UTF_8;
      if (contentType != null) {
        try {
          String charsetName = contentType.c;
          if (charsetName != null) {
            // Both illegal and unknown names throw IllegalArgumentException subclasses, so either
            // falls back to UTF-8 below.
            charset = Charset.forName(charsetName);
          }
        } catch (IllegalArgumentException ignored) {
          // unsupported charset, keep UTF-8
        }
      }
      reader = new k0.a(source, charset);
      value.a = reader;
    }
    e.d.g.c0.a jsonReader = new e.d.g.c0.a(reader);
    jsonReader.b_4 = gson.k_3;
    try {
      T result = adapter.read(jsonReader);
        // Anything after the first JSON value is rejected rather than silently ignored.
        if (jsonReader.z0() != e.d.g.c0.b.END_DOCUMENT) {
          throw new JsonIOException("JSON document was not fully consumed.");
        }
      return result;
    } finally {
      // Runs on success, on a parse error and on the trailing-content error alike.
      value.close();
    }
  }
}
