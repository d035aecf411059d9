// Stand-in for the bottom-bar library the code imports as `bottombar`: OnTabSelectListener, written for this project.
package bottombar;

public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
