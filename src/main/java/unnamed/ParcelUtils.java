/*
 * Static parcel helpers: one reads an optional parcelable behind an int marker, and the other
 * checks that a parcel was read to its end.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelUtils {
    public static final int NULL_FLAG = 0;

    static {
        ParcelUtils.class.getClassLoader();
    }

    public static Parcelable readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        int readInt = parcel.readInt();
        // A zero marker means null and no payload follows. Any other value lets the creator read
        // from the current position.
        if (readInt == 0) {
            return null;
        }
        return (Parcelable) creator.createFromParcel(parcel);
    }

    public static void ensureParcelConsumed(Parcel parcel) {
        int dataAvail = parcel.dataAvail();
        // Any unread bytes, even one, raise BadParcelableException with the unread count in its
        // message.
        if (dataAvail > 0) {
            throw new BadParcelableException(StringBuilders.INSTANCE.concatInt("Parcel data not fully consumed, unread size: ", dataAvail));
        }
    }
}
