/*
 * Shows a list of four-option test questions in a RecyclerView, one row per TaskTestModel, and
 * records which option the user picks for each one. getItemViewType takes the model's type number,
 * inflateViewHolder turns it into one of seven row layouts or a fallback, and bindItem passes the
 * holder to the matching bindTypeN method. Every bind method writes picks into two shared
 * structures: selectedOptions, keyed by adapter position, and selectedAnswers, keyed by question
 * id, which callers read through getAnswers. When showAnswers is true the options are made
 * unclickable and the student's recorded answer is coloured as right or wrong. All rows share one
 * MediaPlayer for their audio clips.
 */
package student.gotoschool.com.pad.ui.task.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.api.model.TaskTestModel;

public class TaskDetailAdapter extends RecyclerView.Adapter<TaskDetailAdapter.BaseViewHolder> {
    private final String TAG = "TaskDetailAdapter";

    /**
     * Used to inflate row layouts, to start Glide image loads and to read colour resources while
     * binding.
     */
    private Context context;
    /**
     * Review-mode flag. It is assigned only in the constructor, so the holders can decide once,
     * when they are built, whether their options take clicks.
     */
    private boolean showAnswers;
    /**
     * Backing list for the rows: the model at index i is bound at adapter position i, and its
     * getType value picks the row layout.
     */
    ArrayList<TaskTestModel> testModels; //bean
    /**
     * Maps each question id to the letter "A" to "D" the user has picked. Bind methods add,
     * replace and remove entries, and getAnswers hands this same map to callers.
     */
    private HashMap<Integer, String> selectedAnswers;

    /**
     * Holds the chosen option as 1 to 4 for A to D. A missing key reads as 0 through get(position,
     * 0), which every restore switch treats as "nothing chosen".
     */
    private SparseIntArray selectedOptions; //position , select item
    private int lastCheckedPosition;
    /**
     * A single player shared by every row, so starting any clip first resets whatever was loaded
     * or playing before.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Number (1 to 4) of the option clip last started by a Type 4 row. It is one field for the
     * whole adapter, not one per row, and 0 matches no option number.
     */
    private int lastPlayedOption = 0;

    /**
     * Both selection stores start empty, so every row first binds with nothing chosen. In review
     * mode, the colours shown come from the model's recorded answer and not from these stores.
     */
    public TaskDetailAdapter(Context context, boolean showAnswers, ArrayList<TaskTestModel> testModels) {
        super();
        this.context = context;
        this.showAnswers = showAnswers;
        Log.e("TaskDetailPresenter", showAnswers + "");
        this.testModels = testModels;
        selectedAnswers = new HashMap<>();
        selectedOptions = new SparseIntArray();
    }

    /**
     * Returns the live map rather than a copy, so later picks keep showing up in it and changes a
     * caller makes to it reach the adapter.
     */
    public HashMap<Integer, String> getAnswers() {
        return selectedAnswers;
    }

    public ArrayList<TaskTestModel> getTestModels() {
        return testModels;
    }

    /**
     * Exposes the shared player so code outside the adapter can act on the same instance the rows
     * use.
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * With 0 stored, a Type 4 clip tap made while something is still playing never matches the
     * stored option. It therefore switches to the tapped clip rather than stopping playback.
     */
    public void resetLastPlayed() {
        lastPlayedOption = 0;
    }

    /**
     * A box the user unchecks clears its question's answer when it held the stored choice.
     */
    private void clearIfChosen(int position, int option, int id) {
        // Only a stored option equal to the box being unchecked clears the answer. When checking
        // one box unchecks its siblings, their listeners pass other option numbers, so the new
        // pick survives. A position with nothing stored reads as 0 and never matches 1 to 4.
        if (selectedOptions.get(position, 0) == option) {
            selectedOptions.delete(position);
            selectedAnswers.remove(id);
        }
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Delegates to inflateViewHolder, where viewType is the model type returned by
        // getItemViewType.
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public BaseViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each type number 1 to 7 gets its own layout and holder. Every layout is inflated with
        // attachToRoot false, because RecyclerView attaches the row itself.
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(context).inflate(R.layout.main_task_detail_type1_item, parent, false);
                return new Type1ViewHolder(view);
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.main_task_detail_type2_item, parent, false);
                return new Type2ViewHolder(view);
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.main_task_detail_type3_item, parent, false);
                return new Type3ViewHolder(view);
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.main_task_detail_type4_item, parent, false);
                return new Type4ViewHolder(view);
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.main_task_detail_type5_item, parent, false);
                return new Type5ViewHolder(view);
            case 6:
                view = LayoutInflater.from(context).inflate(R.layout.main_task_detail_type6_item, parent, false);
                return new Type6ViewHolder(view);
            case 7:
                view = LayoutInflater.from(context).inflate(R.layout.main_task_detail_type7_item, parent, false);
                return new Type7ViewHolder(view);
            // Any type outside 1 to 7, such as 0 or 8, gets a placeholder layout whose holder has
            // no fields. bindItem has no branch for it, so such a row is shown unbound.
            default:
                view = LayoutInflater.from(context).inflate(R.layout.main_task_detail_type_unkonw_item, parent, false);
                return new UnknownTypeViewHolder(view);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int position) {
        // Forwards to bindItem. The RecyclerView position passed in is also the index into
        // testModels.
        bindItem(baseViewHolder, position);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void bindItem(@NonNull BaseViewHolder baseViewHolder, int position) {
        // Dispatch works by the holder's runtime class, which inflateViewHolder chose from the
        // model type. An UnknownTypeViewHolder matches none of the branches and is left as
        // inflated.
        if (baseViewHolder instanceof Type1ViewHolder) {
            bindType1((Type1ViewHolder) baseViewHolder, position);
        } else if (baseViewHolder instanceof Type2ViewHolder) {
            // bindType2 and bindType6 declare IOException, so it is caught here and printed, and
            // the bind stops at the point of failure.
            try {
                bindType2((Type2ViewHolder) baseViewHolder, position);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (baseViewHolder instanceof Type3ViewHolder) {
            bindType3((Type3ViewHolder) baseViewHolder, position);
        } else if (baseViewHolder instanceof Type4ViewHolder) {
            bindType4((Type4ViewHolder) baseViewHolder, position);
        } else if (baseViewHolder instanceof Type5ViewHolder) {
            bindType5((Type5ViewHolder) baseViewHolder, position);
        } else if (baseViewHolder instanceof Type6ViewHolder) {
            try {
                bindType6((Type6ViewHolder) baseViewHolder, position);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (baseViewHolder instanceof Type7ViewHolder) {
            bindType7((Type7ViewHolder) baseViewHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        // The row count also serves as the divisor in every progress and "n/total" label. Those
        // run only while binding an existing row, so the count is at least 1 there.
        return testModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        Log.e(TAG, "getItemViewType: " + position);
        // Logs each lookup, then returns the model's type unchanged, so the value stored in the
        // model directly selects the layout.
        return testModels.get(position).getType();
    }

    //---------------type1
    public class Type1ViewHolder extends BaseViewHolder {
        private TextView tvTitle, tvTip, tvNum;
        private ImageView ivImg;
        private RadioGroup rgSelect;
        private RadioButton radioButton1, radioButton2, radioButton3, radioButton4;
        private ProgressBar progressBar;
        private LinearLayout llWrong, llRight;

        public Type1ViewHolder(View view) {
            super(view);
            tvTip = view.findViewById(R.id.tv_tip);
            llWrong = view.findViewById(R.id.ll_wrong);
            llRight = view.findViewById(R.id.ll_right);
            rgSelect = view.findViewById(R.id.rg_select);
            tvTitle = view.findViewById(R.id.tv_test_tt);
            ivImg = view.findViewById(R.id.iv_img);
            radioButton1 = view.findViewById(R.id.rb1);
            radioButton2 = view.findViewById(R.id.rb2);
            radioButton3 = view.findViewById(R.id.rb3);
            radioButton4 = view.findViewById(R.id.rb4);
            progressBar = view.findViewById(R.id.progressBar);
            tvNum = view.findViewById(R.id.tv_num);

            // In review mode the four radio buttons ignore taps, so the stored answer display
            // cannot be changed.
            if (showAnswers) {
                radioButton1.setClickable(false);
                radioButton2.setClickable(false);
                radioButton3.setClickable(false);
                radioButton4.setClickable(false);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void bindType1(Type1ViewHolder holder, int position) {
        // Binds a question whose title has a picture and whose four options are text radio
        // buttons.
        final TaskTestModel model = testModels.get(position);
        TaskTestModel.TestTitle title = model.getTitle();
        TaskTestModel.TestQuestion options = model.getOptions();
        // Questions are numbered from 1, so position 0 shows "1." followed by the title text.
        holder.tvTitle.setText((position + 1) + "." + title.getTitle());
        Glide.with(context).load(title.getImg()).into(holder.ivImg);
        holder.radioButton1.setText("A " + options.getA().getTitle());
        holder.radioButton2.setText("B " + options.getB().getTitle());
        holder.radioButton3.setText("C " + options.getC().getTitle());
        holder.radioButton4.setText("D " + options.getD().getTitle());

        // The listener is replaced before the check state is restored below. check() fires the
        // listener, and on a recycled holder the old listener would write the previous row's
        // position. Setting it first makes the restore store this row's own value again.
        holder.rgSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                lastCheckedPosition = holder.getAdapterPosition();
                // Maps the checked radio id to option 1 to 4 and the letter "A" to "D". Any other
                // id, such as the -1 that clearCheck reports, stores nothing.
                switch (checkedId) {
                    case R.id.rb1:
                        selectedOptions.append(position, 1);

                        selectedOptions.append(position, 1);
                        selectedAnswers.put(model.getId(), "A");
                        break;
                    case R.id.rb2:
                        selectedOptions.append(position, 2);
                        selectedAnswers.put(model.getId(), "B");
                        break;
                    case R.id.rb3:
                        selectedOptions.append(position, 3);
                        selectedAnswers.put(model.getId(), "C");
                        break;
                    case R.id.rb4:
                        selectedOptions.append(position, 4);
                        selectedAnswers.put(model.getId(), "D");
                        break;
                }
            }
        });
        // Restores the row's stored pick into the recycled radio group. check() does nothing if
        // that id is already checked, and otherwise notifies the listener just set above.
        switch (selectedOptions.get(position, 0)) {
            case 1:
                holder.rgSelect.check(R.id.rb1);
                break;
            case 2:
                holder.rgSelect.check(R.id.rb2);
                break;
            case 3:
                holder.rgSelect.check(R.id.rb3);
                break;
            case 4:
                holder.rgSelect.check(R.id.rb4);
                break;
            default:
                // With nothing stored, this clears any check left over from the row the holder
                // showed before. The listener then receives -1 and stores nothing.
                holder.rgSelect.clearCheck();
                break;
        }
        // Every option is first set back to the normal drawable and dark text. A recycled holder
        // may still carry the red or highlighted styling of another question, and only the
        // student's option is restyled below.
        if (showAnswers) {
            holder.radioButton1.setBackgroundResource(R.drawable.main_task_detail_normal);
            holder.radioButton1.setTextColor(context.getResources().getColor(R.color.person_title_dark));
            holder.radioButton2.setBackgroundResource(R.drawable.main_task_detail_normal);
            holder.radioButton2.setTextColor(context.getResources().getColor(R.color.person_title_dark));
            holder.radioButton3.setBackgroundResource(R.drawable.main_task_detail_normal);
            holder.radioButton3.setTextColor(context.getResources().getColor(R.color.person_title_dark));
            holder.radioButton4.setBackgroundResource(R.drawable.main_task_detail_normal);
            holder.radioButton4.setTextColor(context.getResources().getColor(R.color.person_title_dark));

            // Anything other than an isRight of "1" takes this branch. The student's option is
            // marked wrong, the wrong panel and tip appear, and the tip shows the model's correct
            // answer.
            if (isWrongAnswer(model)) { //不正确
                holder.llWrong.setVisibility(View.VISIBLE);
                holder.tvTip.setVisibility(View.VISIBLE);
                // The index is 1 to 4 for a recorded answer of "A" to "D". Any other recorded
                // value gives 0, no case matches, and no option is coloured, but the wrong panel
                // is still shown.
                switch (getStudentAnswerIndex(model)) {
                    case 1:
                        setOptionWrong(holder.radioButton1);
                        break;
                    case 2:
                        setOptionWrong(holder.radioButton2);
                        break;
                    case 3:
                        setOptionWrong(holder.radioButton3);
                        break;
                    case 4:
                        setOptionWrong(holder.radioButton4);
                        break;
                }
                showCorrectAnswer(holder.tvTip, model.getAnswer());
                holder.llRight.setVisibility(View.GONE);
            } else {
                // A right answer only highlights the student's option and shows the right panel.
                // The tip is hidden because no correction is needed.
                switch (getStudentAnswerIndex(model)) {//正确
                    case 1:
                        setOptionSelected(holder.radioButton1);
                        break;
                    case 2:
                        setOptionSelected(holder.radioButton2);
                        break;
                    case 3:
                        setOptionSelected(holder.radioButton3);
                        break;
                    case 4:
                        setOptionSelected(holder.radioButton4);
                        break;
                }
                holder.llRight.setVisibility(View.VISIBLE);
                holder.llWrong.setVisibility(View.GONE);
                holder.tvTip.setVisibility(View.GONE);
            }
        } else {
            // Outside review mode both result panels and the tip are hidden, so the row only takes
            // input.
            holder.llRight.setVisibility(View.GONE);
            holder.llWrong.setVisibility(View.GONE);
            holder.tvTip.setVisibility(View.GONE);
        }
        // Integer division truncates. With 7 questions, position 2 gives (3 × 100) / 7 = 42 and
        // the label "3/7", and the last row, position 6, gives 700 / 7 = 100.
        holder.progressBar.setProgress((position + 1) * 100 / getItemCount());
        holder.tvNum.setText((position + 1) + "/" + getItemCount());
    }

    //---------------type2
    public class Type2ViewHolder extends BaseViewHolder {
        private CheckBox checkBoxA, checkBoxB, checkBoxC, checkBoxD;
        private TextView tvTitle;
        private ImageView ivVoice, ivA, ivB, ivC, ivD;
        private TextView tvTip;
        private LinearLayout llWrong, llRight;
        private ProgressBar progressBar;
        private TextView tvNum;

        public Type2ViewHolder(View view) {
            super(view);
            checkBoxA = view.findViewById(R.id.cb_A);
            checkBoxB = view.findViewById(R.id.cb_B);
            checkBoxC = view.findViewById(R.id.cb_C);
            checkBoxD = view.findViewById(R.id.cb_D);
            tvTitle = view.findViewById(R.id.tv_test_tt);
            ivVoice = view.findViewById(R.id.iv_voice);
            ivA = view.findViewById(R.id.iv_A);
            ivB = view.findViewById(R.id.iv_B);
            ivC = view.findViewById(R.id.iv_C);
            ivD = view.findViewById(R.id.iv_D);
            tvTip = view.findViewById(R.id.tv_tip);
            llWrong = view.findViewById(R.id.ll_wrong);
            llRight = view.findViewById(R.id.ll_right);
            progressBar = view.findViewById(R.id.progressBar);
            tvNum = view.findViewById(R.id.tv_num);

            // In review mode the option pictures are disabled as well as the boxes, because a
            // picture tap would otherwise check its box.
            if (showAnswers) {
                checkBoxA.setClickable(false);
                checkBoxB.setClickable(false);
                checkBoxC.setClickable(false);
                checkBoxD.setClickable(false);

                ivA.setClickable(false);
                ivB.setClickable(false);
                ivC.setClickable(false);
                ivD.setClickable(false);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void bindType2(final Type2ViewHolder holder, final int position) throws IOException {
        // Binds a question with a spoken title, four picture options and four CheckBoxes that the
        // listeners below turn into a single choice.
        final TaskTestModel model = testModels.get(position);
        TaskTestModel.TestQuestion options = model.getOptions();

        // One tap stops a clip that is playing and otherwise loads and plays the title's audio.
        // While a clip is still preparing, isPlaying reports false, so a tap in that window starts
        // the load over again.
        holder.ivVoice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.reset();
                } else playAudio(mediaPlayer, model.getTitle().getMusic());
            }
        });
        holder.tvTitle.setText((position + 1) + "." + model.getTitle().getTitle());
        // Each option picture loads asynchronously. Glide replaces any load still pending for this
        // recycled ImageView, so it ends showing this question's picture.
        Glide.with(context).load(options.getA().getImg()).into(holder.ivA);
        Glide.with(context).load(options.getB().getImg()).into(holder.ivB);
        Glide.with(context).load(options.getC().getImg()).into(holder.ivC);
        Glide.with(context).load(options.getD().getImg()).into(holder.ivD);
        // Check boxes are reset by clearing the background, not by a normal drawable. That wipes
        // any red or blue circle a recycled holder kept from another question before the student's
        // option is styled.
        if (showAnswers) {
            holder.checkBoxA.setBackground(null);
            holder.checkBoxA.setTextColor(context.getResources().getColor(R.color.person_title_dark));
            holder.checkBoxB.setBackground(null);
            holder.checkBoxB.setTextColor(context.getResources().getColor(R.color.person_title_dark));
            holder.checkBoxC.setBackground(null);
            holder.checkBoxC.setTextColor(context.getResources().getColor(R.color.person_title_dark));
            holder.checkBoxD.setBackground(null);
            holder.checkBoxD.setTextColor(context.getResources().getColor(R.color.person_title_dark));
            // A wrong answer circles the student's box in red and shows the correct answer in the
            // tip. A right answer, in the else branch, circles it in blue.
            if (isWrongAnswer(model)) { //错误
                switch (getStudentAnswerIndex(model)) {
                    case 1:
                        holder.checkBoxA.setBackgroundResource(R.drawable.main_task_detail_item_red_circle);
                        holder.checkBoxA.setTextColor(Color.WHITE);
                        break;
                    case 2:
                        holder.checkBoxB.setBackgroundResource(R.drawable.main_task_detail_item_red_circle);
                        holder.checkBoxB.setTextColor(Color.WHITE);
                        break;
                    case 3:
                        holder.checkBoxC.setBackgroundResource(R.drawable.main_task_detail_item_red_circle);
                        holder.checkBoxC.setTextColor(Color.WHITE);
                        break;
                    case 4:
                        holder.checkBoxD.setBackgroundResource(R.drawable.main_task_detail_item_red_circle);
                        holder.checkBoxD.setTextColor(Color.WHITE);
                        break;
                }
                holder.llWrong.setVisibility(View.VISIBLE);
                holder.tvTip.setVisibility(View.VISIBLE);
                showCorrectAnswer(holder.tvTip, model.getAnswer());
                holder.llRight.setVisibility(View.GONE);
            } else {
                switch (getStudentAnswerIndex(model)) {
                    case 1:
                        holder.checkBoxA.setBackgroundResource(R.drawable.main_task_detail_item_blue_circle);
                        holder.checkBoxA.setTextColor(Color.WHITE);
                        break;
                    case 2:
                        holder.checkBoxB.setBackgroundResource(R.drawable.main_task_detail_item_blue_circle);
                        holder.checkBoxB.setTextColor(Color.WHITE);
                        break;
                    case 3:
                        holder.checkBoxC.setBackgroundResource(R.drawable.main_task_detail_item_blue_circle);
                        holder.checkBoxC.setTextColor(Color.WHITE);
                        break;
                    case 4:
                        holder.checkBoxD.setBackgroundResource(R.drawable.main_task_detail_item_blue_circle);
                        holder.checkBoxD.setTextColor(Color.WHITE);
                        break;
                }
                holder.llRight.setVisibility(View.VISIBLE);
                holder.llWrong.setVisibility(View.GONE);
                holder.tvTip.setVisibility(View.GONE);
            }
        } else {//不显示答案
            holder.llRight.setVisibility(View.GONE);
            holder.llWrong.setVisibility(View.GONE);
            holder.tvTip.setVisibility(View.GONE);
        }
        // The same truncating percentage as the other types, for example position 0 of 4 gives 25
        // and "1/4".
        holder.progressBar.setProgress((position + 1) * 100 / getItemCount());
        holder.tvNum.setText((position + 1) + "/" + getItemCount());
        // The four CheckBoxes act as a single choice. Checking one unchecks the other three. Those
        // setChecked(false) calls fire the siblings' listeners with isChecked false, which leave
        // the new choice stored, so nothing recurses. Unchecking the chosen box clears the answer.
        holder.checkBoxA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    lastCheckedPosition = holder.getAdapterPosition();
                    selectedOptions.append(position, 1);
                    // The siblings are unchecked after the position is stored. Their listeners see
                    // isChecked false and do not touch the stored answer.
                    holder.checkBoxB.setChecked(false);
                    holder.checkBoxC.setChecked(false);
                    holder.checkBoxD.setChecked(false);
                    selectedAnswers.put(model.getId(), "A");
                } else clearIfChosen(position, 1, model.getId());
            }
        });
        holder.checkBoxB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    lastCheckedPosition = holder.getAdapterPosition();
                    selectedOptions.append(position, 2);
                    holder.checkBoxA.setChecked(false);
                    holder.checkBoxC.setChecked(false);
                    holder.checkBoxD.setChecked(false);
                    selectedAnswers.put(model.getId(), "B");
                } else clearIfChosen(position, 2, model.getId());
            }
        });
        holder.checkBoxC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    selectedOptions.append(position, 3);
                    lastCheckedPosition = holder.getAdapterPosition();
                    holder.checkBoxA.setChecked(false);
                    holder.checkBoxB.setChecked(false);
                    holder.checkBoxD.setChecked(false);
                    selectedAnswers.put(model.getId(), "C");
                } else clearIfChosen(position, 3, model.getId());
            }
        });
        holder.checkBoxD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    lastCheckedPosition = holder.getAdapterPosition();
                    selectedOptions.append(position, 4);
                    holder.checkBoxA.setChecked(false);
                    holder.checkBoxB.setChecked(false);
                    holder.checkBoxC.setChecked(false);
                    selectedAnswers.put(model.getId(), "D");
                } else clearIfChosen(position, 4, model.getId());
            }
        });
        // Outside review mode, tapping an option picture checks the matching box, so it goes
        // through the same listener and updates the stored answer just as tapping the box does.
        holder.ivA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!showAnswers) holder.checkBoxA.setChecked(true);
            }
        });
        holder.ivB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!showAnswers) holder.checkBoxB.setChecked(true);
            }
        });
        holder.ivC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!showAnswers) holder.checkBoxC.setChecked(true);
            }
        });
        holder.ivD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!showAnswers) holder.checkBoxD.setChecked(true);
            }
        });
        // Runs after the new listeners are in place, so restoring a pick with setChecked(true)
        // goes through them. They store the same option and answer again and uncheck any box left
        // checked by the holder's previous row.
        switch (selectedOptions.get(position, 0)) {
            case 1:
                holder.checkBoxA.setChecked(true);
                break;
            case 2:
                holder.checkBoxB.setChecked(true);
                break;
            case 3:
                holder.checkBoxC.setChecked(true);
                break;
            case 4:
                holder.checkBoxD.setChecked(true);
                break;
            // With no stored pick, all four boxes are cleared. Their listeners see a stored 0 and
            // leave the stores alone. The answer is then dropped for this question id so the map
            // matches the empty selection.
            default:
                holder.checkBoxA.setChecked(false);
                holder.checkBoxB.setChecked(false);
                holder.checkBoxC.setChecked(false);
                holder.checkBoxD.setChecked(false);
                selectedAnswers.remove(model.getId());
                break;
        }
    }

    //---------------type3
    public class Type3ViewHolder extends BaseViewHolder {
        private RadioGroup rgSelect;
        private TextView tvTitle, tvTip;
        private RadioButton radioButton1, radioButton2, radioButton3, radioButton4;
        private LinearLayout llWrong, llRight;
        private ProgressBar progressBar;
        private TextView tvNum;
        private ImageView ivVoice;

        public Type3ViewHolder(View view) {
            super(view);
            rgSelect = view.findViewById(R.id.rg_select);
            tvTip = view.findViewById(R.id.tv_tip);
            llWrong = view.findViewById(R.id.ll_wrong);
            llRight = view.findViewById(R.id.ll_right);
            progressBar = view.findViewById(R.id.progressBar);
            tvNum = view.findViewById(R.id.tv_num);
            tvTitle = view.findViewById(R.id.tv_test_tt);
            ivVoice = view.findViewById(R.id.iv_voice);
            radioButton1 = view.findViewById(R.id.rb1);
            radioButton2 = view.findViewById(R.id.rb2);
            radioButton3 = view.findViewById(R.id.rb3);
            radioButton4 = view.findViewById(R.id.rb4);
            if (showAnswers) {
                radioButton1.setClickable(false);
                radioButton2.setClickable(false);
                radioButton3.setClickable(false);
                radioButton4.setClickable(false);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void bindType3(final Type3ViewHolder holder, final int position) {
        // Binds a question with a text title, a title audio clip and four text options in a radio
        // group.
        final TaskTestModel model = testModels.get(position);
        TaskTestModel.TestQuestion options = model.getOptions();
        TaskTestModel.TestTitle title = model.getTitle();

        // As in Type 1, the listener is replaced before the restore switch below calls check(), so
        // the restore writes this row's position and not a previous one.
        holder.rgSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                lastCheckedPosition = holder.getAdapterPosition();
                switch (checkedId) {
                    case R.id.rb1:
                        selectedAnswers.put(model.getId(), "A");
                        selectedOptions.append(position, 1);
                        break;
                    case R.id.rb2:
                        selectedAnswers.put(model.getId(), "B");
                        selectedOptions.append(position, 2);
                        break;
                    case R.id.rb3:
                        selectedAnswers.put(model.getId(), "C");
                        selectedOptions.append(position, 3);
                        break;
                    case R.id.rb4:
                        selectedAnswers.put(model.getId(), "D");
                        selectedOptions.append(position, 4);
                        break;
                }
            }
        });

        switch (selectedOptions.get(position, 0)) {
            case 1:
                holder.rgSelect.check(R.id.rb1);
                break;
            case 2:
                holder.rgSelect.check(R.id.rb2);
                break;
            case 3:
                holder.rgSelect.check(R.id.rb3);
                break;
            case 4:
                holder.rgSelect.check(R.id.rb4);
                break;
            default:
                holder.rgSelect.clearCheck();
                break;
        }
        // Same stop-or-play toggle as the Type 2 title clip, on the one shared player.
        holder.ivVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.reset();
                } else playAudio(mediaPlayer, model.getTitle().getMusic());

            }
        });
        // Progress and counter use the same formula as the other types, for example position 4 of
        // 10 gives 50 and "5/10".
        holder.progressBar.setProgress((position + 1) * 100 / getItemCount());
        holder.tvNum.setText((position + 1) + "/" + getItemCount());
        holder.tvTitle.setText((position + 1) + "." + title.getTitle());
        holder.radioButton1.setText("A " + options.getA().getTitle());
        holder.radioButton2.setText("B " + options.getB().getTitle());
        holder.radioButton3.setText("C " + options.getC().getTitle());
        holder.radioButton4.setText("D " + options.getD().getTitle());

        if (showAnswers) {
            holder.radioButton1.setBackgroundResource(R.drawable.main_task_detail_normal);
            holder.radioButton1.setTextColor(context.getResources().getColor(R.color.person_title_dark));
            holder.radioButton2.setBackgroundResource(R.drawable.main_task_detail_normal);
            holder.radioButton2.setTextColor(context.getResources().getColor(R.color.person_title_dark));
            holder.radioButton3.setBackgroundResource(R.drawable.main_task_detail_normal);
            holder.radioButton3.setTextColor(context.getResources().getColor(R.color.person_title_dark));
            holder.radioButton4.setBackgroundResource(R.drawable.main_task_detail_normal);
            holder.radioButton4.setTextColor(context.getResources().getColor(R.color.person_title_dark));

            if (isWrongAnswer(model)) { //不正确
                switch (getStudentAnswerIndex(model)) {
                    case 1:
                        setOptionWrong(holder.radioButton1);
                        break;
                    case 2:
                        setOptionWrong(holder.radioButton2);
                        break;
                    case 3:
                        setOptionWrong(holder.radioButton3);
                        break;
                    case 4:
                        setOptionWrong(holder.radioButton4);
                        break;
                }
                holder.llWrong.setVisibility(View.VISIBLE);
                holder.tvTip.setVisibility(View.VISIBLE);
                showCorrectAnswer(holder.tvTip, model.getAnswer());
                holder.llRight.setVisibility(View.GONE);
            } else {
                switch (getStudentAnswerIndex(model)) {//正确
                    case 1:
                        setOptionSelected(holder.radioButton1);
                        break;
                    case 2:
                        setOptionSelected(holder.radioButton2);
                        break;
                    case 3:
                        setOptionSelected(holder.radioButton3);
                        break;
                    case 4:
                        setOptionSelected(holder.radioButton4);
                        break;
                }
                holder.llRight.setVisibility(View.VISIBLE);
                holder.llWrong.setVisibility(View.GONE);
                holder.tvTip.setVisibility(View.GONE);
            }
        } else {
            switch (getStudentAnswerIndex(model)) {
                case 1:
                    setOptionSelected(holder.radioButton1);
                    break;
                case 2:
                    setOptionSelected(holder.radioButton2);
                    break;
                case 3:
                    setOptionSelected(holder.radioButton3);
                    break;
                case 4:
                    setOptionSelected(holder.radioButton4);
                    break;
            }
            holder.llRight.setVisibility(View.GONE);
            holder.llWrong.setVisibility(View.GONE);
            holder.tvTip.setVisibility(View.GONE);
        }
    }

    //---------------type4
    public class Type4ViewHolder extends BaseViewHolder {
        private CheckBox checkBoxA, checkBoxB, checkBoxC, checkBoxD;
        private ImageView voice1, voice2, voice3, voice4;
        private TextView tvTip;
        private LinearLayout llWrong, llRight;
        private ProgressBar progressBar;
        private TextView tvNum, tvTitle;
        private ImageView ivImg;

        public Type4ViewHolder(View view) {
            super(view);
            checkBoxA = view.findViewById(R.id.cb_A);
            checkBoxB = view.findViewById(R.id.cb_B);
            checkBoxC = view.findViewById(R.id.cb_C);
            checkBoxD = view.findViewById(R.id.cb_D);
            voice1 = view.findViewById(R.id.voice1);
            voice2 = view.findViewById(R.id.voice2);
            voice3 = view.findViewById(R.id.voice3);
            voice4 = view.findViewById(R.id.voice4);

            tvTip = view.findViewById(R.id.tv_tip);
            llWrong = view.findViewById(R.id.ll_wrong);
            llRight = view.findViewById(R.id.ll_right);
            progressBar = view.findViewById(R.id.progressBar);
            tvNum = view.findViewById(R.id.tv_num);
            tvTitle = view.findViewById(R.id.tv_test_tt);
            ivImg = view.findViewById(R.id.iv_img);
            if (showAnswers) {
                checkBoxA.setClickable(false);
                checkBoxB.setClickable(false);
                checkBoxC.setClickable(false);
                checkBoxD.setClickable(false);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void bindType4(final Type4ViewHolder holder, final int position) {
        // Binds a question with a title picture and four options that each have their own audio
        // clip and a CheckBox, handled as a single choice.
        final TaskTestModel model = testModels.get(position);
        final TaskTestModel.TestQuestion options = model.getOptions();
        TaskTestModel.TestTitle title = model.getTitle();

        holder.progressBar.setProgress((position + 1) * 100 / getItemCount());
        holder.tvNum.setText((position + 1) + "/" + getItemCount());
        holder.tvTitle.setText((position + 1) + "." + title.getTitle());
        Glide.with(context).load(title.getImg()).into(holder.ivImg);
        // Tapping an option's speaker while that same option is playing stops it. While another
        // clip plays it switches to this one, and when nothing plays it starts this one. For
        // example, with B playing, voice2 stops playback and voice3 starts C and stores 3.
        holder.voice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    // The comparison uses the adapter-wide lastPlayedOption, so it matches option
                    // numbers, not a specific row's clip.
                    if (lastPlayedOption == 1) {
                        mediaPlayer.reset();
                        lastPlayedOption = 1;
                    } else {
                        mediaPlayer.reset();
                        playAudio(mediaPlayer, options.getA().getMusic());
                        lastPlayedOption = 1;
                    }
                } else {
                    playAudio(mediaPlayer, options.getA().getMusic());
                    lastPlayedOption = 1;
                }
            }
        });
        holder.voice2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    if (lastPlayedOption == 2) {
                        mediaPlayer.reset();
                        lastPlayedOption = 2;
                    } else {
                        mediaPlayer.reset();
                        playAudio(mediaPlayer, options.getB().getMusic());
                        lastPlayedOption = 2;
                    }
                } else {
                    playAudio(mediaPlayer, options.getB().getMusic());
                    lastPlayedOption = 2;
                }
            }
        });
        holder.voice3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    if (lastPlayedOption == 3) {
                        mediaPlayer.reset();
                        lastPlayedOption = 3;
                    } else {
                        mediaPlayer.reset();
                        playAudio(mediaPlayer, options.getC().getMusic());
                        lastPlayedOption = 3;
                    }
                } else {
                    playAudio(mediaPlayer, options.getC().getMusic());
                    lastPlayedOption = 3;
                }
            }
        });
        holder.voice4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (mediaPlayer.isPlaying()) {
                    if (lastPlayedOption == 4) {
                        mediaPlayer.reset();
                        lastPlayedOption = 4;
                    } else {
                        mediaPlayer.reset();
                        playAudio(mediaPlayer, options.getD().getMusic());
                        lastPlayedOption = 4;
                    }
                } else {
                    playAudio(mediaPlayer, options.getD().getMusic());
                    lastPlayedOption = 4;
                }
            }
        });

        // Review styling works as in Type 2: clear every box's background, then circle only the
        // student's option red when wrong or blue when right.
        if (showAnswers) {
            holder.checkBoxA.setBackground(null);
            holder.checkBoxA.setTextColor(context.getResources().getColor(R.color.person_title_dark));
            holder.checkBoxB.setBackground(null);
            holder.checkBoxB.setTextColor(context.getResources().getColor(R.color.person_title_dark));
            holder.checkBoxC.setBackground(null);
            holder.checkBoxC.setTextColor(context.getResources().getColor(R.color.person_title_dark));
            holder.checkBoxD.setBackground(null);
            holder.checkBoxD.setTextColor(context.getResources().getColor(R.color.person_title_dark));

            if (isWrongAnswer(model)) { //错误
                switch (getStudentAnswerIndex(model)) {
                    case 1:
                        holder.checkBoxA.setBackgroundResource(R.drawable.main_task_detail_item_red_circle);
                        holder.checkBoxA.setTextColor(Color.WHITE);
                        break;
                    case 2:
                        holder.checkBoxB.setBackgroundResource(R.drawable.main_task_detail_item_red_circle);
                        holder.checkBoxB.setTextColor(Color.WHITE);
                        break;
                    case 3:
                        holder.checkBoxC.setBackgroundResource(R.drawable.main_task_detail_item_red_circle);
                        holder.checkBoxC.setTextColor(Color.WHITE);
                        break;
                    case 4:
                        holder.checkBoxD.setBackgroundResource(R.drawable.main_task_detail_item_red_circle);
                        holder.checkBoxD.setTextColor(Color.WHITE);
                        break;
                }
                holder.llWrong.setVisibility(View.VISIBLE);
                holder.tvTip.setVisibility(View.VISIBLE);
                showCorrectAnswer(holder.tvTip, model.getAnswer());
                holder.llRight.setVisibility(View.GONE);
            } else {
                switch (getStudentAnswerIndex(model)) {
                    case 1:
                        holder.checkBoxA.setBackgroundResource(R.drawable.main_task_detail_item_blue_circle);
                        holder.checkBoxA.setTextColor(Color.WHITE);
                        break;
                    case 2:
                        holder.checkBoxB.setBackgroundResource(R.drawable.main_task_detail_item_blue_circle);
                        holder.checkBoxB.setTextColor(Color.WHITE);
                        break;
                    case 3:
                        holder.checkBoxC.setBackgroundResource(R.drawable.main_task_detail_item_blue_circle);
                        holder.checkBoxC.setTextColor(Color.WHITE);
                        break;
                    case 4:
                        holder.checkBoxD.setBackgroundResource(R.drawable.main_task_detail_item_blue_circle);
                        holder.checkBoxD.setTextColor(Color.WHITE);
                        break;
                }
                holder.llRight.setVisibility(View.VISIBLE);
                holder.llWrong.setVisibility(View.GONE);
                holder.tvTip.setVisibility(View.GONE);
            }
        } else {
            holder.llRight.setVisibility(View.GONE);
            holder.llWrong.setVisibility(View.GONE);
            holder.tvTip.setVisibility(View.GONE);
        }
        // Unlike Types 2 and 6, this listener records lastCheckedPosition on unchecking too. The
        // stored answer is set when a box becomes checked and cleared when the chosen box is
        // unchecked.
        holder.checkBoxA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                lastCheckedPosition = holder.getAdapterPosition();
                // Here the siblings are unchecked before the new pick is stored. If a sibling held
                // the stored pick, its listener deletes the entry and answer, and the put and
                // append right after write the new pick back. The end state matches Types 2 and 6.
                if (isChecked) {
                    holder.checkBoxB.setChecked(false);
                    holder.checkBoxC.setChecked(false);
                    holder.checkBoxD.setChecked(false);
                    selectedAnswers.put(model.getId(), "A");
                    selectedOptions.append(position, 1);
                } else clearIfChosen(position, 1, model.getId());
            }
        });
        holder.checkBoxB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                lastCheckedPosition = holder.getAdapterPosition();
                if (isChecked) {
                    holder.checkBoxA.setChecked(false);
                    holder.checkBoxC.setChecked(false);
                    holder.checkBoxD.setChecked(false);
                    selectedAnswers.put(model.getId(), "B");
                    selectedOptions.append(position, 2);
                } else clearIfChosen(position, 2, model.getId());
            }
        });
        holder.checkBoxC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                lastCheckedPosition = holder.getAdapterPosition();
                if (isChecked) {
                    holder.checkBoxA.setChecked(false);
                    holder.checkBoxB.setChecked(false);
                    holder.checkBoxD.setChecked(false);
                    selectedAnswers.put(model.getId(), "C");
                    selectedOptions.append(position, 3);
                } else clearIfChosen(position, 3, model.getId());
            }
        });
        holder.checkBoxD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                lastCheckedPosition = holder.getAdapterPosition();
                if (isChecked) {
                    holder.checkBoxA.setChecked(false);
                    holder.checkBoxB.setChecked(false);
                    holder.checkBoxC.setChecked(false);
                    selectedAnswers.put(model.getId(), "D");
                    selectedOptions.append(position, 4);
                } else clearIfChosen(position, 4, model.getId());
            }
        });
        // Restore runs after the listeners are set, so a stored pick is re-applied through them
        // and any stale box in the recycled holder is unchecked.
        switch (selectedOptions.get(position, 0)) {
            case 1:
                holder.checkBoxA.setChecked(true);
                break;
            case 2:
                holder.checkBoxB.setChecked(true);
                break;
            case 3:
                holder.checkBoxC.setChecked(true);
                break;
            case 4:
                holder.checkBoxD.setChecked(true);
                break;
            default:
                holder.checkBoxD.setChecked(false);
                holder.checkBoxC.setChecked(false);
                holder.checkBoxB.setChecked(false);
                holder.checkBoxA.setChecked(false);
                // With nothing stored, the question id's answer is removed so the map never keeps
                // a letter that no box shows.
                selectedAnswers.remove(model.getId());
                break;
        }
    }

    //---------------type5
    public class Type5ViewHolder extends BaseViewHolder {
        private TextView tvTip;
        private LinearLayout llWrong, llRight;
        private ProgressBar progressBar;
        private TextView tvNum, tvTitle;
        private RadioGroup rgSelect;
        private RadioButton radioButton1, radioButton2, radioButton3, radioButton4;

        public Type5ViewHolder(View view) {
            super(view);
            tvTip = view.findViewById(R.id.tv_tip);
            llWrong = view.findViewById(R.id.ll_wrong);
            llRight = view.findViewById(R.id.ll_right);
            progressBar = view.findViewById(R.id.progressBar);
            tvNum = view.findViewById(R.id.tv_num);
            tvTitle = view.findViewById(R.id.tv_test_tt);
            rgSelect = view.findViewById(R.id.rg_select);
            radioButton1 = view.findViewById(R.id.rb1);
            radioButton2 = view.findViewById(R.id.rb2);
            radioButton3 = view.findViewById(R.id.rb3);
            radioButton4 = view.findViewById(R.id.rb4);
            if (showAnswers) {
                radioButton1.setClickable(false);
                radioButton2.setClickable(false);
                radioButton3.setClickable(false);
                radioButton4.setClickable(false);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void bindType5(final Type5ViewHolder holder, final int position) {
        // Binds a question whose title and four options are all plain text, with no picture or
        // audio.
        final TaskTestModel model = testModels.get(position);
        TaskTestModel.TestQuestion options = model.getOptions();
        TaskTestModel.TestTitle title = model.getTitle();
        holder.tvTitle.setText((position + 1) + "." + title.getTitle());
        holder.radioButton1.setText("A " + options.getA().getTitle());
        holder.radioButton2.setText("B " + options.getB().getTitle());
        holder.radioButton3.setText("C " + options.getC().getTitle());
        holder.radioButton4.setText("D " + options.getD().getTitle());

        // Replaced before the restore below, for the same reason as in the other radio-group
        // types. A restore check() then writes this row's own position.
        holder.rgSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                lastCheckedPosition = holder.getAdapterPosition();
                switch (checkedId) {
                    case R.id.rb1:
                        selectedAnswers.put(model.getId(), "A");
                        selectedOptions.append(position, 1);
                        break;
                    case R.id.rb2:
                        selectedAnswers.put(model.getId(), "B");
                        selectedOptions.append(position, 2);
                        break;
                    case R.id.rb3:
                        selectedAnswers.put(model.getId(), "C");
                        selectedOptions.append(position, 3);
                        break;
                    case R.id.rb4:
                        selectedAnswers.put(model.getId(), "D");
                        selectedOptions.append(position, 4);
                        break;
                }
            }
        });

        // A stored 1 to 4 re-checks the matching button. 0 clears the group, whose listener then
        // gets -1 and records nothing.
        switch (selectedOptions.get(position, 0)) {
            case 1:
                holder.rgSelect.check(R.id.rb1);
                break;
            case 2:
                holder.rgSelect.check(R.id.rb2);
                break;
            case 3:
                holder.rgSelect.check(R.id.rb3);
                break;
            case 4:
                holder.rgSelect.check(R.id.rb4);
                break;
            default:
                holder.rgSelect.clearCheck();
                break;
        }
        holder.progressBar.setProgress((position + 1) * 100 / getItemCount());
        holder.tvNum.setText((position + 1) + "/" + getItemCount());
        // Options are reset to the normal drawable first, so only the student's option carries
        // wrong or highlighted styling for this question.
        if (showAnswers) {
            holder.radioButton1.setBackgroundResource(R.drawable.main_task_detail_normal);
            holder.radioButton1.setTextColor(context.getResources().getColor(R.color.person_title_dark));
            holder.radioButton2.setBackgroundResource(R.drawable.main_task_detail_normal);
            holder.radioButton2.setTextColor(context.getResources().getColor(R.color.person_title_dark));
            holder.radioButton3.setBackgroundResource(R.drawable.main_task_detail_normal);
            holder.radioButton3.setTextColor(context.getResources().getColor(R.color.person_title_dark));
            holder.radioButton4.setBackgroundResource(R.drawable.main_task_detail_normal);
            holder.radioButton4.setTextColor(context.getResources().getColor(R.color.person_title_dark));

            if (isWrongAnswer(model)) { //不正确
                switch (getStudentAnswerIndex(model)) {
                    case 1:
                        setOptionWrong(holder.radioButton1);
                        break;
                    case 2:
                        setOptionWrong(holder.radioButton2);
                        break;
                    case 3:
                        setOptionWrong(holder.radioButton3);
                        break;
                    case 4:
                        setOptionWrong(holder.radioButton4);
                        break;
                }
                holder.llWrong.setVisibility(View.VISIBLE);
                holder.tvTip.setVisibility(View.VISIBLE);
                showCorrectAnswer(holder.tvTip, model.getAnswer());
                holder.llRight.setVisibility(View.GONE);
            } else {
                switch (getStudentAnswerIndex(model)) {//正确
                    case 1:
                        setOptionSelected(holder.radioButton1);
                        break;
                    case 2:
                        setOptionSelected(holder.radioButton2);
                        break;
                    case 3:
                        setOptionSelected(holder.radioButton3);
                        break;
                    case 4:
                        setOptionSelected(holder.radioButton4);
                        break;
                }
                holder.llRight.setVisibility(View.VISIBLE);
                holder.llWrong.setVisibility(View.GONE);
                holder.tvTip.setVisibility(View.GONE);
            }
        } else {
            holder.llRight.setVisibility(View.GONE);
            holder.llWrong.setVisibility(View.GONE);
            holder.tvTip.setVisibility(View.GONE);
        }
    }

    //---------------type6
    public class Type6ViewHolder extends BaseViewHolder {
        private CheckBox checkBoxA, checkBoxB, checkBoxC, checkBoxD;
        private TextView tvTitle;
        private ImageView ivA, ivB, ivC, ivD;
        private TextView tvTip;
        private LinearLayout llWrong, llRight;
        private ProgressBar progressBar;
        private TextView tvNum;

        public Type6ViewHolder(View view) {
            super(view);
            checkBoxA = view.findViewById(R.id.cb_A);
            checkBoxB = view.findViewById(R.id.cb_B);
            checkBoxC = view.findViewById(R.id.cb_C);
            checkBoxD = view.findViewById(R.id.cb_D);
            tvTitle = view.findViewById(R.id.tv_test_tt);
            ivA = view.findViewById(R.id.iv_A);
            ivB = view.findViewById(R.id.iv_B);
            ivC = view.findViewById(R.id.iv_C);
            ivD = view.findViewById(R.id.iv_D);
            tvTip = view.findViewById(R.id.tv_tip);
            llWrong = view.findViewById(R.id.ll_wrong);
            llRight = view.findViewById(R.id.ll_right);
            progressBar = view.findViewById(R.id.progressBar);
            tvNum = view.findViewById(R.id.tv_num);

            if (showAnswers) {
                checkBoxA.setClickable(false);
                checkBoxB.setClickable(false);
                checkBoxC.setClickable(false);
                checkBoxD.setClickable(false);

                ivA.setClickable(false);
                ivB.setClickable(false);
                ivC.setClickable(false);
                ivD.setClickable(false);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void bindType6(final Type6ViewHolder holder, final int position) throws IOException {
        // Binds a picture-option question like Type 2 but with no title audio. The boxes and
        // pictures are wired the same way.
        final TaskTestModel model = testModels.get(position);
        TaskTestModel.TestQuestion options = model.getOptions();
        holder.tvTitle.setText((position + 1) + "." + model.getTitle().getTitle());
        Glide.with(context).load(options.getA().getImg()).into(holder.ivA);
        Glide.with(context).load(options.getB().getImg()).into(holder.ivB);
        Glide.with(context).load(options.getC().getImg()).into(holder.ivC);
        Glide.with(context).load(options.getD().getImg()).into(holder.ivD);
        if (showAnswers) {
            holder.checkBoxA.setBackground(null);
            holder.checkBoxA.setTextColor(context.getResources().getColor(R.color.person_title_dark));
            holder.checkBoxB.setBackground(null);
            holder.checkBoxB.setTextColor(context.getResources().getColor(R.color.person_title_dark));
            holder.checkBoxC.setBackground(null);
            holder.checkBoxC.setTextColor(context.getResources().getColor(R.color.person_title_dark));
            holder.checkBoxD.setBackground(null);
            holder.checkBoxD.setTextColor(context.getResources().getColor(R.color.person_title_dark));
            if (isWrongAnswer(model)) { //错误
                switch (getStudentAnswerIndex(model)) {
                    case 1:
                        holder.checkBoxA.setBackgroundResource(R.drawable.main_task_detail_item_red_circle);
                        holder.checkBoxA.setTextColor(Color.WHITE);
                        break;
                    case 2:
                        holder.checkBoxB.setBackgroundResource(R.drawable.main_task_detail_item_red_circle);
                        holder.checkBoxB.setTextColor(Color.WHITE);
                        break;
                    case 3:
                        holder.checkBoxC.setBackgroundResource(R.drawable.main_task_detail_item_red_circle);
                        holder.checkBoxC.setTextColor(Color.WHITE);
                        break;
                    case 4:
                        holder.checkBoxD.setBackgroundResource(R.drawable.main_task_detail_item_red_circle);
                        holder.checkBoxD.setTextColor(Color.WHITE);
                        break;
                }
                holder.llWrong.setVisibility(View.VISIBLE);
                holder.tvTip.setVisibility(View.VISIBLE);
                showCorrectAnswer(holder.tvTip, model.getAnswer());
                holder.llRight.setVisibility(View.GONE);
            } else {
                switch (getStudentAnswerIndex(model)) {
                    case 1:
                        holder.checkBoxA.setBackgroundResource(R.drawable.main_task_detail_item_blue_circle);
                        holder.checkBoxA.setTextColor(Color.WHITE);
                        break;
                    case 2:
                        holder.checkBoxB.setBackgroundResource(R.drawable.main_task_detail_item_blue_circle);
                        holder.checkBoxB.setTextColor(Color.WHITE);
                        break;
                    case 3:
                        holder.checkBoxC.setBackgroundResource(R.drawable.main_task_detail_item_blue_circle);
                        holder.checkBoxC.setTextColor(Color.WHITE);
                        break;
                    case 4:
                        holder.checkBoxD.setBackgroundResource(R.drawable.main_task_detail_item_blue_circle);
                        holder.checkBoxD.setTextColor(Color.WHITE);
                        break;
                }
                holder.llRight.setVisibility(View.VISIBLE);
                holder.llWrong.setVisibility(View.GONE);
                holder.tvTip.setVisibility(View.GONE);
            }
        } else {
            holder.llRight.setVisibility(View.GONE);
            holder.llWrong.setVisibility(View.GONE);
            holder.tvTip.setVisibility(View.GONE);
        }
        // Same truncating progress and counter as the other types, for example position 1 of 3
        // gives 66 and "2/3".
        holder.progressBar.setProgress((position + 1) * 100 / getItemCount());
        holder.tvNum.setText((position + 1) + "/" + getItemCount());
        holder.checkBoxA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Storing the option before unchecking the siblings means their listeners see the
                // new value and leave it in place.
                if (isChecked) {
                    lastCheckedPosition = holder.getAdapterPosition();
                    selectedOptions.append(position, 1);
                    holder.checkBoxB.setChecked(false);
                    holder.checkBoxC.setChecked(false);
                    holder.checkBoxD.setChecked(false);
                    selectedAnswers.put(model.getId(), "A");
                } else clearIfChosen(position, 1, model.getId());
            }
        });
        holder.checkBoxB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    lastCheckedPosition = holder.getAdapterPosition();
                    selectedOptions.append(position, 2);
                    holder.checkBoxA.setChecked(false);
                    holder.checkBoxC.setChecked(false);
                    holder.checkBoxD.setChecked(false);
                    selectedAnswers.put(model.getId(), "B");
                } else clearIfChosen(position, 2, model.getId());
            }
        });
        holder.checkBoxC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    selectedOptions.append(position, 3);
                    lastCheckedPosition = holder.getAdapterPosition();
                    holder.checkBoxA.setChecked(false);
                    holder.checkBoxB.setChecked(false);
                    holder.checkBoxD.setChecked(false);
                    selectedAnswers.put(model.getId(), "C");
                } else clearIfChosen(position, 3, model.getId());
            }
        });
        holder.checkBoxD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    lastCheckedPosition = holder.getAdapterPosition();
                    selectedOptions.append(position, 4);
                    holder.checkBoxA.setChecked(false);
                    holder.checkBoxB.setChecked(false);
                    holder.checkBoxC.setChecked(false);
                    selectedAnswers.put(model.getId(), "D");
                } else clearIfChosen(position, 4, model.getId());
            }
        });
        // Outside review mode, a picture tap checks its box and so goes through the box's listener.
        holder.ivA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!showAnswers) holder.checkBoxA.setChecked(true);
            }
        });
        holder.ivB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!showAnswers) holder.checkBoxB.setChecked(true);
            }
        });
        holder.ivC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!showAnswers) holder.checkBoxC.setChecked(true);
            }
        });
        holder.ivD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!showAnswers) holder.checkBoxD.setChecked(true);
            }
        });
        // Runs after the listeners are attached, so a restored pick re-stores itself and clears
        // any box left checked by the holder's previous row.
        switch (selectedOptions.get(position, 0)) {
            case 1:
                holder.checkBoxA.setChecked(true);
                break;
            case 2:
                holder.checkBoxB.setChecked(true);
                break;
            case 3:
                holder.checkBoxC.setChecked(true);
                break;
            case 4:
                holder.checkBoxD.setChecked(true);
                break;
            default:
                holder.checkBoxA.setChecked(false);
                holder.checkBoxB.setChecked(false);
                holder.checkBoxC.setChecked(false);
                holder.checkBoxD.setChecked(false);
                selectedAnswers.remove(model.getId());
                break;
        }
    }



    //---------------type7
    public class Type7ViewHolder extends BaseViewHolder {
        private RadioGroup rgSelect;
        private TextView tvTitle, tvTip, tvNum;
        private ImageView ivImg;
        private RadioButton radioButton1, radioButton2, radioButton3, radioButton4;
        private LinearLayout llWrong, llRight;
        private ProgressBar progressBar;
        private ImageView ivVoice;

        public Type7ViewHolder(View view) {
            super(view);
            tvTip = view.findViewById(R.id.tv_tip);
            llWrong = view.findViewById(R.id.ll_wrong);
            llRight = view.findViewById(R.id.ll_right);
            rgSelect = view.findViewById(R.id.rg_select);
            tvTitle = view.findViewById(R.id.tv_test_tt);
            ivImg = view.findViewById(R.id.iv_img);
            radioButton1 = view.findViewById(R.id.rb1);
            radioButton2 = view.findViewById(R.id.rb2);
            radioButton3 = view.findViewById(R.id.rb3);
            radioButton4 = view.findViewById(R.id.rb4);
            progressBar = view.findViewById(R.id.progressBar);
            tvNum = view.findViewById(R.id.tv_num);
            ivVoice = view.findViewById(R.id.iv_voice);
            if (showAnswers) {
                radioButton1.setClickable(false);
                radioButton2.setClickable(false);
                radioButton3.setClickable(false);
                radioButton4.setClickable(false);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void bindType7(final Type7ViewHolder holder, final int position) {
        // Binds a question with a title picture, a title audio clip and four text options in a
        // radio group.
        final TaskTestModel model = testModels.get(position);
        TaskTestModel.TestTitle title = model.getTitle();
        TaskTestModel.TestQuestion options = model.getOptions();
        holder.tvTitle.setText((position + 1) + "." + title.getTitle());
        Glide.with(context).load(title.getImg()).into(holder.ivImg);
        holder.radioButton1.setText("A " + options.getA().getTitle());
        holder.radioButton2.setText("B " + options.getB().getTitle());
        holder.radioButton3.setText("C " + options.getC().getTitle());
        holder.radioButton4.setText("D " + options.getD().getTitle());


        // Stop-or-play toggle on the title clip, using the same shared player as every other row.
        holder.ivVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.reset();
                } else playAudio(mediaPlayer, model.getTitle().getMusic());
            }
        });
        // Attached before the restore switch, so check() during binding stores this row's pick
        // under this row's position.
        holder.rgSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                lastCheckedPosition = holder.getAdapterPosition();
                switch (checkedId) {
                    case R.id.rb1:
                        selectedOptions.append(position, 1);
                        selectedAnswers.put(model.getId(), "A");
                        break;
                    case R.id.rb2:
                        selectedOptions.append(position, 2);
                        selectedAnswers.put(model.getId(), "B");
                        break;
                    case R.id.rb3:
                        selectedOptions.append(position, 3);
                        selectedAnswers.put(model.getId(), "C");
                        break;
                    case R.id.rb4:
                        selectedOptions.append(position, 4);
                        selectedAnswers.put(model.getId(), "D");
                        break;
                }
            }
        });
        switch (selectedOptions.get(position, 0)) {
            case 1:
                holder.rgSelect.check(R.id.rb1);
                break;
            case 2:
                holder.rgSelect.check(R.id.rb2);
                break;
            case 3:
                holder.rgSelect.check(R.id.rb3);
                break;
            case 4:
                holder.rgSelect.check(R.id.rb4);
                break;
            default:
                holder.rgSelect.clearCheck();
                break;
        }
        if (showAnswers) {
            holder.radioButton1.setBackgroundResource(R.drawable.main_task_detail_normal);
            holder.radioButton1.setTextColor(context.getResources().getColor(R.color.person_title_dark));
            holder.radioButton2.setBackgroundResource(R.drawable.main_task_detail_normal);
            holder.radioButton2.setTextColor(context.getResources().getColor(R.color.person_title_dark));
            holder.radioButton3.setBackgroundResource(R.drawable.main_task_detail_normal);
            holder.radioButton3.setTextColor(context.getResources().getColor(R.color.person_title_dark));
            holder.radioButton4.setBackgroundResource(R.drawable.main_task_detail_normal);
            holder.radioButton4.setTextColor(context.getResources().getColor(R.color.person_title_dark));

            // Wrong answers show the wrong panel and a tip with the correct answer, and only the
            // student's own option is marked.
            if (isWrongAnswer(model)) { //不正确
                holder.llWrong.setVisibility(View.VISIBLE);
                holder.tvTip.setVisibility(View.VISIBLE);
                switch (getStudentAnswerIndex(model)) {
                    case 1:
                        setOptionWrong(holder.radioButton1);
                        break;
                    case 2:
                        setOptionWrong(holder.radioButton2);
                        break;
                    case 3:
                        setOptionWrong(holder.radioButton3);
                        break;
                    case 4:
                        setOptionWrong(holder.radioButton4);
                        break;
                }
                showCorrectAnswer(holder.tvTip, model.getAnswer());
                holder.llRight.setVisibility(View.GONE);
            } else {
                switch (getStudentAnswerIndex(model)) {//正确
                    case 1:
                        setOptionSelected(holder.radioButton1);
                        break;
                    case 2:
                        setOptionSelected(holder.radioButton2);
                        break;
                    case 3:
                        setOptionSelected(holder.radioButton3);
                        break;
                    case 4:
                        setOptionSelected(holder.radioButton4);
                        break;
                }
                holder.llRight.setVisibility(View.VISIBLE);
                holder.llWrong.setVisibility(View.GONE);
                holder.tvTip.setVisibility(View.GONE);
            }
        } else {
            holder.llRight.setVisibility(View.GONE);
            holder.llWrong.setVisibility(View.GONE);
            holder.tvTip.setVisibility(View.GONE);
        }
        // Same progress formula as the other types, for example position 9 of 10 gives 100 and
        // "10/10".
        holder.progressBar.setProgress((position + 1) * 100 / getItemCount());
        holder.tvNum.setText((position + 1) + "/" + getItemCount());
    }

    /**
     * Placeholder holder for unrecognised type numbers. bindItem has no branch for it, so the
     * fallback layout is shown as inflated.
     */
    public class UnknownTypeViewHolder extends BaseViewHolder {

        public UnknownTypeViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Common supertype that lets the adapter's single generic holder type cover all row kinds.
     * bindItem tells them apart with instanceof.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View view) {
            super(view);

        }
    }
//-----------------------------------------------------辅助方法-------------------------------------------
    /**
     * 判断学生的答案是否正确
     */
    private boolean isWrongAnswer(TaskTestModel model) {
        // Only the exact string "1" counts as right, so any other value, including an empty
        // string, is treated as wrong.
        return !model.getIsRight().equals("1");
    }

    /**
     * 播放音频
     *
     * @param mediaPlayer
     * @param url
     */
    private void playAudio(final MediaPlayer mediaPlayer, String url) {
        // The player is reset first so it can take a new data source whatever state the previous
        // clip left it in: playing, prepared or still preparing.
        mediaPlayer.reset();
        try {
            // setDataSource can throw IOException for a source that cannot be opened.
            mediaPlayer.setDataSource(url);
        } catch (IOException e) {
            // A clip that cannot be set leaves the player idle, where it cannot be prepared.
            e.printStackTrace();
            return;
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Preparation runs asynchronously, so a network clip does not block the UI thread.
        // Playback starts only in the prepared callback below.
        mediaPlayer.prepareAsync();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Starts the shared player once the clip is ready, whichever row asked for it.
                mediaPlayer.start();
            }
        });
    }

    /**
     * 显示正确选项
     */
    private void showCorrectAnswer(TextView textView, String answer) {
        // Puts a fixed label in front of the model's correct-answer text, so the tip shows the
        // letter exactly as the model holds it.
        textView.setText("本题正确选项：" + answer);
    }

    /**
     * 获取学生作答的答案
     */
    private int getStudentAnswerIndex(TaskTestModel model) {
        // Outside review mode this always returns 0, so no option is styled from the recorded
        // answer. In review mode "A" to "D" map to 1 to 4 and any other string falls through to 0.
        if (showAnswers)
            switch (model.getStudentAnswer()) {
                case "A":
                    return 1;
                case "B":
                    return 2;
                case "C":
                    return 3;
                case "D":
                    return 4;
            }
        return 0;
    }

    /**
     * 设置选项被选中
     */
    private void setOptionSelected(RadioButton btn) {
        // Highlights an option with the selected drawable and white text. Callers reset all
        // options first, so only one option keeps this look.
        btn.setBackgroundResource(R.drawable.main_task_detail_select);
        btn.setTextColor(Color.WHITE);
    }

    /**
     * 设置选项错误
     */
    private void setOptionWrong(RadioButton btn) {
        // Marks an option with the wrong-answer drawable and white text. It is applied only to the
        // student's option when isRight is not "1".
        btn.setBackgroundResource(R.drawable.main_task_detail_wrrong);
        btn.setTextColor(Color.WHITE);
    }

}
