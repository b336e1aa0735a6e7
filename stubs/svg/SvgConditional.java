// Stand-in for AndroidSVG SVG.SvgConditional (package-private there; renamed by the shrinker).
package svg;

import java.util.HashSet;
import java.util.Set;

public interface SvgConditional {
    void setRequiredFeatures(HashSet features);
    Set getRequiredFeatures();
    void setRequiredExtensions(HashSet extensions);
    Set getRequiredExtensions();
    void setRequiredLanguages(HashSet languages);
    Set getRequiredLanguages();
    void setRequiredFormats(HashSet formats);
    Set getRequiredFormats();
    void setId(String id);
    String getId();
}
