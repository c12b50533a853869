package theme;

/**
 * Interface used for providing a style identifier
 *
 */
public interface StyleProvider {
    /**
     * @return The identifier of the style
     */
    int getStyleId();
}
