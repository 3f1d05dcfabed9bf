package screen;

/**
 * Base of the listeners ScreenEventDispatcher holds.
 */
public abstract class ScreenEventListener {
}
