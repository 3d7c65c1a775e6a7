// Stand-in for the youtubeplayer library's player menu (not served here): keeps its items; the
// stand-in never shows it, so dismissing does nothing.
package com.pierfrancescosoffritti.youtubeplayer.ui.menu;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of the player's overflow menu.
 */
public class YouTubePlayerMenu {

    private final List<MenuItem> items = new ArrayList<>();

    public void addItem(MenuItem item) {
        items.add(item);
    }

    public void dismiss() {
    }
}
