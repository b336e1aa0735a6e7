package transition;

import android.content.Context;
import android.transition.ChangeBounds;
import android.transition.ChangeClipBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.Transition;
import android.transition.TransitionSet;

/**
 * The shared-element transition of the esma cards: bounds, transform, clip and image matrix move
 * together from the grid card to the detail card and back.
 */
public final class SharedCardTransition {

    public final Context context;

    public SharedCardTransition(Context context) {
        this.context = context;
    }

    public Transition getTransition() {
        TransitionSet set = new TransitionSet();
        set.setOrdering(TransitionSet.ORDERING_TOGETHER);
        set.addTransition(new ChangeBounds()).addTransition(new ChangeTransform())
                .addTransition(new ChangeClipBounds()).addTransition(new ChangeImageTransform());
        set.setDuration(context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
        return set;
    }
}
