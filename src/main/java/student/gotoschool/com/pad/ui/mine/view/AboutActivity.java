/*
 * Shows the about screen: the title reads a version label from UserUtil, toolbar navigation closes
 * the screen, and the feedback row opens MineFeedBackActivity.
 */
package student.gotoschool.com.pad.ui.mine.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import student.gotoschool.com.pad.BaseActivity;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.binding.MineAboutActivityBinding;
import student.gotoschool.com.pad.util.UserUtil;

public class AboutActivity extends BaseActivity<MineAboutActivityBinding> implements View.OnClickListener {

    private MineAboutActivityBinding binding;
    private Context context;

    @Override
    public int getLayoutId() {
        return R.layout.mine_about_activity;
    }

    @Override
    public void init() {
        // context must be set before getVersionLabel below reads it.
        context=this;
        binding = getBinding();
        binding.llFeedback.setOnClickListener(this);
        binding.tvTitleName.setText(UserUtil.getVersionLabel(context));

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Opens feedback for any view routed here without checking its id; the feedback row is the
        // only view registered with this listener.
        Intent intent = new Intent(this, MineFeedBackActivity.class);
        startActivity(intent);
    }
}
