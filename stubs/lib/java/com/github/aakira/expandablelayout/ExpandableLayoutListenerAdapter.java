// Stand-in for com.github.aakira:expandablelayout's ExpandableLayoutListenerAdapter, written for this project.
package com.github.aakira.expandablelayout;

/** Callbacks of an expandable layout; each runs before its open or close animation starts. */
public abstract class ExpandableLayoutListenerAdapter {
    public void onPreOpen() {
    }

    public void onPreClose() {
    }
}
