/*
 * Sets app-wide Glide defaults: images prefer RGB_565 decoding and show a placeholder while
 * loading. Manifest scanning for modules is turned off, and no extra components are registered.
 */
package student.gotoschool.com.pad;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;

/**
 * 配置Glide
 * 这里将其改为RGB_565：每个像素2字节
 * <p>
 * 如果想修改默认的Glide,请在这里修改
 */
@GlideModule
public final class QsxAppGlideModule extends com.bumptech.glide.module.AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false makes Glide skip scanning AndroidManifest for older-style module
        // entries.
        return false;
    }

    @Override
    public void applyOptions(@NonNull Context context, GlideBuilder builder) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        // format() and the Downsampler option both request RGB_565. PREFER means Glide may still
        // use a format with alpha for images that need transparency.
        options.format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)//将其改为RGB_565
                .placeholder(R.mipmap.main_self_palce)//加载中默认显示图片
                .set(com.bumptech.glide.load.resource.bitmap.Downsampler.DECODE_FORMAT, com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565);

        // Every Glide request starts from these options unless a request overrides them.
        builder.setDefaultRequestOptions(options);//为我们的Glide设置好默认配置
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    }
}
