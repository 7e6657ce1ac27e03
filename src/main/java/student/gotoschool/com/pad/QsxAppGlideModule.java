package student.gotoschool.com.pad;

import android.content.Context;
import android.support.annotation.af;

import com.bumptech.glide.f_2;
import com.bumptech.glide.g_2;
import com.bumptech.glide.m;

/**
 * 配置Glide
 * 这里将其改为RGB_565：每个像素2字节
 * <p>
 * 如果想修改默认的Glide,请在这里修改
 */
public final class QsxAppGlideModule extends com.bumptech.glide.e.a_2 {
    @Override
    public boolean c() {
        return false;
    }

    @Override
    public void a(@af Context context, g_2 builder) {
        com.bumptech.glide.g.g options = new com.bumptech.glide.g.g();
        options.b(com.bumptech.glide.load.b_2.PREFER_RGB_565)//将其改为RGB_565
                .f(R.mipmap.main_self_palce)//加载中默认显示图片
                .b(com.bumptech.glide.load.d.e.i.a, com.bumptech.glide.load.b_2.d);

        builder.a(options);//为我们的Glide设置好默认配置
    }

    @Override
    public void a(@af Context context, @af f_2 glide, @af m registry) {
    }
}
