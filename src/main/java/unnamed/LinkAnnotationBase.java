/*
 * Base of the link annotations on text (UrlLinkAnnotation). The library's LinkAnnotation has only
 * a synthetic constructor, so a Java class cannot extend it.
 */
package unnamed;

public abstract class LinkAnnotationBase {
}
