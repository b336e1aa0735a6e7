// Stand-in for app.link.LinkRecord, a tracking-link record of the bundled Pangle (ByteDance) ad SDK (renamed; no served package holds it): its key, url and attempt level.
package app.link;

public class LinkRecord {
    public String key;
    public String url;
    public int level;
}
