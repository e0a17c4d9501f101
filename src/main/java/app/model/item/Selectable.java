/*
 * Declares the item type that user selections store and query beside the item id.
 */
package app.model.item;

public interface Selectable extends Displayable {
    int getType();
}
