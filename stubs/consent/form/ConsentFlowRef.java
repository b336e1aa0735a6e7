// Stand-in for consent.form.ConsentFlowRef, the consent flow as its listeners hold it, in the bundled AppLovin SDK's consent flow (missing).
package consent.form;

public interface ConsentFlowRef {
}
