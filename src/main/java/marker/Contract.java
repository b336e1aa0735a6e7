/*
 * Empty interface that declares no members, so implementing it requires nothing.
 */
package marker;

public interface Contract {
}
