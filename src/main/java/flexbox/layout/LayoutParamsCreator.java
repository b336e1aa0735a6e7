/*
 * Rebuilds a JXs.Lxb from a Parcel for Android's Parcelable machinery, reading each stored field
 * in one fixed order.
 */
package flexbox.layout;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.adsdk.ugeno.JXs.JXs;

public final class LayoutParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        JXs.Lxb flexItem = new JXs.Lxb(0, 0);
        // Defaults, then overwritten from the parcel
        flexItem.C = 1;
        flexItem.B = 0.0F;
        flexItem.I = 0.0F;
        flexItem.F = -1;
        flexItem.A = -1.0F;
        flexItem.H = -1;
        flexItem.G = -1;
        flexItem.D = 16777215;
        flexItem.E = 16777215;
        // The read order is int C, floats B and I, int F, float A, ints H, G, D and E, then a byte
        // for J. It must match the order the writer used, or values land in the wrong fields.
        flexItem.C = in.readInt();
        flexItem.B = in.readFloat();
        flexItem.I = in.readFloat();
        flexItem.F = in.readInt();
        flexItem.A = in.readFloat();
        flexItem.H = in.readInt();
        flexItem.G = in.readInt();
        flexItem.D = in.readInt();
        flexItem.E = in.readInt();
        // Any nonzero byte reads as true.
        flexItem.J = in.readByte() != 0;
        // The margins come bottom, left, right, top, followed by height and width.
        flexItem.bottomMargin = in.readInt();
        flexItem.leftMargin = in.readInt();
        flexItem.rightMargin = in.readInt();
        flexItem.topMargin = in.readInt();
        //noinspection ResourceType
        flexItem.height = in.readInt();
        //noinspection ResourceType
        flexItem.width = in.readInt();
        return flexItem;
    }

    @Override
    public final Object[] newArray(int size) {
        // The array's elements start as null.
        return new JXs.Lxb[size];
    }
}
