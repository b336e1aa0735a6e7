/*
 * Holds one template row's fields as read from or written to storage.
 */
package app.template.cache;

public final class TemplateEntry {
    public String data;
    public String id;
    public String md5;
    public String rit;
    public String url;
    public Long updateTime;
}
