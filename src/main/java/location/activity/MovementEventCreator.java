/*
 * Rebuilds a MovementEvent from a Parcel by reading a string into B and then an int into A. The
 * read order must match the order the values were written.
 */
package location.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.location.base.activity.entity.MovementEvent;

/**
 * The {@link Parcelable.Creator} class for {@link MovementEvent} objects.
 */
public final class MovementEventCreator implements Parcelable.Creator<MovementEvent> {
    @Override
    public final MovementEvent createFromParcel(Parcel parcel) {
        String s = parcel.readString();
        int readInt = parcel.readInt();
        MovementEvent event = new MovementEvent();
        event.B = s;
        event.A = readInt;
        return event;
    }

    @Override
    public final MovementEvent[] newArray(int i) {
        return new MovementEvent[i];
    }
}
