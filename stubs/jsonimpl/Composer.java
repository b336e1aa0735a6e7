// Stand-in for kotlinx-serialization-json Composer (renamed by the shrinker): writes compact JSON tokens to the writer.
package jsonimpl;

public class Composer {
    public final ComposingWriter writer;
    public boolean writingFirst = true;

    public Composer(ComposingWriter writer) {
        this.writer = writer;
    }

    public void indent() {}

    public void unIndent() {}

    public void nextItem() {
        writingFirst = false;
    }

    public void space() {}

    public void print(String text) {
        writer.write(text);
    }

    public void print(char c) {
        writer.writeChar(c);
    }
}
