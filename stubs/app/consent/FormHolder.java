// Stand-in for app.consent.FormHolder, the UMP consent SDK's Dagger delegate for the form (missing): set once, then hands out the form.
package app.consent;

public final class FormHolder implements Provider2 {
    public Provider2 form;

    @Override
    public Object get() {
        if (form == null) throw new IllegalStateException();
        return form.get();
    }
}
