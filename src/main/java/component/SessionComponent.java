package component;

/**
 * The push connection's session component; ComponentProvider creates one and keeps it.
 */
public class SessionComponent {
}
