/*
 * Implemented by the owner of the bid list, which receives the clicked row's adapter position and
 * changes its lists.
 */
package app.market;

/** Removes the bid at a position of the bid list. */
public interface BidRemovalListener {
    void removeBid(int position);
}
