// Stand-in for a renamed Room foreign key column, ordered by id and sequence, used by app/util2/SdkUtils.kt.
package schema;

public class ForeignKeyColumn implements Comparable<ForeignKeyColumn> {
    public final int id, sequence;
    public final String from, to;

    public ForeignKeyColumn(int id, int sequence, String from, String to) {
        this.id = id;
        this.sequence = sequence;
        this.from = from;
        this.to = to;
    }

    @Override public int compareTo(ForeignKeyColumn o) { return id != o.id ? Integer.compare(id, o.id) : Integer.compare(sequence, o.sequence); }
}
