/*
 * Supplies two shared instances without fields, DEFAULT and ALTERNATE. They wrap declarations as
 * ClassWrapper objects and treat hierarchy problems as fatal. Both report methods throw
 * IllegalStateException with a message naming the problem.
 */
package resolve;

import callbacks.ResultCallback2;

import control.ControllerHolder;

import declarations.Declaration;

import hierarchy.CityDetailFragment;

import java.util.ArrayList;

import app.credentials.markers.CredentialMarker;

import reflection.ReflectElement;

public final class HierarchyResolver implements ControllerHolder, CredentialMarker {
    public static final HierarchyResolver DEFAULT = new HierarchyResolver();
    public static final HierarchyResolver ALTERNATE = new HierarchyResolver();

    /**
     * The declaration must be a ReflectElement; any other type fails the cast with
     * ClassCastException.
     */
    public ClassWrapper wrap(Declaration classifierDescriptor) {
        return new ClassWrapper((ReflectElement) classifierDescriptor);
    }

    @Override
    public void reportIncompleteHierarchy(CityDetailFragment classifierDescriptor, ArrayList arrayList) {
        throw new IllegalStateException("Incomplete hierarchy for class " + classifierDescriptor.getName() + ", unresolved classes " + arrayList);
    }

    @Override
    public void reportCannotInferVisibility(ResultCallback2 descriptor) {
        throw new IllegalStateException("Cannot infer visibility for " + descriptor);
    }
}
