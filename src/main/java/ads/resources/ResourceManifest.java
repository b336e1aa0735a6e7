/*
 * Turns a JSON response into a ResourceManifest that holds the version string and two lists of
 * ResourceEntry built from the "resources" array. Entries of type 1 go to resources, and entries
 * of type 2 go to patches until it holds ten. Any other type is dropped. An empty response or
 * malformed JSON yields null instead of a manifest.
 */
package ads.resources;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResourceManifest {

    // ресурсы с типом 1
    public List resources;

    // актуальная версия
    public String version;

    // ресурсы с типом 2 (не более 10)
    public List patches;
    
    /**
     * Returns null for a null or empty string or invalid JSON; otherwise both lists are set and
     * may be empty.
     */
    public static ResourceManifest parse(final String response) {

        // проверям ответ
        if (TextUtils.isEmpty(response)) {
            return null;
        }

        try {

            // преобразуем ответ в json объект
        	final JSONObject json = new JSONObject(response);

            // создаем манифест
            final ResourceManifest resolver = new ResourceManifest();

            // заносим данные версии
            resolver.version = json.optString("version");

            // получаем массив ресурсов
            final JSONArray resolvers = json.optJSONArray("resources");

            // Both lists are built even when the array is missing, so a parsed manifest never has
            // null lists.
            final List resources = new ArrayList();
            final List patches = new ArrayList();

            if (resolvers != null && resolvers.length() > 0) {
            	for (int index = 0; index < resolvers.length(); index++) {

					// разбираем ресурс с индексом index
                    final JSONObject item = resolvers.optJSONObject(index);
                    final ResourceEntry resource;
                    // An array element that is not a JSON object gives null here and is skipped.
                    if (item == null) {
                        resource = null;
                    } else {
                        resource = new ResourceEntry();
                        resource.url = item.optString("url");
                        resource.md5 = item.optString("md5");
                        // A missing type reads as 0, which matches neither case below, so the
                        // entry is dropped.
                        resource.type = item.optInt("type");
                    }

                    // проверяем и заносим ресурс
                    if (resource != null) {
                        switch (resource.type) {
                        	case 1:
	                            resources.add(resource);
	                            break;
                    		case 2:
	                            // Only the first ten type-2 entries in array order are kept, and
	                            // the eleventh and later ones are ignored.
	                            if (patches.size() < 10) {
	                                patches.add(resource);
	                            }
                        		break;
                        }
                    }
                }
            }
            
            resolver.resources = resources;
            resolver.patches = patches;
            
            // возвращаем манифест
            return resolver;
        } catch (final JSONException e) {
            // A parse failure discards the whole manifest rather than returning a partial one.
            return null;
        }
    }
}
