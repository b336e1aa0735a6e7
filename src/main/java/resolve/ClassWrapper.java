package resolve;

import app.credentials.markers.CredentialResultCallback;

import reflection.ReflectElement;

/**
 * Wraps one reflective element. The credential callback does nothing. toString appends the element
 * after the prefix that LayoutAndStringHelpers.appendSimpleName writes.
 */
public final class ClassWrapper implements CredentialResultCallback {
    public final ReflectElement wrapped;

    public ClassWrapper(ReflectElement classDescriptor) {
        this.wrapped = classDescriptor;
    }

    @Override // app.credentials.markers.CredentialResultCallback
    public final void onCredentialResult() {
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        org.apache.commons.io.LayoutAndStringHelpers.appendSimpleName(ClassWrapper.class, builder, ": ");
        return builder.append(this.wrapped).toString();
    }
}
