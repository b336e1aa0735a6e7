package components;

import android.content.Context;

import java.util.List;

public interface Component2 {

    List dependencies();

    Object create(Context context);

}
