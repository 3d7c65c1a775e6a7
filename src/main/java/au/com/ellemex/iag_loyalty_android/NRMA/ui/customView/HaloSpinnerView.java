/*
 * Draws a centred white disc with a gradient-coloured ring arc on top. Both are sized from the
 * smaller of the view's width and height. init sets up the two paints and a reusable oval once.
 * onDraw recomputes all geometry from two dimension resources on each draw and sets a fresh
 * gradient shader on the arc paint before drawing.
 */
package au.com.ellemex.iag_loyalty_android.NRMA.ui.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import au.com.ellemex.iag_loyalty_android.R;

public class HaloSpinnerView extends View {
    /**
     * Stroke paint for the arc; its shader is replaced on every draw.
     */
    private Paint paint;
    /**
     * Bounds of the arc, reset on each draw instead of being allocated there.
     */
    private RectF oval;
    private Paint circlePaint;

    public HaloSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The arc's stroke width comes from this dimension; the white halo size used in onDraw is
        // a separate dimension.
        int blueHaloStrokeWidth = getContext().getResources().getDimensionPixelSize(R.dimen.halo_spinner_view_blue_stroke_width);
        paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(blueHaloStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        oval = new RectF();
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int whiteHaloSize = getContext().getResources().getDimensionPixelSize(R.dimen.halo_spinner_view_white_stroke_width);
        int whiteHaloSizeOffset = whiteHaloSize / 2;
        int availableWidth = Math.min(getWidth(), getHeight());
        // Example: width 200, height 100, white halo 20 gives offset 10, available 100, stroke 80,
        // halfStroke 40 and a disc radius of 50, so the disc fills the smaller dimension.
        int stroke = availableWidth - whiteHaloSize;
        int halfStroke = stroke / 2;
        int centerCircleRadius = halfStroke + whiteHaloSizeOffset;

        int leftMarginBlueStroke = (getWidth() / 2 - halfStroke) + whiteHaloSizeOffset;
        int topMarginToBlueStroke = (getHeight() / 2 - halfStroke) + whiteHaloSizeOffset;

        // Continuing the example: left 70, top 20, right 130, bottom 80. That is a 60x60 oval
        // centred on (100,50), inset from the disc edge so the blue stroke sits inside the white
        // disc.
        oval.set(leftMarginBlueStroke, topMarginToBlueStroke, (stroke + leftMarginBlueStroke) - whiteHaloSize, (stroke + topMarginToBlueStroke) - whiteHaloSize);

        // Both gradient points share one x, so the colour runs vertically from start colour at the
        // oval's bottom to end colour at its top, mirrored beyond those points.
        LinearGradient linearGradient = new LinearGradient(oval.left + (halfStroke), oval.bottom, oval.left + (halfStroke), oval.top, ContextCompat.getColor(getContext(), R.color.spinner_gradient_start), ContextCompat.getColor(getContext(), R.color.spinner_gradient_end), Shader.TileMode.MIRROR);
        paint.setShader(linearGradient);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, centerCircleRadius, circlePaint);
        // Sweeps 350 degrees clockwise from the 3 o'clock position, leaving a 10-degree gap in the
        // ring.
        canvas.drawArc(oval, 0, 350, false, paint);

    }


}
