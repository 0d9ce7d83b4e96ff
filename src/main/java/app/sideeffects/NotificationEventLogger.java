/*
 * Logs the outcome of fetching a remote resource, or of handling a notification event, for the
 * owning RemoteStore. As an Action it also tells that store the resource was retrieved. The kind
 * picks the message: kinds 1 and 3 log success and ignore the value. Kind 2 and any other kind log
 * failure and cast the value to Throwable, so they must be attached as error consumers.
 */
package app.sideeffects;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import app.logging.Logger;
import app.redux.Store;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationEventLogger implements Action, Consumer {
    public final int kind;
    public final RemoteStore owner;

    public NotificationEventLogger(RemoteStore owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void accept(Object o) {
        // Kind 3 and the default case log the resource type's name(), while kinds 1 and 2 log the
        // resource type through plain string conversion.
        switch (this.kind) {
            case 1: {
                RemoteStore owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Logger.log(Intrinsics.stringPlus("Succeed in retrieving ", owner.getResourceType()));
                return;
            }
            case 2: {
                RemoteStore owner = this.owner;
                Throwable error = (Throwable) o;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Logger.log("Fail to retrieve " + owner.getResourceType() + ": " + error.getMessage());
                return;
            }
            case 3: {
                RemoteStore owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Logger.log(Intrinsics.stringPlus("Successfully handle notification event: ", owner.getResourceType().name()));
                return;
            }
            default: {
                RemoteStore owner = this.owner;
                Throwable error = (Throwable) o;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Logger.log("Failed to handle notification event: " + owner.getResourceType().name() + ": " + error.getMessage());
                return;
            }
        }
    }

    @Override
    public void run() {
        RemoteStore owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Store store = owner.getStore();
        // With no store attached nothing is dispatched and no error is raised, so a detached
        // RemoteStore completes silently.
        if (store != null) {
            store.dispatch(new app.store2.Action.RetrievedRemoteResourceAction(owner.getResourceType()));
        }
    }
}
