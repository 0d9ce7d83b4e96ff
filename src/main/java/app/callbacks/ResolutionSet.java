/*
 * Exposes a default, maximum and minimum Android Size, each supplied by subclasses.
 */
package app.callbacks;

import android.util.Size;

public abstract class ResolutionSet {
    public abstract Size getDefaultSize();

    public abstract Size getMaximumSize();

    public abstract Size getMinimumSize();
}
