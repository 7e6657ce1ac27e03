/*
 * Shows a vertical ranking list and links to the sign-in calendar. The entries do not come from a
 * request: the JSON text in sampleJson is parsed with Gson into a TaskGroup, and its items go
 * straight to RankAdapter. The toolbar arrow finishes the screen, and a tap on the sign layout
 * opens TaskSingnInActivity.
 */
package student.gotoschool.com.pad.ui.task.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import student.gotoschool.com.pad.R;
import student.gotoschool.com.pad.ui.task.adapter.RankAdapter;
import student.gotoschool.com.pad.ui.task.model.TaskGroup;

public class TaskRankActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView recyclerView;

    /**
     * Starts empty and is replaced by the parsed list in initViews. The list handed to the adapter
     * is that parsed one.
     */
    private List<TaskGroup.RankEntry> entries = new ArrayList<>();

    /**
     * Holds four entries, ranks 1 to 4, with every value written as a JSON string to match
     * RankEntry's String fields. The top-level keys other than items have no field in TaskGroup,
     * so Gson skips them, and name and id keep their defaults, null and 0.
     */
    private String sampleJson = "{\n" +
            "    \"cede\":1,\n" +
            "    \"message\":\"测试\",\n" +
            "    \"items\":[\n" +
            "        {\n" +
            "            \"rankNum\":\"1\",\n" +
            "            \"headUrl\":\"1\",\n" +
            "            \"enName\":\"Student A\",\n" +
            "            \"cnName\":\"甲同学\",\n" +
            "            \"signDays\":\"22\",\n" +
            "            \"supportNum\":\"2\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"rankNum\":\"2\",\n" +
            "            \"headUrl\":\"1\",\n" +
            "            \"enName\":\"Student B\",\n" +
            "            \"cnName\":\"乙同学\",\n" +
            "            \"signDays\":\"19\",\n" +
            "            \"supportNum\":\"2\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"rankNum\":\"3\",\n" +
            "            \"headUrl\":\"1\",\n" +
            "            \"enName\":\"Student C\",\n" +
            "            \"cnName\":\"丙同学\",\n" +
            "            \"signDays\":\"16\",\n" +
            "            \"supportNum\":\"2\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"rankNum\":\"4\",\n" +
            "            \"headUrl\":\"1\",\n" +
            "            \"enName\":\"Student D\",\n" +
            "            \"cnName\":\"丁同学\",\n" +
            "            \"signDays\":\"15\",\n" +
            "            \"supportNum\":\"2\"\n" +
            "        }\n" +
            "    ]\n" +
            "}";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        initViews();
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = findViewById(R.id.recy_task);
        LinearLayout signLayout = findViewById(R.id.ll_sign);
        // The activity is the click listener for this layout only, so onClick below sees just this
        // id.
        signLayout.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);


        // getItems() returns null if the JSON has no items array; here it yields four entries.
        entries = new com.google.gson.Gson().fromJson(sampleJson, TaskGroup.class).getItems();
        RankAdapter adapter = new RankAdapter(this, entries);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_sign) {
            Intent intent = new Intent(this, TaskSingnInActivity.class);
            startActivity(intent);

        }
    }
}
