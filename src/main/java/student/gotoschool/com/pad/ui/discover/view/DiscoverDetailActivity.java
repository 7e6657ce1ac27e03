/*
 * Hosts a recording-task web page in a WebView and lets its JavaScript drive speech recording,
 * playback and submission through the taskOnline bridge. A page call to record stores the
 * reference text, mode and slot on the activity and asks DiscoverDetailPermissions for the
 * record-audio permission. Once granted, startEvaluation writes a WAV file for that slot while the
 * evaluator scores it, and the final result uploads the file through AudioUploadPresenter, whose
 * onRecordSuccess keeps the returned URL by sort. A page call to submit sends all kept URLs as one
 * JSON array, and a code-200 reply clears both maps. Page requests pass through a Sonic session
 * created before the first load, and the activity calls back into the page with stopRecord,
 * stopRepeat and cancelSubmit.
 */
package student.gotoschool.com.pad.ui.discover.view;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.MultipartBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.result.Result;
import student.gotoschool.com.pad.api.result.TaskRecordOnLineResult;
import student.gotoschool.com.pad.sonic.SonicRuntimeImpl;
import student.gotoschool.com.pad.sonic.SonicSessionClientImpl;
import student.gotoschool.com.pad.ui.discover.presenter.AudioUploadPresenter;
import student.gotoschool.com.pad.ui.discover.vm.SortAnswerVm;
import student.gotoschool.com.pad.util.FileUploadUtils;
import student.gotoschool.com.pad.util.JsonUtil;
import student.gotoschool.com.pad.util.ToastUtil;
import student.gotoschool.com.pad.util.UserUtil;

@RuntimePermissions
public class DiscoverDetailActivity extends RxAppCompatActivity implements AudioUploadPresenter.AudioCallback {

  private WebView webView;
  private String url;
  private static final String tag = "DiscoverDetailActivity+";
  private String title = "";
  private SpeechEvaluator speechEvaluator;
  private Context context;
  private MediaPlayer mediaPlayer;
  private AudioUploadPresenter presenter;
  /**
   * Uploaded audio URLs keyed by the sort number the server returns; submitResults reads the keys
   * 0 through size-1.
   */
  private HashMap<Integer, String> urlsBySort;
  /**
   * Slot for the next recording, set by the bridge before the permission request because
   * startRecording takes no argument.
   */
  private int sortIndex;
  /**
   * "1" for recordings placed in numbered slots and "2" for a single recording; it is sent with
   * every upload and submission and also picks the end-of-speech value.
   */
  private String recordType;
  private String referenceText;
  /**
   * Local WAV path per slot; a new recording in the same slot replaces the old path, and repeat
   * plays whatever path is stored here.
   */
  private HashMap<Integer, String> audioPaths;
  /**
   * Path of the most recently started recording; the evaluator's result callback uploads this
   * field rather than the map entry.
   */
  private String audioPath;
  /**
   * Passed as the first argument to startEvaluating; it stays "improve" until the page sends its
   * own value with record.
   */
  private String evaluationMode = "improve";
  private SonicSessionClientImpl sonicClient = null;
  private SonicSession sonicSession;

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    context = this;
    initView();
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP) public void initView() {

    // The evaluator is created before anything else so that onPause and onDestroy always find a
    // value to null-check.
    speechEvaluator = SpeechEvaluator.createEvaluator(this, null);
    // Fallback address used only when the intent has no extras; with extras present, the "url"
    // extra replaces it.
    url = "http://www.school.example/";
    Bundle bundle = getIntent().getExtras();
    presenter = new AudioUploadPresenter(this, this);
    if (bundle != null) {
      url = bundle.getString("url");
      title = bundle.getString("title", "");
    }

    // Both maps exist before the page loads in initWebView, so no bridge call can reach them while
    // they are null.
    audioPaths = new HashMap<>();
    urlsBySort = new HashMap<>();
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    setContentView(R.layout.main_discover_detail_activity);

    mediaPlayer = new MediaPlayer();

    if (!title.equals("")) {
      ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    findViewById(R.id.toolbar).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    // Sonic must be set up first: the session is created for url, and shouldInterceptRequest
    // consults it from the very first request of loadUrl.
    initSonic();
    initWebView();
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP) private void initWebView() {
    webView = findViewById(R.id.webView);

    webView.setWebViewClient(new WebViewClient() {
      @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (sonicSession != null) {
          // Tells the Sonic session the page has finished so it can complete its own handling of
          // the load.
          sonicSession.getSessionClient().pageFinish(url);
        }
      }

      @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
      }

      @Override
      public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        return super.onRenderProcessGone(view, detail);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Forwards to the string overload so both overloads apply the same host check.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
      }

      // Pages here can call the bridge, so only the page's own server is opened in this view.
      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the link. For example, with a start page
        // on host a.test, a link to b.test is not opened, while another path on a.test loads
        // normally.
        return !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(DiscoverDetailActivity.this.url).getHost());
      }

      @Override public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
      }

      @TargetApi(Build.VERSION_CODES.LOLLIPOP) @Override
      public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Forwards to the string overload so each request takes the same Sonic path.
        return shouldInterceptRequest(view, request.getUrl().toString());
      }

      @Override public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (sonicSession != null) {
          // The session may answer from its own cache or local server; returning null when no
          // session exists lets the WebView fetch the resource itself.
          return (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
        }
        return null;
      }
    });

    WebSettings webSettings = webView.getSettings();

    //支持javascript
    webSettings.setJavaScriptEnabled(true);
    //允许访问 content URL
    webSettings.setAllowContentAccess(true);
    //支持数据库
    webSettings.setDatabaseEnabled(true);
    //开启DOM存储功能
    webSettings.setDomStorageEnabled(true);
    //开启应用缓存
    webSettings.setAppCacheEnabled(true);

    //关闭密码保存提醒功能
    webSettings.setSavePassword(false);
    webSettings.setSaveFormData(false);
    // Pages are not allowed to load insecure subresources.
    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    // Pinch zoom works while the on-screen zoom buttons stay hidden.
    webSettings.setSupportZoom(true);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setDisplayZoomControls(false);
    webSettings.setAppCacheEnabled(true);

    webView.setWebChromeClient(new WebChromeClient() {
      @Override public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Log.e(tag, "onProgressChanged: " + newProgress);
      }
    });

    // Registered under the name taskOnline before loadUrl so that page scripts can see the bridge
    // on the first load.
    webView.addJavascriptInterface(new TaskOnlineBridge(this), "taskOnline");

    webView.loadUrl(url);
  }

  private void initSonic() {

    // init sonic engine if necessary
    if (!SonicEngine.isGetInstanceAllowed()) {
      // The engine is process-wide, so it is built only once and later activities reuse it.
      SonicEngine.createInstance(new SonicRuntimeImpl(getApplication()), new SonicConfig.Builder().build());
    }

    SonicSessionConfig.Builder sessionConfigBuilder = new SonicSessionConfig.Builder();
    sessionConfigBuilder.setSupportLocalServer(true);

    // create sonic session
    sonicSession = SonicEngine.getInstance().createSession(url, sessionConfigBuilder.build());
    if (null != sonicSession) {
      // The client is bound so the session can hand its data to this WebView.
      sonicSession.bindClient(sonicClient = new SonicSessionClientImpl());
    }
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
  }

  @Override protected void onDestroy() {
    if (null != sonicSession) {
      // Destroyed before super.onDestroy and nulled so that any late WebView callback skips the
      // session.
      sonicSession.destroy();
      sonicSession = null;
    }
    super.onDestroy();
    if (speechEvaluator != null) {
      speechEvaluator.destroy();
    }

    // Pausing and resetting happen only while audio is playing; release runs whenever a player
    // exists.
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      mediaPlayer.pause();
      mediaPlayer.reset();
    }
    if (mediaPlayer != null) {
      mediaPlayer.release();
    }
  }

  @Override protected void onPause() {
    super.onPause();
    if (speechEvaluator != null) {
      // Stops any evaluation that is still running when the screen leaves the foreground.
      speechEvaluator.cancel();
    }
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      mediaPlayer.pause();
      // Reset returns the player to its idle state, and the next repeat call sets a fresh data
      // source.
      mediaPlayer.reset();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Hands the result to the helper, which starts recording or reports the refusal.
    DiscoverDetailPermissions.handleRequestResult(this, requestCode, grantResults);
  }

  @Override public void onRecordSuccess(TaskRecordOnLineResult result) {
    // Keyed by the sort from the server, so re-recording a slot replaces its URL.
    urlsBySort.put(result.getData().getSort(), result.getData().getUrl());
  }

  @Override public void onSuccess(Result result) {
    // The maps are cleared and the page is told to cancel its submit state only on code 200; the
    // server message is shown in every case.
    if (result.getCode() == 200) {
      urlsBySort.clear();
      audioPaths.clear();
      cancelSubmitInWeb();
    }
    ToastUtil.show(DiscoverDetailActivity.this, result.getResult());
  }

  @Override public void onError(String error) {
    ToastUtil.show(DiscoverDetailActivity.this, error);
  }

  public class TaskOnlineBridge {
    private Context context;

    public TaskOnlineBridge(Context context) {
      super();
      this.context = context;
    }

    @JavascriptInterface
    public void record(int sort, String referenceText, String evaluationMode) {
      DiscoverDetailActivity.this.referenceText = referenceText;
      recordType = "1";
      sortIndex = sort;
      DiscoverDetailActivity.this.evaluationMode = evaluationMode;
      requestRecordPermission();
    }

    @JavascriptInterface
    public void record(String referenceText, String evaluationMode) {
      DiscoverDetailActivity.this.referenceText = referenceText;
      recordType = "2";
      DiscoverDetailActivity.this.evaluationMode = evaluationMode;
      sortIndex = 0;
      requestRecordPermission();
    }

    @JavascriptInterface
    public void stop() {
      // Ends the current evaluation and then tells the page that recording has stopped.
      speechEvaluator.stopEvaluating();
      stopRecordingInWeb();
    }

    @JavascriptInterface
    public void repeat(int sort) {
      if (mediaPlayer != null) {
        // Reset is needed because setDataSource only works on an idle player.
        mediaPlayer.reset();
      }
      playRecording(mediaPlayer, sort);
    }

    @JavascriptInterface
    public void repeat() {
      if (mediaPlayer != null) {
        mediaPlayer.reset();
      }
      playRecording(mediaPlayer, 0);
    }

    @JavascriptInterface
    public void submit(String result) {
      submitResults();
    }
  }

  private void playRecording(final MediaPlayer mediaPlayer, int sort) {

    String path = audioPaths.get(sort);
    // If the slot has no recording, nothing plays and the page is not notified.
    if (path == null) {
      return;
    }
    FileInputStream fileInputStream = null;
    try {
      fileInputStream = new FileInputStream(new File(path));
    } catch (FileNotFoundException e1) {
      e1.printStackTrace();
      Log.e(tag, String.valueOf(e1.getMessage()));
      return;
    }
    try {
      // The stream is closed in the finally block whether or not setDataSource succeeds.
      mediaPlayer.setDataSource(fileInputStream.getFD());
    } catch (IOException e) {
      e.printStackTrace();
      Log.e(tag, String.valueOf(e.getMessage()));
      return;
    } finally {
      try {
        fileInputStream.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    // Preparation is asynchronous, and playback starts from the prepared listener.
    mediaPlayer.prepareAsync();
    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override public void onPrepared(MediaPlayer mp) {
        mediaPlayer.start();
      }
    });

    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override public void onCompletion(MediaPlayer mp) {
        // Tells the page that playback has ended so it can reset its repeat control.
        webView.loadUrl("javascript:stopRepeat()");
      }
    });

    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
      @Override public boolean onError(MediaPlayer mp, int what, int extra) {
        webView.loadUrl("javascript:stopRepeat()");
        // Returning false makes the player also call the completion listener, so the page may get
        // stopRepeat twice.
        return false;
      }
    });
  }

  private void uploadAudio(String referenceText, int sort, MultipartBody.Part part) {
    // Sends the token, record type, reference text, slot and file part; the presenter answers
    // through onRecordSuccess or onError.
    presenter.saveAudio(UserUtil.getToken(this), recordType, referenceText, sort, part, this);
  }

  private void submitResults() {
    StringBuffer stringBuffer = new StringBuffer();
    // Keys are read as 0 through size-1, so slots must run contiguously from 0. For example, {0:a,
    // 1:b} gives [{a, sort "0"},{b, sort "1"}], and an empty map gives "[]".
    for (int i = 0; i < urlsBySort.size(); i++) {
      SortAnswerVm answerOnlineVm = new SortAnswerVm();
      answerOnlineVm.setAnswerAudio(urlsBySort.get(i));
      answerOnlineVm.setSort(i + "");

      stringBuffer.append(JsonUtil.toJson(answerOnlineVm));
      // A comma goes after every element except the last.
      if (i != urlsBySort.size() - 1)
        stringBuffer.append(",");
    }
    stringBuffer.append("]");
    // The opening bracket is added only after the loop has closed the array.
    String result = "[" + stringBuffer.toString();
    Log.e(tag, result);
    // The whole array goes with the current recordType and the reference text of the most recent
    // record call.
    presenter.saveNote(UserUtil.getToken(this), recordType, referenceText, result, this);
  }

  private void stopRecordingInWeb() {
    // The bridge calls this on its own thread; the WebView is only used on the UI thread.
    runOnUiThread(new Runnable() {
      @Override public void run() {
        webView.loadUrl("javascript:stopRecord()");
      }
    });
  }

  private void cancelSubmitInWeb() {
    Log.e(tag, "cancelSubmit()");
    webView.loadUrl("javascript:cancelSubmit()");
  }

  /**
   * 获得录音权限后开始评测
   */
  @NeedsPermission(Manifest.permission.RECORD_AUDIO)
  void startRecording() {
    // Reached only through DiscoverDetailPermissions after the permission is granted, and uses the
    // slot the bridge stored.
    startEvaluation(sortIndex);
  }

  @OnShowRationale(Manifest.permission.RECORD_AUDIO)
  void showRationale(final PermissionRequest request) {
    // Confirming continues to the system prompt, and cancelling ends in onPermissionDenied through
    // the request callback.
    new AlertDialog.Builder(this).setMessage("请开启录音权限才可以进行语音评测")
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

  @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
  void onPermissionDenied() {
    Toast.makeText(this, "请开启录音权限才可以进行语音评测", Toast.LENGTH_SHORT).show();
  }

  @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
  void onPermissionNeverAskAgain() {
    Toast.makeText(this, "如需语音评测请前往设置开启录音权限", Toast.LENGTH_SHORT).show();
  }

  public void requestRecordPermission() {
    // Called by the bridge on its own thread: the rationale dialog and the evaluator need the UI thread.
    runOnUiThread(new Runnable() {
      @Override public void run() {
        DiscoverDetailPermissions.requestPermission(DiscoverDetailActivity.this);
      }
    });
  }

  private void startEvaluation(final int sort) {
    if (speechEvaluator != null) {
      speechEvaluator.setParameter(SpeechConstant.LANGUAGE, "en_us");
      speechEvaluator.setParameter(SpeechConstant.ISE_CATEGORY, "read_sentence");
      speechEvaluator.setParameter(SpeechConstant.RESULT_LEVEL, "plain");
      // The start-of-speech value is fixed, while the end-of-speech value below is shorter for
      // type "1" (1800) than for other types (5000).
      speechEvaluator.setParameter(SpeechConstant.VAD_BOS, "5000");

      Log.e(tag, "setXunF: " + recordType);

      // The bridge always sets recordType before requesting permission, so it is non-null here.
      if (recordType.equals("1")) {
        speechEvaluator.setParameter(SpeechConstant.VAD_EOS, "1800");
      } else {
        speechEvaluator.setParameter(SpeechConstant.VAD_EOS, "5000");
      }

      speechEvaluator.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
      // The file goes in a swt folder on external storage and is named by the current time in
      // seconds, so two recordings started in the same second share a name.
      audioPath = Environment.getExternalStorageDirectory() + "/swt/" + UserUtil.currentTimeSeconds() + ".wav";
      // The map is updated before recording starts, so the slot points at the new file even if the
      // evaluation fails.
      audioPaths.put(sort, audioPath);
      speechEvaluator.setParameter(SpeechConstant.ISE_AUDIO_PATH, audioPath);
      speechEvaluator.startEvaluating(evaluationMode, null, new EvaluatorListener() {
        @Override public void onVolumeChanged(int i, byte[] bytes) {
        }

        @Override public void onBeginOfSpeech() {
        }

        @Override public void onEndOfSpeech() {
        }

        @Override public void onResult(EvaluatorResult result, boolean isLast) {
          Log.e(tag, "id:" + sort + ";path:" + audioPath);
          // Only the final result acts: it resets the page's recording state and then uploads or
          // reports failure.
          if (isLast) {
            stopRecordingInWeb();
            if (result != null) {
              // Uploads the file at the audioPath field, which holds the most recently started
              // recording.
              uploadAudio(referenceText, sort, FileUploadUtils.createAvatarPart(audioPath));
            } else {
              ToastUtil.show(context, "录音失败,请再试一次");
            }
          }
        }

        @Override public void onError(SpeechError speechError) {
          Log.e(tag, "onError：" + speechError.toString());
          // On error the page is reset and the message is shown; nothing is uploaded, but
          // audioPaths still holds the new path.
          stopRecordingInWeb();

          ToastUtil.show(context, speechError.getMessage());
        }

        @Override public void onEvent(int i, int i1, int i2, Bundle bundle) {
          Log.e(tag, "onEvent");
        }
      });
    }
  }

}
