/*
 * Immutable pair of a base URL and HTML text that WebConsentForm.loadForm passes to
 * loadDataWithBaseURL.
 */
package app.consent;

public final class FormContent {
  public final String baseUrl;

  public final String htmlData;

  public FormContent(String baseUrl, String htmlData) {
    this.baseUrl = baseUrl;
    this.htmlData = htmlData;
  }
}
