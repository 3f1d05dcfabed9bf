package screen;

/**
 * Base of the listeners ScreenEventDispatcher holds (one thing with helpers.ScreenEventListener).
 */
public abstract class ScreenEventListener {
}
