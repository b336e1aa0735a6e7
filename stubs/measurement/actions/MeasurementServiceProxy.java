// Stand-in for measurement.actions.MeasurementServiceProxy, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package measurement.actions;

public interface MeasurementServiceProxy {
    android.os.Parcel obtainParcel();
    android.os.Parcel transact(int code, android.os.Parcel data) throws android.os.RemoteException;
}
