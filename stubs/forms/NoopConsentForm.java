// Stand-in for forms.NoopConsentForm, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package forms;

public class NoopConsentForm {
}
