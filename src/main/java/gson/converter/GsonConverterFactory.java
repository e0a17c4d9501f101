package gson.converter;

import a0.a0_2;
import a0.h;

import e.d.g.k;
import e.d.g.x_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import x.h0;
import x.k0;

/** A factory for creating Gson based converters. */
public final class GsonConverterFactory extends h.a {
  /**
   * Create an instance using a default gson instance for conversion. Encoding to JSON and
   * decoding from JSON (when no charset is specified by a header) will use UTF-8.
   */
  public static GsonConverterFactory create() {
    // Each call builds its own gson instance; nothing is shared between factories made by this
    // method.
    return new GsonConverterFactory(new k());
  }

  public final k gson;

  public GsonConverterFactory(k gson) {
    this.gson = gson;
  }

  /** Creates the converter for response bodies. */
  @Override
  public h<k0, ?> b(Type type, Annotation[] annotations,
      a0_2 retrofit) {
    // The adapter is resolved once, when the converter is created, and reused for every body it
    // converts. Annotations and retrofit are not consulted.
    x_2<?> adapter = gson.d(new e.d.g.b0.a<>(type));
    return new GsonResponseBodyConverter<>(gson, adapter);
  }

  /** Creates the converter for request bodies. */
  @Override
  public h<?, h0> a(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, a0_2 retrofit) {
    // Only the declared type decides the adapter here.
    x_2<?> adapter = gson.d(new e.d.g.b0.a<>(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }
}
