/*
 * Pairs a Collection, null until set, with a collected flag. The setter stores the reference it is
 * given without copying it.
 */
package io.primas.api.module;

public class CollectionStatus {

    private Collection Collection;
    private boolean IsCollected;

    public Collection getCollection() {
        return Collection;
    }

    public void setCollection(Collection Collection) {
        this.Collection = Collection;
    }

    public boolean isCollected() {
        return IsCollected;
    }

    public void setIsCollected(boolean IsCollected) {
        this.IsCollected = IsCollected;
    }

}
