package makeup;

/**
 * Stand-in for the AR SDK's makeup request base type (not served): the maker's MakeupRequest
 * extends it and keeps its own path and state, so the base adds nothing here.
 */
public class BeautyProfile {
}
