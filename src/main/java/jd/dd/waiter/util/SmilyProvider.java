package jd.dd.waiter.util;

/**
 * A host's own smiley set for SmilyParser: when it is enabled and has images, its names, texts,
 * numbers and image files (paths) take the place of the built-in smileys.
 */
public interface SmilyProvider {

    boolean isEnable();

    String[] getSmilyImages();

    String[] getSmilyNames();

    String[] getSmilyTexts();

    String[] getSmilyNumbers();
}
