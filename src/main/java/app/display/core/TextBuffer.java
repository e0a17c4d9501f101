/*
 * Wraps one public StringBuffer, which the constructor always creates empty.
 */
package app.display.core;

public class TextBuffer {
    public StringBuffer text;

    public TextBuffer() {
        text = new StringBuffer();
    }
}
