/*
 * Receives a ScrollViewExt's scroll changes as current and previous x and y positions.
 */
package com.example.storen;

public interface ScrollViewListener {

    void onScrollChanged(ScrollViewExt scrollView,
                         int x, int y, int oldx, int oldy);

}
