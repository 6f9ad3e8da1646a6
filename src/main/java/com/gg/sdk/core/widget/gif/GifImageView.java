/*
 * An ImageView that decodes GIF bytes with android.graphics.Movie. On each onDraw it draws the
 * frame matching the elapsed time, and while animating it requests the next frame. Bytes Movie
 * can't play fall back to a bitmap that ImageView draws. setBytes loads the image, startAnimation
 * starts the clock, and clear drops both the Movie and the image.
 */
package com.gg.sdk.core.widget.gif;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.widget.ImageView;

/**
 * Shows the GIF given to setBytes and plays its frames from startAnimation until clear. Where the
 * frames can't be decoded, the first frame is shown still.
 */
public class GifImageView extends ImageView {

    private Movie movie;
    private boolean animating;
    private long startTime;

    public GifImageView(Context context) {
        super(context);
    }

    public void setBytes(byte[] bytes) {
        movie = Movie.decodeByteArray(bytes, 0, bytes.length);
        // A null Movie, or one with no duration such as a single still frame, takes the bitmap
        // path so the image still shows.
        if (movie == null || movie.duration() <= 0) {
            setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
        // The new image may have a different size, so layout is redone before redrawing.
        requestLayout();
        invalidate();
    }

    public void startAnimation() {
        animating = true;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    /**
     * Stops the animation and frees the frames.
     */
    public void clear() {
        animating = false;
        movie = null;
        setImageDrawable(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // While a Movie is loaded, the view measures to the GIF's own pixel size and ignores the
        // parent's specs.
        if (movie != null && movie.width() > 0) {
            setMeasuredDimension(movie.width(), movie.height());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || movie.duration() <= 0) {
            super.onDraw(canvas);
            return;
        }
        // When not animating, time 0 draws the first frame. For example, a 1000 ms GIF drawn 2500
        // ms after start shows its frame at 500 ms, because 2500 % 1000 is 500.
        long elapsed = animating ? SystemClock.uptimeMillis() - startTime : 0;
        movie.setTime((int) (elapsed % movie.duration()));
        movie.draw(canvas, 0, 0);
        if (animating) {
            // Schedules a redraw for the next display frame, which keeps the loop running until
            // clear sets animating to false.
            postInvalidateOnAnimation();
        }
    }
}
