/*
 * Read-only calendar: a fixed list of six eight-digit day strings is marked as selected, clicks on
 * the calendar are turned off, and two arrow buttons page the month backward or forward. After
 * each page change, the header text is rebuilt from the calendar's current year and month.
 */
package student.gotoschool.com.pad.ui.task.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.airsaid.calendarview.widget.CalendarView;

import java.util.ArrayList;
import java.util.List;

import student.gotoschool.com.pad.R;

public class TaskSingnInActivity extends AppCompatActivity implements View.OnClickListener {
    private CalendarView calendarView;
    private ImageView lastMonthButton;
    private ImageView nextMonthButton;
    private TextView dateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sing);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        calendarView = findViewById(R.id.calendarView);
        lastMonthButton = findViewById(R.id.last_month);
        nextMonthButton = findViewById(R.id.next_month);
        dateText = findViewById(R.id.text_date);

        List<String> defaultSelectedList = new ArrayList<>();
        defaultSelectedList.add("20180422");
        defaultSelectedList.add("20180426");
        defaultSelectedList.add("20180427");
        defaultSelectedList.add("20180501");
        defaultSelectedList.add("20180502");
        defaultSelectedList.add("20180504");
        // Runs before any paging, so the header first shows the month the calendar opens on.
        updateDateText();
        calendarView.setSelectDate(defaultSelectedList);
        calendarView.setClickable(false);
        lastMonthButton.setOnClickListener(this);
        nextMonthButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the two month arrows are registered with this listener.
        switch (v.getId()) {
            case R.id.last_month:
                last(v);
                break;
            case R.id.next_month:
                next(v);
                break;
        }
    }

    public void next(View view) {
        // Pages first, then redraws the header, so the text always matches the month now shown.
        calendarView.nextMonth();
        updateDateText();
    }

    public void last(View view) {
        calendarView.lastMonth();
        updateDateText();
    }

    private void updateDateText() {
        // Adds one to getMonth() for display, so a month value of 4 is shown as 5 followed by 月,
        // after the year and 年.
        dateText.setText(calendarView.getYear() + "年" + (calendarView.getMonth() + 1) + "月");
    }
}
