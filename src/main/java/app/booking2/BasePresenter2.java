/*
 * Base for presenters, giving no-op onStart and onStop hooks that subclasses override.
 */
package app.booking2;

public abstract class BasePresenter2 {

    public void onStart() {
    }

    public void onStop() {
    }

}
