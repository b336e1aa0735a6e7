// Stand-in for kotlinx-serialization-json ComposerWithPrettyPrint (renamed by the shrinker): new lines and the configured indent.
package jsonimpl;

public class PrettyWriter extends Composer {
    public final json.Json json;
    public int level;

    public PrettyWriter(ComposingWriter writer, json.Json json) {
        super(writer);
        this.json = json;
    }

    @Override
    public void indent() {
        writingFirst = true;
        level++;
    }

    @Override
    public void unIndent() {
        level--;
    }

    @Override
    public void nextItem() {
        writingFirst = false;
        print('\n');
        for (int i = 0; i < level; i++) print("    ");
    }

    @Override
    public void space() {
        print(' ');
    }
}
