// Stand-in for the youtubeplayer library's menu MenuItem (not served here).
package com.pierfrancescosoffritti.youtubeplayer.ui.menu;

import android.view.View;

/**
 * One entry of the player menu: its text, icon resource and click action.
 */
public class MenuItem {

    private final String text;
    private final int icon;
    private final View.OnClickListener onClickListener;

    public MenuItem(String text, int icon, View.OnClickListener onClickListener) {
        this.text = text;
        this.icon = icon;
        this.onClickListener = onClickListener;
    }
}
