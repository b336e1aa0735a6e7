/*
 * Styleable SVG element that stores its id and four conditional-processing sets: features,
 * extensions, languages and formats. Each setter stores the given set reference and the matching
 * getter returns it, so the fields stay null until set.
 */
package svg;

import java.util.HashSet;
import java.util.Set;

public abstract class SvgConditionalElement extends SvgStyleableElement implements SvgConditional {
	public Set requiredFeatures;
	public String id;
	public Set requiredLanguages;
	public Set requiredFormats;
	public Set requiredExtensions;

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
	public final void setRequiredLanguages(HashSet languages) {
		this.requiredLanguages = languages;
	}

	@Override
	public final Set getRequiredLanguages() {
		return this.requiredLanguages;
	}

	@Override
	public final void setRequiredFormats(HashSet formats) {
		this.requiredFormats = formats;
	}

	@Override
	public final Set getRequiredFormats() {
		return this.requiredFormats;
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
