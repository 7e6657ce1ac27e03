/*
 * Creates one center-cropped ImageView per URL in the given list. Glide loads each image under the
 * fragment's lifecycle, and each view is added to the pager and removed again when destroyed. An
 * empty list gives no pages.
 */
package student.gotoschool.com.pad.widget.banner;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * One page per image URL, loaded for the fragment that shows the banner.
 */
public class BannerAdapter extends PagerAdapter {

    private final Fragment fragment;
    private final List<String> images;

    public BannerAdapter(Fragment fragment, List<String> images) {
        this.fragment = fragment;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a plain identity check
        // matches a view to its page.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide stops this load when the fragment stops or is destroyed, so a page created for a
        // fragment that has gone away may stay blank.
        Glide.with(fragment).load(images.get(position)).into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
