package unnamed;

/**
 * Base of the ad presenters that load ahead and show on request.
 */
public abstract class BasePresenter {
}
