/*
 * Runs one click-to-read lesson. Each page shows an image with a tap button over each answer
 * region. A bottom sheet shows the selected sentence and its translation, and the student can play
 * the model audio, replay their own recording or record a new attempt for speech evaluation. Task
 * data comes from the launching bundle or from the presenter, whose callbacks feed bindQuest and
 * loadTask. An accepted evaluation is scaled into the answer's score and the recording is
 * uploaded. Outside read-only mode, nextStep packs the page's scores and uploaded URLs into the
 * page model's info before moving on, and the last page joins every info, submits it and opens
 * ScoreActivity. currentModel, currentIndex, pageIndex, evaluated, evaluatingNum and isUploading
 * are shared by the sheet, the region buttons, the player and the recorder.
 */
package student.gotoschool.com.pad.ui.self.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import student.gotoschool.com.pad.BaseActivity;
import student.gotoschool.com.pad.GlideApp;
import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.model.ClickReadModel;
import student.gotoschool.com.pad.api.result.ClickReadQuestResult;
import student.gotoschool.com.pad.api.result.ScoreResult;
import student.gotoschool.com.pad.api.result.VoiceResult;
import student.gotoschool.com.pad.binding.LessonTaskActivityBinding;
import student.gotoschool.com.pad.event.LogoutEvent;
import student.gotoschool.com.pad.ui.account.view.LoginActivity;
import student.gotoschool.com.pad.ui.self.model.FinalResult;
import student.gotoschool.com.pad.ui.self.presenter.SelfLessonTaskPresenter;
import student.gotoschool.com.pad.ui.update.GuideDialogFragment2;
import student.gotoschool.com.pad.ui.update.UploadDialogFragment;
import student.gotoschool.com.pad.util.FileUploadUtils;
import student.gotoschool.com.pad.util.ScreenUtils;
import student.gotoschool.com.pad.util.SharedPrefs;
import student.gotoschool.com.pad.util.ToastUtil;
import student.gotoschool.com.pad.util.UserUtil;
import student.gotoschool.com.pad.widget.MyScrollView;

@RuntimePermissions
public class SelfLessonTaskActivity extends BaseActivity<LessonTaskActivityBinding> implements SelfLessonTaskPresenter.SelfLessonTaskCallback {

    private TextView scoreText;
    /**
     * Holds this activity itself; it is passed as the callback to submitScore.
     */
    private SelfLessonTaskPresenter.SelfLessonTaskCallback view;
    /**
     * Comes from the "type" extra and defaults to "0". "1" selects the detail request, zeroes the
     * loaded scores and takes evaluated from the task. The value also picks the replay source in
     * read-only mode.
     */
    private String taskType;
    private TextView englishText;
    private ScrollView scrollView;
    private TextView chineseText;
    private ImageView arrowImage;
    private TextView transText;
    private LinearLayout bottomSheet;
    /**
     * Created at the start of init. It is cancelled on every answer switch and in onPause, and
     * destroyed in onDestroy.
     */
    private SpeechEvaluator evaluator;
    private BottomSheetBehavior sheetBehavior;
    private MediaPlayer mediaPlayer;
    private LessonTaskActivityBinding binding;
    private int screenWidth;
    /**
     * Shown when nextStep is pressed while an upload is pending. onVoiceUploaded and
     * onFailureWithCode dismiss it if it is visible.
     */
    private UploadDialogFragment uploadDialog;
    private Context context;
    private SharedPrefs prefs;
    /**
     * Seeded from the first page model in onTaskLoaded and raised by one on each applyScore. When
     * evaluated is false and this reaches EVALUATING_THRESHOLD, scores are hidden through
     * resetScore.
     */
    private int evaluatingNum;
    private String title;
    private String taskId;
    /**
     * List of pages, supplied as the "result" parcelable or loaded by the presenter. The back
     * button writes currentModel back into it, and the submit step reads every page's scores and
     * info from it.
     */
    private ClickReadQuestResult questResult;
    /**
     * Read from the "result2" parcelable. btnReplay uses it in read-only mode for task types other
     * than "0", indexed by the same page and answer.
     */
    private ClickReadQuestResult answersResult;
    /**
     * Model of the page at pageIndex. loadTask sets it, and every answer lookup below goes through
     * it.
     */
    private ClickReadModel currentModel;
    private SelfLessonTaskPresenter presenter;
    private LinearLayout transLayout;
    private ImageView vipImage;
    /**
     * When the mode extra equals this value, recording is blocked and stored scores are shown
     * instead.
     */
    private final int mode_read_only = 4;
    private MyScrollView englishScroll;
    /**
     * When evaluated is false, a count of 5 or more hides scores. Example: evaluatingNum is 4 and
     * applyScore raises it to 5, so that result is stored but shown as disabled with no animation.
     */
    private final int EVALUATING_THRESHOLD = 5;
    /**
     * Filled with ivPlay's window position when the guide is shown. Its x value is passed to the
     * guide dialog.
     */
    int[] windowLocation = new int[2];
    private String logTag = "SelfLessonTaskActivity";
    /**
     * Set when a submit attempt finds an answer with score 0. From then on, loadTask and region
     * taps give every unscored answer the unpractised background.
     */
    private boolean isBan = false;
    /**
     * Set true when onSlide passes 0.7 or a region is tapped, and false below 0.5.
     * updateNavButtons does nothing while it is false.
     */
    private boolean isOpened = false;

    /**
     * One button per answer of the current page, in the same order as currentModel.getAnswer(), so
     * a button index is also an answer index.
     */
    private ArrayList<Button> buttons = new ArrayList<>();
    /**
     * Index of the selected answer within currentModel. loadTask and onNewIntent reset it to 0.
     */
    private int currentIndex = 0;
    /**
     * True from the upload started in applyScore until onVoiceUploaded or onFailureWithCode. While
     * it is true, nextStep shows the upload dialog and does not advance.
     */
    private boolean isUploading = false;
    /**
     * Captured when the upload starts, so the returned URL is written to the answer that was
     * recorded.
     */
    private ClickReadModel.Answer uploadingAnswer;
    private String guideKey = "listenRead";
    /**
     * Scratch space for building one page's info string. It is cleared after every use, including
     * the early return.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    /**
     * True between recordAudio and the next reset. It decides whether a tap on ivRecord starts or
     * stops recording.
     */
    private Boolean isRecord = false;
    /**
     * The page count and the current page index.
     */
    private int pageCount;
    private int pageIndex;
    /**
     * Taken from the "intent" extra only while still 0. mode_read_only switches the page to
     * showing stored results.
     */
    private int mode;
    /**
     * Screen positions for the score animation: location is scoreText's position taken when the
     * sheet expands, and location1 is tvCenterScore's position.
     */
    private int[] location1 = new int[2];
    private int[] location = new int[2];



    @Override
    public int getLayoutId() {
        return R.layout.main_self_lesson_task_activity;
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void init() {
        // The evaluator is created first, since the record button and the permission callback both
        // depend on it.
        evaluator = SpeechEvaluator.createEvaluator(this, null);
        Bundle bundle = getIntent().getExtras();
        view = this;
        binding = getBinding();
        // Default flag for the layout binding. Read-only mode overrides it just below.
        binding.setCorrect(true);
        uploadDialog = UploadDialogFragment.newInstance();

        context = this;
        if (bundle != null) {
            title = bundle.getString("title", "");
            taskId = bundle.getString("id");
            taskType = bundle.getString("type", "0");
            Log.e(logTag, "init=======================: " + taskType);
            binding.tvTitle.setText(title);
            questResult = bundle.getParcelable("result");
            answersResult = bundle.getParcelable("result2");
            // A non-zero mode is kept. Only the initial 0 is replaced by the extra.
            if (mode == 0) {
                mode = bundle.getInt("intent");
            }
            // Read-only mode puts the binding in its finished state and leaves playback enabled.
            if (mode == mode_read_only) {
                binding.setChecked(false);
                binding.setFinished(true);
                binding.setCorrect(false);
                binding.ivPlay.setEnabled(true);
                binding.ivRecord.setOnClickListener(null);
            }

        }
        // Screen width in pixels. loadTask scales the page image and the region buttons to it.
        screenWidth = ScreenUtils.getScreenWidth(context);
        mediaPlayer = new MediaPlayer();
        presenter = new SelfLessonTaskPresenter(context, this);
        prefs = new SharedPrefs(this);
        bottomSheet = findViewById(R.id.bottom_sheet);
        englishText = bottomSheet.findViewById(R.id.tv_en);
        chineseText = bottomSheet.findViewById(R.id.tv_cn);
        englishScroll = bottomSheet.findViewById(R.id.sv_en);
        // While a finger is down or moving on the English text, the sheet is told not to intercept
        // touches, so the text scrolls instead of dragging the sheet. ACTION_UP releases this.
        // Returning false lets the scroll view still handle the event itself.
        englishScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_POINTER_DOWN:
                    case MotionEvent.ACTION_HOVER_ENTER:
                    case MotionEvent.ACTION_BUTTON_PRESS:
                        bottomSheet.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        bottomSheet.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        vipImage = bottomSheet.findViewById(R.id.iv_vip);
        scoreText = bottomSheet.findViewById(R.id.tv_score);
        transText = bottomSheet.findViewById(R.id.tv_trans);
        arrowImage = bottomSheet.findViewById(R.id.tv_arrow);
        transLayout = bottomSheet.findViewById(R.id.ll_trans);
        // A quest passed in the bundle is bound straight away with no network request.
        if (questResult != null) {
            bindQuest(questResult);
        } else {
            // Type "1" loads through requestTaskDetail with the user id; every other type goes
            // through requestLessonTask.
            if (taskType.equals("1")) {
                // The loading view stays up until a presenter callback hides it.
                setLoadingVisible(true);
                presenter.requestTaskDetail(UserUtil.getUserId(context), taskId, this);
            } else {
                setLoadingVisible(true);
                presenter.requestLessonTask(taskId, this);
            }
        }
        // On the first page this closes the activity. Otherwise it stores currentModel back into
        // the page list and starts this class with the previous page index, which onNewIntent
        // loads.
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageIndex == 0) {
                    finish();
                } else {
                    questResult.getList().set(pageIndex, currentModel);
                    pageIndex--;
                    Intent intent = new Intent(context, SelfLessonTaskActivity.class);
                    intent.putExtra("page", pageIndex);
                    startActivity(intent);
                }
            }
        });

        // Outside read-only mode, this first serialises the current page, then either advances or,
        // on the last page, validates and submits.
        binding.nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SelfLessonTaskActivity.class);
                if (mode != mode_read_only) {
                    // Builds "id":"scores;urls". Example on page 0, with model id 12, scores 80
                    // and 90 and URLs u1 and u2, this gives "12":"80,90;u1,u2". Later pages start
                    // with a comma, such as ,"13":"70;u3".
                    stringBuffer.append(pageIndex == 0 ? "\"" + currentModel.getId() + "\":" : ",\"" + currentModel.getId() + "\":");
                    for (int i = 0; i < currentModel.getAnswer().size(); i++) {
                        stringBuffer.append(i == 0 ? "\"" + currentModel.getAnswer().get(i).getScore() : currentModel.getAnswer().get(i).getScore());
                        if (i == currentModel.getAnswer().size() - 1) {
                            for (int j = 0; j < currentModel.getAnswer().size(); j++) {
                                stringBuffer.append(j == 0 ? ";" + currentModel.getAnswer().get(j).getUserSoundsUrl() : "," + currentModel.getAnswer().get(j).getUserSoundsUrl());
                            }
                            stringBuffer.append("\"");
                        } else {
                            stringBuffer.append(",");
                        }
                    }
                    Log.e(logTag, stringBuffer.toString());
                    // A pending upload means the URL for the last recording may not be in the
                    // string yet. The string is discarded, the dialog is shown and the page does
                    // not change.
                    if (isUploading) {
                        uploadDialog.show(getSupportFragmentManager(), "upload");
                        stringBuffer.setLength(0);
                        return;
                    }
                    currentModel.setInfo(stringBuffer.toString());
                    stringBuffer.setLength(0);
                }
                // Before submitting, every answer on every page must have a non-zero score. The
                // first zero shows a toast, sets isBan and reloads the page so that unscored
                // regions are marked.
                if (pageIndex == pageCount - 1) {
                    for (int i = 0; i < questResult.getList().size(); i++) {
                        ClickReadModel model = questResult.getList().get(i);
                        for (int i1 = 0; i1 < model.getAnswer().size(); i1++) {
                            if (model.getAnswer().get(i1).getScore() == 0) {
                                ToastUtil.show(context, "做完所有的题才能提交。");
                                isBan = true;
                                loadTask(pageIndex);
                                return;
                            }
                        }
                    }
                    // Wraps the page infos in braces. The two examples above become
                    // {"12":"80,90;u1,u2","13":"70;u3"}.
                    StringBuffer buffer = new StringBuffer();
                    for (int i1 = 0; i1 < questResult.getList().size(); i1++) {
                        ClickReadModel model = questResult.getList().get(i1);
                        String info = model.getInfo();
                        if (i1 == 0) {
                            buffer.append("{");
                        }
                        buffer.append(info);
                        if (i1 == questResult.getList().size() - 1) {
                            buffer.append("}");
                        }
                    }
                    Log.e(logTag, buffer.toString());
                    // Sends the user id, the task id, the current time in seconds, the joined
                    // string and the task type. Success arrives in onScoreSubmitted.
                    presenter.submitScore(UserUtil.getUserId(context), taskId, UserUtil.currentTimeSeconds() + "", buffer.toString(), taskType, view);
                } else {
                    // Any page except the last moves forward through the same new-intent route as
                    // the back button.
                    pageIndex++;
                    intent.putExtra("page", pageIndex);
                    startActivity(intent);
                }
            }
        });
        // Toggles the translation. When hidden it fades it in and flips the arrow. When shown it
        // hides it and restores the arrow.
        transText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chineseText.getVisibility() == View.GONE) {
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.main_tran_alpha_anim);
                    chineseText.startAnimation(animation);
                    chineseText.setVisibility(View.VISIBLE);
                    arrowImage.setImageResource(R.mipmap.main_self_task_listen_arrow2);
                } else if (chineseText.getVisibility() == View.VISIBLE) {
                    chineseText.setVisibility(View.GONE);
                    arrowImage.setImageResource(R.mipmap.main_self_task_listen_arrow);
                }
            }
        });
        // Same toggle as transText, so a tap anywhere on the row works.
        transLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (chineseText.getVisibility() == View.GONE) {
                    arrowImage.setImageResource(R.mipmap.main_self_task_listen_arrow2);
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.main_tran_alpha_anim);
                    chineseText.startAnimation(animation);
                    chineseText.setVisibility(View.VISIBLE);
                } else if (chineseText.getVisibility() == View.VISIBLE) {
                    chineseText.setVisibility(View.GONE);
                    arrowImage.setImageResource(R.mipmap.main_self_task_listen_arrow);
                }
            }
        });
        // The sheet starts hidden. The first tap on ivRecord expands it, and later taps while
        // expanded start or stop recording.
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        binding.ivRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    // Read-only mode never records, even with the sheet open.
                    if (mode == mode_read_only) {
                        return;
                    }
                    // Starting goes through the permission request into recordAudio; stopping
                    // ends capture so the evaluator delivers its final result.
                    if (!isRecord) {
                        RecordAudioPermissions.requestPermission(SelfLessonTaskActivity.this);
                    } else {
                        evaluator.stopEvaluating();
                    }
                } else {
                    sheetBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });
        // With skip-collapsed off, dragging down from expanded can stop at the peek height instead
        // of going straight to hidden.
        sheetBehavior.setSkipCollapsed(false);

        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Dragging shows the panel and falls through, so both dragging and settling set a
                // 150 dp peek height for the collapsed position.
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        showPanel();
                        // falls through
                    case BottomSheetBehavior.STATE_SETTLING:
                        sheetBehavior.setPeekHeight(ScreenUtils.dpToPx(context, 150.0F));
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        // scoreText's screen position is saved only here, once the sheet is fully
                        // open. applyScore aims the score animation at it.
                        scoreText.getLocationOnScreen(location);
                        englishText.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                // Runs after every state change and reads currentModel, so the sheet must not move
                // before a page has been loaded. The listener is attached after the initial hide
                // for this reason.
                scoreText.setText(currentModel.getAnswer().get(currentIndex).getScore() + "");

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.e(logTag, slideOffset + "");
                if (slideOffset < 0.5) {
                    isOpened = false;
                    binding.ivLast.setVisibility(View.INVISIBLE);
                    binding.ivNext.setVisibility(View.INVISIBLE);
                    englishText.setVisibility(View.INVISIBLE);
                    chineseText.setVisibility(View.GONE);
                    arrowImage.setVisibility(View.INVISIBLE);
                    transText.setVisibility(View.INVISIBLE);
                } else if (slideOffset > 0.7) {
                    isOpened = true;
                    binding.ivLast.setVisibility(View.VISIBLE);
                    binding.ivNext.setVisibility(View.VISIBLE);
                    updateNavButtons();
                    englishText.setVisibility(View.VISIBLE);
                    arrowImage.setVisibility(View.VISIBLE);
                    transText.setVisibility(View.VISIBLE);
                    vipImage.setVisibility(View.GONE);
                    // When the quota is used and the task is not evaluated, full expansion (offset
                    // exactly 1) shows the stored score in read-only mode. Other modes show the
                    // vip image and a score of 0.
                    if (evaluatingNum >= EVALUATING_THRESHOLD) {
                        if (!evaluated && slideOffset == 1) {
                            if (mode == mode_read_only) {
                                scoreText.setText(currentModel.getAnswer().get(currentIndex).getScore() + "");
                                Log.e(logTag, "onSlide: ");
                            } else {
                                vipImage.setVisibility(View.VISIBLE);
                                scoreText.setText("0");
                            }
                        }
                    }


                }
            }
        });
    }

    /**
     * Called with the evaluator's total score for an accepted result. The score is multiplied by
     * 20 and truncated: 4.27 gives 85.4, stored as 85. It then starts the voice upload, stores the
     * score on the current answer and animates it into the sheet.
     */
    private void applyScore(final View view, float totalScore) {
        int score = (int) (totalScore * 20);
        final String s = score + "";
        // The answer holds a path relative to external storage, set in startEvaluating, and the
        // same prefix is added back here to reach the recorded wav.
        MultipartBody.Part part = FileUploadUtils.createAvatarPart(Environment.getExternalStorageDirectory() + currentModel.getAnswer().get(currentIndex).getUserSoundsPath());

        // The count rises before the threshold checks below. So when evaluated is false, the call
        // that reaches 5 already takes the branch with no animation.
        evaluatingNum++;

        // The answer index is sent 1-based. The reply's url goes to this answer, whichever is
        // current when it arrives.
        uploadingAnswer = currentModel.getAnswer().get(currentIndex);
        isUploading = true;
        presenter.uploadVoice(UserUtil.getUserId(context), taskType, taskId,
                currentModel.getId(), currentIndex + 1 + "", part, this);


        // The score is stored on the answer whatever evaluated is. Only how it is displayed
        // depends on that flag.
        currentModel.getAnswer().get(currentIndex).setScore(score);
        binding.tvCenterScore.setText(s);
        binding.tvCenterScore.setVisibility(View.VISIBLE);
        // Replaces any earlier contents of location1 with the position the animation starts from.
        binding.tvCenterScore.getLocationOnScreen(location1);
        AnimationSet animationSet = new AnimationSet(true);
        Animation alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.main_task_score_anim);
        animationSet.addAnimation(alphaAnimation);
        // Moves the floating score from tvCenterScore down to scoreText after 600 ms, taking 300
        // ms. Example: scoreText at y=900 and tvCenterScore at y=400 gives a 500 px move. location
        // is only filled once the sheet reaches STATE_EXPANDED.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
                0, location[1] - location1[1]);
        translateAnimation.setStartOffset(600);
        translateAnimation.setDuration(300);
        animationSet.addAnimation(translateAnimation);
        // When the animation ends, the centre score is hidden and scoreText takes the new score,
        // or 0 when not evaluated.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                resetRecordState(s);
                if (!evaluated && evaluatingNum >= EVALUATING_THRESHOLD) {
                    resetScore();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // When the quota is reached and evaluated is false, the animation is skipped. The record
        // UI resets and the score display is disabled at once.
        if (!evaluated && evaluatingNum >= EVALUATING_THRESHOLD) {
            resetRecordState(s);
            if (evaluatingNum >= EVALUATING_THRESHOLD) {
                resetScore();
            }
        } else {
            view.startAnimation(animationSet);
        }
    }


    /**
     * Handles a page change that arrives as a new intent with a "page" extra. It hides the loading
     * view, stops playback, selects the first answer and rebuilds the page. An intent with no
     * extras changes nothing further.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setLoadingVisible(false);
        if (intent.getExtras() == null) {
            return;
        }
        Log.e(logTag, "onNewIntent" + intent.getExtras().toString());
        pageIndex = intent.getExtras().getInt("page");
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        // A checked ivPlay means idle. Checking it fires the listener from bindQuest, which resets
        // the player.
        binding.ivPlay.setChecked(true);
        currentIndex = 0;
        loadTask(pageIndex);
        // On the last page, nextStep reads as submit only when recording is allowed and the task
        // is evaluated, and is hidden otherwise. Every other page shows it as the next-page
        // button.
        if (pageIndex == questResult.getList().size() - 1) {
            if (mode != mode_read_only && evaluated) {
                binding.nextStep.setText("提交");
            } else {
                binding.nextStep.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.nextStep.setVisibility(View.VISIBLE);
            binding.nextStep.setText("下一页");
        }
    }

    /**
     * left is ivPlay's x position in the window, captured in onTaskLoaded.
     */
    private void showGuide(int left) {
        GuideDialogFragment2.newInstance(left).show(getSupportFragmentManager().beginTransaction(), "guide");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && windowLocation[0] != 0) {
            return;
        }
    }

    /**
     * Configures the evaluator for the current answer's English text and starts it. The final
     * outcome arrives in the listener below. currentModel and currentIndex must point at a valid
     * answer.
     */
    private void startEvaluating() {

        if (evaluator != null) {
            evaluator.setParameter(SpeechConstant.LANGUAGE, "en_us");
            // 设置评测题目
            String english = currentModel.getAnswer().get(currentIndex).getEnglish();
            // longOrShort 0 picks the category by text length: 300 or more characters reads as a
            // chapter, so 320 characters gives read_chapter and 120 gives read_sentence. Values 1
            // and 2 use read_chapter. Any other value sets no category here.
            switch (currentModel.getAnswer().get(currentIndex).getLongOrShort()) {
                case 0:
                    if (english.length() >= 300) {
                        evaluator.setParameter(SpeechConstant.ISE_CATEGORY, "read_chapter");
                        Log.e(logTag, "read_chapter");
                    } else {
                        evaluator.setParameter(SpeechConstant.ISE_CATEGORY, "read_sentence");
                        Log.e(logTag, "read_sentence");
                    }
                    break;
                case 1:
                    evaluator.setParameter(SpeechConstant.ISE_CATEGORY, "read_chapter");
                    break;
                case 2:
                    evaluator.setParameter(SpeechConstant.ISE_CATEGORY, "read_chapter");
                    break;
            }
            // 设置结果等级为plain
            evaluator.setParameter(SpeechConstant.RESULT_LEVEL, "plain");
            evaluator.setParameter(SpeechConstant.VAD_BOS, "15000");
            evaluator.setParameter(SpeechConstant.VAD_EOS, "180000");
            evaluator.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
            // The file is named after the current time in seconds under /swt/ on external storage.
            // Only the relative part is stored on the answer, and upload and replay add the
            // storage directory back.
            String audioPath = "/swt/" + UserUtil.currentTimeSeconds() + ".wav";
            evaluator.setParameter(SpeechConstant.ISE_AUDIO_PATH, Environment.getExternalStorageDirectory() + audioPath);
            currentModel.getAnswer().get(currentIndex).setUserSoundsPath(audioPath);
            // 开始评测
            evaluator.startEvaluating(english, null, new EvaluatorListener() {
                @Override
                public void onResult(EvaluatorResult result, boolean isLast) {
                    // Only the last result is parsed. A call with isLast false resets the record
                    // state with 0.
                    if (isLast) {
                        FinalResult finalResult = null;
                        try {
                            // A parse failure is printed and leaves finalResult null, which leads
                            // to the no-result toast and a reset.
                            finalResult = parseEvaluation(result.getResultString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.e(logTag, "onResult:" + finalResult);
                        if (finalResult != null) {
                            int ret = finalResult.getRet();
                            // result codes for which the score is still applied
                            if (ret == 0 || ret == 28673 || ret == 28676
                                    || ret == 28680 || ret == 28690) {
                                applyScore(binding.tvCenterScore, finalResult.getTotalScore());
                            } else {
                                resetRecordState("0");
                            }
                        } else {
                            ToastUtil.show(context, "没有获取到结果,请重录");
                            resetRecordState("0");
                        }
                    } else {
                        resetRecordState("0");
                    }
                }

                @Override
                public void onError(SpeechError error) {
                    // Shows the error's text and returns the record controls to idle.
                    ToastUtil.show(context, error.toString());
                    resetRecordState("0");
                }

                @Override
                public void onBeginOfSpeech() {
                }

                @Override
                public void onEndOfSpeech() {
                }


                @Override
                public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
                    Log.e(logTag, "onEvent");

                }

                @Override
                public void onVolumeChanged(int volume, byte[] data) {
                }

            });
        }
    }

    /**
     * Reads only two values from the result XML: the first attribute of a ret element and the
     * first attribute of a total_score element. A later element with the same name overwrites an
     * earlier one. A value that is not a number throws, and the caller catches it. A missing
     * element leaves FinalResult's starting value.
     */
    private FinalResult parseEvaluation(String xmlResult) throws Exception {
        FinalResult result = new FinalResult();
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser xmlPullParser = factory.newPullParser();
        xmlPullParser.setInput(new StringReader(xmlResult));

        int eventType = xmlPullParser.getEventType();
        String elementName = "";

        while (eventType != XmlPullParser.END_DOCUMENT) {
            // getName is null for text and document events, and TextUtils.equals treats null as
            // matching nothing, so those events fall through.
            elementName = xmlPullParser.getName();
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    if (TextUtils.equals("ret", elementName))
                        result.setRet(Integer.parseInt(xmlPullParser.getAttributeValue(0)));
                    if (TextUtils.equals("total_score", elementName))
                        result.setTotalScore(Float.parseFloat(xmlPullParser.getAttributeValue(0)));
                    break;
                case XmlPullParser.END_TAG:
                    break;
                case XmlPullParser.END_DOCUMENT:
                    return result;


            }
            eventType = xmlPullParser.next();
        }
        return result;
    }


    /**
     * Shows the given score only when evaluated, otherwise 0. It re-enables the checkbox disabled
     * in recordAudio and restores the idle record image.
     */
    private void resetRecordState(String score) {
        binding.tvCenterScore.setVisibility(View.INVISIBLE);
        if (evaluated) {
            Log.e(logTag, "reSet: ");
            scoreText.setText(score);
        } else {
            scoreText.setText("0");
        }
        isRecord = false;
        binding.ivPlay.setEnabled(true);
        Glide.with(context)
                .load(R.mipmap.main_self_task_listen_record)
                .into(binding.ivRecord);
    }

    /**
     * Same reset as resetRecordState but leaves scoreText alone. It is used when a running
     * evaluation is cancelled by switching answers.
     */
    private void resetRecordUi() {
        binding.tvCenterScore.setVisibility(View.INVISIBLE);
        isRecord = false;
        binding.ivPlay.setEnabled(true);
        Glide.with(context)
                .load(R.mipmap.main_self_task_listen_record)
                .into(binding.ivRecord);
    }

    /**
     * evaluatingNum comes from the first page only. For type "1", evaluated comes from that page's
     * evaluating flag, and every loaded score is set to 0 so that all answers must be recorded
     * again. All other types count as evaluated.
     */
    @Override
    public void onTaskLoaded(ClickReadQuestResult result) {
        setLoadingVisible(false);
        evaluatingNum = result.getList().get(0).getEvaluatingNum();
        if (taskType.equals("1")) {
            evaluated = result.getList().get(0).getEvaluating() == 1;
            for (int i = 0; i < result.getList().size(); i++) {
                for (int j = 0; j < result.getList().get(i).getAnswer().size(); j++) {
                    result.getList().get(i).getAnswer().get(j).setScore(0);
                }
            }
        } else {
            evaluated = true;
        }
        // Hides scores at once when the quota was already used before this visit.
        if (!evaluated && evaluatingNum >= EVALUATING_THRESHOLD) {
            resetScore();
        }
        Log.e(logTag, evaluatingNum + "");

        questResult = result;
        bindQuest(questResult);

        // The guide appears once. The preference defaults to true and is set false after the guide
        // is shown.
        if ((Boolean) prefs.get(guideKey, true)) {
            binding.ivPlay.getLocationInWindow(windowLocation);
            binding.btnReplay.getLocationInWindow(location1);
            showGuide(windowLocation[0]);
            prefs.put(guideKey, false);
        }
    }


    /**
     * Clears the pending flag so that a repeated nextStep can proceed, dismisses the dialog if it
     * is showing, and writes the returned URL to the answer captured in applyScore.
     */
    @Override
    public void onVoiceUploaded(VoiceResult result) {
        isUploading = false;
        if (uploadDialog != null) {
            if (uploadDialog.isVisible()) {
                uploadDialog.dismiss();
            }
        }
        uploadingAnswer.setUserSoundsUrl(result.getData().getUrl());
    }

    /**
     * A failed request also ends any pending upload, so nextStep is no longer blocked. The
     * recorded answer gets no new URL.
     */
    @Override
    public void onFailureWithCode(String error, int code) {
        isUploading = false;
        if (uploadDialog != null) {
            if (uploadDialog.isVisible()) {
                uploadDialog.dismiss();
            }
        }
        setLoadingVisible(false);
        ToastUtil.show(context, error);
    }

    /**
     * Opens ScoreActivity with the score returned by the server plus the title, id and class type.
     * Type "1" also passes the whole quest. This activity then finishes.
     */
    @Override
    public void onScoreSubmitted(ScoreResult result) {
        setLoadingVisible(false);
        Intent intent = new Intent(context, ScoreActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("classtype", taskType);
        intent.putExtra("score", result.getData().getScore());
        intent.putExtra("title", title);
        intent.putExtra("id", taskId);
        if (taskType.equals("1")) {
            intent.putExtra("result", questResult);
        }
        startActivity(intent);
        finish();
    }


    /**
     * Cancels any running evaluation and stops playback, then moves one answer back. From the
     * first answer it wraps to the last: with 3 answers, index 0 becomes 2. Scores are shown only
     * when evaluated.
     */
    private void showPrevious() {
        if (evaluator != null) {
            evaluator.cancel();
            resetRecordUi();
        }
        binding.ivPlay.setChecked(true);
        if (currentIndex > 0) {
            currentIndex -= 1;
            binding.setAnswer(currentModel.getAnswer().get(currentIndex));
        } else {
            currentIndex = buttons.size() - 1;
            binding.setAnswer(currentModel.getAnswer().get(currentIndex));
        }
        if (evaluated) {
            scoreText.setText(currentModel.getAnswer().get(currentIndex).getScore() + "");
            Log.e(logTag, "setLast: ");
        }
        updateNavButtons();
        refreshAnswerView();
    }

    /**
     * Moves one answer forward, wrapping from the last to the first: with 3 answers, index 2
     * becomes 0. Evaluation and playback are stopped first, as in showPrevious.
     */
    private void showNext() {
        binding.ivPlay.setChecked(true);
        if (evaluator != null) {
            evaluator.cancel();
            resetRecordUi();
        }
        if (currentIndex < buttons.size() - 1) {
            currentIndex += 1;
            binding.setAnswer(currentModel.getAnswer().get(currentIndex));
        } else {
            currentIndex = 0;
            binding.setAnswer(currentModel.getAnswer().get(currentIndex));
        }
        updateNavButtons();
        if (evaluated) {
            scoreText.setText(currentModel.getAnswer().get(currentIndex).getScore() + "");
            Log.e(logTag, "setNext: ");
        }
        refreshAnswerView();
    }

    /**
     * Copies the current answer's texts into the page and the sheet, refreshes the score in
     * read-only mode, and highlights only the current region button.
     */
    private void refreshAnswerView() {
        binding.tvContent.setText(currentModel.getAnswer().get(currentIndex).getEnglish());
        englishText.setText(currentModel.getAnswer().get(currentIndex).getEnglish());
        chineseText.setText(currentModel.getAnswer().get(currentIndex).getChina());
        if (mode == mode_read_only) {
            if (scoreText != null) {
                scoreText.setText(currentModel.getAnswer().get(currentIndex).getScore() + "");
                Log.e(logTag, "resetButton: ");
            }
        }
        for (int j = 0; j < buttons.size(); j++) {
            buttons.get(j).setBackgroundResource(R.drawable.main_task_click_read_bg);
        }
        // Relies on buttons holding one entry per answer, as loadTask builds it.
        buttons.get(currentIndex).setBackgroundResource(R.drawable.main_task_click_read_bg2);
    }

    /**
     * The no-content message disables recording, playback and nextStep, since there is nothing to
     * practise. Every failure hides the loading view and shows the message.
     */
    @Override
    public void onFailure(String error) {
        Log.e(logTag, String.valueOf(error));
        if ("没有内容".equals(error)) {
            binding.nextStep.setVisibility(View.INVISIBLE);
            binding.ivPlay.setEnabled(false);
            binding.ivRecord.setEnabled(false);
        }
        setLoadingVisible(false);
        ToastUtil.show(context, error);
    }

    /**
     * 401 ends the session: it posts a LogoutEvent, blanks the stored token, id and avatar, opens
     * LoginActivity with the exit flag and finishes. 204 disables recording, playback and
     * nextStep, marks the task as evaluated and shows the score as disabled.
     */
    @Override
    public void onError(int resultCode, String error) {
        if (resultCode == 401) {
            ToastUtil.show(this, error);
            LogoutEvent logoutEvent = new LogoutEvent();
            logoutEvent.setLogin(false);
            logoutEvent.setLogout(true);
            EventBus.getDefault().post(logoutEvent);
            SharedPrefs prefs = new SharedPrefs(this);
            prefs.put("token", "");
            prefs.put("id", "");
            prefs.put("avatar", "");
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("exit", true);
            startActivity(intent);
            finish();
        } else if (resultCode == 204) {
            binding.nextStep.setVisibility(View.INVISIBLE);
            binding.ivPlay.setEnabled(false);
            binding.ivRecord.setEnabled(false);
            evaluated = true;
            ToastUtil.show(context, error);
            resetScore();
        }
        setLoadingVisible(false);
    }

    /**
     * Sources containing "http" are streamed by URL. Anything else is opened as a local file and
     * passed by file descriptor. Each failure shows its message and puts ivPlay back to checked
     * (idle). Playback begins in onPrepared, after the asynchronous prepare.
     */
    private void prepareMedia(final MediaPlayer mediaPlayer, String audio) {
        mediaPlayer.reset();
        Log.e(logTag, "setMedia: " + audio);
        if (!audio.contains("http")) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(new File(audio));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ToastUtil.show(context, e.getMessage());
                binding.ivPlay.setChecked(true);
                return;
            }
            try {
                mediaPlayer.setDataSource(fis.getFD());
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.show(context, e.getMessage());
                binding.ivPlay.setChecked(true);
                return;
            } finally {
                try {
                    // The player no longer needs the stream once setDataSource has returned, so it
                    // is closed on both success and failure.
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                mediaPlayer.setDataSource(audio);
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.show(context, e.getMessage());
                binding.ivPlay.setChecked(true);
                return;
            }
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
            }
        });
        // Replaces the reset-on-completion listener set in bindQuest. Checking ivPlay triggers the
        // listener that resets the player.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                binding.ivPlay.setChecked(true);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                binding.ivPlay.setChecked(true);
                // Returning false makes MediaPlayer also call the completion listener, which again
                // puts ivPlay back to idle.
                return false;
            }
        });
    }

    /**
     * Whether scores are shown to the student. It is true for task types other than "1", taken
     * from the task for type "1", and forced true by a 204 error.
     */
    private boolean evaluated = false;

    /**
     * Rebuilds one page. It selects the first answer, sets scoreText, loads the page image,
     * removes the previous region buttons and adds one button per answer, placed from the answer's
     * corner points. questResult must contain the page at pageIndex.
     */
    private void loadTask(int pageIndex) {
        currentIndex = 0;
        currentModel = questResult.getList().get(pageIndex);
        // Read-only mode shows the page's own score. Otherwise 0 is shown unless the evaluated
        // branch below replaces it.
        if (mode == mode_read_only && scoreText != null) {
            scoreText.setText(currentModel.getScore() + "");
            Log.e(logTag, "setTask: ");
        } else {
            scoreText.setText("0");
        }
        binding.setAnswer(currentModel.getAnswer().get(currentIndex));
        for (int i = 0; i < buttons.size(); i++) {
            binding.rlLayout.removeView(buttons.get(i));
        }
        buttons.clear();
        binding.ivLast.setVisibility(View.INVISIBLE);
        Glide.with(context).load(questResult.getList().get(pageIndex).getImg()).into(binding.ivImg);
        for (int i = 0; i < currentModel.getAnswer().size(); i++) {
            final ClickReadModel.Answer answer = currentModel.getAnswer().get(i);
            // Image size and corner points arrive as strings and are parsed here. A value that is
            // not numeric throws NumberFormatException.
            int imgH = Integer.parseInt(answer.getImgInfo().getH());
            int imgW = Integer.parseInt(answer.getImgInfo().getW());
            int x1 = Integer.parseInt(answer.getPoint1().getX());
            int y1 = Integer.parseInt(answer.getPoint1().getY());
            int x2 = Integer.parseInt(answer.getPoint2().getX());
            int y2 = Integer.parseInt(answer.getPoint2().getY());
            // The image is scaled to full screen width, keeping its aspect ratio. Example: a
            // 1200×900 image on a 600 px screen gets a height of 450 and a ratio of 2.0. The ratio
            // goes to createLayoutParams with the region's width, height and top-left corner.
            int h = screenWidth * imgH / imgW;
            double ratio = imgW / (double) screenWidth;
            Button button = new Button(this);
            RelativeLayout.LayoutParams params = ScreenUtils.createLayoutParams(ratio, x2 - x1, y2 - y1, x1, y1);
            binding.ivImg.getLayoutParams().height = h;
            binding.ivImg.getLayoutParams().width = screenWidth;
            button.setBackgroundResource(R.drawable.main_task_click_read_bg);
            binding.rlLayout.addView(button, params);
            // Only the answer at currentIndex, which is always 0 here, is highlighted and has its
            // texts shown.
            if (currentIndex == i) {
                button.setBackgroundResource(R.drawable.main_task_click_read_bg2);
                binding.tvContent.setText(answer.getEnglish());
                String english = answer.getEnglish();

                englishText.setText(english);
                chineseText.setText(answer.getChina());

            }
            if (evaluated) {
                scoreText.setText(currentModel.getAnswer().get(currentIndex).getScore() + "");
                Log.e(logTag, "setTask: ");
            }
            buttons.add(button);
            final int finalI = i;
            // Tapping a region opens the sheet if needed, stops playback and evaluation, and
            // selects that answer. It refreshes the highlights and marks unscored answers when
            // isBan is set. Unchecking ivPlay last starts that answer's model audio through the
            // ivPlay listener.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isOpened = true;
                    if (sheetBehavior != null) {
                        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                            sheetBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);
                            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            showPanel();
                        }
                    }
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                    }
                    binding.ivPlay.setChecked(true);
                    currentIndex = finalI;
                    binding.setAnswer(currentModel.getAnswer().get(currentIndex));

                    if (evaluator != null) {
                        evaluator.cancel();
                        resetRecordUi();
                    }
                    updateNavButtons();
                    if (evaluated || mode == mode_read_only) {
                        scoreText.setText(currentModel.getAnswer().get(currentIndex).getScore() + "");
                        Log.e(logTag, "onClick: ");
                    }
                    if (finalI < buttons.size()) {
                        for (int j = 0; j < buttons.size(); j++) {
                            buttons.get(j).setBackgroundResource(R.drawable.main_task_click_read_bg);
                            Log.e(logTag, "onClick: 1111111." + "position:" + j + ";score:" + currentModel.getAnswer().get(j).getScore());
                            if (isBan && currentModel.getAnswer().get(j).getScore() == 0) {
                                buttons.get(j).setBackgroundResource(R.drawable.main_task_click_unprictice_bg);
                            }
                        }
                        buttons.get(finalI).setBackgroundResource(R.drawable.main_task_click_read_bg2);

                    }
                    binding.tvContent.setText(answer.getEnglish());
                    englishText.setText(answer.getEnglish());
                    chineseText.setText(answer.getChina());
                    binding.ivPlay.setChecked(false);

                }
            });
        }

        // A page with one answer never shows ivNext. Otherwise ivNext shows only if the sheet is
        // already open.
        if (currentModel.getAnswer().size() == 1) {
            binding.ivNext.setVisibility(View.INVISIBLE);
        } else if (sheetBehavior != null) {
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                binding.ivNext.setVisibility(View.VISIBLE);
            }
        }

        // Final pass over the buttons. When isBan is set, unscored answers get the unpractised
        // background, and every other button except the current one gets the normal background.
        for (int i = 0; i < currentModel.getAnswer().size(); i++) {
            Log.e(logTag, "onClick: 1111111." + "position:" + i + ";score:" + currentModel.getAnswer().get(i).getScore());
            if (isBan && currentModel.getAnswer().get(i).getScore() == 0) {
                buttons.get(i).setBackgroundResource(R.drawable.main_task_click_unprictice_bg);
            } else if (i != currentIndex)
                buttons.get(i).setBackgroundResource(R.drawable.main_task_click_read_bg);
        }

    }


    /**
     * Stores the page count, loads the page at pageIndex and wires the navigation, play and replay
     * controls. The listeners read currentModel and currentIndex at click time, so they follow
     * later page loads.
     */
    public void bindQuest(ClickReadQuestResult questResult) {
        // A single-page task labels nextStep as submit from the start, or leaves it blank in
        // read-only mode.
        pageCount = questResult.getList().size();

        if (pageCount == 1) {
            if (mode == mode_read_only) {
                binding.nextStep.setText("");
            } else {
                binding.nextStep.setText("提交");
            }
        }
        loadTask(pageIndex);
        binding.ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNext();

            }
        });
        binding.ivLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrevious();
            }
        });

        // Checked means stopped. Checking resets the player. Unchecking plays the current answer's
        // model audio URL.
        binding.ivPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mediaPlayer.reset();
                } else {
                    prepareMedia(mediaPlayer, currentModel.getAnswer().get(currentIndex).getUrl());
                }

            }
        });
        // Replays only when the current answer has a recorded path; a null or empty path returns.
        // In read-only mode, type "0" plays the answer's answerUrl and other types play the
        // matching path from answersResult. Otherwise the student's own recording on external
        // storage is played.
        binding.btnReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                }

                if (currentModel.getAnswer().get(currentIndex).getUserSoundsPath() != null && !"".equals(currentModel.getAnswer().get(currentIndex).getUserSoundsPath()))
                if (mode == mode_read_only) {
                    if (taskType.equals("0")) {
                        prepareMedia(mediaPlayer, currentModel.getAnswer().get(currentIndex).getAnswerUrl());
                    } else {
                        prepareMedia(mediaPlayer, Environment.getExternalStorageDirectory() + answersResult.getList().get(pageIndex).getAnswer().get(currentIndex).getUserSoundsPath());

                    }
                } else {
                    prepareMedia(mediaPlayer, Environment.getExternalStorageDirectory() + currentModel.getAnswer().get(currentIndex).getUserSoundsPath());
                }
                else return;
            }
        });
        // Resets the player when playback finishes. prepareMedia replaces this listener on each
        // play.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
            }
        });

    }

    /**
     * Has effect only while the sheet counts as open. Empty or missing answers hide both arrows.
     * ivLast hides at the first index and ivNext at the last. Example with 3 answers: index 1
     * shows both arrows, index 2 shows only ivLast.
     */
    private void updateNavButtons() {
        if (!isOpened) return;
        if (currentModel == null
                || currentModel.getAnswer() == null
                || currentModel.getAnswer().size() == 0) {
            binding.ivLast.setVisibility(View.INVISIBLE);
            binding.ivNext.setVisibility(View.INVISIBLE);
            return;
        }
        if (currentIndex == 0) {
            binding.ivLast.setVisibility(View.INVISIBLE);
        } else {
            binding.ivLast.setVisibility(View.VISIBLE);
        }
        if (currentIndex != currentModel.getAnswer().size() - 1
                && currentModel.getAnswer().size() != 1) {
            binding.ivNext.setVisibility(View.VISIBLE);
        } else {
            binding.ivNext.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Leaving the screen cancels any evaluation and stops audio that is playing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (evaluator != null) {
            evaluator.cancel();
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.reset();
            }
        }

    }


    /**
     * Destroys the evaluator and releases the player, so neither may be used after this point.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (evaluator != null) {
            evaluator.destroy();
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.reset();
            }
            mediaPlayer.release();
        }

    }

    /**
     * Blanks scoreText and swaps its background to the disabled image. When the sheet is open and
     * the mode is not read-only, it also shows the vip image.
     */
    public void resetScore() {
        scoreText.setText("");
        scoreText.setBackgroundResource(R.mipmap.main_self_task_listen_score_unable);
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            if (mode == mode_read_only) {
                return;
            }
            vipImage.setVisibility(View.VISIBLE);

        }

    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    void onRecordAudioDenied() {
        Toast.makeText(this, "请开启录音权限才可以进行语音评测", Toast.LENGTH_SHORT).show();
    }

    /**
     * Explains why the microphone is needed before asking. Confirming continues with the system
     * request and cancelling abandons it.
     */
    @OnShowRationale(Manifest.permission.RECORD_AUDIO)
    void showRecordAudioRationale(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("请开启录音权限才可以进行语音评测")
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
     * Shows the sheet's text and arrows and hides the vip image. updateNavButtons then trims the
     * arrows by index, but only while isOpened is set, so before that both arrows stay visible.
     */
    private void showPanel() {
        binding.ivLast.setVisibility(View.VISIBLE);
        binding.ivNext.setVisibility(View.VISIBLE);
        updateNavButtons();
        englishText.setVisibility(View.VISIBLE);
        arrowImage.setVisibility(View.VISIBLE);
        transText.setVisibility(View.VISIBLE);
        vipImage.setVisibility(View.GONE);
    }

    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    void onRecordAudioNeverAskAgain() {
        Toast.makeText(this, "如需语音评测请前往设置开启录音权限", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs once RECORD_AUDIO is available. It stops playback, locks ivPlay, shows the recording
     * image and starts evaluation. resetRecordState and resetRecordUi undo each of these steps.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void recordAudio() {
        binding.ivPlay.setChecked(true);
        isRecord = true;
        binding.ivPlay.setEnabled(false);
        GlideApp.with(context)
                .load(R.mipmap.main_task_record)
                .apply(RequestOptions.placeholderOf(R.mipmap.main_task_record)
                .error(R.mipmap.main_task_record))
                .into(binding.ivRecord);
        startEvaluating();

    }

    /**
     * Hands the permission result to RecordAudioPermissions, the same helper that made the request
     * from the record button.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RecordAudioPermissions.onPermissionResult(this, requestCode, grantResults);
    }


}
