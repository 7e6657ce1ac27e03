/*
 * Static binding-adapter methods that layouts reach through the "url" attribute: one loads an
 * image address into an ImageView with Glide, and the other sets a TextView's background drawable
 * and picks a matching text color.
 */
package student.gotoschool.com.pad.binding;

import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import student.gotoschool.com.pad.R;

public class BindingAdapters {

    private static final String TAG = "BindingUtil";

    /**
     * 加载图片
     * */
    @BindingAdapter({"url"})
    public static void loadImage(ImageView iv, String url) {
        // The request takes its Context from the ImageView itself, so callers pass nothing but the
        // view and the address.
        Glide.with(iv.getContext())
                .load(url)
                .into(iv);
    }

    /**
     * 根据背景色动态设置字体颜色
     *
     */
    @BindingAdapter({"url"})
    public static void setTextColorFromBackground(TextView view, int typeId) {
        view.setBackgroundResource(typeId);
        // Only the three listed drawables change the text color; any other resource id still
        // becomes the background, but the current text color stays as it was.
        switch (typeId){
            case R.drawable.main_task_blue_circle_r5_bg:
                view.setTextColor(Color.parseColor("#ffffff"));
                break;
            case R.drawable.main_task_red_circle_r5_bg:
                view.setTextColor(Color.parseColor("#E95541"));
                break;
            case R.drawable.main_task_white_circle_r5_bg:
                view.setTextColor(Color.parseColor("#999999"));
                break;
            default:
                break;
        }
    }


}
