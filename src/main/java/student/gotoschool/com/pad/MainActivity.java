/*
 * Main screen of the app. It builds four tabs in a FragmentTabHost, records session start and end
 * times through UserUtil, and treats two back presses within two seconds as exit. It also runs a
 * self-update flow: the generated permission dispatcher calls checkForUpdate once storage access
 * is granted. A newer version opens UpdateDialog, installApk checks the unknown-sources
 * permission, and downloadApk starts an Aria download. Aria's callbacks, routed through the
 * generated listener proxy, then drive the progress bar and openApkInstaller.
 */
package student.gotoschool.com.pad;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.arialyy.aria.core.Aria;
import com.arialyy.annotations.Download;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.arialyy.aria.core.task.DownloadTask;

import java.io.File;
import java.io.IOException;

import student.gotoschool.com.pad.binding.MainActivityBinding;
import student.gotoschool.com.pad.api.result.UpdataResult;
import student.gotoschool.com.pad.event.LogoutEvent;
import student.gotoschool.com.pad.ui.discover.view.DiscoverFragment;
import student.gotoschool.com.pad.ui.mine.presenter.UpdatePresenter;
import student.gotoschool.com.pad.ui.mine.view.MineFragment;
import student.gotoschool.com.pad.ui.self.view.SelfFragment;
import student.gotoschool.com.pad.ui.task.view.TaskMainFragment;
import student.gotoschool.com.pad.ui.update.UpdateDialog;
import student.gotoschool.com.pad.util.ToastUtil;
import student.gotoschool.com.pad.util.UserUtil;

/**
 * This annotation generates MainActivityPermissionsDispatcher, which init and
 * onRequestPermissionsResult call into.
 */
@permissions.dispatcher.RuntimePermissions
public class MainActivity extends BaseActivity<MainActivityBinding> {
    private MainActivityBinding binding;

    private FragmentTabHost tabHost;
    final String tag = "MainActivity";
    /**
     * 再按一次退出程序
     */
    private long lastBackPressTime;
    /**
     * tabTitles, tabIcons and tabFragments are parallel arrays indexed by tab position. init loops
     * over tabTitles.length and indexes the other two arrays, so all three must keep the same
     * length and order.
     */
    private String[] tabTitles = new String[]{"作业", "自学", "发现", "我的"};
    private int[] tabIcons = {
            R.drawable.main_tab_selected1, R.drawable.main_tab_selected2,
            R.drawable.main_tab_selected3, R.drawable.main_tab_selected4
    };
    private Class[] tabFragments = new Class[]{
            TaskMainFragment.class, SelfFragment.class,
            DiscoverFragment.class, MineFragment.class
    };

    private Context context;
    private UpdatePresenter versionChecker;
    private UpdateDialog updateDialog;
    /**
     * Null until the user accepts the update; onDownloadComplete compares task paths against it.
     */
    private File apkFile;
    private String downloadUrl = "";
    private String updateIntro = "";
    /**
     * Non-null once a download has been created; onCancel uses this to decide whether
     * downloadTaskId refers to a real task.
     */
    private HttpBuilderTarget downloadTarget;
    private long downloadTaskId;
    private boolean canInstallPackages;
    /**
     * The same code is matched in onActivityResult to resume installApk after the settings screen
     * returns.
     */
    private final int unknownSourceRequestCode = 8;

    /**
     * Aria is registered here so this screen receives download callbacks; onDestroy unregisters
     * it. tabHost.setup must run before any addTab call.
     */
    @Override
    public void init() {
        context = this;
        binding = getBinding();
        tabHost = findViewById(android.R.id.tabhost);
        //注册并订阅事件
        Aria.download(this).register();
        tabHost.setup(context, getSupportFragmentManager(), R.id.main_content);
        Log.e(tag, "init: " + getResources().getDisplayMetrics().density);
        versionChecker = new UpdatePresenter(this);
        // The user id is turned into a string by concatenating it with an empty string.
        versionChecker.reportOnlineTime(UserUtil.getToken(context), UserUtil.getUserId(this.context) + "");
        Log.e(tag, "density:" + getResources().getDisplayMetrics().density);
        UserUtil.setTime(context, 0);
        for (int i = 0; i < tabTitles.length; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(createTabView(i));
            tabHost.addTab(tabSpec, tabFragments[i], null);
            //设置不显示分割线
            tabHost.getTabWidget().setDividerDrawable(null);
        }
        // Tab 0 is selected at start, but the change listener only fires on later switches, so its
        // text gets the selected color (#333333) here.
        TextView textView = tabHost.getTabWidget().getChildTabViewAt(0).findViewById(R.id.text);
        textView.setTextColor(Color.parseColor("#333333"));
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                updateTabColors(tabHost);
            }
        });
        //版本更新检查

        MainActivityPermissionsDispatcher.checkForUpdateWithPermissionCheck(this);
    }

    //更新标题颜色
    private void updateTabColors(FragmentTabHost tabHost) {
        // The current tab gets #333333 and all other tabs get #33ACBD. Example: on tab 2, tabs 0,
        // 1 and 3 turn #33ACBD.
        for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
            TextView textView = tabHost.getTabWidget().getChildTabViewAt(i).findViewById(R.id.text);
            if (tabHost.getCurrentTab() == i) {
                textView.setTextColor(Color.parseColor("#333333"));
            } else {
                textView.setTextColor(Color.parseColor("#33ACBD"));
            }
        }
    }

    //此方法用于创建一个View对象代表TabHost的TabSpec对象
    private View createTabView(final int index) {
        //通过layout资源文件创建一个View对象
        View view = View.inflate(this, R.layout.tabcontent, null);
        //获取布局文件中的组件
        ImageView imageView = view.findViewById(R.id.image);
        TextView textView = view.findViewById(R.id.text);
        //设置ImageView的图标
        imageView.setImageResource(tabIcons[index]);
        //设置TextView的标题
        textView.setText(tabTitles[index]);
        return view;
    }

    /**
     * 监听back键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e(tag, "onKeyDown");
        // A LogoutEvent is posted for every back key event, both the down and the up action,
        // before the double-press check below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogoutEvent logoutEvent = new LogoutEvent();
            logoutEvent.setLogout(true);
            org.greenrobot.eventbus.EventBus.getDefault().post(logoutEvent);
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            Log.e(tag, "KEYCODE_BACK");
            // Example: presses at 10000 ms and 11500 ms give a gap of 1500, which is at most 2000,
            // so the app exits. A gap of 2500 only shows the toast and restarts the timer.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Log.e(tag, "2000");
                ToastUtil.show(context, "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                Log.e(tag, "0000");
                // The end time is stored here directly, because System.exit ends the process right
                // after finish().
                UserUtil.setEndTime(context, UserUtil.currentTimeSeconds());
                finish();
                System.exit(0);
            }
            Log.e(tag, "true");
            // The back down event is consumed in both branches, so the default back handling never
            // runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * 版本更新检查
     */
    @permissions.dispatcher.NeedsPermission(value = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void checkForUpdate() {
        // Runs only after WRITE_EXTERNAL_STORAGE is granted, through the dispatcher call at the
        // end of init.
        versionChecker.checkUpdate(new UpdatePresenter.UpdateCallback() {
            @Override
            public void onSuccess(UpdataResult result) {
                downloadUrl = result.getData().getUrl();
                updateIntro = result.getData().getIntro();
                // The server's title is parsed as an integer version code. Example: installed 5
                // with title "6" shows the dialog; title "5" shows nothing. A non-numeric title
                // throws NumberFormatException.
                if (UserUtil.getVersionCode(context) < Integer.parseInt(result.getData().getTitle())) {
                    updateDialog = UpdateDialog.newInstance(1, updateIntro);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    updateDialog.show(transaction, "update");
                    updateDialog.setCallback(new UpdateDialog.UpdateListener() {
                        @Override
                        public void onUpdate() {
                            // The APK is saved as qsx/qsx_student.apk on external storage; the
                            // result of mkdirs is only logged.
                            File dir = new File(Environment.getExternalStorageDirectory(), "qsx");
                            if (!dir.exists()) {
                                Log.e("MainActivity", "" + dir.mkdirs());
                            }
                            apkFile = new File(dir, "qsx_student.apk");
                            installApk();
                        }

                        @Override
                        public void onCancel() {
                            // The download is cancelled by the id returned from create(), and only
                            // if a download was started.
                            if (downloadTarget != null) {
                                Aria.download(MainActivity.this).load(downloadTaskId).cancel();
                            }
                        }
                    });
                }
            }

            // Unauthorized and error replies do nothing, so no dialog appears in those cases.
            @Override
            public void onUnauthorized(int code, String msg) {

            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * 请求读写权限前提示用户
     */
    @permissions.dispatcher.OnShowRationale(value = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showStoragePermissionRationale(final permissions.dispatcher.PermissionRequest request) {
        // proceed() lets the dispatcher issue the system permission request; cancel() drops it,
        // and checkForUpdate does not run.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage("开启存储权限")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }


    /**
     * On Android 8.0 and above, if this app may not install packages, it shows the settings prompt
     * and returns. onActivityResult later calls this method again, which repeats the check. On 7.x
     * the download starts directly. Below 7.0 any old file is deleted and an empty one is created
     * first; an IOException there skips the download.
     */
    private void installApk() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canInstallPackages = getPackageManager().canRequestPackageInstalls();
                if (!canInstallPackages) {
                    showUnknownSourceDialog();
                    return;
                }
            }
            downloadApk(apkFile, downloadUrl);
        } else {
            if (apkFile.exists()) {
                apkFile.delete();
            }
            try {
                apkFile.createNewFile();
                downloadApk(apkFile, downloadUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void downloadApk(File apkFile, String downloadUrl) {
        // The progress view is shown before the task starts, so onDownloadProgress has something
        // to update.
        updateDialog.showProgress();
        downloadTarget = Aria.download(this)
                .load(downloadUrl) //读取下载地址
                .setFilePath(apkFile.getAbsolutePath()); //设置文件保存的完整路径
        // create() starts the task and returns the id kept for cancelling.
        downloadTaskId = downloadTarget.create(); //启动下载
    }

    /**
     * The dialog has only a positive button, so dismissing it leaves installApk stopped until it
     * is called again.
     */
    private void showUnknownSourceDialog() {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("未知来源安装提醒")
                .setMessage("安装应用需要打开未知来源权限，请去设置中开启权限")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openUnknownSourceSettings();
                    }
                })
                .show();
    }


    /****************************************
     * 注解方式
     ******************************************/
    @Download.onTaskComplete
    void onDownloadComplete(DownloadTask task) {
        // Aria tells every registered screen of every task: only this screen's download goes on.
        if (apkFile == null || !apkFile.getAbsolutePath().equals(task.getFilePath())) {
            return;
        }
        // The bar is set to 100 before handing the file to the installer, and the dialog is
        // dismissed after the installer starts.
        updateDialog.setProgress(100);
        openApkInstaller(apkFile);
        updateDialog.dismiss();
    }

    @Download.onTaskRunning
    protected void onDownloadProgress(DownloadTask task) {
        // updateDialog stays null until an update is offered. Unlike completion, progress is not
        // filtered by file path, so any task's percent is shown.
        if (updateDialog != null) {
            updateDialog.setProgress(task.getPercent());
        }
    }

    /**
     * 安装apk
     */
    private void openApkInstaller(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From 7.0 on, the file is shared through FileProvider as a content Uri. The authority
        // must match the provider declared in the manifest, and read access is granted to the
        // installer. Older versions pass a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致, 参数3 共享的文件
            Uri apkUri = FileProvider.getUriForFile(context, "student.gotoschool.com.pad.fileprovider", apkFile);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    /**
     * 打开安装未知来源应用设置
     */
    private void openUnknownSourceSettings() {
        // A package: Uri opens this app's own entry in the unknown-sources settings screen.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, unknownSourceRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which then calls checkForUpdate or
        // drops the request.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored; installApk re-checks the permission itself, so returning without
        // enabling it shows the prompt again.
        if (requestCode == unknownSourceRequestCode) {
            installApk();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The start time is refreshed on every onStart, while the end time is written in onStop,
        // onDestroy and on double-back exit.
        UserUtil.setStartTime(context, UserUtil.currentTimeSeconds());
    }

    @Override
    protected void onDestroy() {
        Log.e(tag, "end:" + UserUtil.currentTimeSeconds());
        UserUtil.setEndTime(context, UserUtil.currentTimeSeconds());
        super.onDestroy();
        // Pairs with the register call in init, so Aria stops calling into this screen after it is
        // destroyed.
        Aria.download(this).unRegister();
    }

    @Override
    protected void onStop() {
        Log.e(tag, "onstop:" + UserUtil.currentTimeSeconds());
        UserUtil.setEndTime(context, UserUtil.currentTimeSeconds());
        super.onStop();
    }


}
