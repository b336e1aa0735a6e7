/*
 * Styleable SVG element that holds child nodes and conditional-processing data. Children are kept
 * in insertion order in a list that getChildren returns directly, so callers may change it. It
 * stores id, features, extensions and languages, but not required formats: setRequiredFormats
 * discards its argument and getRequiredFormats always returns null.
 */
package svg;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class SvgContainer extends SvgStyleableElement implements SvgParent, SvgConditional {
    public List children;
    public Set requiredFeatures;
    public String id;
    public Set requiredLanguages;
    public Set requiredExtensions;

    public SvgContainer() {
        // Starts empty rather than null so addChild and getChildren work straight away.
        this.children = new ArrayList();
        this.requiredFeatures = null;
        this.id = null;
        this.requiredLanguages = null;
        this.requiredExtensions = null;
    }

    @Override
    public void addChild(SvgNode el) throws SvgParseException {
        this.children.add(el);
    }

    @Override
    public final List getChildren() {
        return this.children;
    }

    @Override
    public final void setRequiredFeatures(HashSet features) {
        this.requiredFeatures = features;
    }

    @Override
    public final Set getRequiredFeatures() {
        return this.requiredFeatures;
    }

    @Override
    public final void setRequiredExtensions(HashSet extensions) {
        this.requiredExtensions = extensions;
    }

    @Override
    public final Set getRequiredExtensions() {
        return this.requiredExtensions;
    }

    @Override
    public final Set getRequiredLanguages() {
        return this.requiredLanguages;
    }

    @Override
    public final void setRequiredLanguages(HashSet languages) {
        this.requiredLanguages = languages;
    }

    // Containers do not keep required formats.
    @Override
    public final void setRequiredFormats(HashSet formats) {
    }

    @Override
    public final Set getRequiredFormats() {
        return null;
    }

    @Override
    public final void setId(String id) {
        this.id = id;
    }

    @Override
    public final String getId() {
        return this.id;
    }
}
