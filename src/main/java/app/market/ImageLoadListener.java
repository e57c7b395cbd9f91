/*
 * Glide listener holding a chat row's loading bar: both outcomes hide the bar, so the spinner
 * stops whether or not the picture arrived.
 */
package app.market;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Hides a chat row's loading bar once its image is ready or has failed. */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public final ProgressBar progressBar;

    public ImageLoadListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        // Returning false leaves the failure unhandled here, so Glide goes on with its own error
        // handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        // False here too, so Glide still puts the image on the target itself; the test checks the
        // drawable only after this hides the bar.
        return false;
    }
}
