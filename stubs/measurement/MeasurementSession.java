// Stand-in for MeasurementSession, a VAST / IAB Open Measurement internal of the Pangle SDK's video player (renamed); no tracking reaches a network; only the members the bundled code calls.
package measurement;

public class MeasurementSession {
    public MeasurementSession() {}
    public MeasurementSession(measurement.MeasurementConfig a0, measurement.MeasurementContext a1) {}
}
