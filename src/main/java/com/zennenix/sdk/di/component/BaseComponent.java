/*
 * Lists the SDK classes whose fields are filled from one shared object graph. A caller passes an
 * already created instance to the matching inject overload, which only sets that instance's fields
 * and never creates the object.
 */
package com.zennenix.sdk.di.component;

import com.zennenix.sdk.broadcastreceiver.BluetoothStatusChangeReceiver;
import com.zennenix.sdk.broadcastreceiver.HostAppRunningStatusReceiver;
import com.zennenix.sdk.di.scope.ApplicationScope;
import com.zennenix.sdk.model.ZennenixAPIParams;
import com.zennenix.sdk.service.Zennenix;
import com.zennenix.sdk.ui.activity.ZennenixMainActivity;
import com.zennenix.sdk.ui.activity.ExitAppActivity;
import com.zennenix.sdk.ui.fragment.DummySectionFragment;
import com.zennenix.sdk.util.ZennenixInstance;
import com.zennenix.sdk.util.ZennenixLinkMovementMethod;

/**
 * The scope ties the cached bindings in DaggerBaseComponent to one component instance, so objects
 * such as the network client are shared across all inject calls on it.
 */
@ApplicationScope
public interface BaseComponent {

    void inject(BluetoothStatusChangeReceiver bluetoothStatusChangeReceiver);

    void inject(HostAppRunningStatusReceiver hostAppRunningStatusReceiver);

    void inject(ZennenixAPIParams zennenixAPIParams);

    void inject(Zennenix zennenix);

    void inject(ZennenixMainActivity zennenixMainActivity);

    /**
     * Accepted even though nothing is written into the activity, as DaggerBaseComponent shows.
     */
    void inject(ExitAppActivity exitAppActivity);

    void inject(DummySectionFragment dummySectionFragment);

    void inject(ZennenixInstance zennenixInstance);

    void inject(ZennenixLinkMovementMethod zennenixLinkMovementMethod);
}
