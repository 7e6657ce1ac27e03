/*
 * Shows one notice received in the "notice" extra by binding it as the layout's view model, with a
 * fixed portrait image cropped to a circle and a toolbar button that closes the screen.
 */
package student.gotoschool.com.pad.ui.discover.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import student.gotoschool.com.pad.BaseActivity;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.binding.NoticeDetailActivityBinding;
import student.gotoschool.com.pad.ui.discover.vm.NoticeVm;

public class NoticeDetailActivity extends BaseActivity<NoticeDetailActivityBinding> {

  @Override public int getLayoutId() {
    return R.layout.main_notice_detail_activity;
  }

  private Context context;
  private String tag = "NoticeDetailActivity";
  private NoticeDetailActivityBinding binding;
  private NoticeVm notice;

  @Override public void init() {
    context = this;
    binding = getBinding();
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // Without extras no view model is set, and the layout stays unbound.
      notice = bundle.getParcelable("notice");
      binding.setViewModel(notice);
    }

    // The portrait is a bundled resource and does not come from the notice.
    Glide.with(context)
       .load(R.mipmap.main_discover_notice_portrait)
       .apply(RequestOptions.bitmapTransform(new CircleCrop()))
       .into(binding.imageView);

    binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }
}
