// Stand-in for DetailEvent, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package event;

public class DetailEvent {
    public Object name;
    public Object material;
    public Object extra;
    public Object result;
    public Object success;
    public Object interactionType;
    public DetailEvent() {}
}
