/*
 * Empty abstract class with no members, so subclasses inherit nothing from it.
 */
package seldavo;

public abstract class EsmaBase {
}
