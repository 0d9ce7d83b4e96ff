/*
 * Runs one of two calls on a CameraController: kind 0 applies the controller's current state, and
 * every other kind calls update instead.
 */
package app.dispatch2;

public final class ActionTask implements Runnable {
    public final int kind;
    public final CameraController owner;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                this.owner.applyState(owner.state.current);
                break;

            default:
                this.owner.update();
                break;
        }
    }

    public ActionTask(CameraController registry, int kind) {
        this.kind = kind;

        this.owner = registry;
    }
}
