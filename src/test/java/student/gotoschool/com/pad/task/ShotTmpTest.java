package student.gotoschool.com.pad.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import student.gotoschool.com.pad.MainActivity;
import student.gotoschool.com.pad.ServerTest;
import student.gotoschool.com.pad.ui.self.view.ScoreActivity;
import student.gotoschool.com.pad.ui.self.view.ScoreDetailActivity;
import student.gotoschool.com.pad.ui.task.view.*;

import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotTmpTest extends ServerTest {
    private void shot(Activity a, String name) throws Exception {
        for (int i = 0; i < 30; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); }
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/taskshots/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
    @Test
    public void shots() throws Exception {
        signIn("1001");
        new student.gotoschool.com.pad.util.SharedPrefs(RuntimeEnvironment.getApplication()).put("addclass", false);
        student.gotoschool.com.pad.api.RetrofitClient.init(RuntimeEnvironment.getApplication());
        android.support.v7.app.AppCompatActivity host = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TaskMainFragment()).commitNow();
        shot(host, "home");
        android.content.Context c = RuntimeEnvironment.getApplication();
        shot(Robolectric.buildActivity(TaskBookActivity.class, new Intent(c, TaskBookActivity.class).putExtra("position", 1)).setup().get(), "book");
        shot(Robolectric.buildActivity(TaskBookMoreActivity.class, new Intent(c, TaskBookMoreActivity.class).putExtra("cid", "1").putExtra("title", "三年级一班")).setup().get(), "more");
        for (int p : new int[]{0,1,3,6}) {
            TaskDetailActivity d = Robolectric.buildActivity(TaskDetailActivity.class, new Intent(c, TaskDetailActivity.class).putExtra("id", "11").putExtra("position", p)).setup().get();
            shot(d, "paper" + p);
        }
        shot(Robolectric.buildActivity(TaskDetailActivity.class, new Intent(c, TaskDetailActivity.class).putExtra("id", "12").putExtra("intent", 4).putExtra("position", 1)).setup().get(), "review");
        shot(Robolectric.buildActivity(ScoreActivity.class, new Intent(c, ScoreActivity.class).putExtra("id", "12").putExtra("title", "开学摸底")).setup().get(), "score");
        shot(Robolectric.buildActivity(ScoreDetailActivity.class, new Intent(c, ScoreDetailActivity.class).putExtra("id", "12").putExtra("title", "开学摸底")).setup().get(), "card");
        shot(Robolectric.buildActivity(TaskSingnInActivity.class).setup().get(), "sign");
        shot(Robolectric.buildActivity(TaskRankActivity.class).setup().get(), "rank");
    }
}
