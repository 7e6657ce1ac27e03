/*
 * Settings screen for clearing the cache, checking for and installing an app update, changing the
 * password and logging out. An update check asks the presenter for the latest release; if its
 * title, read as an integer, is above the installed version code, a dialog offers the download.
 * Downloads run through Aria, registered on this activity in init and unregistered in onDestroy,
 * with progress and completion delivered to the annotated methods. On Android 8 and later the app
 * must be allowed to install packages before downloading, otherwise the user is sent to system
 * settings and onActivityResult resumes the download. A finished APK is installed only when its
 * package name and signatures match the running app.
 */
package student.gotoschool.com.pad.ui.mine.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.arialyy.aria.core.Aria;
import com.arialyy.annotations.Download;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.arialyy.aria.core.task.DownloadTask;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

import student.gotoschool.com.pad.BaseActivity;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.binding.SettingActivityBinding;
import student.gotoschool.com.pad.api.result.UpdataResult;
import student.gotoschool.com.pad.event.LogoutEvent;
import student.gotoschool.com.pad.ui.update.ExitDialogFragment;
import student.gotoschool.com.pad.ui.update.UpdateDialog;
import student.gotoschool.com.pad.ui.account.view.LoginActivity;
import student.gotoschool.com.pad.ui.account.view.ResetPassActivity;
import student.gotoschool.com.pad.ui.mine.presenter.UpdatePresenter;
import student.gotoschool.com.pad.util.SharedPrefs;
import student.gotoschool.com.pad.util.ToastUtil;
import student.gotoschool.com.pad.util.UserUtil;

public class SettingActivity extends BaseActivity<SettingActivityBinding> {

    private Context context;

    private SettingActivityBinding binding;

    private ExitDialogFragment exitDialog;

    private UpdateDialog progressDialog;

    /**
     * Passed to UpdateDialog.newInstance: this type comes with the release notes, the cache type
     * below without them.
     */
    private final int updateDialogType = 1;

    private final int cacheDialogType = 2;

    private SharedPrefs preferences;

    private UpdatePresenter updatePresenter;

    /**
     * Filled by a successful update check; every download path is reached only from that check's
     * dialog.
     */
    private String apkUrl = "";

    private String intro;

    /**
     * Set when the user accepts the update; completion events are matched against its path.
     */
    private File apkFile;

    private boolean canInstallPackages;

    /**
     * Lets onActivityResult recognise the return from the unknown-sources settings screen.
     */
    private final int installRequestCode = 8;

    private String logTag = "AboutActivity";

    /**
     * Stays null until a download has been created, so the update dialog's cancel uses it to tell
     * whether there is a task to cancel.
     */
    HttpBuilderTarget downloadTarget;

    private long downloadTaskId;

    @Override
    public void init() {
        binding = getBinding();
        context = this;

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.switchOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        binding.switchTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        updatePresenter = new UpdatePresenter(this);
        // Registration makes Aria deliver events to the annotated methods below; it is undone in
        // onDestroy.
        Aria.download(this).register();

        preferences = new SharedPrefs(this);

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.tvCache.setText(UserUtil.getCacheSize(context));
        binding.tvCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog = UpdateDialog.newInstance(cacheDialogType);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                progressDialog.show(ft, "cache");
                progressDialog.setCallback(new UpdateDialog.UpdateListener() {
                    @Override
                    public void onUpdate() {
                        // On success the label is set straight to zero instead of being measured
                        // again; the dialog is dismissed on both outcomes.
                        if (UserUtil.clearCache(context)) {
                            binding.tvCache.setText("0.00B");
                            ToastUtil.show(context, "清除成功");
                        } else {
                            ToastUtil.show(context, "清除失败");
                        }
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        binding.llCheckUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePresenter.checkUpdate(new UpdatePresenter.UpdateCallback() {
                    @Override
                    public void onSuccess(UpdataResult result) {
                        apkUrl = result.getData().getUrl();
                        intro = result.getData().getIntro();
                        // With an installed version code of 12, a title of "13" opens the update
                        // dialog and "12" shows the up-to-date toast. A title that is not an
                        // integer makes parseInt throw NumberFormatException.
                        if (UserUtil.getVersionCode(context) < Integer.parseInt(result.getData().getTitle())) {
                            progressDialog = UpdateDialog.newInstance(updateDialogType, intro);
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            progressDialog.show(ft, "update");
                            progressDialog.setCallback(new UpdateDialog.UpdateListener() {
                                @Override
                                public void onCancel() {
                                    if (downloadTarget != null) {
                                        Aria.download(SettingActivity.this).load(downloadTaskId).cancel();
                                    }
                                }

                                @Override
                                public void onUpdate() {
                                    // Builds the target path as a temp folder under external
                                    // storage holding qsx_student.apk; the mkdirs result is only
                                    // logged.
                                    File root = Environment.getExternalStorageDirectory();
                                    File temp = new File(root, "temp");

                                    if (!temp.exists()) {
                                        boolean isMkdirs = temp.mkdirs();
                                        Log.e(logTag, "" + isMkdirs);
                                    }
                                    apkFile = new File(temp, "qsx_student.apk");
                                    installApkWithCheck();
                                }
                            });
                        } else {
                            ToastUtil.show(context, "您已是最新版本！");
                        }
                    }

                    @Override
                    public void onUnauthorized(int code, String message) {
                        // Same handling as an expired session elsewhere: notify, post the logout
                        // event, blank the credentials, open login, and also close this screen.
                        ToastUtil.show(SettingActivity.this, message);
                        LogoutEvent event = new LogoutEvent();
                        event.setLoggedIn(false);
                        event.setExit(true);
                        EventBus.getDefault().post(event);

                        SharedPrefs preferences = new SharedPrefs(SettingActivity.this);
                        preferences.put("token", "");
                        preferences.put("id", "");
                        preferences.put("avatar", "");
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        intent.putExtra("exit", true);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });
            }
        });
        binding.llModPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, ResetPassActivity.class));
            }
        });

        binding.btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog = ExitDialogFragment.newInstance();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                exitDialog.setCallback(new ExitDialogFragment.ExitDialogListener() {
                    @Override
                    public void onConfirm() {
                        LogoutEvent event = new LogoutEvent();
                        event.setLoggedIn(false);
                        event.setExit(true);
                        EventBus.getDefault().post(event);

                        preferences.put("token", "");
                        preferences.put("id", "");
                        preferences.put("avatar", "");
                        // Unlike the unauthorized path, a deliberate logout also blanks the stored
                        // school.
                        preferences.put("school", "");
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("exit", true);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                exitDialog.show(ft, "exit");
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_setting_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
    }

    private void installApk(final File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7 a file URI cannot be handed to another app, so a content URI from
        // FileProvider is used with a read grant; the authority string has to match the app's
        // declared provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = FileProvider.getUriForFile(context, "student.gotoschool.com.pad.fileprovider", file);//通过FileProvider创建一个content类型的Uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);

        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    private void openUnknownSourcesSettings() {
        // The package URI opens the unknown-sources setting for this app directly.
        Uri uri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
        startActivityForResult(intent, installRequestCode);
    }

    /**
     * canRequestPackageInstalls exists only from Android 8; the settings screen that leads here is
     * opened only from code paths already limited to that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == installRequestCode) {
            //判断是否已经打开权限
            canInstallPackages = getPackageManager().canRequestPackageInstalls();
            if (!canInstallPackages) {
                // If the user came back without allowing installs, the prompt is shown again and
                // nothing is downloaded.
                showUnknownSourcesDialog();
                return;
            }
            downloadApk(apkFile, apkUrl);
        }
    }

    private void downloadApk(File file, String url) {
        // Uses the update dialog created by the update check, so this must run only after that
        // dialog exists.
        progressDialog.showProgress();
        //使用Aria下载单个任务
        downloadTarget = Aria.download(this)
                .load(url)     //读取下载地址
                .setFilePath(file.getAbsolutePath()); //设置文件保存的完整路径
        // create starts the task and returns the id that the dialog's cancel later uses.
        downloadTaskId = downloadTarget.create();   //启动下载
    }

    private void showUnknownSourcesDialog() {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("未知来源安装提醒")
                .setMessage("安装应用需要打开未知来源权限，请去设置中开启权限")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openUnknownSourcesSettings();
                    }
                })
                .show();
    }

    @Download.onTaskRunning
    protected void onDownloadRunning(DownloadTask task) {
        //通过DownloadTask可以获取当前任务的进度等各种信息
        if (progressDialog != null) {
            progressDialog.setProgress(task.getPercent());
        }
    }

    @Download.onTaskComplete
    void onDownloadComplete(DownloadTask task) {
        //通过DownloadTask可以获取当前完成任务的相关信息
        // Aria tells every registered screen of every task: only this screen's download goes on.
        if (apkFile == null || !apkFile.getAbsolutePath().equals(task.getFilePath())) {
            return;
        }
        // Progress is shown as complete before the package check, and the dialog is dismissed
        // whatever the check decides.
        progressDialog.setProgress(100);
        if (isSignedLikeInstalledApp(apkFile)) {
            installApk(apkFile);
        } else {
            Log.e(logTag, "apk package or signature mismatch");
            ToastUtil.show(context, "安装包校验失败");
        }
        progressDialog.dismiss();
    }

    private boolean isSignedLikeInstalledApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // The archive info is null when the file cannot be read as an APK; a different package
        // name also rejects it.
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // The installed signature array must be non-empty, so two empty arrays never count as
            // a match; Arrays.equals then compares the signatures one by one in order.
            return installed.signatures != null && installed.signatures.length > 0
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApkWithCheck() {
        // Below Android 7 any earlier file is deleted and an empty one created before downloading;
        // an IOException here means no download starts and it is only logged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (apkFile.exists()) {
                boolean isDelete = apkFile.delete();
                Log.e(logTag, "delete" + isDelete);
            }
            try {
                boolean isCreate = apkFile.createNewFile();
                Log.e(logTag, "createNewFile" + isCreate);
                downloadApk(apkFile, apkUrl);
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(logTag, String.valueOf(e.getMessage()));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 8 install permission is checked before downloading, so the user is not
            // sent to settings after a finished download.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //判断是否已经打开权限
                canInstallPackages = getPackageManager().canRequestPackageInstalls();
                if (!canInstallPackages) {
                    showUnknownSourcesDialog();
                    return;
                }
            }
            downloadApk(apkFile, apkUrl);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each pause stops every Aria download task, so a download in progress halts whenever this
        // screen leaves the foreground.
        Aria.download(this).stopAllTask();
    }
}
