// Stand-in for ThreeTen-Backport (shrunk name; the java.time backport the chrono copy is from): TemporalQueries — G zoneId, F zone, D offset, C localTime, A chronology, E precision, B localDate; each is answered by the temporal itself.
package mf;

public final class S_2 {
    private static final class Query implements T_2 {
        private final String name;

        Query(String name) {
            this.name = name;
        }

        public Object A(B_2 temporal) {
            return null;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private static final T_2 ZONE_ID = new Query("ZoneId"), ZONE = new Query("Zone"), OFFSET = new Query("ZoneOffset"),
            LOCAL_TIME = new Query("LocalTime"), CHRONO = new Query("Chronology"), PRECISION = new Query("Precision"),
            LOCAL_DATE = new Query("LocalDate");

    public static T_2 G() { return ZONE_ID; }
    public static T_2 F() { return ZONE; }
    public static T_2 D() { return OFFSET; }
    public static T_2 C() { return LOCAL_TIME; }
    public static T_2 A() { return CHRONO; }
    public static T_2 E() { return PRECISION; }
    public static T_2 B() { return LOCAL_DATE; }
}
