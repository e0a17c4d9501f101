package gson.converter;

import a0.h;

import e.d.g.k;
import e.d.g.x_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import x.e0;
import x.h0;
import x.y_2;

import y.e_2;
import y.f;

/**
 * Serializes one value to JSON as a UTF-8 request body.
 */
public final class GsonRequestBodyConverter<T> implements h<T, h0> {
  /**
   * The charset named here must stay in step with UTF_8, which encodes the body.
   */
  public static final y_2 MEDIA_TYPE = y_2.a("application/json; charset=UTF-8");
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  public final k gson;
  public final x_2<T> adapter;

  public GsonRequestBodyConverter(k gson, x_2<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public h0 convert(T value) throws IOException {
    f buffer = new f();
    Writer writer = new OutputStreamWriter(new e_2(buffer), UTF_8);
    e.d.g.c0.c jsonWriter = gson.f(writer);
    adapter.write(jsonWriter, value);
    // Must come before reading the buffer: OutputStreamWriter holds encoded characters until it is
    // flushed or closed.
    jsonWriter.close();
    return new e0(MEDIA_TYPE, buffer.Q());
  }
}
