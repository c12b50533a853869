package params;

/**
 * The base of the push components' value holders; ComponentProvider keeps one as its task component.
 */
public class ValueBase {
}
