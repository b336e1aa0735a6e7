// Stand-in for a renamed BouncyCastle object input stream that reads only the expected class, used by app/util3/AppUtils.kt.
package ah;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public class A_2 extends ObjectInputStream {
    private final Class<?> main;
    private boolean found;

    public A_2(Class<?> main, InputStream in) throws IOException {
        super(in);
        this.main = main;
    }

    @Override protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        if (!found) {
            if (!desc.getName().equals(main.getName())) throw new InvalidClassException("unexpected class: ", desc.getName());
            found = true;
        }
        return super.resolveClass(desc);
    }
}
