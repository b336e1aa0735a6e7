package v4;

/** One row of the method list that CalculationMethods.forCity builds for a city. */
public final class CityEntry {
    /** Catalogue id; code and cityId carry the same id for the list's older readers. */
    public final int id, code, cityId;
    /** PrayerCalculator method of the entry. */
    public final int methodId;
    public final String name;

    public CityEntry(int id, int methodId, String name) {
        this.id = this.code = this.cityId = id;
        this.methodId = methodId;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
