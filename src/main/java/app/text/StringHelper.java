package app.text;

/** String checks and URL macro filling of the tracking URL mappers. */
public final class StringHelper {

    private StringHelper() {
    }

    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }

    /** Replaces each {KEY} in the url by its value, URL-encoded. */
    public static String replaceMacros(String url, java.util.Map params) {
        String result = url;
        for (Object entry : params.entrySet()) {
            java.util.Map.Entry e = (java.util.Map.Entry) entry;
            String value;
            try {
                value = java.net.URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8");
            } catch (java.io.UnsupportedEncodingException ex) {
                value = String.valueOf(e.getValue());
            }
            String key = String.valueOf(e.getKey());
            result = result.replace("{" + key + "}", value);
        }
        return result;
    }
}
