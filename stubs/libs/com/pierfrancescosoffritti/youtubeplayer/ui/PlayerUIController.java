// Stand-in for the youtubeplayer library's PlayerUIController (not served here): shows the video
// title on the player view; the stand-in draws no menu button or custom actions, so those calls
// have no visible effect.
package com.pierfrancescosoffritti.youtubeplayer.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.pierfrancescosoffritti.youtubeplayer.ui.menu.YouTubePlayerMenu;

/**
 * The player's on-screen controls.
 */
public class PlayerUIController {

    private final TextView titleView;
    private final YouTubePlayerMenu menu = new YouTubePlayerMenu();

    public PlayerUIController(TextView titleView) {
        this.titleView = titleView;
    }

    public void setVideoTitle(String videoTitle) {
        titleView.setText(videoTitle);
    }

    public void showMenuButton(boolean show) {
    }

    public YouTubePlayerMenu getMenu() {
        return menu;
    }

    public void setCustomAction1(Drawable icon, View.OnClickListener clickListener) {
    }

    public void showCustomAction1(boolean show) {
    }
}
