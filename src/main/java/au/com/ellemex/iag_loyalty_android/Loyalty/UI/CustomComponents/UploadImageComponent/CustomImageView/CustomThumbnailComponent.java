/*
 * Shows one image slot for an upload form, starting with a placeholder image and a hidden close
 * button. Setting a bitmap shows the close button. Pressing it resets the slot and tells the
 * owning UploadComponent which slot id to remove. setParentView and setThumbnailId therefore need
 * to be called before the user can press close.
 */
package au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.UploadImageComponent.CustomImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import au.com.ellemex.iag_loyalty_android.Loyalty.UI.CustomComponents.UploadImageComponent.UploadComponent;
import au.com.ellemex.iag_loyalty_android.R;

public class CustomThumbnailComponent extends ConstraintLayout {
    ImageButton deSelectBtn;
    ImageView thumbnail;
    private int id;
    UploadComponent parent;

    public interface CustomThumbnailInterface{
        void removeImage(int id);
    }
    public CustomThumbnailComponent(Context context) {
        super(context);
        init();
    }
    public CustomThumbnailComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.custom_thumbnail_component_layout, this);
        deSelectBtn = (ImageButton) findViewById(R.id.custom_thumbnail_close_button);
        thumbnail =(ImageView) findViewById(R.id.custom_thumbnail_image);
        thumbnail.setImageDrawable(getResources().getDrawable(R.drawable.icon_thumbnail3x));
        deSelectBtn.setVisibility(View.GONE);
        // The handler reads parent and id when the click happens, not when init runs, so both may
        // be set after construction; parent must be non-null by the first click.
        deSelectBtn.setOnClickListener(v -> {
            clearThumbnailImage();
            parent.removeImage(id);
        });
    }

    /**
     * Shows the placeholder again and hides the close button.
     */
    public void clearThumbnailImage() {
        thumbnail.setImageDrawable(getResources().getDrawable(R.drawable.icon_thumbnail3x));
        deSelectBtn.setVisibility(View.GONE);
    }

    /**
     * Making the close button visible here is what makes a filled slot removable;
     * clearThumbnailImage hides it again along with restoring the placeholder.
     */
    public void setThumbnailImage(Bitmap image) {
        thumbnail.setImageBitmap(image);
        deSelectBtn.setVisibility(View.VISIBLE);
    }

    public void setParentView(UploadComponent parent) {
        this.parent = parent;
    }

    public void setThumbnailId(int id) {
        this.id = id;
    }
}
