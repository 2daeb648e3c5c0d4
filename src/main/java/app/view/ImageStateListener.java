/*
 * Adds nothing to ImageListener. It passes all four arguments through, so the behaviour depends
 * only on the kind the caller gives.
 */
package app.view;

/** The episode list's name for {@link ImageListener} (kind 14). */
public final class ImageStateListener extends ImageListener {
    public ImageStateListener(Object first, Object second, Object third, int kind) {
        super(first, second, third, kind);
    }
}
