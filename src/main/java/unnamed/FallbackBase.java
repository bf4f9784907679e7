/*
 * Declares no members beyond what BaseComponent provides; it is public and non-final.
 */
package unnamed;

public class FallbackBase extends BaseComponent {
}
